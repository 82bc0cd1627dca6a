/*
 * Drives the poll dialog from the intent the live view starts when the presenter opens poll1. An
 * empty submit must be refused, then the first option is picked and submitted and its server
 * record checked. The presenter then reveals the results, and the vote count shows before closing
 * ends the dialog. A second test starts the dialog for a poll id the talk never ran and expects it
 * to finish during setup.
 */
package com.zoho.showtime.viewer.activity.poll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zoho.showtime.viewer.R;
import com.zoho.showtime.viewer.SeededTalk;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J14: answering a live poll, closing the last one; a poll the talk has not run is not shown and the dialog closes. */
@RunWith(RobolectricTestRunner.class)
public class PollDialogActivityTest {

    @Test
    public void aPollThePresenterOpensIsAnsweredAndItsResultShown() throws Exception {
        SeededTalk talk = SeededTalk.join();
        talk.control("/control/t1/poll?pollId=poll1");
        Intent[] shown = new Intent[1];
        SeededTalk.runUntil(() -> (shown[0] = shadowOf(talk.live).getNextStartedActivity()) != null);
        PollDialogActivity dialog = Robolectric.buildActivity(PollDialogActivity.class, shown[0]).setup().get();
        assertEquals("How is the session so far?", ((TextView) dialog.findViewById(R.id.poll_question_text)).getText().toString());

        dialog.findViewById(R.id.action_poll_submit).performClick(); // nothing chosen yet
        assertEquals(dialog.getString(R.string.poll_select_option_alert),
                ((TextView) dialog.findViewById(R.id.alert_status_text)).getText().toString());

        ListView options = dialog.findViewById(R.id.poll_options_list);
        // performItemClick needs a row view, so the adapter builds row 0 directly; that first
        // option is the one the server stores as response po1.
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0); // "Great"
        dialog.findViewById(R.id.action_poll_submit).performClick();
        // Submitting is asynchronous; the viewer's own response for poll1 turning non-null marks
        // the round trip as done before the server's results are read.
        SeededTalk.runUntil(() -> ViewMoteUtil.getMyPollResponse("poll1") != null);
        JsonObject result = talk.get("/polls/poll1/results").getAsJsonArray("pollResults").get(0).getAsJsonObject();
        assertEquals("po1", result.get("response").getAsString());
        // The stored answer must carry this viewer's audience mapping id, tying the vote to the
        // guest who joined.
        assertEquals(ViewMoteUtil.getAudienceTalkMappingId(), result.get("audienceInfoId").getAsString());

        talk.control("/control/t1/poll?pollId=poll1&actionType=2"); // the presenter shows the results
        TextView votes = dialog.findViewById(R.id.poll_result_btn);
        // The vote text is empty until the results push arrives; with one vote the expected text
        // is the plural resource for quantity 1 formatted with 1.
        SeededTalk.runUntil(() -> votes.getText().length() > 0);
        assertEquals(dialog.getResources().getQuantityString(R.plurals.number_vote_text, 1, 1), votes.getText().toString());

        dialog.findViewById(R.id.close_btn).performClick(); // the last poll: closing it closes the dialog
        assertTrue(dialog.isFinishing());
        talk.stop();
    }

    @Test
    public void aPollThatWasNotRunClosesTheDialog() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PollDialogActivity.class)
                .putExtra("talk_id_intent", "t1").putExtra("poll_id_intent", "not-run");
        // setup runs create, start and resume, so isFinishing right after it shows that the dialog
        // gave up while starting, with no user step.
        PollDialogActivity activity = Robolectric.buildActivity(PollDialogActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
    }
}
