package com.zoho.showtime.viewer.activity.presentation;

import com.zoho.showtime.viewer.R;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;
import com.zoho.showtime.viewer.activity.common.BaseActivity;
import com.zoho.showtime.viewer.activity.common.CommandRunnable;
import com.zoho.showtime.viewer.activity.common.NetworkListener;
import com.zoho.showtime.viewer.model.AudiencePresenterInfo;
import com.zoho.showtime.viewer.model.Presenter;
import com.zoho.showtime.viewer.model.PresenterSetting;
import com.zoho.showtime.viewer.model.RunningTalk;
import com.zoho.showtime.viewer.model.Session;
import com.zoho.showtime.viewer.model.Talk;
import com.zoho.showtime.viewer.model.TalkDetails;
import com.zoho.showtime.viewer.model.ViewerResponse;
import com.zoho.showtime.viewer.model.broadcast.SessionSettings;
import com.zoho.showtime.viewer.model.question.AudienceQuestion;
import com.zoho.showtime.viewer.model.question.AudienceQuestionsResponse;
import com.zoho.showtime.viewer.model.question.QuestionVotesResponse;
import com.zoho.showtime.viewer.model.slideinfo.SlideDetails;
import com.zoho.showtime.viewer.model.slideinfo.ThumbnailSlide;
import com.zoho.showtime.viewer.pex.PEXUtility;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.api.OAuthLoginUtil;
import com.zoho.showtime.viewer.util.common.ViewMoteApplication;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmLog;
import com.zoho.showtime.viewer.util.common.VmToast;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsUtility;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsViewerEvent;
import com.zoho.showtime.viewer.view.custom.PresenterRecyclerView;
import com.zoho.showtime.viewer.view.custom.ThumbnailListView;
import com.zoho.showtime.viewer.view.dialog.QuestionDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ActivityStarter;
import unnamed.ApiCallback;
import unnamed.MicRequestHandler;
import unnamed.QuestionsAndLikesStore;
import unnamed.ThumbnailAdapter;

public class ViewPresentationActivity extends BaseActivity implements PresentationInterface {

    public static final String TAG;

    public static boolean isPresentationActive;
    public TextView fullScreenHeaderText;
    public TextView fullScreenLikesText;
    public TextView elapsedTimeText;
    public ImageButton actionLikeSlideButton;
    public ImageButton actionWebLikeSlideButton;
    public Runnable pendingUpdateRunnable;
    public String talkId;
    public ViewGroup rightPanelContainer;
    public String presenterName;
    public WebInterface webInterface;
    public MenuItem micRequestMenuItem;
    public String talkName;
    public ThumbnailListView thumbnailList;
    public View micRequestActionView;
    public ThumbnailAdapter pollOverlay;
    public WebView webView;
    public ViewFlipper presentationDetailsFlipper;
    public ProgressBar progressBar;
    public ActionBar actionBar;
    public TextView loadingText;
    public TextView pageLabelText;
    public TextView audienceKeyValueText;
    public TextView handRaiseText;
    public Menu optionsMenu;
    public PresenterRecyclerView presenterList;
    public View controlsView;
    public SessionSettings sessionSettings;
    public QuestionDialog questionDialog;
    public LoadPaginationData paginationLoader;
    public TextView slideInfoText;
    public TextView headerText;
    public View loginView;
    public View actionWebSyncButton;
    public View peopleLikesCompoundLayout;
    public Set<AsyncTask<?, ?, ?>> runningTasks;
    public ThumbnailSlide currentThumbnail;
    public String slideId;
    public int animState;
    public View fullScreenHeart1;
    public String queuedSlideId;
    public int queuedAnimState;
    public View errorView;
    public long lastLoadTime;
    public View emptyView;
    public long lastActivityTime;
    public List<Runnable> pendingRunnables;
    public boolean audioMuted;
    public boolean isSlideLoading;
    public boolean isControlsVisible;
    public boolean hasJoined;
    public boolean isBroadcasting;
    public boolean isActive;
    public boolean isDuplicate;
    public boolean isAudioOn;
    public boolean isHandRaised;
    public SlideDetails slideDetails;
    public DelayedRunnable delayedRunnable;
    public List<ThumbnailSlide> thumbnailSlides;
    public Boolean hasFocusCache;
    public CommandRunnable onSlideChangeCommand;
    public CommandRunnable likeCommand;
    public CommandRunnable fullScreenCommand;
    public Runnable hideViewsRunnable;
    public int retryCount;
    public NetworkListener networkListener;
    public boolean isMicRequested;
    public boolean isCollaborationMissing;
    public int pageLoadRetries;
    public NetworkListener pageNotLoadedListener;
    public final ApiCallback<ViewerResponse> viewerResponseCallback;

    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView() {
        // Stored WebView data and the cache are wiped so each presentation starts without earlier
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
        // The client depends on isActive, so isActive must be set before this runs.
        webView.setWebViewClient(isActive ? new PaginationWebViewClient() : new CustomWebViewClient());
        // Page scripts reach webInterface under the name "Android". Renaming it cuts the bridge.
        webView.addJavascriptInterface(webInterface, "Android");
        webView.loadUrl("about:blank");
        String userAgent = webView.getSettings().getUserAgentString();
        VmLog.v(TAG, "userAgent :: " + userAgent);
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().setAcceptCookie(true);
        // Runs last, after cookies are accepted and the blank page is requested.
        onWebViewInitialized();

    }

