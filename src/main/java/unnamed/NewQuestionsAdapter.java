/*
 * Fills question list rows from a cursor. newView inflates one row and keeps its views in a
 * RowHolder stored as the view's tag, and bindView reuses that holder to set the asker, time,
 * text, answer, background and vote state for the cursor's current row. Vote state comes from
 * LocalTalkStore, keyed by the question's qaSessionId and the current audience mapping id, and
 * VoteUtils both shows and sends votes.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.zoho.showtime.viewer.R;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VoteUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Question rows from a LocalTalkStore question cursor: asker (or "my question"), time, question,
 * the presenter's reply and the vote buttons. With highlightNew, rows not yet seen are marked.
 */
public class NewQuestionsAdapter extends CursorAdapter {

    /**
     * Extends the vote holder so that VoteUtils fills and updates the vote views and counts on the
     * same object that holds the row's text views.
     */
    private static class RowHolder extends VoteUtils.VoteViewHolder {
        TextView audienceNameText;
        TextView questionTimeText;
        TextView askedQuestionText;
        TextView answerText;
    }

    /**
     * Sent with every vote from this adapter's rows.
     */
    private final String talkId;
    /**
     * When false, every row gets a transparent background whatever its isNew value.
     */
    private final boolean highlightNew;

    public NewQuestionsAdapter(Context context, Cursor cursor, String talkId, boolean highlightNew) {
        // Flags 0 register no content observer and no auto-requery, so the rows change only when
        // the adapter is given another cursor.
        super(context, cursor, 0);
        this.talkId = talkId;
        this.highlightNew = highlightNew;
    }

    /**
     * Rows are never highlighted through this constructor.
     */
    public NewQuestionsAdapter(Context context, Cursor cursor, String talkId) {
        this(context, cursor, talkId, false);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_question_item, parent, false);
        RowHolder holder = new RowHolder();
        holder.audienceNameText = view.findViewById(R.id.audience_name_text);
        holder.questionTimeText = view.findViewById(R.id.question_time_text);
        holder.askedQuestionText = view.findViewById(R.id.asked_question_text);
        holder.answerText = view.findViewById(R.id.answer_text);
        // Looks up the inherited vote views in the same inflated row.
        VoteUtils.INSTANCE.initVoteViewHolder(holder, view);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor) {
        // The tag is always a RowHolder, because newView sets it on every row it creates.
        final RowHolder holder = (RowHolder) view.getTag();
        String audienceInfoId = cursor.getString(cursor.getColumnIndexOrThrow("audienceInfoId"));
        // A null audienceInfoId, or one that differs from the current audience mapping id, shows
        // the asker's name.
        if (audienceInfoId != null && audienceInfoId.equals(ViewMoteUtil.INSTANCE.getAudienceTalkMappingId())) {
            holder.audienceNameText.setText(R.string.my_question);
        } else {
            holder.audienceNameText.setText(cursor.getString(cursor.getColumnIndexOrThrow("audienceName")));
        }
        // The time column is read as epoch milliseconds, so a time of 2:05 pm is formatted as
        // "02:05 PM" and then lowercased to "02:05 pm".
        holder.questionTimeText.setText(new SimpleDateFormat("hh:mm a").format(cursor.getLong(cursor.getColumnIndexOrThrow("time"))).toLowerCase(Locale.ENGLISH));
        String question = cursor.getString(cursor.getColumnIndexOrThrow("question"));
        holder.askedQuestionText.setText(question != null ? question.trim() : "");
        String answer = cursor.getString(cursor.getColumnIndexOrThrow("answerText"));
        holder.answerText.setText(answer != null ? answer : "");
        // A null or empty answer hides the view, so unanswered questions take no space.
        holder.answerText.setVisibility(answer != null && answer.length() > 0 ? View.VISIBLE : View.GONE);
        boolean isNew = cursor.getInt(cursor.getColumnIndexOrThrow("isNew")) == 1;
        // The orange tint needs both highlightNew and an isNew value of exactly 1.
        view.setBackgroundColor(context.getResources().getColor(highlightNew && isNew ? R.color.vm_orange_10opacity : android.R.color.transparent));

        final String qaSessionId = cursor.getString(cursor.getColumnIndexOrThrow("qaSessionId"));
        // The user's own vote on this question, which the click listener below uses for its vote
        // id.
        final VoteStatus voteInfo = LocalTalkStore.getInstance().getVote(qaSessionId, ViewMoteUtil.INSTANCE.getAudienceTalkMappingId());
        VoteUtils.INSTANCE.populateVoteCount(holder, voteInfo, LocalTalkStore.getInstance().getTotalVotes(qaSessionId));
        // One listener serves both buttons, and the clicked view's id tells which side was chosen.
        View.OnClickListener voteListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in the question dialog: a vote is sent only from a side not already chosen
                // (tag 0 or less); up sends 1, down sends 0.
                if ((v.getTag() == null ? -1 : (int) v.getTag()) <= 0) {
                    boolean up = v.getId() == R.id.upvote_layout;
                    if (VoteUtils.INSTANCE.sendVote(v.getContext(), voteInfo.voteId, qaSessionId, talkId, up ? 1 : 0)) {
                        // The row's vote UI changes only when sendVote reports success.
                        VoteUtils.INSTANCE.reactUiForVoteClick(holder, up);
                    }
                }
            }
        };
        // Set again on every bind because rows are recycled, and each listener captures this row's
        // qaSessionId, voteInfo and holder.
        holder.upvoteLayout.setOnClickListener(voteListener);
        holder.downvoteLayout.setOnClickListener(voteListener);
    }
}
