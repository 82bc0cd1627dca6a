/*
 * Displays one audience question at a time in a full-screen dialog with its author, time, text and
 * vote controls, driven by updates passed to onQuestionUpdate. Each update is handled on the UI
 * thread, where presentorAction decides between two paths. Either bindQuestion fills the lazily
 * created dialog and view holder and show opens it, or the dialog is dismissed. The session id of
 * the last shown question is kept so refreshVotes, refreshVotesFor and markRead can act on it
 * later. Vote counts come from LocalTalkStore and are drawn through VoteUtils, and vote taps go
 * out through VoteUtils.sendVote.
 */
package com.zoho.showtime.viewer.view.dialog;

import com.zoho.showtime.viewer.R;

import android.app.Dialog;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zoho.showtime.viewer.activity.common.BaseActivity;
import com.zoho.showtime.viewer.model.question.AudienceQuestion;
import com.zoho.showtime.viewer.util.common.ThemeUtils;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VoteUtils;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsUtility;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsViewerEvent;

import java.text.SimpleDateFormat;
import java.util.Locale;

import unnamed.LocalTalkStore;
import unnamed.LogMessageBuilder;
import unnamed.VoteStatus;

public class QuestionDialog {
    public DialogViewHolder viewHolder;
    public Dialog dialog;
    public BaseActivity activity;
    /**
     * audienceQaSessionId of the question last bound; null until a question with action 2 arrives.
     */
    public String sessionId;
    public String mappingId;
    private static final String TAG = QuestionDialog.class.getSimpleName();


    public QuestionDialog(BaseActivity activity, String mappingId) {
        this.activity = activity;
        this.mappingId = mappingId;
    }

    public void onQuestionUpdate(AudienceQuestion audienceQuestion, final boolean incremental) {
        final AudienceQuestion receivedQuestion = audienceQuestion;

        // Posting lets callers use any thread; a null question closes any open dialog.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (receivedQuestion == null) {
                    dismissDialog();
                    return;
                }

