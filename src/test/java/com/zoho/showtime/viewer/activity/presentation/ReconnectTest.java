/*
 * Joins the running talk, restarts the push connection, and waits for the live controls to hide
 * and then show again. Another participant then posts a chat message to the server until the
 * new-chat dot shows. The post is retried at most three times, in case a push sent before the
 * rejoin was missed.
 */
package com.zoho.showtime.viewer.activity.presentation;

import static com.zoho.showtime.viewer.SeededTalk.joinRunningTalk;
import static com.zoho.showtime.viewer.SeededTalk.runUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zoho.showtime.viewer.R;
import com.zoho.showtime.viewer.pex.PEXUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.EventServer;

/** J11: after the push connection starts afresh, the live view shows its controls again and still marks new chat. */
@RunWith(RobolectricTestRunner.class)
public class ReconnectTest {

    @Test
    public void afterAReconnectTheControlsReturnAndNewChatIsMarked() throws Exception {
        EventServer server = EventServer.start("stubs/server-data.json");
        ViewPresentationActivity activity = joinRunningTalk(server);
        View controls = activity.findViewById(R.id.presentation_controls_layout);

        PEXUtility.freshStartPex();
        // The two waits must come in this order: the controls are already visible before the
        // restart, so waiting for VISIBLE alone would pass at once.
        runUntil(() -> controls.getVisibility() == View.GONE);
        runUntil(() -> controls.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, controls.getVisibility());

        // another guest writes in the talk's chat (again, should the push have gone out before the rejoin)
        View newChatDot = activity.findViewById(R.id.new_chat_dot);
        // The loop stops as soon as the dot is visible, so a message that arrives on the first try
        // is posted only once.
        for (int tries = 0; tries < 3 && newChatDot.getVisibility() != View.VISIBLE; tries++) {
            chat(server, "Hello all");
            runUntil(() -> newChatDot.getVisibility() == View.VISIBLE);
        }
        assertEquals(View.VISIBLE, newChatDot.getVisibility());
        server.stop();
    }

    /**
     * Posts form fields as the request body; only spaces are encoded, as '+', so "Hello all" is
     * sent as Hello+all and the message should hold only plain characters.
     */
    private static void chat(EventServer server, String message) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "/chats").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.getOutputStream().write(("participantId=w-other&name=Ann&by=other&talkId=t1&message=" + message.replace(' ', '+'))
                .getBytes(StandardCharsets.UTF_8));
        // Reading the status code sends the request; closing the input stream then ends the
        // exchange.
        assertEquals(200, connection.getResponseCode());
        connection.getInputStream().close();
    }
}
