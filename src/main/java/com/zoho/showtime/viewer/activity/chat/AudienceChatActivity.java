/*
 * Runs the audience chat screen for the current talk: a two-page pager with a chat page (index 0)
 * and an audience-list page (index 1), driven by action-bar tabs, plus a menu action that opens
 * the presenters' chat. onCreate reads the talk id from TalkDetails, binds both mic-access views
 * to a new MicAccessController, builds the pager and tabs, then calls initChatState. That either
 * fetches chats or, after a fresh login, restarts PEX and waits for PEX callbacks that end in
 * finishNewLoginFlow. Command runnables installed in onResume post audience events to the list
 * fragment. The audience adapter reorders the shared list: the local user first, guests folded
 * into one summary row, online members sorted ahead.
 */
package com.zoho.showtime.viewer.activity.chat;

import com.zoho.showtime.viewer.R;

import androidx.appcompat.app.ActionBar;
import android.app.Activity;
import androidx.fragment.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zoho.showtime.viewer.activity.common.BaseActivity;
import com.zoho.showtime.viewer.activity.common.CommandRunnable;
import com.zoho.showtime.viewer.activity.common.NetworkListener;
import com.zoho.showtime.viewer.fragment.ChatFragment;
import com.zoho.showtime.viewer.model.Audience;
import com.zoho.showtime.viewer.model.AudiencePresenterInfo;
import com.zoho.showtime.viewer.model.RunningTalk;
import com.zoho.showtime.viewer.model.Talk;
import com.zoho.showtime.viewer.model.TalkDetails;
import com.zoho.showtime.viewer.model.chat.Chat;
import com.zoho.showtime.viewer.model.chat.CreatChatGroupResponse;
import com.zoho.showtime.viewer.model.pex.Data;
import com.zoho.showtime.viewer.model.pex.PEXMessageChangeResponse;
import com.zoho.showtime.viewer.pex.PEXUtility;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.common.ChatUtils;
import com.zoho.showtime.viewer.util.common.ThemeUtils;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmLog;
import com.zoho.showtime.viewer.util.common.VmToast;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsUtility;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsViewerEvent;
import com.zoho.showtime.viewer.util.service.BounceTask;
import com.zoho.showtime.viewer.util.service.ProfilePicLoader;
import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import unnamed.ChatLoader;
import unnamed.LogMessageBuilder;
import unnamed.MicAccessController;
import unnamed.MicAccessModalView;
import unnamed.MicAccessNormalView;
import unnamed.PexError;
import unnamed.TalkSetupTask;

public class AudienceChatActivity extends BaseActivity {

    public static final String TAG = "AudienceChatActivity";

    /**
     * Stored in the static ProfilePicLoader slot in onCreate and cleared in onDestroy. On each
     * loaded picture it redraws the whole chat list and, if the audience page is resumed, every
     * audience row. The zuid argument does not narrow the refresh.
     */
    public ProfilePicLoader.PicLoadedListener picLoadedListener = new ProfilePicLoader.PicLoadedListener() {

        @Override
        public void onPicLoaded(String zuid) {
            if (chatFragment != null) {
                chatFragment.refreshChatList();
            }

            if (isAudienceListReady()) {
                audienceListFragment.notifyAdapterChanged();
            }
        }
    };

    /**
     * Set in onCreateOptionsMenu. updateGroupChatMenu reads these menu views without null checks,
     * so it relies on the menu having been created first.
     */
    public TextView                                  groupChatCountText;
    public ImageView                                 groupChatIcon;
    public View                                      groupChatMenuView;
    public ActionBar                                 actionBar;
    /**
     * New-items dots from initViews. Selecting a tab hides that tab's own dot.
     */
    public View                                      audienceTabIndicator;
    public View                                      chatTabIndicator;
    public ViewPager                                 chatViewPager;
    /**
     * Creates the two page fragments and stores them in chatFragment and audienceListFragment as a
     * side effect.
     */
    public ChatPagerAdapter pagerAdapter;

    public AudienceListFragment audienceListFragment;
    public MicAccessController micAccessController;
    /**
     * Bounce animation on the group-chat menu view while unread messages exist.
     * updateGroupChatMenu keeps at most one running.
     */
    public BounceTask          bounceTask;
    public String              talkId;
    /**
     * Copied from the "new_login" intent extra by initChatState. It chooses between restarting PEX
     * and a plain chat fetch, and is reset only by finishNewLoginFlow.
     */
    public boolean             newLogin      = false;
    /**
     * Kept so finishNewLoginFlow can drop the posted login runnable once the login flow is over.
     */
    public Runnable            pendingLoginRunnable;
    public ChatFragment        chatFragment;


