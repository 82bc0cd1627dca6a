package com.zoho.showtime.viewer.util.common;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.Base64;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zoho.showtime.viewer.R;
import com.zoho.showtime.viewer.model.Audience;
import com.zoho.showtime.viewer.model.AudiencePresenterInfo;
import com.zoho.showtime.viewer.model.ErrorResponse;
import com.zoho.showtime.viewer.model.Presenter;
import com.zoho.showtime.viewer.model.RunningTalk;
import com.zoho.showtime.viewer.model.TalkDetails;
import com.zoho.showtime.viewer.model.broadcast.BroadcastSettings;
import com.zoho.showtime.viewer.model.pex.Data;
import com.zoho.showtime.viewer.model.poll.AllPollsResponse;
import com.zoho.showtime.viewer.model.poll.ConductedPollsResponse;
import com.zoho.showtime.viewer.model.poll.Poll;
import com.zoho.showtime.viewer.model.poll.PollResult;
import com.zoho.showtime.viewer.model.poll.PollResults;
import com.zoho.showtime.viewer.model.poll.PollRuntimeDetail;
import com.zoho.showtime.viewer.model.slideinfo.SlideKey;
import com.zoho.showtime.viewer.model.thanks.ThankYouResponse;
import com.zoho.showtime.viewer.model.userinfo.SessionDetailsResponse;
import com.zoho.showtime.viewer.model.userinfo.SessionMember;
import com.zoho.showtime.viewer.pex.PEXUtility;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.api.OAuthLoginUtil;
import com.zoho.showtime.viewer.util.api.VmServer;
import com.zoho.showtime.viewer.util.alarm.AlarmReceiver;
import com.zoho.showtime.viewer.util.alarm.AlarmUtils;
import com.zoho.showtime.viewer.util.service.ProfilePicLoader;

import unnamed.SessionCleaner;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * The viewer's shared state and helpers. State that outlives the process is kept in the
 * SharedPreferences "view_mote_prefs"; user and presenter details go through EncryptedPreferences.
 * <p>
 * Server setting: the stored server choice (key "zohoServerId", a VmServer ordinal, default
 * ZOHO) picks the group of base URLs in APIUtility.initServer. When the key "vmServerUrl" holds a
 * base URL (e.g. "http://127.0.0.1:8080"), every assign*Urls method uses it for all five bases.
 */
public enum ViewMoteUtil {

    INSTANCE;

    public static final String TAG = ViewMoteUtil.class.getSimpleName();
    public static final String PREF_NAME = "view_mote_prefs";

    public static final String PREF_SERVER_ID = "zohoServerId";
    public static final String PREF_SERVER_URL = "vmServerUrl";
    private static final String PREF_AUTH_TOKEN = "authToken";
    private static final String PREF_AGENT_TICKET = "agentTicket";
    private static final String PREF_ANONYMOUS_USER_ID = "anonymousUserId";
    private static final String PREF_AUDIENCE_ID = "audienceId";
    private static final String PREF_AUDIENCE_TALK_MAPPING_ID = "audienceTalkMappingId";
    private static final String PREF_GUEST_NAME = "guestName";
    private static final String PREF_PEX_SESSION_ID = "pexSessionId";
    private static final String PREF_PEX_WMS_ID = "pexWmsId";
    private static final String PREF_COLLABORATION_ID = "collaborationId";
    private static final String PREF_PRESENTER_ID = "presenterId";
    private static final String PREF_PRESENTER_THANKS = "presenterThanks";
    private static final String PREF_RESOURCE_ID = "presentationResourceId";
    private static final String PREF_TALK_ID = "talkId";
    private static final String PREF_ZAID = "zaid";
    private static final String PREF_PREVIOUS_EVENT_ID = "previousEventId";
    private static final String PREF_PREVIOUS_TALK_ID = "previousTalkId";
    private static final String PREF_SHORTENED_URL = "shortenedUrl";
    private static final String PREF_DOMAIN = "vmDomain";
    private static final String PREF_DOMAIN_SELECTED = "vmDomainSelected";
    private static final String PREF_LOGGED_IN_DCL_BD = "loggedInDclBd";
    private static final String PREF_THEME = "vmTheme";
    private static final String PREF_PERM_THEME = "vmPermTheme";
    private static final String PREF_AUTO_THEME = "autoThemeChange";
    private static final String PREF_TIME_ZONE = "prefTimeZone";
    private static final String PREF_GROUP_CHAT_CREATED = "isGroupChatCreated";
    private static final String PREF_ANNON_DETAILS_CHANGED = "annonUserDetailsChanged";
    private static final String PREF_REGISTERED_TALK = "registeredTalk";
    private static final String PREF_HELP_SCREEN_SHOWN = "helpScreenShown";
    private static final String PREF_SORT_BY_TIME = "sortByTime";
    private static final String PREF_FIRST_TIME = "firstTime_";
    private static final String PREF_MIGRATION_SUCCESS = "instantAppPrefMigrationSuccess";

