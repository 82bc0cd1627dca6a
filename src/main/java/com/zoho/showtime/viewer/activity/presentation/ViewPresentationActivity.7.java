package com.zoho.showtime.viewer.activity.presentation;

import com.zoho.showtime.viewer.R;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;
import com.zoho.showtime.viewer.activity.common.BaseActivity;
import com.zoho.showtime.viewer.activity.poll.PollDialogActivity;
import com.zoho.showtime.viewer.activity.question.QuestionsFragment;
import com.zoho.showtime.viewer.model.AudiencePresenterInfo;
import com.zoho.showtime.viewer.model.ErrorMessage;
import com.zoho.showtime.viewer.model.ErrorResponse;
import com.zoho.showtime.viewer.model.RunningTalk;
import com.zoho.showtime.viewer.model.Talk;
import com.zoho.showtime.viewer.model.TalkDetails;
import com.zoho.showtime.viewer.model.answer.PresenterAnswer;
import com.zoho.showtime.viewer.model.broadcast.access.AccessRequest;
import com.zoho.showtime.viewer.model.engagement.AudienceEngagementResponse;
import com.zoho.showtime.viewer.model.engagement.AudienceQuitResponse;
import com.zoho.showtime.viewer.model.likeinfo.Like;
import com.zoho.showtime.viewer.model.pex.Data;
import com.zoho.showtime.viewer.model.poll.PollResult;
import com.zoho.showtime.viewer.model.poll.PollRuntimeDetail;
import com.zoho.showtime.viewer.model.poll.PollSuccessResult;
import com.zoho.showtime.viewer.model.question.AudienceQuestion;
import com.zoho.showtime.viewer.model.question.AudienceQuestionResponse;
import com.zoho.showtime.viewer.model.slideinfo.SlideDetails;
import com.zoho.showtime.viewer.model.slideinfo.ThumbnailSlide;
import com.zoho.showtime.viewer.pex.PEXUtility;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.common.ThemeUtils;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmLog;
import com.zoho.showtime.viewer.util.common.VmToast;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsUtility;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsViewerEvent;
import com.zoho.showtime.viewer.util.service.BounceTask;
import com.zoho.showtime.viewer.view.PresentationFrameLayout;
import com.zoho.showtime.viewer.view.custom.ThumbnailListView;
import com.zoho.showtime.viewer.view.dialog.QuestionDialog;
import java.util.List;
import java.util.Map;
import java.util.Set;
import unnamed.LocalTalkStore;
import unnamed.LogMessageBuilder;
import unnamed.MicRequestManager;
import unnamed.OpenTokManager;
import unnamed.PexError;
import unnamed.QuestionStatus;
import unnamed.QuestionsFilter;
import unnamed.SessionCleaner;
import unnamed.SlideThumbnailAdapter;

public class ViewPresentationActivity extends BaseActivity implements PresentationInterface {

    public static final String logTag3 = "ViewPresentationActivity";

    public static boolean isPresentationActive;
    public TextView fullScreenLikesText;
    public TextView fullScreenLikesBeforeText;
    public ImageButton actionLikeSlideButton;
    public ImageButton actionWebLikeSlideButton;
    public ViewGroup presentationContainer;
    public String talkId;
    public ViewGroup screenShareContainer;
    public String talkResourceId;
    public MenuItem micRequestMenuItem;
    public PresentationFrameLayout presentationFrameLayout;
    public ThumbnailListView thumbnailList;
    public View micRequestActionView;
    public SlideThumbnailAdapter pollOverlay;
    public WebView webView;
    public ViewFlipper presentationDetailsFlipper;
    public TextView likesCountText;
    public BounceTask slideDetailTask;
    public Runnable hideControlsRunnable2;
    public QuestionDialog questionDialog;
    public TextView headerText;
    public TextView peopleLikesBeforeText;
    public View peopleLikesCompoundLayout;
    public View errorView;
    public View emptyView;
    public View overlayView;
    public ThumbnailSlide currentThumbnail;
    public String slideId;
    public int animState;
    public View fullScreenHeart1;
    public String currentSlideId;
    public int animIndex;
    public long lastActivityTime;
    public long lastLoadTime;
    public List<Runnable> pendingRunnables;
    public boolean loadingLostData;
    public boolean slideLoadingInProgress;
    public boolean slideLoaded;
    public boolean isHandRaised;
    public SlideDetails slideDetails;
    public DelayedRunnable delayedRunnable;
    public Set<PollResult> pollResults;
    public View.OnClickListener micRequestClickListener;
    public boolean isCollaborationMissing;

