/*
 * Shows the presenters' chat for the current talk, pairing a ChatFragment list with two mic-access
 * views that share one MicAccessController. onCreate wires up the views and the fragment;
 * loadChatState then either fetches existing chats or restarts PEX for a user who has just logged
 * in, and the new_login extra decides which. The PEX callbacks overridden from BaseActivity pass
 * incoming chat messages to the fragment, refetch chats on reconnection and report failed sends. A
 * listener registered on ProfilePicLoader redraws the list when a picture arrives. The group type
 * string "2" connects setSessionInfo, the members dialog and the message filter, so all three must
 * change together.
 */
package com.zoho.showtime.viewer.activity.chat;

import com.zoho.showtime.viewer.R;

import androidx.appcompat.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.showtime.viewer.activity.common.BaseActivity;
import com.zoho.showtime.viewer.fragment.ChatFragment;
import com.zoho.showtime.viewer.model.Talk;
import com.zoho.showtime.viewer.model.TalkDetails;
import com.zoho.showtime.viewer.model.chat.ChatMember;
import com.zoho.showtime.viewer.model.pex.Data;
import com.zoho.showtime.viewer.pex.PEXUtility;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.common.ChatUtils;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmLog;
import com.zoho.showtime.viewer.util.common.VmToast;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsUtility;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsViewerEvent;
import com.zoho.showtime.viewer.util.service.ProfilePicLoader;

import java.util.List;

import unnamed.ChatLoader;
import unnamed.GroupMembersAdapter;
import unnamed.MicAccessController;
import unnamed.MicAccessModalView;
import unnamed.MicAccessNormalView;
import unnamed.PexError;

public class PresentersChatActivity extends BaseActivity {

    public static final String TAG = "PresentersChatActivity";

    public Dialog chatInfoDialog;
    public ChatFragment chatFragment;
    /**
     * Null when TalkDetails has no talk at creation; it is then passed as it is to the fragment
     * and to fetchChats.
     */
    public String talkId;
    /**
     * Read from the new_login intent extra by loadChatState. onPexReconnected uses it to choose
     * between requesting presenter info and refetching chats.
     */
    public boolean newLogin = false;
    public MicAccessController micAccess;
    public ActionBar actionBar;

