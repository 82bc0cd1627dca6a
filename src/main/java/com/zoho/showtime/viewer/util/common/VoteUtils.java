/*
 * Binds and updates a comment's upvote and downvote controls, either in a view or a dialog, and
 * sends votes. initVoteViewHolder fills a VoteViewHolder first. populateVoteCount then draws the
 * counts and the viewer's own vote, and reactUiForVoteClick updates the same views right away on a
 * tap while sendVote dispatches the request through PEXUtility. Each layout's tag records vote
 * state: 1 for the side the viewer chose, 0 for the other side, and -1 when no vote exists.
 */
package com.zoho.showtime.viewer.util.common;

import com.zoho.showtime.viewer.R;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zoho.showtime.viewer.pex.PEXUtility;

import unnamed.VoteStatus;

/**
 * A single-instance enum with no instance state; each method acts only on the holder and views
 * passed in.
 */
public enum VoteUtils {
    INSTANCE;
    public static final String TAG = VoteUtils.class.getSimpleName();

    /**
     * Count texts are looked up inside their layouts, so upvote_layout and downvote_layout must
     * exist in vmCommentView before the count lookups can succeed.
     */
    public void initVoteViewHolder(VoteViewHolder viewHolder, View vmCommentView) {
        viewHolder.upvoteLayout = vmCommentView.findViewById(R.id.upvote_layout);
        viewHolder.downvoteLayout = vmCommentView.findViewById(R.id.downvote_layout);
        viewHolder.upvoteCountText = (TextView) viewHolder.upvoteLayout.findViewById(R.id.upvote_count_text);
        viewHolder.downvoteCountText = (TextView) viewHolder.downvoteLayout.findViewById(R.id.downvote_count_text);
        viewHolder.upvoteBtn = (ImageButton) vmCommentView.findViewById(R.id.upvote_btn);
        viewHolder.downvoteBtn = (ImageButton) vmCommentView.findViewById(R.id.downvote_btn);
    }
    /**
     * Same binding, read from the dialog's content instead of a view.
     */
    public void initVoteViewHolder(VoteViewHolder viewHolder, Dialog dialog) {
        viewHolder.upvoteLayout = dialog.findViewById(R.id.upvote_layout);
        viewHolder.downvoteLayout = dialog.findViewById(R.id.downvote_layout);
        viewHolder.upvoteCountText = (TextView) viewHolder.upvoteLayout.findViewById(R.id.upvote_count_text);
        viewHolder.downvoteCountText = (TextView) viewHolder.downvoteLayout.findViewById(R.id.downvote_count_text);
        viewHolder.upvoteBtn = (ImageButton) dialog.findViewById(R.id.upvote_btn);
        viewHolder.downvoteBtn = (ImageButton) dialog.findViewById(R.id.downvote_btn);
    }

    /**
     * voteCount supplies the displayed totals, clamped so that negatives show 0; voteStatus
     * supplies the viewer's own vote, which counts as cast only when it has a voteId.
     */
    public void populateVoteCount(final VoteViewHolder viewHolder, VoteStatus voteStatus, VoteStatus voteCount) {
        viewHolder.upvoteCountText.setText(String.valueOf(voteCount.upvotes > 0 ? voteCount.upvotes : 0));
        viewHolder.downvoteCountText.setText(String.valueOf(voteCount.downvotes > 0 ? voteCount.downvotes : 0));
        if(voteStatus.voteId!=null) {
            // Upvote wins when both counts are positive; if a voteId exists but neither count is
            // positive, buttons and tags are left as they were.
            if (voteStatus.upvotes > 0) {
                enableUpVoteBtn(viewHolder.upvoteBtn, voteStatus.upvotes > 0);
                enableDownVoteBtn(viewHolder.downvoteBtn, false);
                viewHolder.upvoteLayout.setTag(1);
                viewHolder.downvoteLayout.setTag(0);
            } else if (voteStatus.downvotes > 0) {
                enableUpVoteBtn(viewHolder.upvoteBtn, false);
                enableDownVoteBtn(viewHolder.downvoteBtn, voteStatus.downvotes > 0);
                viewHolder.upvoteLayout.setTag(0);
                viewHolder.downvoteLayout.setTag(1);
            }
        }else{
            enableUpVoteBtn(viewHolder.upvoteBtn, false);
            enableDownVoteBtn(viewHolder.downvoteBtn, false);
            viewHolder.upvoteLayout.setTag(-1);
            viewHolder.downvoteLayout.setTag(-1);
        }
    }

