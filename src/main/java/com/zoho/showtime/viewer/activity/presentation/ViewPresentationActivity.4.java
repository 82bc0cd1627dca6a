package com.zoho.showtime.viewer.activity.presentation;

import com.zoho.showtime.viewer.R;

import android.app.ActionBar;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.zoho.showtime.viewer.model.RunningTalk;
import com.zoho.showtime.viewer.model.Session;
import com.zoho.showtime.viewer.model.TalkDetails;
import com.zoho.showtime.viewer.model.broadcast.BroadcastSettings;
import com.zoho.showtime.viewer.model.broadcast.SessionSettings;
import com.zoho.showtime.viewer.model.question.AudienceQuestion;
import com.zoho.showtime.viewer.model.slideinfo.ThumbnailSlide;
import com.zoho.showtime.viewer.pex.PEXUtility;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.common.ThemeUtils;
import com.zoho.showtime.viewer.util.common.ViewMoteApplication;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmLog;
import com.zoho.showtime.viewer.util.common.VmToast;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsUtility;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsViewerEvent;
import com.zoho.showtime.viewer.util.service.TimerTimestamps;
import com.zoho.showtime.viewer.view.PresentationFrameLayout;
import com.zoho.showtime.viewer.view.custom.PresenterRecyclerView;
import com.zoho.showtime.viewer.view.custom.ThumbnailListView;
import com.zoho.showtime.viewer.view.dialog.QuestionDialog;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;

import unnamed.FetchTalkTask;
import unnamed.LocalTalkStore;
import unnamed.LogMessageBuilder;
import unnamed.MicAccessModalView;
import unnamed.MicAccessNormalView;
import unnamed.MicRequestManager;

public class ViewPresentationActivity extends BaseActivity implements PresentationInterface {

	public static final String logTag;

	public View actionPollsLayout;
	public TextView fullScreenHeaderText;
	public TextView fullScreenLikesText;
	public TextView fullScreenLikesBeforeText;
	public TextView networkStatusLandscapeText;
	public ImageButton actionLikeSlideButton;
	public ImageButton actionWebLikeSlideButton;
	public ImageButton actionButton;
	public ViewGroup presentationContainer;
	public String talkId;
	public String currentSlideId;
	public MenuItem mic_request_item;
	public String presentationId;
	public PresentationFrameLayout presentationFrameLayout;
	public ImageView micRequestButton;
	public String presenterName;
	public ThumbnailListView thumbnailList;
	public View mic_request;
	public String authorName;
	public ViewFlipper detailsThumbnailFlipper;
	public ViewFlipper bottomFlipper;
	public WebView webView;
	public ViewFlipper presentationDetailsFlipper;
	public ProgressBar progressBar;
	public Animation fadeAnimation;
	public ActionBar actionBar;
	public Animation fadeInAnimation;
	public TextView loadingText;
	public TextView pageLabelText;
	public TextView presentationAuthorText;
	public ImageView actionPollsButton;
	public TextView pollCountText;
	public TextView pageTextView;
	public TextView audienceKeyValueText;
	public TextView networkRestrictedText;
	public TextView handRaiseText;
	public TextView pollUnansweredCountText;
	public Menu optionsMenu;
	public View controlsView;
	public PresenterRecyclerView presenterList;
	public View noConnectionView;
	public Animation audienceKeyScaleInAnimation;
	public View chatView;
	public Animation audienceKeyScaleOutAnimation;
	public View refreshNetworkLayout;
	public Button retryOpentokButton;
	public View pollView;
	public SessionSettings currentSessionSettings;
	public View closeOnTouchView;
	public View fullScreenDetailsLayout;
	public View presentationInfoLayout;
	public QuestionDialog questionDialog;
	public View backView;
	public LoadPaginationData paginationLoader;
	public View audienceKeyLayout;
	public View bottomBar;
	public MicAccessNormalView micAccessNormalView;
	public TextView headerText;
	public MicAccessModalView micAccessModalView;
	public TextView elapsedTimeText;
	public TextView peopleLikesBeforeText;
	public View peopleLikesCompoundLayout;
	public View likesCompound;
	public View heart4;
	public Set<AsyncTask<?, ?, ?>> runningTasks;
	public ThumbnailSlide currentThumbnailSlide;
	public String slideId;
	public int animState;
	public View heartIcon;
	public View separator4;
	public View actionWebSyncButton;
	public long lastActivityTime;
	public View heart1;
	public long lastLoadTime;
	public List<Runnable> pendingRunnables;
	public boolean isPresentationLoaded;
	public boolean isPaused2;
	public boolean isTalkCompleted;
	public boolean isControlsVisible;
	public boolean isActive;
	public boolean isInitialized;
	public boolean isAudioOn;
	public Runnable analyticsRunnable;
	public CommandRunnable onSlideChangeCommand;
	public CommandRunnable likeCommand;
	public CommandRunnable fullScreenCommand;
	public int retryCount;
	public Runnable connectionRetryRunnable;
	public NetworkListener networkListener;
	public ThumbnailListView.ThumbnailItemClickListener thumbnailItemClickListener;
	public View.OnTouchListener touchListener;
	public View.OnClickListener clickListener;
	public ThumbnailListView.ThumbnailScrollListener thumbnailScrollListener;
	public View.OnLongClickListener longClickListener;
	public boolean isActivityPaused;
	public View.OnClickListener micRequestOnClick;
	public boolean isCollaborationMissing;
	public DialogInterface.OnClickListener cancelDialogListener;
	public Animation.AnimationListener animationListener;
	public boolean isMicRequested;
	public Runnable errorRunnable;
	public CommandRunnable onChatCommand;
	public CommandRunnable onNotificationCommand;
	public CommandRunnable onHandRaiseCommand;
	public CommandRunnable onSessionEndCommand;

