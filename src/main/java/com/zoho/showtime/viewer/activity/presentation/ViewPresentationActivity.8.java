package com.zoho.showtime.viewer.activity.presentation;

import com.zoho.showtime.viewer.R;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.zoho.showtime.viewer.activity.common.BaseActivity;
import com.zoho.showtime.viewer.model.AudiencePresenterInfo;
import com.zoho.showtime.viewer.model.RunningTalk;
import com.zoho.showtime.viewer.model.ViewerResponse;
import com.zoho.showtime.viewer.model.engagement.AudienceQuitResponse;
import com.zoho.showtime.viewer.model.likeinfo.AudienceLikes;
import com.zoho.showtime.viewer.model.pex.JoinCollaborationResponse;
import com.zoho.showtime.viewer.model.poll.ConductedPollsResponse;
import com.zoho.showtime.viewer.model.poll.PollRuntimeDetail;
import com.zoho.showtime.viewer.model.slideinfo.CompletedSlide;
import com.zoho.showtime.viewer.model.slideinfo.CompletedSlidesResponse;
import com.zoho.showtime.viewer.model.slideinfo.ThumbnailSlide;
import com.zoho.showtime.viewer.pex.PEXUtility;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmLog;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsUtility;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsViewerEvent;
import com.zoho.showtime.viewer.util.service.BounceTask;
import java.util.List;
import java.util.Set;
import unnamed.LocalTalkStore;
import unnamed.LogMessageBuilder;
import unnamed.PresentationLoadedTask;
import unnamed.TaskScheduler;

public class ViewPresentationActivity extends BaseActivity implements PresentationInterface {

    public static final String logTag3;
    public int animState;
    public String presentationId;
    public String talkId, currentPresenterId;
    public String currentSlideId,slideId;
    public boolean isHandRaised, isControlsVisible;
    /**
     * Every UserEngagementTask and PollManagementTask adds itself here in onPreExecute, on the UI
     * thread.
     */
    public Set<AsyncTask<?, ?, ?>> runningTasks;
    /**
     * Static, so the flag is shared by every instance of this activity; a successful minimize sets
     * it and a successful resume clears it.
     */
    public static boolean isPresentationActive;

    public enum UserEngagement {
        USER_JOINED,
        USER_MINIMIZED,
        USER_RESUMED,
        USER_PROPER_QUIT,
        USER_DISTRACTED,
        USER_SYNCHRONIZED
    }

    public enum PollManagement {
        RETRIEVE_ALL_POLLS_DATA,
        GET_ALL_POLLS,
        GET_CONDUCTED_POLLS,
        GET_USER_POLL_RESULTS
    }

    /**
     * Wraps a poll detail so it can be posted as a Runnable and handed to updatePollDetail when
     * run.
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
     * Reports one engagement change to the server; doInBackground returns the response code, or
     * defaultResponseCode when there is none.
     */
    public class UserEngagementTask extends AsyncTask<String, Object, Integer> {
        public Integer defaultResponseCode = 400;
        public UserEngagement engagement;
        public RunningTalk runningTalk;

        public UserEngagementTask(UserEngagement engagement) {
            this.engagement = engagement;
        }

