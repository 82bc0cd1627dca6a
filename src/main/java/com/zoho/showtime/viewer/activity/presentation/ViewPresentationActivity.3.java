package com.zoho.showtime.viewer.activity.presentation;

import com.zoho.showtime.viewer.R;

import android.app.ActionBar;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.zoho.showtime.viewer.activity.common.BaseActivity;
import com.zoho.showtime.viewer.activity.common.NetworkListener;
import com.zoho.showtime.viewer.activity.poll.PollListActivity;
import com.zoho.showtime.viewer.model.RunningTalk;
import com.zoho.showtime.viewer.model.TalkDetails;
import com.zoho.showtime.viewer.model.ViewerResponse;
import com.zoho.showtime.viewer.model.broadcast.SessionSettings;
import com.zoho.showtime.viewer.model.poll.PollRuntimeDetail;
import com.zoho.showtime.viewer.model.slideinfo.SlideDetails;
import com.zoho.showtime.viewer.model.slideinfo.SlideKey;
import com.zoho.showtime.viewer.model.slideinfo.ThumbnailSlide;
import com.zoho.showtime.viewer.pex.PEXUtility;
import com.zoho.showtime.viewer.util.common.ChatUtils;
import com.zoho.showtime.viewer.util.common.ViewMoteApplication;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmLog;
import com.zoho.showtime.viewer.util.common.VmToast;
import com.zoho.showtime.viewer.util.service.BounceTask;
import com.zoho.showtime.viewer.util.service.SaveToDisk;
import com.zoho.showtime.viewer.view.PresentationFrameLayout;
import com.zoho.showtime.viewer.view.custom.ThumbnailListView;
import java.util.List;
import java.util.Set;
import unnamed.LocalTalkStore;
import unnamed.ResponseCallback;
import unnamed.ThumbnailAdapter;

/**
 * Displays the talk presentation.
 */
public class ViewPresentationActivity extends BaseActivity implements PresentationInterface {

    /**
     * Log tag.
     */
    public static final String logTag3;
    public static boolean isPresentationVisible;
    public View actionPollsLayout;
    public TextView networkStatusLandscapeText;
    public ImageButton actionLikeSlideButton;
    public ImageButton actionWebLikeSlideButton;
    public ImageButton slidesToggleIcon;
    public ViewGroup presentationContainer;
    public String talkId;
    public String presenterName;
    public WebInterface webInterface;
    public String presentationId;
    public PresentationFrameLayout presentationFrameLayout;
    public String authorName;
    public ThumbnailListView thumbnailList;
    public String currentPresenterId;
    public ThumbnailAdapter pollOverlay;
    public ViewFlipper detailsThumbnailFlipper;
    public ViewFlipper bottomFlipper;
    public WebView webView;
    public ViewFlipper presentationDetailsFlipper;
    public ProgressBar progressBar;
    public ActionBar actionBar;
    public Animation fadeInAnimation;
    public TextView pageTextView;
    public ImageView askQuestionsButton;
    public ImageView actionPollsButton;
    public TextView audienceKeyValueText;
    public TextView loadingText;
    public TextView pollCountText;
    public TextView networkRestrictedText;
    public TextView pollUnansweredCountText;
    public Menu optionsMenu;
    public TextView likesCountText;
    public View actionBarCustomView;
    public BounceTask bounceTask;
    public View slideOverlayView;
    public Animation audienceKeyScaleInAnimation;
    public BounceTask slideDetailTask;
    public View controlsView;
    public Animation audienceKeyScaleOutAnimation;
    public View noConnectionView;
    public SessionSettings sessionSettings;
    public View audienceKeyLayout;
    public View fullScreenDetailsLayout;
    public Runnable dismissRunnable;
    public View presentationInfoLayout;
    public View backView;
    public LoadPaginationData paginationLoader;
    public View closeOnTouchView;
    public View bottomBar;
    public TextView elapsedTimeText;
    public Set<AsyncTask<?, ?, ?>> runningTasks;
    public ThumbnailSlide currentThumbnail;
    public String slideId;
    public View bottomBarView;
    public int animState;
    public String pendingSlideId;
    public View blackSeparator1;
    public int pendingSlideIndex;
    public long lastActivityTime;
    public long lastLoadTime;
    public List<Runnable> pendingRunnables;
    public boolean isDialogShown;
    public boolean isAnimating;
    public boolean isLoadingSlide;
    public boolean isBroadcasting;
    public boolean isControlsVisible;
    public boolean isActive;
    public boolean isActivityPaused;
    public boolean isAudioOn;
    public boolean isHandRaised;
    public List<SlideKey> slideKeys;
    public SlideDetails slideDetails;
    public boolean isFirstLoad;
    public DelayedRunnable delayedRunnable;
    public List<ThumbnailSlide> thumbnailSlides;
    public Runnable connectRunnable;
    public int retryCount;
    public NetworkListener networkListener;
    public View.OnLongClickListener longClickListener;
    public PresentationZoom zoomState;
    public Runnable hideThumbnailsRunnable;
    public boolean isMicRequested;
    public boolean isSessionEnded;
    public Runnable hideControlsRunnable;
    public Runnable showControlsRunnable;
    public Runnable hideButtonRunnable;
    public int pageLoadRetries;
    public NetworkListener pageNotLoadedListener;
    public boolean isReconnecting;
    public Runnable hideViewsRunnable;
    public Runnable errorRunnable;
    public final ResponseCallback<ViewerResponse> viewerResponseCallback;

