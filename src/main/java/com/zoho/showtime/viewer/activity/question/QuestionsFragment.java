/*
 * Shows a talk's audience questions in a list backed by cursors from LocalTalkStore. An action-bar
 * spinner filters the list to all, mine, answered or unanswered questions, and the options menu
 * sorts it by time or by votes. onCreateView wires the views and starts QuestionsTask, whose
 * onPostExecute creates the NewQuestionsAdapter; until then, cursor swaps are closed and dropped
 * and reloadQuestions does nothing. Live events (onNewAudienceQuestion, onPresenterAnswer,
 * onPresenterAnswerUpdate) store the question in audienceQuestion and post refreshRunnable, which,
 * depending on scroll position and filter, reloads the list, starts a bouncing projected-question
 * icon or updates the new-questions banner. A mic access controller is bound to two mic views on
 * view creation and on resume, and released on pause and stop.
 */
package com.zoho.showtime.viewer.activity.question;

import com.zoho.showtime.viewer.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zoho.showtime.viewer.activity.common.BaseActivity;
import com.zoho.showtime.viewer.model.answer.PresenterAnswer;
import com.zoho.showtime.viewer.model.question.AudienceQuestion;
import com.zoho.showtime.viewer.model.question.AudienceQuestionResponse;
import com.zoho.showtime.viewer.model.question.AudienceQuestionsResponse;
import com.zoho.showtime.viewer.model.question.QuestionVotesResponse;
import com.zoho.showtime.viewer.pex.PEXUtility;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.common.ThemeUtils;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmLog;
import com.zoho.showtime.viewer.util.common.VmToast;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsUtility;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsViewerEvent;
import com.zoho.showtime.viewer.view.custom.QuestionListView;
import com.zoho.showtime.viewer.view.dialog.ChangesNotifyDialog;
import com.zoho.showtime.viewer.view.dialog.DismissInterface;

import androidx.fragment.app.Fragment;
import unnamed.LocalTalkStore;
import unnamed.LogMessageBuilder;
import unnamed.MicAccessController;
import unnamed.MicAccessModalView;
import unnamed.MicAccessNormalView;
import unnamed.NewQuestionsAdapter;
import unnamed.QuestionStatus;
import unnamed.QuestionsFilter;
import unnamed.QuestionsSummary;

public class QuestionsFragment extends Fragment {

	private static final String TAG = QuestionsFragment.class.getSimpleName();

	/**
	 * Filter codes equal the spinner positions from questions_spinner_array; position 0, and any
	 * code not listed here, is the all-questions filter handled by the default branches.
	 */
	private static final int QUESTION_MINE = 1;
	private static final int QUESTION_ANSWERED = 2;
	private static final int QUESTION_UNANSWERED = 3;

	/**
	 * Request codes that onActivityResult tells apart: the ask screen's result sends the question,
	 * and the new-questions list's result reloads this list.
	 */
	private static final int REQUEST_CODE_ASK_QUESTION = 1001;
	private static final int NEW_QUESTIONS_LIST_REQUEST_CODE = 1002;

	/**
	 * Load modes for QuestionsTask, read from the fresh_data_load_argument argument with
	 * FRESH_DATA_LAZY as default: sync fetches from the server and then reads the store, lazy only
	 * reads the store, and send posts a question.
	 */
	private static final int FRESH_DATA_SEND_QUESTIONS = 100;
	private static final int FRESH_DATA_LAZY = 101;
	private static final int FRESH_DATA_SYNC_QUESTIONS = 102;

	private View rootView;
	private String talkId;
	private QuestionListView questionListView;
	private View progressLayout, askQuestionLayout, newQuestionsLayout;
	private TextView noQuestionsText;
	private Button askQuestionButton, newQuestionsButton;
	private ImageButton closeNotificationButton;
	private NewQuestionsAdapter questionsAdapter;
	/**
	 * Current filter, one of the QUESTION_ codes or 0 for all; because it starts at 0, the
	 * spinner's first selection of position 0 changes nothing.
	 */
	private int questionType = 0;
	private Animation notificationScaleInAnimation, notificationScaleOutAnimation;
	/**
	 * Latest question from a live event; refreshRunnable, the scroll listener and the projected
	 * icon's click listener read it, and a null value makes them skip their question handling.
	 */
	private AudienceQuestion audienceQuestion;

	private ChangesNotifyDialog changesNotifyDialog;

	private int freshDataLoadArgument;

	/**
	 * needsUpdate holds the flag passed to onNewAudienceQuestion and is forwarded to the changes
	 * dialog; listScrolling gates the scroll listener, which clears it after one pass.
	 */
	private boolean needsUpdate = false, listScrolling = false;
	/**
	 * Static, so the text outlives fragment instances: it is passed to AskQuestionActivity as the
	 * starting text, replaced by the entered text on a result, and cleared only after a send
	 * answered with code 200.
	 */
	public static String sentQuestionText = "";

	private MenuItem voteSortMenuItem, timeSortMenuItem, sortMenuItem;

	private ImageView projectedImage;

	/**
	 * Mirrors the stored sort preference; refreshSortUi reloads it from ViewMoteUtil, and
	 * onOptionsItemSelected flips the stored value.
	 */
	private boolean sortByTime = true;

