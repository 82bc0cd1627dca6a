/*
 * Drives AudienceChatActivity against a SeededTalk. The guest joins and the test waits for the
 * chat history request to answer. A typed message then goes out through the submit button and
 * lands in the talk's stored chats, and control calls push presenter messages back into
 * chatFragment.chatList. The other two tests need no talk: one checks the length cap on the
 * message box, the other switches the action bar to its second tab.
 */
package com.zoho.showtime.viewer.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zoho.showtime.viewer.R;
import com.zoho.showtime.viewer.SeededTalk;
import com.zoho.showtime.viewer.util.common.ChatUtils;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J19: chatting with the other attendees; an empty message is not sent; a message is cut at 400 characters. */
@RunWith(RobolectricTestRunner.class)
public class AudienceChatActivityTest {

    @Test
    public void aMessageIsSentAndThePresentersMessageArrives() throws Exception {
        SeededTalk talk = SeededTalk.join();
        AudienceChatActivity activity = Robolectric.buildActivity(AudienceChatActivity.class).setup().get();
        // The size checks below count up from an empty list, so sending starts only once the type
        // "0" history has arrived; the seeded talk must hold no earlier chats.
        SeededTalk.runUntil(() -> ChatUtils.INSTANCE.getChatMessagesByType("0").responseRcvd);

        activity.findViewById(R.id.action_chat_submit).performClick(); // nothing typed: nothing goes out
        ((TextView) activity.findViewById(R.id.chat_msg_edit)).setText("Hello everyone");
        activity.findViewById(R.id.action_chat_submit).performClick();
        // The message shows up in the local list first, and the server copy is read only after
        // that.
        SeededTalk.runUntil(() -> activity.chatFragment.chatList.size() == 1);
        // Exactly one stored chat proves that the earlier click with an empty box sent nothing.
        JsonArray chats = talk.get("/talks/t1/chats").getAsJsonArray("chats");
        assertEquals(1, chats.size());
        JsonObject sent = chats.get(0).getAsJsonObject();
        assertEquals("Hello everyone", sent.get("message").getAsString());
        assertEquals("cg-t1", sent.get("chatGroupId").getAsString());
        assertEquals("t1", sent.get("talkId").getAsString());
        // Without this check, the next assertion would also pass if neither side had an id.
        assertNotEquals("", ViewMoteUtil.getPexWmsId());
        assertEquals(ViewMoteUtil.getPexWmsId(), sent.get("participantId").getAsString());
        // A successful send empties the box.
        assertEquals("", ((TextView) activity.findViewById(R.id.chat_msg_edit)).getText().toString());

        talk.control("/control/t1/chat?text=Welcome%20all"); // the presenter writes to the audience
        SeededTalk.runUntil(() -> activity.chatFragment.chatList.size() == 2);
        assertEquals("Welcome all", activity.chatFragment.chatList.get(1).message);
        talk.control("/control/t1/chat?text=Questions%20at%20the%20end"); // a second one in a row: drawn without the picture
        SeededTalk.runUntil(() -> activity.chatFragment.chatList.size() == 3);
        ListView list = activity.findViewById(android.R.id.list);
        // getView with a null convertView inflates row 2, the third message, from scratch, so its
        // text comes from a freshly built row.
        View row = activity.chatFragment.adapter.getView(2, null, list);
        assertEquals("Questions at the end", ((TextView) row.findViewById(R.id.audience_msg_text)).getText().toString());
        talk.stop();
    }

    @Test
    public void aMessageIsCutAt400Characters() {
        AudienceChatActivity activity = Robolectric.buildActivity(AudienceChatActivity.class).setup().get();
        TextView message = activity.findViewById(R.id.chat_msg_edit);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 450; i++) {
            text.append('a');
        }

        // All 450 characters are set in one call and the box keeps 400 of them, so the cap also
        // applies to text set from code, not only to typed text.
        message.setText(text);

        assertEquals(400, message.getText().length());
    }

    @Test
    public void theAudienceTabShowsTheAudienceList() {
        AudienceChatActivity activity = Robolectric.buildActivity(AudienceChatActivity.class).setup().get();

        // Tab index 1 is the second tab, and selecting it must move chatViewPager to page 1.
        activity.actionBar.selectTab(activity.actionBar.getTabAt(1));
        // Idling the main looper lets the pending tab and pager changes run before the views are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, activity.chatViewPager.getCurrentItem());
        // isShown also requires every ancestor to be visible, so this proves the audience page is
        // really on screen.
        assertTrue(activity.findViewById(R.id.audience_list_recycler_view).isShown());
    }
}
