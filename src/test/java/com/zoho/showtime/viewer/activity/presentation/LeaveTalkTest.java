/*
 * Leaves the live view through the back button: the confirmation dialog's positive button is
 * pressed, and the next screen must be feedback for talk t1 while the live view finishes. The test
 * then polls the server until the guest's audience row shows status 0.
 */
package com.zoho.showtime.viewer.activity.presentation;

import static com.zoho.showtime.viewer.SeededTalk.joinRunningTalk;
import static com.zoho.showtime.viewer.SeededTalk.read;
import static com.zoho.showtime.viewer.SeededTalk.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.zoho.showtime.viewer.activity.engage.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.EventServer;

/** J21: a guest leaves the live view: it asks, quits at the server and opens the talk's feedback screen. */
@RunWith(RobolectricTestRunner.class)
public class LeaveTalkTest {

    @Test
    public void exitAsksQuitsAtTheServerAndOpensFeedback() throws Exception {
        EventServer server = EventServer.start("stubs/server-data.json");
        ViewPresentationActivity activity = joinRunningTalk(server);

        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("t1", next.getStringExtra("talk_id_intent"));
        assertTrue(activity.isFinishing());
        // The quit reaches the server asynchronously, possibly after the screen change, so it
        // needs its own wait.
        runUntil(() -> quitAtServer(server));
        assertTrue(quitAtServer(server));
        server.stop();
    }

    /**
     * Reads the first audience row of t1; any failure while reading or parsing counts as false, so
     * runUntil keeps polling instead of aborting.
     */
    private static boolean quitAtServer(EventServer server) {
        try {
            return read(server.url() + "/talks/t1/audiences").getAsJsonArray("audience").get(0).getAsJsonObject().get("status").getAsInt() == 0;
        } catch (Exception e) {
            return false;
        }
    }
}
