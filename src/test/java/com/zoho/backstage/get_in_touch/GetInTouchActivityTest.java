/*
 * A Robolectric test of GetInTouchActivity's contact form against the portal test server. The
 * activity is opened with R.id.message as the clicked view id, and the message field must have
 * focus after setup. The test then fills in the first name, email and message, taps Send in the
 * toolbar and waits for the activity to finish. Last, it reads the server's /portal/contactus text
 * for the sent fields and checks the toolbar title.
 */
package com.zoho.backstage.get_in_touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zoho.backstage.integration.vsmcamp.R;
import com.zoho.backstage.PortalTestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.EventServer;

/** The contact form: the clicked field takes focus, and Send delivers the message to the event server. */
@RunWith(RobolectricTestRunner.class)
public class GetInTouchActivityTest {

    @Test
    public void theClickedFieldIsFocusedAndTheFormIsSent() throws Exception {
        EventServer server = PortalTestServer.start();
        try {
            // extra_clicked_view_id carries a view id, and the field with that id is the one
            // expected to take focus.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetInTouchActivity.class)
                    .putExtra("extra_is_alternate_section", false).putExtra("extra_clicked_view_id", R.id.message);
            GetInTouchActivity activity = Robolectric.buildActivity(GetInTouchActivity.class, intent).setup().get();
            assertTrue(activity.getGetInTouchBinding().message.hasFocus());

            activity.getGetInTouchBinding().firstName.setText("Ada");
            activity.getGetInTouchBinding().emailId.setText("ada@example.com");
            activity.getGetInTouchBinding().message.setText("Is there parking?");
            // Send is an item of the form's action bar (an overflow item has no view in the bar)
            activity.getGetInTouchBinding().toolbar.findViewById(R.id.send).performClick();
            // A finishing activity marks a completed send, so the loop waits on isFinishing, for
            // up to 100 rounds of 100 ms of looper time plus a 20 ms sleep.
            for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }

            assertTrue(activity.isFinishing());
            String stored = PortalTestServer.get(server, "/portal/contactus");
            // The stored text is the assertion's message, so a failure shows what the server
            // actually holds.
            assertTrue(stored, stored.contains("\"message\":\"Is there parking?\"") && stored.contains("\"firstName\":\"Ada\""));
            assertEquals("Get in touch", activity.getGetInTouchBinding().toolbar.getTitle().toString());
        } finally {
            // Stopping in finally frees the server even when an assertion fails.
            server.stop();
        }
    }
}
