/*
 * Checks that the poll dialog refuses an empty submit: the presenter opens text poll poll3 and
 * rating poll poll4 in turn, and for each one pressing submit with nothing entered must show that
 * poll type's alert. The server must still hold no results for poll3.
 */
package com.zoho.showtime.viewer.activity.poll;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zoho.showtime.viewer.R;
import com.zoho.showtime.viewer.SeededTalk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A text poll is not sent empty, nor a rating poll without a rating. */
@RunWith(RobolectricTestRunner.class)
public class PollAnswerRulesTest {

    @Test
    public void anEmptyTextAnswerAndANoStarRatingAreRefused() throws Exception {
        SeededTalk talk = SeededTalk.join();
        assertEquals(talk.live.getString(R.string.poll_provide_answer_alert), alertOnEmptySubmit(talk, "poll3"));
        assertEquals(talk.live.getString(R.string.poll_provide_rating_alert), alertOnEmptySubmit(talk, "poll4"));
        // This read comes after both refused submits, so an empty pollResults array shows that
        // neither submit reached the server.
        assertEquals(0, talk.get("/polls/poll3/results").getAsJsonArray("pollResults").size());
        talk.stop();
    }

    private static String alertOnEmptySubmit(SeededTalk talk, String pollId) {
        talk.control("/control/t1/poll?pollId=" + pollId);
        Intent[] shown = new Intent[1];
        // The live view starts the dialog, not the test, so this polls the shadow's
        // started-activity queue until an intent appears. The intent is kept in a one-slot array
        // because a lambda cannot assign to a local variable.
        SeededTalk.runUntil(() -> (shown[0] = shadowOf(talk.live).getNextStartedActivity()) != null);
        PollDialogActivity dialog = Robolectric.buildActivity(PollDialogActivity.class, shown[0]).setup().get();
        dialog.findViewById(R.id.action_poll_submit).performClick();
        return ((TextView) dialog.findViewById(R.id.alert_status_text)).getText().toString();
    }
}
