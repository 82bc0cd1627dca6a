/*
 * Tests PollActivity against a talk from SeededTalk.join; its control calls start poll1 on the
 * server, its get reads the server's results, and each test stops it at the end. The first test
 * opens the screen after the poll is already counted as unanswered. The second opens it first and
 * starts the poll afterwards. Both wait with runUntil for the dialog's question view before
 * reading it.
 */
package com.zoho.showtime.viewer.activity.poll;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zoho.showtime.viewer.R;
import com.zoho.showtime.viewer.SeededTalk;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older poll screen: the talk's running poll in a dialog; tapping an option answers it. */
@RunWith(RobolectricTestRunner.class)
public class PollActivityTest {

    @Test
    public void aRunningPollIsShownAndATappedOptionAnswersIt() throws Exception {
        SeededTalk talk = SeededTalk.join();
        talk.control("/control/t1/poll?pollId=poll1");
        // Waiting until the app counts one unanswered poll means the screen opens with poll1
        // already known.
        SeededTalk.runUntil(() -> ViewMoteUtil.getUnansweredPolls().size() == 1);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PollActivity.class).putExtra("talk_id_intent", "t1");
        PollActivity activity = Robolectric.buildActivity(PollActivity.class, intent).setup().get();
        // The question view appears only once the poll is bound, so the test polls for it instead
        // of reading it right after setup.
        SeededTalk.runUntil(() -> activity.dialog.findViewById(R.id.poll_question_text) != null);
        assertEquals("How is the session so far?", ((TextView) activity.dialog.findViewById(R.id.poll_question_text)).getText().toString());

        ListView options = activity.dialog.findViewById(R.id.poll_options_list);
        assertEquals(3, options.getAdapter().getCount());
        // Position 1 is the second of three options, and the result must record its id, po2.
        options.performItemClick(null, 1, 1); // "Fine"
        // Results are read from the server until an answer appears, so the check waits for the
        // answer to arrive there.
        SeededTalk.runUntil(() -> talk.get("/polls/poll1/results").getAsJsonArray("pollResults").size() > 0);
        assertEquals("po2", talk.get("/polls/poll1/results").getAsJsonArray("pollResults").get(0).getAsJsonObject().get("response").getAsString());
        talk.stop();
    }

    @Test
    public void aPollStartedWhileTheScreenIsOpenIsShown() throws Exception {
        SeededTalk talk = SeededTalk.join();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PollActivity.class).putExtra("talk_id_intent", "t1");
        PollActivity activity = Robolectric.buildActivity(PollActivity.class, intent).setup().get();

        talk.control("/control/t1/poll?pollId=poll1"); // the first poll of the talk, opened while the screen shows none
        SeededTalk.runUntil(() -> activity.dialog.findViewById(R.id.poll_question_text) != null);

        assertEquals("How is the session so far?", ((TextView) activity.dialog.findViewById(R.id.poll_question_text)).getText().toString());
        talk.stop();
    }
}
