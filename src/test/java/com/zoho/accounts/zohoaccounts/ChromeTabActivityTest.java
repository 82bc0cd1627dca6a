/*
 * Robolectric tests of ChromeTabActivity: one starts it with a sign-in URL and checks that the
 * next started activity is an ACTION_VIEW for that URL, the other starts it with no extras and
 * expects it to be finishing.
 */
package com.zoho.accounts.zohoaccounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sign-in page opens in a Custom Tab; without a URL the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class ChromeTabActivityTest {

    @Test
    public void opensTheSignInUrlInATab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChromeTabActivity.class)
                .putExtra("com.zoho.accounts.url", "http://127.0.0.1/signin").putExtra("com.zoho.accounts.url_for", 0);
        // setup drives the activity through create, start and resume, so the tab is already
        // launched when the shadow is queried.
        ChromeTabActivity activity = Robolectric.buildActivity(ChromeTabActivity.class, intent).setup().get();
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("http://127.0.0.1/signin", tab.getDataString());
    }

    @Test
    public void withoutUrlItFinishes() {
        ChromeTabActivity activity = Robolectric.buildActivity(ChromeTabActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
