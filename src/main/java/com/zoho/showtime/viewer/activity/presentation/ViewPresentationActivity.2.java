package com.zoho.showtime.viewer.activity.presentation;

import com.zoho.showtime.viewer.R;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;

import com.zoho.showtime.viewer.activity.chat.AudienceChatActivity;
import com.zoho.showtime.viewer.activity.common.BaseActivity;
import com.zoho.showtime.viewer.activity.common.CommandRunnable;
import com.zoho.showtime.viewer.activity.common.NetworkListener;
import com.zoho.showtime.viewer.activity.question.QuestionsCommentsActivity;
import com.zoho.showtime.viewer.model.RunningTalk;
import com.zoho.showtime.viewer.model.ViewerResponse;
import com.zoho.showtime.viewer.model.broadcast.access.AccessRequest;
import com.zoho.showtime.viewer.model.likeinfo.Like;
import com.zoho.showtime.viewer.model.pex.PEXMessageChangeResponse;
import com.zoho.showtime.viewer.model.poll.PollResult;
import com.zoho.showtime.viewer.model.slideinfo.SlideDetails;
import com.zoho.showtime.viewer.model.slideinfo.SlideKey;
import com.zoho.showtime.viewer.model.slideinfo.ThumbnailSlide;
import com.zoho.showtime.viewer.pex.PEXUtility;
import com.zoho.showtime.viewer.util.api.OAuthLoginUtil;
import com.zoho.showtime.viewer.util.common.ViewMoteApplication;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmLog;
import com.zoho.showtime.viewer.util.common.VmToast;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsUtility;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsViewerEvent;
import com.zoho.showtime.viewer.view.custom.ThumbnailListView;
import com.zoho.showtime.viewer.view.dialog.QuestionDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import unnamed.LogMessageBuilder;
import unnamed.MicRequestManager;
import unnamed.OpenTokManager;
import unnamed.ResponseCallback;

public class ViewPresentationActivity extends BaseActivity implements PresentationInterface {

    /**
     * One minute in milliseconds, the delay used when the analytics runnable reposts itself.
     */
    private static final long ONE_MINUTE = 60000;
    /**
     * This is the number of retries, counted while the network is up but PEX is disconnected,
     * before the no-connection state is shown.
     */
    private static final int RETRY_COUNT = 4;

    public static final String TAG;
    public static boolean isPresentationActive;
    public String talkId;
    public QuestionDialog questionDialog;
    public Set<AsyncTask<?, ?, ?>> asyncTasks;
    public String slideId;
    public int animState;
    public String urlSufix;
    public long lastLoadTime;
    public List<Runnable> pendingRunnables;
    public boolean audioMuted;
    public boolean wasPaused;
    public boolean isLoadingSlide;
    public boolean isDialogShown;
    public boolean isControlsVisible;
    public boolean isActive;
    public boolean isBroadcasting;
    public boolean isAudioOn;
    public boolean isHandRaised;
    public List<SlideKey> slideKeys;
    public SlideDetails slideDetails;
    public boolean isFirstLoad;
    public DelayedRunnable delayedRunnable;
    public Set<PollResult> pollResults;
    public List<ThumbnailSlide> thumbnailSlides;
    public Runnable zAnalyticsRunnable;
    public Boolean hasFocusCache;
    public CommandRunnable onSlideChangeCommand;
    public boolean isLikeSynced;
    public CommandRunnable likeCommand;
    public CommandRunnable fullScreenCommand;
    public Runnable hideViewsRunnable;
    public int retryCount;
    public Runnable connectionRetryRunnable;
    public NetworkListener networkListener;
    public ThumbnailListView.ThumbnailItemClickListener thumbnailItemClickListener;
    public View.OnTouchListener touchListener;
    public View.OnClickListener clickListener;
    public ThumbnailListView.ThumbnailScrollListener thumbnailScrollListener;
    public View.OnLongClickListener longClickListener;
    public PresentationZoom zoomState;
    public Runnable showControlsRunnable;
    public Runnable hideThumbnailsRunnable;
    public boolean isMicRequested;
    public boolean isActivityPaused;
    public Runnable animateOutRunnable;
    public Runnable hideAfterAnimationRunnable;
    public Runnable adjustSpacingRunnable;
    public View.OnClickListener micRequestClickListener;
    public View.OnClickListener micPendingClickListener;
    public DialogInterface.OnClickListener dialogClickListener;
    public boolean isCollaborationMissing;
    public DialogInterface.OnClickListener cancelDialogListener;
    public Animation.AnimationListener animationListener;
    public int pageLoadRetries;
    public NetworkListener pageNotLoadedListener;
    public boolean pageLoadFailed;
    public Runnable connectRunnable;
    public Runnable errorRunnable;
    public CommandRunnable onChatCommand;
    public CommandRunnable onNotificationCommand;
    public CommandRunnable onHandRaiseCommand;
    public CommandRunnable onSessionEndCommand;
    public final ResponseCallback<ViewerResponse> viewerResponseCallback;

