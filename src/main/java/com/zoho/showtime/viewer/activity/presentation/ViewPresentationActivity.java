package com.zoho.showtime.viewer.activity.presentation;

import androidx.appcompat.app.ActionBar;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.zoho.showtime.viewer.activity.common.BaseActivity;
import com.zoho.showtime.viewer.activity.common.CommandRunnable;
import com.zoho.showtime.viewer.activity.common.NetworkListener;
import com.zoho.showtime.viewer.model.ViewerResponse;
import com.zoho.showtime.viewer.model.broadcast.SessionSettings;
import com.zoho.showtime.viewer.model.poll.PollResult;
import com.zoho.showtime.viewer.model.slideinfo.SlideDetails;
import com.zoho.showtime.viewer.model.slideinfo.SlideKey;
import com.zoho.showtime.viewer.model.slideinfo.ThumbnailSlide;
import com.zoho.showtime.viewer.util.service.BounceTask;
import com.zoho.showtime.viewer.view.PresentationFrameLayout;
import com.zoho.showtime.viewer.view.custom.PresenterRecyclerView;
import com.zoho.showtime.viewer.view.custom.ThumbnailListView;
import com.zoho.showtime.viewer.view.dialog.QuestionDialog;
import java.util.List;
import java.util.Set;
import unnamed.ThumbnailAdapter;
import unnamed.ResponseCallback;
import unnamed.MicAccessModalView;
import unnamed.MicAccessNormalView;
import com.zoho.showtime.viewer.R;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.widget.AdapterView;
import com.zoho.showtime.viewer.activity.chat.AudienceChatActivity;
import com.zoho.showtime.viewer.activity.question.QuestionsCommentsActivity;
import com.zoho.showtime.viewer.model.RunningTalk;
import com.zoho.showtime.viewer.model.broadcast.access.AccessRequest;
import com.zoho.showtime.viewer.model.likeinfo.Like;
import com.zoho.showtime.viewer.model.pex.PEXMessageChangeResponse;
import com.zoho.showtime.viewer.pex.PEXUtility;
import com.zoho.showtime.viewer.util.api.OAuthLoginUtil;
import com.zoho.showtime.viewer.util.common.ViewMoteApplication;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmLog;
import com.zoho.showtime.viewer.util.common.VmToast;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsUtility;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsViewerEvent;
import java.util.ArrayList;
import java.util.HashSet;
import unnamed.LogMessageBuilder;
import unnamed.MicRequestManager;
import unnamed.OpenTokManager;
import android.view.GestureDetector;
import com.zoho.showtime.viewer.activity.poll.PollListActivity;
import com.zoho.showtime.viewer.model.TalkDetails;
import com.zoho.showtime.viewer.model.poll.PollRuntimeDetail;
import com.zoho.showtime.viewer.util.common.ChatUtils;
import com.zoho.showtime.viewer.util.service.SaveToDisk;
import unnamed.IAMToken;
import unnamed.LocalTalkStore;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.Window;
import android.view.animation.AnimationUtils;
import com.zoho.showtime.viewer.model.Session;
import com.zoho.showtime.viewer.model.broadcast.BroadcastSettings;
import com.zoho.showtime.viewer.model.question.AudienceQuestion;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.common.ThemeUtils;
import com.zoho.showtime.viewer.util.service.TimerTimestamps;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;
import unnamed.FetchTalkTask;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.widget.Toast;
import com.zoho.showtime.viewer.model.AudiencePresenterInfo;
import com.zoho.showtime.viewer.model.Presenter;
import com.zoho.showtime.viewer.model.PresenterSetting;
import com.zoho.showtime.viewer.model.Talk;
import com.zoho.showtime.viewer.model.question.AudienceQuestionsResponse;
import com.zoho.showtime.viewer.model.question.QuestionVotesResponse;
import java.util.HashMap;
import java.util.Map;
import androidx.core.content.ContextCompat;
import com.zoho.showtime.viewer.activity.engage.FeedbackActivity;
import com.zoho.showtime.viewer.activity.engage.SessionEvaluationActivity;
import com.zoho.showtime.viewer.model.ErrorResponse;
import com.zoho.showtime.viewer.model.answer.PresenterAnswer;
import com.zoho.showtime.viewer.model.engagement.AudienceQuitResponse;
import com.zoho.showtime.viewer.model.question.AudienceQuestionResponse;
import java.util.Iterator;
import android.os.Build;
import com.zoho.showtime.viewer.activity.poll.PollDialogActivity;
import com.zoho.showtime.viewer.activity.question.QuestionsFragment;
import com.zoho.showtime.viewer.model.ErrorMessage;
import com.zoho.showtime.viewer.model.engagement.AudienceEngagementResponse;
import com.zoho.showtime.viewer.model.pex.Data;
import com.zoho.showtime.viewer.model.poll.PollSuccessResult;
import unnamed.PexError;
import unnamed.QuestionStatus;
import unnamed.QuestionsFilter;
import unnamed.SessionCleaner;
import android.webkit.WebViewClient;
import com.zoho.showtime.viewer.model.likeinfo.AudienceLikes;
import com.zoho.showtime.viewer.model.pex.JoinCollaborationResponse;
import com.zoho.showtime.viewer.model.poll.ConductedPollsResponse;
import com.zoho.showtime.viewer.model.slideinfo.CompletedSlide;
import com.zoho.showtime.viewer.model.slideinfo.CompletedSlidesResponse;
import unnamed.PresentationLoadedTask;
import unnamed.TaskScheduler;
import android.content.Context;
import android.webkit.JavascriptInterface;
import com.zoho.showtime.viewer.model.Orientation;
import com.zoho.showtime.viewer.model.slideinfo.SlideList;

/**
 * isPaused, isStopped and the command hooks such as talkStartCommand and pollCommand are assigned
 * here but declared in BaseActivity; onCreate and onPexReconnected point those hooks at this
 * screen's CommandRunnable fields.
 */
public class ViewPresentationActivity extends BaseActivity implements PresentationInterface {


    // Presentation zoom controller
    enum PresentationZoom {
        /**
         * Zoom of the web view as set by the double-tap handler: showControlsRunnable records
         * ZOOMED_IN after three zoomIn steps, hideThumbnailsRunnable records ZOOMED_OUT after
         * three zoomOut steps, and DEFAULT lasts until the first of those runs.
         */
        ZOOMED_IN, ZOOMED_OUT, DEFAULT
    }


    /**
     * Scrolls the thumbnail list to the stored index when run.
     */
    private class DelayedRunnable implements Runnable {

        /**
         * Read when the runnable runs, not when it is posted: one shared instance is posted from
         * several places, so a setIndex made while a post is still pending changes the item that
         * post scrolls to.
         */
        public int index;

        public void setIndex(final int index) {
            this.index = index;
        }

        @Override
        public void run() {
            // Marks the scroll as pending so that onScrollIdle in thumbnailScrollListener syncs
            // the adapter with the list once, after the scroll settles.
            getAdapter(ViewPresentationActivity.this).scrollPending = true;
            getThumbnailList(ViewPresentationActivity.this).scrollToItem(index);
        }
    }


    public static final String TAG = "ViewPresentationActivity";


    /**
     * Static, so it is shared across instances. A USER_MINIMIZED report with a 200 reply sets it,
     * a successful USER_RESUMED clears it, and resumeIfNeeded consumes it, acting once per true
     * value; onLogoutRequested reloads the page while it is set.
     */
    public static boolean isPresentationActive;


    public View emptyView;

    public TextView audienceKeyValueText;

    public TextView fullScreenHeaderText;

    public TextView fullScreenLikesText;

    public TextView fullScreenLikesBeforeText;

    public ImageButton actionLikeSlideButton;

    public ImageButton actionWebLikeSlideButton;

    public Runnable hideControlsRunnable;

    public ImageButton slidesToggleIcon;

    public ImageButton actionButton;

    public ImageButton actionWebSyncButton;

    public ViewGroup presentationContainer;

    /**
     * Resource id of the presentation, passed with every slide saved into LocalTalkStore and with
     * the completed slides restored on resume.
     */
    public String presentationId;

    public ViewGroup heartLayout;

    /**
     * Live slide id as last given by the server (the running talk, an intent extra or a newer
     * slide message); sync, closeSlides and page loads jump here, paired with animState.
     */
    public String slideId;

    public WebInterface webInterface;

    public MenuItem micRequestMenuItem;

    public String authorName;

    public PresentationFrameLayout presentationFrameLayout;

    public ImageView menuIconView;

    /**
     * Set from the talk resource extra in onCreate and sent as the third argument of every
     * USER_SYNCHRONIZED report.
     */
    public String currentSlideId;

    public ThumbnailListView thumbnailList;

    public View chatLayout;

    /**
     * Slide id last sent to the page in a jumpTo script or reported back by it; with animIndex it
     * records what the web view shows, and jumpToSlideWithAnim compares against it to choose the
     * script form.
     */
    public String currentPresenterId;

    public ThumbnailAdapter adapter;


    /**
     * The flipper view that holds the bottom bar contents
     */
    public ViewFlipper bottomFlipper;


    /**
     * The flipper view that holds the thumbnails and details
     */
    public ViewFlipper detailsThumbnailFlipper;

    /**
     * Hosts the slideshow page; JavaScript is enabled and the page calls back through the
     * WebInterface object registered under the name "Android".
     */
    public WebView webView;


    /**
     * The flipper view that holds the toggle buttons for Chat and People
     */
    public ViewFlipper presentationDetailsFlipper;

    public ProgressBar webViewProgress;

    public Animation audienceKeyScaleInAnimation;

    public ActionBar actionBar;

    public Animation audienceKeyScaleOutAnimation;

    public TextView peopleLikesBeforeText;

    public TextView likesCountText;

    public ImageView audioButton;

    public TextView networkStatusLandscapeText;

    /**
     * Polls button icon, switched between the normal and selected poll images by errorRunnable and
     * showPollDialog.
     */
    public ImageView actionPollsButton;

    // ----- Loading text
    public TextView loadingText;

    public ImageView takeNotesButton;

    public TextView presentationAuthorText;

    /**
     * Holds the talk's elapsed-time clock (the text_timer view of the custom action bar); its tag
     * carries the TimerTimestamps that onResume and stopSlideTimer read back.
     */
    public TextView pollCountText;

    public TextView handRaiseText;

    /**
     * Badge with the number of unanswered polls, filled in and hidden by errorRunnable.
     */
    public TextView pollUnansweredCountText;

    /**
     * Shows the people-likes text and also carries transient status messages from
     * showElapsedMessage, which hideViewsRunnable clears again.
     */
    public TextView headerText;

    /**
     * Null until onCreateOptionsMenu runs, so each use checks it first.
     */
    public Menu optionsMenu;

    public TextView pageLabelText;

    // ----- Full screen view, when broadcasting ended
    public View fullScreenDetailsLayout;

    public PresenterRecyclerView presenterList;

    public BounceTask primaryBounceTask;

    public View peopleLikesCompoundLayout;

    public Animation fadeInAnimation;

    public BounceTask secondaryBounceTask;

    public View fullScreenHeart1;

    public Animation fadeOutAnimation;

    public View fullScreenHeart2;

    public Button retryButton;

    public View fullScreenHeart3;

    /**
     * First session settings of the broadcast, or null. With null, exitPresentation goes straight
     * to navigateAfterSession and bindTalkInfo cannot build the shortened audience key text.
     */
    public SessionSettings sessionSettings;

    public View audienceKeyLayout;

    public View presentationInfoLayout;

    public Runnable hideViewsRunnable;

    // ----- Overlay for opaque background screen
    public View overlayView;

    /**
     * Question dialog for this talk; PEX question, vote and answer updates are routed into it.
     */
    public QuestionDialog questionDialog;

    public View errorView;

    /**
     * The LoadPaginationData task now running. PaginationWebViewClient.notifyWaiter locks on and
     * notifies this same object, which is the monitor the task waits on.
     */
    public LoadPaginationData paginationLoader;

    /**
     * Action view of the mic menu item; its click listener is attached again after mic state
     * changes and after a failed mic request.
     */
    public View micRequestActionView;

    public View blackSeparator1;

    public MicAccessNormalView micAccessNormalView;

    public TextView pageTextView;

    public MicAccessModalView micAccessModalView;

    public TextView networkRestrictedText;

    public TextView slideTitleText;

    public View closeOnTouchView;

    /**
     * The info_layout_alone view on which the audience-key scale animations play; touchListener on
     * it closes the info panel.
     */
    public View backView;

    public View actionBarCustomView;

    /**
     * Synchronized set created in onCreate. UserEngagementTask, PollManagementTask and
     * LoadPaginationData add themselves in onPreExecute so that cancelTasks, run from finish, can
     * stop them, so none of them may start before onCreate creates the set.
     */
    public Set<AsyncTask<?, ?, ?>> runningTasks;

    public View actionPollsLayout;

    /**
     * The slide this screen treats as current. setCurrentSlideState replaces it only with a slide
     * that has an id, and getCurrentSlideId returns "" while it is null.
     */
    public ThumbnailSlide currentThumbnail;

    public View bottomBarView;

    // ----- Broadcast id and slide id for getting and sending likes
    public String broadcastId;

    public View presentationZoomLayout;

    /**
     * Animation step paired with currentPresenterId, recorded by runSlideScript and by slide
     * details the page reports.
     */
    public int animIndex;

    public View webViewTouchOverlay;

    public String audienceKey;

    public View chatView;

    /**
     * Animation step of the live slide, paired with slideId.
     */
    public int animState;

    public View controlsView;

    /**
     * Newest server time seen on a slide message. It starts at Long.MIN_VALUE so the first message
     * always counts, updateFromRunningTalk raises it, and createLostSlideRunnable drops messages
     * older than it.
     */
    public long lastLoadTime;

    public View bottomBarDetails;

    /**
     * Start time of the elapsed-time clock, as chosen by setScheduledTime.
     */
    public long lastActivityTime;

    /**
     * Slide-change runnables held back while a page or lost data is loading. flushPendingRunnables
     * posts them in list order, so processLostData inserts the rejoin slide at index 0 to make it
     * run first.
     */
    public List<Runnable> pendingRunnables;

    /**
     * Written by setDetailsVisible with whether the landscape full-screen details were last asked
     * to show; tap handling, onUserInteraction and the fade-in choice read it.
     */
    public boolean isActivityPaused;

    /**
     * True as set in the constructor; picks PaginationWebViewClient in setupWebView and the
     * lazy-loading URL in setupPresentationView.
     */
    public boolean isActive;

    /**
     * Set by sendMicRequest, and also used by showSlideAt to mark that the strip has been scrolled
     * once: false posts a delayed scroll and sets it, true scrolls at once. closeSlides clears it.
     */
    public boolean isMicRequested;

    /**
     * Cleared when the info layout hides after its exit animation.
     */
    public boolean isDialogShown;

    public boolean audioMuted;

    /**
     * Set once setupPresentationView has started the page load; while it is set,
     * setupPresentationView only reloads the page and handleRunningTalk does not load it again.
     */
    public boolean isAudioOn;

    /**
     * When true the viewer is off the live slide: closeSlides jumps back and reports the sync,
     * showSlide only adds and selects, and the sync button skips its seek. setLoading and
     * engagement replies write it, and isPresenting returns it.
     */
    public boolean isHandRaised;

    /**
     * Set in onResume when no collaboration id is stored; while set, the presenter-info reply in
     * onPexSuccessHandled saves and joins the collaboration.
     */
    public boolean isCollaborationMissing;

    /**
     * Set when a running-talk message moves to a slide other than the current one, and by the web
     * like and sync buttons; updateSlideInfo then reopens the landscape details.
     */
    public boolean isLikeSynced;

    /**
     * Slide ids listed by the page, filled once by getAllSlideDetails; processSlideDetails drops
     * any slide missing from this list as belonging to another talk.
     */
    public List<SlideKey> slideKeys;

    /**
     * Slide details handed to the page when loading completes (processThumbsAddedOnLoad,
     * pushSlideDetails); jumpToSlideWithIndex sets them.
     */
    public SlideDetails slideDetails;

    /**
     * saveSnapshot stores a snapshot only while this is true.
     */
    public boolean isFirstLoad;

    public DelayedRunnable delayedRunnable;

    /**
     * Poll results collected from poll submit replies in onPexSuccessHandled.
     */
    public Set<PollResult> pollResults;

    /**
     * Slides the page reported while loading; processThumbsAddedOnLoad moves them into the strip
     * and clears the list.
     */
    public List<ThumbnailSlide> thumbnailSlides;

    public Runnable hideButtonRunnable;

    public Boolean pendingAudioState;

    public CommandRunnable onChatCommand;

    public boolean isBroadcasting;

    public CommandRunnable onSessionEndCommand;

    public CommandRunnable onSlideChangeCommand;

    public Runnable connectRunnable;

    /**
     * Reconnect attempts counted by connectionRetryRunnable. It resets to 0 on network loss and on
     * reconnection; at RETRY_COUNT the proxy message shows and retryPexConnect stops requesting
     * connects.
     */
    public int retryCount;

    /**
     * The slide jump showSlideAt last scheduled; each call removes and replaces it, so quick taps
     * or swipes load only the last slide chosen.
     */
    public Runnable pendingUpdateRunnable;

    public NetworkListener networkListener;

    public ThumbnailListView.ThumbnailItemClickListener thumbnailItemClickListener;

    public View.OnTouchListener touchListener;

    public View.OnClickListener clickListener;

    public ThumbnailListView.ThumbnailScrollListener thumbnailScrollListener;

    public View.OnLongClickListener longClickListener;

    public PresentationZoom zoomState;

    public Runnable connectionRetryRunnable;

    public Runnable errorRunnable;

    public boolean isControlsVisible;

    /**
     * Written by showControls and hideControls to match controlsView's visibility.
     */
    public boolean isControlsHidden;

    public Runnable analyticsRunnable;

    public Runnable dismissRunnable;

    public Runnable promoteToPresenterRunnable;

    public View.OnClickListener micPendingClickListener;

    public View.OnClickListener micRequestClickListener;

    public DialogInterface.OnClickListener noBtnClick;

    /**
     * Read under three names (isLastSlide, isSlideRedirected and this getter). While it is true,
     * strip taps select a slide without jumping the page and the strip's scrolling is locked;
     * setLoadingSlide is its writer.
     */
    public boolean isLoadingSlide;

    public DialogInterface.OnClickListener cancelDialogListener;

    public Animation.AnimationListener animationListener;

    /**
     * Holds the page-load progress in percent. The chrome client raises it with a cap of 98,
     * processThumbsAddedOnLoad sets 100, the pagination client resets it to 0 on each page start,
     * and onPexReconnected waits for 100 before syncing.
     */
    public int pageLoadRetries;

    public NetworkListener pageNotLoadedListener;

    public boolean isBroadcastStarted;

    public Runnable retryRunnable;

    public Runnable pageLoadRunnable;

    public CommandRunnable onNotificationCommand;

    public CommandRunnable fullScreenCommand;

    public CommandRunnable onHandRaiseCommand;

    public CommandRunnable onPollCommand;

    /**
     * Passed to API calls made from this screen; it shows the error screen for 500 replies only.
     */
    public final ResponseCallback<ViewerResponse> viewerResponseCallback;


    private static final long ONE_MINUTE = 60000;

    private static final int RETRY_COUNT = 4;

    public String talkId;

    public Set<AsyncTask<?, ?, ?>> asyncTasks;

    public String urlSufix;

    /**
     * Cleared through setUrlLoaded after a successful resume.
     */
    public boolean wasPaused;

    public Runnable zAnalyticsRunnable;

    /**
     * Starts false and changes through setHasFocusCache; isActivityAlive, isActivityResumed,
     * isActivityStarted and loadPaginationIfNeeded all read it.
     */
    public Boolean hasFocusCache;

    public CommandRunnable likeCommand;

    public Runnable showControlsRunnable;

    public Runnable hideThumbnailsRunnable;

    public Runnable animateOutRunnable;

    public Runnable hideAfterAnimationRunnable;

    public Runnable adjustSpacingRunnable;

    public DialogInterface.OnClickListener dialogClickListener;

    /**
     * Set when the network drops while the page had failed to load; while it is set,
     * networkListener ignores network events and recovery goes through pageNotLoadedListener and
     * recreate.
     */
    public boolean pageLoadFailed;


