package com.zoho.showtime.viewer.activity.presentation;

import com.zoho.showtime.viewer.R;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.zoho.showtime.viewer.activity.common.BaseActivity;
import com.zoho.showtime.viewer.model.Orientation;
import com.zoho.showtime.viewer.model.slideinfo.SlideDetails;
import com.zoho.showtime.viewer.model.slideinfo.SlideKey;
import com.zoho.showtime.viewer.model.slideinfo.SlideList;
import com.zoho.showtime.viewer.model.slideinfo.ThumbnailSlide;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmLog;
import com.zoho.showtime.viewer.util.common.VmToast;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsUtility;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsViewerEvent;
import com.zoho.showtime.viewer.view.custom.ThumbnailListView;
import java.util.List;
import java.util.Set;
import unnamed.LocalTalkStore;
import unnamed.LogMessageBuilder;

public class ViewPresentationActivity extends BaseActivity implements PresentationInterface {

    public static final String logTag3 = ViewPresentationActivity.class.getSimpleName();
    public String talkId;
    public String presentationId;
    public Set<AsyncTask<?, ?, ?>> runningTasks;
    public ThumbnailSlide currentThumbnail;
    public String slideId;
    public int animState;
    public String currentPresenterId;
    public int animIndex;
    public long lastLoadTime;
    public long lastActivityTime;
    public boolean isPaused2;
    public boolean isAudioOn;
    public boolean isHandRaised;
    public List<SlideKey> slideKeys;
    public SlideDetails slideDetails;

    public enum UserEngagement {
        USER_JOINED, USER_MINIMIZED, USER_RESUMED, USER_PROPER_QUIT, USER_DISTRACTED, USER_SYNCHRONIZED
    }

    enum PresentationZoom {
        ZOOMED_IN, ZOOMED_OUT, DEFAULT
    }

    private class WebInterface {

        public WebInterface(Context c) {
        }

        @JavascriptInterface
        public void getOrientation(String orientation) {
            VmLog.i(logTag3, "loadJsUrl :: getOrientation");

            Orientation orientationObj = APIUtility.parseResponseWithGson(orientation, Orientation.class);
            // A 4:3 screen and any unrecognised type both go on to post the poll runnable. Only a
            // 16:9 screen returns early without it.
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

            // The slide list is parsed only the first time. The page passes a bare JSON array, so
            // it is wrapped as {"slides": [...]} before parsing.
            if (slideKeys.size() == 0) {
                SlideList slideListObject = APIUtility.parseResponseWithGson("{" + " \"slides\" :" + slides + "}", SlideList.class);
                slideKeys = slideListObject.slidesList;
                VmLog.v(logTag3, "slidesList : " + slideKeys);
                int index = ViewMoteUtil.slidesListIndexSearch(slideKeys, slideId);
                // When slideId resolves to index 0, the page is asked for its current slide
                // details, which come back through getCurrentSlideDetails.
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
            LogMessageBuilder.logConcatObject("loadJsUrl :: processCurrentSlideDetails = ", slideDetails, logTag3);
            // Input with no details or no slide id is dropped without any change.
            if (slideDetails == null) {
                return;
            }
            final String myId = slideDetails.getSlideId();
            final int myAnimIndex = slideDetails.getAnimIndex();
            if (myId == null) {
                return;
            }
            // While a slide is visible, details for any slide other than the one in slideId are
            // ignored.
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
            currentPresenterId = myId;
            animIndex = myAnimIndex;
            // JavascriptInterface methods run off the UI thread. The slide is saved here, and
            // every view change below is posted to the WebView.
            LocalTalkStore.getInstance().saveCurrentSlide(myId, slideDetails.getSlideNo(), ViewMoteUtil.INSTANCE.getAudienceTalkMappingId(), presentationId);
            getWebView(ViewPresentationActivity.this).post(new Runnable() {

                @Override
                public void run() {
                    // A portrait lock is released once a slide is shown, so the screen can rotate
                    // again.
                    if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    }

                    changeViewVisibility(ViewPresentationActivity.this, getWebView(ViewPresentationActivity.this), 0);
                    getErrorView(ViewPresentationActivity.this).setVisibility(View.VISIBLE);

                    setLoadingVisibility(ViewPresentationActivity.this, View.INVISIBLE);
                    getLikeButton(ViewPresentationActivity.this).setVisibility(View.VISIBLE);
                    getSlideOverlayView(ViewPresentationActivity.this).setVisibility(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);

                    setCurrentSlide(ViewPresentationActivity.this, new ThumbnailSlide(myId, myAnimIndex, slideDetails.getSlideNo()));
                    // While a slide is visible, the new thumbnail is only queued. Otherwise it is
                    // shown, forwarded and the state refreshed at once.
                    if (isSlideVisible(ViewPresentationActivity.this)) {
                        getThumbnailSlides(ViewPresentationActivity.this).add(getCurrentThumbnail(ViewPresentationActivity.this));
                    } else {
                        showSlideFromThumbnail(getCurrentThumbnail(ViewPresentationActivity.this));
                        forwardThumbnail(ViewPresentationActivity.this, getCurrentThumbnail(ViewPresentationActivity.this));
                        refreshState();
                    }
                    // The hide runnable runs only while the activity is not paused.
                    if (!isPaused && getHideRunnable(ViewPresentationActivity.this) != null) {
                        getHideRunnable(ViewPresentationActivity.this).run();
                    }
                }
            });
            // This runs on the calling thread right after posting, so it may run before the posted
            // view changes.
            triggerQa(ViewPresentationActivity.this);
        }

