/*
 * Checks voting on a question that the presenter projects to a joined guest. The test drives the
 * seeded talk's control endpoint to project q1 and waits for the projection dialog. It then taps
 * upvote and later downvote. After each tap it waits for the store to hold the server's reply,
 * then idles the main looper so the count views show the stored totals. The second tap changes the
 * guest's vote and does not add one: the server's vote list still has size one.
 */
package com.zoho.showtime.viewer.activity.question;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.zoho.showtime.viewer.R;
import com.zoho.showtime.viewer.SeededTalk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.LocalTalkStore;

@RunWith(RobolectricTestRunner.class)
public class QuestionVoteTest {

    /** J18: voting on the question the presenter projects; a second tap changes the guest's one vote. */
    @Test
    public void aVoteCountsOnceAndASecondTapChangesIt() throws Exception {
        SeededTalk talk = SeededTalk.join();
        talk.control("/control/t1/project?questionId=q1");
        // Both conditions are needed. The latest dialog must exist and must hold the vote layout,
        // so the lookups below find the projection's views.
        SeededTalk.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.upvote_layout) != null);
        Dialog projected = ShadowDialog.getLatestDialog();
        TextView up = projected.findViewById(R.id.upvote_count_text), down = projected.findViewById(R.id.downvote_count_text);

        projected.findViewById(R.id.upvote_layout).performClick();
        SeededTalk.runUntil(() -> LocalTalkStore.getInstance().getTotalVotes("q1").upvotes == 1); // the reply is stored
        // Runs the main-thread work queued after the reply, so the count text reflects the stored
        // total before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", up.getText().toString());

        projected.findViewById(R.id.downvote_layout).performClick();
        SeededTalk.runUntil(() -> LocalTalkStore.getInstance().getTotalVotes("q1").downvotes == 1);
        shadowOf(Looper.getMainLooper()).idle();
        // After the switch, the server still holds a single vote for q1, the upvote count falls
        // from 1 to 0 and the downvote count rises to 1.
        JsonArray votes = talk.get("/questions/q1/votes").getAsJsonArray("vote");
        assertEquals(1, votes.size());
        assertEquals("0", up.getText().toString());
        assertEquals("1", down.getText().toString());
        talk.stop();
    }
}
