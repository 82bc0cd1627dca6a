/*
 * Shows, in a full-screen dialog, the audience question the presenter is projecting, and keeps its
 * vote counts current. Presenter events arrive through onPresenterAction, which switches to the UI
 * thread. Action 2 records the question's session id, fills the dialog, shows it and marks the
 * question seen; action 3 or a null question closes it. The dialog and its view holder are built
 * once and reused for later questions. qaSessionId remembers the question on screen, so the vote
 * refresh methods reread its counts from LocalTalkStore.
 */
package com.zoho.showtime.viewer.view.dialog;

import com.zoho.showtime.viewer.R;

import android.app.Dialog;
import android.content.DialogInterface;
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

import unnamed.VoteStatus;
import unnamed.LogMessageBuilder;
import unnamed.LocalTalkStore;

public class ChangesNotifyDialog {
    private Dialog dialog;
    /**
     * Created once on the first question and reused for every later one.
     */
    private DialogViewHolder viewHolder;
    private BaseActivity activity;
    private DismissInterface dismissListener;
    /**
     * Session id of the question last shown; it is null until action 2 first arrives.
     * markQuestionSeen and both refresh methods read it.
     */
    private String qaSessionId;
    private String talkId;
    private static final String logTag = ChangesNotifyDialog.class.getSimpleName();

    public ChangesNotifyDialog(BaseActivity activity, DismissInterface dismissInterface, String talkId) {
        this.activity = activity;
        this.dismissListener = dismissInterface;
        this.talkId = talkId;
    }

    /**
     * Adds the question text views to the vote views that VoteUtils fills in.
     */
    private class DialogViewHolder extends VoteUtils.VoteViewHolder {
        TextView audienceNameText;
        TextView questionTimeText;
        TextView askedQuestionText;
        View closeButton;
    }

    /**
     * Does nothing while the activity is stopped or no dialog is visible, so a question counts as
     * seen only when it is actually on screen.
     */
    public void markQuestionSeen() {
        if (activity.isStopped || !isShowing()) {
            return;
        }
        LocalTalkStore.getInstance().setQuestionSeen(qaSessionId, true);
    }

