package com.zoho.showtime.viewer.activity.presentation;

import static com.zoho.showtime.viewer.SeededTalk.joinRunningTalk;
import static com.zoho.showtime.viewer.SeededTalk.post;
import static com.zoho.showtime.viewer.SeededTalk.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zoho.showtime.viewer.activity.engage.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.EventServer;

/** J21: the presenter ends the talk; the live view closes and opens the talk's feedback screen. */
@RunWith(RobolectricTestRunner.class)
public class TalkEndTest {

    @Test
    public void thePresenterEndingTheTalkOpensFeedback() throws Exception {
        EventServer server = EventServer.start("stubs/server-data.json");
        ViewPresentationActivity activity = joinRunningTalk(server);

        // the presenter ends the talk (again, should the push have gone out before the join reached the server)
        for (int tries = 0; tries < 3 && shadowOf(activity).peekNextStartedActivity() == null; tries++) {
            post(server.url() + "/control/t1/end");
            runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        }

        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        server.stop();
    }
}
