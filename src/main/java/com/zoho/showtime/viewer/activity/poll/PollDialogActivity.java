/*
 * Shows live audience polls one at a time in a dialog-style activity, letting the viewer pick an
 * option, type a text answer or give a star rating, and then showing aggregated results. onCreate
 * reads the talk and poll ids, showPoll finds that poll's runtime detail in cached data, and
 * createPollView plus bindPollView build and wire a view whose layout depends on pollType.
 * Incoming PEX messages arrive through the CommandRunnable fields that loadPollData installs;
 * details for other polls wait in pendingPolls until showNextPoll moves on, and the activity
 * finishes when that queue is empty. Answers go out through PEXUtility, and results are loaded by
 * PollTasks into a PollResultsAdapter kept as the poll view's tag so later result messages can
 * update it in place.
 */
package com.zoho.showtime.viewer.activity.poll;

import com.zoho.showtime.viewer.R;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zoho.showtime.viewer.activity.common.BaseActivity;
import com.zoho.showtime.viewer.activity.common.CommandRunnable;
import com.zoho.showtime.viewer.model.Audience;
import com.zoho.showtime.viewer.model.pex.PEXMessageChangeResponse;
import com.zoho.showtime.viewer.model.poll.AllPollsResponse;
import com.zoho.showtime.viewer.model.poll.ConductedPollsResponse;
import com.zoho.showtime.viewer.model.poll.Poll;
import com.zoho.showtime.viewer.model.poll.PollOption;
import com.zoho.showtime.viewer.model.poll.PollResponse;
import com.zoho.showtime.viewer.model.poll.PollResult;
import com.zoho.showtime.viewer.model.poll.PollResultTimeComparator;
import com.zoho.showtime.viewer.model.poll.PollRuntimeDetail;
import com.zoho.showtime.viewer.model.poll.PollSuccessResult;
import com.zoho.showtime.viewer.pex.PEXUtility;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.common.ExtensionUtils;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmLog;
import com.zoho.showtime.viewer.util.common.VmToast;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsUtility;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsViewerEvent;
import com.zoho.showtime.viewer.view.custom.StarRatingView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import unnamed.LogMessageBuilder;
import unnamed.PexError;

/**
 * The command slots that loadPollData assigns, such as runtimeCommand and closeCommand, are not
 * declared here and come from BaseActivity. The fields below are shared by the message handlers,
 * the view builders and the adapters, so a change to how one is set reaches several methods.
 */
public class PollDialogActivity extends BaseActivity {
    public static final String TAG = PollDialogActivity.class.getSimpleName();
    /**
     * The current poll view: refreshes rebuild it in place, showDetail replaces it, and
     * applyResults reads its tag to find the results adapter.
     */
    public View pollView = null;
    public LinearLayout pollParentLayout = null;
    /**
     * The viewer's in-progress answer for the shown poll. answer stays null until an option, text
     * or rating is chosen or a stored response is copied in, and pollId is filled by
     * createPollView. queueOrShowDetail and pollResultCommand compare incoming poll ids against
     * it, and showDetail swaps in a fresh instance for each poll.
     */
    public PollAnswer pollAnswer = new PollAnswer();
    /**
     * Stays 0 until createPollView sets it: 1 for option polls, 2 for text polls and 3 for star
     * ratings. These come from Poll.type 1, 3 and 2 respectively, so the two numbering schemes
     * differ for text and rating polls.
     */
    public int pollType;
    public AllPollsResponse allPollsResponse;
    public ConductedPollsResponse conductedPollsResponse;
    public TextView countText;
    public String talkId;
    public String pollId;
    public Poll currentPoll;
    /**
     * For text polls, the maximum answer length and the base of the remaining-characters counter.
     * createPollView sets it to -1 once a text or rating poll shows results and to 0 for an
     * editable rating, and showDetail resets it to 0 for each new poll.
     */
    public int countValue = 30;
    public ScrollView textPollScroller;
    public Animation scaleInAnimation;
    public PollRuntimeDetail runtimeDetail;
    /**
     * FIFO of runtime details for polls that arrived while a different poll was on screen.
     * showNextPoll takes them in arrival order, and talkStatusCommand can empty it.
     */
    public Queue<PollRuntimeDetail> pendingPolls = new LinkedList<>();
    /**
     * True while a freshly shown poll has not yet had its results loaded. PollTasks uses it to
     * apply a minimum 300 ms wait and then clears it, and showNextPoll sets it again for each next
     * poll.
     */
    public boolean pollShowing = true;
    /**
     * Created on first use by sortPollResults and reused afterwards.
     */
    public PollResultTimeComparator timeComparator;
    public View closeButton;
    public View action_poll_submit;
    public TextView alert_status_text;
    /**
     * Created in onCreate with a Handler bound to the thread running onCreate, so its delayed hide
     * step runs on the UI thread.
     */
    public ShowAlertRunnable showAlertRunnable;
    public View topBar;
    /**
     * Shared by the submit and close buttons of every poll view; bindPollView reattaches it each
     * time a view is bound.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.action_poll_submit) {
                submitAnswer();
            } else if (view.getId() == R.id.close_btn) {
                // Analytics distinguish closing an unanswered poll (action type 1) from closing a
                // results view (action type 2); other action types record nothing.
                if (runtimeDetail != null) {
                    switch (runtimeDetail.actionType) {
                        case 1:
                            trackPollEvent(JAnalyticsViewerEvent.POLL_NOT_ANSWERED);
                            break;
                        case 2:
                            trackPollEvent(JAnalyticsViewerEvent.POLL_RESULT_CLOSED);
                            break;
                    }
                }

                // Only text polls have an answer field, so only they may have the soft keyboard
                // open when closing.
                if (pollType == 2) {
                    hideKeyboard(view);
                }
                // While polls are queued, closing moves on to the next one instead of ending the
                // activity.
                showNextPoll();
            }

        }
    };

    /**
     * Sends an analytics event tagged with the poll kind plus a size figure: the option count for
     * option polls, the text length limit for text polls and the star count for rating polls. It
     * reads currentPoll, so it must run after createPollView has set it. With pollType 0 nothing
     * is sent.
     */
    public final void trackPollEvent(JAnalyticsViewerEvent event) {
        switch (pollType) {
            case 1:
                // A poll without an options list reports "0" instead of failing.
                JAnalyticsUtility.INSTANCE.trackEvent(event, ViewMoteUtil.PollType.MULTIPLE_CHOICE.toString(), String.valueOf(currentPoll.pollOptions != null ? currentPoll.pollOptions.size() : 0));
                break;
            case 2:
                JAnalyticsUtility.INSTANCE.trackEvent(event, ViewMoteUtil.PollType.TEXT_BOX.toString(), String.valueOf(currentPoll.singleTextboxLength));
                break;
            case 3:
                JAnalyticsUtility.INSTANCE.trackEvent(event, ViewMoteUtil.PollType.STAR_RATING.toString(), String.valueOf(currentPoll.noOfStars));
                break;
        }
    }

