/*
 * Opens the lead scanner screen for an event seeded straight into the database and walks its flow.
 * The title comes from the event row, and the leads fragment fills the container first. Choosing
 * the info tab swaps in the info fragment, and the scan button starts the scanner for a result.
 */
package com.zoho.backstage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zoho.backstage.integration.vsmcamp.R;
import com.zoho.backstage.room.BackstageDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.LeadScannerInfoFragment;
import unnamed.LeadsFragment;

@RunWith(RobolectricTestRunner.class)
public class LeadsScanActivityTest {
    @Test
    public void showsTheEventsLeadsSwitchesToInfoAndOpensTheScanner() {
        BackstageDatabase.getDb().getOpenHelper().getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO EventEntity(id, name) VALUES (?, ?)", new Object[]{"e1", "Robotics Expo"});
        LeadsScanActivity activity = Robolectric.buildActivity(LeadsScanActivity.class,
                new Intent().putExtra("eventId", "e1")).setup().get();
        assertEquals("Robotics Expo", activity.getBinding().activityLeadScannerTitleTv.getText().toString());
        // A height above zero shows that each of these views took part in layout and is not
        // collapsed.
        for (View shown : new View[]{activity.getBinding().activityLeadScannerTitleTv, activity.getBinding().activityLeadScanCloseIv,
                activity.getBinding().activityLeadsScanIv, activity.findViewById(R.id.activityLeadScanFl)}) {
            assertTrue(shown.getHeight() > 0);
        }
        assertNull(activity.getSupportActionBar()); // the portal theme: no viewer bar over its own
        // When the screen first opens, the container holds the leads fragment.
        assertEquals(LeadsFragment.class, activity.getSupportFragmentManager().findFragmentById(R.id.activityLeadScanFl).getClass());

        activity.getBinding().bottomNavigationView.setSelectedItemId(R.id.menu_info);
        // Selecting the tab triggers the fragment swap. Idling the main looper lets that
        // transaction run before the container is read again.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(LeadScannerInfoFragment.class, activity.getSupportFragmentManager().findFragmentById(R.id.activityLeadScanFl).getClass());
        assertEquals(activity.getString(R.string.lead_scanner),
                ((TextView) activity.findViewById(R.id.onair_empty_state_heading)).getText().toString());

        activity.getBinding().activityLeadsScanIv.performClick();
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LeadScannerActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanner is started for a result with request code 4.
        assertEquals(4, scan.requestCode);
    }
}