    /**
     * When selected, the button gets full opacity and the enabled icon; otherwise it gets half
     * opacity and the disabled icon.
     */
    private void enableDownVoteBtn(ImageButton downvoteBtn, boolean selected) {
        if (selected) {
            downvoteBtn.setAlpha(1f);
            downvoteBtn.setImageResource(R.drawable.ic_downvote_enabled);
        } else {
            downvoteBtn.setAlpha(0.5f);
            downvoteBtn.setImageResource(R.drawable.ic_downvote_disabled);
        }
    }

    private void enableUpVoteBtn(ImageButton upvoteBtn, boolean selected) {
        if (selected) {
            upvoteBtn.setAlpha(1f);
            upvoteBtn.setImageResource(R.drawable.ic_upvote_enabled);
        } else {
            upvoteBtn.setAlpha(0.5f);
            upvoteBtn.setImageResource(R.drawable.ic_upvote_disabled);
        }
    }

    /**
     * Reads the counts back from the text views, so they must hold plain integers as
     * populateVoteCount writes them. It moves one vote between sides: an upvote turns up 3, down 1
     * into 4 and 0, while up 3, down 0 becomes 4 and -1, shown as 0.
     */
    public void reactUiForVoteClick(VoteViewHolder viewHolder, boolean upVote) {
        int upVoteCount = Integer.parseInt(viewHolder.upvoteCountText.getText().toString());
        int downVoteCount = Integer.parseInt(viewHolder.downvoteCountText.getText().toString());
        if (upVote) {
            upVoteCount++;
            downVoteCount--;
            enableUpVoteBtn(viewHolder.upvoteBtn, upVoteCount > 0);
            enableDownVoteBtn(viewHolder.downvoteBtn, false);
            viewHolder.upvoteLayout.setTag(1);
            viewHolder.downvoteLayout.setTag(0);
            ViewMoteUtil.INSTANCE.makeBounceAnimation(viewHolder.upvoteBtn, 350);

        } else {
            upVoteCount--;
            downVoteCount++;
            enableUpVoteBtn(viewHolder.upvoteBtn, false);
            enableDownVoteBtn(viewHolder.downvoteBtn, downVoteCount > 0);
            viewHolder.upvoteLayout.setTag(0);
            viewHolder.downvoteLayout.setTag(1);
            ViewMoteUtil.INSTANCE.makeBounceAnimation(viewHolder.downvoteBtn, 350);
        }
        viewHolder.upvoteCountText.setText(String.valueOf(upVoteCount > 0 ? upVoteCount : 0));
        viewHolder.downvoteCountText.setText(String.valueOf(downVoteCount > 0 ? downVoteCount : 0));
    }

    /**
     * Shows a no-connection toast and returns false when PEXUtility reports no connection; true
     * only means the request was handed off, not that it succeeded.
     */
    public boolean sendVote(Context context, String voteId, String commentId, String pexId, int voteType) {
        if (!PEXUtility.getInstance().isConnected()) {
            VmToast.makeActionBarText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
            return false;
        }

        // A null voteId means no vote exists yet, so a new one is created for the comment;
        // otherwise the existing vote is changed to voteType.
        if (voteId == null) {
            PEXUtility.getInstance().sendPEXVoteRequest(commentId, pexId, voteType);
        } else {
            PEXUtility.getInstance().updatePEXVoteRequestForQuestion(voteId, voteType);
        }
        return true;
    }

    /**
     * Holds the six vote views; the fields stay null until initVoteViewHolder fills them, and the
     * other methods read them directly.
     */
    public static class VoteViewHolder {
        public View upvoteLayout;
        public View downvoteLayout;
        public TextView upvoteCountText;
        public TextView downvoteCountText;
        public ImageButton upvoteBtn;
        public ImageButton downvoteBtn;
    }
}
