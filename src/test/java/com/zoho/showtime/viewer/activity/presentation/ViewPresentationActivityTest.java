package com.zoho.showtime.viewer.activity.presentation;

import static org.junit.Assert.assertFalse;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J11: the live screen opens for a running talk. */
@RunWith(RobolectricTestRunner.class)
public class ViewPresentationActivityTest {

    @Test
    public void theLiveScreenOpens() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewPresentationActivity.class)
                .putExtra("talk_id_intent", "t1");
        ViewPresentationActivity activity = Robolectric.buildActivity(ViewPresentationActivity.class, intent).setup().get();
        assertFalse(activity.isFinishing());
    }
}
