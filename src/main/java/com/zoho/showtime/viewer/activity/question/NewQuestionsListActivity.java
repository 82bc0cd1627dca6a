/*
 * Shows a dialog-styled list of new questions and replies taken from LocalTalkStore, with a header
 * that sums up how many of each there are. updateCounts pulls a summary, records its latest
 * question id and timestamp, and then either closes the dialog when nothing is new or hands the
 * summary's cursor to the adapter. refreshCursor re-queries the store within those same recorded
 * bounds. On close, the store's new-question marks are cleared up to those bounds and the theme
 * read in onCreate is saved back. Commands assigned to inherited fields rerun updateCounts or
 * refreshCursor on the UI thread.
 */
package com.zoho.showtime.viewer.activity.question;

import com.zoho.showtime.viewer.R;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.zoho.showtime.viewer.activity.common.BaseActivity;
import com.zoho.showtime.viewer.activity.common.CommandRunnable;
import com.zoho.showtime.viewer.model.pex.PEXMessageChangeResponse;
import com.zoho.showtime.viewer.pex.PEXUtility;
import com.zoho.showtime.viewer.util.common.ThemeUtils;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmLog;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsUtility;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsViewerEvent;

import unnamed.LocalTalkStore;
import unnamed.LogMessageBuilder;
import unnamed.NewQuestionsAdapter;
import unnamed.QuestionsFilter;
import unnamed.QuestionsSummary;

public class NewQuestionsListActivity extends BaseActivity {

    public static final String TAG = NewQuestionsListActivity.class.getSimpleName();
    public View closeButton;
    public ListView listView;
    public TextView headerText;
    public int newQuestionsCount;
    public int newRepliesCount;
    public NewQuestionsAdapter adapter;
    public String talkId;

    public int vmTheme;
    public long latestTimestamp = 0;
    public long latestQuestionId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current theme number is kept in vmTheme so closeDialog can save it back after it is
        // swapped below for a dialog variant.
        vmTheme = ViewMoteUtil.INSTANCE.getVmTheme(this);
        VmLog.e(TAG, LogMessageBuilder.newBuilder("initTheme appTheme = ").append(ThemeUtils.VmTheme.fromInteger(vmTheme)).toString());
        themePending = false;

        // Only the dark theme maps to the dark dialog variant; every other value falls through to
        // the light one, and the choice is saved before super.onCreate runs.
        if (vmTheme == ThemeUtils.VmTheme.THEME_DARK.getNumVal()) {
            ViewMoteUtil.INSTANCE.saveVmTheme(getApplicationContext(), ThemeUtils.VmTheme.THEME_DARK_POLL_DIALOG);
        } else {
            ViewMoteUtil.INSTANCE.saveVmTheme(getApplicationContext(), ThemeUtils.VmTheme.THEME_LIGHT_POLL_DIALOG);
        }

        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call
        // must stay above it.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        LogMessageBuilder.applyToWindow(0, getWindow());
        setContentView(R.layout.new_questions_layout);
        readTalkIdFromIntent();
        headerText = (TextView) findViewById(R.id.dialog_header_text);
        listView = (ListView) findViewById(android.R.id.list);