    public final void showPollDialog(PollRuntimeDetail pollRuntimeDetail) {
        if (pollRuntimeDetail == null)
            return;

        // The runnable is built, run at once and then cleared. A stopped activity does not start
        // the poll screen.
        hideControlsRunnable2 = () -> {
            if (!isStopped) {
                getPollIcon(ViewPresentationActivity.this).setImageResource(R.drawable.ic_poll_selected);
                getPollIcon(ViewPresentationActivity.this).setVisibility(View.VISIBLE);
                getPollCountText(ViewPresentationActivity.this).setVisibility(View.INVISIBLE);
                // The poll view is fully opaque when at least one conducted poll exists, and
                // dimmed to 0.3 otherwise.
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
        // Error handling runs on the UI thread because it updates views.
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
        // Loading is skipped when the WebView is not yet created.
        if (webView != null) {
            VmLog.d(logTag3, "url = " + url + "\nheaders = " + zsHeaders);

            webView.loadUrl(url, zsHeaders);
        }
    }

    public final void jumpToSlideWithIndex(final String presenterId, final String slideId, final int animState) {
        // The target slide and animation state are stored first, so loadSlideById uses them.
        slideDetails.set(slideId, animState);
        loadSlideById(presenterId);
    }

    @Override
    public void setLoading(boolean hand) {
        isHandRaised = hand;
    }

    public final void executeRunningTalk(final RunningTalk talk) {
        VmLog.e(logTag3, "executeRunningTalk :: " + talk + ", recentTime = " + lastLoadTime);
        if (talk != null && TalkDetails.INSTANCE.isCurrentTalk(talk.talkId)) {
            if (isTalkEnded(talk)) {
                return;
            }
            // A zero delay still defers processRunningTalk until after this method has finished
            // switching the views below. The view changes therefore happen before the talk is
            // processed.
            getHandler().postDelayed(() -> processRunningTalk(ViewPresentationActivity.this, talk), 0);
            int resourceType = talk.resourceType;
            // Resource type 0 clears the slide area to an empty state. Type 1 shows slides and
            // type 2 shows screen share. Any other value changes nothing beyond the posted
            // processRunningTalk.
            if (resourceType == 0) {
                // An interrupted slide load is marked as not loaded, so a later slide change
                // starts a fresh load.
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
                SlideThumbnailAdapter adapter = pollOverlay;
                if (adapter != null) {
                    adapter.setResourceId(talkResourceId);
                }
                prepareSlideView();
                Runnable runnable = createSlideRunnable(talk);
                VmLog.e(logTag3, "lost loadingLostData = " + loadingLostData + ", slideLoadingInProgress = " + slideLoadingInProgress);
                // While lost data is being loaded or a slide is still loading, slide changes are
                // queued in pendingRunnables instead of running at once. This keeps them in
                // arrival order until the earlier load is done.
                if (!loadingLostData && !slideLoadingInProgress) {
                    VmLog.v(logTag3, "runOnUiThread :: " + talk.slideId + " :: time - " + talk.time);
                    getHandler().post(runnable);
                } else {
                    VmLog.v(logTag3, "Adding lost runnables to process later :: " + talk.slideId + ", a = "
                            + talk.animationState + ", time - " + talk.time);
                    pendingRunnables.add(runnable);
                    // Only a newer event moves the recent slide forward. For example, with
                    // lastLoadTime 500, a talk stamped 400 is queued but does not replace the
                    // recent slide.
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
                presentationFrameLayout.setMainViews(screenShareContainer, presentationContainer);
                presentationFrameLayout.refreshLayout();
                JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.SCREEN_SHARE_RECEIVED);
            }
        }
    }

    public final void applyLike(final Like like) {
        // The like is stored right away. The views are updated on the UI thread, and the like
        // buttons are re-enabled there.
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
        // The cases match enum ordinals, so reordering PEXUtility.SuccessResult changes which
        // branch handles which response.
        switch (successResult.ordinal()) {
            case 2: {
                AudiencePresenterInfo audiencePresenterInfo = APIUtility.parseResponseWithGson(source, AudiencePresenterInfo.class);
                RunningTalk runningTalk = null;
                if (audiencePresenterInfo != null) {
                    runningTalk = audiencePresenterInfo.getRunningTalk();
                    // Only a running talk with status 3 is applied here. Any other result falls
                    // through to handleNoTalk, unless isTalkEnded reports it as ended.
                    if (runningTalk != null && runningTalk.getStatus() == 3) {
                        ViewMoteUtil.INSTANCE.currentRunningTalk = runningTalk;

                        if (isCollaborationMissing) {
                            // This uses the first talk and the first presenter of the response. An
                            // empty list would throw here.
                            Talk talk = audiencePresenterInfo.getTalk().get(0);
                            ViewMoteUtil.INSTANCE.getPexWmsId();
                            String presenterId = audiencePresenterInfo.getPresenters().get(0).getZuid();
                            String presenterName = audiencePresenterInfo.getPresenters().get(0).getName();
                            // Collaboration ids are saved and joined only while the activity is
                            // not finishing.
                            if (!isFinishing()) {
                                ViewMoteUtil.INSTANCE.saveCollaborationAndWmsId(getApplicationContext(), talk.getCollaborationId(), presenterId, presenterName, talk.getTalkId());
                                ViewMoteUtil.INSTANCE.savePresentationResourceId(getApplicationContext(), talk.getResourceId());
                                ViewMoteUtil.INSTANCE.joinCollaboration(3);
                                setCollaborationState(0);
                            }
                        }

                        // A null or empty slide id leaves the current slide unchanged.
                        if (runningTalk.getSlideId() != null && runningTalk.getSlideId().length() > 0) {
                            slideId = runningTalk.getSlideId();
                            animState = runningTalk.getAnimationState();
                            showSlide(new ThumbnailSlide(slideId, animState));
                        }
                        // This break skips the no-talk handling below, because a running talk was
                        // found.
                        break;
                    }
                }
                if (!isTalkEnded(runningTalk)) {
                    handleNoTalk();
                }
                break;
            }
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
            // Both result kinds carry the same payload and go into one set. An equal result
            // arriving twice is stored once.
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
                // The "request sent" toast appears only when the most recent access request is in
                // the state with ordinal 1.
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
        // Only response code 200 is stored as a new question and clears the shared draft text. Any
        // other response reports failure.
        if (audienceQuestionResponse != null && audienceQuestionResponse.getResponseCode() == 200) {
            AudienceQuestion audienceQuestion = audienceQuestionResponse.audienceQuestion;
            if (audienceQuestion != null) {
                // The question is flagged as seen before it is stored.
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
        // The cases match the same SuccessResult ordinals as the success handler.
        switch (errorResult.ordinal()) {
            case 3:
                showPexPresenterStatus(false);
                break;
            case 5:
                pollOverlay.notifyDataSetChanged();
                // The like state is rolled back only when the buttons are still disabled, that is,
                // while a like request is pending. If they are already enabled, only the list is
                // refreshed.
                if (actionLikeSlideButton.isEnabled())
                    break;
                refreshLikeState();
                actionLikeSlideButton.setEnabled(true);
                actionWebLikeSlideButton.setEnabled(true);
                break;
            case 13:
                // The click listener is restored so the user can send the mic request again.
                micRequestActionView.setOnClickListener(micRequestClickListener);
                break;
            default:
                break;
        }
    }

    /**
     * This updates the like state before the server answers. The buttons stay disabled until
     * applyLike or the failure handler re-enables them. The count is taken from the local store
     * and adjusted by one: a stored 2 becomes 3 on a like and 1 on an unlike.
     */
    public final void applyLikeState(boolean success, String slidId) {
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
        // Only the button that is shown in the current orientation bounces: the action button in
        // portrait and the web button otherwise.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            ViewMoteUtil.INSTANCE.makeBounceAnimation(actionLikeSlideButton);
        else
            ViewMoteUtil.INSTANCE.makeBounceAnimation(actionWebLikeSlideButton);
        updateLikesText(likesCount, success);
    }

    public static void postDelayedSlide(ViewPresentationActivity outer, int slideItemType) {
        // The delayed runnable targets the last item in the adapter. The second argument is used
        // as the post delay in milliseconds.
        outer.delayedRunnable.setIndex(outer.pollOverlay.getCount() - 1);
        outer.thumbnailList.postDelayed(outer.delayedRunnable, slideItemType);
    }

    public final void onMicStateChange(final OpenTokManager.AccessRequestState stateChange) {
        LogMessageBuilder.d("ViewPresentationActivity onMicStateChange :: ", stateChange, logTag3);
        // This does nothing until the mic menu item exists, because the listener and the refresh
        // depend on its action view.
        if (micRequestMenuItem == null)
            return;
        micRequestActionView.setOnClickListener(micRequestClickListener);

        switch (stateChange.ordinal()) {
            // State ordinal 0 releases the mic request manager. Every other state refreshes the
            // mic request display.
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
        if (accessRequest == null)
            return;
        VmLog.e(logTag3, "processPrivateAccessRequest :: " + accessRequest.accessRequestState);
        // Only the denied (8) and revoked (12) states produce a toast. Other states are ignored
        // here.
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

        // A count of zero or less hides the summary. For example, unliking the only like gives 1 −
        // 1 = 0.
        if (likesCount > 0) {
            // When the user liked and is the only one, the text reads as "you". When others have
            // also liked, the compound "you and people" layout shows the count.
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
        Talk talk = TalkDetails.INSTANCE.talk;
        if (talk != null) {
            long t = talk.getTimerTime();
            // The time source is chosen in this order: the talk's timer time if positive, else the
            // current server time. When there is no talk, the caller's value is used.
            lastActivityTime = t > 0 ? t : ViewMoteUtil.INSTANCE.getCurrentServerTime();
        } else
            lastActivityTime = scheduledTime;
        // A non-positive result, such as a scheduledTime of 0 with no talk, falls back to server
        // time.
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
        // The bitmap is cleared before the slide is added, so the adapter does not start from a
        // bitmap carried in with the item.
        item.setThumbnailBitmap(null);
        pollOverlay.add(item);
        // The added slide becomes current only when isHandRaised is false and its id matches the
        // slide being shown.
        if (!ViewPresentationActivity.this.isHandRaised && item.getSlideId().equals(ViewPresentationActivity.this.slideId)) {
            pollOverlay.setCurrentSlide(ViewPresentationActivity.this.slideId);
        }
    }

    @Override
    public void onPresenterAnswer(PresenterAnswer presenterAnswer) {
        if (presenterAnswer.state == QuestionsFilter.PRIVATE.ordinal()) {
            setViewVisibility(likesCountText, View.VISIBLE);
            // A new BounceTask starts only if there is none or the last one was cancelled. This
            // keeps this method from running two at once.
            if (slideDetailTask == null || slideDetailTask.isCancelled()) {
                slideDetailTask = new BounceTask(overlayView, ViewPresentationActivity.this);
                // The thread pool executor lets this task run alongside other AsyncTasks instead
                // of waiting behind them on the serial executor.
                slideDetailTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    public final void handleAudienceQuitResponse(AudienceQuitResponse audienceQuitResponse) {
        try {
            // Only response code 500 with an error body is handled. Every other quit response is
            // ignored.
            if (audienceQuitResponse != null && audienceQuitResponse.responseCode == 500) {
                ErrorMessage errorMessage = audienceQuitResponse.error;
                if (errorMessage != null) {
                    // Error code ordinal 13 clears the local session instead of reporting an
                    // error.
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
}
