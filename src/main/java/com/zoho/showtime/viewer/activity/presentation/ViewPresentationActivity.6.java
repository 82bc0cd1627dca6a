package com.zoho.showtime.viewer.activity.presentation;

import com.zoho.showtime.viewer.R;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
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
import com.zoho.showtime.viewer.activity.engage.FeedbackActivity;
import com.zoho.showtime.viewer.activity.engage.SessionEvaluationActivity;
import com.zoho.showtime.viewer.model.ErrorResponse;
import com.zoho.showtime.viewer.model.RunningTalk;
import com.zoho.showtime.viewer.model.TalkDetails;
import com.zoho.showtime.viewer.model.answer.PresenterAnswer;
import com.zoho.showtime.viewer.model.broadcast.SessionSettings;
import com.zoho.showtime.viewer.model.engagement.AudienceQuitResponse;
import com.zoho.showtime.viewer.model.likeinfo.Like;
import com.zoho.showtime.viewer.model.poll.PollRuntimeDetail;
import com.zoho.showtime.viewer.model.question.AudienceQuestionResponse;
import com.zoho.showtime.viewer.model.slideinfo.SlideDetails;
import com.zoho.showtime.viewer.model.slideinfo.ThumbnailSlide;
import com.zoho.showtime.viewer.pex.PEXUtility;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmLog;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsUtility;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsViewerEvent;
import com.zoho.showtime.viewer.util.service.BounceTask;
import com.zoho.showtime.viewer.view.PresentationFrameLayout;
import java.util.Iterator;
import java.util.Map;
import unnamed.LocalTalkStore;
import unnamed.MessageParser;
import unnamed.ThumbnailAdapter;

public class ViewPresentationActivity extends BaseActivity implements PresentationInterface {

    public static final String TAG;
    public static boolean isPresentationActive;

    public View actionPollsLayout;
    public TextView fullScreenHeaderText;
    public TextView networkStatusLandscapeText;
    public ImageButton slidesToggleIcon;
    public ImageButton takeNotesButton;
    public ImageButton actionButton;
    public ViewGroup presentationContainer;
    public String talkId;
    public ViewGroup rightPanelContainer;
    /**
     * Recorded presentation ID for the broadcast
     */
    public String presentationId;
    public PresentationFrameLayout presentationFrameLayout;
    public ThumbnailAdapter pollOverlay;
    public ViewFlipper bottomFlipper;
    public WebView webView;
    public ProgressBar progressBar;
    public Animation fadeAnimation;
    public TextView loadingText;
    public TextView pageLabelText;
    public ImageView askQuestionsButton;
    public ImageView audioButton;
    // New Questions count text
    public TextView likesCountText;
    // Bottom bar view
    public View actionBarCustomView;
    public BounceTask bounceTask;
    public View fullScreenDetailsLayout;
    public TextView elapsedTimeText;
    public View overlayView;
    public ThumbnailSlide currentThumbnail;
    public View chatLayout;
    /**
     * Recent slide ID from the running talk message.
     */
    public String slideId;
    public View bottomBarView;
    /**
     * Recent anim state from the running talk message.
     */
    public int animState;
    /**
     * Current presentation slide ID
     */
    public String currentPresenterId;
    /**
     * Current presentation animation index
     */
    public int animIndex;
    /**
     * Latest server time seen in the running talk messages.
     */
    public long lastLoadTime;
    public boolean isLoadingSlide;
    public boolean isPaused2;
    public boolean isActive;
    public boolean isDialogShown;
    public boolean isBroadcasting;
    public boolean audioMuted;
    public boolean isSlidesReady;
    public boolean isHandRaised;
    public SlideDetails slideDetails;
    public Boolean hasFocusCache;
    public boolean isLikeSynced;
    public Runnable hideViewsRunnable;
    public int retryCount;
    public View.OnClickListener clickListener;
    public View.OnLongClickListener longClickListener;
    public PresentationZoom zoomState;
    public Runnable showControlsRunnable;
    public boolean isActivityPaused;
    public Runnable hideControlsRunnable;

    public enum UserEngagement {
        USER_JOINED,
        USER_MINIMIZED,
        USER_RESUMED,
        USER_PROPER_QUIT,
        USER_DISTRACTED,
        USER_SYNCHRONIZED;
    }

    enum PresentationZoom {
        ZOOMED_IN,
        ZOOMED_OUT,
        DEFAULT

    }

    public static void displayPollDetail(ViewPresentationActivity activity, PollRuntimeDetail detail) {
        activity.showPollDetail(detail);
    }

    public static void applyViewVisibility(ViewPresentationActivity activity, View view, int visibility) {
        activity.setViewVisibility(view, visibility);
    }

    public static void changeViewVisibility(ViewPresentationActivity activity, View view, int visibility) {
        activity.setViewVisibility(view, visibility);
    }

    public static void setLoadingVisibility(ViewPresentationActivity activity, int visibility) {
        activity.progressBar.setVisibility(visibility);
        activity.loadingText.setVisibility(visibility);
    }