    /**
     * Carries one poll detail onto the UI thread for updatePollDetail.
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
     * Engagement events reported to the server; closeSlides sends USER_SYNCHRONIZED.
     */
    public enum UserEngagement {
        USER_JOINED, USER_MINIMIZED, USER_RESUMED, USER_PROPER_QUIT, USER_DISTRACTED, USER_SYNCHRONIZED
    }

    enum PresentationZoom {
        ZOOMED_IN, ZOOMED_OUT, DEFAULT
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

    public static void postHideThumbnails(ViewPresentationActivity activity) {
        WebView view = activity.webView;
        // Does nothing without a web view. Otherwise the hide runs later on the view's message
        // queue, not at once.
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
        // The options menu is null until it has been created. The presentation views are shown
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

    public static int incrementRetryCount(ViewPresentationActivity activity) {
        // Returns the value before the increment; a count of 2 returns 2 and leaves 3 in the
        // field.
        return activity.retryCount++;
    }

    public static boolean checkClosing(ViewPresentationActivity activity) {
        return activity.isClosing;
    }

    /**
     * Hide the presentation and show the restricted network message.
     */
    public static void showRestrictedNetwork(ViewPresentationActivity activity) {
        activity.setDisplayState(4);
        activity.setViewVisibility(activity.webView, View.INVISIBLE);
        activity.presentationContainer.setVisibility(View.INVISIBLE);
        activity.slideOverlayView.setVisibility(View.INVISIBLE);
        activity.noConnectionView.setVisibility(View.VISIBLE);
        // The network name fills the placeholder in the restricted-network message.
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
        ThumbnailAdapter adapter = activity.pollOverlay;
        ThumbnailSlide selected = adapter.selectedSlide;
        // The check is by reference: only the very object held as liveSlide counts. It also has to
        // be the last row, e.g. position 9 of 10 items.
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

    /**
     * Returns the value just stored, so a caller can assign and test in one expression.
     */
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
        // Child 1 of the flipper is the slide list. When it is showing, the list closes; otherwise
        // both flippers switch to child 1 and the toggle icon shows as selected.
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
        AsyncTask task = activity.slideDetailTask;
        if (task != null) {
            // cancel(true) may interrupt the task while it runs. With no task there is nothing to
            // cancel.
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
        // Nothing is sent until details with a slide id exist.
        if (details != null && details.getSlideId() != null) {
            activity.webInterface.updateSlideDetails(activity.slideDetails);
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
        // While the hand is raised the viewer has left the live slide. Closing the list jumps back
        // to slideId, reports USER_SYNCHRONIZED for this talk and slide, and marks that slide live
        // in the adapter so the list matches again.
        if (isHandRaised) {
            jumpToSlideWithAnim(slideId, animState);
            new UserEngagementTask(UserEngagement.USER_SYNCHRONIZED).execute(talkId, slideId);
            isHandRaised = false;
            pollOverlay.setLiveSlideId(slideId);
        }
        bottomFlipper.setDisplayedChild(2);
        slidesToggleIcon.setImageResource(R.drawable.slides_ic);
        // Reset on every close, whether or not the hand was raised.
        isMicRequested = false;
        updateThumbnailView();
    }

    /**
     * Open list of polls attached for that respective talk
     */
    public final void openPollList() {
        Intent pollList = new Intent(this, PollListActivity.class);
        // These extra keys must match the ones PollListActivity reads.
        pollList.putExtra("current_slide_id_intent", resolveSlideId());
        pollList.putExtra("talk_id_intent", talkId);
        startActivity(pollList);
        // Controls count as visible from here on, so handlePoll will not start a bounce. Any
        // bounce already running on the polls button is stopped.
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
        // Clearing the listener leaves the restored layout with no minimized-view click handling.
        presentationFrameLayout.setMinimizedViewClickListener(null);
        presentationFrameLayout.tagViews(webView, presentationContainer);
        presentationFrameLayout.refreshViews();
    }

    /**
     * Method invoked when screen orientation changes.
     */
    public final void updateLayoutForOrientation() {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullscreen(true);
            actionBar.hide();
            presentationInfoLayout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            presentationDetailsFlipper.setVisibility(View.GONE);
            setViewVisibility(actionBarCustomView, View.GONE);
            blackSeparator1.setVisibility(View.GONE);
            // The landscape network label appears only while the elapsed time is showing.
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
            // A pending hide of the full-screen controls is dropped so it cannot run after
            // portrait has already hidden the layout.
            fullScreenDetailsLayout.removeCallbacks(hideControlsRunnable);
            fullScreenDetailsLayout.setVisibility(View.INVISIBLE);
            // The list scroll runs at 100 ms and the jump to the selected row at 500 ms, so the
            // jump always comes after the scroll.
            thumbnailList.postDelayed(pollOverlay.scrollRunnable, 100);
            ThumbnailSlide thumbnail = pollOverlay.selectedSlide;
            if (null != thumbnail) {
                delayedRunnable.setIndex(thumbnail.getListPosition());
                thumbnailList.postDelayed(delayedRunnable, 500);
            }
        }
        // Runs in both orientations; skipped when no web view exists.
        if (null != webView) {
            webView.post(hideThumbnailsRunnable);
        }
    }

    /**
     * Save a snapshot of the presented slide.
     */
    public final void saveSnapshot() {
        RunningTalk runningTalkDetails = TalkDetails.INSTANCE.runningTalk;
        // Saved only on the first load of a running talk whose resourceType is 1.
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
        String currentSlideId = resolveSlideId();
        // A null or empty slide id leaves the icons and counts as they were.
        if (null != currentSlideId && 0 != currentSlideId.length()) {
            // Only ordinal 1 of the like state counts as liked; reordering that enum would flip
            // which icon is shown.
            if (LocalTalkStore.getInstance().getLikeState(currentSlideId, ViewMoteUtil.INSTANCE.getAudienceTalkMappingId()).ordinal() != 1) {
                actionLikeSlideButton.setImageResource(R.drawable.unlike_slide_ic);
                actionWebLikeSlideButton.setImageResource(R.drawable.unlike_slide_ic);
            } else {
                actionLikeSlideButton.setImageResource(R.drawable.liked_slide_ic);
                actionWebLikeSlideButton.setImageResource(R.drawable.liked_slide_ic);
            }

            // The web like button works only while the PEX connection is up, and is re-checked on
            // every refresh.
            actionWebLikeSlideButton.setEnabled(PEXUtility.getInstance().isConnected());

            // Passes the like and question counts of this slide only, not the talk totals.
            finishWithResult(LocalTalkStore.getInstance().getSlideLikeCount(currentSlideId),
                    LocalTalkStore.getInstance().getSlideQuestionCount(currentSlideId));
        }
    }

    /**
     * Set notification count on status bar.
     */
    public final void refreshStatusBar() {

        /* Retrieve the count of likes and questions. */
        int likeCount = LocalTalkStore.getInstance().getTotalLikeCount();
        int questions = LocalTalkStore.getInstance().getTotalQuestionCount();

        // The count label shows if either total, likes or questions, is above zero; the ask button
        // is always shown.
        if (likeCount <= 0 && questions <= 0) {
            setViewVisibility(likesCountText, View.INVISIBLE);
        } else {
            setViewVisibility(likesCountText, View.VISIBLE);
        }
        askQuestionsButton.setVisibility(View.VISIBLE);
    }

    /**
     * Set up touch listener.
     */
    public void setupTouchListener() {
        final GestureDetector gestureDetector = new GestureDetector(new PresentationViewListener());
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Every touch on the web view goes through the gesture detector, and its result
                // decides whether the event is consumed.
                return gestureDetector.onTouchEvent(event);
            }
        });
        // setOnLongClickListener makes the view long-clickable, so setLongClickable(false) has to
        // come after it; swapping the two calls would turn long-press back on.
        webView.setOnLongClickListener(longClickListener);
        webView.setLongClickable(false);
        webView.setHapticFeedbackEnabled(false);
    }