    public final void clearRightPanel() {
        // The panel is hidden before its children are removed.
        rightPanelContainer.setVisibility(View.INVISIBLE);
        rightPanelContainer.removeAllViews();
    }

    public final void leaveTalk() {
        // Nothing is done while the activity is already finishing, so the talk is not exited
        // twice.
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

    /**
     * The static flag is consumed on first use, so repeated calls resume only once until it is set
     * again.
     */
    public final synchronized void resumeIfNeeded() {
        if (!isPresentationActive) {
            return;
        }
        isPresentationActive = false;
        if (ViewMoteUtil.INSTANCE.isNetworkConnected()) {
            postSlideCheck(0);
        }
        // The presentation view is rebuilt only when no slide is loading and the WebView is not
        // already visible. isAudioOn is cleared first.
        if (isPresentationTalk() && !isSlideLoading && webView.getVisibility() != View.VISIBLE) {
            isAudioOn = false;
            setupPresentationView();
        }
    }

    /**
     * This method adds all the lost runnables during 1st load of the web url to the ui thread.
     */
    public void flushPendingRunnables() {
        VmLog.v(TAG, "Adding lost runnables to UI thread ::" + pendingRunnables.size());
        // Each runnable is posted once, then the list is emptied so it is not posted again.
        for (Runnable runnable : pendingRunnables) {
            getHandler().post(runnable);
        }
        pendingRunnables.clear();
        audioMuted = false;
    }

    public final void loadPaginationIfNeeded() {
        // Pagination loads only when cached focus is false, minimal-data mode is on, and the
        // activity is active.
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
        // Points the shared delayed runnable at the last adapter item, 50 ms from now.
        delayedRunnable.setIndex(pollOverlay.getCount() - 1);
        thumbnailList.postDelayed(delayedRunnable, 50L);
    }

    public final void showMicRequestFailure() {
        // Cancels the outstanding request before telling the user.
        MicRequestHandler.getInstance().cancelRequest();
        VmToast.defaultToast(this, R.string.mic_request_cant_complete, Toast.LENGTH_SHORT).show();
    }

    public void setupThumbnailAdapter() {
        pollOverlay = new ThumbnailAdapter(this, talkId, this, new ArrayList<>());
        pollOverlay.presenterName = presenterName;
        thumbnailList.setAdapter(pollOverlay);
    }

    @Override
    public void onNetworkUnavailable() {
        // The retry count restarts. Listeners are notified only when no slide is loading.
        retryCount = 0;
        if (!isSlideLoading) {
            networkListener.notifyNetworkLost();
        }
    }

    @Override
    public void onConnectionLost() {
        // The message appears only while the device still has network.
        if (ViewMoteUtil.INSTANCE.isNetworkConnected()) {
            showElapsedMessage(R.string.pex_disconnected_temporaily);
            elapsedTimeText.setText(R.string.pex_disconnected_temporaily);
        }
    }

    @Override
    public void onPexDisconnected() {
        actionLikeSlideButton.setEnabled(false);
        actionWebLikeSlideButton.setEnabled(false);
        retryPexConnect();
    }

    @Override
    public void onPexReconnected() {
        super.onPexReconnected();
        retryCount = 0;
        controlsView.setVisibility(View.GONE);
        // After reconnecting, the inherited command hooks are pointed at this screen's commands.
        // Presentation command failures report the mic request as failed.
        talkStartCommand = onSlideChangeCommand;
        talkEndCommand = likeCommand;
        questionCommand = fullScreenCommand;
        presentationCommand = new CommandRunnable() {
            @Override
            public void run() {
                showMicRequestFailure();
            }
        };
        showElapsedMessage(R.string.pex_connection_established);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            elapsedTimeText.setVisibility(View.VISIBLE);
        }
        elapsedTimeText.setText(R.string.pex_connection_established);
        // The header and related views hide again 2.5 s after the reconnect message.
        headerText.postDelayed(hideViewsRunnable, 2500L);
        actionLikeSlideButton.setEnabled(true);
        actionWebLikeSlideButton.setEnabled(true);
        VmLog.i(TAG, "onPexReconnection :: myProgress = " + pageLoadRetries);
        if (ViewMoteApplication.activityVisible
                && !(isPresentationTalk() && (!isAudioOn || pageLoadRetries != 100))) {
            postSlideCheck(0);
        }
    }