        @Override
        public void onPreExecute() {
            runningTasks.add(this);
            switch (engagement) {
                case USER_JOINED:
                case USER_MINIMIZED:
                    break;
                case USER_RESUMED:
                    // A resume shows the syncing status and marks a refresh pending until
                    // onPostExecute sees a 200.
                    updateSlidePosition(ViewPresentationActivity.this, R.string.syncing_in_progress);
                    setRefreshPending(ViewPresentationActivity.this, true);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onProgressUpdate(Object... values) {
            // Progress with no values is ignored; only a ThumbnailSlide in values[0] is used.
            if (values == null || values.length <= 0) {
                return;
            }

            switch (engagement) {
                case USER_JOINED:
                case USER_MINIMIZED:
                    break;
                case USER_RESUMED:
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
                // The joined message is sent only when no poll is active, but the presentation is
                // marked paused in both cases.
                if (!isPollActive(ViewPresentationActivity.this)) {
                    PEXUtility.getInstance().sendUserJoinedInfo(talkId);
                }
                setPresentationPaused(ViewPresentationActivity.this, true);
                break;
            }
            case USER_MINIMIZED: {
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
                                    // Completed slides are saved before thumbnails are published,
                                    // so the store already holds them when the adapter receives
                                    // them.
                                    LocalTalkStore.getInstance().saveCompletedSlides(completedSlides, ViewMoteUtil.INSTANCE.getAudienceTalkMappingId(), presentationId);
                                    for(CompletedSlide slide : completedSlides) {
                                        // Each completed slide is sent in order to
                                        // onProgressUpdate, which adds it to the adapter on the UI
                                        // thread, since the adapter cannot be touched from
                                        // doInBackground.
                                        this.publishProgress(new ThumbnailSlide(slide.slideId, slide.animationIndex));
                                    }
                                }
                            }
                            boolean requiresRefresh = response.requiresRefresh();
                            if (requiresRefresh) {
                                refreshTalkData(ViewPresentationActivity.this);
                                PEXUtility.getInstance().sendDataRefreshMsgToAll();
                            }
                            // Conducted polls are fetched only after a refresh, and only when
                            // handleTalkStatus returns false for the running talk.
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
                AudienceQuitResponse response = APIUtility.INSTANCE.userProperQuit(ViewMoteUtil.INSTANCE.getAuthToken(), talkId, "properQuit");
                handleAudienceQuit(ViewPresentationActivity.this, response);
                break;
            }
            case USER_SYNCHRONIZED: {
                // Requires at least two params; a USER_SYNCHRONIZED task executed with fewer
                // strings throws ArrayIndexOutOfBoundsException in the background.
                PEXUtility.getInstance().sendUserSynchronizedInfo(params[0], params[1], currentSlideId);
                JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.AUDIENCE_SYNCED);
            }
            default:
                break;
            }
            // Cases with no server response, or with no call, return 400, so onPostExecute treats
            // them as failed.
            return defaultResponseCode;
        }

        @Override
        public void onPostExecute(Integer integer) {
            switch (engagement) {
                case USER_JOINED:
                    break;
                case USER_MINIMIZED:
                    // Only a 200 changes the flag; a null response yields 400 and leaves
                    // isPresentationActive as it was.
                    if (integer != null && integer.intValue() == 200) {
                        isPresentationActive = true;
                    }
                    break;
                case USER_RESUMED:
                    // refreshPending, set in onPreExecute, is cleared only on a 200, but the
                    // status text is refreshed on every outcome.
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
            // runningTalk stays null when the resume response lacked running talk data, so nothing
            // is replayed.
            if (runningTalk == null) {
                return;
            }
            // A true return from handleTalkStatus ends processing; no slide or talk handling
            // follows.
            if (handleTalkStatus(ViewPresentationActivity.this, runningTalk)) {
                return;
            }
            // Talks whose resourceType is not 1 are handed straight to handleRunningTalk; only
            // type 1 goes through slide reloading.
            if (runningTalk.resourceType != 1) {
                handleRunningTalk(ViewPresentationActivity.this, runningTalk);
            } else {
                final Runnable joinCollabSlideRunnable = createSlideRunnable(ViewPresentationActivity.this, runningTalk);
                if (isWaitingForSlidesFlag(ViewPresentationActivity.this)) {
                    VmLog.e(logTag3, "presentationLoaded already, so first load joinCollabSlideRunnable and then run lostRunnables.");
                    // Inserted at index 0 so the slide runnable runs before the runnables already
                    // queued while slides were awaited.
                    getPendingRunnables(ViewPresentationActivity.this).add(0, joinCollabSlideRunnable);
                } else {
                    handleRunningTalk(ViewPresentationActivity.this, runningTalk);
                }

                VmLog.i(logTag3, LogMessageBuilder.create("onPostLoadingLostData :: slideLoadingInProgress = ").append(isSlideVisible(ViewPresentationActivity.this)).toString());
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

    /**
     * Fetches poll data for talkId by operation; results are kept in ViewMoteUtil rather than
     * returned.
     */
    public class PollManagementTask extends AsyncTask <String, Void, Void> {
        public PollManagement operation;

        public PollManagementTask(PollManagement operation) {
            this.operation = operation;
        }

        @Override
        public void onPreExecute() {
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
                    ViewMoteUtil.INSTANCE.setAllPollsResponse(APIUtility.INSTANCE.getPollsData(talkId, getViewerResponseCallback(ViewPresentationActivity.this)));
                    ConductedPollsResponse conductedPollsResponse = APIUtility.INSTANCE.getConductedPolls(talkId, getViewerResponseCallback(ViewPresentationActivity.this));
                    ViewMoteUtil.INSTANCE.setConductedPollResponse(conductedPollsResponse);
                    ViewMoteUtil.INSTANCE.setMyPollResponse(APIUtility.INSTANCE.getUserPollResults(talkId, getViewerResponseCallback(ViewPresentationActivity.this)));
                    // All three poll responses are stored even when the conducted polls are null;
                    // the error runnable is posted only when runtime details are non-empty.
                    if(conductedPollsResponse == null) {
                        return null;
                    }
                    if (conductedPollsResponse.pollRuntimeDetails != null && conductedPollsResponse.pollRuntimeDetails.size() > 0) {
                        runOnUiThread(getErrorRunnable(ViewPresentationActivity.this));
                    }
                    break;
                }
                case GET_CONDUCTED_POLLS: {
                    ConductedPollsResponse conductedPollsResponse = APIUtility.INSTANCE.getConductedPolls(talkId, getViewerResponseCallback(ViewPresentationActivity.this));
                    // A null or empty poll list returns early, so the stored conducted-poll
                    // response is left unchanged.
                    if(conductedPollsResponse == null) {
                        return null;
                    }
                    if (conductedPollsResponse.pollRuntimeDetails == null || conductedPollsResponse.pollRuntimeDetails.size() <= 0) {
                        return null;
                    }
                    // The bounce animation below depends on this call returning true.
                    final boolean conductedPollsSet = ViewMoteUtil.INSTANCE.setConductedPollResponse(conductedPollsResponse);
                    TaskScheduler.schedule(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(getErrorRunnable(ViewPresentationActivity.this));
                            if (!isPollListOpened(ViewPresentationActivity.this) && conductedPollsSet) {
                                // A new BounceTask starts only when none exists or the last one
                                // was cancelled, so two never bounce the view at once.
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
                    APIUtility.INSTANCE.getUserPollResults(talkId, getViewerResponseCallback(ViewPresentationActivity.this));
                    break;
                }
                default:
                    break;
            }
            return null;
        }
    }

    /**
     * Tracks slideshow page loads, hides the WebView while loading and maps failures to the
     * no-connection view.
     */
    private class CustomWebViewClient extends WebViewClient {

        public String accessDeniedUrl ;
        public boolean isPageFinished;

        private CustomWebViewClient() {
            isPageFinished = false;
            accessDeniedUrl = "docs.example/docReqAccess.do?Id=null";
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false keeps every URL inside this WebView instead of passing it to another
            // app.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Reset here so a new page load runs the slideshow setup in onPageFinished again.
            isPageFinished = false;
            VmLog.w(logTag3, "onPageStarted url :" + url);
            getNoConnectionView(ViewPresentationActivity.this).setVisibility(View.INVISIBLE);
            // The overlay is hidden in landscape and shown in portrait while the page loads.
            getSlideOverlayView(ViewPresentationActivity.this).setVisibility(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);
            // The WebView stays invisible and the loading indicator shows until a load finishes.
            view.setVisibility(View.INVISIBLE);
            setLoadingVisibility(ViewPresentationActivity.this, View.VISIBLE);
            // When offline at load start, a network listener is added so loading can respond once
            // the connection returns.
            if (!ViewMoteUtil.INSTANCE.isNetworkConnected()) {
                addNetworkListenerDefault(getNetworkListener(ViewPresentationActivity.this));
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            VmLog.w(logTag3, "onPageFinished url :" + url);
            // The access-request page counts as a failed load and is sent to onReceivedError with
            // code 404, skipping the slideshow setup.
            if(url.contains(accessDeniedUrl)) {
                onReceivedError(view, 404, "Failed", url);
                return;
            }
            // The poll network listener is registered only when the page finished while the
            // network was connected.
            if (ViewMoteUtil.INSTANCE.isNetworkConnected()) {
                VmLog.i(logTag3, "pageNotLoadedListener removed :: onPageFinished");
                registerNetworkListener(ViewPresentationActivity.this, getPollNetworkListener(ViewPresentationActivity.this));
            }
            // isPageFinished makes this setup run once per page load: orientation and slide ids
            // are requested, the viewer jumps to slideId and animState, and the server is told the
            // presentation loaded. Later finishes of the same page only update the snapshot.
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
            // The no-connection view is shown only when the network is up; offline failures are
            // left to the network listener.
            if (ViewMoteUtil.INSTANCE.isNetworkConnected()) {
                showNoConnection(ViewPresentationActivity.this);
            }
        }
    }
}