    /**
     * Creates the presenters' group chat for talkId off the UI thread. A status message shows
     * while it runs, and on success the presenters' chat screen opens.
     */
    private class CreateChatGroupTask extends AsyncTask<String, Void, CreatChatGroupResponse> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showStatusResource(AudienceChatActivity.this, R.string.connecting_with_presenter);
        }

        @Override
        public CreatChatGroupResponse doInBackground(String... strings) {
            // The execute arguments are not read; the request always uses the activity's talkId
            // field.
            return APIUtility.INSTANCE.createGroupChat(talkId);
        }

        @Override
        public void onPostExecute(CreatChatGroupResponse result) {
            super.onPostExecute(result);
            dismissProgress();
            // Only a non-null result with responseCode 200 counts as success. Any other result,
            // including null, shows a retry toast and opens nothing.
            if (result != null && result.responseCode == 200) {
                // The shared chat-group response flag is reset before the presenters' chat is
                // opened.
                ChatUtils.INSTANCE.getChatGroupResponse().responseRcvd = false;
                startPresentersChat();
            } else {
                VmToast.defaultToast(getApplicationContext(), R.string.please_try_again, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * When the network drops, any progress indicator is dismissed and a short action-bar notice is
     * shown. Regaining the network does nothing here; reconnect work happens in onPexReconnected.
     */
    private final NetworkListener networkListener = new NetworkListener() {

        @Override
        public void updateUIForNetworkUnavailability() {
            dismissProgress();
            VmToast.makeActionBarText(AudienceChatActivity.this, R.string.no_connection, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNetworkAvailable() {
        }
    };

    /**
     * Tab positions match pager indexes: 0 is chat and 1 is audience. Nothing happens until the
     * pager exists.
     */
    private final ActionBar.TabListener tabListener = new ActionBar.TabListener() {

        @Override
        public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
            if (chatViewPager != null) {
                chatViewPager.setCurrentItem(tab.getPosition());
                // Logs which tab was clicked and hides that tab's new-items dot.
                if (tab.getPosition() == 0) {
                    chatTabIndicator.setVisibility(View.INVISIBLE);
                    JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.CHAT_TAB_CLICKED);
                } else {
                    audienceTabIndicator.setVisibility(View.INVISIBLE);
                    JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.AUDIENCES_TAB_CLICKED);
                }
            }
        }

        @Override
        public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
        }

        @Override
        public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audience_chat);
        // With no current talk, talkId stays null and is still passed to the fragments and network
        // calls.
        final Talk talk = TalkDetails.INSTANCE.talk;
        if (talk != null) {
            talkId = talk.getTalkId();
        }

        // The static slot holds one listener, so the most recently created activity receives
        // picture events.
        ProfilePicLoader.picLoadedListener = picLoadedListener;
        // The action bar is configured only once. Its standard mode is switched to tabs later, in
        // initViews.
        if (actionBar == null) {
            actionBar = getSupportActionBar();
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayOptions(
                ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE);
        }

        // Stops and clears any existing controller before a new one is bound to the views.
        destroyOpenTokViewModel();
        micAccessController = new MicAccessController(this);
        // The normal and modal mic views share one controller and take the inherited resumeEnabled
        // setting.
        final MicAccessNormalView viewNormal = MicAccessNormalView.bind(findViewById(R.id.mic_access_layout_view_normal));
        viewNormal.setResumeEnabled(resumeEnabled);
        viewNormal.setController(micAccessController);

        final MicAccessModalView viewModal = MicAccessModalView.bind(findViewById(R.id.mic_access_layout_modal_view));
        viewModal.setResumeEnabled(resumeEnabled);
        viewModal.setController(micAccessController);

        // Uniform auto-size lets each mic title, status, action and message text shrink to fit its
        // view.
        ViewMoteUtil.setAutoSizeTextTypeWithDefaults(viewModal.modalTitleText, TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        ViewMoteUtil.setAutoSizeTextTypeWithDefaults(viewNormal.micStatusText, TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        ViewMoteUtil.setAutoSizeTextTypeWithDefaults(viewModal.modalActionText, TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        ViewMoteUtil.setAutoSizeTextTypeWithDefaults(viewModal.modalMessageText, TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        ViewMoteUtil.setAutoSizeTextTypeWithDefaults(viewNormal.micActionText, TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        ViewMoteUtil.setAutoSizeTextTypeWithDefaults(viewNormal.micMessageText, TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);

        chatViewPager = (ViewPager) findViewById(R.id.chat_list_viewpager);
        pagerAdapter = new ChatPagerAdapter(getSupportFragmentManager());
        chatViewPager.setAdapter(pagerAdapter);

        // Moving to the audience page (index 1) hides the chat page's keyboard.
        chatViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1 && chatFragment != null) {
                    chatFragment.hideKeyboard2();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tabs are added after the pager exists so tab selection can move it. Chat state is set up
        // last, once both are in place.
        initViews();
        initChatState();
    }

    @Override
    public void destroyOpenTokViewModel() {
        if (micAccessController != null) {
            micAccessController.stopPublisher();
            micAccessController.stopSubscribers();
            micAccessController = null;
        }
    }

    @Override
    public void onPexDisconnected() {
        // Progress is dismissed only when the device itself is offline. Otherwise any status shown
        // stays until a later callback dismisses it.
        if (!ViewMoteUtil.INSTANCE.isNetworkConnected()) {
            dismissProgress();
        }
    }

    @Override
    public void onPexReconnected() {
        VmLog.v(TAG, "onPexReconnection newLogin :: " + newLogin);
        ViewMoteUtil.isChatPrivileged();
        // During a new login, the presenter info for the previous event is requested; its result
        // arrives as AUDIENCE_PRESENTER_INFO in onPexSuccessHandled. Otherwise chats are refetched
        // in the background.
        if (newLogin) {
            PEXUtility.getInstance().getAudiencePresenterInfo(ViewMoteUtil.INSTANCE.getPreviousEventId());
        } else {
            fetchChat(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // login request
        if (requestCode == 200) {
            VmLog.v(TAG, "LOGIN_REQUEST :: " + resultCode);

            // The extra is written first so initChatState reads newLogin as true. The runnable is
            // posted, so it runs after this callback returns.
            if (resultCode == Activity.RESULT_OK) {
                getIntent().putExtra("new_login", true);
                pendingLoginRunnable = new Runnable() {

                    @Override
                    public void run() {
                        initChatState();
                    }
                };
                getHandler().post(pendingLoginRunnable);
                JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.CHAT_LOGIN_SUCCESS);
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        // The listener is cleared only if the slot still holds this activity's own listener, so
        // one registered by a newer activity stays in place.
        if (ProfilePicLoader.picLoadedListener == picLoadedListener) {
            ProfilePicLoader.picLoadedListener = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.group_chat_menu, menu);
        // The group-chat item uses a custom action view, so clicks go to the listener set on that
        // view rather than to onOptionsItemSelected.
        MenuItem menuItem = menu.findItem(R.id.action_group_chat);
        groupChatMenuView = menuItem.getActionView();

        groupChatCountText = (TextView) groupChatMenuView.findViewById(R.id.action_group_chat_message_count_text);
        groupChatIcon = (ImageView) groupChatMenuView.findViewById(R.id.action_group_chat_message);
        groupChatMenuView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With group chat enabled, the presenters' chat opens directly. Otherwise the
                // group is created first, and the chat opens only if creation succeeds.
                if (ChatUtils.INSTANCE.isEnabledGroupChat) {
                    startPresentersChat();
                } else {
                    createChatGroup();
                }
            }
        });

        // Applies the current unread state as soon as the menu views exist.
        updateGroupChatMenu();

        return true;
    }

    @Override
    public void onDataRefreshRequired() {
        // Posted to the UI thread because the fetch updates views and shows progress.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                fetchChat(true);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The four command runnables inherited from BaseActivity are replaced on every resume.
        // Each one hops to the UI thread before touching views.
        handRaiseCommand = new CommandRunnable() {

            @Override
            public void run(final PEXMessageChangeResponse response) {
                // The joined audience is read from response.data.
                final Audience audience = response.data.audience;
                LogMessageBuilder.d("audienceJoinedRunnable :: ", audience, TAG);
                getHandler().post(new Runnable() {

                    @Override
                    public void run() {
                        VmLog.e(TAG, "runOnUiThread addNewAudience");
                        // An event that arrives while the audience page is not resumed is only
                        // logged. The list is rebuilt from PEXUtility whenever the page creates
                        // its view.
                        if (isAudienceListReady()) {
                            audienceListFragment.addNewAudience(audience);
                        } else {
                            VmLog.e(TAG, "audienceListFragment null");

                        }
                    }
                });
            }
        };

        // Handles the same way as the hand-raise command: the event's audience is added or
        // replaced in the list.
        attendeeCommand = new CommandRunnable() {

            @Override
            public void run(PEXMessageChangeResponse response) {
                final Audience audience = response.data.audience;
                LogMessageBuilder.d("audienceParticipatedRunnable :: ", audience, TAG);
                getHandler().post(new Runnable() {

                    @Override
                    public void run() {
                        if (isAudienceListReady()) {
                            audienceListFragment.addNewAudience(audience);
                        }
                    }
                });
            }
        };

        recordingCommand = new CommandRunnable() {

            @Override
            public void run(final PEXMessageChangeResponse responseMessage) {
                // This command reads the audience from the response itself rather than from
                // response.data.
                final Audience audience = responseMessage.audience;
                LogMessageBuilder.d("audienceQuitRunnable :: ", audience, TAG);
                getHandler().post(new Runnable() {

                    @Override
                    public void run() {
                        if (isAudienceListReady()) {
                            audienceListFragment.addNewAudience(audience);
                        }
                    }
                });
            }
        };

        // A session end only redraws the group-chat menu.
        sessionEndCommand = new CommandRunnable() {

            @Override
            public void run(PEXMessageChangeResponse response) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        updateGroupChatMenu();
                    }
                });
            }
        };
    }

    /**
     * Ready means the fragment exists and is resumed. Every call into it is guarded by this,
     * because its recycler and header only exist after onCreateView.
     */
    public final boolean isAudienceListReady() {
        return audienceListFragment != null && audienceListFragment.isResumed();
    }

    /**
     * The two tabs (chat, audience), each with its new-items dot, on the action bar.
     */
    public final void initViews() {
        // Both tabs share one layout with a title and a dot. The order they are added must match
        // the pager indexes, chat first.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        View chatTab = getLayoutInflater().inflate(R.layout.chat_tab_view, null);
        ((TextView) chatTab.findViewById(R.id.tab_title_text)).setText(R.string.chat_tab_title);
        chatTabIndicator = chatTab.findViewById(R.id.tab_indicator);
        View audienceTab = getLayoutInflater().inflate(R.layout.chat_tab_view, null);
        ((TextView) audienceTab.findViewById(R.id.tab_title_text)).setText(R.string.audience_tab_title);
        audienceTabIndicator = audienceTab.findViewById(R.id.tab_indicator);
        actionBar.addTab(actionBar.newTab().setCustomView(chatTab).setTabListener(tabListener));
        actionBar.addTab(actionBar.newTab().setCustomView(audienceTab).setTabListener(tabListener));
    }

    /**
     * Reads the extra again on each call, so the posted login runnable sees the value set in
     * onActivityResult. A new login while offline does nothing; there is no fetch and no message.
     */
    public final void initChatState() {
        newLogin = getIntent().getBooleanExtra("new_login", false);
        VmLog.v(TAG, "newLogin :: " + newLogin);

        if (newLogin) {
            if (ViewMoteUtil.INSTANCE.isNetworkConnected()) {
                showStatusMessage(this, getString(R.string.chat_initializing_new_user));
                // Shows an initializing message and restarts PEX. The rest of the flow continues
                // in the PEX callbacks below.
                PEXUtility.freshStartPex();
            }
        } else {
            // The first fetch for a returning user runs in the foreground.
            fetchChat(false);
        }
    }

    /**
     * Serves the two pages and stores each fragment it creates in the activity's fields.
     */
    private class ChatPagerAdapter extends FragmentPagerAdapter {

        public ChatPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The pager shows two pages: chat at index 0 and audience at index 1.
         */
        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int index) {
            switch (index) {
                case 0: {
                    chatFragment = new ChatFragment();
                    // Group type "0" is the same one used by fetchChat and by the CHAT_MSG filter
                    // in onPexSuccessHandled.
                    chatFragment.setSessionInfo(talkId, "0");
                    presentationCommand = chatFragment.getCommandRunnable();
                    return chatFragment;
                }
                case 1: {
                    audienceListFragment = new AudienceListFragment();
                    Bundle args = new Bundle();
                    // The talk id is handed over through the arguments bundle under
                    // "talk_id_intent".
                    args.putString("talk_id_intent", talkId);
                    audienceListFragment.setArguments(args);
                    return audienceListFragment;
                }
            }

            return null;
        }
    }

    public final void createChatGroup() {

        // The network is checked before the task starts. The click is logged only when a request
        // is actually sent.
        if (ViewMoteUtil.INSTANCE.isNetworkConnected()) {
            CreateChatGroupTask createChatGroupTask = new CreateChatGroupTask();
            createChatGroupTask.execute();
            JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.PRESENTATION_CHAT_CLICKED);
        } else {
            VmToast.makeText(this, R.string.no_connection, Toast.LENGTH_LONG).show();
        }

    }

    public final void startPresentersChat() {
        // The unread flag is cleared before the menu redraw, so the count hides and any bounce is
        // cancelled.
        Intent intent = new Intent(AudienceChatActivity.this, PresentersChatActivity.class);
        startActivity(intent);
        ChatUtils.INSTANCE.hasUnReadMessage = false;
        updateGroupChatMenu();
    }

    public final void finishNewLoginFlow() {
        // Acts once per login, because it clears newLogin. It also clears the extra so a later
        // initChatState does not restart PEX. It then refetches chats in the background and
        // rebuilds the audience list with images reset.
        if (newLogin) {
            newLogin = false;
            getIntent().putExtra("new_login", false);
            pendingLoginRunnable = null;
            fetchChat(true);
            if (isAudienceListReady()) {
                audienceListFragment.updateAudienceList(true);
            }
        }
    }

    /**
     * Example: group chat enabled with unReadCount 3 shows "3" and starts a bounce if none is
     * running; no unread hides the text and cancels the bounce. When group chat is disabled, only
     * the icon is set and the alpha is left unchanged.
     */
    public final void updateGroupChatMenu() {
        groupChatMenuView.setEnabled(true);
        groupChatIcon.setVisibility(View.VISIBLE);
        if (ChatUtils.INSTANCE.isEnabledGroupChat) {
            groupChatMenuView.setAlpha(1.0F);
            groupChatIcon.setImageResource(R.drawable.ic_chat_presenter);

            if (ChatUtils.INSTANCE.hasUnReadMessage) {
                groupChatCountText.setText(String.valueOf(ChatUtils.INSTANCE.unReadCount));
                groupChatCountText.setVisibility(View.VISIBLE);

                // A bounce task that has been cancelled is replaced with a new one; a running one
                // is left alone.
                if (bounceTask == null || bounceTask.isCancelled()) {
                    bounceTask = new BounceTask(groupChatMenuView, this);
                    bounceTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            } else {
                groupChatCountText.setText("");
                groupChatCountText.setVisibility(View.INVISIBLE);
                if (bounceTask != null) {
                    bounceTask.cancel(true);
                }
            }
        } else {
            groupChatIcon.setImageResource(R.drawable.ic_chat_presenter);
        }
    }

    /**
     * When offline, it dismisses progress and returns without a callback, so the chat list is not
     * reloaded. The inBackground flag is passed straight through to ChatLoader.
     */
    public final void fetchChat(final boolean inBackground) {
        ViewMoteUtil.isChatPrivileged();

        if (!ViewMoteUtil.INSTANCE.isNetworkConnected()) {
            dismissProgress();
            return;
        }

        showStatusMessage(this, getString(R.string.chat_fetching));

        ChatLoader.fetchChats(talkId, "0", new Runnable() {

            @Override
            public void run() {
                // The loader can finish after the screen is closing; in that case the views are
                // not touched.
                if (isFinishing()) {
                    return;
                }

                dismissProgress();

                // The menu redraw and the chat reload happen only once the chat page exists.
                if (chatFragment != null) {
                    updateGroupChatMenu();
                    chatFragment.loadChats();
                }
            }
        }, inBackground);

    }

    @Override
    public void onPexSuccessHandled(String response, PEXUtility.SuccessResult result) {
        switch (result) {
            // Acts only during a new login. It saves the connection details and starts
            // TalkSetupTask. If a running talk has a slide, it sends the user-joined info and the
            // flow ends later on AUDIENCE_ENGAGEMENT; otherwise the flow ends here.
            case AUDIENCE_PRESENTER_INFO:
                if (newLogin) {
                    AudiencePresenterInfo presenterInfo =
                            APIUtility.parseResponseWithGson(response, AudiencePresenterInfo.class);
                    ViewMoteUtil.INSTANCE.saveTalkConnectionDetails(getApplicationContext(), presenterInfo);
                    new TalkSetupTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    RunningTalk currentRunningTalk = ViewMoteUtil.INSTANCE.currentRunningTalk;
                    if (currentRunningTalk != null && currentRunningTalk.slideId != null) {
                        PEXUtility.getInstance().sendUserJoinedInfo(ViewMoteUtil.INSTANCE.currentRunningTalk.talkId);
                    } else {
                        finishNewLoginFlow();
                    }
                }
                break;
            case AUDIENCE_ENGAGEMENT:
                finishNewLoginFlow();
                break;
            case CHAT_MSG:
                // Only chats whose group id maps to type "0" are used. They are marked unseen and
                // their HTML is reduced to plain text, so "a &amp; b" becomes "a & b", before
                // being handed to the chat page.
                Data data = APIUtility.parseResponseWithGson(response, Data.class);
                if (data != null) {
                    Chat chat = data.chat;
                    // only chats of the audience group are shown here
                    if (chat != null && ChatUtils.INSTANCE.getGroupTypeFromId(chat.chatGroupId).equals("0")) {
                        chat.viewerSeen = false;
                        chat.message = Html.fromHtml(chat.message).toString();
                        if (chatFragment != null) {
                            chatFragment.onChatSent(data.chat);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onPexFailureHandled(PEXUtility.SuccessResult result, PexError error) {
        // A failed AUDIENCE_ENGAGEMENT still ends the new-login flow, so chats are fetched either
        // way. A failed chat message shows an error and hides the sending indicator.
        switch (result) {
            case AUDIENCE_ENGAGEMENT:
                VmLog.v(TAG, "AUDIENCE_ENGAGEMENT failed. Details screen! So fetching chat...");
                finishNewLoginFlow();
                break;
            case CHAT_MSG:
                if (chatFragment != null) {
                    VmToast.makeActionBarText(this, R.string.pex_error, Toast.LENGTH_SHORT).show();
                    chatFragment.setSendingVisible(false);
                }
                break;
        }
    }

    /**
     * The constructor reorders the list it is given in place. That list is the one returned by
     * PEXUtility, so the changes are visible to anyone holding it. Guests are folded into a single
     * summary row, and the adapter tracks guest ids for its own lifetime.
     */
    private static class AudienceListAdapter extends RecyclerView.Adapter<AudienceListAdapter.AudienceViewHolder> {

        public final boolean isLightTheme;
        public       Context context;
        public List<Audience> audiences;
        public TypedValue headerTypedValue     = new TypedValue();
        public TypedValue audienceNameTypedValue = new TypedValue();
        public TypedValue greenDotTypedValue = new TypedValue();
        public TypedValue greyDotTypedValue = new TypedValue();
        public List<String> guestIds;
        public Audience guestSummary;
        /**
         * Status 1 sorts first, and all other pairs compare equal. Collections.sort is stable, so
         * the order within each group is kept, including the local user at the front of its group.
         */
        public Comparator<? super Audience> statusComparator = new Comparator<Audience>() {

            @Override
            public int compare(Audience o1, Audience o2) {
                if (o1.status == 1 && o2.status != 1) {
                    return -1;
                } else if (o1.status != 1 && o2.status == 1) {
                    return 1;
                }
                return 0;
            }
        };

        public AudienceListAdapter(Context context, List<Audience> viewMoteAudiences) {
            this.context = context;
            this.audiences = viewMoteAudiences;

            context.getTheme().resolveAttribute(R.attr.vm_header, headerTypedValue,
                    true);
            context.getTheme().resolveAttribute(R.attr.vm_orange_audience_name, audienceNameTypedValue,
                    true);

            // These green and grey dot resource ids set the status icon in onBindViewHolder.
            context.getTheme().resolveAttribute(R.attr.green_dot_box, greenDotTypedValue,
                    true);
            context.getTheme().resolveAttribute(R.attr.grey_dot_box, greyDotTypedValue,
                    true);
            isLightTheme = ThemeUtils.VmTheme.fromInteger(ViewMoteUtil.INSTANCE.getVmTheme(context)) ==
                    ThemeUtils.VmTheme.THEME_LIGHT;

            VmLog.e(TAG, "adjustAudienceListForGuests called");
            removeGuestSummary(); // we readd it in the end again.
            Audience currentAudience = null;
            // Example: [A(status 0), Me(1), G(guest), B(1)] leaves [A, B] after removal, becomes
            // [Me, A, B] once the local user is reinserted, and sorts to [Me, B, A]. G is counted
            // in the summary, which is appended before sorting.
            Iterator<Audience> audienceIterator = audiences.iterator();
            while (audienceIterator.hasNext()) {
                Audience audience = audienceIterator.next();
                if (audience.isMe()) {
                    currentAudience = audience;
                    audienceIterator.remove();
                } else if (audience.isGuest()) {
                    addGuest(audience);
                    audienceIterator.remove();
                }
            }
            if (currentAudience != null) {
                audiences.add(0, currentAudience);
            }
            updateGuestSummary();

            sortAudiences();
        }

        /**
         * A null list makes this a no-op. Non-guests are matched with indexOf, so equals decides
         * whether an entry is replaced in place or appended. A guest only updates the summary,
         * with no sort.
         */
        public void addAudience(Audience audience) {
            LogMessageBuilder.e("Added audience :: ", audience, TAG);

            if(audiences == null) {
                return;
            }

            if (audience.isGuest()) {
                addGuest(audience);
                updateGuestSummary();
            } else {
                int indexToReplace = audiences.indexOf(audience);
                if (indexToReplace < 0) {
                    // The summary is taken out before appending, so updateGuestSummary puts it
                    // back at the end, after the new member.
                    if(guestSummary!= null && audiences.contains(guestSummary)) {
                        audiences.remove(guestSummary);
                    }
                    audiences.add(audience);
                    updateGuestSummary();
                } else if (indexToReplace <= audiences.size()) {
                    audiences.remove(indexToReplace);
                    audiences.add(indexToReplace, audience);
                }
                Collections.sort(audiences, statusComparator);
            }
            notifyDataSetChanged();
            VmLog.v(TAG, "addAudience notifyDataSetChanged called");
        }

        /**
         * Does nothing until a guest has been seen. A count of 0 or less removes the summary row;
         * otherwise the row is added once.
         */
        public final void updateGuestSummary() {
            if (guestSummary == null) {
                return;
            }
            if (guestSummary.guestCount <= 0){
                audiences.remove(guestSummary);
            } else if(!audiences.contains(guestSummary)) {
                audiences.add(guestSummary);
            }
        }

        public final void removeGuestSummary() {
            if(guestSummary != null && audiences.contains(guestSummary)) {
                audiences.remove(guestSummary);
            }
        }

        public final void sortAudiences() {
            Collections.sort(audiences, statusComparator);
        }

        /**
         * The summary is created lazily with id -1 and a fixed audienceInfoId, which
         * getItemViewType uses to recognise the row. Guests are counted by the string form of
         * their audienceInfoId, so ids 5, 7, 5 give a count of 2.
         */
        public void addGuest(Audience guest) {
            if (guestSummary == null) {
                guestIds = new ArrayList<>();
                guestSummary = new Audience();
                guestSummary.setId(-1L);
                //TODO change this to some constants.
                guestSummary.setAudienceInfoId(1234567890L);
            }

            String audienceInfo = String.valueOf(guest.getAudienceInfoId());
            //Add guest if its a new participant.
            if (!guestIds.contains(audienceInfo)) {
                guestSummary.guestCount++;
                guestIds.add(audienceInfo);
                guestSummary.setName(context.getResources()
                        .getQuantityString(R.plurals.audience_count, guestSummary.guestCount,
                                guestSummary.guestCount));
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The position is bounds-checked before lookup. The summary row uses layout type 1 and
            // every other row uses type 0.
            if (position < audiences.size() && audiences.get(position).getAudienceInfoId() == 1234567890L) {
                return 1; // guest summary
            }
            return 0;
        }

        @Override
        public AudienceViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(viewType == 0 ? R.layout.audience_details : R.layout.guest_details, parent, false);
            return new AudienceViewHolder(v);
        }

        @Override
        public void onBindViewHolder(AudienceViewHolder holder, int position) {
            final Audience viewMoteAudience = audiences.get(position);

            // The summary row is recognised by id -1 together with a layout that has a guest-count
            // view. Its two texts are plural strings built from guestCount.
            if (viewMoteAudience.getId() == -1 && holder.guestCountText != null) {
                holder.guestCountText.setText(
                        context.getResources().getQuantityString(R.plurals.plus_guest_count, viewMoteAudience.guestCount,
                                viewMoteAudience.guestCount));
                holder.nameText.setText(
                        context.getResources().getQuantityString(R.plurals.guests_count, viewMoteAudience.guestCount,
                                viewMoteAudience.guestCount));
            } else {
                holder.nameText.setText(viewMoteAudience.getDisplayName());
                // Loads the member's picture through loadDefaultUserDetails using the zuid and the
                // theme flag.
                ViewMoteUtil.INSTANCE
                        .loadDefaultUserDetails(context, viewMoteAudience.zuid, holder.thumbnailImage, isLightTheme);
                // Status 1 shows the green dot; any other status shows the grey dot.
                if (viewMoteAudience.status == 1) {
                    holder.statusDot.setImageResource(greenDotTypedValue.resourceId);
                } else {
                    holder.statusDot.setImageResource(greyDotTypedValue.resourceId);
                }
            }
        }

        @Override
        public int getItemCount() {
            return audiences.size();
        }

        public class AudienceViewHolder extends RecyclerView.ViewHolder {

            public TextView  nameText;
            public TextView  guestCountText;
            public ImageView thumbnailImage;
            public ImageView statusDot;

            /**
             * Both layouts use this holder, and a view missing from a layout comes back as null
             * from findViewById.
             */
            public AudienceViewHolder(View v) {
                super(v);
                nameText = (TextView) v.findViewById(R.id.audience_name_text);
                guestCountText = (TextView) v.findViewById(R.id.guest_count_text);
                thumbnailImage = (ImageView) v.findViewById(R.id.thumbnail_user_Img);
                statusDot = (ImageView) v.findViewById(R.id.audience_status_dot);
            }

        }
    }

    /**
     * Declared public static so the framework can recreate the fragment without an enclosing
     * activity instance.
     */
    public static class AudienceListFragment extends Fragment {

        public RecyclerView recyclerView;
        public RecyclerView.LayoutManager layoutManager;
        public AudienceListAdapter        adapter;
        public TextView headerText;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {

            getArguments().getString("talk_id_intent");

            View rootView =
                    inflater.inflate(R.layout.audience_list_window, container, false);

            recyclerView = (RecyclerView) rootView.findViewById(R.id.audience_list_recycler_view);
            recyclerView.setHasFixedSize(true);
            // 1 is the vertical orientation, so dividers are drawn between rows.
            RecyclerView.ItemDecoration itemDecoration =
                    new DividerItemDecoration(recyclerView.getContext(), 1);
            recyclerView.addItemDecoration(itemDecoration);

            headerText = (TextView) rootView.findViewById(R.id.audience_list_header_layout);
            layoutManager = new LinearLayoutManager(container.getContext());
            recyclerView.setLayoutManager(layoutManager);

            updateAudienceList(false);
            return rootView;
        }

        /**
         * The header count is taken before the adapter reorders the list, so it includes guests
         * and the local user. For example, a list of 4 gives the plural string for 4. An empty
         * list leaves the header as it was.
         */
        public void updateAudienceList(boolean removeImageCache) {
            List<Audience> audiences = PEXUtility.getInstance().getAudienceList();
            VmLog.i(TAG, "updateAudienceList - audienceList :: " + audiences);

            int listSize = audiences.size();
            if (listSize > 0) {
                headerText.setVisibility(View.VISIBLE);
                headerText.setText(getResources().getQuantityString(R.plurals.audience_count, listSize, listSize));

                if (removeImageCache) {
                    ProfilePicLoader.removeImages(audiences);
                }
            }
            // A new adapter is built each time, so the guest summary is recounted from scratch.
            adapter = new AudienceListAdapter(getContext(), audiences);
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void setArguments(Bundle args) {
            super.setArguments(args);
        }

        /**
         * Before onCreateView there is no adapter, so this does nothing.
         */
        public void notifyAdapterChanged(){
            if(adapter != null){
                adapter.notifyDataSetChanged();
                VmLog.v(TAG, "AudienceListFragment notifyDataSetChanged called");
            }
        }

        /**
         * Events that arrive before the adapter exists are dropped; the next updateAudienceList
         * reads the full list again.
         */
        public void addNewAudience(Audience audience) {
            if(adapter != null) {
                VmLog.e(TAG, "AudienceListFragment addNewAudience");
                adapter.addAudience(audience);
            }
        }
    }
}
