/*
 * Drives the ticket-claim screen against a local test server. The server is started and the user
 * signed in before the activity is built. The claim fragment's fields are then filled and its
 * button clicked, and the main looper is advanced until the status text appears. Last, the
 * server's ticket record is read to check who claimed it.
 */
package com.zoho.backstage.ticketing.claimTicket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zoho.backstage.integration.vsmcamp.R;
import com.zoho.backstage.PortalTestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.EventServer;

/** Claiming a ticket: the signed-in user's claim of a ticket bought for their e-mail reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class ClaimTicketActivityTest {

    @Test
    public void aClaimReachesTheServer() throws Exception {
        EventServer server = PortalTestServer.start();
        PortalTestServer.signIn();
        try {
            ClaimTicketActivity activity = Robolectric.buildActivity(ClaimTicketActivity.class).setup().get();
            // The fragment is found by its tag, so setup() must already have committed it;
            // requireView throws if the fragment has no view yet.
            View claim = activity.getSupportFragmentManager().findFragmentByTag("tag_id_enter_frag").requireView();
            ((TextView) claim.findViewById(R.id.ticket_id)).setText("T-100");
            ((TextView) claim.findViewById(R.id.ticket_email)).setText("viewer@local.test");
            claim.findViewById(R.id.claim_ticket).performClick();
            TextView status = claim.findViewById(R.id.claim_status);
            // Polls at most 100 rounds of about 120 ms each (100 ms of looper time plus a 20 ms
            // real sleep), so about 12 s in all, and stops as soon as the status has any text. The
            // real sleep lets the request's own threads answer.
            for (int i = 0; i < 100 && status.getText().length() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }

            assertEquals("Ticket claimed", status.getText().toString());
            String ticket = PortalTestServer.get(server, "/portal/tickets/T-100");
            // The record itself is passed as the failure message, so a mismatch shows what the
            // server holds.
            assertTrue(ticket, ticket.contains("\"claimedBy\":\"5001\""));
        } finally {
            // The server stops even when an assertion fails, so a later test can start its own.
            PortalTestServer.stop(server);
        }
    }
}
