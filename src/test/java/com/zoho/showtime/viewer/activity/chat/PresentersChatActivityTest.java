/*
 * Covers the presenters' group chat. The first test goes from AudienceChatActivity through
 * groupChatMenuView to the started PresentersChatActivity and exchanges one message each way in
 * chat type "2". It then checks the talk's stored group chats and the members dialog. The second
 * test clears ChatUtils so that no members are known, and checks that the info menu then opens no
 * dialog.
 */
package com.zoho.showtime.viewer.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.zoho.showtime.viewer.R;
import com.zoho.showtime.viewer.SeededTalk;
import com.zoho.showtime.viewer.util.common.ChatUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** J20: the private chat with the presenters, opened from the audience chat; its members dialog. */
@RunWith(RobolectricTestRunner.class)
public class PresentersChatActivityTest {

    @Test
    public void theGuestAndThePresenterTalkInTheirGroup() throws Exception {
        SeededTalk talk = SeededTalk.join();
        AudienceChatActivity audience = Robolectric.buildActivity(AudienceChatActivity.class).setup().get();
        SeededTalk.runUntil(() -> ChatUtils.INSTANCE.getChatMessagesByType("0").responseRcvd);
        audience.groupChatMenuView.performClick(); // "chat with the presenters": the group is made
        // A one-element array lets the lambda hand back the started intent, because a lambda can
        // only capture effectively final locals.
        Intent[] next = new Intent[1];
        // The start is polled because the group is created first; getNextStartedActivity removes
        // the intent it returns, so the intent is taken exactly once.
        SeededTalk.runUntil(() -> (next[0] = shadowOf(audience).getNextStartedActivity()) != null);

        // The captured intent is passed on, so the activity receives whatever extras the audience
        // screen put into it.
        PresentersChatActivity activity = Robolectric.buildActivity(PresentersChatActivity.class, next[0]).setup().get();
        // The type "2" history must arrive before sending, so the list starts empty and the size
        // checks below count only the two new messages.
        SeededTalk.runUntil(() -> ChatUtils.INSTANCE.getChatMessagesByType("2").responseRcvd);
        ((TextView) activity.findViewById(R.id.chat_msg_edit)).setText("Can I ask privately?");
        activity.findViewById(R.id.action_chat_submit).performClick();
        SeededTalk.runUntil(() -> activity.chatFragment.chatList.size() == 1);
        talk.control("/control/t1/chat?chatType=2&text=Sure"); // the presenter answers in the group
        SeededTalk.runUntil(() -> activity.chatFragment.chatList.size() == 2);
        assertEquals("Sure", activity.chatFragment.chatList.get(1).message);
        // The group id is looked up by type after the join, and the server's chats for that group
        // must hold both the guest's message and the reply.
        String group = ChatUtils.INSTANCE.getGroupIdFromType("2");
        JsonArray chats = talk.get("/chatgroups/" + group + "/chats").getAsJsonArray("chats");
        assertEquals(2, chats.size());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_action_chat_info));
        Dialog members = ShadowDialog.getLatestDialog();
        assertTrue(members.isShowing());
        assertEquals(2, ((RecyclerView) members.findViewById(R.id.group_members_view_dialog_rv_members)).getAdapter().getItemCount());
        talk.stop();
    }

    @Test
    public void noMembersNoMembersDialog() {
        ChatUtils.INSTANCE.clearData(); // no group members known
        PresentersChatActivity activity = Robolectric.buildActivity(PresentersChatActivity.class).setup().get();
        // The dialog that was latest beforehand, possibly null, is kept so the check does not
        // depend on dialogs left by earlier tests.
        Dialog shownBefore = ShadowDialog.getLatestDialog();

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_action_chat_info));

        // assertSame passes only if no new dialog appeared after the menu item was chosen.
        assertSame(shownBefore, ShadowDialog.getLatestDialog());
    }
}
