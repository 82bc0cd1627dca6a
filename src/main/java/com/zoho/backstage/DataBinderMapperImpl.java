/*
 * Turns an inflated root view into the binding object for its layout, for the layouts this class
 * knows. Two static blocks fill INTERNAL_LAYOUT_ID_LOOKUP so that an R.layout id becomes a local
 * number from 1 to 141. getDataBinder reads that number, requires the root view to carry a tag,
 * and uses the number to pick one binding class; it handles 1 to 100 itself and passes 101 to 141
 * to internalGetViewDataBinder. Each branch builds its binding only when the tag equals one exact
 * "layout/<name>_0" string, and throws otherwise. An id absent from the table yields null, and
 * collectDependencies lists two further mappers from other modules.
 */
package com.zoho.backstage;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.backstage.integration.vsmcamp.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityAccountSettingsBinding;
import unnamed.ActivityAddNewLeadBinding;
import unnamed.ActivityAnnouncementBinding;
import unnamed.ActivityAnnouncementCommentBinding;
import unnamed.ActivityAppSettingsBinding;
import unnamed.ActivityAttendeesBinding;
import unnamed.ActivityBaseEventBinding;
import unnamed.ActivityBoothInfoBinding2;
import unnamed.ActivityChangeTimeZoneBinding;
import unnamed.ActivityChatBinding;
import unnamed.ActivityCustomLinkBinding;
import unnamed.ActivityEditProfileBinding2;
import unnamed.ActivityEventBaseBinding;
import unnamed.ActivityGalleryAttachementViewerBinding;
import unnamed.ActivityGalleryFullScreenBinding;
import unnamed.ActivityGalleryUploadPreviewBinding;
import unnamed.ActivityHandoutBinding;
import unnamed.ActivityLeadDetailsBinding;
import unnamed.ActivityLeadProfileBinding;
import unnamed.ActivityLeadProfileDetailsBinding;
import unnamed.ActivityLeadScannerBinding;
import unnamed.ActivityLeadsScanBinding;
import unnamed.ActivityLoginBinding;
import unnamed.ActivityMyTicketBinding;
import unnamed.ActivityOnboardingBinding;
import unnamed.ActivityPanelistBinding;
import unnamed.ActivityPdfViewerBinding;
import unnamed.ActivityPollSubmitBinding;
import unnamed.ActivityPollsBinding;
import unnamed.ActivityPortalMainBinding;
import unnamed.ActivityPrivacyPolicyBinding;
import unnamed.ActivityProfileEditBinding;
import unnamed.ActivityQuestionsBinding;
import unnamed.ActivitySettingsBinding;
import unnamed.AnnouncementCommentItemBinding;
import unnamed.AnnouncementCommentSubHeaderBinding;
import unnamed.AnnouncementItemBinding;
import unnamed.AppSettingsItemBinding;
import unnamed.BottomSheetDialogWrapperBinding;
import unnamed.CityChooserDialogBinding;
import unnamed.CityChooserItemBinding;
import unnamed.CustomSpinnerSelectedItemBinding;
import unnamed.DialogBookMeetingSuccessBinding;
import unnamed.DrawerHeaderBinding;
import unnamed.EmptyStateNewBinding;
import unnamed.EventListItemBinding;
import unnamed.EventListingItemHeaderBinding;
import unnamed.EventOverBinding;
import unnamed.FragmentAvailabilityBinding;
import unnamed.FragmentBookMeetingBinding;
import unnamed.FragmentChatMoreBinding;
import unnamed.FragmentChatsBinding;
import unnamed.FragmentCompletedEventListBinding;
import unnamed.FragmentCustomPageBinding;
import unnamed.FragmentDirectChatBinding;
import unnamed.FragmentExhibitorBinding;
import unnamed.FragmentLeadsBinding;
import unnamed.FragmentLeadsScanInfoBinding;
import unnamed.FragmentMeetingMoreBinding;
import unnamed.FragmentMeetingSettingsBinding;
import unnamed.FragmentMeetingsBinding;
import unnamed.FragmentMicRequestBinding;
import unnamed.FragmentModuleChatBinding;
import unnamed.FragmentMoreBinding;
import unnamed.FragmentNetworkTablesBinding;
import unnamed.FragmentParticipantBinding;
import unnamed.FragmentParticipantChatBinding;
import unnamed.FragmentPortalEventListBinding;
import unnamed.FragmentQuestionProjectorBinding;
import unnamed.FragmentReactionBinding;
import unnamed.FragmentScanMoreBinding;
import unnamed.FragmentScheduledBinding;
import unnamed.FragmentSessionDetailsBinding;
import unnamed.FragmentSessionsBinding;
import unnamed.FragmentTicketSigninBinding;
import unnamed.FragmentUserDetailsBinding;
import unnamed.GalleryAttachementItemBinding;
import unnamed.GalleryFullScreenItemBinding;
import unnamed.GalleryItemBinding;
import unnamed.GalleryPreviewThumbnailBinding;
import unnamed.HomePageTabBinding;
import unnamed.ImageDialogBinding;
import unnamed.ItemAddTimeBinding;
import unnamed.ItemChatBinding;
import unnamed.ItemChatsBinding;
import unnamed.ItemCustomFormBinding;
import unnamed.ItemExhibitorBinding;
import unnamed.ItemHandoutBinding;
import unnamed.ItemLeadBinding;
import unnamed.ItemLeadTypeBinding;
import unnamed.ItemMeetingBinding;
import unnamed.ItemNetworkingCardBinding;
import unnamed.ItemParticipantBinding;
import unnamed.ItemPollProgressBinding;
import unnamed.ItemPollResultBinding;
import unnamed.ItemPollsBinding;
import unnamed.ItemQuestionBinding;
import unnamed.ItemReactBinding;
import unnamed.ItemRegistrationDetailBinding;
import unnamed.ItemReplyBinding;
import unnamed.ItemSessionCardBinding;
import unnamed.ItemSessionSpeakerBinding;
import unnamed.ItemSessionUserBinding;
import unnamed.ItemSessionsBinding;
import unnamed.ItemSettingSlotBinding;
import unnamed.ItemSkillBinding;
import unnamed.ItemSlotBinding;
import unnamed.ItemTrackBinding;
import unnamed.ItemVideoBinding;
import unnamed.LanguageChooserDialogBinding;
import unnamed.LanguageChooserItemBinding;
import unnamed.LoginIdEnterFragmentBinding;
import unnamed.LoginOtpValidatorFragmentBinding;
import unnamed.LoginUpdateEmailFragmentBinding;
import unnamed.MessageFormatter;
import unnamed.NavListItemBinding;
import unnamed.NavigationViewBinding;
import unnamed.NoResultsBinding;
import unnamed.NotificationBadgeBinding;
import unnamed.OnairEmptyStateBinding;
import unnamed.OnboardingContentBinding;
import unnamed.OnboardingPageIndicatorBinding;
import unnamed.PageAppBarBinding;
import unnamed.ProfileEditBinding;
import unnamed.ProfileEditCameraOptionsDialogBinding;
import unnamed.ProfileViewAddressBinding;
import unnamed.ProfileViewDescriptionBinding;
import unnamed.ProfileViewEmailBinding;
import unnamed.ProfileViewPhoneBinding;
import unnamed.ProfileViewSkillsBinding;
import unnamed.ProfileViewSocialLinksBinding;
import unnamed.ProgressDialogBinding;
import unnamed.SectionEmbeddedBinding;
import unnamed.SectionTestimonialItemBinding;
import unnamed.SessionDrawerHeaderBinding;
import unnamed.SessionJoinBinding;
import unnamed.SocialProfileEditTextBinding;
import unnamed.SocialProfileSpinnerDropDownBinding;
import unnamed.SocialProfileSpinnerSelectedItemBinding;
import unnamed.TextviewBinding;
import unnamed.TicketPlanItemBinding;
import unnamed.WidgetImageWithTextCarouselBinding;

