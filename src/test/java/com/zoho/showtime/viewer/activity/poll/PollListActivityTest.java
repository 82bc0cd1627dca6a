package com.zoho.showtime.viewer.activity.poll;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J15: browsing the talk's polls; the list opens on two tabs, unanswered and answered. */
@RunWith(RobolectricTestRunner.class)
public class PollListActivityTest {

    @Test
    public void thePollListHasTwoTabs() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PollListActivity.class)
                .putExtra("talk_id_intent", "t1");
        PollListActivity activity = Robolectric.buildActivity(PollListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, activity.getSupportActionBar().getTabCount());
        assertEquals(2, activity.viewPager.getAdapter().getCount());
    }
}