    /**
     * Handle poll action sent from server.
     *
     * @param pollDetail Poll detail.
     */
    public final void handlePoll(PollRuntimeDetail pollDetail) {
        // A poll is shown only while the app is visible, this activity is not stopped and not
        // paused. A poll that arrives while paused but not stopped is dropped here.
        if (ViewMoteApplication.activityVisible && !isStopped) {
            if (!isPaused) {
                // Posted to the UI thread because polls come from the server callback, which may
                // run on another thread.
                runOnUiThread(new ShowPollRunnable(pollDetail));
            }
        } else {
            // Otherwise the error runnable runs and the polls button bounces to draw attention,
            // unless the controls are already showing.
            runOnUiThread(errorRunnable);
            if (isControlsVisible) {
                if (null != bounceTask) {
                    bounceTask.cancel(true);
                }
            } else {
                // An AsyncTask runs only once, so a cancelled bounce task is replaced with a new
                // one rather than restarted.
                if (null == bounceTask || bounceTask.isCancelled()) {
                    bounceTask = new BounceTask(actionPollsLayout, this);
                    // The thread pool executor keeps the bounce from waiting behind other
                    // AsyncTasks on the default serial executor.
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
        // Presentation cleanup runs before the activity is finished.
        cleanupPresentation();
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from another screen in landscape re-applies full screen.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullscreen(true);
        }
        // These request codes must match the ones used when the other screens were started.
        switch (requestCode) {
            case 200:
                VmLog.v(logTag3, "LOGIN_REQUEST :: " + resultCode);
                if (resultCode == RESULT_OK) {
                    VmLog.i(logTag3, "LoginSuccess - Todo");
                }
                break;
            case 100:
                if (resultCode == RESULT_OK) {
                    showPexPresenterStatus(true);
                }
                // Whatever the result, the slide detail task is cancelled once the talk has no
                // questions.
                if (LocalTalkStore.getInstance().getTotalQuestionCount() == 0) {
                    if (null != slideDetailTask) {
                        slideDetailTask.cancel(true);
                    }
                }
                break;
            case 300:
                // The bottom bar is hidden only when no chat message is unread.
                if (null != bottomBarView && !ChatUtils.INSTANCE.hasUnReadMessage) {
                    bottomBarView.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }
        // Counts may have changed on the other screen, so the status bar is refreshed for every
        // request code.
        refreshStatusBar();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onBackPressed() {
        // While the info layout is visible, back plays the scale-out animation on backView.
        // Otherwise it closes the slide list. This method never calls super, so back does not
        // finish the activity.
        if (presentationInfoLayout.getVisibility() == View.VISIBLE) {
            backView.startAnimation(audienceKeyScaleOutAnimation);
        } else {
            closeSlides();
        }
    }

    @Override
    public void onBatteryStatusChanged(boolean isLow) {
        // Brightness changes only while the activity is not stopped, but the low-battery toast is
        // shown either way.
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
        // Re-applies the layout for the new orientation after the framework has handled the
        // change.
        updateLayoutForOrientation();
    }
}
