/*
 * Robolectric tests for PrivacyPolicyActivity, opened with an int "type" extra and a "url" extra.
 * Type 1 is checked against a PDF served by the portal test server, with ShadowPdfRenderer
 * supplying the page count. Type 2 is checked through the WebView shadow's last loaded URL, and
 * type 3 is expected to throw during setup. One test removes the active network before opening a
 * PDF and expects a toast and a finishing activity.
 */
package com.zoho.backstage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.zoho.backstage.PortalTestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.EventServer;

/** The privacy policy and terms: a served PDF shows its pages, a web page loads in the WebView, another type throws. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class PrivacyPolicyActivityTest {

    // Runs the full setup lifecycle with the two extras; an exception in onCreate reaches the
    // caller, which anotherDocumentTypeThrows relies on.
    private static PrivacyPolicyActivity open(int type, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyPolicyActivity.class)
                .putExtra("type", type).putExtra("url", url);
        return Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
    }

    @Test
    public void aServedPdfShowsItsPages() throws Exception {
        EventServer server = PortalTestServer.start();
        try {
            PrivacyPolicyActivity activity = open(1, server.url() + "/portal/documents/privacy.pdf");
            // The page count arrives asynchronously, so each round advances the main looper by 100
            // ms and sleeps 20 ms, for at most 100 rounds (about 12 seconds), until the viewer
            // reports pages.
            for (int i = 0; i < 100 && activity.getBinding().pdfRenderer.getPageCount() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }

            // Two is the /Count that ShadowPdfRenderer reads from the served file's page tree.
            assertEquals(2, activity.getBinding().pdfRenderer.getPageCount());
            assertEquals("Privacy policy", activity.getBinding().toolbar.getTitle().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aWebPageLoadsInTheWebView() {
        // No server is started here, because the WebView shadow only records the URL it is asked
        // to load.
        PrivacyPolicyActivity activity = open(2, "https://events.example.com/terms");

        assertEquals("https://events.example.com/terms", shadowOf(activity.getBinding().webView).getLastLoadedUrl());
        assertEquals("Terms of service", activity.getBinding().toolbar.getTitle().toString());
    }

    @Test
    public void offlineWithoutACachedCopyTellsAndCloses() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Setting the active network info to null makes the device look offline to the activity.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        PrivacyPolicyActivity activity = open(1, "https://events.example.com/privacy.pdf");
        // Idling lets the activity's posted reaction to the missing network run before the toast
        // and finishing state are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anotherDocumentTypeThrows() {
        // Type 3 is expected to fail while the activity is being set up.
        assertThrows(IllegalStateException.class, () -> open(3, "https://events.example.com/terms"));
    }
}