	public enum PollManagement {
		RETRIEVE_ALL_POLLS_DATA,
		GET_ALL_POLLS,
		GET_CONDUCTED_POLLS,
		GET_USER_POLL_RESULTS
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		applyTheme();
		// The theme is applied before super.onCreate() so it is in place before any view of this
		// activity is inflated.
		super.onCreate(savedInstanceState);
		ViewMoteUtil.cancelNotification();
		// Window features must be requested before setContentView(), because the platform throws
		// once content has been added. The overlay feature lets the layout extend under the action
		// bar.
		requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		setContentView(R.layout.view_presentation);

		// A talk already held in TalkDetails wins over the intent extras. The extras are read only
		// when no running talk exists.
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

				// Without a scheduled time the timer starts from now.
				setTimerStartTime(getIntent().getLongExtra("talk_scheduled_time", System.currentTimeMillis()));

				slideId = getIntent().getStringExtra("current_slide_id_intent");
				animState = getIntent().getIntExtra("current_slide_anim_state_intent", 0);
				// Without this extra, lastLoadTime keeps its current value.
				lastLoadTime = getIntent().getLongExtra("recent_time_current_slide_id_intent", lastLoadTime);
			} else {
				finish();
			}
		}

		// THREAD_POOL_EXECUTOR lets this fetch run alongside the other AsyncTasks started here
		// instead of queuing behind them on the default serial executor.
		FetchTalkTask asyncTask = new FetchTalkTask();
		asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{talkId});

		// Need to cancel the previously opened VmToast if any..
		VmToast.cancelVmToast();

		initTalkState();

		questionDialog = new QuestionDialog(this, talkId);

		ViewMoteUtil.INSTANCE.getVmTheme(this);
		ThemeUtils.VmTheme.THEME_LIGHT.getNumVal();

		// The set is wrapped so single calls from different threads are synchronized. Iterating it
		// still needs a lock on the set.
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

		presentationDetailsFlipper = (ViewFlipper) findViewById(R.id.presentation_screenshare_details_flipper);
		detailsThumbnailFlipper = (ViewFlipper) findViewById(R.id.details_thumbnail_flipper);
		bottomFlipper = (ViewFlipper) findViewById(R.id.thumbnail_curve_flipper);

		// The bottom flipper starts on its third child (index 2).
		bottomFlipper.setDisplayedChild(2);

		pageTextView = (TextView) findViewById(R.id.currently_projected_status_text);
		TextView opentokStateChangesMsgView = (TextView) findViewById(R.id.opentok_state_changes_msg);
		retryOpentokButton = (Button) findViewById(R.id.retry_opentok_btn);
		retryOpentokButton.setVisibility(View.GONE);

		Session session = TalkDetails.INSTANCE.session;
		// This overwrites the topic read from the intent or the running talk. With no session the
		// header shows an empty string.
		presenterName = session != null ? session.sessionName : "";

		pageLabelText = (TextView) findViewById(R.id.presentation_header_text);
		pageLabelText.setText(presenterName);

		presentationAuthorText = (TextView) findViewById(R.id.presentation_author_name_text);
		presentationAuthorText.setText(authorName);

		headerText = (TextView) findViewById(R.id.people_likes_text);
		heart4 = findViewById(R.id.ic_heart_1);
		peopleLikesCompoundLayout = findViewById(R.id.people_likes_compound_layout);
		peopleLikesBeforeText = (TextView) findViewById(R.id.people_likes_before_text);
		refreshNetworkLayout = findViewById(R.id.refresh_network_layout);
		pollView = refreshNetworkLayout.findViewById(R.id.refresh_view);
		actionLikeSlideButton = (ImageButton) findViewById(R.id.action_like_slide_btn);
		actionButton = (ImageButton) findViewById(R.id.action_web_ques_btn);

		bottomBar = findViewById(R.id.dummy_action_bar);
		fullScreenDetailsLayout = findViewById(R.id.full_screen_presentation_details_layout);
		fullScreenHeaderText = (TextView) findViewById(R.id.full_scn_presentation_header_text);
		fullScreenLikesText = (TextView) findViewById(R.id.full_scn_people_likes_text);
		actionWebSyncButton = findViewById(R.id.action_web_sync_btn);

		heart1 = findViewById(R.id.separator_fs_1);
		heartIcon = findViewById(R.id.full_scn_heart_1);

		likesCompound = findViewById(R.id.full_scn_people_likes_compound_layout);
		fullScreenLikesBeforeText = (TextView) findViewById(R.id.full_scn_people_likes_before_text);

		networkStatusLandscapeText = (TextView) findViewById(R.id.network_status_landscape_text);

		actionWebLikeSlideButton = (ImageButton) findViewById(R.id.action_web_like_slide_btn);
		actionWebLikeSlideButton.setOnClickListener(clickListener);

		fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up_in);
		fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down_out);

		audienceKeyScaleInAnimation = AnimationUtils.loadAnimation(ViewPresentationActivity.this, R.anim.audience_key_scale_in);
		audienceKeyScaleOutAnimation = AnimationUtils.loadAnimation(ViewPresentationActivity.this, R.anim.audience_key_scale_out);

		audienceKeyScaleInAnimation.setAnimationListener(animationListener);
		audienceKeyScaleOutAnimation.setAnimationListener(animationListener);

		separator4 = findViewById(R.id.black_separator_1);

		presentationInfoLayout = findViewById(R.id.presentation_info_layout);

		closeOnTouchView = findViewById(R.id.close_on_touch_view);
		backView = findViewById(R.id.info_layout_alone);

		audienceKeyLayout = findViewById(R.id.audience_key_layout);
		chatView = findViewById(R.id.presenter_details_layout);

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
		// Only the first entry of sessionSettings is used. With no entries, null is passed.
		if (broadcastSettingsData != null && broadcastSettingsData.sessionSettings != null
				&& broadcastSettingsData.sessionSettings.size() > 0) {
			applySessionSettings(ViewMoteUtil.INSTANCE.broadcastSettingsData.sessionSettings.get(0));
		} else {
			applySessionSettings(null);
		}

		// These command fields are assigned before registerCommands() so the registration sees
		// them. The pairings are kept as they stand.
		talkStartCommand = onSlideChangeCommand;
		talkEndCommand = likeCommand;
		questionCommand = fullScreenCommand;
		presentationCommand = new PresentationCommand(this);

		registerCommands();

		actionBar = getActionBar();
		// Colour 0 is fully transparent, so with the overlay feature the content shows through the
		// action bar.
		actionBar.setBackgroundDrawable(new ColorDrawable(0));
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		View customActionBarView = getLayoutInflater().inflate(R.layout.action_bar_custom, null);

		actionBar.setCustomView(customActionBarView, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.LEFT));

		// setDisplayOptions replaces all display flags, which leaves only the custom view shown.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

		long currentServerTime = ViewMoteUtil.INSTANCE.getCurrentServerTime();

		pollCountText = (TextView) customActionBarView.findViewById(R.id.text_timer);
		pollCountText.setText(ViewMoteUtil.INSTANCE.getTimerText(lastActivityTime, currentServerTime));

		// This is posted so the timer starts after onCreate() returns, once the layout exists.
		getHandler().post(new TimerStartRunnable(this));

		elapsedTimeText = (TextView) customActionBarView.findViewById(R.id.pex_status_text);

		BroadcastSettings broadcastSettings = ViewMoteUtil.INSTANCE.broadcastSettingsData;
		if (broadcastSettings != null) {
			List<SessionSettings> sessionSettingsList = broadcastSettings.sessionSettings;
			if (sessionSettingsList != null && sessionSettingsList.size() > 0) {
				currentSessionSettings = ViewMoteUtil.INSTANCE.broadcastSettingsData.sessionSettings.get(0);
			}
		}
		updatePresentationInfo();

		// initControlsView() must run before controlsView is read below.
		initControlsView();

		updateLayoutForOrientation();

		actionPollsLayout = controlsView.findViewById(R.id.action_polls_layout);
		actionPollsButton = (ImageView) actionPollsLayout.findViewById(R.id.action_polls_btn);
		pollUnansweredCountText = (TextView) actionPollsLayout.findViewById(R.id.poll_unanswered_count);
		actionPollsLayout.setOnClickListener(clickListener);

		runtimeCommand = onHandRaiseCommand;
		closeCommand = onSessionEndCommand;
		logoutCommand = onNotificationCommand;
		pollCommand = onChatCommand;

		PollManagementTask task = new PollManagementTask(PollManagement.RETRIEVE_ALL_POLLS_DATA);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

		VmLog.i(logTag, "init " + "zAnalyticsRunnable" + " :: " + "delayed for " + 60000L);
		// The first analytics run comes one minute (60000 ms) after creation. onDestroy() removes
		// it.
		getHandler().postDelayed(analyticsRunnable, 60000L);

		// Settings are applied a second time, after initControlsView() and the orientation layout.
		// With no settings, the null call above stays the only one.
		BroadcastSettings settings = ViewMoteUtil.INSTANCE.broadcastSettingsData;
		if (settings != null) {
			if (settings.sessionSettings != null && settings.sessionSettings.size() != 0) {
				applySessionSettings(settings.sessionSettings.get(0));
			}
		}

		addNetworkListener(networkListener, false);

		updateRunningTalk(TalkDetails.INSTANCE.runningTalk);

		addSubscription(ViewMoteApplication.getAppStateListener().subscribe(connectionStateConsumer));
	}


	@Override public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.presentation_menu, menu);
		this.optionsMenu = menu;
		// The mic request item needs an action view in the menu resource. Its click listener goes
		// on that view, not on the item.
		mic_request_item = menu.findItem(R.id.action_mic_request);
		mic_request = mic_request_item.getActionView();
		updateMicRequestState();
		micRequestButton = (ImageView) mic_request.findViewById(R.id.mic_request_button);
		mic_request.setOnClickListener(micRequestOnClick);
		return true;
	}

	@Override public void onDestroy() {
		super.onDestroy();
		LocalTalkStore.getInstance().release();
		VmLog.i(logTag, "removeCallbacks :: " + "zAnalyticsRunnable");
		// Removing the callback stops it from running after destruction, when the handler would
		// still hold the activity.
		getHandler().removeCallbacks(analyticsRunnable);
	}

	@Override public void onLowMemory() {
		super.onLowMemory();
		// Low memory clears the MicRequestManager state before the event is tracked.
		MicRequestManager.getInstance().clear();
		JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.LOW_MEMORY_RECEIVED);
	}

	@Override public void onNewAudienceQuestion(AudienceQuestion question, boolean isNewQuestion) {
		questionDialog.addQuestion(question, isNewQuestion);
		VmLog.v(logTag, LogMessageBuilder.create("onNewAudienceQuestion :: Projected ").append(ViewPresentationActivity.class.getSimpleName()).toString());
		// runOnUiThread runs this at once when already on the main thread and posts it otherwise.
		runOnUiThread(new Runnable() {
			@Override public void run() {
				ViewPresentationActivity.triggerRefreshStatusBar(ViewPresentationActivity.this);
			}
		});
	}

	/**
	 * A launch for the talk already shown is ignored, and an intent without a talk id changes
	 * nothing. For another talk the intent is replaced and the activity recreated, because
	 * onCreate() reads its extras through getIntent(). A running talk in TalkDetails still takes
	 * precedence over these extras there.
	 */
	@Override public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Compare the talk of the incoming intent with the one currently shown
		String newTalkId = intent.getStringExtra("talk_id_intent");
		if (newTalkId != null) {
			if (newTalkId.equals(talkId)) {
				VmLog.v(logTag, LogMessageBuilder.create("Talk already running :: ").append(talkId).toString());
			} else {
				VmLog.e(logTag, LogMessageBuilder.create("Different Talk running :: ").append(talkId).append(", so recreating!!").toString());
				// This must precede recreate() so the new instance sees this intent.
				setIntent(intent);
				recreate();
			}
		}
	}

	@Override public boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == R.id.action_presentation_info) {
			if (presentationInfoLayout.getVisibility() == View.VISIBLE) {
				// Only the scale-out animation starts here. The layout itself is not hidden in
				// this method.
				backView.startAnimation(audienceKeyScaleOutAnimation);
			} else {
				// The info is refreshed before the layout becomes visible so it never shows old
				// values.
				updatePresentationInfo();
				presentationInfoLayout.setVisibility(View.VISIBLE);
				backView.startAnimation(audienceKeyScaleInAnimation);
			}

		} else if (item.getItemId() == R.id.menu_action_exit_presentation) {
			ViewMoteUtil.INSTANCE.getVmAlertDialogBuilder(ViewPresentationActivity.this)
					.setMessage(R.string.exit_presentation_confirmation).setTitle(R.string.exit_presentation_title).setIconAttribute(android.R.attr.alertDialogIcon)
					.setPositiveButton(R.string.exit_presentation_confirmation_yes, cancelDialogListener).setNegativeButton(R.string.exit_presentation_confirmation_no, cancelDialogListener).show();
		}

		// Every item, handled or not, is reported as consumed.
		return true;
	}

	@Override public void onResume() {
		// The timer view's tag carries the TimerTimestamps of an earlier run. Its Timer is
		// cancelled so only one keeps ticking. The times are written back into the intent so a
		// recreated activity restarts the timer from the same point.
		if (pollCountText.getTag() != null) {
			TimerTimestamps timerTimestamps = (TimerTimestamps) pollCountText.getTag();
			setTimerStartTime(timerTimestamps.startTime);
			long currentTime = timerTimestamps.currentTime;
			Timer timer = timerTimestamps.timer;
			if (timer != null) {
				timer.cancel();
			}

			if (getIntent() != null) {
				getIntent().putExtra("talk_scheduled_time", lastActivityTime);
				getIntent().putExtra("talk_current_time", currentTime);
			}

		}

		// The timer state above is handled before super.onResume().
		super.onResume();
		// This only sets the flag. A collaboration id that is present never clears it here.
		if (ViewMoteUtil.INSTANCE.getCollaborationId().length() == 0) {
			isCollaborationMissing = true;
		}

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setFullscreen(true);
		}

		errorRunnable.run();

		// The controls count as hidden after each resume.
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
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// Details reappear on touch only in landscape while isActivityPaused is set.
			if (isActivityPaused)
				setDetailsVisible(true);
		}
	}

	public final void retryPexConnect() {
		// Without a network nothing is attempted or scheduled, so a later call has to start the
		// retry again.
		if (!ViewMoteUtil.INSTANCE.isNetworkConnected()) {
			return;
		}
		// The first four calls (retryCount 0 to 3) reconnect at once. From 4 on, each call only
		// posts connectionRetryRunnable with a 2000 ms delay and requests no connection itself.
		// retryCount is not changed in this method.
		if (retryCount < 4) {
			connectionRetryRunnable.run();
			PEXUtility.getInstance().requestPexConnect();
		} else {
			// Posting through a view runs the runnable on the main thread.
			elapsedTimeText.postDelayed(connectionRetryRunnable, 2000L);
		}
	}

	public static void setNetworkListener(ViewPresentationActivity activity, NetworkListener listener) {
		activity.setNetworkListener(listener);
	}

	/**
	 * These static helpers return the value they store, so a caller can set a flag and use it in
	 * one expression.
	 */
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

	/**
	 * The first call, with isAudioOn false, locks portrait, shows flipper child 1 and loads the
	 * talk page into the web view. It then sets isAudioOn, so every later call shows child 0 and
	 * only refreshes.
	 */
	public final void setupPresentationView() {
		if (isAudioOn) {
			presentationDetailsFlipper.setDisplayedChild(0);
			setViewVisibility(webView, View.VISIBLE);
			refreshPresentation();
		} else {
			resetPresentationState();
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

			presentationDetailsFlipper.setDisplayedChild(1);
			if (isActive) {
				// An active talk loads the paginated page and fetches pagination data alongside
				// it. Otherwise the plain talk page is loaded.
				String url = APIUtility.INSTANCE.getShowmotePaginationUrl(talkId, ViewMoteUtil.INSTANCE.getAudienceTalkMappingId());
				VmLog.i(logTag, "useLazyLoading url :: " + url);

				paginationLoader = new LoadPaginationData(null);
				paginationLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

				// Cookies are set up before loadUrl() so the page request carries them.
				ViewMoteUtil.INSTANCE.setCookieManager(ViewPresentationActivity.this);
				loadUrl(url);
			} else {
				String showmediaUrl = APIUtility.INSTANCE.getShowmoteUrl(talkId);
				// Cookies are set up before loadUrl() so the page request carries them.
				ViewMoteUtil.INSTANCE.setCookieManager(ViewPresentationActivity.this);
				loadUrl(showmediaUrl);
			}

			isPaused2 = true;
			isAudioOn = true;
			minimizeView();
		}

		// This check runs after both branches.
		if (!presentationFrameLayout.isPresentationPair(webView, presentationContainer)) {
			minimizeView();
		}

	}

}