    /**
     * Runtime detail messages either queue another poll or refresh the one on screen; for the
     * refresh, queueOrShowDetail switches to the UI thread itself.
     */
    public CommandRunnable pollRuntimeCommand = new CommandRunnable() {
        @Override
        public void run(PEXMessageChangeResponse poll) {
            queueOrShowDetail(PollDialogActivity.this, poll.data.pollRuntimeDetail);
        }
    };
    /**
     * Caches every incoming result, even for polls not on screen, so a later view of that poll
     * starts with complete data. Only results for the poll in pollAnswer go on to update the
     * screen.
     */
    public CommandRunnable pollResultCommand = new CommandRunnable() {
        @Override
        public void run(PEXMessageChangeResponse poll) {
            ViewMoteUtil.INSTANCE.addAudiencePollResult(poll.data.pollResult);
            if (pollAnswer != null && !pollAnswer.pollId.equals(poll.data.pollResult.pollId)) {
                return;
            }
            // Reads back the full cached list for the poll, so the screen shows all results so far
            // and not only the new one.
            final List<PollResult> results = ViewMoteUtil.INSTANCE.getAudiencePollResponseList(poll.data.pollResult.pollId);
            // Text results are sorted by time and then fall through to the shared branch, which
            // updates the adapter and counters on the UI thread. While pollType is still 0, the
            // whole poll is rebuilt instead.
            switch (pollType) {
                case 2:
                    sortPollResults(PollDialogActivity.this, results);
                case 1:
                case 3:
                    PollDialogActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            applyResults(PollDialogActivity.this, results, pollType);
                        }
                    });
                    break;
                default:
                    PollDialogActivity.this.runOnUiThread(refreshPollRunnable);
                    break;
            }
        }
    };
    /**
     * Handles the same message shape as pollRuntimeCommand; loadPollData installs it in the
     * logoutCommand slot.
     */
    public CommandRunnable pollRuntimeUpdateCommand = new CommandRunnable() {
        @Override
        public void run(PEXMessageChangeResponse poll) {
            queueOrShowDetail(PollDialogActivity.this, poll.data.pollRuntimeDetail);
        }
    };

    @Override
    public void onPexSuccessHandled(String response, PEXUtility.SuccessResult successResult) {
        // Submit is re-enabled first so the button stays usable when the response cannot be parsed
        // and the method returns early.
        setSubmitEnabled(true);
        PollSuccessResult result = APIUtility.parseResponseWithGson(response, PollSuccessResult.class);
        if (result == null) {
            return;
        }
        PollRuntimeDetail detail;
        // Only first answers and answer updates are handled; any other success kind returns here
        // without UI changes.
        switch (successResult) {
            case POLL_UPDATE_ANSWER:
                // An update replaces the cached own result, while a first answer adds one.
                // getMyPollResponse then finds it, so the next submit goes out as an update.
                ViewMoteUtil.INSTANCE.updateMyPollResult(result.pollResult);
                countText.setVisibility(View.INVISIBLE);
                setSubmitEnabled(false);
                // Rebuilds the current view synchronously. Because the cached response now equals
                // the answer, bindPollView leaves submit disabled.
                refreshPollRunnable.run();
                trackPollEvent(JAnalyticsViewerEvent.POLL_ANSWERED_DIALOG);
                break;
            case POLL_FIRST_ANSWER:
                ViewMoteUtil.INSTANCE.addMyPollResult(result.pollResult);
                countText.setVisibility(View.INVISIBLE);
                setSubmitEnabled(false);
                refreshPollRunnable.run();
                trackPollEvent(JAnalyticsViewerEvent.POLL_ANSWERED_DIALOG);
                break;
            default:
                return;
        }
        // Looks up the answered poll's detail in the conducted list; conductedPollsResponse was
        // loaded by loadPollData during showPoll.
        detail = findRuntimeDetail(conductedPollsResponse.pollRuntimeDetails, result.pollResult.pollId);
        // Action type 1 means the poll is still in its answering stage, so a successful answer
        // shows a toast and moves on. Otherwise the confirmation appears in the inline alert bar
        // for 2.5 seconds and the same poll stays on screen.
        final boolean notAnswered = detail != null && detail.actionType == 1;
        switch (pollType) {
            case 1:
                if (notAnswered) {
                    VmToast.makeGlobalActionBarText(this, R.string.poll_vote_success, Toast.LENGTH_SHORT).show();
                    showNextPoll();
                } else {
                    // Passing false keeps this poll on screen after the alert hides.
                    runOnUiThread(showAlertRunnable.reset(R.string.poll_vote_success, false));
                }
                break;
            case 2:
                if (notAnswered) {
                    VmToast.makeGlobalActionBarText(this, R.string.poll_answer_success, Toast.LENGTH_SHORT).show();
                    showNextPoll();
                } else {
                    runOnUiThread(showAlertRunnable.reset(R.string.poll_answer_success, false));
                }
                break;
            case 3:
                if (notAnswered) {
                    VmToast.makeGlobalActionBarText(this, R.string.poll_rate_success, Toast.LENGTH_SHORT).show();
                    showNextPoll();
                } else {
                    runOnUiThread(showAlertRunnable.reset(R.string.poll_rate_success, false));
                }
                break;
        }
    }

    /**
     * When the running talk reports status 5, queued polls are dropped, so closing the current
     * poll finishes the activity instead of showing another.
     */
    public CommandRunnable talkStatusCommand = new CommandRunnable() {
        @Override
        public void run(PEXMessageChangeResponse poll) {
            if (poll.data.runningTalk.status == 5) {
                pendingPolls.clear();
            }
        }
    };

    /**
     * Moves to the next queued poll after a 300 ms pause; the current view is removed first. With
     * no poll queued the dialog closes.
     */
    public final void showNextPoll() {
        if (!pendingPolls.isEmpty()) {
            pollParentLayout.removeAllViews();
            // Cancels a show still pending from an earlier call, so rapid closes or back presses
            // schedule only one next poll.
            if (showPollRunnable != null) {
                pollParentLayout.removeCallbacks(showPollRunnable);
            }
            showPollRunnable = new Runnable() {
                @Override
                public void run() {
                    // Marks the new poll as freshly shown so its PollTasks applies the minimum
                    // wait.
                    pollShowing = true;
                    // Takes the head of the queue at run time. If the queue was emptied during the
                    // delay, poll() returns null and showDetail finishes the activity.
                    showDetail(PollDialogActivity.this, pendingPolls.poll());
                }
            };
            pollParentLayout.postDelayed(showPollRunnable, 300);
        } else {
            finish();
        }
    }

    /**
     * A detail for a poll other than the one in pollAnswer is queued unless the queue already
     * contains an equal entry. A detail for the shown poll refreshes it on the UI thread; the
     * incoming object is not used for this, since showPoll re-reads the cached conducted list.
     * Example: with poll A on screen, a detail for B is offered to the queue, while a new detail
     * for A re-runs showPoll.
     */
    public static void queueOrShowDetail(PollDialogActivity activity, PollRuntimeDetail detail) {
        if (activity.pollAnswer != null && !activity.pollAnswer.pollId.equals(detail.pollId)) {
            if (!activity.pendingPolls.contains(detail)) {
                activity.pendingPolls.offer(detail);
            }
        } else {
            activity.runOnUiThread(activity.refreshPollRunnable);
        }
    }

    /**
     * A null detail means nothing was queued, so the activity finishes. Otherwise runtimeDetail,
     * pollId, the counter value and pollAnswer are all reset before building, so no state from the
     * previous poll reaches the new view.
     */
    public static void showDetail(PollDialogActivity activity, PollRuntimeDetail detail) {
        if (detail == null) {
            activity.finish();
        } else {
            activity.runtimeDetail = detail;
            activity.pollId = detail.pollId;
            activity.countValue = 0;
            activity.pollAnswer = activity.new PollAnswer();
            // Passing null as the existing view forces createPollView to inflate a new layout and
            // to choose pollType from the new poll's type.
            activity.pollView = activity.createPollView(activity, null, detail);
            activity.bindPollView(activity.pollView, detail);
            // showNextPoll emptied the parent earlier, so addPollView attaches this view with its
            // vibration, animation and shown event.
            activity.addPollView(activity.pollView);
        }
    }

    public Runnable showPollRunnable;
    /**
     * Re-runs showPoll, which rebuilds the current poll in place. Message handlers post it with
     * runOnUiThread, and UI callbacks run it directly.
     */
    public Runnable refreshPollRunnable = new Runnable() {
        @Override
        public void run() {
            showPoll();
        }
    };

    @Override
    public void onKeyboardShown() {
        // Scrolls the text poll to its bottom when the keyboard opens so the answer field stays in
        // view; the scroller is set only once a text poll has been built.
        if (textPollScroller != null) {
            textPollScroller.fullScroll(View.FOCUS_DOWN);
        }
    }

    @Override
    public void onBackPressed() {
        // Back records the same stage-specific analytics as the close button, using the back-press
        // events. It then moves to the next queued poll without calling super, so the activity
        // closes only when the queue is empty.
        if(runtimeDetail!=null) {
            switch (runtimeDetail.actionType) {
                case 1:
                    trackPollEvent(JAnalyticsViewerEvent.POLL_NOT_ANSWERED_ON_BACK_PRESS);
                    break;
                case 2:
                    trackPollEvent(JAnalyticsViewerEvent.POLL_RESULT_CLOSED_ON_BACK_PRESS);
                    break;
            }
        }
        showNextPoll();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate, and requestFeature comes before
        // setContentView because Android rejects window feature requests once content has been
        // added.
        initTheme();
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        LogMessageBuilder.applyWindow(0, getWindow());

        setContentView(R.layout.poll_dialog_layout);
        // The alert runnable must exist before any answer can be submitted. readIntentExtras must
        // run before showPoll, because showPoll looks the poll up by the pollId read here.
        showAlertRunnable = new ShowAlertRunnable(new Handler());
        readIntentExtras();
        showPoll();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only delegates to super. getIntent() keeps returning the original intent, so a new
        // intent does not change the poll shown.
        super.onNewIntent(intent);
    }

    public void readIntentExtras() {
        // Missing extras leave talkId and pollId null; showPoll then finds no matching detail and
        // finishes.
        if (getIntent() != null) {
            getIntent().getStringExtra("current_slide_id_intent");
            talkId = getIntent().getStringExtra("talk_id_intent");
            pollId = getIntent().getStringExtra("poll_id_intent");
        }
    }

    public void loadPollData() {
        // The parent layout is looked up once and kept, since later polls reuse the same
        // container.
        if (pollParentLayout == null) {
            pollParentLayout = (LinearLayout) findViewById(R.id.poll_parent_layout);
        }
        scaleInAnimation = AnimationUtils.loadAnimation(this, R.anim.poll_scale_in);

        // Cached poll data is read again on every call, so each refresh sees answers and details
        // added since the last one.
        allPollsResponse = ViewMoteUtil.INSTANCE.getAllPollsResponse();
        conductedPollsResponse = ViewMoteUtil.INSTANCE.getConductedPollResponse();
        ViewMoteUtil.INSTANCE.getMyPollResponses();

        // Installs this activity's handlers into the command slots inherited from BaseActivity.
        // The first showPoll in onCreate does this, and later calls reassign the same objects.
        runtimeCommand = pollRuntimeCommand;
        closeCommand = pollResultCommand;
        talkEndCommand = talkStatusCommand;
        logoutCommand = pollRuntimeUpdateCommand;

    }

    /**
     * Validates the current answer and sends it. Both the device network and the PEX connection
     * must be up; otherwise an inline alert explains the problem and nothing is sent.
     */
    public final void submitAnswer() {
        if (!ViewMoteUtil.INSTANCE.isNetworkConnected() || !PEXUtility.getInstance().isConnected()) {
            showAlertRunnable.reset(R.string.no_connection_with_punc).run();
            return;
        }

        switch (pollType) {
            case 1:
                // Option polls only need some selected option id.
                if (pollAnswer.answer == null) {
                    showAlertRunnable.reset(R.string.poll_select_option_alert).run();
                    return;
                }
                break;
            case 2:
                // Text answers made only of spaces are rejected.
                if (pollAnswer.answer == null || pollAnswer.answer.trim().length() == 0) {
                    showAlertRunnable.reset(R.string.poll_provide_answer_alert).run();
                    return;
                }
                break;
            case 3:
                // A rating of zero counts as no rating. The answer is stored as text, so it is
                // parsed back to a float here; for example "4.0" parses to 4.0, is not zero, and
                // is sent as "4".
                if (pollAnswer.answer == null || pollAnswer.answer.trim().length() == 0 || Float.valueOf(pollAnswer.answer) == 0) {
                    showAlertRunnable.reset(R.string.poll_provide_rating_alert).run();
                    return;
                }
                // ratings are sent as whole numbers
                pollAnswer.answer = String.valueOf(Float.valueOf(pollAnswer.answer).intValue());
                break;
        }

        // Submit stays disabled until onPexSuccessHandled or onPexFailureHandled re-enables it,
        // which blocks duplicate sends while a request is pending.
        setSubmitEnabled(false);

        // A stored own result means the viewer answered before, so the change goes out as an
        // update keyed by that result's id. Otherwise a first answer is sent with the audience
        // mapping id.
        PollResult myResponse = ViewMoteUtil.INSTANCE.getMyPollResponse(pollAnswer.pollId);
        if (myResponse == null) {
            PEXUtility.getInstance().sendPollAnswer(pollAnswer.pollId, ViewMoteUtil.INSTANCE.getAudienceTalkMappingId(), pollAnswer.answer);
        } else {
            PEXUtility.getInstance().updatePollAnswer(myResponse.pollResultId, pollAnswer.answer);
        }
    }

    @Override
    public void onPexFailureHandled(PEXUtility.SuccessResult successResult, PexError pexError) {
        // Any failure re-enables submit so the viewer can retry; only failed answer submissions
        // show the failure alert.
        setSubmitEnabled(true);
        switch (successResult) {
            case POLL_FIRST_ANSWER:
            case POLL_UPDATE_ANSWER:
                runOnUiThread(showAlertRunnable.reset(R.string.poll_vote_failure));
                break;
        }
    }

    public final void showPoll() {
        // Reloads cached data and the command wiring, then rebuilds the poll named by pollId. If
        // that poll is no longer among the conducted details, the activity finishes.
        loadPollData();
        runtimeDetail = findRuntimeDetail(conductedPollsResponse.pollRuntimeDetails, pollId);

        if (runtimeDetail == null) {
            finish();
            return;
        }
        // Passes the current pollView so a refresh reuses the existing layout. On the first call
        // pollView is null, so a layout is inflated.
        pollView = createPollView(this, pollView, runtimeDetail);
        bindPollView(pollView, runtimeDetail);
        // On a refresh the parent already holds the view, so addPollView does not add it again.
        addPollView(pollView);
    }

    /**
     * Linear search that returns the first detail with a matching poll id, or null if none
     * matches. The list and each detail's pollId must be non-null.
     */
    public final PollRuntimeDetail findRuntimeDetail(List<PollRuntimeDetail> pollRuntimeDetails, String pollId) {
        for (PollRuntimeDetail detail : pollRuntimeDetails) {
            if (detail.pollId.equals(pollId)) {
                return detail;
            }
        }
        return null;
    }

    public final void clearPollViews() {
        pollParentLayout.removeAllViews();
    }

    /**
     * Attaches the view only when the container is empty, so refreshing an attached view does not
     * vibrate, replay the scale-in animation or log another shown event. The event logged is the
     * answering or the result variant, depending on the runtime action type.
     */
    public final void addPollView(View pollAddView) {
        if (pollParentLayout.getChildCount() == 0) {
            clearPollViews();
            pollParentLayout.addView(pollAddView);
            ViewMoteUtil.vibrate(this, 75L);
            pollAddView.startAnimation(scaleInAnimation);
            trackPollEvent(runtimeDetail.actionType==1?JAnalyticsViewerEvent.POLL_DIALOG_SHOWN:JAnalyticsViewerEvent.POLL_RESULT_DIALOG_SHOWN);
        }
    }

    /**
     * Binds the header controls of the given view and decides whether submit is enabled. It must
     * run after createPollView, which sets pollType and may copy the stored answer into
     * pollAnswer. The rules below are applied in order, and each later rule can override an
     * earlier one.
     */
    public final void bindPollView(View view, PollRuntimeDetail detail) {
        alert_status_text = (TextView) view.findViewById(R.id.alert_status_text);
        topBar = view.findViewById(R.id.top_bar);
        topBar.setVisibility(View.VISIBLE);
        action_poll_submit = view.findViewById(R.id.action_poll_submit);
        setSubmitEnabled(true);
        closeButton = view.findViewById(R.id.close_btn);
        action_poll_submit.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        countText = (TextView) view.findViewById(R.id.count_action_text);
        // Shows the raw countValue first; for text polls, the watcher call below replaces it with
        // the remaining count.
        countText.setText(String.valueOf(countValue));
        PollResult myResponse = ViewMoteUtil.INSTANCE.getMyPollResponse(detail.pollId);
        switch (pollType) {
            case 1:
                countText.setVisibility(View.INVISIBLE);
                break;
            case 2:
                // A text poll hides its counter once a stored answer exists outside the answering
                // stage.
                if (myResponse != null && detail.actionType != 1) {
                    countText.setVisibility(View.INVISIBLE);
                } else {
                    countText.setVisibility(View.VISIBLE);
                }
                // Feeds the current answer through the watcher as if it had been typed, so the
                // counter and submit state match text restored into the field. Example: a limit of
                // 200 and the answer "hello" give a counter of 195.
                answerWatcher.onTextChanged(pollAnswer.answer == null ? "" : Html.fromHtml(pollAnswer.answer), 0, 0, 0);
                break;
            case 3:
                countText.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }

        // An answer equal to the stored response, compared after HTML parsing, has nothing new to
        // send.
        if (pollAnswer != null && myResponse != null && pollAnswer.answer != null && Html.fromHtml(pollAnswer.answer).equals(Html.fromHtml(myResponse.response))) {
            setSubmitEnabled(false);
        } else {
            // In the answering stage, submit is enabled only for a non-empty answer; in any other
            // stage it starts disabled.
            if (detail.actionType == 1) {
                if (pollAnswer.answer != null && pollAnswer.answer.length() > 0) {
                    setSubmitEnabled(true);
                } else {
                    setSubmitEnabled(false);
                }
            } else {
                setSubmitEnabled(false);
            }
        }

        // In the results stage, a choice that was never stored can still be sent, while an already
        // stored answer hides the submit button altogether.
        if (detail.actionType == 2) {
            if (myResponse == null && (pollAnswer.answer != null && pollAnswer.answer.length() > 0)) /*selected value but not submitted yet*/ {
                setSubmitEnabled(true);
            }

            if (myResponse != null) {
                action_poll_submit.setVisibility(View.INVISIBLE);
            }
        }


    }

    /**
     * Returns the results adapter left on the view's tag by an earlier build, so a refresh keeps
     * its state. A PollOptionsArrayAdapter tag or no tag gives null.
     */
    public final PollResultsAdapter getReusedAdapter(View pollView) {
        Object tag = pollView.getTag();
        if (tag != null && tag instanceof PollResultsAdapter) {
            VmLog.v(TAG, "Reusing PollResultsAdapter!!");
            return (PollResultsAdapter) tag;
        }
        return null;
    }

    public final void setSubmitEnabled(boolean enable) {
        // A disabled submit button is dimmed to a quarter opacity as well as made unclickable.
        float opacity = enable ? 1f : .25f;
        action_poll_submit.setAlpha(opacity);
        action_poll_submit.setEnabled(enable);
    }

    /**
     * Builds or refreshes the body of a poll view. It loads the poll from cache, seeds the answer
     * from any stored response, inflates a layout when needed and gathers the poll's options. It
     * then configures the input widgets for the poll kind and sets up either the results display
     * or the answering controls. Results show only when a stored response exists and the action
     * type is 2; with a stored response and an action type other than 1 or 2, neither branch runs.
     */
    public View createPollView(Context context, View eView, PollRuntimeDetail detail) {

        View view = eView;
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The poll must be in the cache, since its fields are read without a null check.
        currentPoll = ViewMoteUtil.INSTANCE.getPollFromPollId(detail.pollId);

        PollResult myResponse = ViewMoteUtil.INSTANCE.getMyPollResponse(currentPoll.pollId);
        // The stored response is copied only when no answer is in progress, so a choice the viewer
        // has made but not yet submitted survives refreshes.
        if (myResponse != null && pollAnswer.answer == null) {
            pollAnswer.answer = myResponse.response;
        }

        // A new layout is inflated when there is no view to reuse or the kind is not yet known; on
        // a refresh, the existing view and pollType are kept. Star polls use the 10-star or 5-star
        // layout for those counts and the 3-star layout for any other count, so a 4-star poll also
        // gets the 3-star layout.
        if (view == null || pollType == 0) {
            switch (currentPoll.type) {
                case 1:
                    view = inflater.inflate(R.layout.poll_item_dialog, null);
                    pollType = 1;
                    break;
                case 2:
                    view = inflater.inflate(currentPoll.noOfStars == 10 ? R.layout.star10_poll_item_dialog : (currentPoll.noOfStars == 5 ? R.layout.star5_poll_item_dialog : R.layout.star3_poll_item_dialog), null);
                    pollType = 3;
                    break;
                case 3:
                    view = inflater.inflate(R.layout.text_poll_item_dialog, null);
                    pollType = 2;
                    break;
                default:
                    break;
            }
        }

        String pollId = currentPoll.pollId;
        final List<PollOption> polloptions = new ArrayList<>();

        if (allPollsResponse != null) {
            // Sorts the shared options list in place with PollOption's natural ordering, then
            // keeps this poll's options in that order.
            Collections.sort(allPollsResponse.pollOptions);
            for (PollOption poll_option : allPollsResponse.pollOptions) {
                if (poll_option.pollId.equals(pollId)) { //getting polloption based on pollid
                    polloptions.add(poll_option);
                }
            }
        }
        Collections.sort(polloptions);

        final ListView poll_options_list = (ListView) view.findViewById(R.id.poll_options_list);
        final TextView your_vote_btn = (TextView) view.findViewById(R.id.your_vote_btn);
        final TextView poll_result_btn = (TextView) view.findViewById(R.id.poll_result_btn);


        TextView poll_question_text = (TextView) view.findViewById(R.id.poll_question_text);
        poll_question_text.setText(Html.fromHtml(currentPoll.question));
        // Option texts are listed in the same order as polloptions, so a list position indexes
        // both lists alike.
        final List pollOptionsString = new ArrayList<>();
        for (PollOption poll_option : polloptions) {
            pollOptionsString.add(poll_option.optionText);
        }
        VmLog.v(TAG, "pollOptionsString :: " + pollOptionsString);
        View guest_name = view.findViewById(R.id.guest_name);
        // Ties the answer to this poll so incoming messages can be matched against it.
        pollAnswer.pollId = currentPoll.pollId;
        View myPollRatingBarLayout = null;
        StarRatingView minorRatingBar = null;
        EditText pollTextAnswerEdit = null;
        switch (pollType) {
            case 1:
                your_vote_btn.setText(R.string.your_vote_text);
                // In the results stage with a stored vote, list rows show no press highlight.
                if (myResponse != null && detail.actionType == 2) {
                    poll_options_list.setSelector(android.R.color.transparent);
                }
                break;

            case 2:
                your_vote_btn.setVisibility(View.GONE);
                // The poll's length limit drives both the input filter and the counter.
                countValue = currentPoll.singleTextboxLength;
                textPollScroller = (ScrollView) view.findViewById(R.id.text_poll_scroller);
                final EditText answerEdit = (EditText) view.findViewById(R.id.poll_text_answer_edit);
                pollTextAnswerEdit = answerEdit;
                // setFilters replaces any earlier filters, so a reused field gets exactly the
                // emoji filter and the length limit.
                InputFilter [] filters = new InputFilter[2];
                filters[0] = ExtensionUtils.emojiFilter;
                filters[1] = new InputFilter.LengthFilter(countValue);
                answerEdit.setFilters(filters);
                answerEdit.setCursorVisible(true);
                // A stored answer is shown as parsed HTML with the cursor placed at its end.
                if (myResponse != null) {
                    hideKeyboard(answerEdit);
                    answerEdit.setText(Html.fromHtml(myResponse.response));
                    answerEdit.setSelection(answerEdit.length());
                }
                // In the results stage the field becomes read-only and countValue is set to -1.
                if (myResponse != null && detail.actionType == 2) {
                    answerEdit.setEnabled(false);
                    countValue = -1;
                    hideKeyboard(answerEdit);
                    poll_options_list.setSelector(android.R.color.transparent);
                } else {
                    answerEdit.setMinLines(5);
                    answerEdit.addTextChangedListener(answerWatcher);
                    answerEdit.setEnabled(true);
                }
                ((TextView) guest_name).setText(ViewMoteUtil.INSTANCE.getVmUserName().length() == 0 ? getString(R.string.join_by_user_name) : ViewMoteUtil.INSTANCE.getVmUserName());
                break;

            case 3:
                your_vote_btn.setText(R.string.your_rate_text);
                myPollRatingBarLayout = view.findViewById(R.id.my_poll_rating_bar_layout);
                minorRatingBar = (StarRatingView) view.findViewById(R.id.poll_rating_bar);
                // The input bar takes its star count and both end labels from the poll.
                minorRatingBar.setNumStars(currentPoll.noOfStars);
                minorRatingBar.setMinLabel(currentPoll.minLabel);
                minorRatingBar.setMaxLabel(currentPoll.maxLabel);
                // In the results stage the bar only shows the stored rating.
                if (myResponse != null && detail.actionType == 2) {
                    countValue = -1;
                    poll_options_list.setSelector(android.R.color.transparent);
                    minorRatingBar.setRating(Float.valueOf(myResponse.response));
                } else {
                    countValue = 0;
                    if (myResponse != null) {
                        minorRatingBar.setRating(Float.valueOf(myResponse.response));
                    }
                    final PollRuntimeDetail finalDetail = detail;
                    // Each change stores the whole-number rating as the answer. With a stored
                    // rating, submit is enabled only in the answering stage and only for a
                    // different value; without one, any rating above zero enables it. Example:
                    // with "4" stored in the answering stage, choosing 3 enables submit and
                    // choosing 4 disables it.
                    minorRatingBar.setOnRatingBarChangeListener(new StarRatingView.OnRatingBarChangeListener() {
                        @Override
                        public void onRatingChanged(StarRatingView ratingBar, float rating, boolean fromUser) {
                            // Re-reads the stored response on every change, so a response cached
                            // after this listener was attached is taken into account.
                            PollResult myResponse = ViewMoteUtil.INSTANCE.getMyPollResponse(currentPoll.pollId);
                            pollAnswer.answer = String.valueOf((int) rating);

                            if (myResponse != null) {
                                if (finalDetail.actionType != 1 || pollAnswer.answer == null || pollAnswer.answer.equals(myResponse.response)) {
                                    setSubmitEnabled(false);
                                } else {
                                    setSubmitEnabled(rating > 0);
                                }
                            } else {
                                setSubmitEnabled(rating > 0);
                            }
                        }
                    });
                }
                break;
        }

        if (myResponse != null && detail.actionType != 1) {
            if (detail.actionType == 2) {
                your_vote_btn.setText(R.string.poll_result_text);
                poll_result_btn.setVisibility(View.VISIBLE);
                // Falls back to an empty list when nothing is cached for this poll.
                List<PollResult> pollResults = ViewMoteUtil.INSTANCE.getAudiencePollResponseList(detail.pollId);
                if (pollResults == null) {
                    pollResults = new ArrayList<>();
                }
                PollResultsAdapter resultsAdapter = null;
                PollResultsAdapter answersAdapter;
                poll_options_list.setSelector(android.R.color.transparent);
                // Results rows are not clickable.
                poll_options_list.setOnItemClickListener(null);

                switch (pollType) {
                    case 1:
                        // Keeps only the bottom padding of the list.
                        poll_options_list.setPadding(0, 0, 0, poll_options_list.getPaddingBottom());
                        poll_result_btn.setText(getResources().getQuantityString(R.plurals.number_vote_text, pollResults.size(), pollResults.size()));
                        // A refresh reuses the adapter from the view's tag, so its lastProgress
                        // values survive and the bars animate from their previous widths;
                        // otherwise a new adapter is made.
                        answersAdapter = getReusedAdapter(view);
                        if (answersAdapter == null)
                            answersAdapter = new PollResultsAdapter(context, polloptions, pollResults, detail.pollId, pollType);
                        resultsAdapter = answersAdapter;
                        break;
                    case 2:
                        guest_name.setVisibility(View.GONE);
                        poll_result_btn.setText(getResources().getQuantityString(R.plurals.number_answered_text, pollResults.size(), pollResults.size()));
                        answersAdapter = getReusedAdapter(view);
                        if (answersAdapter == null)
                            answersAdapter = new PollResultsAdapter(context, polloptions, pollResults, currentPoll.singleTextboxLength, detail.pollId, pollType);
                        resultsAdapter = answersAdapter;

                        your_vote_btn.setVisibility(View.VISIBLE);
                        // Text results replace the answer field with the list of everyone's
                        // answers; pollTextAnswerEdit was set by the text case above.
                        pollTextAnswerEdit.setVisibility(View.GONE);
                        poll_options_list.setVisibility(View.VISIBLE);
                        view.findViewById(R.id.separator_line).setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        your_vote_btn.setVisibility(View.VISIBLE);
                        poll_result_btn.setText(getResources().getQuantityString(R.plurals.number_vote_text_no_brace, pollResults.size(), pollResults.size()));
                        answersAdapter = getReusedAdapter(view);
                        if (answersAdapter == null)
                            answersAdapter = new PollResultsAdapter(context, polloptions, pollResults, currentPoll.noOfStars, detail.pollId, pollType);
                        resultsAdapter = answersAdapter;

                        // The rating summary takes the place of the input bar.
                        myPollRatingBarLayout.setVisibility(View.VISIBLE);
                        minorRatingBar.setVisibility(View.GONE);
                        poll_options_list.setVisibility(View.VISIBLE);
                        // show the average of all ratings given so far
                        bindRatingSummary(myPollRatingBarLayout, pollResults);
                        break;
                }
                // onPreExecute empties the adapter and attaches it before the load starts. The
                // load runs on the shared thread pool, and onPostExecute binds the loaded results
                // on the UI thread.
                new PollTasks(pollResults, pollType, poll_options_list, resultsAdapter).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, detail);

                // Stored on the tag so a refresh and applyResults can find this adapter.
                view.setTag(resultsAdapter);
                // The detail is flagged read once its results view has been built.
                detail.read = true;
            }
        } else {
            poll_result_btn.setVisibility(View.GONE);
            // Picking an option stores its id as the answer and rebuilds the view, so the options
            // adapter redraws with the new highlight. Picking the option already selected does
            // nothing.
            poll_options_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    PollOption selectedOption = polloptions.get(position);
                    if (pollAnswer.answer != null && selectedOption.pollOptionId.equals(pollAnswer.answer)) { // for same option selected again
                        return;
                    }
                    PollResult myResponse = ViewMoteUtil.INSTANCE.getMyPollResponse(selectedOption.pollId);
                    if (myResponse != null) { //already pollResponse record available
                        // With a stored vote, submit is enabled only in the answering stage and
                        // only for a different option; with no stored vote, any pick enables it.
                        if (detail.actionType == 1 && !selectedOption.pollOptionId.equals(myResponse.response)) {
                            setSubmitEnabled(true);
                        } else {
                            setSubmitEnabled(false);
                        }
                    } else {
                        setSubmitEnabled(true);
                    }

                    pollAnswer.answer = selectedOption.pollOptionId;
                    PollDialogActivity.this.refreshPollRunnable.run();
                }
            });

            switch (pollType) {
                case 1:
                    // The adapter receives the stored response so it can highlight that option
                    // until the viewer picks something.
                    PollOptionsArrayAdapter adapter = new PollOptionsArrayAdapter(context, R.layout.poll_options_item,
                            R.id.poll_option_text, pollOptionsString, polloptions, detail.actionType, ViewMoteUtil.INSTANCE.getMyPollResponse(currentPoll.pollId));

                    poll_options_list.setAdapter(adapter);
                    poll_options_list.setSelector(R.drawable.selectable_background_view_presentation);
                    // This tag is not a results adapter, so getReusedAdapter ignores it on the
                    // next build.
                    view.setTag(adapter);
                    break;
                case 2:
                    // Text and rating polls in the answering stage have no list, because their
                    // input is the text field or the rating bar.
                    poll_options_list.setVisibility(View.GONE);
                    view.findViewById(R.id.separator_line).setVisibility(View.GONE);
                    break;
                case 3:
                    poll_options_list.setVisibility(View.GONE);
                    myPollRatingBarLayout.setVisibility(View.GONE);
                    break;
            }
        }

        return view;
    }

    /**
     * Shows the average of all ratings. Each response is parsed as an integer, and a zero total
     * gives 0, which also avoids dividing by an empty list. Example: responses "5", "3" and "4"
     * total 12 over 3 results for an average of 4.0, while "4" and "5" give 4.5.
     */
    public final void bindRatingSummary(View myPollRatingBarLayout, List<PollResult> pollResults) {
        TextView my_rating_value = (TextView) myPollRatingBarLayout.findViewById(R.id.my_rating_value);
        StarRatingView minorRatingBar = (StarRatingView) myPollRatingBarLayout.findViewById(R.id.my_poll_rating_bar);
        minorRatingBar.setNumStars(currentPoll.noOfStars);
        minorRatingBar.setMinLabel(currentPoll.minLabel);
        minorRatingBar.setMaxLabel(currentPoll.maxLabel);

        int total = 0;
        for (PollResult pollResult : pollResults) {
            total += Integer.valueOf(pollResult.response);
        }
        float ratingVal = total > 0 ? (float) total / (float) pollResults.size() : 0;

        // The one-decimal string is shown as text, and the rounded value drives the stars.
        String ratingValStr = ViewMoteUtil.INSTANCE.roundToOnePrecisionStr(ratingVal);
        LogMessageBuilder.log("ratingValStr = ", ratingValStr, "setStarRatingVal");
        ratingVal = ViewMoteUtil.INSTANCE.roundToOnePrecision(ratingVal);
        my_rating_value.setText(ratingValStr);
        minorRatingBar.setRating(ratingVal);
    }

    /**
     * Sorts the list in place with a PollResultTimeComparator created on first use. It is called
     * from PollTasks' background work and from pollResultCommand.
     */
    public static void sortPollResults(PollDialogActivity activity, List<PollResult> pollResults) {
        if (activity.timeComparator == null) {
            activity.timeComparator = new PollResultTimeComparator();
        }
        Collections.sort(pollResults, activity.timeComparator);
    }

    /**
     * Called from PollTasks.onPostExecute on the UI thread. The adapter recomputes its counts, and
     * the counter label text is chosen by poll kind; rating polls also refresh the average
     * summary. The labels are looked up in pollView.
     */
    public final void updateResults(List<PollResult> pollResults, int pType, ListView poll_options_list, PollResultsAdapter adapter) {

        if (adapter != null) {
            adapter.updateData(pollResults);
        }

        switch (pType) {
            case 1:
                TextView poll_result_btn = (TextView) pollView.findViewById(R.id.poll_result_btn);
                poll_result_btn.setText(getResources().getQuantityString(R.plurals.number_vote_text, pollResults.size(), pollResults.size()));
                break;
            case 2:
                poll_result_btn = (TextView) pollView.findViewById(R.id.poll_result_btn);
                poll_result_btn.setText(getResources().getQuantityString(R.plurals.number_answered_text, pollResults.size(), pollResults.size()));
                break;
            case 3:
                poll_result_btn = (TextView) pollView.findViewById(R.id.poll_result_btn);
                poll_result_btn.setText(getResources().getQuantityString(R.plurals.number_vote_text_no_brace, pollResults.size(), pollResults.size()));
                View myPollRatingBarLayout = pollView.findViewById(R.id.my_poll_rating_bar_layout);
                bindRatingSummary(myPollRatingBarLayout, pollResults);
                break;
        }
    }

    /**
     * Counterpart of updateResults for live result messages. It takes the adapter from pollView's
     * tag and updates it only when it is a results adapter, as in the results stage; the labels
     * are updated either way.
     */
    public static void applyResults(PollDialogActivity activity, List<PollResult> pollResults, int pType) {
        Object tag = activity.pollView.getTag();
        if(tag != null && tag instanceof PollResultsAdapter){
            PollResultsAdapter adapter = (PollResultsAdapter) tag;
            adapter.updateData(pollResults);
        }

        switch (pType) {
            case 1:
                TextView poll_result_btn = (TextView) activity.pollView.findViewById(R.id.poll_result_btn);
                poll_result_btn.setText(activity.getResources().getQuantityString(R.plurals.number_vote_text, pollResults.size(), pollResults.size()));
                break;
            case 2:
                poll_result_btn = (TextView) activity.pollView.findViewById(R.id.poll_result_btn);
                poll_result_btn.setText(activity.getResources().getQuantityString(R.plurals.number_answered_text, pollResults.size(), pollResults.size()));
                break;
            case 3:
                poll_result_btn = (TextView) activity.pollView.findViewById(R.id.poll_result_btn);
                poll_result_btn.setText(activity.getResources().getQuantityString(R.plurals.number_vote_text_no_brace, pollResults.size(), pollResults.size()));
                View myPollRatingBarLayout = activity.pollView.findViewById(R.id.my_poll_rating_bar_layout);
                activity.bindRatingSummary(myPollRatingBarLayout, pollResults);
                break;
        }
    }

    /**
     * A two-phase alert. The first run shows the message, disables the top bar and schedules
     * itself 2.5 s later. The second run hides the alert, re-enables the bar and, when
     * showNextOnDone is set, moves to the next poll. A reset must come before each run because it
     * clears the shown flag.
     */
    private class ShowAlertRunnable implements Runnable {
        public boolean shown;
        public boolean showNextOnDone;
        public int messageId;
        public Handler handler;

        public ShowAlertRunnable(Handler handler) {
            this.handler = handler;
        }

        public ShowAlertRunnable reset(int messageId) {
            this.messageId = messageId;
            shown = false;
            showNextOnDone = false;
            // Drops a pending hide from an earlier alert so the new message gets its full 2.5 s;
            // removeCallbacksAndMessages(null) removes every callback posted to this handler.
            handler.removeCallbacksAndMessages(null);
            return this;
        }

        public ShowAlertRunnable reset(int messageId, boolean showNextOnDone) {
            this.messageId = messageId;
            shown = false;
            this.showNextOnDone = showNextOnDone;
            handler.removeCallbacksAndMessages(null);
            return this;
        }

        @Override
        public void run() {
            if (shown) {
                alert_status_text.setVisibility(View.INVISIBLE);
                topBar.setEnabled(true);
                if (showNextOnDone) {
                    showNextPoll();
                }
            } else {
                alert_status_text.setText(messageId);
                alert_status_text.setVisibility(View.VISIBLE);
                topBar.setEnabled(false);
                shown = true;
                // Because it posts itself, the second run sees shown as true and takes the hide
                // path.
                handler.postDelayed(this, 2500);
            }
        }
    }

    /**
     * Tracks typing in the text answer field and keeps the counter, the answer and submit in step
     * with it.
     */
    public TextWatcher answerWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            PollResult myResponse = ViewMoteUtil.INSTANCE.getMyPollResponse(pollId);
            // The counter shows countValue minus the current length and turns red when no
            // characters are left. Example: with a limit of 100, 100 typed characters show 0 in
            // red and 98 show 2 in the hint color.
            int len = s.length();
            if ((countValue - len) == 0) {
                PollDialogActivity.this.countText.setTextColor(PollDialogActivity.this.getResources().getColor(R.color.red));
            } else {
                PollDialogActivity.this.countText.setTextColor(PollDialogActivity.this.getResources().getColor(R.color.vm_hint));
            }
            // The typed text becomes the answer immediately.
            pollAnswer.answer = s.toString();
            countText.setText(String.valueOf(countValue - len));
            // Text equal to the stored answer disables submit; otherwise any non-empty text
            // enables it.
            if (myResponse != null && (Html.fromHtml(myResponse.response)).equals(Html.fromHtml(pollAnswer.answer))) {
                setSubmitEnabled(false);
            } else {
                setSubmitEnabled(len > 0);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    /**
     * An inner class, so instances are created through an activity instance, as showDetail does
     * with activity.new PollAnswer().
     */
    class PollAnswer {
        public String answer = null;
        public String pollId = "";
    }

    /**
     * Feeds the results list in one of three modes chosen by type: 1 gives one row per option with
     * its vote bar, 2 one row per text answer, and 3 one row per star value with its count of
     * ratings. updateData recomputes the counts that getView reads, and lastProgress keeps each
     * row's last bar percentage so changes animate.
     */
    private class PollResultsAdapter extends BaseAdapter {

        public final Context context;
        public List<PollOption> options;
        public List<PollResult> results;
        public int starCount;
        public String myResponseValue;
        public int type;
        public float voteScale;
        public int[] starCounts;
        public int[] lastProgress;

        public PollResultsAdapter(Context context, List<PollOption> options, List<PollResult> results, String pollId, int type) {
            this.context = context;
            this.options = options;
            this.results = results;
            this.type = type;
            // The viewer's stored response marks their own row. This constructor is only reached
            // from the results branch, where a stored response exists.
            this.myResponseValue = ViewMoteUtil.INSTANCE.getMyPollResponse(pollId).response;
            // Sized for the current row count. For rating polls starCount is still 0 at this
            // point, so the other constructor sizes it again.
            this.lastProgress = new int[getCount()];
        }

        public PollResultsAdapter(Context context, List<PollOption> options, List<PollResult> results, int starCount, String pollId, int type) {
            this(context, options, results, pollId, type);
            this.starCount = starCount;
            if (type == 3) {
                // Index i counts ratings of i + 1 stars.
                starCounts = new int[starCount];
            }
            // Resized now that starCount is known, so each rating row has its own slot.
            this.lastProgress = new int[getCount()];
        }

        /**
         * Recomputes the per-row figures from a new results list and redraws.
         */
        public void updateData(List<PollResult> results) {
            switch (type) {
                case 1:
                    this.results = results;
                    voteScale = 0;
                    ViewMoteUtil.INSTANCE.getAudienceTalkMappingId();
                    // Option mode counts the results whose response equals each option id and
                    // keeps the highest count in voteScale. Example: responses A, A and B give A 2
                    // votes, B 1, and voteScale 2.
                    for (PollOption option : options) {
                        option.numberOfVotes = 0;
                        for (PollResult result : results) {
                            if (option.pollOptionId.equals(result.response)) {
                                option.numberOfVotes++;
                            }
                        }
                        if (option.numberOfVotes > voteScale) {
                            voteScale = option.numberOfVotes;
                        }
                    }
                    break;
                case 2:
                    this.results = results;
                    break;
                case 3:
                    this.results = results;
                    voteScale = 0;
                    // Rating mode tallies each rating from 1 to starCount and counts the valid
                    // ones in voteScale; out-of-range values are skipped. Example: with 5 stars,
                    // responses "5", "4", "5" and "9" give starCounts[4] = 2, starCounts[3] = 1
                    // and voteScale 3.
                    for (int i = 0; i < starCounts.length; i++) {
                        starCounts[i] = 0;
                    }
                    for (PollResult result : results) {
                        int val = Integer.valueOf(result.response);
                        if (val > 0 && val <= starCounts.length) {
                            starCounts[val - 1]++;
                            voteScale++;
                        }
                    }
                    break;
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            switch (type) {
                case 1:
                    return options.size();
                case 2:
                    return results.size();
                case 3:
                    return starCount;
            }
            return 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            switch (type) {
                case 1:
                    return options.get(position);
                case 2:
                    return results.get(position);
                case 3:
                    // The item for a star row is the tally for that star index.
                    return starCounts[position];
            }
            return null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            switch (type) {
                // Option rows show the option's share of all results as a percentage and a bar,
                // with the vote count placed at the end of the bar.
                case 1:
                    if (convertView != null) {
                        view = convertView;
                    } else {
                        view = LayoutInflater.from(context).inflate(R.layout.poll_result_item, null);
                    }

                    PollOption pollOption = (PollOption) getItem(position);
                    final TextView star_people_count = (TextView) view.findViewById(R.id.star_people_count);
                    final TextView star_people_count_right = (TextView) view.findViewById(R.id.star_people_count_right);
                    final View my_option_view = view.findViewById(R.id.my_option_view);
                    final View overwritten_my_option_view = view.findViewById(R.id.overwritten_my_option_view);
                    TextView pollTextView = (TextView) view.findViewById(R.id.option_percent_text);
                    TextView pollOptionText = (TextView) view.findViewById(R.id.poll_option_text);
                    ProgressBar pollOptionProgressBar = (ProgressBar) view.findViewById(R.id.pollOptionProgressBar);
                    // The share is passed through floorToOnePrecision and then rounded. The same
                    // whole number fills the label, the bar and the animation target.
                    float value = pollOption.numberOfVotes / results.size() * 100.0F;
                    int percentVal = Math.round(ViewMoteUtil.INSTANCE.floorToOnePrecision(value));
                    VmLog.e(TAG, "value :: " + value + ", percentVal :: " + percentVal);
                    pollTextView.setText(percentVal + "%");
                    pollOptionText.setText(Html.fromHtml(pollOption.optionText));
                    String pollVoteText = String.valueOf((int) pollOption.numberOfVotes);
                    star_people_count.setText(pollVoteText);
                    star_people_count_right.setText(pollVoteText);
                    pollOptionProgressBar.setProgress(percentVal);

                    if (myResponseValue != null && myResponseValue.equals(pollOption.pollOptionId)) {
                        my_option_view.setVisibility(View.VISIBLE);
                    } else {
                        my_option_view.setVisibility(View.INVISIBLE);
                    }

                    // The count label's left margin places it at the end of the filled part, and
                    // the float cast keeps the division fractional. Example: 1 vote of 4 results
                    // on a 400 px bar gives a margin of 100 px.
                    int leftMargin = (int) (pollOption.numberOfVotes / (float) results.size() * pollOptionProgressBar.getWidth());
                    int counterOverLength = star_people_count.getWidth();
                    FrameLayout.LayoutParams leftParams = (FrameLayout.LayoutParams) star_people_count.getLayoutParams();
                    // If the label would run past the bar's end, the right-aligned copy is shown
                    // instead and the margin is reset. A zero count hides the left label.
                    if ((star_people_count.getWidth() + leftMargin) > pollOptionProgressBar.getWidth()) {
                        star_people_count_right.setVisibility(View.VISIBLE);
                        star_people_count.setVisibility(View.INVISIBLE);
                        leftParams.setMargins(0, 0, 0, 0);
                    } else {
                        star_people_count_right.setVisibility(View.INVISIBLE);
                        star_people_count.setVisibility(pollOption.numberOfVotes == 0 ? View.INVISIBLE : View.VISIBLE);
                        leftParams.setMargins(leftMargin, 0, 0, 0);
                    }

                    // The marker for the viewer's own option switches to its alternate view unless
                    // the count sits on the right.
                    if (my_option_view.getVisibility() == View.VISIBLE) {
                        if (star_people_count_right.getVisibility() == View.VISIBLE) {
                            overwritten_my_option_view.setVisibility(View.INVISIBLE);
                        } else {
                            overwritten_my_option_view.setVisibility(View.VISIBLE);
                            my_option_view.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        overwritten_my_option_view.setVisibility(View.INVISIBLE);
                    }

                    // Animates only once the bar has been laid out and its percentage has changed.
                    // lastProgress is updated before the animation starts, so a rebind with the
                    // same value does not restart it. The count label is hidden while the bar
                    // grows and restored afterwards.
                    if (pollOptionProgressBar.getWidth() > 0) {
                        if (lastProgress[position] != percentVal) {
                            ObjectAnimator pollBarAnimator = ObjectAnimator.ofInt(pollOptionProgressBar, "progress", lastProgress[position], percentVal);
                            pollBarAnimator.setDuration(500);
                            lastProgress[position] = percentVal;
                            pollBarAnimator.addListener(new Animator.AnimatorListener() {
                                int savedVisibility;

                                @Override
                                public void onAnimationStart(Animator animation) {
                                    savedVisibility = star_people_count.getVisibility();
                                    star_people_count.setVisibility(View.INVISIBLE);
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    star_people_count.setVisibility(savedVisibility);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                            pollBarAnimator.start();
                        }
                    }

                    break;

                case 2:
                    // Text rows run in reverse of the results order: with 3 results, row 0 shows
                    // index 2.
                    int reversedPosition = getCount() - 1 - position;
                    if (convertView != null) {
                        view = convertView;
                    } else {
                        view = LayoutInflater.from(context).inflate(R.layout.poll_text_answer_item, null);
                    }

                    TextView asked_poll_user_name = (TextView) view.findViewById(R.id.asked_poll_user_name);
                    final View my_option_view2 = view.findViewById(R.id.my_option_view);
                    TextView asked_poll_time = (TextView) view.findViewById(R.id.asked_poll_time);
                    TextView asked_poll_answer = (TextView) view.findViewById(R.id.asked_poll_answer);

                    final PollResult pollResult = (PollResult) getItem(reversedPosition);
                    // The name is set only when the audience is known; audienceInfoId is parsed as
                    // a long for the lookup.
                    Audience audience = PEXUtility.getInstance().getAudience(Long.valueOf(pollResult.audienceInfoId));
                    if (audience != null) {
                        asked_poll_user_name.setText(audience.getDisplayName());
                    }
                    // The viewer's own answer is marked by comparing the audience mapping id with
                    // the result's audienceInfoId.
                    if (ViewMoteUtil.INSTANCE.getAudienceTalkMappingId().equals(pollResult.audienceInfoId)) {
                        my_option_view2.setVisibility(View.VISIBLE);
                    } else {
                        my_option_view2.setVisibility(View.INVISIBLE);
                    }
                    // Ages are measured against server time. Anything under a minute either way
                    // shows a fixed "few seconds" string, and older answers get a relative span at
                    // second resolution.
                    long currentServerTime = ViewMoteUtil.INSTANCE.getCurrentServerTime();
                    if (Math.abs(currentServerTime - pollResult.time) < 60000) {
                        asked_poll_time.setText(R.string.poll_few_secs_ago);
                    } else {
                        asked_poll_time.setText(DateUtils.getRelativeTimeSpanString(pollResult.time, currentServerTime, DateUtils.SECOND_IN_MILLIS));
                    }
                    asked_poll_answer.setText(Html.fromHtml(pollResult.response));

                    break;

                case 3:
                    // Star rows run from the highest value down: with 5 stars, row 0 shows 5 stars
                    // from starCounts[4].
                    int revPosition = getCount() - 1 - position;
                    if (convertView != null) {
                        view = convertView;
                    } else {
                        view = LayoutInflater.from(context).inflate(R.layout.star10_poll_result_item, null);
                    }
                    TextView option_percent_text = (TextView) view.findViewById(R.id.option_percent_text);
                    final TextView starPeopleCount = (TextView) view.findViewById(R.id.star_people_count);
                    final TextView starPeopleCountRight = (TextView) view.findViewById(R.id.star_people_count_right);
                    final View myOptionView = view.findViewById(R.id.my_option_view);
                    final View overwrittenMyOptionView = view.findViewById(R.id.overwritten_my_option_view);
                    pollOptionProgressBar = (ProgressBar) view.findViewById(R.id.pollOptionProgressBar);
                    option_percent_text.setText(getResources().getQuantityString(R.plurals.poll_star_count, revPosition + 1, revPosition + 1));
                    pollVoteText = String.valueOf(starCounts[revPosition]);
                    starPeopleCount.setText(pollVoteText);
                    starPeopleCountRight.setText(pollVoteText);
                    // The viewer's own rating is parsed as an integer and compared with this row's
                    // star value.
                    if (Integer.parseInt(myResponseValue) == (revPosition + 1)) {
                        myOptionView.setVisibility(View.VISIBLE);
                    } else {
                        myOptionView.setVisibility(View.INVISIBLE);
                    }

                    // Percentages here are shares of all valid ratings in voteScale, and the
                    // margin below uses the same share of the bar width.
                    value = starCounts[revPosition] / voteScale * 100.0F;
                    percentVal = Math.round(ViewMoteUtil.INSTANCE.floorToOnePrecision(value));
                    VmLog.e(TAG, "value :: " + value + ", percentVal :: " + percentVal);
                    pollOptionProgressBar.setProgress(percentVal);
                    leftMargin = (int) ((float) starCounts[revPosition] / voteScale * pollOptionProgressBar.getWidth());
                    leftParams = (FrameLayout.LayoutParams) starPeopleCount.getLayoutParams();
                    counterOverLength = starPeopleCount.getWidth();
                    if ((starPeopleCount.getWidth() + leftMargin) > pollOptionProgressBar.getWidth()) {
                        leftParams.setMargins(0, 0, 0, 0);
                        starPeopleCountRight.setVisibility(View.VISIBLE);
                        starPeopleCount.setVisibility(View.INVISIBLE);
                    } else {
                        starPeopleCountRight.setVisibility(View.INVISIBLE);
                        starPeopleCount.setVisibility(starCounts[revPosition] == 0 ? View.INVISIBLE : View.VISIBLE);
                        leftParams.setMargins(leftMargin, 0, 0, 0);
                    }

                    if (myOptionView.getVisibility() == View.VISIBLE) {
                        if (starPeopleCountRight.getVisibility() == View.VISIBLE) {
                            overwrittenMyOptionView.setVisibility(View.INVISIBLE);
                        } else {
                            overwrittenMyOptionView.setVisibility(View.VISIBLE);
                            myOptionView.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        overwrittenMyOptionView.setVisibility(View.INVISIBLE);
                    }

                    // Follows the same animation rule as option rows, keyed by star index instead
                    // of row position.
                    if (pollOptionProgressBar.getWidth() > 0) {
                        if (lastProgress[revPosition] != percentVal) {
                            ObjectAnimator pollBarAnimator = ObjectAnimator.ofInt(pollOptionProgressBar, "progress", lastProgress[revPosition], percentVal);
                            pollBarAnimator.setDuration(500);
                            lastProgress[revPosition] = percentVal;
                            pollBarAnimator.addListener(new Animator.AnimatorListener() {
                                int savedVisibility;

                                @Override
                                public void onAnimationStart(Animator animation) {
                                    savedVisibility = starPeopleCount.getVisibility();
                                    starPeopleCount.setVisibility(View.INVISIBLE);
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    starPeopleCount.setVisibility(savedVisibility);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                            pollBarAnimator.start();
                        }
                    }

                    break;
            }
            return view;
        }
    }

    /**
     * Draws the answering-stage option buttons and inflates a new row on every call. The highlight
     * follows pollAnswer, which is read each time a row is drawn.
     */
    private class PollOptionsArrayAdapter extends ArrayAdapter<String> {
        public final List<PollOption> options;
        public PollResult myResponse;

        public PollOptionsArrayAdapter(Context context, int resource, int textViewResourceId, List<String> objects, List<PollOption> options, int actionType, PollResult myResponse) {
            super(context, 0, objects);
            this.options = options;
            this.myResponse = myResponse;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.poll_options_item, null);

            if (view != null) {
                PollOption option = options.get(position);
                TextView pollOptionText = (TextView) view.findViewById(R.id.poll_option_text);
                // The stored answer is filled in only while nothing is picked; otherwise the
                // picked option is filled, and every other option is outlined.
                if (myResponse != null && myResponse.response.equals(option.pollOptionId) && pollAnswer.answer == null) {
                    pollOptionText.setBackgroundResource(R.drawable.orange_rect_solid_bg);
                    pollOptionText.setTextColor(getResources().getColor(R.color.white));
                } else if (pollAnswer.answer != null && pollAnswer.answer.equals(option.pollOptionId)) {
                    pollOptionText.setBackgroundResource(R.drawable.orange_rect_solid_bg);
                    pollOptionText.setTextColor(getResources().getColor(R.color.white));
                } else {
                    pollOptionText.setBackgroundResource(R.drawable.orange_rect_cornered_bg);
                    pollOptionText.setTextColor(getResources().getColor(R.color.vm_orange));
                }

                pollOptionText.setText(Html.fromHtml(option.optionText));
            }

            return view;
        }
    }

    /**
     * Loads results for the results stage off the UI thread in AsyncTask order: onPreExecute, then
     * doInBackground, then onPostExecute.
     */
    private class PollTasks extends AsyncTask<PollRuntimeDetail, Void, Void> {

        public List<PollResult> results;
        public ListView listView;
        public PollResultsAdapter adapter;
        public int type;

        public PollTasks(List<PollResult> results, int type, ListView listView, PollResultsAdapter adapter) {
            this.results = results;
            this.type = type;
            this.listView = listView;
            this.adapter = adapter;
        }

        @Override
        public Void doInBackground(PollRuntimeDetail... params) {
            long t1 = SystemClock.elapsedRealtime();
            // Fetches from the server only when the detail asks for it. The flag is cleared only
            // after a successful fetch, so a failed fetch is retried on the next build.
            if (params[0].requiresRefresh) {
                PollResponse pollResponse = APIUtility.INSTANCE.getPollResults(params[0].pollId);
                if (pollResponse != null && pollResponse.pollResults != null) {
                    // The merged cached list replaces the list passed in.
                    results = ViewMoteUtil.INSTANCE.addAllAudiencePollResult(params[0].pollId, pollResponse.pollResults);
                    params[0].requiresRefresh = false;
                }
            }
            // With no results, the list holds just the viewer's own response if one exists, so
            // their answer still appears.
            if (results == null || results.size() == 0) {
                PollResult myResp = ViewMoteUtil.INSTANCE.getMyPollResponse(params[0].pollId);
                results = new ArrayList<>();
                if (myResp != null)
                    results.add(myResp);
            }
            // only text answers are sorted by time
            switch (type) {
                case 2:
                    sortPollResults(PollDialogActivity.this, results);
                    break;
            }
            // on first display, wait at least 300 ms before the results are bound
            long t = SystemClock.elapsedRealtime() - t1;
            if (pollShowing && (type != 2) && t < 300) {
                try {
                    Thread.sleep(300 - t);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Later loads for the same poll skip the wait.
            pollShowing = false;
            return null;
        }

        @Override
        public void onPreExecute() {
            // Binds an empty list first so stale rows do not show before the load finishes; for
            // rating polls this also zeroes the tallies.
            List<PollResult> pollResults = new ArrayList<>();
            adapter.updateData(pollResults);
            listView.setAdapter(adapter);
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // Runs on the UI thread with the loaded list.
            updateResults(results, type, listView, adapter);
        }
    }
}