        closeButton = findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing happens before closing and uses the id and timestamp recorded by the
                // last updateCounts call.
                clearNewQuestions();
                closeActivity(NewQuestionsListActivity.this);
            }
        });
        // If nothing new is waiting, this closes the activity right away via onBackPressed.
        updateCounts();

        // One runnable serves both the chat and answer-received commands; the adapter check skips
        // the update when no list was ever built.
        chatCommand = answerReceivedCommand = new CommandRunnable() {
            @Override
            public void run(final PEXMessageChangeResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            updateCounts();
                        }
                    }
                });
            }
        };
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Question changes carry the vote's resourceId, which refreshCursor compares against the
        // recorded latest question id.
        questionCommand = new CommandRunnable() {
            @Override
            public void run(final PEXMessageChangeResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshCursor(response.data.vote.resourceId);
                    }
                });
            }
        };
    }

    public static void closeActivity(NewQuestionsListActivity activity) {
        activity.closeDialog();
    }

    @Override
    public void onBackPressed() {
        closeDialog();
    }

    public void clearNewQuestions() {
        LocalTalkStore.getInstance().clearNewQuestions(QuestionsFilter.ALL, latestQuestionId, latestTimestamp);
    }

    /**
     * Close dialog as well as activity
     */
    public final void closeDialog() {
        JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.NEW_CONVERSATION_DIALOG_CLOSED);
        releaseSubscriptions();

        ViewMoteUtil.INSTANCE.saveVmTheme(getApplicationContext(), ThemeUtils.VmTheme.fromInteger(vmTheme));
        setResult(Activity.RESULT_OK);
        finish();
        // Passing 0 for both animations shows the dialog closing without a transition.
        overridePendingTransition(0, 0);
    }

    public void readTalkIdFromIntent() {
        if (getIntent() != null) {
            // talkId stays null when the intent lacks the extra, and it is passed on to the
            // adapter as it is.
            talkId = getIntent().getStringExtra("talk_id_intent");
        }
    }

    public void updateCounts() {
        QuestionsSummary summary = LocalTalkStore.getInstance().getNewQuestionsSummary();
        // Both bounds are recorded even when the cursor turns out empty, so a later clear still
        // uses the newest snapshot.
        latestQuestionId = summary.latestQuestionId;
        latestTimestamp = summary.latestTimestamp;
        // A null or empty cursor closes the dialog; a non-null empty cursor is closed first so it
        // is not left open.
        if (summary.cursor == null || summary.cursor.getCount() == 0) {
            if (summary.cursor != null) {
                summary.cursor.close();
            }
            onBackPressed();
            return;
        }
        newQuestionsCount = summary.newQuestionsCount;
        newRepliesCount = summary.newRepliesCount;
        // The count is passed twice: once to choose the plural form and once as the format
        // argument.
        final String questionsCount = getResources().getQuantityString(R.plurals.new_questions_count, newQuestionsCount, newQuestionsCount);
        String replyCount = getResources().getQuantityString(R.plurals.new_reply_count, newRepliesCount, newRepliesCount);
        setText(questionsCount, replyCount);

        // The first call creates the adapter and logs the shown event once; later calls swap the
        // new cursor into the existing adapter.
        if (adapter == null) {
            adapter = new NewQuestionsAdapter(this, summary.cursor, talkId, true);
            listView.setAdapter(adapter);
            JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.NEW_CONVERSATION_DIALOG_SHOWN);
        } else {
            adapter.changeCursor(summary.cursor);
        }
    }

    /**
     * With 2 questions and 0 replies the header is only prefix; with 0 and 3 it is only infix;
     * with 2 and 3 it reads "prefix, infix"; with 0 and 0 it stays empty.
     */
    private void setText(String prefix, String infix) {
        headerText.setText("");
        if (newQuestionsCount > 0) {
            headerText.setText(prefix);
            if (newRepliesCount > 0) {
                headerText.append(", " + infix);
            }
        } else if (newRepliesCount > 0) {
            headerText.setText(infix);
        }
    }

    @Override
    public void onPexSuccessHandled(String apiName, PEXUtility.SuccessResult result) {
        switch (result) {
            case UPVOTE_OR_DOWNVOTE:
                // A null id skips the newer-question check in refreshCursor, so the list is always
                // re-queried.
                refreshCursor(null);
                break;

            default:
                break;
        }
    }

    public void refreshCursor(String questionId) {
        // With latestQuestionId 40, an incoming id "45" returns early because it lies past the
        // recorded snapshot, while "30" goes on to re-query; a latestQuestionId of 0 turns the
        // check off.
        if (questionId != null && latestQuestionId > 0 && Long.valueOf(questionId) > latestQuestionId) {
            return;
        }
        // The query uses the same bounds as updateCounts, so the list keeps the same set of new
        // items rather than growing.
        Cursor newCursor = LocalTalkStore.getInstance().getNewQuestions(latestQuestionId, latestTimestamp).cursor;
        if (newCursor == null) {
            return;
        }
        if (adapter != null && newCursor != null) {
            adapter.changeCursor(newCursor);
        } else {
            // This branch creates the adapter only when none exists yet.
            adapter = new NewQuestionsAdapter(this, newCursor, talkId, true);
            listView.setAdapter(adapter);
        }
    }

}
