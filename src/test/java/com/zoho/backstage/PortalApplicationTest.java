/*
 * Exercises two pieces of application-wide state. One is the dynamic shortcut list, which the
 * application keeps in step with a stored preference. The other is the static document URL
 * holders, which a parsed deep link updates. The shortcut test polls because the application's
 * change does not show at once.
 */
package com.zoho.backstage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import unnamed.DeepLinkHelperKt;

/** The portal's Application: the search_events shortcut follows the single-event setting; its document URLs. */
@RunWith(RobolectricTestRunner.class)
public class PortalApplicationTest {

    /**
     * Polls up to 50 rounds, sleeping 50 ms and draining the main looper each time, until the
     * dynamic shortcut count equals expected: about 2.5 s at most. It returns the list whatever
     * its size, so a timeout shows up as a failed assertion in the caller.
     */
    private static List<ShortcutInfo> shortcutsAfterIdle(ShortcutManager shortcuts, int expected) throws InterruptedException {
        for (int i = 0; i < 50 && shortcuts.getDynamicShortcuts().size() != expected; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shortcuts.getDynamicShortcuts();
    }

    @Test
    @Config(application = PortalApplication.class)
    public void searchShortcutIsAddedUntilSingleEventTurnsOn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof PortalApplication);
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);

        List<ShortcutInfo> added = shortcutsAfterIdle(shortcuts, 1);
        assertEquals("search_events", added.get(0).getId());
        assertEquals("Search events", added.get(0).getShortLabel().toString());
        assertEquals("search_events", added.get(0).getIntent().getStringExtra("from_shortcut"));

        // commit writes the preference synchronously. The application must then react by removing
        // the shortcut, and the polling below waits for that.
        app.getSharedPreferences("portal_settings", Context.MODE_PRIVATE).edit().putBoolean("single_event", true).commit();

        assertTrue(shortcutsAfterIdle(shortcuts, 0).isEmpty());
    }

    @Test
    public void documentUrlsAreOnThePortalOfTheLastLink() {
        // Parsing the view intent records the link's host, and both document URLs asserted next
        // are built on that host.
        DeepLinkHelperKt.getEventDataFromIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example.org/spring-summit")));

        assertEquals("https://portal.example.org/public/portals/YOUR_PORTAL_ID/tacDocument?resourceType=privacy_document",
                PortalApplication.privacyDocumentUrl.getValue());
        assertEquals("https://portal.example.org/public/portals/YOUR_PORTAL_ID/tacDocument?resourceType=terms_document",
                PortalApplication.termsDocumentUrl.getValue());
    }
}