    public static final String[] OPENTOK_PERMISSIONS_REQUIRED = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    public static final String[] OPENTOK_MIC_PERMISSIONS_REQUIRED = {Manifest.permission.RECORD_AUDIO};
    public static final String[] CONTACTS_PERMISSIONS_REQUIRED = {Manifest.permission.READ_CONTACTS};
    public static final String[] LOCATION_PERMISSIONS_REQUIRED = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] STORAGE_PERMISSIONS_REQUIRED = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] ALL_PERMISSIONS_REQUIRED = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] ALL_PERMISSIONS_REQUIRED_CURRENTLY = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String viewerUserAgent = "ShowTimeViewer/9.0.1 (Android " + Build.VERSION.RELEASE + ")";

    public enum PollType {
        MULTIPLE_CHOICE, STAR_RATING, TEXT_BOX
    }

    // Talk state kept in memory for the running process.
    public static boolean batteryLow;
    public static boolean freshQuestionsLoaded;
    public static boolean usePex = true;
    public static boolean authenticationValid = true;
    public static int callState;
    public static RunningTalk currentRunningTalk;
    public static BroadcastSettings broadcastSettingsData;
    public static JsonObject fullMinimalistResponse;
    public static Object showInfoObj;
    public static Object showFullInfoObj;
    public static LruCache<String, Object> mMemoryCache;

    private static boolean minimalistData;
    private static boolean broadcastTalk;
    private static boolean loadingFromLink;
    private static boolean updateAlertShown;
    private static boolean locationSettingsEnabled;
    private static long serverTimeOffset;
    private static List<String> latestFeatureList;
    private static AllPollsResponse allPollsResponse = new AllPollsResponse();
    private static ConductedPollsResponse conductedPollResponse = new ConductedPollsResponse();
    private static PollResults myPollResponses = new PollResults();
    private static final List<PollResult> audiencePollResults = new ArrayList<>();
    private static final Pattern EMAIL_PATTERN = Pattern.compile("^[A-Za-z0-9._%+'-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern USER_NAME_PATTERN = Pattern.compile("^[\\p{L}\\p{N} ._'-]+$");
    private static final Pattern ALPHA_NUMERIC_PATTERN = Pattern.compile("^[A-Za-z0-9]*$");

    // ---------------------------------------------------------------- preferences

    private static SharedPreferences prefs() {
        return ViewMoteApplication.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private static String getString(String key) {
        return prefs().getString(key, "");
    }

    private static void putString(String key, String value) {
        prefs().edit().putString(key, value == null ? "" : value).apply();
    }

    private static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void savePreference(String key, String value) {
        putString(key, value);
    }

    // ---------------------------------------------------------------- server

    public static int getZohoServerId() {
        return prefs().getInt(PREF_SERVER_ID, VmServer.getDefaultServerId().ordinal());
    }

    public static void saveZohoServerId(VmServer server) {
        prefs().edit().putInt(PREF_SERVER_ID, server.ordinal()).commit();
    }

    /**
     * A server change drops the ids and cached prefixes that belong to the old server.
     */
    public static void resetServer() {
        clearData();
        putString(PREF_ANONYMOUS_USER_ID, "");
        APIUtility.INSTANCE.resetVersionPrefix();
    }

    private static void assignUrls(String showtime, String accounts, String contacts, String jproxy, String shortened) {
        String serverUrl = getString(PREF_SERVER_URL);
        if (serverUrl.length() > 0) {
            showtime = accounts = contacts = jproxy = serverUrl;
            shortened = serverUrl + "/";
        }
        if (showtime != null) {
            APIUtility.showtimeServerUrl = showtime;
        }
        APIUtility.accountsServerUrl = accounts;
        APIUtility.contactsServerUrl = contacts;
        APIUtility.jproxyServerUrl = jproxy;
        APIUtility.shortenedServerUrl = shortened;
    }

    public static void assignLiveUrls() {
        assignUrls(APIUtility.SERVER_URL_SHOWTIME_ZOHO, APIUtility.SERVER_URL_ACCOUNTS_ZOHO, APIUtility.SERVER_URL_CONTACTS_ZOHO,
                APIUtility.SERVER_URL_JPROXY_ZOHO, APIUtility.SERVER_URL_SHORTENED_URL_ZOHO);
    }

    public static void assignPreLiveUrls() {
        assignUrls(APIUtility.SERVER_URL_PRE_SHOWTIME_ZOHO_API, APIUtility.SERVER_URL_PRE_ACCOUNTS_ZOHO, APIUtility.SERVER_URL_PRE_CONTACTS_ZOHO,
                APIUtility.SERVER_URL_PRE_JPROXY_ZOHO, APIUtility.SERVER_URL_SHORTENED_URL_ZOHO);
    }

    public static void assignCsezUrls() {
        assignUrls(null, APIUtility.SERVER_URL_ACCOUNTS_CSEZ, APIUtility.SERVER_URL_CONTACTS_CSEZ,
                APIUtility.SERVER_URL_JPROXY_CSEZ, APIUtility.SERVER_URL_SHORTENED_URL_CSEZ);
    }

    public static void assignLocalUrls() {
        assignUrls(null, APIUtility.SERVER_URL_ACCOUNTS_LZOHO, APIUtility.SERVER_URL_CONTACTS_LZOHO,
                APIUtility.SERVER_URL_JPROXY_LZOHO, APIUtility.SERVER_URL_SHORTENED_URL_LZOHO);
    }

    /**
     * The data-centre values default to the selected domain, without a prefix.
     */
    public static void assignDcl() {
        if (getString(APIUtility.DCL_BD).length() == 0) {
            putString(APIUtility.DCL_BD, getVmDomainSelected().toString());
        }
    }

    public static String getDclBd() {
        return getString(APIUtility.DCL_BD);
    }

    public static void saveDclBd(Context context, String dclBd) {
        putString(APIUtility.DCL_BD, dclBd);
    }

    public static String getLoggedInDclBd() {
        return getString(PREF_LOGGED_IN_DCL_BD);
    }

    public static void saveLoggedInDclBd(Context context, String dclBd) {
        putString(PREF_LOGGED_IN_DCL_BD, dclBd);
    }

    public static String getDclPfx() {
        return getString(APIUtility.DCL_PFX);
    }

    public static void saveDclPfx(Context context, String dclPfx) {
        putString(APIUtility.DCL_PFX, dclPfx);
    }

    public static boolean isPfx() {
        return isEnabled(getString(APIUtility.IS_PFX));
    }

    public static void saveIsPfx(Context context, String isPfx) {
        putString(APIUtility.IS_PFX, isPfx);
    }

    public static APIUtility.Domain getVmDomainSelected() {
        return APIUtility.Domain.withValue(prefs().getString(PREF_DOMAIN_SELECTED, APIUtility.Domain.ZOHO_COM.toString()));
    }

    public static void saveVmDomainSelected(APIUtility.Domain domain) {
        putString(PREF_DOMAIN_SELECTED, domain.toString());
    }

    public static void saveVmDomain(String domainUrl) {
        putString(PREF_DOMAIN, domainUrl);
    }

    public static String getShortenedUrl() {
        return getString(PREF_SHORTENED_URL);
    }

    public static void saveShortenedUrl(String url) {
        putString(PREF_SHORTENED_URL, url);
    }

    // ---------------------------------------------------------------- ids and session

    public static String getAuthToken() {
        return getString(PREF_AUTH_TOKEN);
    }

    public static void saveAuthToken(Context context, String authToken, String agentTicket) {
        prefs().edit().putString(PREF_AUTH_TOKEN, authToken).putString(PREF_AGENT_TICKET, agentTicket).apply();
    }

    public static String getAgentTicket() {
        return getString(PREF_AGENT_TICKET);
    }

    public static String getAnonymousUserId() {
        return getString(PREF_ANONYMOUS_USER_ID);
    }

    public static void saveAnonymousUserId(String anonymousUserId) {
        putString(PREF_ANONYMOUS_USER_ID, anonymousUserId);
    }

    /**
     * The signed-in user's zuid when the session needs sign-in, else the anonymous id.
     */
    public static String getSessionPreferredUserId() {
        if (OAuthLoginUtil.INSTANCE.getLoginRequired() && getUserZuid().length() > 0) {
            return getUserZuid();
        }
        return getAnonymousUserId();
    }

    public static String getAudienceId() {
        return getString(PREF_AUDIENCE_ID);
    }

    public static void saveAudienceId(String audienceId) {
        putString(PREF_AUDIENCE_ID, audienceId);
    }

    public static String getAudienceTalkMappingId() {
        return getString(PREF_AUDIENCE_TALK_MAPPING_ID);
    }

    public static void saveAudienceInfo(Audience audience) {
        if (audience == null) {
            return;
        }
        prefs().edit().putString(PREF_AUDIENCE_TALK_MAPPING_ID, audience.audienceTalkMappingId == null ? "" : audience.audienceTalkMappingId)
                .putString(PREF_GUEST_NAME, audience.guestName == null ? "" : audience.guestName).apply();
    }

    public static String getGuestName() {
        String guestName = getString(PREF_GUEST_NAME);
        return guestName.length() > 0 ? guestName : ViewMoteApplication.getContext().getString(R.string.guest_name);
    }

    public static String getPexSessionId() {
        return getString(PREF_PEX_SESSION_ID);
    }

    public static String getPexWmsId() {
        return getString(PREF_PEX_WMS_ID);
    }

    public static void saveWmsAndPexSessionId(String wmsId, String pexSessionId) {
        prefs().edit().putString(PREF_PEX_WMS_ID, wmsId).putString(PREF_PEX_SESSION_ID, pexSessionId).apply();
    }

    public static String getCollaborationId() {
        return getString(PREF_COLLABORATION_ID);
    }

    public static void saveCollaborationAndWmsId(Context context, String collaborationId, String presenterId, String presenterName, String talkId) {
        prefs().edit().putString(PREF_COLLABORATION_ID, collaborationId).putString(PREF_PRESENTER_ID, presenterId)
                .putString(PREF_TALK_ID, talkId).apply();
        EncryptedPreferences.INSTANCE.savePresenterName(presenterName);
        loadPresenterThanks(talkId);
    }

    public static void clearCollaborationAndWmsId() {
        prefs().edit().remove(PREF_COLLABORATION_ID).remove(PREF_PEX_WMS_ID).apply();
    }

    public static void savePresentationResourceId(Context context, String resourceId) {
        putString(PREF_RESOURCE_ID, resourceId);
    }

    public static void saveTalkId(String talkId) {
        putString(PREF_TALK_ID, talkId);
    }

    public static String getPrefZaid() {
        return getString(PREF_ZAID);
    }

    public static String getPresentationPrefZaid() {
        return getPrefZaid();
    }

    public static void savePrefZaid(String zaid) {
        putString(PREF_ZAID, zaid);
        APIUtility.INSTANCE.resetVersionPrefix();
    }

    public static String getPreviousEventId() {
        return getString(PREF_PREVIOUS_EVENT_ID);
    }

    public static void savePreviousEventId(String eventId) {
        putString(PREF_PREVIOUS_EVENT_ID, eventId);
    }

    public static String getPreviousTalkId() {
        return getString(PREF_PREVIOUS_TALK_ID);
    }

    public static void savePreviousTalkId(String talkId) {
        putString(PREF_PREVIOUS_TALK_ID, talkId);
    }

    public static void clearPreviousEventAndTalkId() {
        prefs().edit().remove(PREF_PREVIOUS_EVENT_ID).remove(PREF_PREVIOUS_TALK_ID).apply();
    }

    public static boolean isAuthenticationValid() {
        return authenticationValid;
    }

    public static void setAuthenticationValid(boolean valid) {
        authenticationValid = valid;
    }

    public static void saveIsGroupChatCreated(boolean created) {
        putBoolean(PREF_GROUP_CHAT_CREATED, created);
    }

    public static boolean isInstantAppPrefMigrationSuccess() {
        return prefs().getBoolean(PREF_MIGRATION_SUCCESS, false);
    }

    public static void setInstantAppPrefMigrationSuccess(boolean success) {
        putBoolean(PREF_MIGRATION_SUCCESS, success);
    }

    // ---------------------------------------------------------------- user details

    public static String getVmUserName() {
        return EncryptedPreferences.INSTANCE.getVmUserName();
    }

    public static void saveVmUserName(String userName) {
        EncryptedPreferences.INSTANCE.saveVmUserName(userName);
    }

    public static String getVmUserLastName() {
        return EncryptedPreferences.INSTANCE.getVmUserLastName();
    }

    public static void saveVmUserLastName(String userLastName) {
        EncryptedPreferences.INSTANCE.saveVmUserLastName(userLastName);
    }

    public static String getVmUserNameWithPresenter() {
        return EncryptedPreferences.INSTANCE.getVmUserNameWithPresenter();
    }

    public static String getUserEmailId() {
        return EncryptedPreferences.INSTANCE.getUserEmailId();
    }

    public static void saveUserEmailId(String emailId) {
        EncryptedPreferences.INSTANCE.saveUserEmailId(emailId);
    }

    public static String getUserEmailWithPresenter() {
        return EncryptedPreferences.INSTANCE.getUserEmailWithPresenter();
    }

    public static String getUserZuid() {
        return EncryptedPreferences.INSTANCE.getUserZuid();
    }

    public static void saveUserZuid(String zuid) {
        EncryptedPreferences.INSTANCE.saveUserZuid(zuid);
    }

    public static String getUserProfilePic() {
        return EncryptedPreferences.INSTANCE.getUserProfilePic();
    }

    public static void saveUserProfilePic(String profilePic) {
        EncryptedPreferences.INSTANCE.saveUserProfilePic(profilePic);
    }

    public static void clearUserProfilePic() {
        EncryptedPreferences.INSTANCE.remove(EncryptedPreferences.USER_PROFILE_PIC);
    }

    public static String getPresenterName() {
        return EncryptedPreferences.INSTANCE.getPresenterName();
    }

    public static String getPresenterProfilePic() {
        return EncryptedPreferences.INSTANCE.getPresenterProfilePic();
    }

    public static String getPresenterId() {
        return getString(PREF_PRESENTER_ID);
    }

    public static String getPresenterThanks() {
        return getString(PREF_PRESENTER_THANKS);
    }

    /** Keeps the talk's thank-you message, fetched off the main thread, for the thank-you page. */
    private static void loadPresenterThanks(String talkId) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            ThankYouResponse response = APIUtility.INSTANCE.getPresenterThanksText(talkId);
            if (response != null && response.thankYouMessage != null && response.thankYouMessage.message != null) {
                putString(PREF_PRESENTER_THANKS, response.thankYouMessage.message);
            }
        });
    }

    public static void clearPresenterDetails() {
        prefs().edit().remove(PREF_PRESENTER_ID).remove(PREF_PRESENTER_THANKS).apply();
        EncryptedPreferences.INSTANCE.remove(EncryptedPreferences.PRESENTER_NAME, EncryptedPreferences.PRESENTER_PROFILE_PIC);
    }

    /**
     * Keeps the names the user gave this presenter, so a later change can be told apart.
     */
    public static void annonUserDetailsChanged(boolean changed) {
        putBoolean(PREF_ANNON_DETAILS_CHANGED, changed);
        if (!changed) {
            EncryptedPreferences.INSTANCE.saveVmUserNameWithPresenter(getVmUserName());
            EncryptedPreferences.INSTANCE.saveUserEmailWithPresenter(getUserEmailId());
        }
    }

    public static boolean isAnnonUserDetailsChanged() {
        return prefs().getBoolean(PREF_ANNON_DETAILS_CHANGED, false);
    }

    /**
     * Keeps the presenter and the viewer's own audience entry of the talk being joined.
     */
    public static void saveTalkConnectionDetails(Context context, AudiencePresenterInfo info) {
        if (info == null) {
            return;
        }
        if (info.presenters != null && !info.presenters.isEmpty()) {
            Presenter presenter = info.presenters.get(0);
            putString(PREF_PRESENTER_ID, presenter.getZuid());
            EncryptedPreferences.INSTANCE.savePresenterName(presenter.getName());
        }
        if (info.getTalk() != null && !info.getTalk().isEmpty()) {
            loadPresenterThanks(info.getTalk().get(0).getTalkId());
        }
        if (info.audiences != null && !info.audiences.isEmpty()) {
            saveAudienceInfo(info.audiences.get(0));
        }
    }

    public static void clearPreferencesOnLoggedOut(Context context) {
        prefs().edit().remove(PREF_AUTH_TOKEN).remove(PREF_AGENT_TICKET).remove(PREF_LOGGED_IN_DCL_BD).apply();
        EncryptedPreferences.INSTANCE.remove(EncryptedPreferences.USER_NAME, EncryptedPreferences.USER_LAST_NAME,
                EncryptedPreferences.USER_EMAIL_ID, EncryptedPreferences.USER_ZUID, EncryptedPreferences.USER_PROFILE_PIC);
        clearData();
    }

    // ---------------------------------------------------------------- registered talks

    public static boolean isRegisteredTalk() {
        return prefs().getBoolean(PREF_REGISTERED_TALK, false);
    }

    /**
     * Records whether the current talk is one the user registered for, stores the session details
     * and returns them as JSON.
     */
    public static String saveRegisteredTalk(SessionDetailsResponse response, boolean registered) {
        putBoolean(PREF_REGISTERED_TALK, registered);
        String json = new Gson().toJson(response);
        response.setRegistrationResponse(json);
        SessionCleaner.saveSessionDetails(response, false);
        return json;
    }

    public static void saveUnregisteredTalk(SessionDetailsResponse response, String zaid, String talkId, String joinKey) {
        response.setZaid(zaid);
        response.setValidData(true);
        saveTalkId(talkId);
        saveRegisteredTalk(response, false);
    }

    public static void saveRegisteredTalkDetailsResponse(SessionMember sessionMember, String zaid, String sessionId) {
        putBoolean(PREF_REGISTERED_TALK, true);
        savePrefZaid(zaid);
        if (sessionMember != null) {
            saveAudienceId(sessionMember.sessionMemberId);
        }
    }

    /** Posts the "talk started" notification of another registered session. */
    public static void notifyRegisteredTalkStarted(Data data) {
        if (data != null && data.session != null) {
            Intent intent = new Intent().putExtra(AlarmUtils.SESSION_ID_INTENT, data.session.sessionId);
            new AlarmReceiver().onReceive(ViewMoteApplication.getContext(), intent);
        }
    }

    // ---------------------------------------------------------------- talk state

    /**
     * Joins the collaboration of a running talk (status 3) once the push connection is up.
     */
    public static void joinCollaboration(int talkStatus) {
        if (talkStatus == 3) {
            PEXUtility.getInstance().joinPex(getCollaborationId(), getPexWmsId());
        }
    }

    public static void resetTimer(long serverTime) {
        serverTimeOffset = serverTime > 0 ? serverTime - System.currentTimeMillis() : 0;
    }

    public static long getCurrentServerTime() {
        return System.currentTimeMillis() + serverTimeOffset;
    }

    public static void setIsBroadcastTalk(boolean isBroadcast) {
        broadcastTalk = isBroadcast;
    }

    public static boolean isBroadcastTalk() {
        return broadcastTalk;
    }

    public static void setMinimalistData(boolean minimalist) {
        minimalistData = minimalist;
    }

    public static boolean isMinimalistData() {
        return minimalistData;
    }

    public static boolean isLoadingFromLink() {
        return loadingFromLink;
    }

    public static void setLoadingFromLink(boolean fromLink) {
        loadingFromLink = fromLink;
    }

    public static boolean isUpdateAlertShown() {
        return updateAlertShown;
    }

    public static void setUpdateAlertShown(boolean shown) {
        updateAlertShown = shown;
    }

    public static List<String> getLatestFeatureList() {
        return latestFeatureList;
    }

    public static void setLatestFeatureList(List<String> featureList) {
        latestFeatureList = featureList;
    }

    public static boolean getHelpScreenShown() {
        return prefs().getBoolean(PREF_HELP_SCREEN_SHOWN, false);
    }

    public static void setHelpScreenShown(boolean shown) {
        putBoolean(PREF_HELP_SCREEN_SHOWN, shown);
    }

    public static boolean isSortByTimeEnabled() {
        return prefs().getBoolean(PREF_SORT_BY_TIME, false);
    }

    public static void setSortByTimeEnabled(boolean enabled) {
        putBoolean(PREF_SORT_BY_TIME, enabled);
    }

    public static boolean isFirstTime(String permission) {
        return prefs().getBoolean(PREF_FIRST_TIME + permission, true);
    }

    public static void setFirstTime(String permission, boolean firstTime) {
        putBoolean(PREF_FIRST_TIME + permission, firstTime);
    }

    public static String getPrefTimeZone() {
        return prefs().getString(PREF_TIME_ZONE, TimeZone.getDefault().getID());
    }

    public static void savePrefTimeZone(String timeZone) {
        putString(PREF_TIME_ZONE, timeZone);
    }

    /** The chat is open to this viewer when the session settings enable it. */
    public static boolean isChatPrivileged() {
        return broadcastSettingsData != null && broadcastSettingsData.sessionSettings != null
                && !broadcastSettingsData.sessionSettings.isEmpty() && broadcastSettingsData.sessionSettings.get(0).isChatEnabled();
    }

    /** Clears what belongs to the talk being viewed. */
    public static void resetTalkData() {
        TalkDetails.INSTANCE.clearData();
        currentRunningTalk = null;
        broadcastSettingsData = null;
        fullMinimalistResponse = null;
        showInfoObj = null;
        showFullInfoObj = null;
        minimalistData = false;
        broadcastTalk = false;
        freshQuestionsLoaded = false;
        allPollsResponse = new AllPollsResponse();
        conductedPollResponse = new ConductedPollsResponse();
        myPollResponses = new PollResults();
        audiencePollResults.clear();
    }

    /** Clears the ids of the current audience and talk. */
    public static void clearData() {
        prefs().edit().remove(PREF_AUDIENCE_ID).remove(PREF_AUDIENCE_TALK_MAPPING_ID).remove(PREF_COLLABORATION_ID)
                .remove(PREF_PEX_WMS_ID).remove(PREF_PEX_SESSION_ID).remove(PREF_TALK_ID).remove(PREF_REGISTERED_TALK)
                .remove(PREF_GROUP_CHAT_CREATED).apply();
        resetTalkData();
    }

    // ---------------------------------------------------------------- polls

    public static AllPollsResponse getAllPollsResponse() {
        return allPollsResponse;
    }

    public static void setAllPollsResponse(AllPollsResponse response) {
        if (response != null) {
            allPollsResponse = response;
        }
    }

    public static ConductedPollsResponse getConductedPollResponse() {
        return conductedPollResponse;
    }

    /** Returns whether the response was taken. */
    public static boolean setConductedPollResponse(ConductedPollsResponse response) {
        if (response == null || response.pollRuntimeDetails == null) {
            return false;
        }
        conductedPollResponse = response;
        return true;
    }

    public static PollResults getMyPollResponses() {
        return myPollResponses;
    }

    public static void setMyPollResponse(PollResults results) {
        if (results != null) {
            if (results.pollResults == null) {
                results.pollResults = new ArrayList<>();
            }
            myPollResponses = results;
        }
    }

    public static PollResult getMyPollResponse(String pollId) {
        if (myPollResponses.pollResults != null) {
            for (PollResult result : myPollResponses.pollResults) {
                if (result.pollId != null && result.pollId.equals(pollId)) {
                    return result;
                }
            }
        }
        return null;
    }

    public static void addMyPollResult(PollResult result) {
        if (myPollResponses.pollResults == null) {
            myPollResponses.pollResults = new ArrayList<>();
        }
        myPollResponses.pollResults.add(result);
    }

    public static void updateMyPollResult(PollResult result) {
        PollResult mine = getMyPollResponse(result.pollId);
        if (mine != null) {
            mine.copy(result);
        } else {
            addMyPollResult(result);
        }
    }

    public static void addAudiencePollResult(PollResult result) {
        if (result == null) {
            return;
        }
        audiencePollResults.remove(result);
        audiencePollResults.add(result);
    }

    public static List<PollResult> addAllAudiencePollResult(String pollId, List<PollResult> results) {
        if (results != null) {
            for (PollResult result : results) {
                addAudiencePollResult(result);
            }
        }
        return getAudiencePollResponseList(pollId);
    }

    public static List<PollResult> getAudiencePollResponseList(String pollId) {
        List<PollResult> results = new ArrayList<>();
        for (PollResult result : audiencePollResults) {
            if (result.pollId != null && result.pollId.equals(pollId)) {
                results.add(result);
            }
        }
        return results;
    }

    public static Poll getPollFromPollId(String pollId) {
        for (Poll poll : allPollsResponse.polls) {
            if (poll.pollId != null && poll.pollId.equals(pollId)) {
                return poll;
            }
        }
        return null;
    }

    /** Conducted polls that are closed, published or already answered. */
    public static List<PollRuntimeDetail> getAnsweredPolls() {
        List<PollRuntimeDetail> polls = new ArrayList<>();
        for (PollRuntimeDetail detail : conductedPollResponse.pollRuntimeDetails) {
            if (detail.actionType != 1 || getMyPollResponse(detail.pollId) != null) {
                polls.add(detail);
            }
        }
        return polls;
    }

    /** Open polls this viewer has not answered. */
    public static List<PollRuntimeDetail> getUnansweredPolls() {
        List<PollRuntimeDetail> polls = new ArrayList<>();
        for (PollRuntimeDetail detail : conductedPollResponse.pollRuntimeDetails) {
            if (detail.actionType == 1 && getMyPollResponse(detail.pollId) == null) {
                polls.add(detail);
            }
        }
        return polls;
    }

    public static boolean isContainsPublishedAndAnswered() {
        for (PollRuntimeDetail detail : getAnsweredPolls()) {
            if (detail.actionType == 2 && !detail.read) {
                return true;
            }
        }
        return false;
    }

    public static void addNewPollToAllPolls(Data data) {
        if (data != null && data.poll != null) {
            allPollsResponse.addPollData(data.poll, data.pollOptions, data.pollSettings);
        }
    }

    public static void updateConductedPollResponse(PollRuntimeDetail detail) {
        if (detail == null) {
            return;
        }
        int index = conductedPollResponse.pollRuntimeDetails.indexOf(detail);
        if (index >= 0) {
            conductedPollResponse.pollRuntimeDetails.get(index).copy(detail);
        } else {
            conductedPollResponse.pollRuntimeDetails.add(detail);
        }
    }

    public static float roundToOnePrecision(float value) {
        return Math.round(value * 10f) / 10f;
    }

    public static String roundToOnePrecisionStr(float value) {
        return String.format(Locale.ENGLISH, "%.1f", roundToOnePrecision(value));
    }

    public static float floorToOnePrecision(float value) {
        return (float) Math.floor(value * 10f) / 10f;
    }

    public static int slidesListIndexSearch(List<SlideKey> slideKeys, String slideId) {
        return slideKeys.indexOf(new SlideKey(slideId));
    }

    // ---------------------------------------------------------------- checks

    /** "true", "1", "yes" or "enabled" (any case) count as enabled. */
    public static boolean isEnabled(String value) {
        if (value == null) {
            return false;
        }
        String v = value.trim().toLowerCase(Locale.ENGLISH);
        return v.equals("true") || v.equals("1") || v.equals("yes") || v.equals("enabled") || v.contains("\"result\":\"true\"")
                || v.contains("result=true");
    }

    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isAlphaNumeric(String text) {
        return text != null && ALPHA_NUMERIC_PATTERN.matcher(text).matches();
    }

    public static boolean validateEmail(String email) {
        return email != null && EMAIL_PATTERN.matcher(email.trim()).matches();
    }

    public static boolean validateUserName(String userName) {
        return userName != null && userName.trim().length() > 0 && USER_NAME_PATTERN.matcher(userName.trim()).matches();
    }

    /** True when the name starts with a character a name may not start with. */
    public static boolean validateUserNameNotStartPattern(String userName) {
        return userName != null && userName.length() > 0 && !Character.isLetterOrDigit(userName.charAt(0));
    }

    public static String removeUnwantedCharacters(String text) {
        return removeUnwantedCharactersWith(text, "");
    }

    public static String removeUnwantedCharactersWith(String text, String replacement) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("[<>\"\\\\\\n\\r\\t]", replacement).trim();
    }

    /** Sign-in through the vendor's separate OneAuth app; this build signs in with the SDK only. */
    public static boolean isOneAuthApplicable() {
        return false;
    }

    public static boolean isApiSupported(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }

    public static String getStackTrace() {
        StringWriter writer = new StringWriter();
        new Throwable().printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    public static <T> T getObjectFromJson(Class<T> cls, String json) {
        return APIUtility.parseResponseWithGson(json, cls);
    }

    public static void handleErrorResponse(Activity activity, Object errorResponse) {
        String message = errorResponse instanceof ErrorResponse && ((ErrorResponse) errorResponse).error != null
                ? ((ErrorResponse) errorResponse).error.message : null;
        VmToast.makeText(activity, message != null ? message : activity.getString(R.string.something_went_wrong), VmToast.LENGTH_SHORT).show();
    }

    // ---------------------------------------------------------------- network and device

    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) ViewMoteApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected() {
        ConnectivityManager manager = (ConnectivityManager) ViewMoteApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static String getNetworkName() {
        if (isWifiConnected()) {
            WifiManager wifiManager = (WifiManager) ViewMoteApplication.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
            if (wifiInfo != null && wifiInfo.getSSID() != null) {
                return wifiInfo.getSSID().replace("\"", "");
            }
        }
        ConnectivityManager manager = (ConnectivityManager) ViewMoteApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null ? info.getTypeName() : "";
    }

    public static boolean isLocationProviderEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static void setLocationSettingsEnabled(boolean enabled) {
        locationSettingsEnabled = enabled;
    }

    public static void determineBatteryLevel(Context context) {
        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        if (batteryManager != null) {
            batteryLow = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) <= 15;
        }
    }

    public static void vibrate(Context context, long millis) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(millis);
        }
    }

    public static void setBrightness(Activity activity, boolean full) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = full ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(params);
    }

    public static void copyContent(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }

    public static void sendFeedback(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }

    public static void showPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showPermissionSettings(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }

    /** A browser that can open the url, for the custom-tab flow. */
    public static String getPackageNameToUse(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return info != null && info.activityInfo != null ? info.activityInfo.packageName : null;
    }

    // ---------------------------------------------------------------- cookies

    /** Hands the viewer's ids to the presentation pages as cookies. */
    public static void setCookieManager(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String url = APIUtility.showtimeServerUrl;
        cookieManager.setCookie(url, APIUtility.USER_ID_EQUALS + getSessionPreferredUserId());
        cookieManager.setCookie(url, APIUtility.SESSION_ID_EQUALS + getPexSessionId());
        cookieManager.setCookie(url, APIUtility.AUDIENCE_ID_EQUALS + getAudienceTalkMappingId());
    }

    public static void initializeCookies(Context context, WebView webView) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        setCookieManager(context);
    }

    // ---------------------------------------------------------------- notifications

    public static int getNotifIcon() {
        return R.drawable.ic_notification_small;
    }

    public static void cancelNotification() {
        NotificationManager manager = (NotificationManager) ViewMoteApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }

    public static void cancelViewerNotification(Context context) {
        cancelNotification();
    }

    public static PendingIntent launchApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent();
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static int getResource(String name, String type) {
        Context context = ViewMoteApplication.getContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    // ---------------------------------------------------------------- time

    public static String getDateFormat(String pattern, long time) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone(getPrefTimeZone()));
        return format.format(new Date(time));
    }

    public static String getFormattedTime(long time) {
        return getDateFormat("hh:mm a", time);
    }

    public static String showTalkTime(long startTime, long endTime, String separator, Context context) {
        String start = getDateFormat("dd MMM yyyy, hh:mm a", startTime);
        return endTime > 0 ? start + (separator != null ? separator : " - ") + getDateFormat("hh:mm a", endTime) : start;
    }

    private static Calendar calendarOf(Date date) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(getPrefTimeZone()));
        calendar.setTime(date);
        return calendar;
    }

    public static boolean isBothToday(Date today, Date date) {
        Calendar a = calendarOf(today);
        Calendar b = calendarOf(date);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isBothTomorrow(Date today, Date date) {
        Calendar tomorrow = calendarOf(today);
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        return isBothToday(tomorrow.getTime(), date);
    }

    /** The time between the two instants as [h:]mm:ss. */
    public static String getTimerText(long fromTime, long toTime) {
        long seconds = Math.abs(toTime - fromTime) / 1000;
        long hours = seconds / 3600;
        return hours > 0 ? String.format(Locale.ENGLISH, "%d:%02d:%02d", hours, (seconds / 60) % 60, seconds % 60)
                : String.format(Locale.ENGLISH, "%02d:%02d", (seconds / 60) % 60, seconds % 60);
    }

    public static void setTimer(long startTime, long currentTime, TextView timerText, int talkStatus, boolean elapsed) {
        if (timerText != null) {
            timerText.setText(getTimerText(startTime, currentTime));
        }
    }

    /** Shows the count-down to startTime; once it is reached, onTimeUp runs. */
    public static void setTimer(long startTime, long currentTime, View timerView, TextView dayNumber, TextView dayText,
                                TextView hourNumber, TextView hourText, TextView minuteNumber, TextView minuteText,
                                TextView secondNumber, TextView secondText, int talkStatus, Context context, Runnable onTimeUp) {
        long seconds = (startTime - currentTime) / 1000;
        if (seconds <= 0) {
            if (onTimeUp != null) {
                onTimeUp.run();
            }
            return;
        }
        timerView.setVisibility(View.VISIBLE);
        dayNumber.setText(String.valueOf(seconds / 86400));
        hourNumber.setText(String.valueOf((seconds / 3600) % 24));
        minuteNumber.setText(String.valueOf((seconds / 60) % 60));
        secondNumber.setText(String.valueOf(seconds % 60));
    }

    // ---------------------------------------------------------------- UI

    public static Typeface getTypeFace(Context context) {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }

    public static Typeface getRegularTypeFace(Context context) {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }

    public static Typeface getBoldTypeFace(Context context) {
        return Typeface.create("sans-serif", Typeface.BOLD);
    }

    public static Typeface getSemiBoldTypeFace(Context context) {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    public static Typeface getLightTypeFace(Context context) {
        return Typeface.create("sans-serif-light", Typeface.NORMAL);
    }

    public static int getPixelValFromDp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static void setAutoSizeTextTypeWithDefaults(TextView textView, int autoSizeType) {
        if (textView != null) {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, autoSizeType);
        }
    }

    public static void setMarginTop(View view, int dp) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = getPixelValFromDp(view.getContext(), dp);
        view.setLayoutParams(params);
    }

    public static void setPaddingBottom(View view, int dp) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), getPixelValFromDp(view.getContext(), dp));
    }

    public static CharSequence getActionBarTitleWithCustomFont(Context context, String title, Typeface typeface) {
        SpannableString text = new SpannableString(title == null ? "" : title);
        text.setSpan(new TypefaceSpan(typeface), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public static CharSequence getActionBarTitleWithCustomFont(Context context, String title) {
        return getActionBarTitleWithCustomFont(context, title, getTypeFace(context));
    }

    public static CharSequence getActionBarTitleWithCustomFont(Context context, int titleRes) {
        return getActionBarTitleWithCustomFont(context, context.getString(titleRes));
    }

    public static CharSequence getActionBarSubTitleWithCustomFont(Context context, String subTitle, Typeface typeface) {
        return getActionBarTitleWithCustomFont(context, subTitle, typeface);
    }

    public static CharSequence getActionBarSubTitleWithCustomFont(Context context, String subTitle) {
        return getActionBarTitleWithCustomFont(context, subTitle, getRegularTypeFace(context));
    }

    public static CharSequence getActionBarItemWithCustomFont(Context context, CharSequence item, int textColor) {
        SpannableString text = new SpannableString(item == null ? "" : item);
        text.setSpan(new TypefaceSpan(getSemiBoldTypeFace(context)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(textColor), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public static CharSequence getActionBarItemWithCustomFont(Context context, int itemRes, int textColor) {
        return getActionBarItemWithCustomFont(context, context.getString(itemRes), textColor);
    }

    public static AlertDialog.Builder getVmAlertDialogBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

    public static AlertDialog.Builder getVmAlertDialogBuilder(Context context, int themeResId) {
        return new AlertDialog.Builder(context, themeResId);
    }

    public static void makeBounceAnimation(View view) {
        makeBounceAnimation(view, 350);
    }

    public static void makeBounceAnimation(View view, int duration) {
        ScaleAnimation animation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration / 2);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    /** Bounces the view upwards (mode 1) or downwards (any other mode). */
    public static void makeBounceAboveAnimation(View view, int bounceMode) {
        float distance = getPixelValFromDp(view.getContext(), 8) * (bounceMode == 1 ? -1 : 1);
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, distance);
        animation.setDuration(300);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    // ---------------------------------------------------------------- themes

    public static int getVmTheme(Context context) {
        return prefs().getInt(PREF_THEME, getVmPermTheme(context));
    }

    public static void saveVmTheme(Context context, ThemeUtils.VmTheme theme) {
        prefs().edit().putInt(PREF_THEME, theme.getNumVal()).apply();
    }

    public static int getVmPermTheme(Context context) {
        return prefs().getInt(PREF_PERM_THEME, ThemeUtils.VmTheme.THEME_LIGHT.getNumVal());
    }

    public static void saveVmPermTheme(Context context, ThemeUtils.VmTheme theme) {
        prefs().edit().putInt(PREF_PERM_THEME, theme.getNumVal()).apply();
    }

    public static boolean getAutoThemeChange() {
        return prefs().getBoolean(PREF_AUTO_THEME, false);
    }

    public static void setAutoThemeChange(boolean autoThemeChange) {
        putBoolean(PREF_AUTO_THEME, autoThemeChange);
    }

    /** The theme the light sensor last chose, saved as the current theme by SensorService. */
    public static ThemeUtils.VmTheme getSensorTheme() {
        return ThemeUtils.VmTheme.fromInteger(getVmTheme(ViewMoteApplication.getContext()));
    }

    public static void setThemeBasedOnLight(Context context) {
        if (!getAutoThemeChange()) {
            saveVmTheme(context, ThemeUtils.VmTheme.fromInteger(getVmPermTheme(context)));
        }
    }

    // ---------------------------------------------------------------- images

    public static void loadCache() {
        if (mMemoryCache == null) {
            int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
            mMemoryCache = new LruCache<String, Object>(cacheSize) {
                @Override
                protected int sizeOf(String key, Object value) {
                    return value instanceof Bitmap ? ((Bitmap) value).getByteCount() / 1024 : 1;
                }
            };
        }
    }

    /** A failed load is cached as an empty string, so it is not fetched again. */
    public static void addBitmapToMemoryCache(String zuid, Bitmap bitmap) {
        loadCache();
        if (zuid != null) {
            mMemoryCache.put(zuid, bitmap != null ? bitmap : "");
        }
    }

    public static void removeBitmapFromMemoryCache(List<String> zuids) {
        if (mMemoryCache != null) {
            for (String zuid : zuids) {
                mMemoryCache.remove(zuid);
            }
        }
    }

    public static String encodeTobase64(Bitmap bitmap) {
        return Base64.encodeToString(getBitmapInJpegBytes(bitmap), Base64.DEFAULT);
    }

    public static Bitmap decodeBase64(String input) {
        if (input == null || input.length() == 0) {
            return null;
        }
        byte[] bytes = Base64.decode(input, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static byte[] getBitmapInJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawOval(new RectF(rect), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    public static ProfilePic getDefaultProfilePicResId() {
        Bitmap bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        return new ProfilePic(bitmap, R.drawable.default_profile_bg);
    }

    /** Shows the cached picture of the user, or the default picture while it loads. */
    public static void loadDefaultUserDetails(Context context, String zuid, ImageView imageView, boolean isLightTheme) {
        loadCache();
        Object cached = zuid == null ? null : mMemoryCache.get(zuid);
        if (cached instanceof Bitmap) {
            imageView.setImageBitmap(getRoundedCornerBitmap((Bitmap) cached));
            return;
        }
        imageView.setImageBitmap(getDefaultProfilePicResId().profilePicBitmap);
        imageView.setBackgroundResource(R.drawable.default_profile_bg);
        if (cached == null && zuid != null && zuid.length() > 0) {
            ProfilePicLoader.loadPic(zuid);
        }
    }

    public static void loadDefaultUserDetails(Context context, String zuid, ImageView imageView, ProfilePicLoader.PicLoadedListener listener) {
        ProfilePicLoader.setPicLoadedListener(listener);
        loadDefaultUserDetails(context, zuid, imageView, true);
    }
}
