package com.zoho.showtime.viewer.activity.poll;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J14: answering a live poll; a poll the talk has not run is not shown and the dialog closes. */
@RunWith(RobolectricTestRunner.class)
public class PollDialogActivityTest {

    @Test
    public void aPollThatWasNotRunClosesTheDialog() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PollDialogActivity.class)
                .putExtra("talk_id_intent", "t1").putExtra("poll_id_intent", "not-run");
        PollDialogActivity activity = Robolectric.buildActivity(PollDialogActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
    }
}