	private MicAccessController micAccessPresenter;

	private BaseActivity baseActivity;

	/**
	 * An empty arguments bundle is set up front so callers can fill it before the fragment is
	 * attached, and onCreateView then finds a non-null bundle.
	 */
	public QuestionsFragment() {
		super();
		setArguments(new Bundle());
	}

	/**
	 * Bounces one view every 1.5 seconds until cancelled. The single static instance means at most
	 * one loop is tracked at a time, and each place that cancels it also hides the view.
	 */
	private static class BounceTask extends AsyncTask<Void,Void,Void> {

		private static BounceTask instance;

		private View bounceView;

		BounceTask(View bounceView) {
			this.bounceView = bounceView;
			bounceView.setVisibility(View.VISIBLE);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// cancel(true) interrupts the sleep, so the loop can end through the
				// InterruptedException path as well as through the isCancelled check.
				while (!isCancelled()) {
					// publishProgress hands each tick to onProgressUpdate on the main thread,
					// where the animation may touch the view.
					publishProgress();
					Thread.sleep(1500);
				}
			} catch (InterruptedException e) {
				VmLog.e(TAG, e.getMessage());
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			ViewMoteUtil.INSTANCE.makeBounceAboveAnimation(bounceView, 2);
		}

		public void hideBounceView(){
			bounceView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onPause() {
		// The controller is released on both pause and stop; cleanupMicAccess nulls it, so the
		// second call does nothing and onResume knows to bind a fresh one.
		super.onPause();
		cleanupMicAccess();
	}

	@Override
	public void onStop() {
		super.onStop();
		cleanupMicAccess();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Sending needs a PEX connection, so the ask button stays off until
		// enableAskButtonAndRefresh turns it back on.
		if (!PEXUtility.isConnected()) {
			disableAskButton();
		}
		QuestionsSummary summary = LocalTalkStore.getInstance().getSummary();
		updateNewQuestionsCounts(summary.newQuestionsCount, summary.newRepliesCount);
		// After onPause has released the controller, a view that still exists gets a new one;
		// before onCreateView there is no root view to bind.
		if (micAccessPresenter == null && rootView != null) {
			bindMicAccess(MicAccessNormalView.bind(rootView.findViewById(R.id.mic_access_layout_view_normal)),
					MicAccessModalView.bind(rootView.findViewById(R.id.mic_access_layout_modal_view)));
		}
	}

	/**
	 * A new mic controller for both mic views; onPause and onStop release it (cleanupMicAccess).
	 */
	private void bindMicAccess(MicAccessNormalView normalView, MicAccessModalView modalView) {
		micAccessPresenter = new MicAccessController((BaseActivity) getActivity());
		boolean isBroadcastTalk = ViewMoteUtil.INSTANCE.isBroadcastTalk();
		normalView.setBroadcastTalk(isBroadcastTalk);
		normalView.setController(micAccessPresenter);
		modalView.setBroadcastTalk(isBroadcastTalk);
		modalView.setController(micAccessPresenter);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Only a bounce loop animating this fragment's projected icon is stopped, since the static
		// instance may hold another fragment's view.
		if (BounceTask.instance != null && BounceTask.instance.bounceView == projectedImage) {
			BounceTask.instance.cancel(true);
			BounceTask.instance = null;
		}
	}

	public void cleanupMicAccess() {
		if (micAccessPresenter != null) {
			// Listening is stopped before release, and the field is nulled so repeated calls are
			// harmless.
			micAccessPresenter.stopListening();
			micAccessPresenter.release();
			micAccessPresenter = null;
		}
	}

	/**
	 * Must run after onCreateOptionsMenu has looked up the menu items it checks. A call while the
	 * adapter is missing or empty shows no toast, so only a sort change over a filled list is
	 * announced.
	 */
	private void refreshSortUi() {
		sortByTime = ViewMoteUtil.INSTANCE.isSortByTimeEnabled();
		if (sortByTime) {
			timeSortMenuItem.setChecked(true);
			sortMenuItem.setIcon(R.drawable.ic_time_sort);
		} else {
			voteSortMenuItem.setChecked(true);
			sortMenuItem.setIcon(R.drawable.ic_vote_sort);
		}
		if (questionsAdapter != null && questionsAdapter.getCount() > 0) {
			VmToast.defaultToast(getActivity(), sortByTime ? R.string.ask_question_sort_time_done : R.string.ask_question_sort_vote_done, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Does nothing until QuestionsTask has created the adapter; after that it reloads the current
	 * filter and refreshes the banner from the store's summary.
	 */
	public void reloadQuestions() {
		if (questionsAdapter != null) {
			refreshQuestionList(false);
			QuestionsSummary summary = LocalTalkStore.getInstance().getSummary();
			updateNewQuestionsCounts(summary.newQuestionsCount, summary.newRepliesCount);
		}
	}

	public void disableAskButton() {
		askQuestionButton.setEnabled(false);
	}

	public void enableAskButtonAndRefresh() {
		askQuestionButton.setEnabled(true);
		// The reload waits 3000 ms after the button is enabled; refreshQuestionsCursor then shifts
		// the position if more rows arrived.
		questionListView.postDelayed(new Runnable() {
			@Override
			public void run() {
				refreshQuestionsCursor();
			}
		}, 3000);
	}

	public void refreshList() {
		refreshQuestionList(false);
	}

	private DismissInterface dismissListener = new DismissInterface() {
		@Override
		public void onDismiss() {
			// When the changes dialog is dismissed, the list for the current filter is reloaded
			// from the store.
			onQuestionStatusChange(questionType);
		}
	};

	public void hideChangesNotification() {
		// Only asks the changes dialog to refresh its vote count; the banner's visibility is left
		// unchanged.
		changesNotifyDialog.refreshVoteCount();
	}

	private void loadAllQuestions() {
		// Switches the store's filter to ALL, then reloads through the position-keeping path of
		// refreshQuestionList.
		LocalTalkStore.getInstance().setFilter(QuestionsFilter.ALL);
		refreshQuestionList(true);
	}

	private AdapterView.OnItemSelectedListener sortSpinnerListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// The position doubles as the filter code; reselecting the current one does nothing,
			// so analytics, reload and scroll happen only on a real change.
			if (questionType != position) {
				questionType = position;
				switch (questionType) {
					case QUESTION_MINE:
						JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.ASKED_BY_ME_QUES_SELECTED);
						break;
					case QUESTION_ANSWERED:
						JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.ANSWERED_QUES_SELECTED);
						break;
					case QUESTION_UNANSWERED:
						JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.UNANSWERED_QUES_SELECTED);
						break;
					default:
						JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.ALL_QUESTIONS_SELECTED);
				}
				onQuestionStatusChange(questionType);
				scrollListToTop();
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

	private void scrollListToTop() {
		// A zero-length smooth scroll halts any fling in progress, so the jump to the first row is
		// not undone by the ongoing scroll.
		questionListView.smoothScrollBy(0, 0);
		questionListView.setSelection(0);
	}

	private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			VmLog.v(TAG, "visibleItemCount :: " + visibleItemCount + ", totalItemCount :: " + totalItemCount + ", needsUpdate :: " + listScrolling);
			// Runs once per time listScrolling is set. In the mine filter the banner is left alone
			// when the whole list fits on screen. For a question from another audience member it
			// is always re-evaluated, and for the viewer's own question only when some rows are
			// off screen.
			if (audienceQuestion != null && listScrolling) {
				if (questionType == QUESTION_MINE) {
					if (visibleItemCount == totalItemCount && totalItemCount != 0) {
						// Whole list visible: nothing to show
					} else {
						updateNewQuestionsVisibility();
					}
				} else if (!audienceQuestion.audienceInfoId.equals(ViewMoteUtil.INSTANCE.getAudienceTalkMappingId())) {
					updateNewQuestionsVisibility();
				} else if (visibleItemCount == totalItemCount && totalItemCount != 0) {
					// Own question with the whole list visible: nothing to show
				} else {
					updateNewQuestionsVisibility();
				}
				listScrolling = false;
			}
		}
	};