    /**
     * The dialog is not shown once the activity is finishing, but the vibration still runs. It
     * passes 5 while the activity is stopped and 3 otherwise.
     */
    private void showDialog() {
        if (dialog != null && !activity.isFinishing()) {
            dialog.show();
            JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.QUES_DIALOG_SHOWN);
        }
        if (activity.isStopped) {
            ViewMoteUtil.vibrate(activity, 5L);
        } else {
            ViewMoteUtil.vibrate(activity, 3L);
        }
    }

    /**
     * Builds the dialog on first use, then rebinds all views and listeners to the given question.
     */
    private void showQuestion(final AudienceQuestion question) {
        if (dialog == null) {
            dialog = new Dialog(activity);
            // Window features must be requested before setContentView, so this order cannot
            // change.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialog.setContentView(R.layout.project_question_layout);
            LogMessageBuilder.applyWindow(0, dialog.getWindow());
            dialog.setCanceledOnTouchOutside(false);
            // Every dismissal reaches the caller's DismissInterface, whether it comes from the
            // close button, from a presenter action or from elsewhere.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    dismissListener.onDismiss();
                }
            });
        }
        // Built only after the content view is set, because findViewById needs the inflated
        // layout.
        if (viewHolder == null) {
            viewHolder = new DialogViewHolder();
            viewHolder.audienceNameText = dialog.findViewById(R.id.audience_name_text);
            viewHolder.questionTimeText = dialog.findViewById(R.id.question_time_text);
            viewHolder.askedQuestionText = dialog.findViewById(R.id.asked_question_text);
            viewHolder.askedQuestionText.setMovementMethod(new ScrollingMovementMethod());
            viewHolder.closeButton = dialog.findViewById(R.id.close_btn);

            VoteUtils.INSTANCE.initVoteViewHolder(viewHolder, dialog);
        }

        // Matching against the current audience mapping id shows the asker's own question as "my
        // question" in orange. Other askers are shown by name, in a gray that depends on the
        // theme.
        if (question.audienceInfoId.equals(ViewMoteUtil.INSTANCE.getAudienceTalkMappingId())) {
            viewHolder.audienceNameText.setText(R.string.my_question);
            viewHolder.audienceNameText.setTextColor(activity.getResources().getColor(R.color.vm_orange));
        } else {
            viewHolder.audienceNameText.setText(question.audienceName);
            boolean isLightTheme = ViewMoteUtil.INSTANCE.getVmTheme(activity) == ThemeUtils.VmTheme.THEME_LIGHT.getNumVal();
            viewHolder.audienceNameText.setTextColor(activity.getResources().getColor(isLightTheme ? R.color.vm_gray_light : R.color.vm_poll_gray));
        }

        // A time of 14:05 formats as "02:05 PM" in an English default locale, and the lowercasing
        // turns it into "02:05 pm".
        viewHolder.questionTimeText.setText(new SimpleDateFormat("hh:mm a").format(question.time).toLowerCase(Locale.ENGLISH));
        viewHolder.askedQuestionText.setText(question.askedQuestion.trim());

        // Listeners are set again on each call so that they capture the current question and vote,
        // not the first one shown.
        viewHolder.closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismissDialog();
            }
        });

        // Reads this viewer's own vote and the totals for the question's session, and fills the
        // counts before any click can happen.
        final VoteStatus voteInfo = LocalTalkStore.getInstance().getVote(question.audienceQaSessionId, ViewMoteUtil.INSTANCE.getAudienceTalkMappingId());
        VoteStatus allVoteInfo = LocalTalkStore.getInstance().getTotalVotes(question.audienceQaSessionId);
        VoteUtils.INSTANCE.populateVoteCount(viewHolder, voteInfo, allVoteInfo);

        View.OnClickListener voteListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.upvote_layout) {
                    // A missing tag counts as -1. Only a tag of zero or less lets the tap send a
                    // vote. The UI changes only when sendVote reports that the vote was sent.
                    if ((view.getTag() == null ? -1 : (int) view.getTag()) <= 0) {
                        boolean talkSent = VoteUtils.INSTANCE.sendVote(view.getContext(), voteInfo.voteId, question.audienceQaSessionId, talkId, 1);
                        if (talkSent) {
                            VoteUtils.INSTANCE.reactUiForVoteClick(viewHolder, true);
                        }
                    }
                } else if (view.getId() == R.id.downvote_layout) {
                    if ((view.getTag() == null ? -1 : (int) view.getTag()) <= 0) {
                        boolean talkSent = VoteUtils.INSTANCE.sendVote(view.getContext(), voteInfo.voteId, question.audienceQaSessionId, talkId, 0);
                        if (talkSent) {
                            VoteUtils.INSTANCE.reactUiForVoteClick(viewHolder, false);
                        }
                    }
                }
            }

        };
        viewHolder.upvoteLayout.setOnClickListener(voteListener);
        viewHolder.downvoteLayout.setOnClickListener(voteListener);

    }

    /**
     * Skips the dismissal while the activity is finishing or when no dialog is showing, so the
     * close event is tracked only on a real dismissal.
     */
    private void dismissDialog() {
        if (!activity.isFinishing()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.QUES_DIALOG_CLOSED);
            }
        }
    }

    /**
     * Presenter events can come from any thread, so all dialog work is posted to the UI thread.
     */
    public void onPresenterAction(final AudienceQuestion audienceQuestion, final boolean skipDismiss) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (audienceQuestion == null) {
                    dismissDialog();
                } else {
                    switch (audienceQuestion.presentorAction) {
                        case 2:
                            // The session id is stored before markQuestionSeen reads it, and
                            // showDialog runs first because markQuestionSeen needs the dialog to
                            // be showing.
                            qaSessionId = audienceQuestion.audienceQaSessionId;
                            showQuestion(audienceQuestion);
                            showDialog();
                            markQuestionSeen();
                            break;

                        // With skipDismiss set, action 3 leaves the dialog open. Actions other
                        // than 2 and 3 are ignored.
                        case 3:
                            if (!skipDismiss) {
                                dismissDialog();
                            }
                            break;
                    }
                }
            }
        });
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Refreshes only while a question is on screen, using its stored session id.
     */
    public void refreshVoteCount() {
        if (isShowing() && qaSessionId != null) {
            VoteStatus voteInfo = LocalTalkStore.getInstance().getVote(qaSessionId, ViewMoteUtil.INSTANCE.getAudienceTalkMappingId());
            VoteStatus allVoteInfo = LocalTalkStore.getInstance().getTotalVotes(qaSessionId);
            VoteUtils.INSTANCE.populateVoteCount(viewHolder, voteInfo, allVoteInfo);
        }
    }

    /**
     * Same as refreshVoteCount, but only when the changed session is the one on screen; updates
     * for other questions are ignored.
     */
    public void refreshVoteCountFor(String qaSessionId) {
        if (isShowing() && this.qaSessionId != null && this.qaSessionId.equals(qaSessionId)) {
            VoteStatus voteInfo = LocalTalkStore.getInstance().getVote(this.qaSessionId, ViewMoteUtil.INSTANCE.getAudienceTalkMappingId());
            VoteStatus allVoteInfo = LocalTalkStore.getInstance().getTotalVotes(this.qaSessionId);
            VoteUtils.INSTANCE.populateVoteCount(viewHolder, voteInfo, allVoteInfo);
        }
    }
}
