/*
 * Exercises the settings screen in three tests: validating and saving the name and email, the two
 * policy rows, and signing in from the menu. The sign-in test writes a local EventServer's URL to
 * the shared preferences and re-initialises the API layer. It then sets account values as system
 * properties, which the finally block clears even when an assertion fails.
 */
package com.zoho.showtime.viewer.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zoho.showtime.viewer.R;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;

import standin.EventServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void aValidEmailIsSavedAndAnInvalidOneIsRefused() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // A name is set first so that only the email decides the result of the two validations.
        settings.userNameEditText.setText("Guest");

        settings.emailEditText.setText("not-an-email");
        // A string with no at sign is refused. The valid address is then accepted, and both the
        // email and the name can be read back through ViewMoteUtil.
        assertFalse(SettingsActivity.validateAndSaveInput(settings));

        settings.emailEditText.setText("guest@example.com");
        assertTrue(SettingsActivity.validateAndSaveInput(settings));
        assertEquals("guest@example.com", ViewMoteUtil.getUserEmailId());
        assertEquals("Guest", ViewMoteUtil.getVmUserName());
    }

    @Test
    public void privacyAndDataCollectionOpenThePrivacyPolicy() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        settings.findViewById(R.id.privacy_policy_layout).performClick();
        settings.findViewById(R.id.data_collection_policy_layout).performClick();

        // The two clicks queue two started intents, and each is popped in order. Each is resolved
        // through the package manager, so both must land on PrivacyPolicyActivity whether they are
        // explicit or implicit intents.
        for (int row = 0; row < 2; row++) {
            Intent link = shadowOf(settings).getNextStartedActivity();
            assertEquals(PrivacyPolicyActivity.class.getName(), settings.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        }
    }

    @Test
    public void signingInWithTheLocalAccountShowsItsName() throws Exception {
        EventServer server = EventServer.start("stubs/server-data.json");
        // commit() writes synchronously, so the URL is stored before initServer runs.
        RuntimeEnvironment.getApplication().getSharedPreferences(ViewMoteUtil.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(ViewMoteUtil.PREF_SERVER_URL, server.url()).commit();
        APIUtility.initServer();
        System.setProperty("signin.zuid", "5001");
        System.setProperty("signin.name", "Local Viewer");
        System.setProperty("signin.email", "viewer@local.test");
        System.setProperty("signin.token", "local-viewer-token");
        try {
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

            // Fires the login action directly with a fake menu item; no menu view is inflated.
            settings.onOptionsItemSelected(new RoboMenuItem(R.id.action_login));
            // Polls up to 100 rounds, each advancing the main looper by 100 ms and sleeping 20 ms,
            // until the name field shows the signed-in name. The assertions below then report
            // whatever actually arrived.
            for (int i = 0; i < 100 && !"Local Viewer".equals(settings.userNameEditText.getText().toString()); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }

            assertEquals("Local Viewer", settings.userNameEditText.getText().toString());
            assertEquals("viewer@local.test", settings.emailEditText.getText().toString());
            assertEquals("5001", ViewMoteUtil.getUserZuid());
            // Checks only that a non-empty profile picture value was stored, not its content.
            assertTrue(ViewMoteUtil.getUserProfilePic().length() > 0);
        } finally {
            System.clearProperty("signin.zuid");
            System.clearProperty("signin.name");
            System.clearProperty("signin.email");
            System.clearProperty("signin.token");
            server.stop();
        }
    }
}