    /**
     * Builds the listeners and runnables as fields, so they can be posted, removed and compared by
     * identity. Views are still null here, so each one touches them only when it runs, after
     * onCreate has bound them.
     */
    public ViewPresentationActivity() {
        ViewMoteUtil util = ViewMoteUtil.INSTANCE;
        // Any real message time counts as newer than Long.MIN_VALUE.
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
        delayedRunnable = new DelayedRunnable();
        pollResults = new HashSet<>();
        thumbnailSlides = new ArrayList<>();
        // Posted a minute after onCreate and removed in onDestroy. While hasFocusCache is false it
        // logs and posts itself again after ONE_MINUTE; once it is true, the runnable sets up
        // analytics for a logged-in user and stops posting itself, even when nobody is logged in.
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
                    getHandler().postDelayed(this, ONE_MINUTE);
                }
            }
        };
        hasFocusCache = false;
        // Installed as talkStartCommand. Messages without a running talk are ignored; the rest
        // move to the UI thread, where a finishing activity ignores them, an ended talk makes the
        // viewer leave, and any other talk goes through handleRunningTalk.
        onSlideChangeCommand = new CommandRunnable() {
            @Override
            public void run(final PEXMessageChangeResponse res) {
                final RunningTalk runningTalk = res.data.runningTalk;
                if (null != runningTalk) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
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
        // Installed as talkEndCommand; the like in the message goes to applyLike, which stores it
        // and refreshes the like views on the UI thread.
        likeCommand = new CommandRunnable() {
            @Override
            public void run(PEXMessageChangeResponse res) {
                Like like = res.data.like;
                handleLike(ViewPresentationActivity.this, like);
            }
        };
        // Installed as questionCommand; refreshes, on the UI thread, the votes shown in the
        // question dialog for the question the vote message names.
        fullScreenCommand = new CommandRunnable() {
            @Override
            public void run(final PEXMessageChangeResponse res) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        questionDialog.refreshVotesFor(res.data.vote.resourceId);
                    }
                });
            }
        };
        // Resets the status line after a transient message: hides headerText and elapsedTimeText
        // and shows the presentation menu group and the controls. It is posted 2.5 s after
        // reconnect and presenter-status messages and also serves as the message-reset runnable.
        hideViewsRunnable = new Runnable() {
            @Override
            public void run() {
                getLiveStatusText(ViewPresentationActivity.this).setVisibility(View.INVISIBLE);
                getSlideNumberText(ViewPresentationActivity.this).setVisibility(View.INVISIBLE);
                showMenuGroup(ViewPresentationActivity.this);
                callShowControls(ViewPresentationActivity.this);
            }
        };
        retryCount = 0;
        // Counts an attempt only when the device is online and PEX is still disconnected. When the
        // count reaches RETRY_COUNT the proxy message appears, plus the no-connection view while a
        // slide is loading or the web view is not visible. Example: failing checks 1, 2 and 3
        // change nothing; the fourth shows the message.
        connectionRetryRunnable = new Runnable() {
            @Override
            public void run() {
                if (ViewMoteUtil.INSTANCE.isNetworkConnected()) {
                    PEXUtility.getInstance();
                    if (!PEXUtility.isConnected()) {
                        incrementRequestCounter(ViewPresentationActivity.this);
                        VmLog.v(TAG, LogMessageBuilder.begin("retriedConnectionCount :: ")
                                .append(getRequestCounter(ViewPresentationActivity.this)).toString());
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
        // Registered in onCreate. Both callbacks return at once while pageLoadFailed is set,
        // leaving recovery to pageNotLoadedListener.
        networkListener = new NetworkListener() {
            @Override
            public void onNetworkAvailable() {
                VmLog.v(TAG, LogMessageBuilder.begin("pexNetworkListener onNetworkAvailable :: reloadRequired = ")
                        .append(isOffline(ViewPresentationActivity.this)).toString());
                if(isOffline(ViewPresentationActivity.this)){
                    return;
                }
                // Online again, but PEX may still be down: the refresh layout hides, the
                // temporary-disconnect message shows (with elapsedTimeText in landscape), and the
                // PEX connection is checked in 2 s; either way the like buttons then follow the
                // PEX state.
                if (ViewMoteUtil.INSTANCE.isNetworkConnected()) {
                    getPresentationView(ViewPresentationActivity.this).setVisibility(View.GONE);
                    getLiveStatusText(ViewPresentationActivity.this).setVisibility(View.VISIBLE);
                    updateSlidePosition(ViewPresentationActivity.this, R.string.pex_disconnected_temporaily);
                    getSlideNumberText(ViewPresentationActivity.this).setText(R.string.pex_disconnected_temporaily);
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
                // Network gone: both like buttons are disabled, and any pending message reset is
                // cancelled so the no-connection text stays. The controls bar hides and the
                // slide-counter markers are recomputed with position 0.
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
                setSlideCounter(ViewPresentationActivity.this, 0);
            }
        };
        // A touch the adapter consumes through consumeItemTouch goes no further. Otherwise the
        // tapped slide becomes current and scrolls into view, and the page jumps to it unless a
        // slide load (isLoadingSlide) is under way.
        thumbnailItemClickListener = new ThumbnailListView.ThumbnailItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id, MotionEvent event) {
                ThumbnailSlide slide = getAdapter(ViewPresentationActivity.this).getItem(position);
                if (!getAdapter(ViewPresentationActivity.this).consumeItemTouch(view, event, position, slide)) {
                    setCurrentSlide(ViewPresentationActivity.this, slide);
                    getThumbnailList(ViewPresentationActivity.this).scrollToItemView(view);
                    if (!isLastSlide(ViewPresentationActivity.this)) {
                        jumpToSlideAnimated(ViewPresentationActivity.this, slide.getSlideId(), slide.getAnimState());
                    }
                }
            }
        };
        // Set on backView. A down event outside the hit rectangles of the progress bar and
        // errorView plays the scale-out animation that closes the info panel. Every down event
        // returns true, which keeps the rest of the gesture coming here; those later events return
        // false.
        touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    Rect progressFrame = new Rect();
                    getProgressView(ViewPresentationActivity.this).getHitRect(progressFrame);
                    Rect errorFrame = new Rect();
                    getErrorView(ViewPresentationActivity.this).getHitRect(errorFrame);
                    int x = (int) motionEvent.getX();
                    int y = (int) motionEvent.getY();
                    boolean isProgress = progressFrame.contains(x, y);
                    boolean isError = errorFrame.contains(x, y);
                    if (!isProgress && !isError) {
                        getBackView(ViewPresentationActivity.this).startAnimation(getBackAnimation(ViewPresentationActivity.this));
                    }
                    return true;
                }
                return false;
            }
        };
        // One handler for all bar buttons, chosen by view id, and each click vibrates for 10 ms.
        // The like buttons act only when there is a current slide.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewMoteUtil.vibrate(ViewPresentationActivity.this, 10L);
                if (view.getId() == R.id.action_web_like_slide_btn) {
                    // The web like button also sets isLikeSynced before liking, which makes
                    // updateSlideInfo reopen the landscape details.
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
                    // The questions screen opens with request code 100, which onActivityResult
                    // handles. The current slide goes along when known, and the questions button's
                    // bounce stops.
                    Intent questionIntent = new Intent(ViewPresentationActivity.this, QuestionsCommentsActivity.class);
                    if(null != getCurrentThumbnail(ViewPresentationActivity.this)){
                        VmLog.w(TAG, LogMessageBuilder.begin("AQ: ").append(getCurrentSlideId(ViewPresentationActivity.this)).toString());
                        questionIntent.putExtra("questions_arguments_slide_id", getCurrentSlideId(ViewPresentationActivity.this));
                    }
                    if(!ViewMoteUtil.INSTANCE.freshQuestionsLoaded){
                        questionIntent.putExtra("fresh_data_load_argument", 102);
                    }
                    questionIntent.putExtra("questions_arguments_talk_id", talkId);
                    startActivityForResult(questionIntent, 100);
                    JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.QUESTION_BUTTON_CLICKED);
                    cancelSlideDetailTask(ViewPresentationActivity.this);
                } else if (view.getId() == R.id.refresh_view) {
                    // refresh_view sits inside refreshNetworkLayout; rebuilding the activity
                    // reloads the whole screen.
                    recreate();
                } else if (view.getId() == R.id.action_web_sync_btn) {
                    // Sync: mark the like as synced, seek to the live slide unless the viewer is
                    // off it, then closeSlides, which in that case jumps back itself and reports
                    // the sync.
                    setSyncMode(true);
                    if(!isHandRaised){
                        jumpToSlideIndex(ViewPresentationActivity.this, slideId, animState);
                    }
                    onSlidesSynced(ViewPresentationActivity.this);
                } else if(view.getId() == R.id.action_polls_layout){
                    openPolls(ViewPresentationActivity.this);
                } else if(view.getId() == R.id.action_chat_layout){
                    Intent chatIntent = new Intent(ViewPresentationActivity.this, AudienceChatActivity.class);
                    // Chat opens with request code 300; onActivityResult hides the new-chat dot
                    // when nothing is left unread.
                    startActivityForResult(chatIntent, 300);
                    JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.PRESENTATION_CHAT_CLICKED);
                }
            }
        };
        // onScrollStarted marks a scroll as pending, and onScrollIdle syncs the adapter with the
        // list once per pending scroll; scrolling is locked while isLoadingSlide is set.
        thumbnailScrollListener = new ThumbnailListView.ThumbnailScrollListener() {
            @Override
            public void onScrollIdle() {
                if (getAdapter(ViewPresentationActivity.this).scrollPending) {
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
                return isSlideRedirected(ViewPresentationActivity.this);
            }
        };
        // presentation_frame_layout returns false so its long press is not consumed. The web view
        // saves a snapshot. The audience key copies its text, shows the "copied" message and
        // resets the status line after 1 s.
        longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (view.getId() == R.id.presentation_frame_layout) {
                    return false;
                }else if(view.getId() == R.id.mobile_presentation_wv){
                    triggerSaveSnapshot(ViewPresentationActivity.this);
                    return true;
                }else if(view.getId() == R.id.audience_key_value_text){
                    ViewMoteUtil.INSTANCE.copyContent(ViewPresentationActivity.this, talkId, getTimerText(ViewPresentationActivity.this).getText().toString());
                    getLiveStatusText(ViewPresentationActivity.this).removeCallbacks(getMessageResetRunnable(ViewPresentationActivity.this));
                    updateSlidePosition(ViewPresentationActivity.this, R.string.copied);
                    getLiveStatusText(ViewPresentationActivity.this).postDelayed(getMessageResetRunnable(ViewPresentationActivity.this), 1000L);
                    return true;
                }
                return false;
            }
        };
        zoomState = PresentationZoom.DEFAULT;
        // Zooms the web view in by three steps and records ZOOMED_IN; postSlideRunnable posts it
        // on a double tap from the DEFAULT or ZOOMED_OUT state.
        showControlsRunnable = new Runnable() {
            @Override
            public void run() {
                setZoomState(ViewPresentationActivity.this, PresentationZoom.ZOOMED_IN);
                getWebView(ViewPresentationActivity.this).zoomIn();
                getWebView(ViewPresentationActivity.this).zoomIn();
                getWebView(ViewPresentationActivity.this).zoomIn();
            }
        };
        // Zooms out by three steps and records ZOOMED_OUT; posted on a double tap while zoomed in
        // and after every orientation layout.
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
        // Plays the exit animation on backView and hides the view 300 ms later through
        // hideAfterAnimationRunnable.
        animateOutRunnable = new Runnable() {
            @Override
            public void run() {
                getInfoLayout(ViewPresentationActivity.this).startAnimation(getInfoLayoutExitAnimation(ViewPresentationActivity.this));
                getInfoLayout(ViewPresentationActivity.this).postDelayed(getInfoLayoutHideRunnable(ViewPresentationActivity.this), 300L);
            }
        };
        // Hides backView and clears isDialogShown once the exit animation has had time to run.
        hideAfterAnimationRunnable = new Runnable() {
            @Override
            public void run() {
                getInfoLayout(ViewPresentationActivity.this).setVisibility(View.INVISIBLE);
                setInfoLayoutShown(ViewPresentationActivity.this, false);
            }
        };
        // Gives the slide-number text a top margin and backView a bottom padding of 15;
        // getOrientation runs it unless the page reports a 16:9 slideshow.
        adjustSpacingRunnable = new Runnable() {
            @Override
            public void run() {
                ViewMoteUtil.INSTANCE.setMarginTop(getSlideNumberText(ViewPresentationActivity.this), 15);
                ViewMoteUtil.INSTANCE.setPaddingBottom(getInfoLayout(ViewPresentationActivity.this), 15);
            }
        };
        // Mic menu click. With no recent access request a new request is sent. Otherwise the
        // request state's ordinal picks between sending again and one of three toasts (pending,
        // already waiting, already active); any other state does nothing.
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
                    sendMicRequest(ViewPresentationActivity.this);
                }
            }
        };
        // Shown while a mic API call is still running, in place of micRequestClickListener.
        micPendingClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VmToast.defaultToast(ViewPresentationActivity.this, R.string.mic_api_call_in_progress, 0).show();
            }
        };
        // The positive button cancels the mic request and says it can't complete; other buttons do
        // nothing.
        dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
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
                setAppHidden(ViewPresentationActivity.this, true);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                boolean activityVisible = ViewMoteApplication.activityVisible;
                VmLog.v(TAG, "isAppVisible:" + activityVisible + " secs:" + millisUntilFinished / 1000L);
                if (activityVisible) {
                    setAppHidden(ViewPresentationActivity.this, false);
                    cancel();
                    onAppVisible(ViewPresentationActivity.this);
                }
            }
        };
        // Set on both buttons of the exit dialog; only the positive one cancels the mic request
        // and exits with a quit report.
        cancelDialogListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(which == DialogInterface.BUTTON_POSITIVE) {
                    cancelMicRequest(ViewPresentationActivity.this);
                    exitPresentation(true);
                }
            }
        };
        // Attached to both audience-key scale animations, but it compares against
        // getHideAnimation, which returns fadeInAnimation. That animation clears the flipper
        // background on start and sets the dialog background on end; the end of any other
        // animation hides controlsView and clears the flipper background.
        animationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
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
        // Handles a page that failed to load. When the network returns, this listener unregisters
        // itself, asks PEX to connect and rebuilds the activity. When the network goes, progress
        // and the web view hide, the view is blanked, refreshNetworkLayout shows, and the flags
        // are set that make networkListener stand aside.
        pageNotLoadedListener = new NetworkListener() {
            @Override
            public void onNetworkAvailable() {
                VmLog.v(TAG, LogMessageBuilder.begin("pageNotLoadedListener onNetworkAvailable :: ").append(hashCode()).toString());
                VmLog.i(TAG, "pageNotLoadedListener removed :: onNetworkAvailable");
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
                getLiveStatusText(ViewPresentationActivity.this).post(getMessageResetRunnable(ViewPresentationActivity.this));
                setTalkEnded(ViewPresentationActivity.this, true);
                setWaitingForSlides(ViewPresentationActivity.this, false);
                showPageNotLoaded(ViewPresentationActivity.this);
            }
        };
        pageLoadFailed = false;
        // Shows the loaded page on the live slide. The web view becomes visible (0 is
        // View.VISIBLE), errorView and the like button show, progress hides, and the overlay shows
        // only in portrait. The live slide becomes current and is shown, then likes and status
        // refresh. finishSlideLoad and processLostData run it.
        connectRunnable = new Runnable() {
            @Override
            public void run() {
                setPresentationPaused(ViewPresentationActivity.this, getWebView(ViewPresentationActivity.this), 0);
                getErrorView(ViewPresentationActivity.this).setVisibility(View.VISIBLE);
                setLoadingVisibility(ViewPresentationActivity.this, View.INVISIBLE);
                getLikeButton(ViewPresentationActivity.this).setVisibility(View.VISIBLE);
                getSlideOverlayView(ViewPresentationActivity.this).setVisibility(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);
                setCurrentSlide(ViewPresentationActivity.this, new ThumbnailSlide(slideId, animState));
                applyThumbnail(getCurrentThumbnail(ViewPresentationActivity.this));
                forwardThumbnail(ViewPresentationActivity.this, getCurrentThumbnail(ViewPresentationActivity.this));
                refreshState();
            }
        };
        // Refreshes the polls button: normal icon, a badge with the unanswered count that hides at
        // zero, and enabled at full alpha only when at least one poll has been conducted (0.3
        // alpha otherwise). Example: 2 unanswered and 1 conducted gives badge "2" at alpha 1. It
        // does nothing while paused.
        errorRunnable = new Runnable() {
            @Override
            public void run() {
                if(isPaused){
                    return;
                }
                boolean onlineMode = ViewMoteUtil.INSTANCE.getConductedPollResponse().pollRuntimeDetails.size() > 0;
                getPollIcon(ViewPresentationActivity.this).setImageResource(R.drawable.ic_poll_normal);
                getPollIcon(ViewPresentationActivity.this).setVisibility(View.VISIBLE);
                int size;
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
        // Installed as pollCommand; presenter answers in the message go to onPresenterAnswer.
        onChatCommand = new CommandRunnable() {
            @Override
            public void run(PEXMessageChangeResponse res) {
                onPresenterAnswer(res.data.presenterAnswer);
            }
        };
        // Installed as logoutCommand; passes the message's poll runtime detail to handlePoll, as
        // onHandRaiseCommand below does.
        onNotificationCommand = new CommandRunnable() {
            @Override
            public void run(PEXMessageChangeResponse res) {
                forwardPollDetail(ViewPresentationActivity.this, res.data.pollRuntimeDetail);
            }
        };
        // Installed as runtimeCommand in onCreate and as handRaiseCommand by registerCommands.
        onHandRaiseCommand = new CommandRunnable() {
            @Override
            public void run(PEXMessageChangeResponse res) {
                forwardPollDetail(ViewPresentationActivity.this, res.data.pollRuntimeDetail);
            }
        };
        // Installed as closeCommand; stores the message's poll result in ViewMoteUtil unless the
        // screen is paused.
        onSessionEndCommand = new CommandRunnable() {
            @Override
            public void run(PEXMessageChangeResponse res) {
                if(!isPaused){
                    ViewMoteUtil.INSTANCE.addAudiencePollResult(res.data.pollResult);
                }
            }
        };
        // Only a 500 reply reaches the error screen; other replies, including other failures, pass
        // silently here.
        viewerResponseCallback = new ResponseCallback<ViewerResponse>() {
            @Override
            public void onResponse(ViewerResponse response) {
                if (null != response && response.responseCode == 500) {
                    showErrorResponse(ViewPresentationActivity.this, response);
                }
            }
        };
    }


    public static final String logTag3 = "ViewPresentationActivity";

    public static boolean isPresentationVisible;

    public String presenterName;

    /**
     * Adapter of the slide strip. It holds all slide selection state (slides, selectedSlide,
     * liveSlide, presentingSlide, currentSlide, cachedSlide, target), and most slide code reads it
     * under this name or through getAdapter and getPollOverlay.
     */
    public ThumbnailAdapter pollOverlay;

    public ProgressBar progressBar;

    public ImageView askQuestionsButton;

    /**
     * Bounces the polls button; replaced only when null or cancelled, so one bounce runs at a
     * time.
     */
    public BounceTask bounceTask;

    public View slideOverlayView;

    /**
     * Bounces the questions button after a private presenter answer; it is cancelled when the
     * questions screen opens or when no questions remain.
     */
    public BounceTask slideDetailTask;

    public View noConnectionView;

    public View bottomBar;

    /**
     * The pex_status_text view of the action bar; it carries network and PEX status text and is
     * what getSlideNumberText returns.
     */
    public TextView elapsedTimeText;

    /**
     * Cleared together with pendingSlideIndex when a talk ends.
     */
    public String pendingSlideId;

    public int pendingSlideIndex;

    public boolean isAnimating;

    public boolean isSessionEnded;

    public boolean isReconnecting;


    /**
     * Carries a poll detail to the UI thread and opens the poll dialog for it.
     */
    private class ShowPollRunnable implements Runnable {

        public PollRuntimeDetail pollDetail;

        public ShowPollRunnable(PollRuntimeDetail pollDetail) {
            this.pollDetail = pollDetail;
        }

        @Override
        public void run() {
            updatePollDetail(ViewPresentationActivity.this, pollDetail);
        }
    }


    /**
     * Picks the branch UserEngagementTask runs; USER_DISTRACTED has no branch, so a task created
     * with it does nothing and returns 400.
     */
    public enum UserEngagement {
        USER_JOINED, USER_MINIMIZED, USER_RESUMED, USER_PROPER_QUIT, USER_DISTRACTED, USER_SYNCHRONIZED
    }


    public static View getBottomBarView(ViewPresentationActivity activity) {
        return activity.bottomBarView;
    }


    public static void callHideLoadingText(ViewPresentationActivity activity) {
        activity.hideLoadingText();
    }


    public static TextView getLoadingText(ViewPresentationActivity activity) {
        return activity.loadingText;
    }


    public static void callUpdateNetworkStatus(ViewPresentationActivity activity) {
        activity.updateNetworkStatus();
    }


    public static boolean isAudioOn(ViewPresentationActivity activity) {
        return activity.isAudioOn;
    }


    public static void callLoadThumbnails(ViewPresentationActivity activity) {
        activity.loadThumbnails();
    }


    public static void callResumePresentation(ViewPresentationActivity activity) {
        activity.resumePresentation();
    }


    /**
     * Posts the zoom-out runnable; it does nothing before the web view exists.
     */
    public static void postHideThumbnails(ViewPresentationActivity activity) {
        WebView view = activity.webView;
        if (view != null) {
            view.post(activity.hideThumbnailsRunnable);
        }
    }


    public static long getLastLoadTime(ViewPresentationActivity activity) {
        return activity.lastLoadTime;
    }


    public static void callConnectToSession(ViewPresentationActivity activity) {
        activity.connectToSession();
    }


    public static boolean isClosing(ViewPresentationActivity activity) {
        return activity.isClosing;
    }


    public static Animation getAudienceKeyScaleInAnimation(ViewPresentationActivity activity) {
        return activity.audienceKeyScaleInAnimation;
    }


    public static void callRefreshLikeState(ViewPresentationActivity activity) {
        activity.refreshLikeState();
    }


    public static View getAudienceKeyLayout(ViewPresentationActivity activity) {
        return activity.audienceKeyLayout;
    }


    public static ImageButton getActionLikeSlideButton(ViewPresentationActivity activity) {
        return activity.actionLikeSlideButton;
    }


    public static void callShowControls(ViewPresentationActivity activity) {
        activity.showControls();
    }


    public static ImageButton getActionWebLikeSlideButton(ViewPresentationActivity activity) {
        return activity.actionWebLikeSlideButton;
    }


    public static SessionSettings getSessionSettings(ViewPresentationActivity activity) {
        return activity.sessionSettings;
    }


    public static TextView getElapsedTimeText(ViewPresentationActivity activity) {
        return activity.elapsedTimeText;
    }


    public static int getPageLoadRetries(ViewPresentationActivity activity) {
        return activity.pageLoadRetries;
    }


    public static TextView getNetworkStatusLandscapeText(ViewPresentationActivity activity) {
        return activity.networkStatusLandscapeText;
    }


    public static TextView getPageTextView(ViewPresentationActivity activity) {
        return activity.pageTextView;
    }


    /**
     * Show the presentation menu group and the presentation views.
     */
    public static void showPresentationMenu(ViewPresentationActivity activity) {
        // The menu group can only be shown after onCreateOptionsMenu; the custom bar is shown
        // either way.
        Menu menu = activity.optionsMenu;
        if (menu != null) {
            menu.setGroupVisible(R.id.presentation_menu_group, true);
        }
        activity.showPresentationViews();
    }


    public static View getNoConnectionView(ViewPresentationActivity activity) {
        return activity.noConnectionView;
    }


    public static int getRetryCount(ViewPresentationActivity activity) {
        return activity.retryCount;
    }


    /**
     * Returns the count from before the increment, as retryCount++ does.
     */
    public static int incrementRetryCount(ViewPresentationActivity activity) {
        return activity.retryCount++;
    }


    public static boolean checkClosing(ViewPresentationActivity activity) {
        return activity.isClosing;
    }


    /**
     * Hide the presentation and show the restricted network message.
     */
    public static void showRestrictedNetwork(ViewPresentationActivity activity) {
        // Switches to flipper child 4 and fills in the restricted-network text with the current
        // network name, after hiding the web view, the publisher container and the overlay.
        activity.setDisplayState(4);
        activity.setViewVisibility(activity.webView, View.INVISIBLE);
        activity.presentationContainer.setVisibility(View.INVISIBLE);
        activity.slideOverlayView.setVisibility(View.INVISIBLE);
        activity.noConnectionView.setVisibility(View.VISIBLE);
        String string = activity.getString(R.string.no_connection_restricted, ViewMoteUtil.INSTANCE.getNetworkName());
        activity.networkRestrictedText.setText(string);
        activity.refreshViews();
    }


    public static boolean isLoadingSlide(ViewPresentationActivity activity) {
        return activity.isLoadingSlide;
    }


    public static Runnable getConnectRunnable(ViewPresentationActivity activity) {
        return activity.connectRunnable;
    }


    public static View getPresentationInfoLayout(ViewPresentationActivity activity) {
        return activity.presentationInfoLayout;
    }


    public static View getSlideOverlayView(ViewPresentationActivity activity) {
        return activity.slideOverlayView;
    }


    public static void callReloadPresentation(ViewPresentationActivity activity) {
        activity.reloadPresentation();
    }


    public static void callHideControls(ViewPresentationActivity activity) {
        activity.hideControls();
    }


    public static ThumbnailListView getThumbnailList(ViewPresentationActivity activity) {
        return activity.thumbnailList;
    }


    /**
     * Load more slides when the selected slide is the live one and the last in the list.
     *
     * @return true if more slides were requested.
     */
    public static boolean loadMoreIfAtLastSlide(ViewPresentationActivity activity) {
        // Example: with 10 strip items and the live slide selected at position 9, it jumps to the
        // live slide and returns true; at position 8, or with another slide selected, it returns
        // false.
        ThumbnailAdapter adapter = activity.pollOverlay;
        ThumbnailSlide selected = adapter.selectedSlide;
        if (selected != null && selected == adapter.liveSlide) {
            int listPosition = selected.getListPosition();
            int count = activity.pollOverlay.getCount();
            if (listPosition == count - 1) {
                activity.loadMoreSlides(activity.slideId, activity.animState);
                return true;
            }
        }
        return false;
    }


    public static long getLastActivityTime(ViewPresentationActivity activity) {
        return activity.lastActivityTime;
    }


    public static View getCloseOnTouchView(ViewPresentationActivity activity) {
        return activity.closeOnTouchView;
    }


    public static View getControlsView(ViewPresentationActivity activity) {
        return activity.controlsView;
    }


    public static void callRefreshViews(ViewPresentationActivity activity) {
        activity.refreshViews();
    }


    public static Animation getAudienceKeyScaleOutAnimation(ViewPresentationActivity activity) {
        return activity.audienceKeyScaleOutAnimation;
    }


    public static NetworkListener getPageNotLoadedListener(ViewPresentationActivity activity) {
        return activity.pageNotLoadedListener;
    }


    public static View getBackView(ViewPresentationActivity activity) {
        return activity.backView;
    }


    public static NetworkListener getNetworkListener(ViewPresentationActivity activity) {
        return activity.networkListener;
    }


    public static ThumbnailSlide getCurrentThumbnail(ViewPresentationActivity activity) {
        return activity.currentThumbnail;
    }


    public static boolean setAudioOn(ViewPresentationActivity activity, boolean value) {
        activity.isAudioOn = value;
        return value;
    }


    public static String callResolveSlideId(ViewPresentationActivity activity) {
        return activity.resolveSlideId();
    }


    public static WebInterface getWebInterface(ViewPresentationActivity activity) {
        return activity.webInterface;
    }


    /**
     * Toggle between the slide list and the presentation.
     */
    public static void toggleSlideList(ViewPresentationActivity activity) {
        // Child 1 of detailsThumbnailFlipper is the slide list; opening it also moves
        // bottomFlipper to child 1 and selects the toggle icon.
        if (activity.detailsThumbnailFlipper.getDisplayedChild() == 1) {
            activity.closeSlides();
        } else {
            activity.detailsThumbnailFlipper.setDisplayedChild(1);
            activity.bottomFlipper.setDisplayedChild(1);
            activity.slidesToggleIcon.setImageResource(R.drawable.slides_ic_selected);
            activity.updateThumbnailView();
        }
    }


    public static LoadPaginationData getPaginationLoader(ViewPresentationActivity activity) {
        return activity.paginationLoader;
    }


    public static void cancelSlideDetailTask(ViewPresentationActivity activity) {
        // Cancels the questions-button bounce, interrupting it if it is running.
        AsyncTask task = activity.slideDetailTask;
        if (task != null) {
            task.cancel(true);
        }
    }


    public static ResponseCallback getViewerResponseCallback(ViewPresentationActivity activity) {
        return activity.viewerResponseCallback;
    }


    public static void callCloseSlides(ViewPresentationActivity activity) {
        activity.closeSlides();
    }


    public static Runnable getErrorRunnable(ViewPresentationActivity activity) {
        return activity.errorRunnable;
    }


    public static TextView getAudienceKeyValueText(ViewPresentationActivity activity) {
        return activity.audienceKeyValueText;
    }


    public static boolean isControlsVisible(ViewPresentationActivity activity) {
        return activity.isControlsVisible;
    }


    public static void callOpenPollList(ViewPresentationActivity activity) {
        activity.openPollList();
    }


    public static BounceTask getBounceTask(ViewPresentationActivity activity) {
        return activity.bounceTask;
    }


    public static boolean isMicRequested(ViewPresentationActivity activity) {
        return activity.isMicRequested;
    }


    public static View getActionPollsLayout(ViewPresentationActivity activity) {
        return activity.actionPollsLayout;
    }


    public static void callSaveSnapshot(ViewPresentationActivity activity) {
        activity.saveSnapshot();
    }


    public static ImageView getActionPollsButton(ViewPresentationActivity activity) {
        return activity.actionPollsButton;
    }


    public static TextView getPollCountText(ViewPresentationActivity activity) {
        return activity.pollCountText;
    }


    public static TextView getPollUnansweredCountText(ViewPresentationActivity activity) {
        return activity.pollUnansweredCountText;
    }


    public static boolean callIsPollActive(ViewPresentationActivity activity) {
        return activity.isPollActive();
    }


    public static void callRefreshStatusBar(ViewPresentationActivity activity) {
        activity.refreshStatusBar();
    }


    public static boolean isSessionEnded(ViewPresentationActivity activity) {
        return activity.isSessionEnded;
    }


    public static boolean isBroadcasting(ViewPresentationActivity activity) {
        return activity.isBroadcasting;
    }


    public static View getFullScreenDetailsLayout(ViewPresentationActivity activity) {
        return activity.fullScreenDetailsLayout;
    }


    public static void callShowNoConnectionView(ViewPresentationActivity activity) {
        activity.showNoConnectionView();
    }


    public static PresentationZoom getZoomState(ViewPresentationActivity activity) {
        return activity.zoomState;
    }


    public static List getPendingRunnables(ViewPresentationActivity activity) {
        return activity.pendingRunnables;
    }


    public static void callStopSlideTimer(ViewPresentationActivity activity) {
        activity.stopSlideTimer();
    }


    public static Animation getFadeInAnimation(ViewPresentationActivity activity) {
        return activity.fadeInAnimation;
    }


    public static Runnable getHideViewsRunnable(ViewPresentationActivity activity) {
        return activity.hideViewsRunnable;
    }


    public static Runnable getShowControlsRunnable(ViewPresentationActivity activity) {
        return activity.showControlsRunnable;
    }


    public static void callHideNoConnectionView(ViewPresentationActivity activity) {
        activity.hideNoConnectionView();
    }


    public static Runnable getHideButtonRunnable(ViewPresentationActivity activity) {
        return activity.hideButtonRunnable;
    }


    public static boolean isActivityPaused(ViewPresentationActivity activity) {
        return activity.isActivityPaused;
    }


    /**
     * Pass the current slide details to the web interface.
     */
    public static void pushSlideDetails(ViewPresentationActivity activity) {
        SlideDetails details = activity.slideDetails;
        // Only details that name a slide are passed to the page.
        if (details != null && details.getSlideId() != null) {
            activity.webInterface.processSlideDetails(activity.slideDetails);
        }
    }


    public static boolean isReconnecting(ViewPresentationActivity activity) {
        return activity.isReconnecting;
    }


    public static boolean isAnimating(ViewPresentationActivity activity) {
        return activity.isAnimating;
    }


    public static WebView getWebView(ViewPresentationActivity activity) {
        return activity.webView;
    }


    public static View getActionBarCustomView(ViewPresentationActivity activity) {
        return activity.actionBarCustomView;
    }


    public static ThumbnailAdapter getPollOverlay(ViewPresentationActivity activity) {
        return activity.pollOverlay;
    }


    public static List getThumbnailSlides(ViewPresentationActivity activity) {
        return activity.thumbnailSlides;
    }


    public static boolean isClosingFlag(ViewPresentationActivity activity) {
        return activity.isClosing;
    }


    public static Runnable getDismissRunnable(ViewPresentationActivity activity) {
        return activity.dismissRunnable;
    }


    /**
     * Closes the slide list and, if needed, syncs back to the live slide.
     */
    public final void closeSlides() {
        // When the viewer is off the live slide, this jumps back to it, reports the sync with
        // talkId and slideId, and marks it live in the strip, all before the flippers return to
        // their defaults.
        if (isHandRaised) {
            jumpToSlideWithAnim(slideId, animState);
            new UserEngagementTask(UserEngagement.USER_SYNCHRONIZED).execute(talkId, slideId);
            isHandRaised = false;
            pollOverlay.setLiveSlideId(slideId);
        }
        // Child 2 of bottomFlipper and child 0 of detailsThumbnailFlipper are the default bar and
        // details.
        bottomFlipper.setDisplayedChild(2);
        detailsThumbnailFlipper.setDisplayedChild(0);
        slidesToggleIcon.setImageResource(R.drawable.slides_ic);
        // Clearing this makes the next showSlideAt post a delayed scroll again.
        isMicRequested = false;
        updateThumbnailView();
    }


    /**
     * Open list of polls attached for that respective talk
     */
    public final void openPollList() {
        Intent pollList = new Intent(this, PollListActivity.class);
        pollList.putExtra("current_slide_id_intent", resolveSlideId());
        pollList.putExtra("talk_id_intent", talkId);
        startActivity(pollList);
        // Marks the poll list as open so GET_CONDUCTED_POLLS won't start a bounce; onResume clears
        // the mark.
        isControlsVisible = true;
        if (null != bounceTask) {
            bounceTask.cancel(true);
        }
    }


    /**
     * Show the web view and restore the frame layout.
     */
    public final void minimizeView() {

        setViewVisibility(webView, View.VISIBLE);
        clearSlideOverlay();
        presentationFrameLayout.setMinimizedViewClickListener(null);
        // Pairs the web view with the publisher container in the frame layout;
        // setupPresentationView checks this pairing and calls minimizeView again when it is
        // missing.
        presentationFrameLayout.tagViews(webView, presentationContainer);
        presentationFrameLayout.refreshViews();
    }


    /**
     * Method invoked when screen orientation changes.
     */
    public final void updateLayoutForOrientation() {
        // Landscape goes full screen and hides the action bar, info panel, bottom bar and details;
        // the landscape status text shows only when the status line is visible.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullscreen(true);
            actionBar.hide();
            presentationInfoLayout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            presentationDetailsFlipper.setVisibility(View.GONE);
            setViewVisibility(actionBarCustomView, View.GONE);
            blackSeparator1.setVisibility(View.GONE);
            if (elapsedTimeText.getVisibility() == View.VISIBLE) {
                networkStatusLandscapeText.setVisibility(View.VISIBLE);
            }
        } else {
            setFullscreen(false);
            actionBar.show();
            presentationDetailsFlipper.setVisibility(View.VISIBLE);
            setViewVisibility(actionBarCustomView, View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            blackSeparator1.setVisibility(View.VISIBLE);
            networkStatusLandscapeText.setVisibility(View.INVISIBLE);
            // Back in portrait, the pending auto-hide of the landscape details is cancelled and
            // the details are hidden.
            fullScreenDetailsLayout.removeCallbacks(hideControlsRunnable);
            fullScreenDetailsLayout.setVisibility(View.INVISIBLE);
            // The strip lays itself out again after rotation, so the adapter's scroll runs after
            // 100 ms and the selected slide is scrolled to after 500 ms.
            thumbnailList.postDelayed(pollOverlay.scrollRunnable, 100);
            ThumbnailSlide thumbnail = pollOverlay.selectedSlide;
            if (null != thumbnail) {
                delayedRunnable.setIndex(thumbnail.getListPosition());
                thumbnailList.postDelayed(delayedRunnable, 500);
            }
        }
        // Both orientations end by zooming out, which leaves zoomState at ZOOMED_OUT.
        if (null != webView) {
            webView.post(hideThumbnailsRunnable);
        }
    }


    /**
     * Save a snapshot of the presented slide.
     */
    public final void saveSnapshot() {
        RunningTalk runningTalkDetails = TalkDetails.INSTANCE.runningTalk;
        // Saves only for a type 1 (slide) running talk while isFirstLoad is set.
        if (isFirstLoad && null != runningTalkDetails && runningTalkDetails.resourceType == 1) {
            SaveToDisk.INSTANCE.saveScaledBitmapFromView(webView, getString(R.string.snapshot_presentation));
        }
    }


    /**
     * Refresh QA and Like state.
     */
    public void refreshState() {
        refreshLikeState();
        refreshStatusBar();
    }


    /**
     * Refresh the like state of the current slide.
     */
    public final void refreshLikeState() {
        // Nothing happens without a current slide id. A stored like state with ordinal 1 counts as
        // liked, the same value handleLikeClick treats as liked. The web like button follows the
        // PEX connection, and the like text and question badge come from the store's counts for
        // this slide.
        String currentSlideId = resolveSlideId();
        if (null != currentSlideId && 0 != currentSlideId.length()) {
            boolean liked = LocalTalkStore.getInstance().getLikeState(currentSlideId, ViewMoteUtil.INSTANCE.getAudienceTalkMappingId()).ordinal() == 1;
            if (!liked) {
                actionLikeSlideButton.setImageResource(R.drawable.unlike_slide_ic);
                actionWebLikeSlideButton.setImageResource(R.drawable.unlike_slide_ic);
            } else {
                actionLikeSlideButton.setImageResource(R.drawable.liked_slide_ic);
                actionWebLikeSlideButton.setImageResource(R.drawable.liked_slide_ic);
            }

            actionWebLikeSlideButton.setEnabled(PEXUtility.getInstance().isConnected());

            finishWithResult(LocalTalkStore.getInstance().getSlideLikeCount(currentSlideId),
                    LocalTalkStore.getInstance().getSlideQuestionCount(currentSlideId), liked);
        }
    }


    /**
     * Set notification count on status bar.
     */
    public final void refreshStatusBar() {

        /* Retrieve the count of likes and questions. */
        int likeCount = LocalTalkStore.getInstance().getTotalLikeCount();
        // The badge shows when the talk has any like or question, and hides when both counts are
        // zero or below.
        int questions = LocalTalkStore.getInstance().getTotalQuestionCount();

        if (likeCount <= 0 && questions <= 0) {
            setViewVisibility(likesCountText, View.INVISIBLE);
        } else {
            setViewVisibility(likesCountText, View.VISIBLE);
        }
        // The ask-questions button is made visible whatever the counts are.
        askQuestionsButton.setVisibility(View.VISIBLE);
    }


    /**
     * Set up touch listener.
     */
    public void setupTouchListener() {
        // A GestureDetector reads the web view's touches and its result is returned, so events it
        // leaves unhandled (false) still reach the web view for its own scrolling.
        final GestureDetector gestureDetector = new GestureDetector(new PresentationViewListener());
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
        webView.setOnLongClickListener(longClickListener);
        // Long clicks are turned off on the web view after the listener is attached.
        webView.setLongClickable(false);
        webView.setHapticFeedbackEnabled(false);
    }


    /**
     * Handle poll action sent from server.
     *
     * @param pollDetail Poll detail.
     */
    public final void handlePoll(PollRuntimeDetail pollDetail) {
        // With the app visible and not stopped, the poll dialog opens on the UI thread, or nothing
        // happens while paused. Otherwise only the polls button refreshes, and it bounces unless
        // the poll list is open; a bounce already running is kept.
        if (ViewMoteApplication.activityVisible && !isStopped) {
            if (!isPaused) {
                runOnUiThread(new ShowPollRunnable(pollDetail));
            }
        } else {
            runOnUiThread(errorRunnable);
            if (isControlsVisible) {
                if (null != bounceTask) {
                    bounceTask.cancel(true);
                }
            } else {
                if (null == bounceTask || bounceTask.isCancelled()) {
                    bounceTask = new BounceTask(actionPollsLayout, this);
                    bounceTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }
    }


    /**
     * Finish presentation.
     */
    @Override
    public void finish() {
        // Tasks are cancelled and the web view stopped before the activity finishes.
        cleanupPresentation();
        super.finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Coming back from another screen in landscape restores full screen.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullscreen(true);
        }
        switch (requestCode) {
            case 200:
                VmLog.v(logTag3, "LOGIN_REQUEST :: " + resultCode);
                if (resultCode == RESULT_OK) {
                    VmLog.i(logTag3, "LoginSuccess - Todo");
                }
                break;
            // 100 is the questions screen: RESULT_OK shows the "received" status, and with no
            // questions at all the questions-button bounce stops.
            case 100:
                if (resultCode == RESULT_OK) {
                    showPexPresenterStatus(true);
                }
                if (LocalTalkStore.getInstance().getTotalQuestionCount() == 0) {
                    if (null != slideDetailTask) {
                        slideDetailTask.cancel(true);
                    }
                }
                break;
            // 300 is the chat screen; the new-chat dot hides once nothing is unread.
            case 300:
                if (null != bottomBarView && !ChatUtils.INSTANCE.hasUnReadMessage) {
                    bottomBarView.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }
        // Counts may have changed on the other screen, so the badge is refreshed for every result.
        refreshStatusBar();
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    @Override
    public void onBackPressed() {
        // While the info layout is visible, back plays the scale-out animation on backView; while
        // the slide list shows, it closes the list. Otherwise it asks to exit, as the exit item does.
        if (presentationInfoLayout.getVisibility() == View.VISIBLE) {
            backView.startAnimation(audienceKeyScaleOutAnimation);
        } else if (bottomFlipper.getDisplayedChild() == 1) {
            closeSlides();
        } else {
            showExitConfirmation();
        }
    }


    @Override
    public void onBatteryStatusChanged(boolean isLow) {
        // Brightness follows the battery only while the screen isn't stopped; the low-battery
        // notice shows in either case.
        if (!isStopped) {
            if (isLow) {
                ViewMoteUtil.INSTANCE.setBrightness(this, true);
            } else {
                ViewMoteUtil.INSTANCE.setBrightness(this, false);
            }
        }
        if (isLow) {
            VmToast.makeActionBarText(this, R.string.battery_low_alert, 1).show();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayoutForOrientation();
    }


	public static final String logTag = ViewPresentationActivity.class.getSimpleName();

	/**
	 * The same menu item as micRequestMenuItem; mic_request below is the same view as
	 * micRequestActionView.
	 */
	public MenuItem mic_request_item;

	public ImageView micRequestButton;

	public View mic_request;

	public Animation fadeAnimation;

	/**
	 * Layout holding the refresh button; getPresentationView returns it, and the network listeners
	 * show and hide it.
	 */
	public View refreshNetworkLayout;

	public Button retryOpentokButton;

	/**
	 * The refresh_view button inside refreshNetworkLayout; getPollView returns actionPollsLayout,
	 * not this field.
	 */
	public View pollView;

	public View likesCompound;

	public View heart4;

	public ThumbnailSlide currentThumbnailSlide;

	public View heartIcon;

	public View separator4;

	public View heart1;

	/**
	 * Set when the page reports #slideshowloaded and cleared by resetPresentationState and
	 * setWaitingForSlides; LoadPaginationData's second wait, landscape taps and processLostData
	 * read it.
	 */
	public boolean isPresentationLoaded;

	/**
	 * True from the start of setupPresentationView's load until finishSlideLoad; showSlide leaves
	 * the strip alone while it is set, and setAppHidden also writes it.
	 */
	public boolean isPaused2;

	public boolean isTalkCompleted;

	public boolean isInitialized;


	/**
	 * Picks the PollManagementTask branch to run.
	 */
	public enum PollManagement {
		RETRIEVE_ALL_POLLS_DATA,
		GET_ALL_POLLS,
		GET_CONDUCTED_POLLS,
		GET_USER_POLL_RESULTS
	}


	@Override public void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate so every view inflates with it.
		applyTheme();
		super.onCreate(savedInstanceState);
		ViewMoteUtil.cancelNotification();
		// The overlay action bar feature has to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		setContentView(R.layout.view_presentation);

		// A running talk in TalkDetails takes precedence over intent extras and supplies the talk,
		// slide, animation step and server time.
		if (TalkDetails.INSTANCE.runningTalk != null) {
			VmLog.i(logTag, "initFromRunningTalk");
			RunningTalk runningTalk = TalkDetails.INSTANCE.runningTalk;
			if (runningTalk != null) {
				runningTalk.getTalkKey();
				talkId = runningTalk.getTalkId();
				presenterName = TalkDetails.INSTANCE.session.sessionName;
				authorName = TalkDetails.INSTANCE.talk.authorName;
				presentationId = TalkDetails.INSTANCE.talk.getResourceId();
				setTimerStartTime(runningTalk.getTimerTime());
				slideId = runningTalk.getSlideId();
				animState = runningTalk.getAnimationState();
				lastLoadTime = runningTalk.getCurrentSystemTime();
			}
		} else {
			if (getIntent() != null && getIntent().getExtras() != null) {
				getIntent().getStringExtra("talk_key_intent");
				talkId = getIntent().getStringExtra("talk_id_intent");
				presenterName = getIntent().getStringExtra("talk_topic_intent");
				authorName = getIntent().getStringExtra("talk_author_name_intent");

				currentSlideId = getIntent().getStringExtra("talk_res_id_intent");
				presentationId = getIntent().getStringExtra("presentatoin_res_id_intent");

				// A missing scheduled time defaults to now.
				setTimerStartTime(getIntent().getLongExtra("talk_scheduled_time", System.currentTimeMillis()));

				slideId = getIntent().getStringExtra("current_slide_id_intent");
				animState = getIntent().getIntExtra("current_slide_anim_state_intent", 0);
				// lastLoadTime keeps Long.MIN_VALUE when the extra is absent.
				lastLoadTime = getIntent().getLongExtra("recent_time_current_slide_id_intent", lastLoadTime);
			} else {
				finish();
			}
		}

		FetchTalkTask asyncTask = new FetchTalkTask();
		asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{talkId});

		// Need to cancel the previously opened VmToast if any..
		VmToast.cancelVmToast();

		initTalkState();

		questionDialog = new QuestionDialog(this, talkId);

		ViewMoteUtil.INSTANCE.getVmTheme(this);
		ThemeUtils.VmTheme.THEME_LIGHT.getNumVal();

		// Created before any of this class's tasks start, since their onPreExecute adds them to
		// it.
		runningTasks = Collections.synchronizedSet(new HashSet<AsyncTask<?, ?, ?>>());

		micAccessNormalView = MicAccessNormalView.bind(findViewById(R.id.mic_access_layout_view_normal));
		micAccessModalView = MicAccessModalView.bind(findViewById(R.id.mic_access_layout_modal_view));
		// Both mic access views start hidden.
		Boolean visible = false;
		micAccessNormalView.setVisible(visible);
		micAccessModalView.setVisible(visible);
		ViewMoteUtil.setAutoSizeTextTypeWithDefaults(micAccessModalView.titleText, 1);
		ViewMoteUtil.setAutoSizeTextTypeWithDefaults(micAccessNormalView.titleText, 1);
		ViewMoteUtil.setAutoSizeTextTypeWithDefaults(micAccessModalView.actionText, 1);
		ViewMoteUtil.setAutoSizeTextTypeWithDefaults(micAccessModalView.messageText, 1);
		ViewMoteUtil.setAutoSizeTextTypeWithDefaults(micAccessNormalView.actionText, 1);
		ViewMoteUtil.setAutoSizeTextTypeWithDefaults(micAccessNormalView.messageText, 1);

		loadingText = (TextView) findViewById(R.id.progress_text);
		noConnectionView = findViewById(R.id.no_network_layout);
		networkRestrictedText = (TextView) findViewById(R.id.network_restricted_text);
		progressBar = (ProgressBar) findViewById(R.id.load_presentation_progress);

		thumbnailList = (ThumbnailListView) findViewById(R.id.horizontal_listview);
		thumbnailList.setThumbnailScrollListener(thumbnailScrollListener);
		thumbnailList.setThumbnailItemClickListener(thumbnailItemClickListener);
		// The adapter keeps presenterName as it is at this point; the session name read further
		// down does not reach it.
		setupThumbnailAdapter();
		// setupWebView picks PaginationWebViewClient while isActive is true.
		setupWebView();

		presentationDetailsFlipper = (ViewFlipper) findViewById(R.id.presentation_screenshare_details_flipper);
		detailsThumbnailFlipper = (ViewFlipper) findViewById(R.id.details_thumbnail_flipper);
		bottomFlipper = (ViewFlipper) findViewById(R.id.thumbnail_curve_flipper);

		// Child 2 is the default bottom bar, the one closeSlides returns to.
		bottomFlipper.setDisplayedChild(2);

		pageTextView = (TextView) findViewById(R.id.currently_projected_status_text);
		TextView opentokStateChangesMsgView = (TextView) findViewById(R.id.opentok_state_changes_msg);
		retryOpentokButton = (Button) findViewById(R.id.retry_opentok_btn);
		retryOpentokButton.setVisibility(View.GONE);

		Session session = TalkDetails.INSTANCE.session;
		// The session name replaces the talk topic, or becomes empty without a session.
		presenterName = session != null ? session.sessionName : "";

		pageLabelText = (TextView) findViewById(R.id.presentation_header_text);
		pageLabelText.setText(presenterName);

		presentationAuthorText = (TextView) findViewById(R.id.presentation_author_name_text);
		presentationAuthorText.setText(authorName);

		headerText = (TextView) findViewById(R.id.people_likes_text);
		emptyView = findViewById(R.id.ic_heart_1);
		peopleLikesCompoundLayout = findViewById(R.id.people_likes_compound_layout);
		peopleLikesBeforeText = (TextView) findViewById(R.id.people_likes_before_text);
		refreshNetworkLayout = findViewById(R.id.refresh_network_layout);
		pollView = refreshNetworkLayout.findViewById(R.id.refresh_view);
		actionLikeSlideButton = (ImageButton) findViewById(R.id.action_like_slide_btn);
		// actionButton must be bound before setupActionBar runs, since that method attaches
		// clickListener to it.
		actionButton = (ImageButton) findViewById(R.id.action_web_ques_btn);

		bottomBar = findViewById(R.id.dummy_action_bar);
		fullScreenDetailsLayout = findViewById(R.id.full_screen_presentation_details_layout);
		fullScreenHeaderText = (TextView) findViewById(R.id.full_scn_presentation_header_text);
		fullScreenLikesText = (TextView) findViewById(R.id.full_scn_people_likes_text);
		actionWebSyncButton = findViewById(R.id.action_web_sync_btn);

		errorView = findViewById(R.id.separator_fs_1);
		fullScreenHeart1 = findViewById(R.id.full_scn_heart_1);

		loginView = findViewById(R.id.full_scn_people_likes_compound_layout);
		fullScreenLikesBeforeText = (TextView) findViewById(R.id.full_scn_people_likes_before_text);

		networkStatusLandscapeText = (TextView) findViewById(R.id.network_status_landscape_text);

		actionWebLikeSlideButton = (ImageButton) findViewById(R.id.action_web_like_slide_btn);
		actionWebLikeSlideButton.setOnClickListener(clickListener);

		// setDetailsVisible plays fadeAnimation (slide_up_in); getHideAnimation returns
		// fadeInAnimation (slide_down_out).
		fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up_in);
		fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down_out);

		audienceKeyScaleInAnimation = AnimationUtils.loadAnimation(ViewPresentationActivity.this, R.anim.audience_key_scale_in);
		audienceKeyScaleOutAnimation = AnimationUtils.loadAnimation(ViewPresentationActivity.this, R.anim.audience_key_scale_out);

		audienceKeyScaleInAnimation.setAnimationListener(animationListener);
		audienceKeyScaleOutAnimation.setAnimationListener(animationListener);

		blackSeparator1 = findViewById(R.id.black_separator_1);

		presentationInfoLayout = findViewById(R.id.presentation_info_layout);

		closeOnTouchView = findViewById(R.id.close_on_touch_view);
		backView = findViewById(R.id.info_layout_alone);

		audienceKeyLayout = findViewById(R.id.audience_key_layout);
		// slideOverlayView and chatView point to the same view.
		slideOverlayView = chatView = findViewById(R.id.presenter_details_layout);
		slideInfoText = findViewById(R.id.slide_info_text);

		backView.setOnTouchListener(touchListener);

		audienceKeyValueText = (TextView) findViewById(R.id.audience_key_value_text);

		handRaiseText = (TextView) findViewById(R.id.presentation_name_text);
		presenterList = new PresenterRecyclerView(this);

		audienceKeyValueText.setOnLongClickListener(longClickListener);

		pollView.setOnClickListener(clickListener);
		actionLikeSlideButton.setOnClickListener(clickListener);
		actionWebSyncButton.setOnClickListener(clickListener);
		retryOpentokButton.setOnClickListener(clickListener);

		BroadcastSettings broadcastSettingsData = ViewMoteUtil.INSTANCE.broadcastSettingsData;
		// Applied here with the first session settings, or null, which hides the custom bar;
		// applied again below once actionPollsLayout is bound.
		if (broadcastSettingsData != null && broadcastSettingsData.sessionSettings != null
				&& broadcastSettingsData.sessionSettings.size() > 0) {
			applySessionSettings(ViewMoteUtil.INSTANCE.broadcastSettingsData.sessionSettings.get(0));
		} else {
			applySessionSettings(null);
		}

		// Points the inherited command hooks at this screen's handlers; onPexReconnected sets the
		// same four again.
		talkStartCommand = onSlideChangeCommand;
		talkEndCommand = likeCommand;
		questionCommand = fullScreenCommand;
		presentationCommand = new PresentationCommand(this);

		registerCommands();

		actionBar = getSupportActionBar();
		// Color 0 gives the action bar a fully transparent background.
		actionBar.setBackgroundDrawable(new ColorDrawable(0));
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		View customActionBarView = getLayoutInflater().inflate(R.layout.action_bar_custom, null);

		actionBar.setCustomView(customActionBarView, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.LEFT));

		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

		long currentServerTime = ViewMoteUtil.INSTANCE.getCurrentServerTime();

		pollCountText = (TextView) customActionBarView.findViewById(R.id.text_timer);
		// The first clock text comes from lastActivityTime and the server time; TimerStartRunnable
		// then ticks it every second.
		pollCountText.setText(ViewMoteUtil.INSTANCE.getTimerText(lastActivityTime, currentServerTime));

		getHandler().post(new TimerStartRunnable(this));

		elapsedTimeText = (TextView) customActionBarView.findViewById(R.id.pex_status_text);

		BroadcastSettings broadcastSettings = ViewMoteUtil.INSTANCE.broadcastSettingsData;
		if (broadcastSettings != null) {
			List<SessionSettings> sessionSettingsList = broadcastSettings.sessionSettings;
			if (sessionSettingsList != null && sessionSettingsList.size() > 0) {
				// sessionSettings has to be set before updatePresentationInfo, which reads it for
				// the audience key text.
				sessionSettings = ViewMoteUtil.INSTANCE.broadcastSettingsData.sessionSettings.get(0);
			}
		}
		updatePresentationInfo();

		// Binds controlsView, which the polls layout lookup below reads from.
		initControlsView();

		// updateLayoutForOrientation needs the bars, flippers, strip, adapter and status texts
		// bound above.
		updateLayoutForOrientation();

		actionPollsLayout = controlsView.findViewById(R.id.action_polls_layout);
		actionPollsButton = (ImageView) actionPollsLayout.findViewById(R.id.action_polls_btn);
		pollUnansweredCountText = (TextView) actionPollsLayout.findViewById(R.id.poll_unanswered_count);
		actionPollsLayout.setOnClickListener(clickListener);

		// More inherited hooks, each set to a field with a different name (runtimeCommand gets
		// onHandRaiseCommand, and so on).
		runtimeCommand = onHandRaiseCommand;
		closeCommand = onSessionEndCommand;
		logoutCommand = onNotificationCommand;
		pollCommand = onChatCommand;

		// Fetches all polls, the conducted polls and this viewer's results off the UI thread.
		PollManagementTask task = new PollManagementTask(PollManagement.RETRIEVE_ALL_POLLS_DATA);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

		VmLog.i(logTag, "init " + "zAnalyticsRunnable" + " :: " + "delayed for " + 60000L);
		analyticsRunnable = zAnalyticsRunnable;
		// Analytics setup waits a minute; onDestroy removes the post.
		getHandler().postDelayed(analyticsRunnable, 60000L);

		BroadcastSettings settings = ViewMoteUtil.INSTANCE.broadcastSettingsData;
		if (settings != null) {
			if (settings.sessionSettings != null && settings.sessionSettings.size() != 0) {
				// Second application, now with actionPollsLayout bound, so the polls button
				// follows the poll setting.
				applySessionSettings(settings.sessionSettings.get(0));
			}
		}

		// false is passed as the handlePreviousState flag (the name setNetworkListenerState gives
		// it).
		addNetworkListener(networkListener, false);

		// Hands the running talk from TalkDetails to executeRunningTalk, which loads the page or
		// shows the view matching its type.
		updateRunningTalk(TalkDetails.INSTANCE.runningTalk);

		addSubscription(ViewMoteApplication.getAppStateListener().subscribe(connectionStateConsumer));
	}



	@Override public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.presentation_menu, menu);
		this.optionsMenu = menu;
		// The mic item is shown here through updateMicRequestState; its action view takes the
		// clicks.
		mic_request_item = micRequestMenuItem = menu.findItem(R.id.action_mic_request);
		mic_request = micRequestActionView = mic_request_item.getActionView();
		updateMicRequestState();
		micRequestButton = (ImageView) mic_request.findViewById(R.id.mic_request_button);
		mic_request.setOnClickListener(micRequestClickListener);
		return true;
	}


	@Override public void onDestroy() {
		super.onDestroy();
		// Releases the local talk store, then removes the analytics post and cancels the clock's
		// timer.
		LocalTalkStore.getInstance().release();
		VmLog.i(logTag, "removeCallbacks :: " + "zAnalyticsRunnable");
		getHandler().removeCallbacks(analyticsRunnable);
		stopSlideTimer();
	}


	@Override public void onLowMemory() {
		super.onLowMemory();
		// Drops the mic request manager's state when memory runs low.
		MicRequestManager.getInstance().clear();
		JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.LOW_MEMORY_RECEIVED);
	}


	@Override public void onNewAudienceQuestion(AudienceQuestion question, boolean isNewQuestion) {
		// The dialog is updated on the calling thread; only the status bar refresh moves to the UI
		// thread.
		questionDialog.onQuestionUpdate(question, isNewQuestion);
		VmLog.v(logTag, LogMessageBuilder.create("onNewAudienceQuestion :: Projected ").append(ViewPresentationActivity.class.getSimpleName()).toString());
		runOnUiThread(new Runnable() {
			@Override public void run() {
				ViewPresentationActivity.triggerRefreshStatusBar(ViewPresentationActivity.this);
			}
		});
	}


	@Override public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Compare the talk of the incoming intent with the one currently shown
		String newTalkId = intent.getStringExtra("talk_id_intent");
		// An intent without a talk id is ignored and the same talk keeps running. A different talk
		// replaces the intent and rebuilds the activity so onCreate reads the new extras.
		if (newTalkId != null) {
			if (newTalkId.equals(talkId)) {
				VmLog.v(logTag, LogMessageBuilder.create("Talk already running :: ").append(talkId).toString());
			} else {
				VmLog.e(logTag, LogMessageBuilder.create("Different Talk running :: ").append(talkId).append(", so recreating!!").toString());
				setIntent(intent);
				recreate();
			}
		}
	}


	@Override public boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == R.id.action_presentation_info) {
			// The info item toggles the panel: a visible panel plays the scale-out animation, a
			// hidden one is refreshed, shown and scaled in. Every item returns true, handled or
			// not.
			if (presentationInfoLayout.getVisibility() == View.VISIBLE) {
				backView.startAnimation(audienceKeyScaleOutAnimation);
			} else {
				updatePresentationInfo();
				presentationInfoLayout.setVisibility(View.VISIBLE);
				backView.startAnimation(audienceKeyScaleInAnimation);
			}

		} else if (item.getItemId() == R.id.menu_action_exit_presentation) {
			showExitConfirmation();
		}

		return true;
	}


	public final void showExitConfirmation() {
		// Both buttons share cancelDialogListener, which acts only on the positive one.
		ViewMoteUtil.INSTANCE.getVmAlertDialogBuilder(ViewPresentationActivity.this)
				.setMessage(R.string.exit_presentation_confirmation).setTitle(R.string.exit_presentation_title).setIconAttribute(android.R.attr.alertDialogIcon)
				.setPositiveButton(R.string.exit_presentation_confirmation_yes, cancelDialogListener).setNegativeButton(R.string.exit_presentation_confirmation_no, cancelDialogListener).show();
	}


	@Override public void onResume() {
		// The tag exists once TimerStartRunnable has run. The start time is recomputed, the old
		// Timer cancelled and a fresh one posted, so one timer ticks at a time; the times also go
		// into the intent so a rebuild starts from them.
		if (pollCountText.getTag() != null) {
			TimerTimestamps timerTimestamps = (TimerTimestamps) pollCountText.getTag();
			setTimerStartTime(timerTimestamps.startTime);
			long currentTime = timerTimestamps.currentTime;
			Timer timer = timerTimestamps.timer;
			if (timer != null) {
				timer.cancel();
			}
			getHandler().post(new TimerStartRunnable(this));

			if (getIntent() != null) {
				getIntent().putExtra("talk_scheduled_time", lastActivityTime);
				getIntent().putExtra("talk_current_time", currentTime);
			}

		}

		super.onResume();
		// With no collaboration id the talk's presenter info is asked for; its reply saves and joins it.
		if (ViewMoteUtil.INSTANCE.getCollaborationId().length() == 0) {
			isCollaborationMissing = true;
			PEXUtility.getInstance().getAudiencePresenterInfo(talkId);
		}

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setFullscreen(true);
		}

		// Refreshes the polls button on every resume.
		errorRunnable.run();

		// Returning from the poll list clears its "open" mark.
		isControlsVisible = false;

		questionDialog.markRead();
	}


	@Override public void onStop() {
		super.onStop();
	}


	@Override public void onTalkCompleted() {
		handleTalkCompleted();
	}


	@Override public void onUserInteraction() {
		super.onUserInteraction();
		// In landscape with the details showing, any interaction restarts their 4 s auto-hide.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (isActivityPaused)
				setDetailsVisible(true);
		}
	}


	public final void retryPexConnect() {
		// Offline, this does nothing. Below 4 attempts the retry check runs now and a PEX connect
		// is requested; after that only the check runs, 2 s later, with no new connect. Example:
		// with retryCount at 2, the check counts attempt 3 and a connect goes out.
		if (!ViewMoteUtil.INSTANCE.isNetworkConnected()) {
			return;
		}
		if (retryCount < 4) {
			connectionRetryRunnable.run();
			PEXUtility.getInstance().requestPexConnect();
		} else {
			elapsedTimeText.postDelayed(connectionRetryRunnable, 2000L);
		}
	}


	public static void setNetworkListener(ViewPresentationActivity activity, NetworkListener listener) {
		activity.setNetworkListener(listener);
	}


	public static boolean setInitialized(ViewPresentationActivity activity, boolean initialized) {
		activity.isInitialized = initialized;
		return initialized;
	}


	public static boolean setMicRequested(ViewPresentationActivity activity, boolean micRequested) {
		activity.isMicRequested = micRequested;
		return micRequested;
	}


	public static void setViewVisibility(ViewPresentationActivity activity, View view, int visibility) {
		activity.setViewVisibility(view, visibility);
	}


	public static boolean setTalkCompleted(ViewPresentationActivity activity, boolean talkCompleted) {
		activity.isTalkCompleted = talkCompleted;
		return talkCompleted;
	}


	public static boolean setActivityPaused(ViewPresentationActivity activity, boolean activityPaused) {
		activity.isActivityPaused = activityPaused;
		return activityPaused;
	}


	public static boolean setPaused2(ViewPresentationActivity activity, boolean paused) {
		activity.isPaused2 = paused;
		return paused;
	}


	public static boolean setCollaborationMissing(ViewPresentationActivity activity, boolean collaborationMissing) {
		activity.isCollaborationMissing = collaborationMissing;
		return collaborationMissing;
	}


	public static void exitPresentation(ViewPresentationActivity activity, boolean exit) {
		activity.exitPresentation(exit);
	}


	public final void setupPresentationView() {
		// isAudioOn means the page was already loaded: show flipper child 0 and the web view and
		// reload it.
		if (isAudioOn) {
			presentationDetailsFlipper.setDisplayedChild(0);
			setViewVisibility(webView, View.VISIBLE);
			refreshPresentation();
		} else {
			// First load: the ready and loaded flags are cleared and the screen is locked to
			// portrait until the page reports its current slide, after which processSlideDetails
			// unlocks the orientation.
			resetPresentationState();
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

			presentationDetailsFlipper.setDisplayedChild(1);
			// With isActive set, the lazy-loading URL is used and LoadPaginationData waits on the
			// page's states to feed it data; otherwise the full page URL loads. Cookies are set
			// before either load.
			if (isActive) {
				String url = APIUtility.INSTANCE.getShowmotePaginationUrl(talkId, ViewMoteUtil.INSTANCE.getAudienceTalkMappingId());
				VmLog.i(logTag, "useLazyLoading url :: " + url);

				paginationLoader = new LoadPaginationData();
				paginationLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

				ViewMoteUtil.INSTANCE.setCookieManager(ViewPresentationActivity.this);
				loadUrl(url);
			} else {
				String showmediaUrl = APIUtility.INSTANCE.getShowmoteUrl(talkId);
				ViewMoteUtil.INSTANCE.setCookieManager(ViewPresentationActivity.this);
				loadUrl(showmediaUrl);
			}

			// Marks the load as in progress (finishSlideLoad clears that) and the page as started,
			// so later calls reload instead of loading.
			isPaused2 = true;
			isAudioOn = true;
			minimizeView();
		}

		// Puts the web view back in its pairing if something else occupies the frame.
		if (!presentationFrameLayout.isPresentationPair(webView, presentationContainer)) {
			minimizeView();
		}

	}

    public ViewGroup rightPanelContainer;

    public String talkName;

    public TextView slideInfoText;

    public View loginView;

    public String queuedSlideId;

    public int queuedAnimState;

    public boolean isSlideLoading;

    public boolean hasJoined;

    public boolean isDuplicate;


    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView() {
        // Old WebView databases and the cache are cleared, so each session starts without stored
        // pages.
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
        webInterface = new WebInterface(this);
        webView = findViewById(R.id.mobile_presentation_wv);
        ViewMoteUtil.INSTANCE.initializeCookies(this, webView);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.clearCache(true);
        webView.setWebChromeClient(new CustomWebChromeClient());
        webView.setWebViewClient(isActive ? new PaginationWebViewClient() : new CustomWebViewClient());
        // Page scripts reach WebInterface as window.Android; it is registered before any page
        // loads.
        webView.addJavascriptInterface(webInterface, "Android");
        // about:blank starts the view empty until setupPresentationView loads the talk.
        webView.loadUrl("about:blank");
        String userAgent = webView.getSettings().getUserAgentString();
        VmLog.v(TAG, "userAgent :: " + userAgent);
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().setAcceptCookie(true);
        // Installs the gesture handling on the web view.
        onWebViewInitialized();

    }


    public final void clearRightPanel() {
        rightPanelContainer.setVisibility(View.INVISIBLE);
        rightPanelContainer.removeAllViews();
    }


    public final void leaveTalk() {
        // Does nothing while finishing; otherwise it marks the talk with status 5, the value
        // isTalkEnded treats as ended, and exits without a quit report.
        if (isFinishing()) {
            return;
        }
        ViewMoteUtil.INSTANCE.clearPreviousEventAndTalkId();
        ViewMoteUtil.INSTANCE.setLocationSettingsEnabled(false);
        Talk currentTalk = TalkDetails.INSTANCE.talk;
        if (currentTalk != null) {
            currentTalk.setStatus(5);
        }
        exitPresentation(false);
    }


    public final synchronized void resumeIfNeeded() {
        // Acts once per isPresentationActive, which it clears first. Online, a sync report goes
        // out at once; a slide talk whose page is neither visible nor loading gets a full load
        // again, since isAudioOn is cleared before setupPresentationView.
        if (!isPresentationActive) {
            return;
        }
        isPresentationActive = false;
        if (ViewMoteUtil.INSTANCE.isNetworkConnected()) {
            postSlideCheck(0);
        }
        if (isPresentationTalk() && !isSlideLoading && webView.getVisibility() != View.VISIBLE) {
            isAudioOn = false;
            setupPresentationView();
        }
    }


    /**
     * This method adds all the lost runnables during 1st load of the web url to the ui thread.
     */
    public void flushPendingRunnables() {
        // Posts in queue order, then empties the queue.
        VmLog.v(TAG, "Adding lost runnables to UI thread ::" + pendingRunnables.size());
        for (Runnable runnable : pendingRunnables) {
            getHandler().post(runnable);
        }
        pendingRunnables.clear();
        audioMuted = false;
    }


    public final void loadPaginationIfNeeded() {
        // Starts LoadPaginationData only when hasFocusCache is false, the data is minimalist and
        // isActive is set.
        if (hasFocusCache || !ViewMoteUtil.INSTANCE.isMinimalistData() || !isActive) {
            return;
        }
        paginationLoader = new LoadPaginationData();
        paginationLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    public final void clearTalkAndQuitPex() {
        ViewMoteUtil.INSTANCE.resetTalkData();
        PEXUtility.getInstance().quitPex();
        exitScreen();
    }


    public final void scheduleThumbnailScroll() {
        // Scrolls the strip to its last item after 50 ms.
        delayedRunnable.setIndex(pollOverlay.getCount() - 1);
        thumbnailList.postDelayed(delayedRunnable, 50L);
    }


    public final void showMicRequestFailure() {
        MicRequestManager.getInstance().cancelRequest();
        VmToast.defaultToast(this, R.string.mic_request_cant_complete, Toast.LENGTH_SHORT).show();
    }


    public void setupThumbnailAdapter() {
        pollOverlay = new ThumbnailAdapter(this, talkId, this, new ArrayList<>());
        pollOverlay.presenterName = presenterName;
        thumbnailList.setAdapter(pollOverlay);
    }


    @Override
    public void onNetworkUnavailable() {
        // The attempt count restarts; the no-connection UI is skipped while isSlideLoading is set.
        retryCount = 0;
        if (!isSlideLoading) {
            networkListener.updateUIForNetworkUnavailability();
        }
    }


    @Override
    public void onConnectionLost() {
        // The temporary-disconnect message shows only when the device is still online.
        if (ViewMoteUtil.INSTANCE.isNetworkConnected()) {
            showElapsedMessage(R.string.pex_disconnected_temporaily);
            elapsedTimeText.setText(R.string.pex_disconnected_temporaily);
        }
    }


    @Override
    public void onPexDisconnected() {
        // Likes stay disabled until a reconnect or like reply enables them again.
        actionLikeSlideButton.setEnabled(false);
        actionWebLikeSlideButton.setEnabled(false);
        retryPexConnect();
    }


    @Override
    public void onPexReconnected() {
        super.onPexReconnected();
        retryCount = 0;
        // The controls hide while the reconnect message shows; hideViewsRunnable brings them back
        // after 2.5 s.
        controlsView.setVisibility(View.GONE);
        // After reconnecting, the inherited command hooks are pointed at this screen's commands.
        talkStartCommand = onSlideChangeCommand;
        talkEndCommand = likeCommand;
        questionCommand = fullScreenCommand;
        presentationCommand = new PresentationCommand(this);
        showElapsedMessage(R.string.pex_connection_established);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            elapsedTimeText.setVisibility(View.VISIBLE);
        }
        elapsedTimeText.setText(R.string.pex_connection_established);
        headerText.postDelayed(hideViewsRunnable, 2500L);
        actionLikeSlideButton.setEnabled(true);
        actionWebLikeSlideButton.setEnabled(true);
        VmLog.i(TAG, "onPexReconnection :: myProgress = " + pageLoadRetries);
        // A sync goes out when the app is visible and, for a slide talk, only once its page has
        // fully loaded (isAudioOn set and progress at 100). Example: a slide talk at 98 % skips
        // it, while a screen-share talk sends it.
        if (ViewMoteApplication.activityVisible
                && !(isPresentationTalk() && (!isAudioOn || pageLoadRetries != 100))) {
            postSlideCheck(0);
        }
    }


    @Override
    public void onCloseTalkRequested() {
        // While a slide talk's slide is loading, no minimized report is sent. Otherwise
        // USER_MINIMIZED is reported (a 200 reply sets isPresentationActive for resumeIfNeeded)
        // and isCollaborationMissing is cleared.
        if (isPresentationTalk() && (isSlideLoading)) {
            VmLog.e(TAG, "CurrentRunningTalkPresentationType && slideLoadingInProgress.. So userMinimized api not called");
            return;
        }
        new UserEngagementTask(UserEngagement.USER_MINIMIZED).execute();
        isCollaborationMissing = false;
    }


    public final void loadJsUrl(String url) {
        if (webView != null) {
            VmLog.e(TAG, "loadJsUrl ::" + url);
            // A javascript: URL runs its script inside the current page.
            webView.loadUrl(url);
        }
    }


    public final void openCustomTab(String url) {
        Intent intent = new Intent("android.intent.action.VIEW");
        Bundle extras = new Bundle();
        // Custom Tabs intent extras: a null session binder and instant apps enabled, then the URL
        // opens through ContextCompat.
        extras.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(extras);
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        intent.setData(Uri.parse(url));
        ContextCompat.startActivity(ViewPresentationActivity.this, intent, null);
    }


    public final void postSlideCheck(int millis) {
        // Reports USER_SYNCHRONIZED with talkId and currentSlideId after the given delay.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new UserEngagementTask(UserEngagement.USER_SYNCHRONIZED).execute(talkId, currentSlideId);
            }
        }, millis);
    }


    public final synchronized void showSlideAt(final int index) {
        // The index must be valid in the adapter's slides list.
        final ThumbnailSlide thumbnailSlide = pollOverlay.slides.get(index);
        final String slideId = thumbnailSlide.getSlideId();
        final int animState = thumbnailSlide.getAnimState();
        thumbnailSlide.setListPosition(index);
        pollOverlay.selectedSlide = thumbnailSlide;
        pollOverlay.selectSlide(null, thumbnailSlide);
        setCurrentSlideState(thumbnailSlide);
        refreshStatusBar();
        // The header shows the adapter's position for the slide, which highlightSlide treats as
        // one-based.
        int listPos = pollOverlay.getPosition(thumbnailSlide);
        pageLabelText.setText("Slide " + listPos);
        fullScreenHeaderText.setText("Slide " + listPos);
        updateSlideCounter(listPos);
        resetActionViews();
        // The web like stays off while the chosen slide loads.
        actionWebLikeSlideButton.setEnabled(false);
        fullScreenLikesText.setVisibility(View.VISIBLE);
        fullScreenLikesText.setText(R.string.loading_slide);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isMicRequested) {
                thumbnailList.scrollToSlide(index);
            } else {
                delayedRunnable.setIndex(index);
                thumbnailList.postDelayed(delayedRunnable, 50L);
                isMicRequested = true;
            }
            View selectedView = null;
            // Finds the strip child whose holder position equals the index; a slide with no child
            // on screen gets no highlight.
            for (int i = 0; i < thumbnailList.getChildCount(); i++) {
                final View child = thumbnailList.getChildAt(i);
                if (((ThumbnailAdapter.ViewHolder) child.getTag()).position == index) {
                    selectedView = child;
                    break;
                }
            }
            if (selectedView != null) {
                pollOverlay.highlightSlide(thumbnailSlide, (ThumbnailAdapter.ViewHolder) selectedView.getTag());
            }
        } else {
            setDetailsVisible(true);
        }
        // Debounce: each call cancels the previous pending jump. Example: taps at 0 ms and 200 ms
        // load only the second slide, at 600 ms.
        if (pendingUpdateRunnable != null) {
            thumbnailList.removeCallbacks(pendingUpdateRunnable);
        }
        pendingUpdateRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isLastSlide()) {
                    jumpToSlideAnimated(slideId, animState);
                }
                pollOverlay.onSlideShown(index, thumbnailSlide);
            }
        };
        thumbnailList.postDelayed(pendingUpdateRunnable, 400L);
    }


    public final void showElapsedMessage(int resourceId) {
        // Status texts take headerText over; the menu group and mic item hide until
        // showPresentationMenu and refreshMicRequestState show them again.
        headerText.setVisibility(View.VISIBLE);
        headerText.setText(resourceId);
        if (optionsMenu != null) {
            optionsMenu.setGroupVisible(R.id.presentation_menu_group, false);
        }
        hideMicRequestMenu();
    }


    public final void notifyPageReadyOnUiThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Sets isSlidesReady, the flag LoadPaginationData's first wait loop checks, from
                // the UI thread.
                ViewPresentationActivity.setPageReady(ViewPresentationActivity.this, true);
            }
        });
    }


    public final void setProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
        loadingText.setVisibility(visibility);
    }


    public final void trackUserJoined() {
        // hasJoined blocks a second report; the task sets it from its background thread once the
        // report is sent.
        if (hasJoined) {
            return;
        }
        new UserEngagementTask(UserEngagement.USER_JOINED).execute(slideId);
    }


    public final void updateSlideCounter(int listPos) {
        // Example: with 5 slides and the presenter's slide selected at position 4, the header
        // reads "presenting now" with listPos and both markers hide; with any other selection the
        // markers show.
        if (pollOverlay.selectedSlide != null && pollOverlay.selectedSlide == pollOverlay.presentingSlide
                && pollOverlay.selectedSlide.getListPosition() == pollOverlay.getCount() - 1) {
            String presentingNow = getString(R.string.presenting_now_full_scn);
            fullScreenHeaderText.setText(String.format(presentingNow, listPos));
            errorView.clearAnimation();
            errorView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        } else {
            errorView.clearAnimation();
            errorView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }


    public final void resetActionViews() {
        // Clears the like summaries and the sync button while a new slide loads.
        peopleLikesCompoundLayout.setVisibility(View.INVISIBLE);
        slideInfoText.setVisibility(View.GONE);
        fullScreenLikesText.setVisibility(View.INVISIBLE);
        fullScreenHeart1.setVisibility(View.GONE);
        loginView.setVisibility(View.GONE);
        actionWebSyncButton.setVisibility(View.GONE);
        actionWebLikeSlideButton.setImageResource(R.drawable.unlike_slide_ic);
    }


    public final void cancelTasks() {
        // The web view stops and is blanked, every registered task is cancelled with interrupt,
        // and the set is emptied.
        if (webView != null) {
            webView.stopLoading();
            webView.clearView();
        }
        if (runningTasks == null) {
            return;
        }
        for (AsyncTask<?, ?, ?> task : runningTasks) {
            if (task != null) {
                task.cancel(true);
            }
        }
        runningTasks.clear();
    }


    public final void hideMicRequestMenu() {
        setMenuItemVisible(micRequestMenuItem, false);
        setViewVisibility(micRequestActionView, View.GONE);
    }


    public final boolean isPresentationTalk() {
        RunningTalk runningTalk = TalkDetails.INSTANCE.runningTalk;
        // Resource type 1 is the slide type that executeRunningTalk loads into the web view.
        return runningTalk != null && runningTalk.resourceType == 1;
    }


    public final void resetSession() {
        // Forgets the event and talk ids, quits PEX and finishes, then opens the app afresh.
        ViewMoteUtil.INSTANCE.clearPreviousEventAndTalkId();
        clearTalkAndQuitPex();
        openAppFresh();
    }


    public final void loadAudienceQuestions() {
        // Questions, answers and votes are fetched only while freshQuestionsLoaded is false; it
        // turns true only when a 200 votes reply carries a list. The next unanswered question then
        // goes to the dialog either way.
        if (!ViewMoteUtil.INSTANCE.freshQuestionsLoaded) {
            AudienceQuestionsResponse audienceQuestionsResponse = APIUtility.INSTANCE.getAudienceQuestions(talkId, viewerResponseCallback);
            if (audienceQuestionsResponse != null && audienceQuestionsResponse.getResponseCode() == 200) {
                LocalTalkStore.getInstance().saveQuestions(audienceQuestionsResponse.audienceQuestions);
                LocalTalkStore.getInstance().savePresenterAnswers(audienceQuestionsResponse.presenterAnswers);
            }
            QuestionVotesResponse votesResponse = APIUtility.INSTANCE.getQuestionVotes(talkId, viewerResponseCallback);
            if (votesResponse != null && votesResponse.getResponseCode() == 200) {
                if (votesResponse.votes != null) {
                    LocalTalkStore.getInstance().saveVotes(votesResponse.votes);
                    ViewMoteUtil.INSTANCE.freshQuestionsLoaded = true;
                }
            }
        }
        AudienceQuestion nextUnansweredQuestion = LocalTalkStore.getInstance().getNextUnansweredQuestion();
        questionDialog.onQuestionUpdate(nextUnansweredQuestion, true);
    }


    public final void bindTalkInfo() {
        // Presenter info
        Bitmap presenterBitmap = ViewMoteUtil.INSTANCE.decodeBase64(ViewMoteUtil.INSTANCE.getPresenterProfilePic());
        // A missing or empty profile picture falls back to the default image.
        if (presenterBitmap == null || presenterBitmap.getByteCount() == 0) {
            presenterBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_profile_dt);
        }
        ViewMoteUtil.getRoundedCornerBitmap(presenterBitmap);

        String externalLink = "";
        Session session = TalkDetails.INSTANCE.session;
        if (session != null) {
            externalLink = session.joinUrl;
        }

        // The audience key text is the session's join URL when there is one. Otherwise, with
        // session settings, it is the shortened URL without its http or https prefix followed by
        // shortenKey (empty when missing); with neither, the text stays as it was.
        if (externalLink != null && externalLink.length() > 0) {
            audienceKeyValueText.setText(externalLink);
        } else if (sessionSettings != null) {
            String shortUrl = ViewMoteUtil.INSTANCE.getShortenedUrl();
            shortUrl = shortUrl.replaceFirst("https://", "");
            shortUrl = shortUrl.replaceFirst("http://", "");
            String shortenKey = sessionSettings.shortenKey;
            if (shortenKey == null || shortenKey.length() == 0) {
                shortenKey = "";
            }
            audienceKeyValueText.setText(shortUrl + shortenKey);
        }
        ViewMoteUtil.setAutoSizeTextTypeWithDefaults(audienceKeyValueText, TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        handRaiseText.setText(talkName);
        AudiencePresenterInfo audiencePresenterInfo = TalkDetails.INSTANCE.audiencePresenterInfo;
        // Presenters are listed horizontally inside the info panel.
        if (audiencePresenterInfo != null) {
            List<Presenter> presenters = audiencePresenterInfo.presenters;
            List<PresenterSetting> presenterSettings = audiencePresenterInfo.presenterSettings;
            presenterList.updateLayoutFlags(true, false);
            presenterList.setPresenters(null, presenters, presenterSettings, R.layout.presenter_details_inside_info, PresenterRecyclerView.LayoutOffset.HORIZONTAL_LINEAR);
        }
    }


    public static void applyViewVisibility(ViewPresentationActivity activity, View view, int visibility) {
        activity.setViewVisibility(view, visibility);
    }


    public static void dispatchPexMessage(ViewPresentationActivity activity, String message) {
        activity.handlePexMessage(message);
    }


    public static ThumbnailSlide findThumbnail(ViewPresentationActivity activity, RunningTalk talk) {
        return activity.findThumbnailFor(talk);
    }


    public static void showFirstDetailsPage(ViewPresentationActivity activity) {
        activity.presentationDetailsFlipper.setDisplayedChild(0);
    }


    public static int setLoadProgress(ViewPresentationActivity activity, int myProgress) {
        activity.pageLoadRetries = myProgress;
        return myProgress;
    }


    public final void processThumbsAddedOnLoad() {
        // Runs once the page's thumbnails are in: buffered slides join the strip, queued slide
        // runnables are posted, and likes and the strip refresh.
        VmLog.e(TAG, "Adding lost :: processThumbsAddedOnLoad :: " + thumbnailSlides);
        for (ThumbnailSlide slide : thumbnailSlides) {
            addThumbnailSlide(slide);
        }
        thumbnailSlides.clear();
        updateSlideInfo(currentThumbnail);
        flushPendingRunnables();
        refreshLikeState();
        pollOverlay.notifySlidesChanged();
        // A pending load also hands slideDetails to the page, shows 100, reports USER_JOINED and
        // ends.
        if (isSlideLoading) {
            if (slideDetails != null && slideDetails.getSlideId() != null) {
                webInterface.processSlideDetails(slideDetails);
            }
            loadingText.setText(String.valueOf(100));
            pageLoadRetries = 100;
            trackUserJoined();
            isSlideLoading = false;
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setDetailsVisible(true);
            }
        }
        // Online, the load counts as complete and pageNotLoadedListener is removed.
        if (ViewMoteUtil.INSTANCE.isNetworkConnected()) {
            pageLoadRetries = 100;
            VmLog.i(TAG, "pageNotLoadedListener removed :: onLoadedFirst");
            removeNetworkListener(pageNotLoadedListener);
        }
    }


    public void handleLikeClick(String wsSlideId) {
        VmLog.i(TAG, "Like clicked");
        String pexLikeId;
        // By stored like state: 1 (liked) unlikes and 2 likes again, both updating the stored like
        // id; 0 has no like id yet, so a new like request goes out with the audience id. The
        // buttons flip at once through setSlideLiked, and the reply enables them again.
        int likeSlideState = LocalTalkStore.getInstance()
                .getLikeState(wsSlideId, ViewMoteUtil.INSTANCE.getAudienceTalkMappingId()).ordinal();
        switch (likeSlideState) {
            case 1:
                setSlideLiked(false, wsSlideId);
                pexLikeId = LocalTalkStore.getInstance().getLikeId(wsSlideId, ViewMoteUtil.INSTANCE.getAudienceTalkMappingId());
                PEXUtility.getInstance().updatePEXLikeRequestForSlide(pexLikeId, ViewMoteUtil.INSTANCE.getAudienceTalkMappingId(), talkId, wsSlideId);
                JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.UNLIKED_SLIDE);
                break;
            case 2:
                setSlideLiked(true, wsSlideId);
                pexLikeId = LocalTalkStore.getInstance().getLikeId(wsSlideId, ViewMoteUtil.INSTANCE.getAudienceTalkMappingId());
                PEXUtility.getInstance().updatePEXLikeRequestForSlide(pexLikeId, ViewMoteUtil.INSTANCE.getAudienceTalkMappingId(), talkId, wsSlideId);
                JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.LIKED_SLIDE);
                break;
            case 0:
                setSlideLiked(true, wsSlideId);
                PEXUtility.getInstance().sendPEXLikeRequest(ViewMoteUtil.INSTANCE.getAudienceTalkMappingId(), talkId, ViewMoteUtil.INSTANCE.getAudienceId(), wsSlideId);
                JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.LIKED_SLIDE);
                break;
        }
    }


    @Override
    public Set<AsyncTask<?, ?, ?>> getRunningTasks() {
        return runningTasks;
    }


    public final void loadUrlWithCookies(final String url) {
        final Map<String, String> requestHeaders = new HashMap<>();
        // The cookie carries the audience user id and PEX session id.
        String presentationCookie = "audienceUserId=" + ViewMoteUtil.INSTANCE.getSessionPreferredUserId() + "; " +
                "audienceSessionId=" + ViewMoteUtil.INSTANCE.getPexSessionId();
        requestHeaders.put("Cookie", presentationCookie);
        // Without a required login the page loads at once. With an authtoken setup an authtoken
        // header is added. Otherwise an OAuth token is fetched and the page loads from the
        // callback, so the map must stay final for the callback to use it.
        if (!OAuthLoginUtil.INSTANCE.getLoginRequired()) {
            sendPresenterMessage(url, requestHeaders);
        } else {
            if (OAuthLoginUtil.INSTANCE.getAuthTokenLoginSetup()) {
                requestHeaders.put("Authorization", "Zoho-authtoken " + ViewMoteUtil.INSTANCE.getAuthToken());
                sendPresenterMessage(url, requestHeaders);
            } else {
                OAuthLoginUtil.INSTANCE.onTokenFetchRunnable(this, new OAuthLoginUtil.LoginRunnable() {
                    // Both login callbacks put an Authorization header into the map, then send.
                    @Override
                    public void execute(IAMToken token) {
                        requestHeaders.put("Authorization", "Zoho-oauthtoken " + token.accessToken);
                        sendPresenterMessage(url, requestHeaders);
                    }

                    @Override
                    public void execute(Bundle bundle) {
                        // Without an authtoken the header gets an empty token and the message is still sent.
                        requestHeaders.put("Authorization", "Zoho-oauthtoken " + bundle.getString("authtoken", ""));
                        sendPresenterMessage(url, requestHeaders);
                    }
                });
            }
        }
    }


    @Override
    public boolean isPresenting() {
        return isHandRaised;
    }


    public final String getCurrentSlideId() {
        // "" while no slide is current.
        ThumbnailSlide current = this.currentThumbnail;
        if (current != null) {
            return current.getSlideId();
        }
        return "";
    }


    final class CustomWebChromeClient extends WebChromeClient {

        public CustomWebChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // Progress only rises. Example: with 60 stored, 40 is ignored and 75 is shown; 100 is
            // stored as 98, because only processThumbsAddedOnLoad marks completion.
            if (progress > 100 || progress <= pageLoadRetries) {
                return;
            }
            setLoadProgress(ViewPresentationActivity.this, progress);
            if (pageLoadRetries == 100) {
                // completion is marked once the loaded thumbnails are processed, so hold at 98 here
                setLoadProgress(ViewPresentationActivity.this, 98);
            }
            loadingText.setText(String.valueOf(pageLoadRetries));
        }
    }

    public boolean isSlidesReady;


    public static void displayPollDetail(ViewPresentationActivity activity, PollRuntimeDetail detail) {
        activity.showPollDetail(detail);
    }


    public static void changeViewVisibility(ViewPresentationActivity activity, View view, int visibility) {
        activity.setViewVisibility(view, visibility);
    }


    public static void setLoadingVisibility(ViewPresentationActivity activity, int visibility) {
        activity.progressBar.setVisibility(visibility);
        activity.loadingText.setVisibility(visibility);
    }


    public final void exitPresentation(boolean notifyServer) {
        // Does nothing while finishing. A progress message shows; the quit step is posted first
        // and the navigation step 200 ms later.
        if (isFinishing()) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // A quit report goes out only when asked for. A stopped or paused screen also
                // tells the other clients the talk completed, and PEX is quit in either case.
                if (notifyServer) {
                    new UserEngagementTask(UserEngagement.USER_PROPER_QUIT).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.AUDIENCE_EXIT_PRESENTATION);
                }
                BaseActivity activity = ViewPresentationActivity.this;
                if (activity.isStopped || activity.isPaused) {
                    PEXUtility.getInstance().sendTalkCompletedMsgToAll(ViewPresentationActivity.this);
                }
                closePresentation(ViewPresentationActivity.this);
            }
        };
        Runnable runnable1 = new Runnable() {
            @Override
            public void run() {
                // Evaluation or feedback opens when session settings exist and the exit-evaluation
                // flag is unset or true: the evaluation screen when an evaluation is available,
                // otherwise feedback, after which this screen finishes. Otherwise the session's
                // after-exit navigation runs.
                if (getSessionSettings(ViewPresentationActivity.this) != null &&
                        (getSessionSettings(ViewPresentationActivity.this).getShowEvaluationOnSessionExit() == null ||
                                getSessionSettings(ViewPresentationActivity.this).isShowEvaluationOnSessionExit())) {
                    Intent intent;
                    if (getSessionSettings(ViewPresentationActivity.this).isEvaluationAvailable()) {
                        intent = new Intent(ViewPresentationActivity.this, SessionEvaluationActivity.class);
                        intent.putExtra("zaid_intent", ViewMoteUtil.INSTANCE.getPrefZaid());
                        intent.putExtra("session_id_intent", TalkDetails.INSTANCE.getSessionId());
                        intent.putExtra("navigate_post_feedback_intent", false);
                        intent.putExtra("audience_id_intent", talkId); // the evaluation's talk
                    } else {
                        intent = new Intent(ViewPresentationActivity.this, FeedbackActivity.class);
                    }
                    intent.putExtra("talk_id_intent", talkId);
                    startActivity(intent);
                    finish();
                } else {
                    SessionEvaluationActivity.Companion.navigateAfterSession(ViewPresentationActivity.this);
                }

            }
        };
        showProgressResourceOnUi(R.string.exiting_presentation);

        getHandler().post(new Runnable() {
            @Override
            public void run() {
                ViewPresentationActivity.this.runOnUiThread(runnable);
            }
        });
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewPresentationActivity.this.runOnUiThread(runnable1);
            }
        }, 200);
    }



    /**
     * Load the slide with last anim state
     */
    public final synchronized void jumpToSlide(String id) {
        // Jumping again to the slide already shown first refreshes its like state.
        if (currentPresenterId != null && currentPresenterId.equals(id)) {
            refreshLikeState();
        }
        resetSlideLoad();

        String toLoad = "javascript:slideShowConfig.set.jumpTo.call(slideShowConfig, { slide : \"" + id + "\", jumpToLastAnim:true })";

        // The page is told to show the slide's last animation step, and 100 is recorded as
        // animIndex.
        runSlideScript(toLoad, id, 100);
        VmLog.i(TAG, "toLoad :" + toLoad);
    }



    public void onAudienceQuestionResponse(String audienceQuestionResponseJson) {
        // A null body does nothing. Parsed replies are marked 200, and a reply that fails to parse
        // reaches onQuestionResponse as null, which shows "not received".
        if (audienceQuestionResponseJson != null) {
            AudienceQuestionResponse audienceQuestionResponse = APIUtility.parseResponseWithGson(audienceQuestionResponseJson, AudienceQuestionResponse.class);
            VmLog.v(TAG, "aQR:" + audienceQuestionResponse);
            if (audienceQuestionResponse != null) {
                audienceQuestionResponse.setResponseCode(200);
            }
            handleAudienceQuestion(audienceQuestionResponse);
        }
    }


    public static boolean setDialogShown(ViewPresentationActivity activity, boolean isDialogShown) {
        activity.isDialogShown = isDialogShown;
        return isDialogShown;
    }


    public static void processRunningTalk(ViewPresentationActivity activity, RunningTalk talk) {
        activity.handleRunningTalk(talk);
    }


    public static void scheduleDelayedAction(ViewPresentationActivity activity, int delayMillis) {
        // Shows the web view after the delay.
        activity.getHandler().postDelayed(new Runnable() {
                                              @Override
                                              public void run() {
                                                  activity.webView.setVisibility(View.VISIBLE);
                                              }
                                          },
                delayMillis);
    }


    public static void navigateSlide(ViewPresentationActivity activity, boolean isNext) {
        // Opens the slide list and steps the selection. Example: at position 3 of 5, next goes to
        // 4; at 4, next does nothing; at 0, previous does nothing.
        ThumbnailSlide lastSelectedSlide = activity.pollOverlay.selectedSlide;
        if (lastSelectedSlide != null) {
            activity.bottomFlipper.setDisplayedChild(1);
            activity.slidesToggleIcon.setImageResource(R.drawable.slides_ic_selected);
            int currentPos = lastSelectedSlide.getListPosition();
            if (isNext) {
                if ((currentPos + 1) < activity.pollOverlay.getCount()) {
                    activity.jumpToPosition(++currentPos);
                }
            } else if (currentPos > 0) {
                activity.jumpToPosition(--currentPos);
            }
        }

    }


    public static boolean checkErrorResponse(ViewPresentationActivity activity, ErrorResponse response) {
        return activity.handleErrorResponse(response);
    }


    public static void postStatusMessage(ViewPresentationActivity activity, int messageId) {
        activity.showStatusMessage(messageId);
    }


    public static void postSlideRunnable(ViewPresentationActivity activity) {
        WebView view = activity.webView;
        if (view != null) {
            view.post(activity.showControlsRunnable);
        }
    }


    /**
     * Cache the slide state from the running talk message.
     */
    public final ThumbnailSlide updateFromRunningTalk(RunningTalk runningTalk) {
        // Null gives null.
        ThumbnailSlide thumbnailSlide = null;
        if (runningTalk == null) {
            return thumbnailSlide;
        }
        if (currentThumbnail != null) {
            // isLikeSynced turns true when the message's slide differs from the current one.
            isLikeSynced = !getSlideId().equals(runningTalk.slideId);
        }
        ViewMoteUtil.INSTANCE.currentRunningTalk = runningTalk;

        slideId = runningTalk.slideId;
        animState = runningTalk.animationState;
        long newTime = runningTalk.getLatestTime();
        // The live slide follows the message, but lastLoadTime only moves forward. Example: stored
        // 1000 and a message time of 900 leave 1000.
        if (lastLoadTime < newTime) {
            lastLoadTime = newTime;
            VmLog.v(TAG, "\t\tNew recentServerTime :: " + lastLoadTime);
        }


        VmLog.i(TAG, "\t\tupdateGoingOnSlideForRecentMsg :: goingOnSlideId :: " + slideId + ", goingOnAnimState :: " + animState + ", recentServerTime = " + lastLoadTime);


        // A message with a slide id yields a new current slide; one without returns null and
        // leaves the current slide alone.
        if (runningTalk.slideId != null) {
            thumbnailSlide = new ThumbnailSlide(runningTalk.slideId,
                    runningTalk.animationState);
            setCurrentSlideState(thumbnailSlide);
        }
        return thumbnailSlide;
    }


    public static void requestSlideLoad(ViewPresentationActivity activity, String id) {
        activity.loadSlideId(id);
    }


    public static void refreshSlideInfo(ViewPresentationActivity activity, ThumbnailSlide slide) {
        activity.updateSlideInfo(slide);
    }


    @Override
    public void onLogoutRequested() {
        // Reloads the page while isPresentationActive is set.
        if (isPresentationActive) {
            refreshPresentation();
        }
    }


    public static boolean checkTalkEnded(ViewPresentationActivity activity, RunningTalk talk) {
        return activity.isTalkEnded(talk);
    }


    public final boolean isTalkEnded(RunningTalk localRunningTalk) {
        // Status 5 or more counts as ended: the pending slide is cleared, the viewer leaves, and
        // true is returned. Null gives false.
        if (localRunningTalk != null && localRunningTalk.status >= 5) {
            clearPendingSlide();
            leaveTalk();
            return true;
        }
        return false;
    }


    public static int setRetryCount(ViewPresentationActivity activity, int retryCount) {
        activity.retryCount = retryCount;
        return retryCount;
    }


    public static void storeCurrentSlide(ViewPresentationActivity activity, ThumbnailSlide slide) {
        activity.setCurrentSlideState(slide);
    }


    /**
     * Load the slide according to the animState states
     */
    public final synchronized void jumpToSlideWithAnim(String id, int anim) {
        String toLoad;
        // Three script forms. Example: with the page on slide A at step 2, A step 3 is sent
        // plainly and A step 2 or 1 with preventLastAnim; the live slide, or any slide while
        // slideId is null, is sent plainly; any other slide gets preventLastAnim.
        resetSlideLoad();
        if (currentPresenterId != null && currentPresenterId.equals(id)) {
            toLoad = "javascript:slideShowConfig.set.jumpTo.call(slideShowConfig, { slide : \""
                    + id + "\", animIndex : " + anim + (anim <= animIndex ? ", preventLastAnim:true })" : " })");
        } else if (slideId == null || id.equals(slideId)) {
            toLoad = "javascript:slideShowConfig.set.jumpTo.call(slideShowConfig, { slide : \""
                    + id + "\", animIndex : " + anim + " })";
        } else {
            toLoad = "javascript:slideShowConfig.set.jumpTo.call(slideShowConfig, { slide : \""
                    + id + "\", animIndex : " + anim + ", preventLastAnim:true })";
        }
        runSlideScript(toLoad, id, anim);

        VmLog.i(TAG, "toLoad :" + toLoad + " rT :: " + lastLoadTime);
        currentPresenterId = id;
        animIndex = anim;

        VmLog.v(TAG, "toLoad loaded: pSID :: " + currentPresenterId + " pSA :: " + animIndex);
    }


    public static void seekSlide(ViewPresentationActivity activity, String id, int anim) {
        activity.seekToSlide(id, anim);
    }


    public static PresentationFrameLayout getPresentationFrameLayout(ViewPresentationActivity activity) {
        return activity.presentationFrameLayout;
    }


    public final Runnable createLostSlideRunnable(final RunningTalk runningTalk) {
        // Checks the time when it runs, not when it is built: a message older than lastLoadTime is
        // dropped. Example: stored 2000 and message 1500 is dropped, while message 2000 still
        // shows.
        return new Runnable() {
            @Override
            public void run() {
                VmLog.e(TAG, "lost slideRunnable - "
                        + "\n\t\trun :: " + runningTalk);

                VmLog.i(TAG, "\t\tlost time - " + runningTalk.getLatestTime() + ", recentServerTime = " + getLastTimestamp(ViewPresentationActivity.this));
                boolean omittingMessage = getLastTimestamp(ViewPresentationActivity.this) > runningTalk.getLatestTime();
                if (omittingMessage) {
                    VmLog.e(TAG, "\t\tlost Old message omitting :: " + runningTalk);
                    return;
                }


                ThumbnailSlide runningSlide = getThumbnailFromTalk(ViewPresentationActivity.this, runningTalk);
                displaySlide(ViewPresentationActivity.this, runningSlide);
            }
        };
    }


    public static void attachNetworkListener(ViewPresentationActivity activity, NetworkListener listener) {
        activity.registerNetworkListener(listener);
    }


    /**
     * Show the slide based on the thumb slide object,
     * with the last recorded animation state for the current slide.
     */
    public final void showSlide(ThumbnailSlide lastSlide) {
        // Slides without an id are ignored.
        if (lastSlide == null || lastSlide.getSlideId() == null || lastSlide.getSlideId().length() == 0) {
            return;
        }
        ThumbnailSlide currSlide = pollOverlay.currentSlide;
        // When the strip's current slide differs, the page state is taken from the cached slide or
        // from the matching strip slide.
        if (currSlide != null && !currSlide.getSlideId().equals(lastSlide.getSlideId())) {
            // Jump the slide to previous animation state
            String lastSlideId = lastSlide.getSlideId();
            ThumbnailSlide cachedSlide = pollOverlay.cachedSlide;
            ThumbnailSlide slide = null;
            if (cachedSlide == null || !lastSlideId.equals(cachedSlide.getSlideId())) {
                Iterator<ThumbnailSlide> iterator = pollOverlay.slides.iterator();
                while (iterator.hasNext()) {
                    ThumbnailSlide candidate = iterator.next();
                    if (candidate.getSlideId().equals(lastSlideId)) {
                        slide = candidate;
                        break;
                    }
                }
            } else {
                slide = pollOverlay.cachedSlide;
            }
            if (slide != null) {
                VmLog.v(TAG, "toLoad b4: pSID :: " + currentPresenterId + " pSA :: " + animIndex);
                currentPresenterId = slide.getSlideId();
                animIndex = slide.getAnimState();
            }

            VmLog.v(TAG, "toLoad af: pSID :: " + currentPresenterId + " pSA :: " + animIndex);
        }

        // Off the live slide, or with minimalist data, the slide is only added and selected, and
        // minimalist data also jumps to the live slide; nothing is saved to the store.
        if (isHandRaised || ViewMoteUtil.INSTANCE.isMinimalistData()) {
            pollOverlay.add(lastSlide);
            pollOverlay.selectSlide(lastSlide.getSlideId());
            if (ViewMoteUtil.INSTANCE.isMinimalistData()) {
                jumpToSlideWithAnim(slideId, animState);
            }
            return;
        }

        // Make sure to select the slide, if recentSlideId is already there
        if (currentPresenterId != null && currentPresenterId.equals(slideId)) {
            pollOverlay.selectSlide(slideId);
        }

        // The slide is stored with its number for this audience mapping and presentation.
        LocalTalkStore.getInstance().saveSlide(lastSlide.getSlideId(), lastSlide.getSlideNo(), ViewMoteUtil.INSTANCE.getAudienceTalkMappingId(), presentationId);

        // The strip and header are left alone while setupPresentationView's load is running.
        if (!isPaused2) {
            showSlideThumbnail(lastSlide);
            updateSlideInfo(lastSlide);
        }

        refreshState();
        // The page jumps to the live slide (slideId, animState), not to the argument.
        jumpToSlideWithAnim(slideId, animState);

        updateSlideStatus();
    }



    public final void showPexPresenterStatus(boolean received) {

        // The message shows in the status line; in landscape it also shows in full screen with the
        // details.
        if (received)
            showStatusMessage(R.string.pex_presenter_received);
        else
            showStatusMessage(R.string.pex_presenter_not_received);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullscreen(true);
            networkStatusLandscapeText.setVisibility(View.VISIBLE);
            networkStatusLandscapeText.setText(received ? R.string.pex_presenter_received : R.string.pex_presenter_not_received);
            setDetailsVisible(true);
        }
        // The status line resets 2.5 s later.
        elapsedTimeText.postDelayed(hideViewsRunnable, 2500L);
    }


    public static void displayInfoMessage(ViewPresentationActivity activity, String message) {
        activity.showInfoMessage(message);
    }


    public static void toggleNetworkListener(ViewPresentationActivity activity, NetworkListener listener, boolean enabled) {
        activity.addNetworkListener(listener, enabled);
    }


    public static void trackAnalyticsEvent(ViewPresentationActivity activity, JAnalyticsViewerEvent event) {
        activity.trackEvent(event);
    }


    public static void updateViewVisibility(ViewPresentationActivity activity, View view, int visibility) {
        activity.setViewVisibility(view, visibility);
    }


    public void setDetailsVisible(boolean show) {
        // The overlay hides first, and is shown again when a slide is loading. Showing plays the
        // fade only if it wasn't already shown, then hides after 4 s; hiding posts the hide
        // runnable only when it was shown. The request is then recorded.
        fullScreenDetailsLayout.setVisibility(View.INVISIBLE);
        if (isSlideVisible()) {
            fullScreenDetailsLayout = findViewById(R.id.full_screen_presentation_details_layout);
            fullScreenDetailsLayout.setVisibility(View.VISIBLE);
        }

        fullScreenDetailsLayout.removeCallbacks(hideControlsRunnable);
        if (show) {
            fullScreenDetailsLayout.setVisibility(View.VISIBLE);
            if (!isActivityPaused) {
                fullScreenDetailsLayout.startAnimation(fadeAnimation);
            }
            fullScreenDetailsLayout.postDelayed(hideControlsRunnable, 4000L);
        } else if (isActivityPaused) {
            fullScreenDetailsLayout.post(hideControlsRunnable);
        }
        isActivityPaused = show;
    }


    public static void sendAnalyticsReport(ViewPresentationActivity activity, String event, Map map) {
        activity.sendReport(event, map);
    }


    public static BounceTask setBounceTask(ViewPresentationActivity activity, BounceTask bounceTask) {
        activity.bounceTask = bounceTask;
        return bounceTask;
    }


    /**
     * Load the slide according to the animState states
     */
    public final synchronized void seekToSlide(String id, int anim) {
        VmLog.v(TAG, "toLoad : pSID :: " + currentPresenterId + " pSA :: " + animIndex);
        resetSlideLoad();
        String toLoad;
        // Always adds preventLastAnim, whichever slide it is.
        toLoad = "javascript:slideShowConfig.set.jumpTo.call(slideShowConfig, { slide : \""
                + id + "\", animIndex : " + anim + ", preventLastAnim:true })";

        runSlideScript(toLoad, id, anim);

        VmLog.i(TAG, "toLoad :" + toLoad + " rT :: " + lastLoadTime);
        currentPresenterId = id;
        animIndex = anim;
    }


    public static void refreshPollDetail(ViewPresentationActivity activity, PollRuntimeDetail detail) {
        activity.updatePollDetail(detail);
    }


    public static boolean setLoadingSlide(ViewPresentationActivity activity, boolean isLoadingSlide) {
        activity.isLoadingSlide = isLoadingSlide;
        return isLoadingSlide;
    }


    public static void displayErrorResponse(ViewPresentationActivity activity, ErrorResponse response) {
        activity.showErrorResponse(response);
    }


    public final void setCurrentSlideState(ThumbnailSlide newThumbnailSlide) {
        // Null slides or slides without an id leave the current slide unchanged.
        if (newThumbnailSlide != null && newThumbnailSlide.getSlideId() != null) {
            currentThumbnail = newThumbnailSlide;
        }
    }


    public static void processQuitResponse(ViewPresentationActivity activity, AudienceQuitResponse response) {
        activity.handleQuitResponse(response);
    }


    public static Runnable lostSlideRunnable(ViewPresentationActivity activity, RunningTalk talk) {
        return activity.createLostSlideRunnable(talk);
    }


    public static Boolean setHasFocusCache(ViewPresentationActivity activity, Boolean hasFocusCache) {
        activity.hasFocusCache = hasFocusCache;
        return hasFocusCache;
    }


    public static void jumpToSlideAnim(ViewPresentationActivity activity, String id, int anim) {
        activity.jumpToSlideWithAnim(id, anim);
    }


    public static void displaySlide(ViewPresentationActivity activity, ThumbnailSlide slide) {
        activity.showSlide(slide);
    }


    /**
     * Update the slide details in the action bar & center of the slide.
     */
    public final void updateSlideInfo(ThumbnailSlide currSlide) {
        if (currSlide == null) {
            return;
        }
        // After a slide change or sync, landscape reopens the details.
        if (isLikeSynced) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setDetailsVisible(true);
            }
        }
        // Example: adapter position 3 gives "Slide 3" and highlights list index 2.
        int displayed = pollOverlay.getPosition(currSlide);
        pageLabelText.setText("Slide " + displayed);
        fullScreenHeaderText.setText("Slide " + displayed);

        highlightSlide(displayed);
    }


    public static void processLike(ViewPresentationActivity activity, Like like) {
        activity.updateLike(like);
    }


    public static void applySessionSettings(ViewPresentationActivity activity, SessionSettings settings) {
        activity.setupActionBar(settings);
    }


    public static PresentationZoom setZoomState(ViewPresentationActivity activity, PresentationZoom zoomState) {
        activity.zoomState = zoomState;
        return zoomState;
    }




    public final void applySessionSettings(SessionSettings settings) {
        setupActionBar(settings);
    }

    public final void setupActionBar(SessionSettings settings) {
        // Looks up the bar views each call and attaches clickListener. Null settings hide the bar;
        // otherwise audio, chat, polls and questions follow their settings.
        actionBarCustomView = findViewById(R.id.live_presentation_bottom_action_bar);
        chatLayout = actionBarCustomView.findViewById(R.id.action_chat_layout);
        if (chatLayout != null) {
            bottomBarView = chatLayout.findViewById(R.id.new_chat_dot);
            chatLayout.setOnClickListener(clickListener);
        }

        presentationFrameLayout = findViewById(R.id.presentation_frame_layout);
        presentationFrameLayout.setOnLongClickListener(longClickListener);

        presentationContainer = findViewById(R.id.publisher_video_container);
        screenShareContainer = rightPanelContainer = findViewById(R.id.screenshare_video_container);

        slidesToggleIcon = actionBarCustomView.findViewById(R.id.action_view_thumb_slides_btn);
        takeNotesButton = actionBarCustomView.findViewById(R.id.action_take_notes_btn);
        overlayView = actionBarCustomView.findViewById(R.id.action_questions_layout);
        askQuestionsButton = actionBarCustomView.findViewById(R.id.action_ask_questions_btn);
        likesCountText = actionBarCustomView.findViewById(R.id.new_questions_count_text);

        slidesToggleIcon.setOnClickListener(clickListener);
        takeNotesButton.setOnClickListener(clickListener);
        overlayView.setOnClickListener(clickListener);
        actionButton.setOnClickListener(clickListener);

        if (settings == null) {
            setViewVisibility(actionBarCustomView, View.INVISIBLE);
            return;
        }
        setViewVisibility(actionBarCustomView, View.VISIBLE);

        refreshStatusBar();
        setViewVisible(audioButton, settings.isAudioEnabled());
        setViewVisible(chatLayout, settings.isChatEnabled());
        setViewVisible(actionPollsLayout, settings.isPollEnabled());
        setViewVisible(overlayView, settings.isQuestionEnabled());
    }


    @Override
    public void onPresenterAnswer(PresenterAnswer presenterAnswer) {
        // Private answers badge the questions button and bounce it unless a bounce is already
        // running.
        runOnUiThread(() -> triggerRefreshStatusBar(ViewPresentationActivity.this));
        if (presenterAnswer.state == QuestionsFilter.PRIVATE.ordinal()) {
            setViewVisibility(likesCountText, View.VISIBLE);
            if (slideDetailTask == null || slideDetailTask.isCancelled()) {
                slideDetailTask = new BounceTask(overlayView, ViewPresentationActivity.this);
                slideDetailTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    public ViewGroup screenShareContainer;

    public String talkResourceId;

    public Runnable hideControlsRunnable2;

    public boolean loadingLostData;

    public boolean slideLoadingInProgress;

    public boolean slideLoaded;


    public final void showPollDialog(PollRuntimeDetail pollRuntimeDetail) {
        if (pollRuntimeDetail == null)
            return;

        // The runnable is built, run at once and cleared, so getHideRunnable sees it only while
        // this call runs. It marks the poll icon selected, hides pollCountText, and opens
        // PollDialogActivity for the current slide and poll unless the screen is stopped.
        hideControlsRunnable2 = () -> {
            if (!isStopped) {
                getPollIcon(ViewPresentationActivity.this).setImageResource(R.drawable.ic_poll_selected);
                getPollIcon(ViewPresentationActivity.this).setVisibility(View.VISIBLE);
                getPollCountText(ViewPresentationActivity.this).setVisibility(View.INVISIBLE);
                getPollView(ViewPresentationActivity.this).setAlpha(ViewMoteUtil.INSTANCE.getConductedPollResponse().pollRuntimeDetails.size() > 0 ? 1f : .3f);
                Intent pollIntent = new Intent(ViewPresentationActivity.this, PollDialogActivity.class);
                pollIntent.putExtra("current_slide_id_intent", getCurrentSlideId(ViewPresentationActivity.this));
                pollIntent.putExtra("talk_id_intent", ViewPresentationActivity.this.talkId);
                pollIntent.putExtra("poll_id_intent", pollRuntimeDetail.pollId);
                ThemeUtils.startActivity(ViewPresentationActivity.this, pollIntent);
            }
        };
        hideControlsRunnable2.run();
        hideControlsRunnable2 = null;
    }


    public final void reportErrorResponse(final ErrorResponse errorResponse) {
        // On the UI thread: an error response is handled, while a closed stream with the network
        // still up starts a PEX retry.
        runOnUiThread(() -> {
            VmLog.e(logTag3, "Error stream :: " + errorResponse);
            if (errorResponse != null) {
                handleErrorResponse(ViewPresentationActivity.this, errorResponse);
            } else if (ViewMoteUtil.INSTANCE.isNetworkConnected()) {
                onErrorStreamClosed(ViewPresentationActivity.this);
            }
        });
    }


    public final void loadPageWithHeaders(String url, Map<String, String> zsHeaders) {
        if (webView != null) {
            VmLog.d(logTag3, "url = " + url + "\nheaders = " + zsHeaders);

            webView.loadUrl(url, zsHeaders);
        }
    }


    public final void jumpToSlideWithIndex(final String presenterId, final String slideId, final int animState) {
        // Stores the details for the page, then jumps by presenterId.
        slideDetails.set(slideId, animState);
        loadSlideById(presenterId);
    }


    @Override
    public void setLoading(boolean hand) {
        isHandRaised = hand;
    }


    public final void executeRunningTalk(final RunningTalk talk) {
        VmLog.e(logTag3, "executeRunningTalk :: " + talk + ", recentTime = " + lastLoadTime);
        // Only messages for the current talk are handled; an ended talk makes the viewer leave.
        if (talk != null && TalkDetails.INSTANCE.isCurrentTalk(talk.talkId)) {
            if (isTalkEnded(talk)) {
                return;
            }
            // Posted with delay 0, so handleRunningTalk runs after this method has returned.
            getHandler().postDelayed(() -> processRunningTalk(ViewPresentationActivity.this, talk), 0);
            int resourceType = talk.resourceType;
            // Type 0 stops any slide loading and shows the empty-talk text in place of the web
            // view.
            if (resourceType == 0) {
                if (slideLoadingInProgress) {
                    slideLoaded = false;
                    stopSlideLoading();
                }
                presentationDetailsFlipper.setDisplayedChild(1);
                setViewVisibility(webView, View.INVISIBLE);
                showEmptyState();
            } else if (resourceType == 1) {
                VmLog.e(logTag3, "onPresentationRunningTalk :: " + talk + ", recentTime = " + lastLoadTime);
                talkResourceId = talk.talkResourceId;
                ThumbnailAdapter adapter = pollOverlay;
                if (adapter != null) {
                    adapter.setResourceId(talkResourceId);
                }
                // Type 1: the resource id goes to the strip and the web view shows. Its slide runs
                // now unless lost data or a slide is still loading; then it is queued, and a newer
                // message also becomes the live slide at once.
                prepareSlideView();
                Runnable runnable = createLostSlideRunnable(talk);
                VmLog.e(logTag3, "lost loadingLostData = " + loadingLostData + ", slideLoadingInProgress = " + slideLoadingInProgress);
                if (!loadingLostData && !slideLoadingInProgress) {
                    VmLog.v(logTag3, "runOnUiThread :: " + talk.slideId + " :: time - " + talk.time);
                    getHandler().post(runnable);
                } else {
                    VmLog.v(logTag3, "Adding lost runnables to process later :: " + talk.slideId + ", a = "
                            + talk.animationState + ", time - " + talk.time);
                    pendingRunnables.add(runnable);
                    if (lastLoadTime < talk.time) {
                        updateRecentSlide(talk);
                        VmLog.v(logTag3, "updated goingOnSlideId recentSlideTimeIn :: " + lastLoadTime);
                    }
                }
                JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.PRESENTATION_RECEIVED);
            } else if (resourceType == 2) {
                if (slideLoadingInProgress) {
                    slideLoaded = false;
                    stopSlideLoading();
                }
                presentationDetailsFlipper.setDisplayedChild(1);
                setViewVisibility(screenShareContainer, View.VISIBLE);
                setViewVisibility(webView, View.INVISIBLE);
                presentationFrameLayout.setMinimizedViewClickListener(null);
                presentationFrameLayout.tagViews(screenShareContainer, presentationContainer);
                presentationFrameLayout.refreshViews();
                JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.SCREEN_SHARE_RECEIVED);
            }
        }
    }


    public final void applyLike(final Like like) {
        // The like is stored on the calling thread; the views and both like buttons refresh on the
        // UI thread.
        LocalTalkStore.getInstance().addLike(like);
        runOnUiThread(() -> {
            updateLikeState(ViewPresentationActivity.this);
            if (ViewPresentationActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                getPollOverlay(ViewPresentationActivity.this).refreshLikes();
            }
            getLikeButton(ViewPresentationActivity.this).setEnabled(true);
            getWebLikeButton(ViewPresentationActivity.this).setEnabled(true);
        });
    }


    @Override
    public void onPexSuccessHandled(String source, PEXUtility.SuccessResult successResult) {
        // Switches on the success kind's ordinal. Case 2 carries presenter info: a running talk
        // with status 3 becomes current and its slide shows, and a missing collaboration is saved
        // and joined from the first talk and presenter. Without such a talk, and unless it ended,
        // the progress is dismissed.
        switch (successResult.ordinal()) {
            case 2: {
                AudiencePresenterInfo audiencePresenterInfo = APIUtility.parseResponseWithGson(source, AudiencePresenterInfo.class);
                RunningTalk runningTalk = null;
                if (audiencePresenterInfo != null) {
                    runningTalk = audiencePresenterInfo.getRunningTalk();
                    if (runningTalk != null && runningTalk.getStatus() == 3) {
                        ViewMoteUtil.INSTANCE.currentRunningTalk = runningTalk;

                        if (isCollaborationMissing) {
                            Talk talk = audiencePresenterInfo.getTalk().get(0);
                            ViewMoteUtil.INSTANCE.getPexWmsId();
                            String presenterId = audiencePresenterInfo.getPresenters().get(0).getZuid();
                            String presenterName = audiencePresenterInfo.getPresenters().get(0).getName();
                            if (!isFinishing()) {
                                ViewMoteUtil.INSTANCE.saveCollaborationAndWmsId(getApplicationContext(), talk.getCollaborationId(), presenterId, presenterName, talk.getTalkId());
                                ViewMoteUtil.INSTANCE.savePresentationResourceId(getApplicationContext(), talk.getResourceId());
                                ViewMoteUtil.INSTANCE.joinCollaboration(3);
                                setCollaborationState(0);
                            }
                        }

                        if (runningTalk.getSlideId() != null && runningTalk.getSlideId().length() > 0) {
                            slideId = runningTalk.getSlideId();
                            animState = runningTalk.getAnimationState();
                            showSlide(new ThumbnailSlide(slideId, animState));
                        }
                        break;
                    }
                }
                if (!isTalkEnded(runningTalk)) {
                    handleNoTalk();
                }
                break;
            }
            // Case 3 is a question reply, 5 a like, and 6 engagement, where disengage 1 sets
            // isHandRaised. Cases 7 and 8 add poll results, 9 dismisses the question dialog, and
            // 13 confirms a sent mic request when the recent request's state ordinal is 1.
            case 3:
                JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.ASKED_QUESTION);
                onAudienceQuestionResponse(source);
                break;
            case 5:
                applyLike(APIUtility.parseResponseWithGson(source, Data.class).like);
                break;
            case 6: {
                AudienceEngagementResponse audienceEngagementResponse = APIUtility.parseResponseWithGson(source, AudienceEngagementResponse.class);
                if (audienceEngagementResponse != null)
                    isHandRaised = audienceEngagementResponse.audienceEngagement.disengage == 1;
                break;
            }
            case 7:
            case 8: {
                PollSuccessResult pollSuccessResult = APIUtility.parseResponseWithGson(source, PollSuccessResult.class);
                if (pollSuccessResult != null)
                    pollResults.add(pollSuccessResult.pollResult);
                break;
            }
            case 9:
                questionDialog.dismissDialog();
                break;
            case 13: {
                AccessRequest recentAccessRequest = OpenTokManager.INSTANCE.getRecentAccessRequest();
                if (recentAccessRequest != null && recentAccessRequest.accessRequestState.ordinal() == 1) {
                    VmToast.makeActionBarText(ViewPresentationActivity.this, R.string.mic_request_sent, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                break;
        }
    }


    public void onQuestionResponse(AudienceQuestionResponse audienceQuestionResponse) {
        LogMessageBuilder.e("audienceQuesRes :", audienceQuestionResponse, logTag3);
        // On 200 the question is marked seen, stored as new, and the draft text cleared before
        // "received" shows; any other reply shows "not received".
        if (audienceQuestionResponse != null && audienceQuestionResponse.getResponseCode() == 200) {
            AudienceQuestion audienceQuestion = audienceQuestionResponse.audienceQuestion;
            if (audienceQuestion != null) {
                audienceQuestion.viewerSeen = true;
            }
            LocalTalkStore.getInstance().addQuestion(audienceQuestionResponse.audienceQuestion, QuestionStatus.QUESTION_NEW);

            QuestionsFragment.sentQuestionText = "";
            showPexPresenterStatus(true);
        } else {
            showPexPresenterStatus(false);
        }
    }


    @Override
    public void onPexFailureHandled(PEXUtility.SuccessResult errorResult, PexError stError) {
        JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.PEX_FAILED);
        // By failed kind: 3 shows "not received". 5 refreshes the strip and, if the like button is
        // still disabled from the optimistic flip, restores the stored state and enables both
        // buttons. 13 attaches the mic listener again.
        switch (errorResult.ordinal()) {
            case 3:
                showPexPresenterStatus(false);
                break;
            case 5:
                pollOverlay.notifyDataSetChanged();
                if (actionLikeSlideButton.isEnabled())
                    break;
                refreshLikeState();
                actionLikeSlideButton.setEnabled(true);
                actionWebLikeSlideButton.setEnabled(true);
                break;
            case 13:
                micRequestActionView.setOnClickListener(micRequestClickListener);
                break;
            default:
                break;
        }
    }


    public final void applyLikeState(boolean success, String slidId) {
        // Optimistic update: the buttons disable until a reply, the icons flip, and the stored
        // count moves by one. Example: 2 stored and liked gives updateLikesText(3, true).
        actionLikeSlideButton.setEnabled(false);
        actionWebLikeSlideButton.setEnabled(false);
        int likesCount = LocalTalkStore.getInstance().getLikeCount(slidId);
        if (success) {
            actionLikeSlideButton.setImageResource(R.drawable.liked_slide_ic);
            actionWebLikeSlideButton.setImageResource(R.drawable.liked_slide_ic);
            ++likesCount;
        } else {
            actionLikeSlideButton.setImageResource(R.drawable.unlike_slide_ic);
            actionWebLikeSlideButton.setImageResource(R.drawable.unlike_slide_ic);
            --likesCount;
        }
        // Only the button visible in this orientation bounces.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            ViewMoteUtil.INSTANCE.makeBounceAnimation(actionLikeSlideButton);
        else
            ViewMoteUtil.INSTANCE.makeBounceAnimation(actionWebLikeSlideButton);
        updateLikesText(likesCount, success);
    }


    public static void postDelayedSlide(ViewPresentationActivity outer, int slideItemType) {
        // The second argument is used as the delay in milliseconds before scrolling to the last
        // item.
        outer.delayedRunnable.setIndex(outer.pollOverlay.getCount() - 1);
        outer.thumbnailList.postDelayed(outer.delayedRunnable, slideItemType);
    }


    public final void onMicStateChange(final OpenTokManager.AccessRequestState stateChange) {
        LogMessageBuilder.d("ViewPresentationActivity onMicStateChange :: ", stateChange, logTag3);
        // Nothing happens before the menu exists. State 0 releases the manager; every other state
        // shows the mic item again.
        if (micRequestMenuItem == null)
            return;
        micRequestActionView.setOnClickListener(micRequestClickListener);

        switch (stateChange.ordinal()) {
            case 0:
                MicRequestManager.getInstance().release();
                break;
            case 1:
                refreshMicRequestState();
                break;
            case 7:
            case 8:
            case 9:
            case 11:
            case 12:
                refreshMicRequestState();
                break;
            default:
                refreshMicRequestState();
                break;
        }
    }


    @Override
    public void onAccessRequest(final AccessRequest accessRequest) {
        // Toasts for two states only: 8 shows the "denied" text and 12 the "revoked" text.
        if (accessRequest == null)
            return;
        VmLog.e(logTag3, "processPrivateAccessRequest :: " + accessRequest.accessRequestState);
        switch (accessRequest.accessRequestState.ordinal()) {
            case 8:
                VmToast.makeActionBarText(ViewPresentationActivity.this, R.string.mic_presenter_denied, Toast.LENGTH_SHORT).show();
                break;
            case 12:
                VmToast.makeActionBarText(ViewPresentationActivity.this, R.string.mic_presenter_revoked, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }


    public final void updateLikesText(int likesCount, boolean state) {

        // Example: 1 liked gives the "you love" text with one heart; 3 liked gives the compound
        // text with 3; 1 not liked the person text; 3 not liked the people text with 3. Zero or
        // fewer hide the summary.
        if (likesCount > 0) {
            if (state && likesCount == 1) {
                headerText.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.VISIBLE);
                fullScreenLikesText.setVisibility(View.VISIBLE);
                fullScreenHeart1.setVisibility(View.VISIBLE);
                peopleLikesCompoundLayout.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                headerText.setText(R.string.you_loves_slides);
                fullScreenLikesText.setText(R.string.you_loves_slides);

            } else if (state && likesCount > 1) {
                headerText.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                fullScreenLikesText.setVisibility(View.GONE);
                fullScreenHeart1.setVisibility(View.GONE);
                peopleLikesCompoundLayout.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.VISIBLE);
                peopleLikesBeforeText.setText(String.format(getString(R.string.you_and_people_loves_slides_before), likesCount));
                fullScreenLikesBeforeText.setText(String.format(getString(R.string.you_and_people_loves_slides_before), likesCount));

            } else if (!state && likesCount == 1) {
                headerText.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.VISIBLE);
                fullScreenLikesText.setVisibility(View.VISIBLE);
                fullScreenHeart1.setVisibility(View.VISIBLE);
                peopleLikesCompoundLayout.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                headerText.setText(R.string.person_loves_slides);
                fullScreenLikesText.setText(R.string.person_loves_slides);
            } else if (!state && likesCount > 1) {
                headerText.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.VISIBLE);
                fullScreenLikesText.setVisibility(View.VISIBLE);
                fullScreenHeart1.setVisibility(View.VISIBLE);
                peopleLikesCompoundLayout.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                headerText.setText(String.format(getString(R.string.people_loves_slides), likesCount));
                fullScreenLikesText.setText(String.format(getString(R.string.people_loves_slides), likesCount));
            }
        } else {
            hideLikesSummary();
        }
    }


    public final void setScheduledTime(long scheduledTime) {
        // Uses the talk's timer time when it is positive, else the server time; without a talk the
        // argument is used. A result of zero or below falls back to the server time.
        Talk talk = TalkDetails.INSTANCE.talk;
        if (talk != null) {
            long t = talk.getTimerTime();
            lastActivityTime = t > 0 ? t : ViewMoteUtil.INSTANCE.getCurrentServerTime();
        } else
            lastActivityTime = scheduledTime;
        if (lastActivityTime <= 0)
            lastActivityTime = ViewMoteUtil.INSTANCE.getCurrentServerTime();
        VmLog.d(logTag3, "scheduledTime = " + lastActivityTime);
    }


    public final void logDeviceVersion(final JAnalyticsViewerEvent logData) {
        int deviceSDKVersion = Build.VERSION.SDK_INT;
    }


    public void addSlide(ThumbnailSlide item) {
        if (item == null)
            return;
        // The bitmap is cleared before the slide joins the strip. When on the live slide, the
        // matching slide is also marked current.
        item.setThumbnailBitmap(null);
        pollOverlay.add(item);
        if (!ViewPresentationActivity.this.isHandRaised && item.getSlideId().equals(ViewPresentationActivity.this.slideId)) {
            pollOverlay.setCurrentSlide(ViewPresentationActivity.this.slideId);
        }
    }


    public final void handleAudienceQuitResponse(AudienceQuitResponse audienceQuitResponse) {
        // A 500 reply with an error reports it, except error code ordinal 13, which clears the
        // session locally. Exceptions are printed and swallowed.
        try {
            if (audienceQuitResponse != null && audienceQuitResponse.responseCode == 500) {
                ErrorMessage errorMessage = audienceQuitResponse.error;
                if (errorMessage != null) {
                    if (errorMessage.getErrorCode().ordinal() != 13) {
                        reportErrorResponse(audienceQuitResponse);
                    } else {
                        SessionCleaner.clearSession(TalkDetails.INSTANCE.talk.sessionId, false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onQuestionStatusChanged(AudienceQuestionResponse response) {

    }


    public class UserEngagementTask extends AsyncTask<String, Object, Integer> {
        /**
         * Returned by branches that produce no reply code.
         */
        public Integer defaultResponseCode = 400;
        public UserEngagement engagement;
        public RunningTalk runningTalk;

        public UserEngagementTask(UserEngagement engagement) {
            this.engagement = engagement;
        }

        @Override
        public void onPreExecute() {
            // Registering lets cancelTasks stop it.
            runningTasks.add(this);
            switch (engagement) {
                case USER_JOINED:
                case USER_MINIMIZED:
                    break;
                case USER_RESUMED:
                    updateSlidePosition(ViewPresentationActivity.this, R.string.syncing_in_progress);
                    // USER_RESUMED shows the syncing text and sets loadingLostData, so
                    // executeRunningTalk queues slide messages until the task ends.
                    setRefreshPending(ViewPresentationActivity.this, true);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onProgressUpdate(Object... values) {
            if (values == null || values.length <= 0) {
                return;
            }

            switch (engagement) {
                case USER_JOINED:
                case USER_MINIMIZED:
                    break;
                case USER_RESUMED:
                    // Completed slides published from the background are added to the strip on the
                    // UI thread.
                    if (values[0] instanceof ThumbnailSlide) {
                        getAdapter(ViewPresentationActivity.this).add((ThumbnailSlide) values[0]);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public Integer doInBackground(String... params) {
            switch (engagement) {
            case USER_JOINED: {
                // USER_JOINED sends the joined info once and marks it sent.
                if (!isPollActive(ViewPresentationActivity.this)) {
                    PEXUtility.getInstance().sendUserJoinedInfo(talkId);
                }
                setPresentationPaused(ViewPresentationActivity.this, true);
                break;
            }
            case USER_MINIMIZED: {
                // USER_MINIMIZED reports a force quit; a non-200 reply shows the error, and the
                // reply code is returned.
                ViewerResponse response = APIUtility.INSTANCE.userMinimizedShow(ViewMoteUtil.INSTANCE.getAuthToken(), talkId, "forceQuit");
                if (response != null) {
                    if (response.responseCode != 200) {
                        showErrorResponse(ViewPresentationActivity.this, response);
                    }
                    return response.responseCode;
                }
                break;
            }
            case USER_RESUMED: {
                // USER_RESUMED rejoins. On 200, the totals and completed slides are stored and
                // each slide is published. When a refresh is required, question data is refetched,
                // the other clients are told, and conducted polls reload unless the talk ended.
                JoinCollaborationResponse response = APIUtility.INSTANCE.userResumedShow(ViewMoteUtil.INSTANCE.getAuthToken(), talkId, isHandRaised);
                if (response != null) {
                    if (response.responseCode == 200) {
                        VmLog.i(logTag3, "onJoinCollabResponse");
                        AudiencePresenterInfo runningTalkData = response.runningTalkData;
                        if (runningTalkData != null && runningTalkData.getRunningTalk() != null) {
                            runningTalk = runningTalkData.getRunningTalk();
                            final int resourceType = runningTalk.resourceType;
                            VmLog.i(logTag3, "handlePresentationLostData");
                            AudienceLikes totalAudienceLikes = response.totalAudienceLikes;
                            if (totalAudienceLikes != null) {
                                LocalTalkStore.getInstance().setTotalAudienceLikes(totalAudienceLikes);
                            }
                            CompletedSlidesResponse completedSlidesResponse = response.completedSlidesResponse;
                            if (completedSlidesResponse != null) {
                                List<CompletedSlide> completedSlides = completedSlidesResponse.completedSlides;
                                if (completedSlides != null) {
                                    LocalTalkStore.getInstance().saveCompletedSlides(completedSlides, ViewMoteUtil.INSTANCE.getAudienceTalkMappingId(), presentationId);
                                    for(CompletedSlide slide : completedSlides) {
                                        this.publishProgress(new ThumbnailSlide(slide.slideId, slide.animationIndex));
                                    }
                                }
                            }
                            boolean requiresRefresh = response.requiresRefresh();
                            if (requiresRefresh) {
                                refreshTalkData(ViewPresentationActivity.this);
                                PEXUtility.getInstance().sendDataRefreshMsgToAll();
                            }
                            if (requiresRefresh && !handleTalkStatus(ViewPresentationActivity.this, runningTalk)) {
                                new PollManagementTask(PollManagement.GET_CONDUCTED_POLLS).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        }
                    } else {
                        showErrorResponse(ViewPresentationActivity.this, response);
                    }
                    return response.responseCode;
                }
                break;
            }
            case USER_PROPER_QUIT: {
                // USER_PROPER_QUIT reports the quit and handles the reply.
                AudienceQuitResponse response = APIUtility.INSTANCE.userProperQuit(ViewMoteUtil.INSTANCE.getAuthToken(), talkId, "properQuit");
                handleAudienceQuit(ViewPresentationActivity.this, response);
                break;
            }
            case USER_SYNCHRONIZED: {
                // params: talkId, slideId.
                PEXUtility.getInstance().sendUserSynchronizedInfo(params[0], params[1], currentSlideId);
                JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.AUDIENCE_SYNCED);
            }
            default:
                break;
            }
            return defaultResponseCode;
        }

        @Override
        public void onPostExecute(Integer integer) {
            switch (engagement) {
                case USER_JOINED:
                    break;
                case USER_MINIMIZED:
                    // A 200 minimized reply sets isPresentationActive for resumeIfNeeded.
                    if (integer != null && integer.intValue() == 200) {
                        isPresentationActive = true;
                    }
                    break;
                case USER_RESUMED:
                    // A 200 resumed reply processes the lost data and clears the loading and
                    // collaboration flags; without it loadingLostData stays set. The status line
                    // resets either way.
                    if (integer != null && integer.intValue() == 200) {
                        processLostData();
                        setRefreshPending(ViewPresentationActivity.this, false);
                        setUrlLoaded(ViewPresentationActivity.this, false);
                        isPresentationActive = false;
                        setCollaborationMissing(ViewPresentationActivity.this, false);
                    }
                    getLiveStatusText(ViewPresentationActivity.this).post(getStatusRunnable(ViewPresentationActivity.this));
                    break;
                case USER_PROPER_QUIT:
                    break;
                default:
                    break;
            }
        }

        public void processLostData() {
            VmLog.i(logTag3, LogMessageBuilder.create("lost onPostJoinCollab :: ").append(runningTalk).append(", recentTime = ").append(getLastTimestamp(ViewPresentationActivity.this)).toString());
            // Nothing happens without a running talk or once it has ended; non-slide talks go
            // straight to handleRunningTalk.
            if (runningTalk == null) {
                return;
            }
            if (handleTalkStatus(ViewPresentationActivity.this, runningTalk)) {
                return;
            }
            if (runningTalk.resourceType != 1) {
                handleRunningTalk(ViewPresentationActivity.this, runningTalk);
            } else {
                final Runnable joinCollabSlideRunnable = lostSlideRunnable(ViewPresentationActivity.this, runningTalk);
                // With the page already loaded, the rejoin slide goes first in the queue;
                // otherwise it is handled now.
                if (isWaitingForSlidesFlag(ViewPresentationActivity.this)) {
                    VmLog.e(logTag3, "presentationLoaded already, so first load joinCollabSlideRunnable and then run lostRunnables.");
                    getPendingRunnables(ViewPresentationActivity.this).add(0, joinCollabSlideRunnable);
                } else {
                    handleRunningTalk(ViewPresentationActivity.this, runningTalk);
                }

                VmLog.i(logTag3, LogMessageBuilder.create("onPostLoadingLostData :: slideLoadingInProgress = ").append(isSlideVisible(ViewPresentationActivity.this)).toString());
                // A slide still loading is closed out through connectRunnable.
                if (isSlideVisible(ViewPresentationActivity.this)) {
                    prepareSlideLoading(ViewPresentationActivity.this);
                    getConnectRunnable(ViewPresentationActivity.this).run();
                }

                setCollaborationMissing(ViewPresentationActivity.this, false);

                // To update slide snapshot
                ThumbnailSlide thumbnail = new ThumbnailSlide(slideId, animState);
                showSlideFromThumbnail(ViewPresentationActivity.this, thumbnail);
                VmLog.v(logTag3, LogMessageBuilder.create("Recent time in joincollab ::").append(getLastTimestamp(ViewPresentationActivity.this)).toString());
                getAdapter(ViewPresentationActivity.this).refreshSlides();
                triggerRefreshStatusBar(ViewPresentationActivity.this);
                refreshPresentation();
                scheduleSync(ViewPresentationActivity.this, 1000);
            }
        }
    }


    public class PollManagementTask extends AsyncTask <String, Void, Void> {
        public PollManagement operation;

        public PollManagementTask(PollManagement operation) {
            this.operation = operation;
        }

        @Override
        public void onPreExecute() {
            // Registering lets cancelTasks stop it.
            runningTasks.add(this);
        }

        @Override
        public Void doInBackground(String... params) {
            switch (operation) {
                case GET_ALL_POLLS: {
                    ViewMoteUtil.INSTANCE.setAllPollsResponse(APIUtility.INSTANCE.getPollsData(talkId));
                    break;
                }
                case RETRIEVE_ALL_POLLS_DATA: {
                    // Stores all polls, conducted polls and this viewer's results; a missing
                    // conducted reply ends the task, and a non-empty one refreshes the polls
                    // button.
                    ViewMoteUtil.INSTANCE.setAllPollsResponse(APIUtility.INSTANCE.getPollsData(talkId, getViewerResponseCallback(ViewPresentationActivity.this)));
                    ConductedPollsResponse conductedPollsResponse = APIUtility.INSTANCE.getConductedPolls(talkId, getViewerResponseCallback(ViewPresentationActivity.this));
                    ViewMoteUtil.INSTANCE.setConductedPollResponse(conductedPollsResponse);
                    ViewMoteUtil.INSTANCE.setMyPollResponse(APIUtility.INSTANCE.getUserPollResults(talkId, getViewerResponseCallback(ViewPresentationActivity.this)));
                    if(conductedPollsResponse == null) {
                        return null;
                    }
                    if (conductedPollsResponse.pollRuntimeDetails != null && conductedPollsResponse.pollRuntimeDetails.size() > 0) {
                        runOnUiThread(getErrorRunnable(ViewPresentationActivity.this));
                    }
                    break;
                }
                case GET_CONDUCTED_POLLS: {
                    // Stops when there are no conducted polls. Otherwise it stores them, refreshes
                    // the button, and bounces it when the store accepted them and the poll list is
                    // not open.
                    ConductedPollsResponse conductedPollsResponse = APIUtility.INSTANCE.getConductedPolls(talkId, getViewerResponseCallback(ViewPresentationActivity.this));
                    if(conductedPollsResponse == null) {
                        return null;
                    }
                    if (conductedPollsResponse.pollRuntimeDetails == null || conductedPollsResponse.pollRuntimeDetails.size() <= 0) {
                        return null;
                    }
                    final boolean conductedPollsSet = ViewMoteUtil.INSTANCE.setConductedPollResponse(conductedPollsResponse);
                    TaskScheduler.schedule(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(getErrorRunnable(ViewPresentationActivity.this));
                            if (!isPollListOpened(ViewPresentationActivity.this) && conductedPollsSet) {
                                if (getBounceTask(ViewPresentationActivity.this) == null || getBounceTask(ViewPresentationActivity.this).isCancelled()) {
                                    setBounceTask(ViewPresentationActivity.this, new BounceTask(getBounceView(ViewPresentationActivity.this), ViewPresentationActivity.this));
                                    getBounceTask(ViewPresentationActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                }
                            }
                        }
                    });
                    break;
                }
                case GET_USER_POLL_RESULTS: {
                    // The results are fetched, but the reply is not kept.
                    APIUtility.INSTANCE.getUserPollResults(talkId, getViewerResponseCallback(ViewPresentationActivity.this));
                    break;
                }
                default:
                    break;
            }
            return null;
        }
    }


    private class CustomWebViewClient extends WebViewClient {

        /**
         * A finished URL containing this is handled as a load error.
         */
        public String accessDeniedUrl ;
        public boolean isPageFinished;

        private CustomWebViewClient() {
            isPageFinished = false;
            accessDeniedUrl = "docs.example/docReqAccess.do?Id=null";
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation stays inside the web view.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The web view and no-connection view hide while progress shows. Offline,
            // networkListener is registered.
            isPageFinished = false;
            VmLog.w(logTag3, "onPageStarted url :" + url);
            getNoConnectionView(ViewPresentationActivity.this).setVisibility(View.INVISIBLE);
            getSlideOverlayView(ViewPresentationActivity.this).setVisibility(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);
            view.setVisibility(View.INVISIBLE);
            setLoadingVisibility(ViewPresentationActivity.this, View.VISIBLE);
            if (!ViewMoteUtil.INSTANCE.isNetworkConnected()) {
                addNetworkListenerDefault(getNetworkListener(ViewPresentationActivity.this));
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            VmLog.w(logTag3, "onPageFinished url :" + url);
            if(url.contains(accessDeniedUrl)) {
                onReceivedError(view, 404, "Failed", url);
                return;
            }
            // Online, networkListener is registered with its previous state handled.
            if (ViewMoteUtil.INSTANCE.isNetworkConnected()) {
                VmLog.i(logTag3, "pageNotLoadedListener removed :: onPageFinished");
                registerNetworkListener(ViewPresentationActivity.this, getPollNetworkListener(ViewPresentationActivity.this));
            }
            // isPageFinished limits this to the first #slideshowloaded: the page is asked for its
            // orientation and slide ids, the live slide is sought, and PresentationLoadedTask
            // starts. Later loads only save a snapshot.
            if (isSlideVisible(ViewPresentationActivity.this) && url.contains("#slideshowloaded") && !isPageFinished) {
                forwardSlideId(ViewPresentationActivity.this, "javascript:window.Android.getOrientation(JSON.stringify(slideShowConfig.get.orientation.call(slideShowConfig)))");
                forwardSlideId(ViewPresentationActivity.this, "javascript:window.Android.getAllSlideDetails(JSON.stringify(slideShowConfig.get.slideIds.call(slideShowConfig)))");

                jumpToSlideIndex(ViewPresentationActivity.this, slideId, animState);
                VmLog.v(logTag3, LogMessageBuilder.create("#slideshowloaded goingOnSlideId:").append(slideId).toString());
                isPageFinished = true;
                new PresentationLoadedTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, talkId);

                JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.PRESENTATION_LOADED);
            } else if(isPageFinished) {
                VmLog.v(logTag3, LogMessageBuilder.create("slideLoadingInProgress :").append(isSlideVisible(ViewPresentationActivity.this)).append(" isPageFinished:").append(isPageFinished).append(" goingOnSlideId:").append(slideId).toString());
                updateSlideSnapshot(ViewPresentationActivity.this);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            VmLog.w(logTag3, "onReceivedError url :" + failingUrl);
            if (ViewMoteUtil.INSTANCE.isNetworkConnected()) {
                // Offline errors are left to the network listeners.
                showNoConnection(ViewPresentationActivity.this);
            }
        }
    }


    private class WebInterface {

        public WebInterface(Context c) {
        }

        @JavascriptInterface
        public void getOrientation(String orientation) {
            VmLog.i(logTag3, "loadJsUrl :: getOrientation");

            Orientation orientationObj = APIUtility.parseResponseWithGson(orientation, Orientation.class);
            if (orientationObj.screenType.equals("FOUR_BY_THREE")) {
                getAdapter(ViewPresentationActivity.this).isFourByThree = true;
            } else if (orientationObj.screenType.equals("SIXTEEN_BY_NINE")) {
                getAdapter(ViewPresentationActivity.this).isFourByThree = false;
                return;
            }
            runOnUiThread(getPollRunnable(ViewPresentationActivity.this));
        }

        @JavascriptInterface
        public void getAllSlideDetails(String slides) {
            VmLog.i(logTag3, "loadJsUrl :: getAllSlideDetails");

            if (slideKeys.size() == 0) {
                SlideList slideListObject = APIUtility.parseResponseWithGson("{" + " \"slides\" :" + slides + "}", SlideList.class);
                slideKeys = slideListObject.slidesList;
                VmLog.v(logTag3, "slidesList : " + slideKeys);
                int index = ViewMoteUtil.slidesListIndexSearch(slideKeys, slideId);
                if(index == 0) {
                    getWebView(ViewPresentationActivity.this).post(new Runnable() {
                        @Override
                        public void run() {
                            forwardSlideId(ViewPresentationActivity.this, "javascript:window.Android.getCurrentSlideDetails(JSON.stringify(slideShowConfig."
                                    + "get.currentSlideDetails.call(slideShowConfig)))");
                        }
                    });

                }
            }

            // While a slide is loading, the web view is shown at once.
            if (isSlideVisible(ViewPresentationActivity.this)) {
                scheduleDelayedAction(ViewPresentationActivity.this, 0);
            }
        }

        @JavascriptInterface
        public void getSlideContent(String content) {
            LogMessageBuilder.logConcat("loadJsUrl :: getSlideContent :: ", content, logTag3);
        }

        @JavascriptInterface
        public void getCurrentSlideDetails(String slide) {
            LogMessageBuilder.logConcat("loadJsUrl :: getCurrentSlideDetails = ", slide, logTag3);
            SlideDetails slideDetails = APIUtility.INSTANCE.getSlideDetailsForJson(slide);
            processSlideDetails(slideDetails);
        }

        public void processSlideDetails(SlideDetails slideDetails) {
            // Null details or details without an id are ignored. While a slide is loading, only
            // the live slide's details pass.
            LogMessageBuilder.logConcatObject("loadJsUrl :: processCurrentSlideDetails = ", slideDetails, logTag3);
            if (slideDetails == null) {
                return;
            }
            final String myId = slideDetails.getSlideId();
            final int myAnimIndex = slideDetails.getAnimIndex();
            if (myId == null) {
                return;
            }
            if (isSlideVisible(ViewPresentationActivity.this)) {
                if (ViewPresentationActivity.this.slideId != null && !ViewPresentationActivity.this.slideId.equals(myId)) {
                    return;
                }
            }
            VmLog.i(logTag3, "Going on slide id :: " + slideId + " myId :: " + myId + " myNo :: " + slideDetails.getSlideNo());
            Boolean isDiffTalk = false;

            // A slide id missing from the slide list means the message belongs to another talk
            if (slideKeys != null && slideKeys.size() > 0) {
                int slideNoIndexSearch = ViewMoteUtil.slidesListIndexSearch(slideKeys, myId);
                if (slideNoIndexSearch < 0) {
                    isDiffTalk = true;
                    JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.DIFFERENT_TALK_MSG_RECEIVED, "slideId", myId, "stackTrace",
                            ViewMoteUtil.INSTANCE.getStackTrace());

                    String error = "slideNoIndex = " + slideNoIndexSearch + " \ngetCurrentSlideDetails :: " + myId + " \nDifferent Talk";
                    VmLog.e(logTag3, error);
                    VmLog.toast(error);
                }
            }
            if (isDiffTalk) {
                return;
            }
            // The page's state is recorded and the slide saved as current, before any UI work.
            currentPresenterId = myId;
            animIndex = myAnimIndex;
            LocalTalkStore.getInstance().saveCurrentSlide(myId, slideDetails.getSlideNo(), ViewMoteUtil.INSTANCE.getAudienceTalkMappingId(), presentationId);
            getWebView(ViewPresentationActivity.this).post(new Runnable() {

                @Override
                public void run() {
                    // The portrait lock from setupPresentationView is released here.
                    if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    }

                    changeViewVisibility(ViewPresentationActivity.this, getWebView(ViewPresentationActivity.this), 0);
                    getErrorView(ViewPresentationActivity.this).setVisibility(View.VISIBLE);

                    setLoadingVisibility(ViewPresentationActivity.this, View.INVISIBLE);
                    getLikeButton(ViewPresentationActivity.this).setVisibility(View.VISIBLE);
                    getSlideOverlayView(ViewPresentationActivity.this).setVisibility(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);

                    setCurrentSlide(ViewPresentationActivity.this, new ThumbnailSlide(myId, myAnimIndex, slideDetails.getSlideNo()));
                    // While a slide is loading the slide is buffered for processThumbsAddedOnLoad;
                    // otherwise it is shown and refreshed at once.
                    if (isSlideVisible(ViewPresentationActivity.this)) {
                        getThumbnailSlides(ViewPresentationActivity.this).add(getCurrentThumbnail(ViewPresentationActivity.this));
                    } else {
                        showSlideFromThumbnail(getCurrentThumbnail(ViewPresentationActivity.this));
                        forwardThumbnail(ViewPresentationActivity.this, getCurrentThumbnail(ViewPresentationActivity.this));
                        refreshState();
                    }
                    // Runs the poll dialog runnable when one is set and the screen isn't paused.
                    if (!isPaused && getHideRunnable(ViewPresentationActivity.this) != null) {
                        getHideRunnable(ViewPresentationActivity.this).run();
                    }
                }
            });
            triggerQa(ViewPresentationActivity.this);
        }

        public void refreshNavigation() {
            // Saves a snapshot and shows the web view while a slide is loading.
            updateSlideSnapshot(ViewPresentationActivity.this);
            if (isSlideVisible(ViewPresentationActivity.this)) {
                scheduleDelayedAction(ViewPresentationActivity.this, 0);
            }
        }
    }


    private class PaginationWebViewClient extends WebViewClient {
        public String accessDeniedUrl = "docs.zoho.com/docReqAccess.do?Id=null";

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each page start resets the progress to 0 and registers networkListener without its
            // previous state. Offline, pageNotLoadedListener is registered.
            setProgress(ViewPresentationActivity.this, 0);
            setNetworkListenerState(ViewPresentationActivity.this, getNetworkListener(ViewPresentationActivity.this), false);
            VmLog.w(logTag3, "onPageStarted url :" + url);
            getNoConnectionView(ViewPresentationActivity.this).setVisibility(View.INVISIBLE);
            getSlideOverlayView(ViewPresentationActivity.this).setVisibility(getResources().getConfiguration().orientation == Configuration
                    .ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);
            setLoadingVisibility(ViewPresentationActivity.this, View.VISIBLE);
            trackViewerEvent(ViewPresentationActivity.this, JAnalyticsViewerEvent.PRE_LOLLIPOP_SLIDE_LOAD_STARTED);
            if (!ViewMoteUtil.INSTANCE.isNetworkConnected()) {
                addNetworkListenerDefault(getDefaultNetworkListener(ViewPresentationActivity.this));
            }
            super.onPageStarted(view, url, favicon);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            VmLog.w(logTag3, "onPageFinished loadJsUrl url :" + url);

            // Page states arrive as URL fragments. Ready sets isSlidesReady before waking
            // LoadPaginationData, so the woken loop sees the flag.
            if (url.contains("#slideshowready")) {
                setSyncActive(ViewPresentationActivity.this, true);
                notifyWaiter();
                trackViewerEvent(ViewPresentationActivity.this, JAnalyticsViewerEvent.PRE_LOLLIPOP_SLIDE_READY);
            } else if (url.contains("#slideshowloaded")) {
                // Loaded: the flag is set and the waiter woken, then the web view shows and
                // finishSlideLoad runs connectRunnable. With no live slide the page is asked for
                // its current one; otherwise the live slide is sought.
                setSlideShown(ViewPresentationActivity.this, true);
                notifyWaiter();
                setViewDisplay(ViewPresentationActivity.this, getWebView(ViewPresentationActivity.this), 0);
                setLoadingVisibility(ViewPresentationActivity.this, View.INVISIBLE);
                finishSlideLoad(ViewPresentationActivity.this);
                VmLog.e(logTag3, "onPageFinished :: slideShowLoaded :: goingOnSlideId = " + ViewPresentationActivity.this.slideId + ", goingOnAnimState = " + animState);
                if (ViewPresentationActivity.this.slideId == null) {
                    forwardSlideId(ViewPresentationActivity.this, "javascript:window.Android.getCurrentSlideDetails(JSON.stringify(slideShowConfig."
                            + "get.currentSlideDetails.call(slideShowConfig)))");
                } else {
                    jumpToSlideIndex(ViewPresentationActivity.this, ViewPresentationActivity.this.slideId, animState);
                    getWebInterface(ViewPresentationActivity.this).refreshNavigation();
                }
                trackViewerEvent(ViewPresentationActivity.this, JAnalyticsViewerEvent.PRE_LOLLIPOP_SLIDE_LOADED);
                JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.PRESENTATION_LOADED);
            } else if (url.contains("#slideshownavigated")) {
                VmLog.v(logTag3, "loadJsUrl :: slideshownavigated");

                // Each navigation saves a snapshot.
                updateSlideSnapshot(ViewPresentationActivity.this);

                trackViewerEvent(ViewPresentationActivity.this, JAnalyticsViewerEvent.PRE_LOLLIPOP_SLIDE_NAVIGATED);
            } else if (url.contains(accessDeniedUrl)) {
                onReceivedError(view, 404, "Failed", url);
                trackViewerEvent(ViewPresentationActivity.this, JAnalyticsViewerEvent.PRE_LOLLIPOP_SLIDE_LOAD_FAILED);
            } else {
                // Any other URL just hides the progress.
                setLoadingVisibility(ViewPresentationActivity.this, View.INVISIBLE);
            }
        }

        public final void notifyWaiter() {
            if (getPaginationLoader(ViewPresentationActivity.this) != null) {
                // notify requires holding the monitor of the waiting object, which is the task
                // itself, matching its synchronized(this) waits. One waiting thread is woken.
                synchronized (getPaginationLoader(ViewPresentationActivity.this)) {
                    getPaginationLoader(ViewPresentationActivity.this).notify();
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // URLs containing "showtime" load in place; any other URL is shown as a message
            // instead.
            if (url.contains("showtime")) {
                return false;
            } else {
                showInfoMessage(ViewPresentationActivity.this, url);
                return true;
            }
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            VmLog.w(logTag3, "onReceivedError url :" + failingUrl);
            if (ViewMoteUtil.INSTANCE.isNetworkConnected()) {
                // Only shows no-connection while the device is online.
                showNoConnection(ViewPresentationActivity.this);
            }
            trackViewerEvent(ViewPresentationActivity.this, JAnalyticsViewerEvent.PRE_LOLLIPOP_SLIDE_LOAD_FAILED);
        }
    }


    private class LoadPaginationData extends AsyncTask<Void, Void, Void> {
        // Created with the task but never scheduled
        private Runnable paginationRunnable = new Runnable() {
            @Override
            public void run() {
                // Reloads without lazy loading when the page never loaded: it clears the cached
                // data, turns minimalist mode off, records that in the intent and rebuilds the
                // activity.
                if (!isPollVisible(ViewPresentationActivity.this)) {
                    ViewMoteUtil.showInfoObj = null;
                    ViewMoteUtil.showFullInfoObj = null;
                    ViewMoteUtil.INSTANCE.setMinimalistData(false);
                    VmLog.i(logTag3, "60 secs wait for initSlideShowConfig failed.. " +
                            "So reloading without lazy loading!!");
                    getIntent().putExtra("use_lazy_loading_intent", false);
                    ViewPresentationActivity.this.recreate();
                }
            }
        };

        @Override
        public void onPreExecute() {
            // Registering lets cancelTasks stop it.
            runningTasks.add(this);
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Marks the lazy load as pending, then fetches the initial data.
            setPendingSlideFlag(ViewPresentationActivity.this, true);
            ViewMoteUtil.showInfoObj = APIUtility.INSTANCE.initPresentationDataUrl(talkId);
            // Waits for the page's ready state. The flag is checked under the lock before each
            // wait, and the notifier takes the same lock after setting it, so a signal is not lost
            // between the check and the wait.
            synchronized (this) {
                while (!isSyncComplete(ViewPresentationActivity.this)) {
                    if (isCancelled()) {
                        return null;
                    }
                    waitForSignal();
                }
            }
            // The initial data is passed to the page on the UI thread, when a slide is loading.
            if (isSlideVisible(ViewPresentationActivity.this)) {
                publishProgress();
            }
            // Fetches the full data once, when minimalist.
            if (ViewMoteUtil.INSTANCE.isMinimalistData() && ViewMoteUtil.showFullInfoObj == null) {
                ViewMoteUtil.showFullInfoObj = APIUtility.INSTANCE.completePresentationDataUrl(talkId);
                ViewMoteUtil.INSTANCE.savePreviousTalkId(talkId);
            }
            // Waits for the loaded state; cancel(true) interrupts the wait, and the loop then
            // returns.
            synchronized (this) {
                while (!isPollVisible(ViewPresentationActivity.this)) {
                    if (isCancelled()) {
                        return null;
                    }
                    waitForSignal();
                }
            }

            return null;
        }

        public final void waitForSignal() {
            synchronized (this) {
                try {
                    // An interrupt is logged and swallowed. The calling loop then stops if the task
                    // was cancelled, and otherwise checks its condition and waits again.
                    wait();
                } catch (InterruptedException e) {
                    VmLog.e(logTag3, e.getMessage());
                }
            }
        }

        @Override
        public void onProgressUpdate(Void... values) {
            if (ViewMoteUtil.showInfoObj != null) {
                String urlToLoad = "javascript:initSlideShowConfig(" + ViewMoteUtil.showInfoObj
                        + ", '" + slideId + "');";
                // evaluateJavascript exists from KitKat, so below that the call is skipped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    getWebView(ViewPresentationActivity.this).evaluateJavascript(urlToLoad, null);
                }
                VmLog.i(logTag3, "javascript:initSlideShowConfig called");
            }

        }

        @Override
        public void onPostExecute(Void aVoid) {
            // Pushes the full data into the page, turns minimalist mode off and jumps: to the
            // strip's target slide when off the live slide, otherwise to the live slide. A
            // cancelled task skips onPostExecute, since AsyncTask calls onCancelled instead.
            if (ViewMoteUtil.INSTANCE.isMinimalistData() && ViewMoteUtil.showFullInfoObj != null) {
                forwardSlideId(ViewPresentationActivity.this, "javascript:setPresentationData(" + ViewMoteUtil.showFullInfoObj + ");");
                VmLog.i(logTag3, "javascript:setPresentationData called");
                ViewMoteUtil.INSTANCE.setMinimalistData(false);
                setPendingSlideFlag(ViewPresentationActivity.this, false);
                if (isHandRaised) {
                    ThumbnailSlide target = getAdapter(ViewPresentationActivity.this).target;
                    if (target != null) {
                        jumpToSlideById(ViewPresentationActivity.this, target.getSlideId());
                    }
                } else {
                    jumpToSlideIndex(ViewPresentationActivity.this, slideId, animState);
                }
            }
            setPendingSlideFlag(ViewPresentationActivity.this, false);
        }
    }


    private class PresentationViewListener extends GestureDetector.SimpleOnGestureListener {

        public void onLongPress(MotionEvent e) {
            VmLog.i(logTag3, "PresentationViewListener onLongPress");
        }

        public boolean onSingleTapUp(MotionEvent e) {
            // Landscape taps count only while no slide is loading and the page has loaded. A tap
            // outside the polls layout while details show hides them; any other tap shows them and
            // restarts their auto-hide.
            if (!isSlideVisible(ViewPresentationActivity.this) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && checkSlideVisible(ViewPresentationActivity.this)) {

                if (isActivityPausedFlag(ViewPresentationActivity.this) && !ThumbnailListView.isEventInside(e, getPollView(ViewPresentationActivity.this))) {
                    setDetailsVisible(false);
                } else {
                    setDetailsVisible(true);
                }
                return true;
            }
            return false;
        }

        public boolean onDown(MotionEvent e) {
            return false;
        }

        public boolean onDoubleTap(MotionEvent e) {
            // Zoom needs Lollipop or later. When zoomed in a double tap zooms out; from DEFAULT it
            // shows a hint and zooms in; when zoomed out it zooms in. The tap is consumed either
            // way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                switch (getZoomState(ViewPresentationActivity.this)) {
                    case ZOOMED_IN:
                        postLayoutRunnable(ViewPresentationActivity.this);
                        break;
                    case DEFAULT:
                        VmToast.defaultToast(getApplicationContext(), R.string.presentation_zoom, 0).show();
                        // fall through
                    case ZOOMED_OUT:
                        postSlideRunnable(ViewPresentationActivity.this);
                }
            }
            return true;
        }

        public void onShowPress(MotionEvent e) {
        }

        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            int SWIPE_MAX_OFF_PATH = 250;
            int SWIPE_MIN_DISTANCE = 100;
            int SWIPE_THRESHOLD_VELOCITY = 100;

            // Ignored while zoomed in or when the vertical drift exceeds 250 px. Example: a 150 px
            // leftward fling at 300 px/s goes to the next slide; rightward goes to the previous
            // one. It returns false, so the web view still sees the fling.
            if (getZoomState(ViewPresentationActivity.this) == PresentationZoom.ZOOMED_IN || Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                return false;

            else if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                navigateSlide(ViewPresentationActivity.this, true);
            } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                navigateSlide(ViewPresentationActivity.this, false);
            }
            return false;
        }
    }

    // ---- Members the parts of this class call under these names (the class came in nine parts;
    // each part named the same fields and steps differently). Each maps to what the class holds.

    public boolean isClosing;
    /**
     * Set while LoadPaginationData runs and cleared in its onPostExecute.
     */
    public boolean paginationPending;

    public static ThumbnailAdapter getAdapter(ViewPresentationActivity activity) {
        return activity.pollOverlay;
    }

    /**
     * All three activity-state checks read hasFocusCache.
     */
    public static boolean isActivityAlive(ViewPresentationActivity activity) {
        return activity.hasFocusCache;
    }

    public static boolean isActivityResumed(ViewPresentationActivity activity) {
        return activity.hasFocusCache;
    }

    public static boolean isActivityStarted(ViewPresentationActivity activity) {
        return activity.hasFocusCache;
    }

    /**
     * True when the talk had ended, after leaving it.
     */
    public static boolean handleTalkStatus(ViewPresentationActivity activity, RunningTalk runningTalk) {
        return activity.isTalkEnded(runningTalk);
    }

    public static void handleRunningTalk(ViewPresentationActivity activity, RunningTalk runningTalk) {
        activity.handleRunningTalk(runningTalk);
    }

    public final void handleRunningTalk(RunningTalk runningTalk) {
        // The first slide-talk message loads the page; every message then becomes the current
        // slide and is shown.
        if (!isAudioOn && runningTalk.resourceType == 1) setupPresentationView(); // the talk's page, loaded once
        displaySlide(this, getThumbnailFromTalk(this, runningTalk));
    }

    public static void handleLike(ViewPresentationActivity activity, Like like) {
        activity.applyLike(like);
    }

    public final void updateLike(Like like) {
        applyLike(like);
    }

    // The status line: headerText carries the message, elapsedTimeText the network state.
    public static TextView getLiveStatusText(ViewPresentationActivity activity) {
        // headerText carries transient status messages.
        return activity.headerText;
    }

    public static TextView getSlideNumberText(ViewPresentationActivity activity) {
        // elapsedTimeText carries the network state.
        return activity.elapsedTimeText;
    }

    public static void updateSlidePosition(ViewPresentationActivity activity, int messageRes) {
        activity.showElapsedMessage(messageRes);
    }

    public static Runnable getMessageResetRunnable(ViewPresentationActivity activity) {
        return activity.hideViewsRunnable;
    }

    public static Runnable getStatusRunnable(ViewPresentationActivity activity) {
        return activity.hideViewsRunnable;
    }

    public static void showMenuGroup(ViewPresentationActivity activity) {
        showPresentationMenu(activity);
    }

    public static int incrementRequestCounter(ViewPresentationActivity activity) {
        // Returns the count from before the increment.
        return activity.retryCount++;
    }

    public static int getRequestCounter(ViewPresentationActivity activity) {
        return activity.retryCount;
    }

    public static boolean isSlideVisible(ViewPresentationActivity activity) {
        // Reports slideLoadingInProgress.
        return activity.slideLoadingInProgress;
    }

    public final boolean isSlideVisible() {
        return slideLoadingInProgress;
    }

    public static void prepareSlideLoading(ViewPresentationActivity activity) {
        // Clears slideLoadingInProgress.
        activity.slideLoadingInProgress = false;
    }

    // The talk's page has loaded: the load setupPresentationView began (isPaused2) is over, and the current slide
    // shows (strip, header) as on a reconnect.
    public static void finishSlideLoad(ViewPresentationActivity activity) {
        activity.slideLoadingInProgress = false;
        activity.isPaused2 = false;
        activity.connectRunnable.run();
    }

    public final void stopSlideLoading() {
        slideLoadingInProgress = false;
    }

    public static void showNoConnection(ViewPresentationActivity activity) {
        activity.showNoConnectionView();
    }

    public final void showNoConnectionView() {
        setViewVisibility(noConnectionView, View.VISIBLE);
    }

    public final void hideNoConnectionView() {
        setViewVisibility(noConnectionView, View.INVISIBLE);
    }

    // A page that failed to load is reloaded by pageNotLoadedListener; the PEX listener then
    // leaves the screen alone.
    public static boolean isOffline(ViewPresentationActivity activity) {
        return activity.pageLoadFailed;
    }

    public static void showPageNotLoaded(ViewPresentationActivity activity) {
        activity.pageLoadFailed = true;
    }

    public static View getPresentationView(ViewPresentationActivity activity) {
        return activity.refreshNetworkLayout;
    }

    public static void scheduleConnectionRetry(ViewPresentationActivity activity) {
        // Checks the PEX connection again in 2 s.
        activity.elapsedTimeText.postDelayed(activity.connectionRetryRunnable, 2000L);
    }

    public static void updateConnectionUi(ViewPresentationActivity activity) {
        activity.updateNetworkStatus();
    }

    public final void updateNetworkStatus() {
        // Both like buttons follow the PEX connection state.
        boolean connected = PEXUtility.isConnected();
        actionLikeSlideButton.setEnabled(connected);
        actionWebLikeSlideButton.setEnabled(connected);
    }

    public static ImageButton getLikeButton(ViewPresentationActivity activity) {
        return activity.actionLikeSlideButton;
    }

    public static ImageButton getLikeButtonBottom(ViewPresentationActivity activity) {
        return activity.actionWebLikeSlideButton;
    }

    public static ImageButton getWebLikeButton(ViewPresentationActivity activity) {
        return activity.actionWebLikeSlideButton;
    }

    public static View getTopBar(ViewPresentationActivity activity) {
        // Returns controlsView.
        return activity.controlsView;
    }

    public static void setSlideCounter(ViewPresentationActivity activity, int listPos) {
        activity.updateSlideCounter(listPos);
    }

    public static void setCurrentSlide(ViewPresentationActivity activity, ThumbnailSlide slide) {
        activity.setCurrentSlideState(slide);
    }

    public static boolean isLastSlide(ViewPresentationActivity activity) {
        // Reports isLoadingSlide.
        return activity.isLoadingSlide;
    }

    public final boolean isLastSlide() {
        return isLoadingSlide;
    }

    public static boolean isSlideRedirected(ViewPresentationActivity activity) {
        return activity.isLoadingSlide;
    }

    public static void jumpToSlideAnimated(ViewPresentationActivity activity, String id, int anim) {
        activity.jumpToSlideWithAnim(id, anim);
    }

    public final void jumpToSlideAnimated(String id, int anim) {
        jumpToSlideWithAnim(id, anim);
    }

    public static void jumpToSlideIndex(ViewPresentationActivity activity, String id, int anim) {
        // Goes through seekToSlide, which always adds preventLastAnim.
        activity.seekToSlide(id, anim);
    }

    public static void jumpToSlideById(ViewPresentationActivity activity, String id) {
        activity.jumpToSlide(id);
    }

    public final void loadSlideId(String id) {
        jumpToSlide(id);
    }

    public final void loadSlideById(String id) {
        jumpToSlide(id);
    }

    public final void loadMoreSlides(String id, int anim) {
        // Jumps to the given slide with its animation step.
        jumpToSlideWithAnim(id, anim);
    }

    public final void jumpToPosition(int position) {
        // Selects and loads the strip slide at that position.
        showSlideAt(position);
    }

    public static View getProgressView(ViewPresentationActivity activity) {
        return activity.progressBar;
    }

    public static View getErrorView(ViewPresentationActivity activity) {
        return activity.errorView;
    }

    public static Animation getBackAnimation(ViewPresentationActivity activity) {
        return activity.audienceKeyScaleOutAnimation;
    }

    public static Animation getHideAnimation(ViewPresentationActivity activity) {
        return activity.fadeInAnimation;
    }

    public static View getSlidesView(ViewPresentationActivity activity) {
        // Returns detailsThumbnailFlipper, whose background the animation listener sets.
        return activity.detailsThumbnailFlipper;
    }

    public final void setSyncMode(boolean synced) {
        isLikeSynced = synced;
    }

    public static void toggleSlideView(ViewPresentationActivity activity) {
        toggleSlideList(activity);
    }

    public static void onSlidesSynced(ViewPresentationActivity activity) {
        activity.closeSlides();
    }

    public static void openPolls(ViewPresentationActivity activity) {
        activity.openPollList();
    }

    public static void triggerSaveSnapshot(ViewPresentationActivity activity) {
        activity.saveSnapshot();
    }

    public static void updateSlideSnapshot(ViewPresentationActivity activity) {
        activity.saveSnapshot();
    }

    // The text a long press copies: the audience key.
    public static TextView getTimerText(ViewPresentationActivity activity) {
        return activity.audienceKeyValueText;
    }

    public static View getInfoLayout(ViewPresentationActivity activity) {
        return activity.backView;
    }

    public static Animation getInfoLayoutExitAnimation(ViewPresentationActivity activity) {
        return activity.audienceKeyScaleOutAnimation;
    }

    public static Runnable getInfoLayoutHideRunnable(ViewPresentationActivity activity) {
        return activity.hideAfterAnimationRunnable;
    }

    public static void setInfoLayoutShown(ViewPresentationActivity activity, boolean shown) {
        activity.isDialogShown = shown;
    }

    public static void sendMicRequest(ViewPresentationActivity activity) {
        // Marks the mic as requested and sends an access request in the user-requested state
        // through PEX.
        activity.isMicRequested = true;
        PEXUtility.getInstance().sendAccessRequest(AccessRequest.getAccessState(OpenTokManager.AccessRequestState.USER_REQUESTED));
    }

    public static void cancelMicRequest(ViewPresentationActivity activity) {
        MicRequestManager.getInstance().cancelRequest();
    }

    public final void updateMicRequestState() {
        refreshMicRequestState();
    }

    public final void refreshMicRequestState() {
        // Shows the mic item and its view whatever the request state is.
        setMenuItemVisible(micRequestMenuItem, true);
        setViewVisibility(micRequestActionView, View.VISIBLE);
    }

    public static void setAppHidden(ViewPresentationActivity activity, boolean hidden) {
        // isPaused2 also carries the app-hidden state.
        activity.isPaused2 = hidden;
    }

    public static void onAppVisible(ViewPresentationActivity activity) {
        activity.resumeIfNeeded();
    }

    public static void setViewState(ViewPresentationActivity activity, View view, int visibility) {
        activity.setViewVisibility(view, visibility);
    }

    public static void setViewDisplay(ViewPresentationActivity activity, View view, int visibility) {
        activity.setViewVisibility(view, visibility);
    }

    public static void setPresentationPaused(ViewPresentationActivity activity, View view, int visibility) {
        activity.setViewVisibility(view, visibility);
    }

    // USER_JOINED is sent once per screen.
    public static void setPresentationPaused(ViewPresentationActivity activity, boolean joined) {
        activity.hasJoined = joined;
    }

    public static boolean isPollActive(ViewPresentationActivity activity) {
        return activity.hasJoined;
    }

    public final boolean isPollActive() {
        return hasJoined;
    }

    public static void setTalkEnded(ViewPresentationActivity activity, boolean ended) {
        activity.isTalkCompleted = ended;
    }

    // Slideshow states reported by the page: #slideshowready, then #slideshowloaded.
    public static void setSyncActive(ViewPresentationActivity activity, boolean ready) {
        activity.isSlidesReady = ready;
    }

    public static boolean isSyncComplete(ViewPresentationActivity activity) {
        return activity.isSlidesReady;
    }

    public static void setPageReady(ViewPresentationActivity activity, boolean ready) {
        activity.isSlidesReady = ready;
    }

    public static void setSlideShown(ViewPresentationActivity activity, boolean shown) {
        activity.isPresentationLoaded = shown;
    }

    public static boolean isPollVisible(ViewPresentationActivity activity) {
        return activity.isPresentationLoaded;
    }

    public static boolean checkSlideVisible(ViewPresentationActivity activity) {
        return activity.isPresentationLoaded;
    }

    public static void setWaitingForSlides(ViewPresentationActivity activity, boolean loaded) {
        activity.isPresentationLoaded = loaded;
    }

    public static boolean isWaitingForSlidesFlag(ViewPresentationActivity activity) {
        return activity.isPresentationLoaded;
    }

    public static void setPendingSlideFlag(ViewPresentationActivity activity, boolean pending) {
        activity.paginationPending = pending;
    }

    // Lost slide changes are queued while the resumed talk's data is loading.
    public static void setRefreshPending(ViewPresentationActivity activity, boolean pending) {
        activity.loadingLostData = pending;
    }

    public static void setUrlLoaded(ViewPresentationActivity activity, boolean loaded) {
        activity.wasPaused = loaded;
    }

    public static void refreshTalkData(ViewPresentationActivity activity) {
        // Only clears freshQuestionsLoaded, so the next question load fetches again.
        ViewMoteUtil.INSTANCE.freshQuestionsLoaded = false;
    }

    public static boolean isActivityPausedFlag(ViewPresentationActivity activity) {
        return activity.isActivityPaused;
    }

    public static void postLayoutRunnable(ViewPresentationActivity activity) {
        postHideThumbnails(activity);
    }

    public static void forwardThumbnail(ViewPresentationActivity activity, ThumbnailSlide slide) {
        activity.updateSlideInfo(slide);
    }

    public final void applyThumbnail(ThumbnailSlide slide) {
        showSlide(slide);
    }

    public static void showSlideFromThumbnail(ViewPresentationActivity activity, ThumbnailSlide slide) {
        activity.showSlide(slide);
    }

    public final void showSlideFromThumbnail(ThumbnailSlide slide) {
        showSlide(slide);
    }

    public final void showSlideThumbnail(ThumbnailSlide slide) {
        pollOverlay.add(slide); // the shown slide joins the strip (once), where updateSlideInfo counts it
        pollOverlay.selectSlide(slide.getSlideId());
    }

    public final void highlightSlide(int displayed) {
        // Example: displayed 3 scrolls to list index 2.
        delayedRunnable.setIndex(displayed - 1);
        thumbnailList.post(delayedRunnable);
    }

    public final void addThumbnailSlide(ThumbnailSlide slide) {
        addSlide(slide);
    }

    public final void updateThumbnailView() {
        pollOverlay.notifyDataSetChanged();
    }

    public static ImageView getPollIcon(ViewPresentationActivity activity) {
        return activity.actionPollsButton;
    }

    public static TextView getSlideCountText(ViewPresentationActivity activity) {
        return activity.pollUnansweredCountText;
    }

    public static View getBounceView(ViewPresentationActivity activity) {
        return activity.actionPollsLayout;
    }

    public static View getPollView(ViewPresentationActivity activity) {
        return activity.actionPollsLayout;
    }

    public static boolean isPollListOpened(ViewPresentationActivity activity) {
        // Reads isControlsVisible, the "poll list open" mark.
        return activity.isControlsVisible;
    }

    public static void forwardPollDetail(ViewPresentationActivity activity, PollRuntimeDetail detail) {
        activity.handlePoll(detail);
    }

    public static void updatePollDetail(ViewPresentationActivity activity, PollRuntimeDetail detail) {
        activity.updatePollDetail(detail);
    }

    public final void updatePollDetail(PollRuntimeDetail detail) {
        showPollDialog(detail);
    }

    public final void showPollDetail(PollRuntimeDetail detail) {
        showPollDialog(detail);
    }

    public static Runnable getHideRunnable(ViewPresentationActivity activity) {
        return activity.hideControlsRunnable2;
    }

    public static Runnable getPollRunnable(ViewPresentationActivity activity) {
        // Returns adjustSpacingRunnable.
        return activity.adjustSpacingRunnable;
    }

    public static long getLastTimestamp(ViewPresentationActivity activity) {
        return activity.lastLoadTime;
    }

    public static ThumbnailSlide getThumbnailFromTalk(ViewPresentationActivity activity, RunningTalk runningTalk) {
        return activity.findThumbnailFor(runningTalk);
    }

    public final ThumbnailSlide findThumbnailFor(RunningTalk runningTalk) {
        return updateFromRunningTalk(runningTalk);
    }

    public final void updateRunningTalk(RunningTalk runningTalk) {
        executeRunningTalk(runningTalk);
    }

    public final void updateRecentSlide(RunningTalk talk) {
        // Takes the message's time, slide and step as the live slide.
        lastLoadTime = talk.time;
        slideId = talk.slideId;
        animState = talk.animationState;
    }

    public static void handleAudienceQuit(ViewPresentationActivity activity, AudienceQuitResponse response) {
        activity.handleAudienceQuitResponse(response);
    }

    public final void handleQuitResponse(AudienceQuitResponse response) {
        handleAudienceQuitResponse(response);
    }

    public final void handleAudienceQuestion(AudienceQuestionResponse response) {
        onQuestionResponse(response);
    }

    public static void triggerQa(final ViewPresentationActivity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.refreshStatusBar();
            }
        });
    }

    public static void triggerRefreshStatusBar(ViewPresentationActivity activity) {
        activity.refreshStatusBar();
    }

    public final void updateSlideStatus() {
        refreshStatusBar();
    }

    public static void updateLikeState(ViewPresentationActivity activity) {
        activity.refreshLikeState();
    }

    public final void setSlideLiked(boolean liked, String slideId) {
        applyLikeState(liked, slideId);
    }

    public final void likeSlide(String slideId) {
        handleLikeClick(slideId);
    }

    // The like and question counts of the slide on screen, and whether this viewer likes it.
    public final void finishWithResult(int likeCount, int questionCount, boolean liked) {
        updateLikesText(likeCount, liked);
        likesCountText.setText(String.valueOf(questionCount));
    }

    public final void hideLikesSummary() {
        peopleLikesCompoundLayout.setVisibility(View.INVISIBLE);
        fullScreenLikesText.setVisibility(View.INVISIBLE);
    }

    public static String getCurrentSlideId(ViewPresentationActivity activity) {
        return activity.getCurrentSlideId();
    }

    public final String getSlideId() {
        return getCurrentSlideId();
    }

    public final String resolveSlideId() {
        return getCurrentSlideId();
    }

    public static void forwardSlideId(ViewPresentationActivity activity, String script) {
        activity.loadJsUrl(script);
    }

    public final void runSlideScript(String script, String id, int anim) {
        // The page state is recorded before the script is sent.
        currentPresenterId = id;
        animIndex = anim;
        loadJsUrl(script);
    }

    public final void resetSlideLoad() {
        slideLoaded = false;
    }

    public final void clearPendingSlide() {
        pendingSlideId = null;
        pendingSlideIndex = 0;
    }

    public static void scheduleSync(final ViewPresentationActivity activity, int delayMillis) {
        activity.postSlideCheck(delayMillis);
    }

    public static void setProgress(ViewPresentationActivity activity, int progress) {
        setLoadProgress(activity, progress);
    }

    public static void registerNetworkListener(ViewPresentationActivity activity, NetworkListener listener) {
        activity.registerNetworkListener(listener);
    }

    public final void registerNetworkListener(NetworkListener listener) {
        addNetworkListener(listener, true);
    }

    public final void setNetworkListener(NetworkListener listener) {
        addNetworkListener(listener, true);
    }

    public static void removeNetworkListener(ViewPresentationActivity activity, NetworkListener listener) {
        activity.removeNetworkListener(listener);
    }

    public static void setNetworkListenerState(ViewPresentationActivity activity, NetworkListener listener, boolean handlePreviousState) {
        activity.addNetworkListener(listener, handlePreviousState);
    }

    public static NetworkListener getPollNetworkListener(ViewPresentationActivity activity) {
        return activity.networkListener;
    }

    public static NetworkListener getDefaultNetworkListener(ViewPresentationActivity activity) {
        return activity.pageNotLoadedListener;
    }

    public static void showErrorResponse(ViewPresentationActivity activity, ErrorResponse response) {
        activity.showErrorResponse(response);
    }

    public static boolean handleErrorResponse(ViewPresentationActivity activity, ErrorResponse response) {
        return activity.handleErrorResponse(response);
    }

    public final boolean handleErrorResponse(ErrorResponse response) {
        // Shows the error and returns true every time.
        showErrorResponse(response);
        return true;
    }

    public static void onErrorStreamClosed(ViewPresentationActivity activity) {
        activity.retryPexConnect();
    }

    public static void showInfoMessage(ViewPresentationActivity activity, String message) {
        activity.showInfoMessage(message);
    }

    public final void showInfoMessage(String message) {
        showMessage(message);
    }

    public final void showStatusMessage(int messageRes) {
        updateSlidePosition(this, messageRes);
    }

    public static void trackViewerEvent(ViewPresentationActivity activity, JAnalyticsViewerEvent event) {
        activity.trackEvent(event);
    }

    public final void trackEvent(JAnalyticsViewerEvent event) {
        JAnalyticsUtility.INSTANCE.trackEvent(event);
    }

    public final void sendReport(String event, Map map) {
        VmLog.i(logTag3, "report " + event + " :: " + map);
    }

    public static void closePresentation(ViewPresentationActivity activity) {
        // Only quits PEX.
        PEXUtility.getInstance().quitPex();
    }

    public final void handleTalkCompleted() {
        exitPresentation(false);
    }

    public final void exitScreen() {
        finish();
    }

    public final void cleanupPresentation() {
        cancelTasks();
    }

    public final void applyTheme() {
        initTheme();
    }

    public final void hideLoadingText() {
        loadingText.setVisibility(View.GONE);
    }

    public final void loadThumbnails() {
        processThumbsAddedOnLoad();
    }

    public final void resumePresentation() {
        resumeIfNeeded();
    }

    public final void connectToSession() {
        PEXUtility.getInstance().requestPexConnect();
    }

    public final void showControls() {
        setViewVisibility(controlsView, View.VISIBLE);
        isControlsHidden = false;
    }

    public final void hideControls() {
        setViewVisibility(controlsView, View.GONE);
        isControlsHidden = true;
    }

    public final void initControlsView() {
        controlsView = findViewById(R.id.presentation_controls_layout);
    }

    public final void showPresentationViews() {
        setViewVisibility(actionBarCustomView, View.VISIBLE);
    }

    public final void setDisplayState(int child) {
        presentationDetailsFlipper.setDisplayedChild(child);
    }

    public final void refreshViews() {
        presentationFrameLayout.refreshViews();
    }

    public final void reloadPresentation() {
        recreate();
    }

    public final void refreshPresentation() {
        // Reloads the current page.
        webView.reload();
    }

    public final void resetPresentationState() {
        // Clears both page-state flags before a fresh load.
        isPresentationLoaded = false;
        isSlidesReady = false;
    }

    public final void loadUrl(String url) {
        loadUrlWithCookies(url);
    }

    public final void onWebViewInitialized() {
        setupTouchListener();
    }

    public final void clearSlideOverlay() {
        slideOverlayView.setVisibility(View.GONE);
    }

    public final void prepareSlideView() {
        presentationDetailsFlipper.setDisplayedChild(0);
        setViewVisibility(webView, View.VISIBLE);
    }

    public final void showEmptyState() {
        pageTextView.setText(R.string.talk_empty);
    }

    public final void updatePresentationInfo() {
        bindTalkInfo();
    }

    public final void setCollaborationState(int state) {
        // Any non-zero state marks the collaboration as missing.
        isCollaborationMissing = state != 0;
    }

    public final void handleNoTalk() {
        dismissProgress();
    }

    public final void initTalkState() {
        isTalkCompleted = false;
        isSessionEnded = false;
    }

    public final void registerCommands() {
        // Points the inherited handRaiseCommand at onHandRaiseCommand.
        handRaiseCommand = onHandRaiseCommand;
    }

    public final void handlePexMessage(String message) {
        onAudienceQuestionResponse(message);
    }

    public final void sendPresenterMessage(String url, Map<String, String> requestHeaders) {
        loadPageWithHeaders(url, requestHeaders);
    }

    public final void setTimerStartTime(long startTime) {
        setScheduledTime(startTime);
    }

    public final void stopSlideTimer() {
        // Cancels the clock's timer when the tag holds one.
        Object tag = pollCountText.getTag();
        if (tag instanceof TimerTimestamps && ((TimerTimestamps) tag).timer != null) {
            ((TimerTimestamps) tag).timer.cancel();
        }
    }

    /**
     * A presentation message only marks the chat as having new messages.
     */
    private class PresentationCommand implements CommandRunnable {

        PresentationCommand(ViewPresentationActivity activity) {
        }

        @Override
        public void run(PEXMessageChangeResponse response) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setViewVisibility(bottomBarView, View.VISIBLE);
                }
            });
        }
    }

    /**
     * Starts the elapsed-time clock of the talk in the action bar; its timestamps are kept in the
     * timer text's tag (onResume reads them back).
     */
    private class TimerStartRunnable implements Runnable {

        TimerStartRunnable(ViewPresentationActivity activity) {
        }

        @Override
        public void run() {
            // A daemon timer advances a local copy of the server time by one second per tick
            // instead of querying it again. The UI update runs on the UI thread, and the tag lets
            // onResume and stopSlideTimer cancel the timer.
            final TimerTimestamps timestamps = new TimerTimestamps();
            timestamps.startTime = lastActivityTime;
            timestamps.currentTime = ViewMoteUtil.INSTANCE.getCurrentServerTime();
            timestamps.timer = new Timer(true);
            pollCountText.setTag(timestamps);
            timestamps.timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    timestamps.currentTime += 1000L;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ViewMoteUtil.setTimer(timestamps.startTime, timestamps.currentTime, pollCountText, 3, true);
                        }
                    });
                }
            }, 1000L, 1000L);
        }
    }
}