    public final void exitPresentation(boolean notifyServer) {
        if (isFinishing()) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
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
                if (getSessionSettings(ViewPresentationActivity.this) != null &&
                        (getSessionSettings(ViewPresentationActivity.this).showEvaluationOnSessionExit == null ||
                                getSessionSettings(ViewPresentationActivity.this).isShowEvaluationOnSessionExit())) {
                    Intent intent;
                    if (getSessionSettings(ViewPresentationActivity.this).isEvaluationAvailable()) {
                        intent = new Intent(ViewPresentationActivity.this, SessionEvaluationActivity.class);
                        intent.putExtra("zaid_intent", ViewMoteUtil.INSTANCE.getPrefZaid());
                        intent.putExtra("session_id_intent", TalkDetails.INSTANCE.getSessionId());
                        intent.putExtra("navigate_post_feedback_intent", false);
                    } else {
                        intent = new Intent(ViewPresentationActivity.this, FeedbackActivity.class);
                    }
                    intent.putExtra("talk_id_intent", talkId);
                    startActivity(intent);
                    finish();
                } else {
                    SessionEvaluationActivity.Companion.closeSession(ViewPresentationActivity.this);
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
        if (currentPresenterId != null && currentPresenterId.equals(id)) {
            refreshLikeState();
        }
        resetSlideLoad();

        String toLoad = "javascript:slideShowConfig.set.jumpTo.call(slideShowConfig, { slide : \"" + id + "\", jumpToLastAnim:true })";

        runSlideScript(toLoad, id, 100);
        VmLog.i(TAG, "toLoad :" + toLoad);
    }


    public void onAudienceQuestionResponse(String audienceQuestionResponseJson) {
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
        activity.getHandler().postDelayed(new Runnable() {
                                              @Override
                                              public void run() {
                                                  activity.webView.setVisibility(View.VISIBLE);
                                              }
                                          },
                delayMillis);
    }

    public static void navigateSlide(ViewPresentationActivity activity, boolean isNext) {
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
        ThumbnailSlide thumbnailSlide = null;
        if (runningTalk == null) {
            return thumbnailSlide;
        }
        if (currentThumbnail != null) {
            isLikeSynced = !getSlideId().equals(runningTalk.slideId);
        }
        ViewMoteUtil.INSTANCE.currentRunningTalk = runningTalk;

        slideId = runningTalk.slideId;
        animState = runningTalk.animationState;
        long newTime = runningTalk.getLatestTime();
        if (lastLoadTime < newTime) {
            lastLoadTime = newTime;
            VmLog.v(TAG, "\t\tNew recentServerTime :: " + lastLoadTime);
        }


        VmLog.i(TAG, "\t\tupdateGoingOnSlideForRecentMsg :: goingOnSlideId :: " + slideId + ", goingOnAnimState :: " + animState + ", recentServerTime = " + lastLoadTime);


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
        if (isPresentationActive) {
            refreshPresentation();
        }
    }

    public static boolean checkTalkEnded(ViewPresentationActivity activity, RunningTalk talk) {
        return activity.isTalkEnded(talk);
    }

    public final boolean isTalkEnded(RunningTalk localRunningTalk) {
        if (localRunningTalk != null && localRunningTalk.status >= 5) {
            clearPendingSlide();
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
        if (lastSlide == null || lastSlide.getSlideId() == null || lastSlide.getSlideId().length() == 0) {
            return;
        }
        ThumbnailSlide currSlide = pollOverlay.currentSlide;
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

        LocalTalkStore.getInstance().saveSlide(lastSlide.getSlideId(), lastSlide.getSlideNo(), ViewMoteUtil.INSTANCE.getAudienceTalkMappingId(), presentationId);

        if (!isPaused2) {
            showSlideThumbnail(lastSlide);
            updateSlideInfo(lastSlide);
        }

        refreshState();
        jumpToSlideWithAnim(slideId, animState);

        updateSlideStatus();
    }


    public final void showPexPresenterStatus(boolean received) {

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
        if (isLikeSynced) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setDetailsVisible(true);
            }
        }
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

    public static void processMessage(ViewPresentationActivity activity, MessageParser.Message message) {
        activity.handleMessage(message);
    }

    public final void setupActionBar(SessionSettings settings) {
        actionBarCustomView = findViewById(R.id.live_presentation_bottom_action_bar);
        chatLayout = actionBarCustomView.findViewById(R.id.action_chat_layout);
        if (chatLayout != null) {
            bottomBarView = chatLayout.findViewById(R.id.new_chat_dot);
            chatLayout.setOnClickListener(clickListener);
        }

        presentationFrameLayout = findViewById(R.id.presentation_frame_layout);
        presentationFrameLayout.setOnLongClickListener(longClickListener);

        presentationContainer = findViewById(R.id.publisher_video_container);
        rightPanelContainer = findViewById(R.id.screenshare_video_container);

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

    public void onPresenterAnswer(PresenterAnswer presenterAnswer) {
        runOnUiThread(() -> triggerRefreshStatusBar(ViewPresentationActivity.this));
    }

}
