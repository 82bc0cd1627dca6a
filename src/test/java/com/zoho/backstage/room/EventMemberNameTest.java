/*
 * A Robolectric test that EventMemberEntity orders by the name of its stored user profile. Two
 * profiles are inserted by SQL and the companion's name cache is cleared. After sorting, the
 * member without a profile comes first, then Amy, then Zoe, and the cache holds Zoe for m1.
 */
package com.zoho.backstage.room;

import static org.junit.Assert.assertEquals;

import com.zoho.backstage.room.entities.eventDetails.eventMember.EventMemberEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventMemberNameTest {
    @Test
    public void membersSortByTheirStoredProfileNames() {
        BackstageDatabase db = BackstageDatabase.getInstance();
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO UserProfileEntity(id, nameLocale) VALUES (?, ?), (?, ?)",
                new Object[]{"p1", "Zoe", "p2", "Amy"});
        // Clearing the cache keeps names from earlier tests from being used in place of the rows
        // just inserted.
        EventMemberEntity.Companion.clear();
        EventMemberEntity zoe = new EventMemberEntity("m1", "e1", "SPEAKER", false, "p1", false);
        EventMemberEntity amy = new EventMemberEntity("m2", "e1", "SPEAKER", false, "p2", false);
        // A null profile id gives the member no stored name.
        EventMemberEntity unnamed = new EventMemberEntity("m3", "e1", "SPEAKER", false, null, false);
        List<EventMemberEntity> members = new ArrayList<>(Arrays.asList(zoe, amy, unnamed));
        Collections.sort(members);
        assertEquals(Arrays.asList(unnamed, amy, zoe), members);
        assertEquals("Zoe", EventMemberEntity.Companion.getMemberNameCache().get("m1"));
    }
}
