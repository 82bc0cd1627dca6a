/*
 * A Robolectric test of AddMemberView built in a blank activity. Profiles p1 and p2 are stored
 * first, and then setMembers is given p2 and p9, an id with no stored profile. The test checks
 * that only p2 becomes a chip, showing its stored name and tagged with its id, and that the hint
 * gives way to the label once members are set.
 */
package com.zoho.backstage.discussions.createChannel.addMember;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zoho.backstage.integration.vsmcamp.R;
import com.zoho.backstage.room.BackstageDatabase;
import com.zoho.backstage.room.entities.discussions.ChannelMemberEntity;
import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AddMemberViewTest {
    @Test
    public void pickedMembersShowAsChipsOfTheirStoredNames() {
        BackstageDatabase.getDb().userProfileDao().insert(new UserProfileEntity("p1", "Ada", null, null, null, null, null));
        BackstageDatabase.getDb().userProfileDao().insert(new UserProfileEntity("p2", "Olga", null, null, null, null, null));
        AddMemberView view = new AddMemberView(Robolectric.buildActivity(Activity.class).setup().get(), null);
        ViewGroup chips = view.findViewById(R.id.chip_container);
        // Before any member is set, the hint is showing.
        assertEquals(View.VISIBLE, view.getHint().getVisibility());

        // p9 has no row in the profile table.
        view.setMembers(Arrays.asList(new ChannelMemberEntity("p2"), new ChannelMemberEntity("p9")));

        // The container holds p2's chip followed by the view's EditText, so no chip was made for
        // p9.
        assertEquals(2, chips.getChildCount());
        assertEquals("Olga", ((TextView) chips.getChildAt(0)).getText().toString());
        // Each chip is tagged with its profile id.
        assertEquals("p2", chips.getChildAt(0).getTag());
        assertEquals(view.getEditText(), chips.getChildAt(1));
        assertEquals(View.VISIBLE, view.getLabel().getVisibility());
        assertEquals(View.GONE, view.getHint().getVisibility());
    }
}
