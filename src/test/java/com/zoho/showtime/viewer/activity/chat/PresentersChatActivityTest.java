package com.zoho.showtime.viewer.activity.chat;

import static org.junit.Assert.assertSame;

import android.app.Dialog;

import com.zoho.showtime.viewer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** J20: the private chat with the presenters; with no group members known, the members dialog stays shut. */
@RunWith(RobolectricTestRunner.class)
public class PresentersChatActivityTest {

    @Test
    public void noMembersNoMembersDialog() {
        PresentersChatActivity activity = Robolectric.buildActivity(PresentersChatActivity.class).setup().get();
        Dialog shownBefore = ShadowDialog.getLatestDialog();

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_action_chat_info));

        assertSame(shownBefore, ShadowDialog.getLatestDialog());
    }
}