        public void refreshNavigation() {
            updateSlideSnapshot(ViewPresentationActivity.this);
            if (isSlideVisible(ViewPresentationActivity.this)) {
                scheduleDelayedAction(ViewPresentationActivity.this, 0);
            }
        }
    }

    final class CustomWebChromeClient extends WebChromeClient {
        public CustomWebChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only a progress value above the one read back is applied, so the shown number never
            // moves backwards. A reading of 100 is held at 98, so the count never shows 100 even
            // when the page reports it.
            if (newProgress <= 100 && newProgress > getSlideIndex(ViewPresentationActivity.this)) {
                setProgress(ViewPresentationActivity.this, newProgress);
                if (getSlideIndex(ViewPresentationActivity.this) == 100) {
                    setProgress(ViewPresentationActivity.this, 98);
                }
                getTitleText(ViewPresentationActivity.this).setText(String.valueOf(getSlideIndex(ViewPresentationActivity.this)));
            }
        }
    }

    private class PaginationWebViewClient extends WebViewClient {
        public String accessDeniedUrl = "docs.zoho.com/docReqAccess.do?Id=null";

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each page load starts with progress reset and the network listener turned off.
            setProgress(ViewPresentationActivity.this, 0);
            setNetworkListenerState(ViewPresentationActivity.this, getNetworkListener(ViewPresentationActivity.this), false);
            VmLog.w(logTag3, "onPageStarted url :" + url);
            getNoConnectionView(ViewPresentationActivity.this).setVisibility(View.INVISIBLE);
            getSlideOverlayView(ViewPresentationActivity.this).setVisibility(getResources().getConfiguration().orientation == Configuration
                    .ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);
            setLoadingVisibility(ViewPresentationActivity.this, View.VISIBLE);
            trackViewerEvent(ViewPresentationActivity.this, JAnalyticsViewerEvent.PRE_LOLLIPOP_SLIDE_LOAD_STARTED);
            // A default network listener is added only when the page starts loading while offline.
            if (!ViewMoteUtil.INSTANCE.isNetworkConnected()) {
                addNetworkListenerDefault(getDefaultNetworkListener(ViewPresentationActivity.this));
            }
            super.onPageStarted(view, url, favicon);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            VmLog.w(logTag3, "onPageFinished loadJsUrl url :" + url);

            // The page reports its stages through URL fragments. The order of these checks decides
            // which stage wins if a URL holds more than one.
            if (url.contains("#slideshowready")) {
                setSyncActive(ViewPresentationActivity.this, true);
                // This wakes the background loader, which waits until the sync flag set just above
                // is true.
                notifyWaiter();
                trackViewerEvent(ViewPresentationActivity.this, JAnalyticsViewerEvent.PRE_LOLLIPOP_SLIDE_READY);
            } else if (url.contains("#slideshowloaded")) {
                setSlideShown(ViewPresentationActivity.this, true);
                notifyWaiter();
                setViewDisplay(ViewPresentationActivity.this, getWebView(ViewPresentationActivity.this), 0);
                setLoadingVisibility(ViewPresentationActivity.this, View.INVISIBLE);
                finishSlideLoad(ViewPresentationActivity.this);
                VmLog.e(logTag3, "onPageFinished :: slideShowLoaded :: goingOnSlideId = " + ViewPresentationActivity.this.slideId + ", goingOnAnimState = " + animState);
                // With no stored slide id, the page is asked for its current slide. Otherwise it
                // jumps to the stored slide and animation state.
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

                updateSlideSnapshot(ViewPresentationActivity.this);

                trackViewerEvent(ViewPresentationActivity.this, JAnalyticsViewerEvent.PRE_LOLLIPOP_SLIDE_NAVIGATED);
            } else if (url.contains(accessDeniedUrl)) {
                // The access-request page is handled as a 404 load error.
                onReceivedError(view, 404, "Failed", url);
                trackViewerEvent(ViewPresentationActivity.this, JAnalyticsViewerEvent.PRE_LOLLIPOP_SLIDE_LOAD_FAILED);
            } else {
                setLoadingVisibility(ViewPresentationActivity.this, View.INVISIBLE);
            }
        }

        /**
         * notify must be called while holding the monitor of the same object that is waited on.
         * Otherwise Java throws IllegalMonitorStateException.
         */
        public final void notifyWaiter() {
            if (getPaginationLoader(ViewPresentationActivity.this) != null) {
                synchronized (getPaginationLoader(ViewPresentationActivity.this)) {
                    getPaginationLoader(ViewPresentationActivity.this).notify();
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only URLs containing "showtime" load in the WebView. All others are shown as an info
            // message and not navigated to.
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
                if (!isPollVisible(ViewPresentationActivity.this)) {
                    ViewMoteUtil.showInfoObj = null;
                    ViewMoteUtil.showFullInfoObj = null;
                    ViewMoteUtil.INSTANCE.setMinimalistData(false);
                    VmLog.i(logTag3, "60 secs wait for initSlideShowConfig failed.. " +
                            "So reloading without lazy loading!!");
                    // The extra is set on the intent before recreate() so the new instance loads
                    // without lazy loading.
                    getIntent().putExtra("use_lazy_loading_intent", false);
                    ViewPresentationActivity.this.recreate();
                }
            }
        };

        @Override
        public void onPreExecute() {
            runningTasks.add(this);
        }

        @Override
        public Void doInBackground(Void... voids) {
            // The pending flag stays set for the whole task and is cleared in onPostExecute on
            // every path.
            setPendingSlideFlag(ViewPresentationActivity.this, true);
            ViewMoteUtil.showInfoObj = APIUtility.INSTANCE.initPresentationDataUrl(talkId);
            // The condition is checked again after every wake-up, so an early or stray notify just
            // leads to another wait.
            while (!isSyncComplete(ViewPresentationActivity.this)) {
                waitForSignal();
            }
            if (isSlideVisible(ViewPresentationActivity.this)) {
                // publishProgress hands control to onProgressUpdate on the UI thread, where the
                // WebView may be touched.
                publishProgress();
            }
            // Full data is fetched only once, and only when minimal data was loaded first.
            if (ViewMoteUtil.INSTANCE.isMinimalistData() && ViewMoteUtil.showFullInfoObj == null) {
                ViewMoteUtil.showFullInfoObj = APIUtility.INSTANCE.completePresentationDataUrl(talkId);
                ViewMoteUtil.INSTANCE.savePreviousTalkId(talkId);
            }
            while (!isPollVisible(ViewPresentationActivity.this)) {
                waitForSignal();
            }

            return null;
        }

        public final void waitForSignal() {
            synchronized (this) {
                try {
                    // An interrupt is logged and swallowed. The calling loop then checks its
                    // condition and waits again.
                    wait();
                } catch (InterruptedException e) {
                    VmLog.e(logTag3, e.getMessage());
                }
            }
        }

        @Override
        public void onProgressUpdate(Void... values) {
            if (ViewMoteUtil.showInfoObj != null) {
                // slideId is placed inside single quotes. If slideId is "s1", the call is
                // initSlideShowConfig(<info>, 's1'); a null slideId becomes the text 'null'.
                String urlToLoad = "javascript:initSlideShowConfig(" + ViewMoteUtil.showInfoObj
                        + ", '" + slideId + "');";
                // evaluateJavascript exists only from KitKat, so on older versions this config
                // call is skipped and only the log line runs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    getWebView(ViewPresentationActivity.this).evaluateJavascript(urlToLoad, null);
                }
                VmLog.i(logTag3, "javascript:initSlideShowConfig called");
            }

        }

        @Override
        public void onPostExecute(Void aVoid) {
            // Full data is pushed to the page only when minimal data was shown first and the full
            // fetch returned something.
            if (ViewMoteUtil.INSTANCE.isMinimalistData() && ViewMoteUtil.showFullInfoObj != null) {
                forwardSlideId(ViewPresentationActivity.this, "javascript:setPresentationData(" + ViewMoteUtil.showFullInfoObj + ");");
                VmLog.i(logTag3, "javascript:setPresentationData called");
                ViewMoteUtil.INSTANCE.setMinimalistData(false);
                setPendingSlideFlag(ViewPresentationActivity.this, false);
                // With a raised hand, the view jumps to the adapter's target slide if one exists.
                // Otherwise it returns to the stored slide and animation state.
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
            // A tap is consumed only in landscape, when no slide is visible and checkSlideVisible
            // passes. Every other tap is passed on.
            if (!isSlideVisible(ViewPresentationActivity.this) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && checkSlideVisible(ViewPresentationActivity.this)) {

                // While paused, a tap outside the poll view hides the details. Any other tap shows
                // them.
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
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From Lollipop, the default zoom state shows a hint toast and then behaves like
                // zoomed out. Below Lollipop the tap is still consumed and nothing happens.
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

            // Flings are ignored when zoomed in or when vertical drift exceeds 250 px. A swipe
            // from x=400 to x=250 (150 px) faster than 100 px/s moves forward. The same swipe to
            // the right moves back. The result is always false.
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

    private class DelayedRunnable implements Runnable {

        public int index;

        public void setIndex(int index) {
            this.index = index;
        }

        @Override
        public void run() {
            // The overlay is enabled before scrolling, so it is on when the list reaches the
            // index.
            getAdapter(ViewPresentationActivity.this).enabledOverlay = true;
            getThumbnailList(ViewPresentationActivity.this).scrollToIndex(index);
        }
    }
}