/**
 * Holds no instance fields, so every instance reads the one static table and several instances
 * behave the same. None of the methods below writes to that table; it is filled only by the static
 * blocks.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 and run without gaps up to 141, assigned in ascending alphabetical
   * order of the layout names. Zero is never assigned, because SparseIntArray.get returns 0 for a
   * missing key and getDataBinder reads 0 as "not one of these layouts". Giving a real layout the
   * number 0 would make it unreachable.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTSETTINGS = 1;

  /**
   * Each constant is read in two places, the static table and a case label, so changing its value
   * moves both uses together. Two constants with the same value inside one switch would be
   * rejected by Java as duplicate case labels.
   */
  private static final int LAYOUT_ACTIVITYADDNEWLEAD = 2;

  private static final int LAYOUT_ACTIVITYANNOUNCEMENT = 3;

  private static final int LAYOUT_ACTIVITYANNOUNCEMENTCOMMENT = 4;

  private static final int LAYOUT_ACTIVITYAPPSETTINGS = 5;

  private static final int LAYOUT_ACTIVITYATTENDEES = 6;

  /**
   * activity_base_event (7) and activity_event_base (13) are separate layouts with separate
   * numbers and binding classes. At run time only the full tag strings tell them apart, so their
   * cases must not be merged or swapped.
   */
  private static final int LAYOUT_ACTIVITYBASEEVENT = 7;

  /**
   * The case for this number constructs ActivityBoothInfoBinding2. A search for a class named
   * after activity_booth_info alone will therefore not find where this binding is created.
   */
  private static final int LAYOUT_ACTIVITYBOOTHINFO = 8;

  private static final int LAYOUT_ACTIVITYCHANGETIMEZONE = 9;

  private static final int LAYOUT_ACTIVITYCHAT = 10;

  private static final int LAYOUT_ACTIVITYCUSTOMLINK = 11;

  /**
   * The case for this number constructs ActivityEditProfileBinding2. That is a different class
   * from ActivityProfileEditBinding (number 32) and ProfileEditBinding (number 124), which belong
   * to other layouts.
   */
  private static final int LAYOUT_ACTIVITYEDITPROFILE = 12;

  private static final int LAYOUT_ACTIVITYEVENTBASE = 13;

  private static final int LAYOUT_ACTIVITYGALLERYATTACHEMENTVIEWER = 14;

  private static final int LAYOUT_ACTIVITYGALLERYFULLSCREEN = 15;

  private static final int LAYOUT_ACTIVITYGALLERYUPLOADPREVIEW = 16;

  private static final int LAYOUT_ACTIVITYHANDOUT = 17;

  private static final int LAYOUT_ACTIVITYLEADDETAILS = 18;

  private static final int LAYOUT_ACTIVITYLEADPROFILE = 19;

  private static final int LAYOUT_ACTIVITYLEADPROFILEDETAILS = 20;

  /**
   * activity_lead_scanner (21) and activity_leads_scan (22) differ by a single letter in their
   * names and tags. The exact equals comparison keeps them apart: a view tagged for one throws
   * when it is checked against the other.
   */
  private static final int LAYOUT_ACTIVITYLEADSCANNER = 21;

  private static final int LAYOUT_ACTIVITYLEADSSCAN = 22;

  private static final int LAYOUT_ACTIVITYLOGIN = 23;

  private static final int LAYOUT_ACTIVITYMYTICKET = 24;

  private static final int LAYOUT_ACTIVITYONBOARDING = 25;

  private static final int LAYOUT_ACTIVITYPANELIST = 26;

  private static final int LAYOUT_ACTIVITYPDFVIEWER = 27;

  private static final int LAYOUT_ACTIVITYPOLLSUBMIT = 28;

  private static final int LAYOUT_ACTIVITYPOLLS = 29;

  private static final int LAYOUT_ACTIVITYPORTALMAIN = 30;

  private static final int LAYOUT_ACTIVITYPRIVACYPOLICY = 31;

  /**
   * activity_profile_edit has its own number and its case builds ActivityProfileEditBinding. It is
   * distinct from profile_edit (124), which is handled in internalGetViewDataBinder with
   * ProfileEditBinding.
   */
  private static final int LAYOUT_ACTIVITYPROFILEEDIT = 32;

  private static final int LAYOUT_ACTIVITYQUESTIONS = 33;

  /**
   * The case for this number constructs SessionJoinBinding, not a class named after
   * activity_session_join. Renaming either one needs the case updated to match.
   */
  private static final int LAYOUT_ACTIVITYSESSIONJOIN = 34;

  private static final int LAYOUT_ACTIVITYSETTINGS = 35;

  /**
   * From here on the numbers cover layouts without the activity_ prefix, still in alphabetical
   * order of layout name. Numbers 1 to 35 are the activity_ layouts.
   */
  private static final int LAYOUT_ANNOUNCEMENTCOMMENTITEM = 36;

  private static final int LAYOUT_ANNOUNCEMENTCOMMENTSUBHEADER = 37;

  private static final int LAYOUT_ANNOUNCEMENTITEM = 38;

  private static final int LAYOUT_APPSETTINGSITEM = 39;

  private static final int LAYOUT_BOTTOMSHEETDIALOGWRAPPER = 40;

  private static final int LAYOUT_CITYCHOOSERDIALOG = 41;

  private static final int LAYOUT_CITYCHOOSERITEM = 42;

  private static final int LAYOUT_CUSTOMSPINNERSELECTEDITEM = 43;

  private static final int LAYOUT_DIALOGBOOKMEETINGSUCCESS = 44;

  private static final int LAYOUT_DRAWERHEADER = 45;

  private static final int LAYOUT_EMPTYSTATENEW = 46;

  /**
   * event_list (47) and event_list_item (48) are different layouts. The case for event_list
   * constructs NoResultsBinding, so the class name does not follow the layout name for this entry.
   */
  private static final int LAYOUT_EVENTLIST = 47;

  private static final int LAYOUT_EVENTLISTITEM = 48;

  private static final int LAYOUT_EVENTLISTINGITEMHEADER = 49;

  private static final int LAYOUT_EVENTOVER = 50;

  /**
   * Numbers 51 to 100 sit in the first switch together with 1 to 50. (51 - 1) / 50 is 1, so none
   * of them could reach internalGetViewDataBinder even if its case were removed; such a number
   * would fall through and return null.
   */
  private static final int LAYOUT_FRAGMENTAVAILABILITY = 51;

  private static final int LAYOUT_FRAGMENTBOOKMEETING = 52;

  private static final int LAYOUT_FRAGMENTCHATMORE = 53;

  private static final int LAYOUT_FRAGMENTCHATS = 54;

  private static final int LAYOUT_FRAGMENTCOMPLETEDEVENTLIST = 55;

  private static final int LAYOUT_FRAGMENTCUSTOMPAGE = 56;

  private static final int LAYOUT_FRAGMENTDIRECTCHAT = 57;

  private static final int LAYOUT_FRAGMENTEXHIBITOR = 58;

  private static final int LAYOUT_FRAGMENTLEADS = 59;

  private static final int LAYOUT_FRAGMENTLEADSSCANINFO = 60;

  private static final int LAYOUT_FRAGMENTMEETINGMORE = 61;

  private static final int LAYOUT_FRAGMENTMEETINGSETTINGS = 62;

  private static final int LAYOUT_FRAGMENTMEETINGS = 63;

  private static final int LAYOUT_FRAGMENTMICREQUEST = 64;

  private static final int LAYOUT_FRAGMENTMODULECHAT = 65;

  private static final int LAYOUT_FRAGMENTMORE = 66;

  private static final int LAYOUT_FRAGMENTNETWORKTABLES = 67;

  private static final int LAYOUT_FRAGMENTPARTICIPANT = 68;

  private static final int LAYOUT_FRAGMENTPARTICIPANTCHAT = 69;

  private static final int LAYOUT_FRAGMENTPORTALEVENTLIST = 70;

  private static final int LAYOUT_FRAGMENTQUESTIONPROJECTOR = 71;

  private static final int LAYOUT_FRAGMENTREACTION = 72;

  private static final int LAYOUT_FRAGMENTSCANMORE = 73;

  private static final int LAYOUT_FRAGMENTSCHEDULED = 74;

  private static final int LAYOUT_FRAGMENTSESSIONDETAILS = 75;

  private static final int LAYOUT_FRAGMENTSESSIONS = 76;

  private static final int LAYOUT_FRAGMENTTICKETSIGNIN = 77;

  private static final int LAYOUT_FRAGMENTUSERDETAILS = 78;

  private static final int LAYOUT_GALLERYATTACHEMENTITEM = 79;

  private static final int LAYOUT_GALLERYFULLSCREENITEM = 80;

  private static final int LAYOUT_GALLERYITEM = 81;

  private static final int LAYOUT_GALLERYPREVIEWTHUMBNAIL = 82;

  private static final int LAYOUT_HOMEPAGETAB = 83;

  private static final int LAYOUT_IMAGEDIALOG = 84;

  private static final int LAYOUT_ITEMADDTIME = 85;

  /**
   * item_chat (86) and item_chats (87) are separate layouts. Their tags "layout/item_chat_0" and
   * "layout/item_chats_0" never match each other, because equals compares the whole string and not
   * a prefix.
   */
  private static final int LAYOUT_ITEMCHAT = 86;

  private static final int LAYOUT_ITEMCHATS = 87;

  private static final int LAYOUT_ITEMCUSTOMFORM = 88;

  private static final int LAYOUT_ITEMEXHIBITOR = 89;

  private static final int LAYOUT_ITEMHANDOUT = 90;

  private static final int LAYOUT_ITEMLEAD = 91;

  private static final int LAYOUT_ITEMLEADTYPE = 92;

  private static final int LAYOUT_ITEMMEETING = 93;

  private static final int LAYOUT_ITEMNETWORKINGCARD = 94;

  private static final int LAYOUT_ITEMPARTICIPANT = 95;

  private static final int LAYOUT_ITEMPOLLPROGRESS = 96;

  private static final int LAYOUT_ITEMPOLLRESULT = 97;

  /**
   * item_polls (98) is the list-item layout. activity_polls (29) is a separate layout with its own
   * binding, ActivityPollsBinding.
   */
  private static final int LAYOUT_ITEMPOLLS = 98;

  private static final int LAYOUT_ITEMQUESTION = 99;

  /**
   * The highest number handled directly by the switch in getDataBinder. (100 - 1) / 50 is 1, so if
   * this case were deleted the number would not be forwarded and getDataBinder would return null.
   */
  private static final int LAYOUT_ITEMREACT = 100;

  /**
   * The lowest number handled by internalGetViewDataBinder. (101 - 1) / 50 is 2, which sends it
   * there once the first switch finds no case for it.
   */
  private static final int LAYOUT_ITEMREGISTRATIONDETAIL = 101;

  private static final int LAYOUT_ITEMREPLY = 102;

  private static final int LAYOUT_ITEMSESSIONCARD = 103;

  private static final int LAYOUT_ITEMSESSIONSPEAKER = 104;

  private static final int LAYOUT_ITEMSESSIONUSER = 105;

  private static final int LAYOUT_ITEMSESSIONS = 106;

  private static final int LAYOUT_ITEMSETTINGSLOT = 107;

  private static final int LAYOUT_ITEMSKILL = 108;

  private static final int LAYOUT_ITEMSLOT = 109;

  private static final int LAYOUT_ITEMTRACK = 110;

  private static final int LAYOUT_ITEMVIDEO = 111;

  private static final int LAYOUT_LANGUAGECHOOSERDIALOG = 112;

  private static final int LAYOUT_LANGUAGECHOOSERITEM = 113;

  private static final int LAYOUT_LOGINIDENTERFRAGMENT = 114;

  /**
   * The last number put into the first static block. Numbers 116 to 141 are added by the second
   * block.
   */
  private static final int LAYOUT_LOGINOTPVALIDATORFRAGMENT = 115;

  /**
   * The first number put by the second static block. Its case lives in internalGetViewDataBinder,
   * like every number above 100.
   */
  private static final int LAYOUT_LOGINUPDATEEMAILFRAGMENT = 116;

  private static final int LAYOUT_NAVLISTITEM = 117;

  private static final int LAYOUT_NAVIGATIONVIEW = 118;

  private static final int LAYOUT_NOTIFICATIONBADGE = 119;

  private static final int LAYOUT_ONAIREMPTYSTATE = 120;

  private static final int LAYOUT_ONBOARDINGCONTENT = 121;

  private static final int LAYOUT_ONBOARDINGPAGEINDICATOR = 122;

  private static final int LAYOUT_PAGEAPPBAR = 123;

  /**
   * profile_edit maps to ProfileEditBinding. It is distinct from activity_profile_edit (32) and
   * activity_edit_profile (12), which have their own numbers and classes.
   */
  private static final int LAYOUT_PROFILEEDIT = 124;

  private static final int LAYOUT_PROFILEEDITCAMERAOPTIONSDIALOG = 125;

  private static final int LAYOUT_PROFILEVIEWADDRESS = 126;

  private static final int LAYOUT_PROFILEVIEWDESCRIPTION = 127;

  private static final int LAYOUT_PROFILEVIEWEMAIL = 128;

  private static final int LAYOUT_PROFILEVIEWPHONE = 129;

  private static final int LAYOUT_PROFILEVIEWSKILLS = 130;

  private static final int LAYOUT_PROFILEVIEWSOCIALLINKS = 131;

  private static final int LAYOUT_PROGRESSDIALOG = 132;

  private static final int LAYOUT_SECTIONEMBEDDED = 133;

  private static final int LAYOUT_SECTIONTESTIMONIALITEM = 134;

  private static final int LAYOUT_SESSIONDRAWERHEADER = 135;

  private static final int LAYOUT_SOCIALPROFILEEDITTEXT = 136;

  private static final int LAYOUT_SOCIALPROFILESPINNERDROPDOWN = 137;

  private static final int LAYOUT_SOCIALPROFILESPINNERSELECTEDITEM = 138;

  private static final int LAYOUT_TEXTVIEW = 139;

  private static final int LAYOUT_TICKETPLANITEM = 140;

  /**
   * The highest number, equal to the initial capacity given to INTERNAL_LAYOUT_ID_LOOKUP. (141 -
   * 1) / 50 is 2, so it still lands in the band forwarded to internalGetViewDataBinder. A number
   * of 151 or more would give 3, and getDataBinder would return null for it.
   */
  private static final int LAYOUT_WIDGETIMAGEWITHTEXTCAROUSEL = 141;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. The initial capacity of
   * 141 equals the number of puts in the two static blocks, so filling it needs no growth;
   * SparseIntArray would still grow if more entries were added. All instances share this one
   * table.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(141);

  static {
    // Runs once during class initialization, before any method here can be called. Each put pairs
    // an R.layout id with its local number, for example R.layout.item_chat with 86. A layout left
    // out here makes getDataBinder return null even though a case exists for it, and putting the
    // same key twice keeps only the later number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_settings, LAYOUT_ACTIVITYACCOUNTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_new_lead, LAYOUT_ACTIVITYADDNEWLEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_announcement, LAYOUT_ACTIVITYANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_announcement_comment, LAYOUT_ACTIVITYANNOUNCEMENTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_settings, LAYOUT_ACTIVITYAPPSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_attendees, LAYOUT_ACTIVITYATTENDEES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_event, LAYOUT_ACTIVITYBASEEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_booth_info, LAYOUT_ACTIVITYBOOTHINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_time_zone, LAYOUT_ACTIVITYCHANGETIMEZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_link, LAYOUT_ACTIVITYCUSTOMLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_event_base, LAYOUT_ACTIVITYEVENTBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gallery_attachement_viewer, LAYOUT_ACTIVITYGALLERYATTACHEMENTVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gallery_full_screen, LAYOUT_ACTIVITYGALLERYFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gallery_upload_preview, LAYOUT_ACTIVITYGALLERYUPLOADPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_handout, LAYOUT_ACTIVITYHANDOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lead_details, LAYOUT_ACTIVITYLEADDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lead_profile, LAYOUT_ACTIVITYLEADPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lead_profile_details, LAYOUT_ACTIVITYLEADPROFILEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lead_scanner, LAYOUT_ACTIVITYLEADSCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_leads_scan, LAYOUT_ACTIVITYLEADSSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_ticket, LAYOUT_ACTIVITYMYTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_panelist, LAYOUT_ACTIVITYPANELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_viewer, LAYOUT_ACTIVITYPDFVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_poll_submit, LAYOUT_ACTIVITYPOLLSUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_polls, LAYOUT_ACTIVITYPOLLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_portal_main, LAYOUT_ACTIVITYPORTALMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_policy, LAYOUT_ACTIVITYPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_edit, LAYOUT_ACTIVITYPROFILEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_questions, LAYOUT_ACTIVITYQUESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_session_join, LAYOUT_ACTIVITYSESSIONJOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    // The order of puts does not affect lookups, because SparseIntArray keeps its keys sorted
    // internally. The puts follow the alphabetical numbering only to match the constants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.announcement_comment_item, LAYOUT_ANNOUNCEMENTCOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.announcement_comment_sub_header, LAYOUT_ANNOUNCEMENTCOMMENTSUBHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.announcement_item, LAYOUT_ANNOUNCEMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_settings_item, LAYOUT_APPSETTINGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_dialog_wrapper, LAYOUT_BOTTOMSHEETDIALOGWRAPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.city_chooser_dialog, LAYOUT_CITYCHOOSERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.city_chooser_item, LAYOUT_CITYCHOOSERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_spinner_selected_item, LAYOUT_CUSTOMSPINNERSELECTEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_book_meeting_success, LAYOUT_DIALOGBOOKMEETINGSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer_header, LAYOUT_DRAWERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_state_new, LAYOUT_EMPTYSTATENEW);
    // R.layout.event_list maps to 47, whose case builds NoResultsBinding.
    // R.layout.event_list_item, put next, maps to 48.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_list, LAYOUT_EVENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_list_item, LAYOUT_EVENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_listing_item_header, LAYOUT_EVENTLISTINGITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_over, LAYOUT_EVENTOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_availability, LAYOUT_FRAGMENTAVAILABILITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_meeting, LAYOUT_FRAGMENTBOOKMEETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_more, LAYOUT_FRAGMENTCHATMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chats, LAYOUT_FRAGMENTCHATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_completed_event_list, LAYOUT_FRAGMENTCOMPLETEDEVENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_custom_page, LAYOUT_FRAGMENTCUSTOMPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_direct_chat, LAYOUT_FRAGMENTDIRECTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exhibitor, LAYOUT_FRAGMENTEXHIBITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_leads, LAYOUT_FRAGMENTLEADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_leads_scan_info, LAYOUT_FRAGMENTLEADSSCANINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meeting_more, LAYOUT_FRAGMENTMEETINGMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meeting_settings, LAYOUT_FRAGMENTMEETINGSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meetings, LAYOUT_FRAGMENTMEETINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mic_request, LAYOUT_FRAGMENTMICREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_module_chat, LAYOUT_FRAGMENTMODULECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_network_tables, LAYOUT_FRAGMENTNETWORKTABLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_participant, LAYOUT_FRAGMENTPARTICIPANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_participant_chat, LAYOUT_FRAGMENTPARTICIPANTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_portal_event_list, LAYOUT_FRAGMENTPORTALEVENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_question_projector, LAYOUT_FRAGMENTQUESTIONPROJECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reaction, LAYOUT_FRAGMENTREACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_more, LAYOUT_FRAGMENTSCANMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scheduled, LAYOUT_FRAGMENTSCHEDULED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_session_details, LAYOUT_FRAGMENTSESSIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sessions, LAYOUT_FRAGMENTSESSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ticket_signin, LAYOUT_FRAGMENTTICKETSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_details, LAYOUT_FRAGMENTUSERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_attachement_item, LAYOUT_GALLERYATTACHEMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_full_screen_item, LAYOUT_GALLERYFULLSCREENITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_item, LAYOUT_GALLERYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_preview_thumbnail, LAYOUT_GALLERYPREVIEWTHUMBNAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_tab, LAYOUT_HOMEPAGETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_dialog, LAYOUT_IMAGEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_time, LAYOUT_ITEMADDTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat, LAYOUT_ITEMCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chats, LAYOUT_ITEMCHATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_form, LAYOUT_ITEMCUSTOMFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exhibitor, LAYOUT_ITEMEXHIBITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_handout, LAYOUT_ITEMHANDOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lead, LAYOUT_ITEMLEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lead_type, LAYOUT_ITEMLEADTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_meeting, LAYOUT_ITEMMEETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_networking_card, LAYOUT_ITEMNETWORKINGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_participant, LAYOUT_ITEMPARTICIPANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_poll_progress, LAYOUT_ITEMPOLLPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_poll_result, LAYOUT_ITEMPOLLRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_polls, LAYOUT_ITEMPOLLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question, LAYOUT_ITEMQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_react, LAYOUT_ITEMREACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_registration_detail, LAYOUT_ITEMREGISTRATIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reply, LAYOUT_ITEMREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_session_card, LAYOUT_ITEMSESSIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_session_speaker, LAYOUT_ITEMSESSIONSPEAKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_session_user, LAYOUT_ITEMSESSIONUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sessions, LAYOUT_ITEMSESSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_setting_slot, LAYOUT_ITEMSETTINGSLOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_skill, LAYOUT_ITEMSKILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_slot, LAYOUT_ITEMSLOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_track, LAYOUT_ITEMTRACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video, LAYOUT_ITEMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.language_chooser_dialog, LAYOUT_LANGUAGECHOOSERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.language_chooser_item, LAYOUT_LANGUAGECHOOSERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_id_enter_fragment, LAYOUT_LOGINIDENTERFRAGMENT);
    // The 115th and last entry of the first block. The second static block below continues with
    // 116.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_otp_validator_fragment, LAYOUT_LOGINOTPVALIDATORFRAGMENT);
  }

  static {
    // Java runs static initializers in textual order, so this block always runs after the first
    // one. Both have finished before getDataBinder can read the table, and together they put all
    // 141 entries.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_update_email_fragment, LAYOUT_LOGINUPDATEEMAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_list_item, LAYOUT_NAVLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_view, LAYOUT_NAVIGATIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_badge, LAYOUT_NOTIFICATIONBADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onair_empty_state, LAYOUT_ONAIREMPTYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_content, LAYOUT_ONBOARDINGCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_page_indicator, LAYOUT_ONBOARDINGPAGEINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_app_bar, LAYOUT_PAGEAPPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_edit, LAYOUT_PROFILEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_edit_camera_options_dialog, LAYOUT_PROFILEEDITCAMERAOPTIONSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_view_address, LAYOUT_PROFILEVIEWADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_view_description, LAYOUT_PROFILEVIEWDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_view_email, LAYOUT_PROFILEVIEWEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_view_phone, LAYOUT_PROFILEVIEWPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_view_skills, LAYOUT_PROFILEVIEWSKILLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_view_social_links, LAYOUT_PROFILEVIEWSOCIALLINKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_dialog, LAYOUT_PROGRESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_embedded, LAYOUT_SECTIONEMBEDDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_testimonial_item, LAYOUT_SECTIONTESTIMONIALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.session_drawer_header, LAYOUT_SESSIONDRAWERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_profile_edit_text, LAYOUT_SOCIALPROFILEEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_profile_spinner_drop_down, LAYOUT_SOCIALPROFILESPINNERDROPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_profile_spinner_selected_item, LAYOUT_SOCIALPROFILESPINNERSELECTEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.textview, LAYOUT_TEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_plan_item, LAYOUT_TICKETPLANITEM);
    // The final put, bringing the table to 141 entries, one for each constant from 1 to 141.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_image_with_text_carousel, LAYOUT_WIDGETIMAGEWITHTEXTCAROUSEL);
  }

  /**
   * Returns a new list each call, holding new instances of two other mappers: the data binding
   * library's base-adapters mapper and the commons module's mapper. Layouts of those modules have
   * no key in INTERNAL_LAYOUT_ID_LOOKUP, so getDataBinder here returns null for them and does not
   * resolve them itself.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two adds that follow. The list is built afresh, so a caller
    // may change it without affecting later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zoho.backstageandroid.commons.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one inflated root view. layoutId becomes a local number, the view's tag
   * is checked, and the number chooses which binding class is constructed from component and view.
   * It returns null when layoutId is not one of the 141 table keys, throws RuntimeException when
   * the view has no tag, and throws IllegalArgumentException when the tag names some other layout.
   * Example: R.layout.item_chat gives 86, and a view tagged "layout/item_chat_0" yields a new
   * ItemChatBinding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put. Any id outside the table, such as
    // a layout from a dependency module, therefore becomes 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers belong to this table. A 0 skips the tag check and the switch and goes
    // straight to the final return null.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be in the table. A foreign layout whose
      // view has no tag therefore gets null rather than an exception.
      final Object tag = view.getTag();
      // For a layout the table does know, a missing tag throws instead of returning null. Null
      // from this method thus always means an unknown layoutId, never an untagged view.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Numbers 1 to 100 have cases here. Each case either returns a new binding or throws, so
      // none of them reaches the code after the switch. Numbers 101 to 141 match no case and
      // continue below.
      switch(localizedLayoutId) {
        // Every case has the same shape. The literal is compared with equals against the tag, so a
        // tag of any type other than an equal String never matches. On a match the binding is
        // built from component and view; otherwise the exception message carries the tag that was
        // received.
        case  LAYOUT_ACTIVITYACCOUNTSETTINGS: {
          if ("layout/activity_account_settings_0".equals(tag)) {
            return new ActivityAccountSettingsBinding(component, view);
          }
          // MessageFormatter.format is given the fixed message text and the rejected tag. The
          // throw leaves the method, so a wrong tag never falls through to another case or to the
          // forwarding check.
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_account_settings is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYADDNEWLEAD: {
          if ("layout/activity_add_new_lead_0".equals(tag)) {
            return new ActivityAddNewLeadBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_add_new_lead is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYANNOUNCEMENT: {
          if ("layout/activity_announcement_0".equals(tag)) {
            return new ActivityAnnouncementBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_announcement is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYANNOUNCEMENTCOMMENT: {
          if ("layout/activity_announcement_comment_0".equals(tag)) {
            return new ActivityAnnouncementCommentBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_announcement_comment is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYAPPSETTINGS: {
          if ("layout/activity_app_settings_0".equals(tag)) {
            return new ActivityAppSettingsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_app_settings is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYATTENDEES: {
          if ("layout/activity_attendees_0".equals(tag)) {
            return new ActivityAttendeesBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_attendees is invalid. Received: ", tag));
        }
        // Distinct from activity_event_base at 681. The two literals differ only in word order,
        // and only an exact match builds ActivityBaseEventBinding here.
        case  LAYOUT_ACTIVITYBASEEVENT: {
          if ("layout/activity_base_event_0".equals(tag)) {
            return new ActivityBaseEventBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_base_event is invalid. Received: ", tag));
        }
        // A view tagged "layout/activity_booth_info_0" yields ActivityBoothInfoBinding2. Any other
        // non-null tag throws, naming activity_booth_info in the message.
        case  LAYOUT_ACTIVITYBOOTHINFO: {
          if ("layout/activity_booth_info_0".equals(tag)) {
            return new ActivityBoothInfoBinding2(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_booth_info is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYCHANGETIMEZONE: {
          if ("layout/activity_change_time_zone_0".equals(tag)) {
            return new ActivityChangeTimeZoneBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_change_time_zone is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYCHAT: {
          if ("layout/activity_chat_0".equals(tag)) {
            return new ActivityChatBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_chat is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYCUSTOMLINK: {
          if ("layout/activity_custom_link_0".equals(tag)) {
            return new ActivityCustomLinkBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_custom_link is invalid. Received: ", tag));
        }
        // A view tagged "layout/activity_edit_profile_0" yields ActivityEditProfileBinding2, not
        // the ActivityProfileEditBinding built at 795.
        case  LAYOUT_ACTIVITYEDITPROFILE: {
          if ("layout/activity_edit_profile_0".equals(tag)) {
            return new ActivityEditProfileBinding2(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_edit_profile is invalid. Received: ", tag));
        }
        // A view tagged "layout/activity_event_base_0" yields ActivityEventBaseBinding. A view
        // tagged for activity_base_event but passed with this layoutId throws here instead of
        // being rerouted.
        case  LAYOUT_ACTIVITYEVENTBASE: {
          if ("layout/activity_event_base_0".equals(tag)) {
            return new ActivityEventBaseBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_event_base is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYGALLERYATTACHEMENTVIEWER: {
          if ("layout/activity_gallery_attachement_viewer_0".equals(tag)) {
            return new ActivityGalleryAttachementViewerBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_gallery_attachement_viewer is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYGALLERYFULLSCREEN: {
          if ("layout/activity_gallery_full_screen_0".equals(tag)) {
            return new ActivityGalleryFullScreenBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_gallery_full_screen is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYGALLERYUPLOADPREVIEW: {
          if ("layout/activity_gallery_upload_preview_0".equals(tag)) {
            return new ActivityGalleryUploadPreviewBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_gallery_upload_preview is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYHANDOUT: {
          if ("layout/activity_handout_0".equals(tag)) {
            return new ActivityHandoutBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_handout is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYLEADDETAILS: {
          if ("layout/activity_lead_details_0".equals(tag)) {
            return new ActivityLeadDetailsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_lead_details is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYLEADPROFILE: {
          if ("layout/activity_lead_profile_0".equals(tag)) {
            return new ActivityLeadProfileBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_lead_profile is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYLEADPROFILEDETAILS: {
          if ("layout/activity_lead_profile_details_0".equals(tag)) {
            return new ActivityLeadProfileDetailsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_lead_profile_details is invalid. Received: ", tag));
        }
        // The literal for 21 is "layout/activity_lead_scanner_0". The case for 22, just below,
        // checks "layout/activity_leads_scan_0", so each view must come with its own layoutId.
        case  LAYOUT_ACTIVITYLEADSCANNER: {
          if ("layout/activity_lead_scanner_0".equals(tag)) {
            return new ActivityLeadScannerBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_lead_scanner is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYLEADSSCAN: {
          if ("layout/activity_leads_scan_0".equals(tag)) {
            return new ActivityLeadsScanBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_leads_scan is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_login is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYMYTICKET: {
          if ("layout/activity_my_ticket_0".equals(tag)) {
            return new ActivityMyTicketBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_my_ticket is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYONBOARDING: {
          if ("layout/activity_onboarding_0".equals(tag)) {
            return new ActivityOnboardingBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_onboarding is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYPANELIST: {
          if ("layout/activity_panelist_0".equals(tag)) {
            return new ActivityPanelistBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_panelist is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYPDFVIEWER: {
          if ("layout/activity_pdf_viewer_0".equals(tag)) {
            return new ActivityPdfViewerBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_pdf_viewer is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYPOLLSUBMIT: {
          if ("layout/activity_poll_submit_0".equals(tag)) {
            return new ActivityPollSubmitBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_poll_submit is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYPOLLS: {
          if ("layout/activity_polls_0".equals(tag)) {
            return new ActivityPollsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_polls is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYPORTALMAIN: {
          if ("layout/activity_portal_main_0".equals(tag)) {
            return new ActivityPortalMainBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_portal_main is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYPRIVACYPOLICY: {
          if ("layout/activity_privacy_policy_0".equals(tag)) {
            return new ActivityPrivacyPolicyBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_privacy_policy is invalid. Received: ", tag));
        }
        // Builds ActivityProfileEditBinding for activity_profile_edit. The similarly named
        // profile_edit layout is number 124 and is handled in internalGetViewDataBinder.
        case  LAYOUT_ACTIVITYPROFILEEDIT: {
          if ("layout/activity_profile_edit_0".equals(tag)) {
            return new ActivityProfileEditBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_profile_edit is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYQUESTIONS: {
          if ("layout/activity_questions_0".equals(tag)) {
            return new ActivityQuestionsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_questions is invalid. Received: ", tag));
        }
        // The tag checked is "layout/activity_session_join_0" and the object returned is a
        // SessionJoinBinding. The exception text still names activity_session_join.
        case  LAYOUT_ACTIVITYSESSIONJOIN: {
          if ("layout/activity_session_join_0".equals(tag)) {
            return new SessionJoinBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_session_join is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_settings is invalid. Received: ", tag));
        }
        // The first case for a layout without the activity_ prefix. The pattern is unchanged:
        // exact tag, binding built from component and view, otherwise IllegalArgumentException.
        case  LAYOUT_ANNOUNCEMENTCOMMENTITEM: {
          if ("layout/announcement_comment_item_0".equals(tag)) {
            return new AnnouncementCommentItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for announcement_comment_item is invalid. Received: ", tag));
        }
        case  LAYOUT_ANNOUNCEMENTCOMMENTSUBHEADER: {
          if ("layout/announcement_comment_sub_header_0".equals(tag)) {
            return new AnnouncementCommentSubHeaderBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for announcement_comment_sub_header is invalid. Received: ", tag));
        }
        case  LAYOUT_ANNOUNCEMENTITEM: {
          if ("layout/announcement_item_0".equals(tag)) {
            return new AnnouncementItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for announcement_item is invalid. Received: ", tag));
        }
        case  LAYOUT_APPSETTINGSITEM: {
          if ("layout/app_settings_item_0".equals(tag)) {
            return new AppSettingsItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for app_settings_item is invalid. Received: ", tag));
        }
        case  LAYOUT_BOTTOMSHEETDIALOGWRAPPER: {
          if ("layout/bottom_sheet_dialog_wrapper_0".equals(tag)) {
            return new BottomSheetDialogWrapperBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for bottom_sheet_dialog_wrapper is invalid. Received: ", tag));
        }
        case  LAYOUT_CITYCHOOSERDIALOG: {
          if ("layout/city_chooser_dialog_0".equals(tag)) {
            return new CityChooserDialogBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for city_chooser_dialog is invalid. Received: ", tag));
        }
        case  LAYOUT_CITYCHOOSERITEM: {
          if ("layout/city_chooser_item_0".equals(tag)) {
            return new CityChooserItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for city_chooser_item is invalid. Received: ", tag));
        }
        case  LAYOUT_CUSTOMSPINNERSELECTEDITEM: {
          if ("layout/custom_spinner_selected_item_0".equals(tag)) {
            return new CustomSpinnerSelectedItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for custom_spinner_selected_item is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGBOOKMEETINGSUCCESS: {
          if ("layout/dialog_book_meeting_success_0".equals(tag)) {
            return new DialogBookMeetingSuccessBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for dialog_book_meeting_success is invalid. Received: ", tag));
        }
        case  LAYOUT_DRAWERHEADER: {
          if ("layout/drawer_header_0".equals(tag)) {
            return new DrawerHeaderBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for drawer_header is invalid. Received: ", tag));
        }
        case  LAYOUT_EMPTYSTATENEW: {
          if ("layout/empty_state_new_0".equals(tag)) {
            return new EmptyStateNewBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for empty_state_new is invalid. Received: ", tag));
        }
        // For event_list the object returned is a NoResultsBinding, built only when the tag is
        // exactly "layout/event_list_0".
        case  LAYOUT_EVENTLIST: {
          if ("layout/event_list_0".equals(tag)) {
            return new NoResultsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for event_list is invalid. Received: ", tag));
        }
        case  LAYOUT_EVENTLISTITEM: {
          if ("layout/event_list_item_0".equals(tag)) {
            return new EventListItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for event_list_item is invalid. Received: ", tag));
        }
        case  LAYOUT_EVENTLISTINGITEMHEADER: {
          if ("layout/event_listing_item_header_0".equals(tag)) {
            return new EventListingItemHeaderBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for event_listing_item_header is invalid. Received: ", tag));
        }
        case  LAYOUT_EVENTOVER: {
          if ("layout/event_over_0".equals(tag)) {
            return new EventOverBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for event_over is invalid. Received: ", tag));
        }
        // The start of numbers 51 to 100, still in this switch. Since each case returns or throws,
        // the band arithmetic after the switch is never evaluated for them.
        case  LAYOUT_FRAGMENTAVAILABILITY: {
          if ("layout/fragment_availability_0".equals(tag)) {
            return new FragmentAvailabilityBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_availability is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTBOOKMEETING: {
          if ("layout/fragment_book_meeting_0".equals(tag)) {
            return new FragmentBookMeetingBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_book_meeting is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTCHATMORE: {
          if ("layout/fragment_chat_more_0".equals(tag)) {
            return new FragmentChatMoreBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_chat_more is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTCHATS: {
          if ("layout/fragment_chats_0".equals(tag)) {
            return new FragmentChatsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_chats is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTCOMPLETEDEVENTLIST: {
          if ("layout/fragment_completed_event_list_0".equals(tag)) {
            return new FragmentCompletedEventListBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_completed_event_list is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTCUSTOMPAGE: {
          if ("layout/fragment_custom_page_0".equals(tag)) {
            return new FragmentCustomPageBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_custom_page is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTDIRECTCHAT: {
          if ("layout/fragment_direct_chat_0".equals(tag)) {
            return new FragmentDirectChatBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_direct_chat is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTEXHIBITOR: {
          if ("layout/fragment_exhibitor_0".equals(tag)) {
            return new FragmentExhibitorBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_exhibitor is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTLEADS: {
          if ("layout/fragment_leads_0".equals(tag)) {
            return new FragmentLeadsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_leads is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTLEADSSCANINFO: {
          if ("layout/fragment_leads_scan_info_0".equals(tag)) {
            return new FragmentLeadsScanInfoBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_leads_scan_info is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTMEETINGMORE: {
          if ("layout/fragment_meeting_more_0".equals(tag)) {
            return new FragmentMeetingMoreBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_meeting_more is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTMEETINGSETTINGS: {
          if ("layout/fragment_meeting_settings_0".equals(tag)) {
            return new FragmentMeetingSettingsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_meeting_settings is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTMEETINGS: {
          if ("layout/fragment_meetings_0".equals(tag)) {
            return new FragmentMeetingsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_meetings is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTMICREQUEST: {
          if ("layout/fragment_mic_request_0".equals(tag)) {
            return new FragmentMicRequestBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_mic_request is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTMODULECHAT: {
          if ("layout/fragment_module_chat_0".equals(tag)) {
            return new FragmentModuleChatBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_module_chat is invalid. Received: ", tag));
        }
        // fragment_more (66) is a separate layout from fragment_chat_more, fragment_meeting_more
        // and fragment_scan_more. Each has its own tag literal, so no prefix or suffix sharing
        // lets one view satisfy another's case.
        case  LAYOUT_FRAGMENTMORE: {
          if ("layout/fragment_more_0".equals(tag)) {
            return new FragmentMoreBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_more is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTNETWORKTABLES: {
          if ("layout/fragment_network_tables_0".equals(tag)) {
            return new FragmentNetworkTablesBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_network_tables is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTPARTICIPANT: {
          if ("layout/fragment_participant_0".equals(tag)) {
            return new FragmentParticipantBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_participant is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTPARTICIPANTCHAT: {
          if ("layout/fragment_participant_chat_0".equals(tag)) {
            return new FragmentParticipantChatBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_participant_chat is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTPORTALEVENTLIST: {
          if ("layout/fragment_portal_event_list_0".equals(tag)) {
            return new FragmentPortalEventListBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_portal_event_list is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTQUESTIONPROJECTOR: {
          if ("layout/fragment_question_projector_0".equals(tag)) {
            return new FragmentQuestionProjectorBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_question_projector is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTREACTION: {
          if ("layout/fragment_reaction_0".equals(tag)) {
            return new FragmentReactionBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_reaction is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTSCANMORE: {
          if ("layout/fragment_scan_more_0".equals(tag)) {
            return new FragmentScanMoreBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_scan_more is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTSCHEDULED: {
          if ("layout/fragment_scheduled_0".equals(tag)) {
            return new FragmentScheduledBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_scheduled is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTSESSIONDETAILS: {
          if ("layout/fragment_session_details_0".equals(tag)) {
            return new FragmentSessionDetailsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_session_details is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTSESSIONS: {
          if ("layout/fragment_sessions_0".equals(tag)) {
            return new FragmentSessionsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_sessions is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTTICKETSIGNIN: {
          if ("layout/fragment_ticket_signin_0".equals(tag)) {
            return new FragmentTicketSigninBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_ticket_signin is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTUSERDETAILS: {
          if ("layout/fragment_user_details_0".equals(tag)) {
            return new FragmentUserDetailsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_user_details is invalid. Received: ", tag));
        }
        case  LAYOUT_GALLERYATTACHEMENTITEM: {
          if ("layout/gallery_attachement_item_0".equals(tag)) {
            return new GalleryAttachementItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for gallery_attachement_item is invalid. Received: ", tag));
        }
        case  LAYOUT_GALLERYFULLSCREENITEM: {
          if ("layout/gallery_full_screen_item_0".equals(tag)) {
            return new GalleryFullScreenItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for gallery_full_screen_item is invalid. Received: ", tag));
        }
        case  LAYOUT_GALLERYITEM: {
          if ("layout/gallery_item_0".equals(tag)) {
            return new GalleryItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for gallery_item is invalid. Received: ", tag));
        }
        case  LAYOUT_GALLERYPREVIEWTHUMBNAIL: {
          if ("layout/gallery_preview_thumbnail_0".equals(tag)) {
            return new GalleryPreviewThumbnailBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for gallery_preview_thumbnail is invalid. Received: ", tag));
        }
        case  LAYOUT_HOMEPAGETAB: {
          if ("layout/home_page_tab_0".equals(tag)) {
            return new HomePageTabBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for home_page_tab is invalid. Received: ", tag));
        }
        case  LAYOUT_IMAGEDIALOG: {
          if ("layout/image_dialog_0".equals(tag)) {
            return new ImageDialogBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for image_dialog is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMADDTIME: {
          if ("layout/item_add_time_0".equals(tag)) {
            return new ItemAddTimeBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for item_add_time is invalid. Received: ", tag));
        }
        // "layout/item_chat_0" does not equal "layout/item_chats_0". A view of item_chats passed
        // with the item_chat layoutId throws here rather than building the wrong binding.
        case  LAYOUT_ITEMCHAT: {
          if ("layout/item_chat_0".equals(tag)) {
            return new ItemChatBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for item_chat is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMCHATS: {
          if ("layout/item_chats_0".equals(tag)) {
            return new ItemChatsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for item_chats is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMCUSTOMFORM: {
          if ("layout/item_custom_form_0".equals(tag)) {
            return new ItemCustomFormBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for item_custom_form is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMEXHIBITOR: {
          if ("layout/item_exhibitor_0".equals(tag)) {
            return new ItemExhibitorBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for item_exhibitor is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMHANDOUT: {
          if ("layout/item_handout_0".equals(tag)) {
            return new ItemHandoutBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for item_handout is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMLEAD: {
          if ("layout/item_lead_0".equals(tag)) {
            return new ItemLeadBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for item_lead is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMLEADTYPE: {
          if ("layout/item_lead_type_0".equals(tag)) {
            return new ItemLeadTypeBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for item_lead_type is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMMEETING: {
          if ("layout/item_meeting_0".equals(tag)) {
            return new ItemMeetingBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for item_meeting is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMNETWORKINGCARD: {
          if ("layout/item_networking_card_0".equals(tag)) {
            return new ItemNetworkingCardBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for item_networking_card is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMPARTICIPANT: {
          if ("layout/item_participant_0".equals(tag)) {
            return new ItemParticipantBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for item_participant is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMPOLLPROGRESS: {
          if ("layout/item_poll_progress_0".equals(tag)) {
            return new ItemPollProgressBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for item_poll_progress is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMPOLLRESULT: {
          if ("layout/item_poll_result_0".equals(tag)) {
            return new ItemPollResultBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for item_poll_result is invalid. Received: ", tag));
        }
        // item_polls builds ItemPollsBinding, separate from item_poll_progress (96) and
        // item_poll_result (97) above, whose tags are checked with their own literals.
        case  LAYOUT_ITEMPOLLS: {
          if ("layout/item_polls_0".equals(tag)) {
            return new ItemPollsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for item_polls is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMQUESTION: {
          if ("layout/item_question_0".equals(tag)) {
            return new ItemQuestionBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for item_question is invalid. Received: ", tag));
        }
        // The last case of this switch, number 100. After it, only numbers 101 to 141 can still be
        // unhandled when the switch ends.
        case  LAYOUT_ITEMREACT: {
          if ("layout/item_react_0".equals(tag)) {
            return new ItemReactBinding(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for item_react is invalid. Received: ", tag));
        }
      }
      // layouts 101 to 150 are resolved by a separate method
      if ((localizedLayoutId - 1) / 50 == 2) {
        // Integer division groups the numbers in bands of fifty: 101 gives 100 / 50 = 2 and 141
        // gives 140 / 50 = 2. Every number that reaches this point therefore lies between 101 and
        // 141 and is forwarded with a tag already known to be non-null.
        return internalGetViewDataBinder(component, view, localizedLayoutId, tag);
      }
    }
    // Reached when layoutId has no entry in the table, because every positive number the table
    // holds is either handled by a case above or forwarded.
    return null;
  }

  /**
   * The variant for a layout given as several root views. It returns null for a null or empty
   * array, and also for any layout after the tag check passes. No layout in this table gets a
   * binding through this path. For a known layout, a null tag on the first view still throws
   * RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Both checks come before views[0] is read, so a null or zero-length array returns null and
    // never throws.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: a missing key gives 0, and 0 skips the tag check
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. The remaining views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The second half of the dispatch, for numbers 101 to 141, called from getDataBinder after the
   * tag has been checked for null. It is public, so a direct caller must pass a local number, not
   * an R.layout id. A null tag passed directly is not checked here, but for a matching number
   * equals on the literal still rejects it with IllegalArgumentException.
   */
  public final ViewDataBinding internalGetViewDataBinder(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Same pattern as the first switch. An exact tag match builds the binding; anything else
      // throws, with the received tag in the message. Example: 101 with
      // "layout/item_registration_detail_0" yields ItemRegistrationDetailBinding.
      case  LAYOUT_ITEMREGISTRATIONDETAIL: {
        if ("layout/item_registration_detail_0".equals(tag)) {
          return new ItemRegistrationDetailBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for item_registration_detail is invalid. Received: ", tag));
      }
      // item_reply (102) is a layout of its own. Its tag literal is checked independently of the
      // item_chat and item_chats cases in the first switch.
      case  LAYOUT_ITEMREPLY: {
        if ("layout/item_reply_0".equals(tag)) {
          return new ItemReplyBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for item_reply is invalid. Received: ", tag));
      }
      case  LAYOUT_ITEMSESSIONCARD: {
        if ("layout/item_session_card_0".equals(tag)) {
          return new ItemSessionCardBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for item_session_card is invalid. Received: ", tag));
      }
      case  LAYOUT_ITEMSESSIONSPEAKER: {
        if ("layout/item_session_speaker_0".equals(tag)) {
          return new ItemSessionSpeakerBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for item_session_speaker is invalid. Received: ", tag));
      }
      case  LAYOUT_ITEMSESSIONUSER: {
        if ("layout/item_session_user_0".equals(tag)) {
          return new ItemSessionUserBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for item_session_user is invalid. Received: ", tag));
      }
      case  LAYOUT_ITEMSESSIONS: {
        if ("layout/item_sessions_0".equals(tag)) {
          return new ItemSessionsBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for item_sessions is invalid. Received: ", tag));
      }
      // item_setting_slot (107) and item_slot (109) are separate layouts. "layout/item_slot_0"
      // does not satisfy this case, and a view of one passed with the other's number throws.
      case  LAYOUT_ITEMSETTINGSLOT: {
        if ("layout/item_setting_slot_0".equals(tag)) {
          return new ItemSettingSlotBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for item_setting_slot is invalid. Received: ", tag));
      }
      case  LAYOUT_ITEMSKILL: {
        if ("layout/item_skill_0".equals(tag)) {
          return new ItemSkillBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for item_skill is invalid. Received: ", tag));
      }
      case  LAYOUT_ITEMSLOT: {
        if ("layout/item_slot_0".equals(tag)) {
          return new ItemSlotBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for item_slot is invalid. Received: ", tag));
      }
      case  LAYOUT_ITEMTRACK: {
        if ("layout/item_track_0".equals(tag)) {
          return new ItemTrackBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for item_track is invalid. Received: ", tag));
      }
      case  LAYOUT_ITEMVIDEO: {
        if ("layout/item_video_0".equals(tag)) {
          return new ItemVideoBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for item_video is invalid. Received: ", tag));
      }
      case  LAYOUT_LANGUAGECHOOSERDIALOG: {
        if ("layout/language_chooser_dialog_0".equals(tag)) {
          return new LanguageChooserDialogBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for language_chooser_dialog is invalid. Received: ", tag));
      }
      case  LAYOUT_LANGUAGECHOOSERITEM: {
        if ("layout/language_chooser_item_0".equals(tag)) {
          return new LanguageChooserItemBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for language_chooser_item is invalid. Received: ", tag));
      }
      // The three login layouts, numbers 114 to 116, are handled consecutively here. The last of
      // them, 116, was put by the second static block, yet it resolves through the same switch.
      case  LAYOUT_LOGINIDENTERFRAGMENT: {
        if ("layout/login_id_enter_fragment_0".equals(tag)) {
          return new LoginIdEnterFragmentBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for login_id_enter_fragment is invalid. Received: ", tag));
      }
      case  LAYOUT_LOGINOTPVALIDATORFRAGMENT: {
        if ("layout/login_otp_validator_fragment_0".equals(tag)) {
          return new LoginOtpValidatorFragmentBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for login_otp_validator_fragment is invalid. Received: ", tag));
      }
      case  LAYOUT_LOGINUPDATEEMAILFRAGMENT: {
        if ("layout/login_update_email_fragment_0".equals(tag)) {
          return new LoginUpdateEmailFragmentBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for login_update_email_fragment is invalid. Received: ", tag));
      }
      case  LAYOUT_NAVLISTITEM: {
        if ("layout/nav_list_item_0".equals(tag)) {
          return new NavListItemBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for nav_list_item is invalid. Received: ", tag));
      }
      case  LAYOUT_NAVIGATIONVIEW: {
        if ("layout/navigation_view_0".equals(tag)) {
          return new NavigationViewBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for navigation_view is invalid. Received: ", tag));
      }
      case  LAYOUT_NOTIFICATIONBADGE: {
        if ("layout/notification_badge_0".equals(tag)) {
          return new NotificationBadgeBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for notification_badge is invalid. Received: ", tag));
      }
      case  LAYOUT_ONAIREMPTYSTATE: {
        if ("layout/onair_empty_state_0".equals(tag)) {
          return new OnairEmptyStateBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for onair_empty_state is invalid. Received: ", tag));
      }
      case  LAYOUT_ONBOARDINGCONTENT: {
        if ("layout/onboarding_content_0".equals(tag)) {
          return new OnboardingContentBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for onboarding_content is invalid. Received: ", tag));
      }
      case  LAYOUT_ONBOARDINGPAGEINDICATOR: {
        if ("layout/onboarding_page_indicator_0".equals(tag)) {
          return new OnboardingPageIndicatorBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for onboarding_page_indicator is invalid. Received: ", tag));
      }
      case  LAYOUT_PAGEAPPBAR: {
        if ("layout/page_app_bar_0".equals(tag)) {
          return new PageAppBarBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for page_app_bar is invalid. Received: ", tag));
      }
      // Builds ProfileEditBinding for profile_edit, number 124. activity_profile_edit and
      // activity_edit_profile are resolved in the first switch with other classes.
      case  LAYOUT_PROFILEEDIT: {
        if ("layout/profile_edit_0".equals(tag)) {
          return new ProfileEditBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for profile_edit is invalid. Received: ", tag));
      }
      // profile_edit_camera_options_dialog has its own literal. A tag of "layout/profile_edit_0"
      // does not satisfy it, because equals is not a prefix match.
      case  LAYOUT_PROFILEEDITCAMERAOPTIONSDIALOG: {
        if ("layout/profile_edit_camera_options_dialog_0".equals(tag)) {
          return new ProfileEditCameraOptionsDialogBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for profile_edit_camera_options_dialog is invalid. Received: ", tag));
      }
      case  LAYOUT_PROFILEVIEWADDRESS: {
        if ("layout/profile_view_address_0".equals(tag)) {
          return new ProfileViewAddressBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for profile_view_address is invalid. Received: ", tag));
      }
      case  LAYOUT_PROFILEVIEWDESCRIPTION: {
        if ("layout/profile_view_description_0".equals(tag)) {
          return new ProfileViewDescriptionBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for profile_view_description is invalid. Received: ", tag));
      }
      case  LAYOUT_PROFILEVIEWEMAIL: {
        if ("layout/profile_view_email_0".equals(tag)) {
          return new ProfileViewEmailBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for profile_view_email is invalid. Received: ", tag));
      }
      case  LAYOUT_PROFILEVIEWPHONE: {
        if ("layout/profile_view_phone_0".equals(tag)) {
          return new ProfileViewPhoneBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for profile_view_phone is invalid. Received: ", tag));
      }
      case  LAYOUT_PROFILEVIEWSKILLS: {
        if ("layout/profile_view_skills_0".equals(tag)) {
          return new ProfileViewSkillsBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for profile_view_skills is invalid. Received: ", tag));
      }
      case  LAYOUT_PROFILEVIEWSOCIALLINKS: {
        if ("layout/profile_view_social_links_0".equals(tag)) {
          return new ProfileViewSocialLinksBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for profile_view_social_links is invalid. Received: ", tag));
      }
      case  LAYOUT_PROGRESSDIALOG: {
        if ("layout/progress_dialog_0".equals(tag)) {
          return new ProgressDialogBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for progress_dialog is invalid. Received: ", tag));
      }
      case  LAYOUT_SECTIONEMBEDDED: {
        if ("layout/section_embedded_0".equals(tag)) {
          return new SectionEmbeddedBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for section_embedded is invalid. Received: ", tag));
      }
      case  LAYOUT_SECTIONTESTIMONIALITEM: {
        if ("layout/section_testimonial_item_0".equals(tag)) {
          return new SectionTestimonialItemBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for section_testimonial_item is invalid. Received: ", tag));
      }
      case  LAYOUT_SESSIONDRAWERHEADER: {
        if ("layout/session_drawer_header_0".equals(tag)) {
          return new SessionDrawerHeaderBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for session_drawer_header is invalid. Received: ", tag));
      }
      case  LAYOUT_SOCIALPROFILEEDITTEXT: {
        if ("layout/social_profile_edit_text_0".equals(tag)) {
          return new SocialProfileEditTextBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for social_profile_edit_text is invalid. Received: ", tag));
      }
      case  LAYOUT_SOCIALPROFILESPINNERDROPDOWN: {
        if ("layout/social_profile_spinner_drop_down_0".equals(tag)) {
          return new SocialProfileSpinnerDropDownBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for social_profile_spinner_drop_down is invalid. Received: ", tag));
      }
      case  LAYOUT_SOCIALPROFILESPINNERSELECTEDITEM: {
        if ("layout/social_profile_spinner_selected_item_0".equals(tag)) {
          return new SocialProfileSpinnerSelectedItemBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for social_profile_spinner_selected_item is invalid. Received: ", tag));
      }
      // The layout is named textview, so the required tag is "layout/textview_0" and the binding
      // built is TextviewBinding.
      case  LAYOUT_TEXTVIEW: {
        if ("layout/textview_0".equals(tag)) {
          return new TextviewBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for textview is invalid. Received: ", tag));
      }
      case  LAYOUT_TICKETPLANITEM: {
        if ("layout/ticket_plan_item_0".equals(tag)) {
          return new TicketPlanItemBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for ticket_plan_item is invalid. Received: ", tag));
      }
      // The last case, number 141, the highest value in the table. Adding a layout after it would
      // give 142, still in the band sent here, but it would need both a table entry and a case.
      case  LAYOUT_WIDGETIMAGEWITHTEXTCAROUSEL: {
        if ("layout/widget_image_with_text_carousel_0".equals(tag)) {
          return new WidgetImageWithTextCarouselBinding(component, view);
        }
        throw new IllegalArgumentException(MessageFormatter.format("The tag for widget_image_with_text_carousel is invalid. Received: ", tag));
      }
      // Numbers outside 101 to 141 end here and yield null without checking the tag. That includes
      // 1 to 100, which getDataBinder never forwards, and R.layout ids passed directly by mistake.
      default:
        return null;
    }
  }
}
