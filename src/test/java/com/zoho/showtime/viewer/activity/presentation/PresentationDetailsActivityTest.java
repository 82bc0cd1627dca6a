/*
 * Opens the waiting screen for talk t1 with no push connection set up and expects it to finish
 * during setup.
 */
package com.zoho.showtime.viewer.activity.presentation;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J10: waiting for a scheduled talk needs the push connection; without it the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class PresentationDetailsActivityTest {

    @Test
    public void withoutThePushConnectionTheScreenCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PresentationDetailsActivity.class)
                .putExtra("talk_id_intent", "t1");
        // setup drives create, start and resume, so a finishing activity here closed itself on
        // startup rather than after any user action.
        PresentationDetailsActivity activity = Robolectric.buildActivity(PresentationDetailsActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
    }
}