                // 2 shows the question, 3 hides it
                switch (receivedQuestion.presentorAction) {
                    case 2:
                        // Stored before binding so the markRead call below, and later vote
                        // refreshes, use this question's session.
                        sessionId = receivedQuestion.audienceQaSessionId;
                        bindQuestion(receivedQuestion);
                        show();
                        // Runs after show so isDialogShowing can be true; it still skips marking
                        // while the activity is stopped.
                        markRead();
                        break;

                    case 3:
                        // An incremental update with action 3 leaves the dialog open, and only a
                        // full update closes it; any other action value is ignored.
                        if (!incremental) {
                            dismissDialog();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void show() {
        // The shown analytics event is recorded only when the dialog is actually opened.
        if (dialog != null && !activity.isFinishing()) {
            dialog.show();
            JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.PRES_QUES_DIALOG_SHOWN);
        }
        // The vibration runs even when the dialog was not shown; its argument is 3 while the
        // activity is stopped and 1 otherwise.
        if (activity.isStopped) {
            ViewMoteUtil.vibrate(activity, 3L);
        } else {
            ViewMoteUtil.vibrate(activity, 1L);
        }
    }

    private void bindQuestion(final AudienceQuestion question) {
        // Created once and reused; requestFeature has to come before setContentView, because a
        // Window only accepts feature requests before content is added.
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialog.setContentView(R.layout.project_question_layout);
            LogMessageBuilder.applyWindow(0, dialog.getWindow());
            // Touching outside does not close it, leaving the close button to dismiss it.
            dialog.setCanceledOnTouchOutside(false);
        }

        // Views are looked up once from the content layout and cached for later binds and vote
        // refreshes.
        if (this.viewHolder == null) {
            viewHolder = new DialogViewHolder();
            viewHolder.audienceNameText = dialog.findViewById(R.id.audience_name_text);
            viewHolder.questionTimeText = dialog.findViewById(R.id.question_time_text);
            viewHolder.askedQuestionText = dialog.findViewById(R.id.asked_question_text);
            viewHolder.askedQuestionText.setMovementMethod(new ScrollingMovementMethod());
            viewHolder.closeButton = dialog.findViewById(R.id.close_btn);
            VoteUtils.INSTANCE.initVoteViewHolder(viewHolder, dialog);
        }

        // When the question's audienceInfoId matches the current audience mapping id, the "my
        // question" label is shown in orange; otherwise the author's name is shown in a gray
        // picked by whether the light theme is active.
        if (question.audienceInfoId.equals(ViewMoteUtil.INSTANCE.getAudienceTalkMappingId())) {
            viewHolder.audienceNameText.setText(R.string.my_question);
            viewHolder.audienceNameText.setTextColor(activity.getResources().getColor(R.color.vm_orange));
        } else {
            viewHolder.audienceNameText.setText(question.audienceName);
            boolean isLight = ViewMoteUtil.INSTANCE.getVmTheme(activity) == ThemeUtils.VmTheme.THEME_LIGHT.getNumVal();
            viewHolder.audienceNameText.setTextColor(activity.getResources().getColor(isLight ? R.color.vm_gray_light : R.color.vm_poll_gray));

        }

        // 12-hour time lowercased, e.g. 14:05 shows as "02:05 pm" under an English default locale.
        SimpleDateFormat df = new SimpleDateFormat("hh:mm a");
        viewHolder.questionTimeText.setText(df.format(question.time).toLowerCase(Locale.ENGLISH));
        viewHolder.askedQuestionText.setText(question.askedQuestion.trim());

        // Listeners are set again on every bind, replacing the ones for the previous question.
        viewHolder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });


        final VoteStatus mappingVoteStatus = LocalTalkStore.getInstance().getMappingVoteStatus(question.audienceQaSessionId, ViewMoteUtil.INSTANCE.getAudienceTalkMappingId());
        VoteStatus sessionVoteStatus = LocalTalkStore.getInstance().getSessionVoteStatus(question.audienceQaSessionId);
        VoteUtils.INSTANCE.populateVoteCount(viewHolder, mappingVoteStatus, sessionVoteStatus);
        // Captures this question and its mappingVoteStatus, so each bind installs a fresh listener
        // for the question now shown.
        View.OnClickListener voteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.upvote_layout) {
                    // A missing tag counts as -1, so a vote is sent only when the tapped layout's
                    // tag is null, zero or negative.
                    int selected = v.getTag() != null ? (int) v.getTag() : -1;
                    if (selected <= 0) {
                        // An upvote sends 1 and a downvote 0; the UI reacts only when sendVote
                        // returns true.
                        if (VoteUtils.INSTANCE.sendVote(v.getContext(), mappingVoteStatus.voteValue, question.audienceQaSessionId, mappingId, 1)) {
                            VoteUtils.INSTANCE.reactUiForVoteClick(viewHolder, true);
                        }
                    }
                } else if (v.getId() == R.id.downvote_layout) {
                    int selected = v.getTag() != null ? (int) v.getTag() : -1;
                    if (selected <= 0) {
                        if (VoteUtils.INSTANCE.sendVote(v.getContext(), mappingVoteStatus.voteValue, question.audienceQaSessionId, mappingId, 0)) {
                            VoteUtils.INSTANCE.reactUiForVoteClick(viewHolder, false);
                        }
                    }
                }
            }
        };

        viewHolder.upvoteLayout.setOnClickListener(voteClickListener);
        viewHolder.downvoteLayout.setOnClickListener(voteClickListener);

    }

    public void refreshVotes() {
        // Needs a bound session and a visible dialog, since viewHolder exists only after
        // bindQuestion.
        if (sessionId != null && isDialogShowing()) {
            VoteStatus mappingVoteStatus = LocalTalkStore.getInstance().getMappingVoteStatus(sessionId, ViewMoteUtil.INSTANCE.getAudienceTalkMappingId());
            VoteStatus sessionVoteStatus = LocalTalkStore.getInstance().getSessionVoteStatus(sessionId);
            VoteUtils.INSTANCE.populateVoteCount(viewHolder, mappingVoteStatus, sessionVoteStatus);
        }
    }

    public void markRead() {
        // Questions that arrive while the activity is stopped stay unread.
        if (!activity.isStopped && isDialogShowing()) {
            LocalTalkStore.getInstance().setRead(sessionId, true);
        }
    }

    public void dismissDialog() {
        // The closed analytics event is recorded only when a showing dialog was actually
        // dismissed.
        if (!activity.isFinishing() && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.PRES_QUES_DIALOG_CLOSED);
        }
    }

    public final boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void refreshVotesFor(String sessionId) {
        // Ignores vote changes for any session other than the one on screen.
        if (isDialogShowing() && this.sessionId != null && this.sessionId.equals(sessionId)) {
            final VoteStatus mappingVoteStatus = LocalTalkStore.getInstance().getMappingVoteStatus(this.sessionId, ViewMoteUtil.INSTANCE.getAudienceTalkMappingId());
            VoteStatus sessionVoteStatus = LocalTalkStore.getInstance().getSessionVoteStatus(this.sessionId);
            VoteUtils.INSTANCE.populateVoteCount(viewHolder, mappingVoteStatus, sessionVoteStatus);
        }
    }

    /**
     * Adds the question's text views to the inherited vote views, whose upvoteLayout and
     * downvoteLayout bindQuestion wires to the vote listener.
     */
    class DialogViewHolder extends VoteUtils.VoteViewHolder {
        public TextView audienceNameText;
        public TextView questionTimeText;
        public TextView askedQuestionText;
        public View closeButton;


        public DialogViewHolder() {
        }
    }

}
