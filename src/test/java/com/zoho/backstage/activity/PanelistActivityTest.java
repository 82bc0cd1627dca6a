/*
 * Tests the panelist screen's role handling with rows written straight into the database. These
 * are a viewer profile whose rDet holds an id and, after an ampersand, a role; two user profiles;
 * and three event members across two events. Depending on that role and on the event type held by
 * LocaleProvider, the screen lists speakers and hosts, lists members as participants, shows the
 * empty state, or fails to start.
 */
package com.zoho.backstage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.backstage.integration.vsmcamp.R;
import com.zoho.backstage.room.BackstageDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.LocaleProvider;

@RunWith(RobolectricTestRunner.class)
public class PanelistActivityTest {
    /**
     * Clears the three tables first, so each test sees exactly these rows. The third member
     * belongs to e2 and must not count for e1.
     */
    private void seed(String rDet) {
        for (String table : new String[]{"ProfileEntity", "UserProfileEntity", "EventMemberEntity"}) {
            BackstageDatabase.getDb().getOpenHelper().getWritableDatabase().execSQL("DELETE FROM " + table);
        }
        BackstageDatabase.getDb().getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO ProfileEntity(id, rDet) VALUES (?, ?)", new Object[]{"me", rDet});
        BackstageDatabase.getDb().getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO UserProfileEntity(id, nameLocale) VALUES (?, ?), (?, ?)", new Object[]{"p1", "Ada", "p2", "Olga"});
        BackstageDatabase.getDb().getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO EventMemberEntity(id, event, role, featured, userProfileId, allowParticipation) VALUES (?, ?, ?, 0, ?, 0), (?, ?, ?, 0, ?, 0), (?, ?, ?, 0, ?, 0)",
                new Object[]{"m1", "e1", "SPEAKER", "p1", "m2", "e1", "ORGANIZER", "p2", "m3", "e2", "SPEAKER", "p2"});
    }

    /**
     * Lays the list out at 400 by 800 so its first row exists, then reads that row's text.
     */
    private static String firstName(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 400, 800);
        return ((TextView) list.getChildAt(0)).getText().toString();
    }

    /**
     * LocaleProvider is a shared singleton, so the event type is reset to null after each test to
     * keep it out of the next one.
     */
    @After
    public void resetEventType() {
        LocaleProvider.INSTANCE.setEventType(null);
    }

    @Test
    public void listsTheStoredSpeakersAndHosts() {
        // An attendee sees the e1 speaker in the speakers list and the e1 organizer in the hosts
        // list.
        seed("me&ATTENDEE");
        PanelistActivity activity = Robolectric.buildActivity(PanelistActivity.class, new Intent().putExtra("eventId", "e1")).setup().get();
        assertEquals("Ada", firstName(activity.getBinding().activityPanelistSpeakersRv));
        assertEquals("Olga", firstName(activity.getBinding().activityPanelistHostRv));
        assertNull(activity.getSupportActionBar()); // the portal theme: no viewer bar over its own
    }

    @Test
    public void networkingEventListsEveryMemberAsParticipant() {
        seed("me");
        LocaleProvider.INSTANCE.setEventType("NETWORKING");
        PanelistActivity activity = Robolectric.buildActivity(PanelistActivity.class, new Intent().putExtra("eventId", "e1")).setup().get();
        assertEquals(activity.getString(R.string.participants), activity.getBinding().titleTv.getText().toString());
        // With the networking type, both e1 members count as participants whatever their role, and
        // the e2 member is left out: two items.
        assertEquals(2, activity.getBinding().activityPanelistSpeakersRv.getAdapter().getItemCount());
    }

    @Test
    public void hostSeesTheEmptyState() {
        // A host role hides the speaker list and shows the empty state in its place.
        seed("me&HOST");
        PanelistActivity activity = Robolectric.buildActivity(PanelistActivity.class, new Intent().putExtra("eventId", "e1")).setup().get();
        assertEquals(View.GONE, activity.getBinding().activityPanelistSpeakersRv.getVisibility());
        assertEquals(View.VISIBLE, activity.getBinding().emptyStateBinding.getRoot().getVisibility());
        assertEquals(activity.getString(R.string.panelist_empty),
                ((TextView) activity.findViewById(R.id.empty_state_message)).getText().toString());
    }

    @Test
    public void roleDetailsWithoutAmpersandFail() {
        seed("me");
        // With no ampersand, rDet has no role part, and setup throws IndexOutOfBoundsException.
        assertThrows(IndexOutOfBoundsException.class, () -> Robolectric.buildActivity(PanelistActivity.class).setup());
    }
}