    @Override
    public void onCloseTalkRequested() {
        // While a presentation slide is still loading, no minimize event is sent and the
        // collaboration flag is left unchanged.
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
            webView.loadUrl(url);
        }
    }

    public final void openCustomTab(String url) {
        Intent intent = new Intent("android.intent.action.VIEW");
        Bundle extras = new Bundle();
        // Including the session extra, even with a null binder, asks a Custom Tabs capable browser
        // to open the URL as a custom tab.
        extras.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(extras);
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        intent.setData(Uri.parse(url));
        ActivityStarter.startActivity(ViewPresentationActivity.this, intent, null);
    }

    public final void postSlideCheck(int millis) {
        // Even with 0 ms, the check runs only after the current message on the handler finishes.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new UserEngagementTask(UserEngagement.USER_SYNCHRONIZED).execute();
            }
        }, millis);
    }

    public final synchronized void showSlideAt(final int index) {
        final ThumbnailSlide thumbnailSlide = pollOverlay.slides.get(index);
        final String slideId = thumbnailSlide.getSlideId();
        final int animState = thumbnailSlide.getAnimState();
        thumbnailSlide.setListPosition(index);
        pollOverlay.selectedSlide = thumbnailSlide;
        pollOverlay.selectSlide(null, thumbnailSlide);
        setCurrentSlideState(thumbnailSlide);
        refreshStatusBar();
        int listPos = pollOverlay.getPosition(thumbnailSlide);
        pageLabelText.setText("Slide " + listPos);
        fullScreenHeaderText.setText("Slide " + listPos);
        updateSlideCounter(listPos);
        resetActionViews();
        actionWebLikeSlideButton.setEnabled(false);
        fullScreenLikesText.setVisibility(View.VISIBLE);
        fullScreenLikesText.setText(R.string.loading_slide);
        // In portrait the first selection scrolls through the delayed runnable and sets
        // isMicRequested. Later selections scroll directly.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isMicRequested) {
                thumbnailList.scrollToSlide(index);
            } else {
                delayedRunnable.setIndex(index);
                thumbnailList.postDelayed(delayedRunnable, 50L);
                isMicRequested = true;
            }
            View selectedView = null;
            // Only attached child views are searched. A selected slide that is scrolled off screen
            // gets no highlight here.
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
        // Only the latest selection survives. The earlier pending jump is cancelled, so quick taps
        // jump once, 400 ms after the last tap.
        if (pendingUpdateRunnable != null) {
            thumbnailList.removeCallbacks(pendingUpdateRunnable);
        }
        pendingUpdateRunnable = new Runnable() {
            @Override
            public void run() {
                // slideId and animState here are the captured locals of this call, not the fields
                // of the same name.
                if (!isLastSlide()) {
                    jumpToSlideAnimated(slideId, animState);
                }
                pollOverlay.onSlideShown(index, thumbnailSlide);
            }
        };
        thumbnailList.postDelayed(pendingUpdateRunnable, 400L);
    }

    public final void showElapsedMessage(int resourceId) {
        headerText.setVisibility(View.VISIBLE);
        headerText.setText(resourceId);
        if (optionsMenu != null) {
            optionsMenu.setGroupVisible(R.id.presentation_menu_group, false);
        }
        hideMicRequestMenu();
    }

    public final void notifyPageReadyOnUiThread() {
        // Can be called from any thread. The ready flag is always set on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewPresentationActivity.setPageReady(ViewPresentationActivity.this, true);
            }
        });
    }

    public final void setProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
        loadingText.setVisibility(visibility);
    }

    public final void trackUserJoined() {
        // hasJoined is not set here, so repeats are blocked only once something else sets it.
        if (hasJoined) {
            return;
        }
        new UserEngagementTask(UserEngagement.USER_JOINED).execute(slideId);
    }

    public final void updateSlideCounter(int listPos) {
        // The "presenting now" header shows only when the selected slide is the presenting one and
        // is also the last in the adapter. In every other case both views are shown.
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
        peopleLikesCompoundLayout.setVisibility(View.INVISIBLE);
        slideInfoText.setVisibility(View.GONE);
        fullScreenLikesText.setVisibility(View.INVISIBLE);
        fullScreenHeart1.setVisibility(View.GONE);
        loginView.setVisibility(View.GONE);
        actionWebSyncButton.setVisibility(View.GONE);
        actionWebLikeSlideButton.setImageResource(R.drawable.unlike_slide_ic);
    }

    public final void cancelTasks() {
        if (webView != null) {
            webView.stopLoading();
            webView.clearView();
        }
        // Null entries are skipped. Tasks are cancelled with interruption, and the set is emptied
        // afterwards.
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
        return runningTalk != null && runningTalk.resourceType == 1;
    }

    public final void resetSession() {
        // IDs are cleared before talk data is reset and PEX quits. The app restarts only after
        // this screen is exited.
        ViewMoteUtil.INSTANCE.clearPreviousEventAndTalkId();
        clearTalkAndQuitPex();
        openAppFresh();
    }

    public final void loadAudienceQuestions() {
        // Fetching repeats until votes load with a 200 and a non-null list. Questions that succeed
        // while votes fail are fetched again next time. The dialog is updated from the store
        // either way.
        if (!ViewMoteUtil.INSTANCE.freshQuestionsLoaded) {
            AudienceQuestionsResponse audienceQuestionsResponse = APIUtility.INSTANCE.getAudienceQuestions(talkId, viewerResponseCallback);
            if (audienceQuestionsResponse != null && audienceQuestionsResponse.getResponseCode() == 200) {
                QuestionsAndLikesStore.getInstance().setAudienceQuestions(audienceQuestionsResponse.audienceQuestions);
                QuestionsAndLikesStore.getInstance().setPresenterAnswers(audienceQuestionsResponse.presenterAnswers);
            }
            QuestionVotesResponse votesResponse = APIUtility.INSTANCE.getQuestionVotes(talkId, viewerResponseCallback);
            if (votesResponse != null && votesResponse.getResponseCode() == 200) {
                if (votesResponse.votes != null) {
                    QuestionsAndLikesStore.getInstance().setQuestionVotes(votesResponse.votes);
                    ViewMoteUtil.INSTANCE.freshQuestionsLoaded = true;
                }
            }
        }
        AudienceQuestion nextUnansweredQuestion = QuestionsAndLikesStore.getInstance().getNextUnansweredQuestion();
        questionDialog.onQuestionUpdate(nextUnansweredQuestion, true);
    }

    public final void bindTalkInfo() {
        // Presenter info
        Bitmap presenterBitmap = ViewMoteUtil.INSTANCE.decodeBase64(ViewMoteUtil.INSTANCE.getPresenterProfilePic());
        // A null or zero-byte decode falls back to the bundled default picture.
        if (presenterBitmap == null || presenterBitmap.getByteCount() == 0) {
            presenterBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_profile_dt);
        }
        ViewMoteUtil.getRoundedCornerBitmap(presenterBitmap);

        String externalLink = "";
        Session session = TalkDetails.INSTANCE.session;
        if (session != null) {
            externalLink = session.joinUrl;
        }

        if (externalLink != null && externalLink.length() > 0) {
            audienceKeyValueText.setText(externalLink);
        } else if (sessionSettings != null) {
            String shortUrl = ViewMoteUtil.INSTANCE.getShortenedUrl();
            shortUrl = shortUrl.replaceFirst("https://", "");
            shortUrl = shortUrl.replaceFirst("http://", "");
            String shortenKey = sessionSettings.shortenKey;
            // A missing key appends nothing.
            if (shortenKey == null || shortenKey.length() == 0) {
                shortenKey = "";
            }
            audienceKeyValueText.setText(shortUrl + shortenKey);
        }
        ViewMoteUtil.setAutoSizeTextTypeWithDefaults(audienceKeyValueText, TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        handRaiseText.setText(talkName);
        AudiencePresenterInfo audiencePresenterInfo = TalkDetails.INSTANCE.audiencePresenterInfo;
        if (audiencePresenterInfo != null) {
            List<Presenter> presenters = audiencePresenterInfo.presenters;
            List<PresenterSetting> presenterSettings = audiencePresenterInfo.presenterSettings;
            presenterList.setDisplayOptions(true, false);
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

    /**
     * Queued thumbnails go into the adapter before the list is cleared, so none are added twice.
     * Pending runnables are flushed only after the slides exist. The join is reported at most
     * once, when a loading slide finishes.
     */
    public final void processThumbsAddedOnLoad() {
        VmLog.e(TAG, "Adding lost :: processThumbsAddedOnLoad :: " + thumbnailSlides);
        for (ThumbnailSlide slide : thumbnailSlides) {
            addThumbnailSlide(slide);
        }
        thumbnailSlides.clear();
        updateSlideInfo(currentThumbnail);
        flushPendingRunnables();
        refreshLikeState();
        pollOverlay.notifySlidesChanged();
        if (isSlideLoading) {
            if (slideDetails != null && slideDetails.getSlideId() != null) {
                webInterface.processSlideDetails(slideDetails);
            }
            loadingText.setText(String.valueOf(100));
            // Only this method and the connected branch below ever store 100. onPexReconnected
            // treats 100 as "page fully loaded", so moving this step changes when a presentation
            // talk resyncs.
            pageLoadRetries = 100;
            trackUserJoined();
            isSlideLoading = false;
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setDetailsVisible(true);
            }
        }
        // While the network is up, loading counts as finished and the page-not-loaded listener is
        // detached, whether or not a slide was loading.
        if (ViewMoteUtil.INSTANCE.isNetworkConnected()) {
            pageLoadRetries = 100;
            VmLog.i(TAG, "pageNotLoadedListener removed :: onLoadedFirst");
            removeNetworkListener(pageNotLoadedListener);
        }
    }

    public void handleLikeClick(String wsSlideId) {
        VmLog.i(TAG, "Like clicked");
        String pexLikeId;
        int likeSlideState = QuestionsAndLikesStore.getInstance()
                .getLikeState(wsSlideId, ViewMoteUtil.INSTANCE.getAudienceTalkMappingId()).ordinal();
        // This switches on the enum ordinal, so reordering that enum changes which branch runs. 0
        // sends a fresh like with no like id. 1 and 2 reuse the stored like id to unlike or
        // re-like. Any other ordinal does nothing.
        switch (likeSlideState) {
            case 1:
                setSlideLiked(false, wsSlideId);
                pexLikeId = QuestionsAndLikesStore.getInstance().getLikeId(wsSlideId, ViewMoteUtil.INSTANCE.getAudienceTalkMappingId());
                PEXUtility.getInstance().updatePEXLikeRequestForSlide(ViewMoteUtil.INSTANCE.getAuthToken(), pexLikeId, "false", talkId);
                JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.UNLIKED_SLIDE);
                break;
            case 2:
                setSlideLiked(true, wsSlideId);
                pexLikeId = QuestionsAndLikesStore.getInstance().getLikeId(wsSlideId, ViewMoteUtil.INSTANCE.getAudienceTalkMappingId());
                PEXUtility.getInstance().updatePEXLikeRequestForSlide(ViewMoteUtil.INSTANCE.getAuthToken(), pexLikeId, "true", talkId);
                JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.LIKED_SLIDE);
                break;
            case 0:
                setSlideLiked(true, wsSlideId);
                PEXUtility.getInstance().sendPEXLikeRequest(ViewMoteUtil.INSTANCE.getAuthToken(), talkId, wsSlideId, "true");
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
        String presentationCookie = "audienceUserId=" + ViewMoteUtil.INSTANCE.getSessionPreferredUserId() + "; " +
                "audienceSessionId=" + ViewMoteUtil.INSTANCE.getPexSessionId();
        requestHeaders.put("Cookie", presentationCookie);
        // Three paths: no login sends at once, auth-token login adds an Authorization header, and
        // otherwise sending waits until a token has been fetched.
        if (!OAuthLoginUtil.INSTANCE.getLoginRequired()) {
            sendPresenterMessage(url, requestHeaders);
        } else {
            if (OAuthLoginUtil.INSTANCE.getAuthTokenLoginSetup()) {
                requestHeaders.put("Authorization", "Zoho-authtoken " + ViewMoteUtil.INSTANCE.getAuthToken());
                sendPresenterMessage(url, requestHeaders);
            } else {
                OAuthLoginUtil.INSTANCE.onTokenFetchRunnable(this, new CommandRunnable() {
                    @Override
                    public void run() {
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
        ThumbnailSlide current = this.currentThumbnail;
        if (current != null) {
            return current.getSlideId();
        }
        // An empty string, not null, when no thumbnail is current.
        return "";
    }

    public enum UserEngagement {
        USER_JOINED, USER_MINIMIZED, USER_RESUMED, USER_PROPER_QUIT, USER_DISTRACTED, USER_SYNCHRONIZED
    }

    final class CustomWebChromeClient extends WebChromeClient {

        public CustomWebChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // Progress only moves forward: a report at or below the stored value, or above 100, is
            // dropped. For example, after 40 a later 30 is ignored, and a 100 is stored as 98 just
            // below.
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
}
