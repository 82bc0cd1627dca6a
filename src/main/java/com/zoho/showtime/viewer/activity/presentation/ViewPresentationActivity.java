package com.zoho.showtime.viewer.activity.presentation;
import android.app.ActionBar;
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

/**
 * Activity holding the presentation's view and session state as public fields. Every field starts
 * as null, zero or false until assigned, except viewerResponseCallback, which is final and must be
 * set once during construction.
 */
public class ViewPresentationActivity extends BaseActivity implements PresentationInterface {

    // Presentation zoom controller
    enum PresentationZoom {
        /**
         * DEFAULT is a real state distinct from an unset zoomState. The field holds null until it
         * is first assigned.
         */
        ZOOMED_IN, ZOOMED_OUT, DEFAULT
    }

    /**
     * Scrolls the thumbnail list to the stored index when run.
     */
    private class DelayedRunnable implements Runnable {

        /**
         * Stays 0 until setIndex is called. Nothing here checks it against the number of
         * thumbnails.
         */
        public int index;

        public void setIndex(final int index) {
            this.index = index;
        }

        /**
         * The index is read when the runnable runs, not when it is posted. A setIndex call made
         * after posting but before running changes which thumbnail is scrolled to.
         */
        @Override
        public void run() {
            // The flag is raised before the scroll call, so it is already true while
            // scrollToThumbnail runs for this index.
            ViewPresentationActivity.getThumbnailAdapter(ViewPresentationActivity.this).scrollRequested = true;
            ViewPresentationActivity.getThumbnailListView(ViewPresentationActivity.this).scrollToThumbnail(index);
        }
    }

    public static final String TAG = "ViewPresentationActivity";

    /**
     * Static, so one value is shared by every instance of this activity in the process rather than
     * kept per screen.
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
    public String presentationId;
    public ViewGroup heartLayout;
    public String slideId;
    public WebInterface webInterface;
    public MenuItem micRequestMenuItem;
    public String authorName;
    public PresentationFrameLayout presentationFrameLayout;
    public ImageView menuIconView;
    public String currentSlideId;
    public ThumbnailListView thumbnailList;
    public View chatLayout;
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
    public ImageView actionPollsButton;
    // ----- Loading text
    public TextView loadingText;
    public ImageView takeNotesButton;
    public TextView presentationAuthorText;
    public TextView pollCountText;
    public TextView handRaiseText;
    public TextView pollUnansweredCountText;
    public TextView headerText;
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
    public SessionSettings sessionSettings;
    public View audienceKeyLayout;
    public View presentationInfoLayout;
    public Runnable hideViewsRunnable;
    // ----- Overlay for opaque background screen
    public View overlayView;
    public QuestionDialog questionDialog;
    public View errorView;
    public LoadPaginationData paginationLoader;
    public View micRequestActionView;
    public View blackSeparator1;
    public MicAccessNormalView micAccessNormalView;
    public TextView pageTextView;
    public MicAccessModalView micAccessModalView;
    public TextView networkRestrictedText;
    public TextView slideTitleText;
    public View closeOnTouchView;
    public View backView;
    public View actionBarCustomView;
    /**
     * Held as a Set, so the same task added twice is stored once.
     */
    public Set<AsyncTask<?, ?, ?>> runningTasks;
    public View actionPollsLayout;
    public ThumbnailSlide currentThumbnail;
    public View bottomBarView;
    // ----- Broadcast id and slide id for getting and sending likes
    public String broadcastId;
    public View presentationZoomLayout;
    public int animIndex;
    public View webViewTouchOverlay;
    public String audienceKey;
    public View chatView;
    public int animState;
    public View controlsView;
    public long lastLoadTime;
    public View bottomBarDetails;
    public long lastActivityTime;
    public List<Runnable> pendingRunnables;
    public boolean isActivityPaused;
    public boolean isActive;
    public boolean isMicRequested;
    public boolean isDialogShown;
    public boolean audioMuted;
    public boolean isAudioOn;
    public boolean isHandRaised;
    public boolean isCollaborationMissing;
    public boolean isLikeSynced;
    /**
     * Null until assigned; callers must check before iterating or indexing.
     */
    public List<SlideKey> slideKeys;
    public SlideDetails slideDetails;
    public boolean isFirstLoad;
    public DelayedRunnable delayedRunnable;
    /**
     * A Set, so results that are equal under PollResult's equals are kept only once.
     */
    public Set<PollResult> pollResults;
    public List<ThumbnailSlide> thumbnailSlides;
    public Runnable hideButtonRunnable;
    /**
     * Boxed rather than primitive, so besides true and false it can hold null. Unboxing it while
     * null throws a NullPointerException.
     */
    public Boolean pendingAudioState;
    public CommandRunnable onChatCommand;
    public boolean isBroadcasting;
    public CommandRunnable onSessionEndCommand;
    public CommandRunnable onSlideChangeCommand;
    public Runnable connectRunnable;
    public int retryCount;
    public Runnable pendingUpdateRunnable;
    public NetworkListener networkListener;
    public ThumbnailListView.ThumbnailItemClickListener thumbnailItemClickListener;
    public View.OnTouchListener touchListener;
    public View.OnClickListener clickListener;
    public ThumbnailListView.ThumbnailScrollListener thumbnailScrollListener;
    public View.OnLongClickListener longClickListener;
    /**
     * Compare against null before switching on it, since a switch on a null enum throws.
     */
    public PresentationZoom zoomState;
    public Runnable connectionRetryRunnable;
    public Runnable errorRunnable;
    public boolean isControlsVisible;
    public boolean isControlsHidden;
    public Runnable analyticsRunnable;
    public Runnable dismissRunnable;
    public Runnable promoteToPresenterRunnable;
    public View.OnClickListener micPendingClickListener;
    public View.OnClickListener micRequestClickListener;
    public DialogInterface.OnClickListener noBtnClick;
    public boolean isLoadingSlide;
    public DialogInterface.OnClickListener cancelDialogListener;
    public Animation.AnimationListener animationListener;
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
     * Final, so it cannot be replaced after construction, but the object it refers to may still
     * change state.
     */
    public final ResponseCallback<ViewerResponse> viewerResponseCallback;

}
