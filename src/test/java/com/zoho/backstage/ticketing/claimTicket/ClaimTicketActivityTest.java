package com.zoho.backstage.ticketing.claimTicket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zoho.backstage.integration.vsmcamp.R;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import standin.EventServer;
import unnamed.IAMOAuth2SDK;

/** Claiming a ticket: the signed-in user's claim of a ticket bought for their e-mail reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class ClaimTicketActivityTest {

    @Test
    public void aClaimReachesTheServer() throws Exception {
        EventServer server = EventServer.start("stubs/server-data.json");
        RuntimeEnvironment.getApplication().getSharedPreferences(ViewMoteUtil.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(ViewMoteUtil.PREF_SERVER_URL, server.url()).commit();
        System.setProperty("signin.zuid", "5001");
        System.setProperty("signin.token", "local-viewer-token");
        IAMOAuth2SDK.getInstance(RuntimeEnvironment.getApplication()).presentLoginScreen(null, null);
        try {
            ClaimTicketActivity activity = Robolectric.buildActivity(ClaimTicketActivity.class).setup().get();
            View claim = activity.getSupportFragmentManager().findFragmentByTag("tag_id_enter_frag").requireView();
            ((TextView) claim.findViewById(R.id.ticket_id)).setText("T-100");
            ((TextView) claim.findViewById(R.id.ticket_email)).setText("viewer@local.test");
            claim.findViewById(R.id.claim_ticket).performClick();
            TextView status = claim.findViewById(R.id.claim_status);
            for (int i = 0; i < 100 && status.getText().length() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }

            assertEquals("Ticket claimed", status.getText().toString());
            try (InputStream in = new URL(server.url() + "/portal/tickets/T-100").openStream()) {
                String ticket = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(ticket, ticket.contains("\"claimedBy\":\"5001\""));
            }
        } finally {
            System.clearProperty("signin.zuid");
            System.clearProperty("signin.token");
            server.stop();
        }
    }
}