    /**
     * Holds the deferred loadChatState call posted after a successful login.
     */
    public Runnable refreshRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_presenters_chat);
        Talk talk = TalkDetails.INSTANCE.talk;
        if (talk != null) {
            talkId = talk.getTalkId();
        }

        // Registers this screen's listener in a static slot. picLoadedListener is already set here
        // because field initialisers run before onCreate. onDestroy removes it only if no other
        // screen has replaced it.
        ProfilePicLoader.picLoadedListener = picLoadedListener;


        // getSupportActionBar must return non-null here, meaning the theme must provide an action
        // bar; setupViews later sets the title on this same field.
        if (actionBar == null) {
            actionBar = getSupportActionBar();
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        }

        // Releases any earlier controller so that only one MicAccessController is alive. On a
        // fresh instance the field is still null and nothing happens.
        destroyOpenTokViewModel();
        micAccess = new MicAccessController(this);

        MicAccessNormalView normalView = MicAccessNormalView.bind(findViewById(R.id.mic_access_layout_view_normal));
        normalView.setResumeEnabled(resumeEnabled);
        // Both views share one controller, so its state reaches the normal and modal layouts
        // alike.
        normalView.setController(micAccess);

        MicAccessModalView modalView = MicAccessModalView.bind(findViewById(R.id.mic_access_layout_modal_view));
        modalView.setResumeEnabled(resumeEnabled);
        modalView.setController(micAccess);

        ViewMoteUtil.setAutoSizeTextTypeWithDefaults(modalView.titleText,TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        ViewMoteUtil.setAutoSizeTextTypeWithDefaults(normalView.titleText,TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        ViewMoteUtil.setAutoSizeTextTypeWithDefaults(modalView.subtitleText,TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        ViewMoteUtil.setAutoSizeTextTypeWithDefaults(modalView.actionText,TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        ViewMoteUtil.setAutoSizeTextTypeWithDefaults(normalView.actionText,TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        ViewMoteUtil.setAutoSizeTextTypeWithDefaults(normalView.subtitleText,TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        // The layout must host a ChatFragment under this id; otherwise the cast or the calls that
        // follow fail.
        chatFragment = (ChatFragment) getSupportFragmentManager().findFragmentById(R.id.activity_presenters_chat_list_fl);
        // Group type "2" here must match the type used by the members dialog and by the incoming
        // message filter.
        chatFragment.setSessionInfo(talkId, "2");
        presentationCommand = chatFragment.getCommandRunnable();

        setupViews();
        // Runs last, so the fragment and the action bar are ready before any fetch callback or
        // status message uses them.
        loadChatState();
    }

    public final void loadChatState() {
        // The extra is read again on each call, so onActivityResult can switch to the new-login
        // path by setting it first.
        newLogin = getIntent().getBooleanExtra("new_login", false);
        VmLog.v(TAG, "newLogin :: " + newLogin);
        if (!newLogin) {
            // Existing users fetch chats at once. While newLogin stays true, onPexReconnected
            // requests presenter info instead of fetching chats.
            fetchChat(false);
        } else {
            // When offline, a new login does nothing here: no status message is shown and PEX is
            // not restarted.
            if (ViewMoteUtil.INSTANCE.isNetworkConnected()) {
                showStatusMessage(this, getString(R.string.chat_initializing_new_user));
                PEXUtility.freshStartPex();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_chat_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_action_chat_info) {
            List<ChatMember> chatMembers = ChatUtils.INSTANCE.getChatGroupResponse().chatMembers;
            // A missing or empty member list makes the tap do nothing. The dialog is built on
            // first use, and later taps show it again with the adapter made from the list at that
            // first use.
            if (chatMembers != null && !chatMembers.isEmpty()) {
                if (chatInfoDialog == null) {
                    AlertDialog.Builder builder = ViewMoteUtil.INSTANCE.getVmAlertDialogBuilder(PresentersChatActivity.this);
                    builder.setCancelable(true);
                    View dialogView = getLayoutInflater().inflate(R.layout.group_members_view_dialog, null);
                    GroupMembersAdapter infoAdapter = new GroupMembersAdapter(chatMembers, ChatUtils.INSTANCE.getGroupIdFromType("2"));
                    RecyclerView recyclerView = dialogView.findViewById(R.id.group_members_view_dialog_rv_members);
                    recyclerView.setAdapter(infoAdapter);
                    builder.setView(dialogView);
                    chatInfoDialog = builder.show();
                    chatInfoDialog.setCanceledOnTouchOutside(true);
                } else {
                    chatInfoDialog.show();
                }
            }
        }
        // The superclass result is returned for every item, including the info item after its
        // dialog is shown.
        return super.onOptionsItemSelected(item);
    }

    public final void setupViews() {
        actionBar.setTitle(R.string.presenters_chat_title);
    }

    public final void fetchChat(final boolean refreshChats) {
        ViewMoteUtil.isChatPrivileged();
        // When offline, any progress shown is dismissed and nothing is requested.
        if (!ViewMoteUtil.INSTANCE.isNetworkConnected()) {
            dismissProgress();
            return;
        }
        showStatusMessage(this, getString(R.string.chat_fetching));
        // refreshChats is passed through to ChatLoader: onDataRefreshRequired and reconnection
        // pass true, and the initial load passes false.
        ChatLoader.fetchChats(talkId, "2", new Runnable() {
            @Override
            public void run() {
                // The callback can arrive after the screen is closing; in that case no UI work is
                // done.
                if (isFinishing()) {
                    return;
                }
                dismissProgress();
                if (chatFragment != null) {
                    chatFragment.loadChats();
                }
            }
        }, refreshChats
        );
    }

    @Override
    public void onBackPressed() {
        // Leaving the screen clears the shared unread counter and flag, then calls finish directly
        // instead of super.
        ChatUtils.INSTANCE.unReadCount = 0;
        ChatUtils.INSTANCE.hasUnReadMessage = false;
        hideSoftKeyboard();
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the login request code, and only a successful result switches this screen to the
        // new-login path.
        if (requestCode == 200) {
            VmLog.v(TAG, "LOGIN_REQUEST :: " + resultCode);
            if (resultCode == Activity.RESULT_OK) {
                getIntent().putExtra("new_login", true);
                refreshRunnable =
                        new Runnable() {
                            @Override
                            public void run() {
                                loadChatState();
                            }
                        };
                // The reload is posted to the handler instead of running inside onActivityResult,
                // so it runs after this callback returns.
                getHandler().post(refreshRunnable);
                JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.CHAT_LOGIN_SUCCESS);
            }
        }

    }

    @Override
    public void onDataRefreshRequired() {
        // fetchChat shows and dismisses status UI, so it is run on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fetchChat(true);
            }
        });
    }

    @Override
    public void destroyOpenTokViewModel() {
        if (micAccess != null) {
            micAccess.stop();
            micAccess.release();
            micAccess = null;
        }
    }

    @Override
    public void onPexReconnected() {
        VmLog.v(TAG, "onPexReconnection newLogin :: " + newLogin);
        ViewMoteUtil.isChatPrivileged();

        // After a new login, presenter info for the previous event is requested; otherwise the
        // chat list is refetched with refresh set.
        if (newLogin) {
            PEXUtility.getInstance().getAudiencePresenterInfo(ViewMoteUtil.INSTANCE.getPreviousEventId());
        } else {
            fetchChat(true);
        }
    }

    @Override
    public void onPexDisconnected() {
        // Progress is cleared only when the network is actually down.
        if (!ViewMoteUtil.INSTANCE.isNetworkConnected()) {
            dismissProgress();
        }
    }

    @Override
    public void onPexSuccessHandled(String response, PEXUtility.SuccessResult successResult) {
        switch (successResult) {
            case CHAT_MSG: {
                Data data = APIUtility.<Data>parseResponseWithGson(response, Data.class);
                if (data != null && data.chat != null) {
                    // Messages whose chat group id does not map to type "2" are ignored, so only
                    // presenters' chat reaches this screen.
                    if (ChatUtils.INSTANCE.getGroupTypeFromId(data.chat.chatGroupId).equals("2")) {
                        data.chat.viewerSeen = false;
                        // The message arrives as HTML and is stored as plain text; for example "a
                        // &amp; b" becomes "a & b". viewerSeen is reset to false before the
                        // fragment receives it.
                        data.chat.message = Html.fromHtml(data.chat.message).toString();
                        if (chatFragment != null) {
                            chatFragment.onChatSent(data.chat);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPexFailureHandled(PEXUtility.SuccessResult successResult, PexError error) {
        switch (successResult) {
            case CHAT_MSG:
                if (chatFragment != null) {
                    VmToast.makeActionBarText(this, R.string.pex_error, Toast.LENGTH_SHORT).show();
                    // On a failed send, the toast is shown and the fragment's sending indicator is
                    // turned off; nothing happens if there is no fragment.
                    chatFragment.setSendingVisible(false);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Clears the static slot only while it still points to this instance's listener, so a
        // newer screen that registered its own keeps it.
        if (ProfilePicLoader.picLoadedListener == picLoadedListener) {
            ProfilePicLoader.picLoadedListener = null;
        }
        super.onDestroy();
    }

    /**
     * Set up along with the instance, before onCreate registers it. Each loaded picture refreshes
     * the whole chat list.
     */
    public ProfilePicLoader.PicLoadedListener picLoadedListener = new ProfilePicLoader.PicLoadedListener() {
        @Override
        public void onPicLoaded(String url) {
            if (chatFragment != null) {
                chatFragment.refreshChatList();
            }
        }
    };
}