	private void openNewQuestions() {
		openNewQuestionsActivity();
	}

	private void openNewQuestionsActivity() {
		// The talk id travels as talk_id_intent. The banner is hidden as soon as the list screen
		// is started, and a RESULT_OK from it makes onActivityResult reload this list.
		Intent intent = new Intent(getActivity(), NewQuestionsListActivity.class);
		intent.putExtra("talk_id_intent", talkId);
		ThemeUtils.startActivityForResult(getActivity(), this, intent, NEW_QUESTIONS_LIST_REQUEST_CODE);
		newQuestionsLayout.setVisibility(View.INVISIBLE);
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The ask button and the ask layout share this listener, but only the button's id
			// opens the ask screen, so taps elsewhere on the layout match no branch.
			if (v.getId() == R.id.ask_ques_btn) {
				if (!baseActivity.isFinishing()) {
					Intent sIntent = new Intent(baseActivity, AskQuestionActivity.class);
					sIntent.putExtra("askQuestionIntent", sentQuestionText);
					startActivityForResult(sIntent, REQUEST_CODE_ASK_QUESTION);
				}
			} else if (v.getId() == R.id.new_questions_notication) {
				openNewQuestions();
				JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.QUES_NOTIFICATION_CLICKED);
			} else if (v.getId() == R.id.close_btn) {
				// Closing plays the scale-out animation, whose listener hides the banner when it
				// ends; it also resets the filter to all and reloads the list.
				newQuestionsLayout.startAnimation(notificationScaleOutAnimation);
				JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.QUES_NOTIFICATION_CLOSED);
				hideNewQuestionsNotification();
			}
		}
	};

	private void hideNewQuestionsNotification() {
		loadAllQuestions();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// Assumes the host is an AppCompatActivity with a support action bar; the spinner lives in
		// a custom view placed at the left, shown beside the title and the up button.
		final ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
		View customView = getActivity().getLayoutInflater().inflate(R.layout.action_bar, null);
		actionBar.setCustomView(customView, new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL));
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_HOME_AS_UP);
		Spinner sortSpinner = customView.findViewById(R.id.questions_spinner_action_bar_custom);
		// The collapsed spinner uses question_spinner_header through SpinnerAdapter.getView, and
		// dropdown rows use question_spinner_dropdown.
		ArrayAdapter<String> spinnerAdapter = new SpinnerAdapter(getActivity(), R.layout.question_spinner_header, getResources().getStringArray(R.array.questions_spinner_array));
		spinnerAdapter.setDropDownViewResource(R.layout.question_spinner_dropdown);
		sortSpinner.setAdapter(spinnerAdapter);
		sortSpinner.setOnItemSelectedListener(sortSpinnerListener);
	}

	private class SpinnerAdapter extends ArrayAdapter<String> {

		SpinnerAdapter(Context context, int textViewResourceId, String[] objects) {
			super(context, textViewResourceId, objects);
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			return super.getDropDownView(position, convertView, parent);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new header view is inflated on every call, with convertView ignored, and it shows
			// the item text for the given position.
			View view = getActivity().getLayoutInflater().inflate(R.layout.question_spinner_header, null);
			TextView textView = view.findViewById(R.id.spinner_header);
			textView.setText(getItem(position));
			return view;
		}
	}

	/**
	 * Sets the empty-list text and the ask button's visibility for the filter, then swaps in a new
	 * store cursor; only the answered filter hides the ask button.
	 */
	public void onQuestionStatusChange(int index) {
		VmLog.i(TAG, "onQuestionStatusChange type :: " + index);
		switch (index) {
			// The default branch covers filter 0 and any unlisted code, showing all questions with
			// the same empty text as the mine filter.
			default:
				noQuestionsText.setText(R.string.no_questions_mine);
				askQuestionButton.setVisibility(View.VISIBLE);
				changeCursor(LocalTalkStore.getInstance().getAllQuestionsCursor());
				break;
			case QUESTION_MINE:
				noQuestionsText.setText(R.string.no_questions_mine);
				askQuestionButton.setVisibility(View.VISIBLE);
				changeCursor(LocalTalkStore.getInstance().getAskedByMeCursor());
				break;
			case QUESTION_ANSWERED:
				noQuestionsText.setText(R.string.no_questions_answered);
				askQuestionButton.setVisibility(View.GONE);
				changeCursor(LocalTalkStore.getInstance().getAnsweredCursor());
				break;
			case QUESTION_UNANSWERED:
				noQuestionsText.setText(R.string.no_unanswered_questions);
				askQuestionButton.setVisibility(View.VISIBLE);
				changeCursor(LocalTalkStore.getInstance().getUnansweredCursor());
				break;
		}
	}

	private void refreshQuestionList(boolean scrollToBottom) {
		if (scrollToBottom) {
			// The first visible row and its pixel offset are saved before the swap, which runs
			// between setBlockLayoutChildren(true) and setBlockLayoutChildren(false). With row 4
			// first at top -20, the list is afterwards set to row 5 at -20, one row further than
			// before.
			int position = questionListView.getFirstVisiblePosition();
			View pos = questionListView.getChildAt(0);
			int top = (pos == null) ? 0 : pos.getTop();
			questionListView.setBlockLayoutChildren(true);
			onQuestionStatusChange(questionType);
			questionListView.setBlockLayoutChildren(false);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				questionListView.setSelectionFromTop(position + 1, top);
			}
		} else {
			onQuestionStatusChange(questionType);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_ask_question) {
			JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.ASK_QUES_ACTIONBAR_CLICKED);
			if (!baseActivity.isFinishing()) {
				Intent sIntent = new Intent(baseActivity, AskQuestionActivity.class);
				sIntent.putExtra("askQuestionIntent", sentQuestionText);
				startActivityForResult(sIntent, REQUEST_CODE_ASK_QUESTION);
			}
			return true;
		} else if (item.getItemId() == R.id.action_sort_questions_vote || item.getItemId() == R.id.action_sort_questions_time) {
			if (sortByTime) {
				ViewMoteUtil.INSTANCE.setSortByTimeEnabled(false);
				JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.VOTE_SORT_SELECTED);
			} else {
				ViewMoteUtil.INSTANCE.setSortByTimeEnabled(true);
				JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.TIME_SORT_SELECTED);
			}
			refreshSortUi();
			refreshQuestionList(false);
			questionListView.smoothScrollBy(0, 0);
			questionListView.setSelection(0);
			return true;
		} else if (item.getItemId() == R.id.action_question_projected) {
			// Taps on the projected item go to its action view's click listener set in
			// onCreateOptionsMenu; here the selection is only consumed.
			return true;
		}
		return false;
	}

	/**
	 * Selects the filter like onQuestionStatusChange, but when the new cursor has more rows than
	 * the adapter, the first visible row is shifted by the difference. With 10 rows shown, 13 in
	 * the cursor and row 4 at top -12, the list is set to row 7 at -12, which keeps the same rows
	 * on screen when the new ones come before them.
	 */
	private void refreshQuestionsCursor() {
		Cursor cursor;
		switch (questionType) {
			default:
				noQuestionsText.setText(R.string.no_questions_mine);
				askQuestionButton.setVisibility(View.VISIBLE);
				cursor = LocalTalkStore.getInstance().getAllQuestionsCursor();
				break;
			case QUESTION_MINE:
				noQuestionsText.setText(R.string.no_questions_mine);
				askQuestionButton.setVisibility(View.VISIBLE);
				cursor = LocalTalkStore.getInstance().getAskedByMeCursor();
				break;
			case QUESTION_ANSWERED:
				noQuestionsText.setText(R.string.no_questions_answered);
				askQuestionButton.setVisibility(View.GONE);
				cursor = LocalTalkStore.getInstance().getAnsweredCursor();
				break;
			case QUESTION_UNANSWERED:
				noQuestionsText.setText(R.string.no_unanswered_questions);
				askQuestionButton.setVisibility(View.VISIBLE);
				cursor = LocalTalkStore.getInstance().getUnansweredCursor();
				break;
		}
		// A null cursor from the store leaves the list unchanged.
		if (cursor != null) {
			if (questionsAdapter != null && cursor.getCount() > questionsAdapter.getCount()) {
				int position = questionListView.getFirstVisiblePosition();
				View pos = questionListView.getChildAt(0);
				int top = (pos == null) ? 0 : pos.getTop();
				questionListView.setBlockLayoutChildren(true);
				int newItemsDifference = cursor.getCount() - questionsAdapter.getCount();
				changeCursor(cursor);
				questionListView.setBlockLayoutChildren(false);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					questionListView.setSelectionFromTop(position + newItemsDifference, top);
				}
			} else {
				// With equal or fewer rows, or no adapter yet, the cursor is swapped without
				// moving the position; with no adapter, changeCursor closes it instead.
				changeCursor(cursor);
			}
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.ask_question_menu, menu);
		final View actionView = menu.findItem(R.id.action_question_projected).getActionView();
		actionView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only a question whose presenter action is at least 2 opens the changes dialog.
				// The tap also stops and hides any bounce loop.
				if (audienceQuestion != null && audienceQuestion.presentorAction >= 2) {
					changesNotifyDialog.onPresenterAction(audienceQuestion, needsUpdate);
				}
				if (BounceTask.instance != null) {
					BounceTask.instance.cancel(true);
					BounceTask.instance.hideBounceView();
				}
				JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.PROJECTED_QUES_PUMP_ICON_CLICKED);
			}
		});
		// The icon starts hidden; constructing a BounceTask on it makes it visible when a
		// projected question starts the loop.
		projectedImage = actionView.findViewById(R.id.ques_projected_img);
		projectedImage.setVisibility(View.INVISIBLE);
		sortMenuItem = menu.findItem(R.id.action_sort_questions);
		voteSortMenuItem = menu.findItem(R.id.action_sort_questions_vote);
		timeSortMenuItem = menu.findItem(R.id.action_sort_questions_time);
		// Must follow the three findItem calls, since refreshSortUi uses those items.
		refreshSortUi();
	}

	public void showChangesNotification(String qaSessionId) {
		// Reloads the current filter before asking the dialog to refresh the count for that
		// session.
		refreshQuestionList(false);
		changesNotifyDialog.refreshVoteCountFor(qaSessionId);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// baseActivity stays null when the host is not a BaseActivity.
		if (context instanceof BaseActivity){
			baseActivity = (BaseActivity) context;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// talkId and the load mode come from the arguments, and the load mode defaults to
		// FRESH_DATA_LAZY.
		Bundle bundle = getArguments();
		if (bundle != null) {
			bundle.getString("questions_arguments_slide_id");
			talkId = bundle.getString("questions_arguments_talk_id");
			freshDataLoadArgument = bundle.getInt("fresh_data_load_argument", FRESH_DATA_LAZY);
		}
		rootView = inflater.inflate(R.layout.questions_fragment, container, false);
		// The changes dialog is built with baseActivity, which onAttach sets before this runs.
		changesNotifyDialog = new ChangesNotifyDialog(baseActivity, dismissListener, talkId);
		notificationScaleInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.notification_scale_in);
		notificationScaleOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.notification_scale_out);
		// Scale-in shows the banner when it ends and scale-out hides it, so the banner's
		// visibility follows the finished animation.
		notificationScaleInAnimation.setAnimationListener(scaleInListener);
		notificationScaleOutAnimation.setAnimationListener(scaleOutListener);
		questionListView = rootView.findViewById(android.R.id.list);
		questionListView.setEmptyView(rootView.findViewById(android.R.id.empty));
		progressLayout = rootView.findViewById(R.id.custom_progress_layout_id);
		askQuestionLayout = rootView.findViewById(R.id.ask_ques_layout);
		askQuestionLayout.setOnClickListener(clickListener);
		noQuestionsText = rootView.findViewById(R.id.no_questions_text);
		askQuestionButton = rootView.findViewById(R.id.ask_ques_btn);
		newQuestionsLayout = rootView.findViewById(R.id.new_questions_notication_layout);
		newQuestionsButton = newQuestionsLayout.findViewById(R.id.new_questions_notication);
		closeNotificationButton = newQuestionsLayout.findViewById(R.id.close_btn);
		askQuestionButton.setOnClickListener(clickListener);
		newQuestionsButton.setOnClickListener(clickListener);
		closeNotificationButton.setOnClickListener(clickListener);
		// Loading runs on the thread pool. The adapter is only created when the task finishes, so
		// list reloads before then are dropped.
		new QuestionsTask(freshDataLoadArgument).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		// Releases any controller left from an earlier view before binding the new views.
		cleanupMicAccess();
		MicAccessNormalView normalView = MicAccessNormalView.bind(rootView.findViewById(R.id.mic_access_layout_view_normal));
		MicAccessModalView modalView = MicAccessModalView.bind(rootView.findViewById(R.id.mic_access_layout_modal_view));
		bindMicAccess(normalView, modalView);
		ViewMoteUtil.setAutoSizeTextTypeWithDefaults(modalView.titleView, TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
		ViewMoteUtil.setAutoSizeTextTypeWithDefaults(normalView.titleView, TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
		ViewMoteUtil.setAutoSizeTextTypeWithDefaults(modalView.subtitleView, TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
		ViewMoteUtil.setAutoSizeTextTypeWithDefaults(modalView.buttonView, TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
		ViewMoteUtil.setAutoSizeTextTypeWithDefaults(normalView.buttonView, TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
		ViewMoteUtil.setAutoSizeTextTypeWithDefaults(normalView.subtitleView, TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
		return rootView;
	}

	private Animation.AnimationListener scaleInListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			newQuestionsLayout.setVisibility(View.VISIBLE);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}
	};

	private Animation.AnimationListener scaleOutListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			newQuestionsLayout.setVisibility(View.INVISIBLE);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}
	};

	private void showAudienceQuestion(final AudienceQuestion sQuestion) {
		// values()[n].ordinal() equals n, so status is the presenter action itself; a value
		// outside the enum's range throws ArrayIndexOutOfBoundsException.
		int status = QuestionStatus.values()[sQuestion.presentorAction].ordinal();
		switch (status) {
			// Action 2 forwards to the open dialog; otherwise it starts a bounce loop on the
			// projected icon unless one is already running.
			case 2:
				if (changesNotifyDialog.isShowing()) {
					changesNotifyDialog.onPresenterAction(audienceQuestion, needsUpdate);
				} else if (BounceTask.instance == null || BounceTask.instance.isCancelled()) {
					BounceTask.instance = new BounceTask(projectedImage);
					BounceTask.instance.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
				break;
			// Action 3 forwards to an open dialog, stops and hides the bounce, then resets the
			// filter to all and reloads.
			case 3:
				if (changesNotifyDialog.isShowing()) {
					changesNotifyDialog.onPresenterAction(audienceQuestion, needsUpdate);
				}
				if (BounceTask.instance != null) {
					BounceTask.instance.cancel(true);
					BounceTask.instance.hideBounceView();
				}
				loadAllQuestions();
				break;
		}
	}

	private void updateNewQuestionsCounts(int newQuestions, int newReplies) {
		// While the host is paused, the banner is hidden whatever the counts.
		if (baseActivity.isPaused) {
			newQuestionsLayout.setVisibility(View.INVISIBLE);
		} else {
			// Example: 2 questions and 1 reply show the question string followed by a comma and
			// the reply string; 0 questions and 3 replies show only the reply string; 0 and 0 hide
			// the banner.
			String questionString = getResources().getQuantityString(R.plurals.new_questions_count, newQuestions, newQuestions);
			String replyString = getResources().getQuantityString(R.plurals.new_reply_count, newReplies, newReplies);
			if (newQuestions > 0 || newReplies > 0) {
				newQuestionsButton.setText("");
				if (newQuestions > 0) {
					newQuestionsButton.setText(questionString);
					if (newReplies > 0) {
						newQuestionsButton.append(", " + replyString);
					}
				} else if (newReplies > 0) {
					newQuestionsButton.setText(replyString);
				}
				newQuestionsLayout.setVisibility(View.VISIBLE);
			} else {
				newQuestionsLayout.setVisibility(View.INVISIBLE);
			}
		}
	}

	public void onPresenterAnswer(PresenterAnswer sPresenterAnswer) {
		// Looks up the question by id and posts the refresh to the list's queue so it runs after
		// any pending layout; if the lookup gives null, the runnable returns early.
		audienceQuestion = LocalTalkStore.getInstance().getQuestionById(sPresenterAnswer.questionId);
		questionListView.post(refreshRunnable);
	}

	public void onPresenterAnswerUpdate(PresenterAnswer sPresenterAnswer) {
		audienceQuestion = LocalTalkStore.getInstance().getQuestionById(sPresenterAnswer.questionId);
		questionListView.post(refreshRunnable);
	}

	/**
	 * Decides, from how far the list is scrolled, how to surface audienceQuestion.
	 */
	private Runnable refreshRunnable = new Runnable() {
		@Override
		public void run() {
			if (audienceQuestion == null) {
				return;
			}
			int mLastVisibleIndex = questionListView.getLastVisiblePosition();
			// getChildAt takes an index among the visible children, so subtracting the first
			// visible position gives the last visible row's view.
			final View mLastVisibleItem = questionListView.getChildAt(mLastVisibleIndex - questionListView.getFirstVisiblePosition());
			final int itemCount = questionListView.getCount();
			// An empty list with no rows laid out is treated like a list scrolled to its end.
			if (itemCount == 0 && mLastVisibleIndex == -1 && mLastVisibleItem == null) {
				if (isAudienceQuestionPending()) {
					showAudienceQuestion(audienceQuestion);
				} else {
					handleAudienceQuestion(audienceQuestion);
				}
				return;
			}

			// When the final row is not fully on screen (last visible is not the final item, no
			// view is laid out, or its bottom is past the list's height), the list is left as is
			// and only handleAudienceQuestion runs; otherwise the list may reload first, as in the
			// empty case.
			if (mLastVisibleIndex != itemCount - 1 || mLastVisibleItem == null
					|| mLastVisibleItem.getBottom() > questionListView.getHeight()) {
				handleAudienceQuestion(audienceQuestion);
			} else {

				if (isAudienceQuestionPending()) {
					showAudienceQuestion(audienceQuestion);
				} else {
					handleAudienceQuestion(audienceQuestion);
				}

			}
		}
	};

	/**
	 * Has side effects: when the question fits the current filter, it marks its session seen,
	 * reloads the list and returns true. Mine needs the viewer's own mapping id, answered needs a
	 * presenter action of at least 2, unanswered needs action 0, and the all filter matches any
	 * question.
	 */
	private boolean isAudienceQuestionPending() {
		if (audienceQuestion != null) {
			switch (questionType) {

				default:
					LocalTalkStore.getInstance().markSessionSeen(audienceQuestion.audienceQaSessionId);
					onQuestionStatusChange(questionType);
					return true;

				case QUESTION_MINE:
					if (audienceQuestion.audienceInfoId.equals(ViewMoteUtil.INSTANCE.getAudienceTalkMappingId())) {
						LocalTalkStore.getInstance().markSessionSeen(audienceQuestion.audienceQaSessionId);
						onQuestionStatusChange(questionType);
						return true;
					} else {
						return false;
					}

				case QUESTION_ANSWERED:
					if (audienceQuestion.presentorAction >= 2) {
						LocalTalkStore.getInstance().markSessionSeen(audienceQuestion.audienceQaSessionId);
						onQuestionStatusChange(questionType);
						return true;
					} else {
						return false;
					}
				case QUESTION_UNANSWERED:
					if (audienceQuestion.presentorAction == 0) {
						LocalTalkStore.getInstance().markSessionSeen(audienceQuestion.audienceQaSessionId);
						onQuestionStatusChange(questionType);
						return true;
					} else {
						return false;
					}
			}
		}
		return false;
	}

	/**
	 * Action 0 refreshes the banner counts from the store summary, 1 does nothing, and 2 and 3 go
	 * to showAudienceQuestion.
	 */
	private void handleAudienceQuestion(AudienceQuestion sQuestion) {
		QuestionsSummary summary = LocalTalkStore.getInstance().getSummary();
		int status = QuestionStatus.values()[sQuestion.presentorAction].ordinal();
		switch (status) {
			case 0:
				updateNewQuestionsCounts(summary.newQuestionsCount, summary.newRepliesCount);
				break;
			case 1:
				break;
			case 2:
			case 3:
				showAudienceQuestion(sQuestion);
				break;
		}
	}

	/**
	 * Only stores the event and posts refreshRunnable; every decision is made later, on the list's
	 * queue.
	 */
	public void onNewAudienceQuestion(AudienceQuestion sQuestion, boolean sIsPresenterNeedsNoUpdate) {
		VmLog.v(TAG, "onNewAudienceQuestion :: " + "Projected " + QuestionsFragment.class.getSimpleName());
		audienceQuestion = sQuestion;
		// The flag is kept as given in needsUpdate, then passed to the changes dialog and read by
		// updateNewQuestionsVisibility.
		needsUpdate = sIsPresenterNeedsNoUpdate;
		questionListView.post(refreshRunnable);
	}

	private void updateNewQuestionsVisibility() {
		if (audienceQuestion != null) {
			// The banner is shown only while the dialog is closed; unless needsUpdate is set, the
			// question's action must also differ from 3 and the banner must not already be
			// visible. Example: action 3 with needsUpdate false hides it, action 0 with the banner
			// hidden shows it, and a banner already visible with needsUpdate false is hidden.
			if (!changesNotifyDialog.isShowing() && (audienceQuestion.presentorAction != 3 || needsUpdate) && (newQuestionsLayout.getVisibility() != View.VISIBLE || needsUpdate)) {
				newQuestionsLayout.setVisibility(View.VISIBLE);
				JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.QUES_NOTIFICATION_SHOWN);
			} else {
				newQuestionsLayout.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A non-empty entered text is kept, sent through PEX, and the host activity is finished; a
		// null or empty text does nothing.
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_ASK_QUESTION) {
			String enteredText = data.getStringExtra("askQuestionIntent");
			if (enteredText != null && enteredText.length() > 0) {
				sentQuestionText = enteredText;
				PEXUtility.getInstance().sendQuestionPEXRequest(talkId, enteredText);
				baseActivity.finish();
			}
		} else if (resultCode == Activity.RESULT_OK && requestCode == NEW_QUESTIONS_LIST_REQUEST_CODE) {
			refreshQuestionList(false);
		} else {
			// Any other result, including a cancelled ask, finishes the host when the adapter's
			// cursor has no rows.
			if (questionsAdapter != null) {
				Cursor cursor = questionsAdapter.getCursor();
				if (cursor != null) {
					if (cursor.getCount() == 0) {
						baseActivity.finish();
					}
				}
			}
		}
	}

	public void onSendQuestionResponse(AudienceQuestionResponse sAudienceQuesRes) {
		LogMessageBuilder.logValue("audienceQuesRes :", sAudienceQuesRes, TAG);
		// Code 200 stores the returned question as QUESTION_NEW, clears the kept text and finishes
		// the host with RESULT_OK; other responses show an error toast only when PEX is off.
		if (sAudienceQuesRes != null && sAudienceQuesRes.getResponseCode() == 200) {
			LocalTalkStore.getInstance().updateQuestionStatus(sAudienceQuesRes.audienceQuestion, QuestionStatus.QUESTION_NEW);
			sentQuestionText = "";
			baseActivity.setResult(Activity.RESULT_OK);
			if (baseActivity != null && !baseActivity.isFinishing()) {
				baseActivity.finish();
			}
		} else {
			if (!ViewMoteUtil.INSTANCE.usePex) {
				VmToast.makeText(baseActivity, R.string.pex_error, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Runs one load mode: the background step talks to the server or the store, and onPostExecute,
	 * on the main thread, installs the adapter or handles a send response.
	 */
	private class QuestionsTask extends AsyncTask<String, Void, AudienceQuestionResponse> {

		private int taskType = FRESH_DATA_SEND_QUESTIONS;
		private Cursor cursor;

		QuestionsTask(int taskType) {
			this.taskType = taskType;
		}

		@Override
		protected AudienceQuestionResponse doInBackground(String... sSlideIds) {
			AudienceQuestionResponse audienceQuestionResponse = null;
			switch (taskType) {
				case FRESH_DATA_SYNC_QUESTIONS:
					// The sync only fetches while the shared freshQuestionsLoaded flag is false.
					// Questions and presenter answers are saved first, and the flag is set only
					// after the votes also come back with code 200, so after a failed vote fetch
					// the next sync fetches again.
					if (!ViewMoteUtil.INSTANCE.freshQuestionsLoaded) {
						AudienceQuestionsResponse audienceQuestionsResponse = APIUtility.INSTANCE.getAudienceQuestions(talkId);
						if (audienceQuestionsResponse != null && audienceQuestionsResponse.getResponseCode() == 200) {
							LocalTalkStore.getInstance().saveQuestions(audienceQuestionsResponse.audienceQuestions);
							LocalTalkStore.getInstance().savePresenterAnswers(audienceQuestionsResponse.presenterAnswers);
							QuestionVotesResponse questionVotesResponse = APIUtility.INSTANCE.getQuestionVotes(talkId);
							if (questionVotesResponse != null
									&& questionVotesResponse.getResponseCode() == 200 && questionVotesResponse.votes != null) {
								LocalTalkStore.getInstance().saveVotes(questionVotesResponse.votes);
								ViewMoteUtil.INSTANCE.freshQuestionsLoaded = true;
							}
						}
					}
				// The sync case has no break and falls through here, so both sync and lazy end
				// with a cursor over all questions.
				case FRESH_DATA_LAZY:
					cursor = LocalTalkStore.getInstance().getAllQuestionsCursor();
					break;
				// The first execute argument is the question text. Over PEX no response is
				// returned, so onSendQuestionResponse gets null and takes its failure branch,
				// which shows no toast while PEX is on.
				case FRESH_DATA_SEND_QUESTIONS:
					if (ViewMoteUtil.INSTANCE.usePex) {
						PEXUtility.getInstance().sendQuestionPEXRequest(talkId, sSlideIds[0]);
					} else {
						audienceQuestionResponse = APIUtility.INSTANCE.sendAudienceQuestion(talkId, sSlideIds[0]);
					}
					break;
			}
			return audienceQuestionResponse;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Sync shows a status message on the host activity; the other modes show the in-page
			// progress layout.
			if (taskType == FRESH_DATA_SYNC_QUESTIONS) {
				((BaseActivity) getActivity()).showStatusResource(getActivity(), R.string.ask_question_fetching);
			} else {
				progressLayout.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected void onPostExecute(AudienceQuestionResponse sAudienceQuestionResponse) {
			super.onPostExecute(sAudienceQuestionResponse);
			if (taskType == FRESH_DATA_SYNC_QUESTIONS && getActivity() != null) {
				((BaseActivity) getActivity()).dismissProgress();
			}
			// Hidden in every mode, including sync, which never showed it.
			progressLayout.setVisibility(View.INVISIBLE);
			switch (taskType) {
				case FRESH_DATA_SYNC_QUESTIONS:
				case FRESH_DATA_LAZY:
					// The adapter starts on the all-questions cursor whatever the current filter
					// is.
					questionsAdapter = new NewQuestionsAdapter(baseActivity, cursor, talkId);
					questionListView.setAdapter(questionsAdapter);
					break;
				case FRESH_DATA_SEND_QUESTIONS:
					// The ask button is re-enabled before the response is handled.
					askQuestionButton.setEnabled(true);
					onSendQuestionResponse(sAudienceQuestionResponse);
					break;
			}
		}
	}

	/**
	 * Closes the cursor unused until QuestionsTask has set the adapter, and does nothing when the
	 * store returns no cursor.
	 */
	private void changeCursor(Cursor cursor) {
		if (questionsAdapter != null && cursor != null) {
			questionsAdapter.changeCursor(cursor);
		} else if (cursor != null) {
			cursor.close();
		}
	}
}