    enum PresentationZoom {
        ZOOMED_IN, ZOOMED_OUT, DEFAULT
    }

    private class DelayedRunnable implements Runnable {

        public int index;

        public void setIndex(int index) {
            this.index = index;
        }

        @Override
        public void run() {
            // The pending flag is raised before the scroll, so onScrollIdle syncs the adapter once
            // this programmatic scroll settles.
            getAdapter(ViewPresentationActivity.this).scrollPending = true;
            getThumbnailList(ViewPresentationActivity.this).scrollToItem(index);
        }

    }

    public ViewPresentationActivity() {
        ViewMoteUtil util = ViewMoteUtil.INSTANCE;
        // The smallest long value places the initial load time before any real timestamp.
        lastLoadTime = Long.MIN_VALUE;
        pendingRunnables = new ArrayList<>();
        audioMuted = false;
        wasPaused = false;
        isLoadingSlide = false;
        isDialogShown = false;
        isControlsVisible = false;
        isActive = true;
        isBroadcasting = false;
        isAudioOn = false;
        isHandRaised = false;
        slideKeys = new ArrayList<>();
        slideDetails = new SlideDetails();
        isFirstLoad = true;
        // There is one shared instance. Calling setIndex while a post of it is pending changes the
        // index that the pending run scrolls to.
        delayedRunnable = new DelayedRunnable();
        pollResults = new HashSet<>();
        thumbnailSlides = new ArrayList<>();
        zAnalyticsRunnable = new Runnable() {
            @Override
            public void run() {
                boolean isLoggedIn = OAuthLoginUtil.INSTANCE.isLoggedIn();
                VmLog.i(TAG, "zAnalyticsRunnable run :: loggedIn = " + isLoggedIn + ", windowHasFocus = " + isActivityAlive(ViewPresentationActivity.this));
                if (isActivityResumed(ViewPresentationActivity.this)) {
                    if (isLoggedIn) {
                        OAuthLoginUtil.INSTANCE.initZAnalytics(ViewPresentationActivity.this);
                    }
                } else {
                    VmLog.e(TAG, LogMessageBuilder.begin("zAnalyticsRunnable run :: windowHasFocus = ")
                            .append(isActivityStarted(ViewPresentationActivity.this))
                            .append(". So postDelayed for a min!!").toString());
                    // The runnable reposts itself every minute until the activity is resumed. Once
                    // resumed it runs a single time: it initialises analytics only for a logged-in
                    // user and does not reschedule, so logging in later does not trigger it.
                    getHandler().postDelayed(this, ONE_MINUTE);
                }
            }
        };
        // The focus cache starts as false rather than null.
        hasFocusCache = false;
        onSlideChangeCommand = new CommandRunnable() {
            @Override
            public void execute(final PEXMessageChangeResponse res) {
                final RunningTalk runningTalk = res.data.runningTalk;
                // Messages without a running talk are ignored. The handling is posted to the UI
                // thread and skipped once the activity is finishing.
                if (null != runningTalk) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                // handleRunningTalk runs only when handleTalkStatus returns false.
                                if (!handleTalkStatus(ViewPresentationActivity.this, runningTalk)) {
                                    handleRunningTalk(ViewPresentationActivity.this, runningTalk);
                                }
                            }
                        }
                    });
                }
            }
        };
        isLikeSynced = false;
        likeCommand = new CommandRunnable() {
            @Override
            public void execute(PEXMessageChangeResponse res) {
                Like like = res.data.like;
                handleLike(ViewPresentationActivity.this, like);
            }
        };
        fullScreenCommand = new CommandRunnable() {
            @Override
            public void execute(final PEXMessageChangeResponse res) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        questionDialog.refreshVotesFor(res.data.vote.resourceId);
                    }
                });
            }
        };
        hideViewsRunnable = new Runnable() {
            @Override
            public void run() {
                getLiveStatusText(ViewPresentationActivity.this).setVisibility(View.INVISIBLE);
                getSlideNumberText(ViewPresentationActivity.this).setVisibility(View.INVISIBLE);
                showMenuGroup(ViewPresentationActivity.this);
            }
        };
        retryCount = 0;
        connectionRetryRunnable = new Runnable() {
            @Override
            public void run() {
                if (ViewMoteUtil.INSTANCE.isNetworkConnected()) {
                    PEXUtility.getInstance();
                    if (!PEXUtility.isConnected()) {
                        incrementRequestCounter(ViewPresentationActivity.this);
                        VmLog.v(TAG, LogMessageBuilder.begin("retriedConnectionCount :: ")
                                .append(getRequestCounter(ViewPresentationActivity.this)).toString());
                        // The counter only grows while the network is up but the PEX link is down.
                        // From the fourth such run onward (RETRY_COUNT is 4), each run shows the
                        // no-connection state again. Nothing here resets the counter.
                        if (getRequestCounter(ViewPresentationActivity.this) >= RETRY_COUNT) {
                            updateSlidePosition(ViewPresentationActivity.this, R.string.no_connection_proxy);
                            getSlideNumberText(ViewPresentationActivity.this).setText(R.string.no_connection_proxy);
                            if (isSlideVisible(ViewPresentationActivity.this) || getWebView(ViewPresentationActivity.this).getVisibility() != View.VISIBLE) {
                                showNoConnection(ViewPresentationActivity.this);
                            }
                        }
                    }
                }
            }
        };
        networkListener = new NetworkListener() {
            @Override
            public void onNetworkAvailable() {
                VmLog.v(TAG, LogMessageBuilder.begin("pexNetworkListener onNetworkAvailable :: reloadRequired = ")
                        .append(isOffline(ViewPresentationActivity.this)).toString());
                // When offline, both callbacks return without touching the UI.
                if(isOffline(ViewPresentationActivity.this)){
                    return;
                }
                if (ViewMoteUtil.INSTANCE.isNetworkConnected()) {
                    getPresentationView(ViewPresentationActivity.this).setVisibility(View.GONE);
                    getLiveStatusText(ViewPresentationActivity.this).setVisibility(View.VISIBLE);
                    updateSlidePosition(ViewPresentationActivity.this, R.string.pex_disconnected_temporaily);
                    getSlideNumberText(ViewPresentationActivity.this).setText(R.string.pex_disconnected_temporaily);
                    // In portrait the slide number text gets the new message but keeps its current
                    // visibility.
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        getSlideNumberText(ViewPresentationActivity.this).setVisibility(View.VISIBLE);
                    }
                    scheduleConnectionRetry(ViewPresentationActivity.this);
                }
                updateConnectionUi(ViewPresentationActivity.this);
            }

            @Override
            public void updateUIForNetworkUnavailability() {
                VmLog.v(TAG, LogMessageBuilder.begin("pexNetworkListener updateUIForNetworkUnavailability :: reloadRequired = ")
                        .append(isOffline(ViewPresentationActivity.this)).toString());
                if(isOffline(ViewPresentationActivity.this)){
                    return;
                }
                dismissProgress();
                getLikeButton(ViewPresentationActivity.this).setEnabled(false);
                getLikeButtonBottom(ViewPresentationActivity.this).setEnabled(false);
                getLiveStatusText(ViewPresentationActivity.this).removeCallbacks(getMessageResetRunnable(ViewPresentationActivity.this));
                getLiveStatusText(ViewPresentationActivity.this).setVisibility(View.VISIBLE);
                updateSlidePosition(ViewPresentationActivity.this, R.string.no_connection);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    getSlideNumberText(ViewPresentationActivity.this).setVisibility(View.VISIBLE);
                }
                getSlideNumberText(ViewPresentationActivity.this).setText(R.string.no_connection);
                getTopBar(ViewPresentationActivity.this).setVisibility(View.GONE);
                // The slide counter is cleared to zero while the connection is down.
                setSlideCounter(ViewPresentationActivity.this, 0);
            }
        };
        thumbnailItemClickListener = new ThumbnailListView.ThumbnailItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id, MotionEvent event) {
                ThumbnailSlide slide = getAdapter(ViewPresentationActivity.this).getItem(position);
                // When the adapter consumes the touch, the slide is not selected and nothing
                // scrolls.
                if (!getAdapter(ViewPresentationActivity.this).consumeItemTouch(view, event, position, slide)) {
                    setCurrentSlide(ViewPresentationActivity.this, slide);
                    getThumbnailList(ViewPresentationActivity.this).scrollToItemView(view);
                    // isLastSlide is evaluated after the current slide has been replaced, and only
                    // a false result jumps the presentation.
                    if (!isLastSlide(ViewPresentationActivity.this)) {
                        jumpToSlideAnimated(ViewPresentationActivity.this, slide.getSlideId(), slide.getAnimState());
                    }
                }
            }
        };
        touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_DOWN is consumed. Returning true claims the gesture, and all later
                // actions of it return false.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    Rect progressFrame = new Rect();
                    getProgressView(ViewPresentationActivity.this).getHitRect(progressFrame);
                    Rect errorFrame = new Rect();
                    getErrorView(ViewPresentationActivity.this).getHitRect(errorFrame);
                    int x = (int) motionEvent.getX();
                    int y = (int) motionEvent.getY();
                    boolean isProgress = progressFrame.contains(x, y);
                    boolean isError = errorFrame.contains(x, y);
                    // A press that lands inside the progress or error view's hit rectangle does
                    // not start the back animation.
                    if (!isProgress && !isError) {
                        getBackView(ViewPresentationActivity.this).startAnimation(getBackAnimation(ViewPresentationActivity.this));
                    }
                    return true;
                }
                return false;
            }
        };
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every click vibrates for 10 ms, even for ids no branch handles.
                ViewMoteUtil.vibrate(ViewPresentationActivity.this, 10L);
                if (view.getId() == R.id.action_web_like_slide_btn) {
                    // The web like button switches to sync mode before liking, and the plain like
                    // button does not. Both like only when a current thumbnail exists.
                    setSyncMode(true);
                    if (null != getCurrentThumbnail(ViewPresentationActivity.this)) {
                        likeSlide(getCurrentSlideId(ViewPresentationActivity.this));
                    }
                } else if(view.getId() == R.id.action_like_slide_btn) {
                    if (null != getCurrentThumbnail(ViewPresentationActivity.this)) {
                        likeSlide(getCurrentSlideId(ViewPresentationActivity.this));
                    }
                } else if (view.getId() == R.id.action_view_thumb_slides_btn) {
                    toggleSlideView(ViewPresentationActivity.this);
                } else if (view.getId() == R.id.retry_opentok_btn) {
                    view.setVisibility(View.GONE);
                } else if (view.getId() == R.id.action_web_ques_btn || view.getId() == R.id.action_questions_layout) {
                    Intent questionIntent = new Intent(ViewPresentationActivity.this, QuestionsCommentsActivity.class);
                    // The slide id extra is added only when a current thumbnail exists. Otherwise
                    // the questions screen receives just the talk id.
                    if(null != getCurrentThumbnail(ViewPresentationActivity.this)){
                        VmLog.w(TAG, LogMessageBuilder.begin("AQ: ").append(getCurrentSlideId(ViewPresentationActivity.this)).toString());
                        questionIntent.putExtra("questions_arguments_slide_id", getCurrentSlideId(ViewPresentationActivity.this));
                    }
                    // Value 102 is sent only while fresh questions have not been loaded yet.
                    if(!ViewMoteUtil.INSTANCE.freshQuestionsLoaded){
                        questionIntent.putExtra("fresh_data_load_argument", 102);
                    }
                    questionIntent.putExtra("questions_arguments_talk_id", talkId);
                    // Request code 100 is used for questions and 300 for chat. Keep them distinct
                    // so results can be told apart.
                    startActivityForResult(questionIntent, 100);
                    JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.QUESTION_BUTTON_CLICKED);
                    cancelSlideDetailTask(ViewPresentationActivity.this);
                } else if (view.getId() == R.id.refresh_view) {
                    recreate();
                } else if (view.getId() == R.id.action_web_sync_btn) {
                    setSyncMode(true);
                    // Sync mode is always turned on and onSlidesSynced always runs, but the jump
                    // to the live slide is skipped while a hand is raised.
                    if(!isHandRaised){
                        jumpToSlideIndex(ViewPresentationActivity.this, slideId, animState);
                    }
                    onSlidesSynced(ViewPresentationActivity.this);
                } else if(view.getId() == R.id.action_polls_layout){
                    openPolls(ViewPresentationActivity.this);
                } else if(view.getId() == R.id.action_chat_layout){
                    Intent chatIntent = new Intent(ViewPresentationActivity.this, AudienceChatActivity.class);
                    startActivityForResult(chatIntent, 300);
                    JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.PRESENTATION_CHAT_CLICKED);
                }
            }
        };
        thumbnailScrollListener = new ThumbnailListView.ThumbnailScrollListener() {
            @Override
            public void onScrollIdle() {
                if (getAdapter(ViewPresentationActivity.this).scrollPending) {
                    // The flag is cleared before syncing, so a single scroll produces exactly one
                    // sync, even if syncWith itself moves the list.
                    getAdapter(ViewPresentationActivity.this).scrollPending = false;
                    getAdapter(ViewPresentationActivity.this).syncWith(getThumbnailList(ViewPresentationActivity.this));
                }
            }

            @Override
            public void onScrollStarted() {
                getAdapter(ViewPresentationActivity.this).scrollPending = true;
            }

            @Override
            public boolean isScrollLocked() {
                // While the slide is redirected, the thumbnail list reports itself as locked
                // against scrolling.
                return isSlideRedirected(ViewPresentationActivity.this);
            }
        };
        longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (view.getId() == R.id.presentation_frame_layout) {
                    // Returning false leaves the long press unconsumed for the frame layout.
                    return false;
                }else if(view.getId() == R.id.mobile_presentation_wv){
                    triggerSaveSnapshot(ViewPresentationActivity.this);
                    return true;
                }else if(view.getId() == R.id.audience_key_value_text){
                    ViewMoteUtil.INSTANCE.copyContent(ViewPresentationActivity.this, talkId, getTimerText(ViewPresentationActivity.this).getText().toString());
                    getLiveStatusText(ViewPresentationActivity.this).removeCallbacks(getMessageResetRunnable(ViewPresentationActivity.this));
                    updateSlidePosition(ViewPresentationActivity.this, R.string.copied);
                    // Any earlier reset is removed first, so repeated long presses each keep
                    // "copied" on screen for a full second.
                    getLiveStatusText(ViewPresentationActivity.this).postDelayed(getMessageResetRunnable(ViewPresentationActivity.this), 1000L);
                    return true;
                }
                return false;
            }
        };
        zoomState = PresentationZoom.DEFAULT;
        showControlsRunnable = new Runnable() {
            @Override
            public void run() {
                setZoomState(ViewPresentationActivity.this, PresentationZoom.ZOOMED_IN);
                // Three zoom steps in. hideThumbnailsRunnable takes three steps out. The zoom
                // state is set whether or not the WebView reached its zoom limit before three
                // steps.
                getWebView(ViewPresentationActivity.this).zoomIn();
                getWebView(ViewPresentationActivity.this).zoomIn();
                getWebView(ViewPresentationActivity.this).zoomIn();
            }
        };
        hideThumbnailsRunnable = new Runnable() {
            @Override
            public void run() {
                setZoomState(ViewPresentationActivity.this, PresentationZoom.ZOOMED_OUT);
                getWebView(ViewPresentationActivity.this).zoomOut();
                getWebView(ViewPresentationActivity.this).zoomOut();
                getWebView(ViewPresentationActivity.this).zoomOut();
            }
        };
        isMicRequested = false;
        isActivityPaused = false;
        animateOutRunnable = new Runnable() {
            @Override
            public void run() {
                getInfoLayout(ViewPresentationActivity.this).startAnimation(getInfoLayoutExitAnimation(ViewPresentationActivity.this));
                // Hiding is deferred by 300 ms so the layout stays visible while the exit
                // animation plays.
                getInfoLayout(ViewPresentationActivity.this).postDelayed(getInfoLayoutHideRunnable(ViewPresentationActivity.this), 300L);
            }
        };
        hideAfterAnimationRunnable = new Runnable() {
            @Override
            public void run() {
                getInfoLayout(ViewPresentationActivity.this).setVisibility(View.INVISIBLE);
                setInfoLayoutShown(ViewPresentationActivity.this, false);
            }
        };
        adjustSpacingRunnable = new Runnable() {
            @Override
            public void run() {
                ViewMoteUtil.INSTANCE.setMarginTop(getSlideNumberText(ViewPresentationActivity.this), 15);
                ViewMoteUtil.INSTANCE.setPaddingBottom(getInfoLayout(ViewPresentationActivity.this), 15);
            }
        };
        micRequestClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AccessRequest accessRequest = OpenTokManager.INSTANCE.getRecentAccessRequest();
                if(null != accessRequest){
                    // Grouped by the ordinal of the request state
                    switch (accessRequest.accessRequestState.ordinal()){
                        case 0:
                        case 7:
                        case 8:
                        case 9:
                        case 11:
                        case 12:
                            sendMicRequest(ViewPresentationActivity.this);
                            break;
                        case 1:
                            VmToast.defaultToast(ViewPresentationActivity.this, R.string.mic_request_pending, 0).show();
                            break;
                        case 2:
                        case 3:
                        case 4:
                        case 15:
                            VmToast.defaultToast(ViewPresentationActivity.this, R.string.mic_request_already_waiting, 0).show();
                            break;
                        case 5:
                        case 6:
                        case 13:
                        case 14:
                            VmToast.defaultToast(ViewPresentationActivity.this, R.string.mic_request_already_active, 0).show();
                            break;
                        default:
                            break;
                    }
                }else{
                    // With no recent access request on record, a tap always sends a new mic
                    // request.
                    sendMicRequest(ViewPresentationActivity.this);
                }
            }
        };
        micPendingClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VmToast.defaultToast(ViewPresentationActivity.this, R.string.mic_api_call_in_progress, 0).show();
            }
        };
        dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button cancels the request and shows the message. Other
                // buttons just close the dialog.
                if(which == DialogInterface.BUTTON_POSITIVE) {
                    MicRequestManager.getInstance().cancelRequest();
                    VmToast.defaultToast(ViewPresentationActivity.this, R.string.mic_request_cant_complete, 0).show();
                }
            }
        };
        isCollaborationMissing = false;
        // Created but never started
        new CountDownTimer(31000L, 1000L) {
            @Override
            public void onFinish() {
                // If no tick within 31 seconds found the app visible, it is marked hidden.
                setAppHidden(ViewPresentationActivity.this, true);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                boolean activityVisible = ViewMoteApplication.activityVisible;
                VmLog.v(TAG, "isAppVisible:" + activityVisible + " secs:" + millisUntilFinished / 1000L);
                // On the first tick that finds the app visible, the timer marks it visible,
                // cancels itself and notifies, so onFinish never runs.
                if (activityVisible) {
                    setAppHidden(ViewPresentationActivity.this, false);
                    cancel();
                    onAppVisible(ViewPresentationActivity.this);
                }
            }
        };
        cancelDialogListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(which == DialogInterface.BUTTON_POSITIVE) {
                    cancelMicRequest(ViewPresentationActivity.this);
                }
            }
        };
        animationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The hide animation starts with a transparent background and ends on the dimmed
                // dialog colour. Every other animation ends with the top bar gone and the
                // background transparent.
                if (animation == getHideAnimation(ViewPresentationActivity.this)) {
                    getSlidesView(ViewPresentationActivity.this).setBackgroundColor(getResources().getColor(R.color.vm_dialog_transparent_bg));
                } else {
                    getTopBar(ViewPresentationActivity.this).setVisibility(View.GONE);
                    getSlidesView(ViewPresentationActivity.this).setBackgroundColor(Color.TRANSPARENT);
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
                if (animation == getHideAnimation(ViewPresentationActivity.this)) {
                    getSlidesView(ViewPresentationActivity.this).setBackgroundColor(Color.TRANSPARENT);
                }
            }
        };
        pageLoadRetries = 0;
        pageNotLoadedListener = new NetworkListener() {
            @Override
            public void onNetworkAvailable() {
                VmLog.v(TAG, LogMessageBuilder.begin("pageNotLoadedListener onNetworkAvailable :: ").append(hashCode()).toString());
                VmLog.i(TAG, "pageNotLoadedListener removed :: onNetworkAvailable");
                // The listener removes itself before reconnecting and recreating. Otherwise a
                // later network event would call recreate on this instance again.
                removeNetworkListener(ViewPresentationActivity.this, this);
                PEXUtility.getInstance().requestPexConnect();
                recreate();
            }

            @Override
            public void updateUIForNetworkUnavailability() {
                VmLog.v(TAG, LogMessageBuilder.begin("pageNotLoadedListener updateUIForNetworkUnavailability :: ").append(hashCode()).toString());
                setLoadingVisibility(ViewPresentationActivity.this, View.INVISIBLE);
                setViewState(ViewPresentationActivity.this, getWebView(ViewPresentationActivity.this), View.GONE);
                getWebView(ViewPresentationActivity.this).clearView();
                getNoConnectionView(ViewPresentationActivity.this).setVisibility(View.INVISIBLE);
                getPresentationView(ViewPresentationActivity.this).setVisibility(View.VISIBLE);
                // The message reset is posted instead of run directly, so it executes after the
                // views above have changed visibility.
                getLiveStatusText(ViewPresentationActivity.this).post(getMessageResetRunnable(ViewPresentationActivity.this));
                setTalkEnded(ViewPresentationActivity.this, true);
                setWaitingForSlides(ViewPresentationActivity.this, false);
                showPageNotLoaded(ViewPresentationActivity.this);
            }
        };
        pageLoadFailed = false;
        connectRunnable = new Runnable() {
            @Override
            public void run() {
                // The current slide must be set before applyThumbnail and forwardThumbnail,
                // because both read it back through getCurrentThumbnail.
                setPresentationPaused(ViewPresentationActivity.this, getWebView(ViewPresentationActivity.this), 0);
                getErrorView(ViewPresentationActivity.this).setVisibility(View.VISIBLE);
                setLoadingVisibility(ViewPresentationActivity.this, View.INVISIBLE);
                getLikeButton(ViewPresentationActivity.this).setVisibility(View.VISIBLE);
                // The slide overlay is hidden in landscape and shown in portrait.
                getSlideOverlayView(ViewPresentationActivity.this).setVisibility(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);
                setCurrentSlide(ViewPresentationActivity.this, new ThumbnailSlide(slideId, animState));
                applyThumbnail(getCurrentThumbnail(ViewPresentationActivity.this));
                forwardThumbnail(ViewPresentationActivity.this, getCurrentThumbnail(ViewPresentationActivity.this));
                refreshState();
            }
        };
        errorRunnable = new Runnable() {
            @Override
            public void run() {
                // Skipped while paused, so poll UI is refreshed only for a visible screen.
                if(isPaused){
                    return;
                }
                // Online mode means at least one conducted poll has runtime details. Without any,
                // the bounce view is dimmed to 0.3 alpha and disabled.
                boolean onlineMode = ViewMoteUtil.INSTANCE.getConductedPollResponse().pollRuntimeDetails.size() > 0;
                getPollIcon(ViewPresentationActivity.this).setImageResource(R.drawable.ic_poll_normal);
                getPollIcon(ViewPresentationActivity.this).setVisibility(View.VISIBLE);
                int size;
                // The badge shows the unanswered count only when the list exists and is non-empty.
                // A null or empty list hides it.
                if (ViewMoteUtil.INSTANCE.getUnansweredPolls() != null && (size = ViewMoteUtil.INSTANCE.getUnansweredPolls().size()) != 0) {
                    getSlideCountText(ViewPresentationActivity.this).setText(String.valueOf(size));
                    getSlideCountText(ViewPresentationActivity.this).setVisibility(View.VISIBLE);
                } else {
                    getSlideCountText(ViewPresentationActivity.this).setVisibility(View.INVISIBLE);
                }
                getBounceView(ViewPresentationActivity.this).setAlpha(onlineMode ? 1 : 0.3f);
                getBounceView(ViewPresentationActivity.this).setEnabled(onlineMode);
            }
        };
        onChatCommand = new CommandRunnable() {
            @Override
            public void execute(PEXMessageChangeResponse res) {
                onPresenterAnswer(res.data.presenterAnswer);
            }
        };
        onNotificationCommand = new CommandRunnable() {
            @Override
            public void execute(PEXMessageChangeResponse res) {
                forwardPollDetail(ViewPresentationActivity.this, res.data.pollRuntimeDetail);
            }
        };
        onHandRaiseCommand = new CommandRunnable() {
            @Override
            public void execute(PEXMessageChangeResponse res) {
                forwardPollDetail(ViewPresentationActivity.this, res.data.pollRuntimeDetail);
            }
        };
        onSessionEndCommand = new CommandRunnable() {
            @Override
            public void execute(PEXMessageChangeResponse res) {
                // Poll results that arrive while paused are dropped, not queued.
                if(!isPaused){
                    ViewMoteUtil.INSTANCE.addAudiencePollResult(res.data.pollResult);
                }
            }
        };
        viewerResponseCallback = new ResponseCallback<ViewerResponse>() {
            @Override
            public void onResponse(ViewerResponse response) {
                // Only a response code of 500 shows an error. A null response and all other codes
                // are ignored.
                if (null != response && response.responseCode == 500) {
                    showErrorResponse(ViewPresentationActivity.this, response);
                }
            }
        };
    }
}
