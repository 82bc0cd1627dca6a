package com.zoho.showtime.viewer.activity.chat;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.zoho.showtime.viewer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J19: chatting with the other attendees; a message is cut at 400 characters. */
@RunWith(RobolectricTestRunner.class)
public class AudienceChatActivityTest {

    @Test
    public void aMessageIsCutAt400Characters() {
        AudienceChatActivity activity = Robolectric.buildActivity(AudienceChatActivity.class).setup().get();
        TextView message = activity.findViewById(R.id.chat_msg_edit);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 450; i++) {
            text.append('a');
        }

        message.setText(text);

        assertEquals(400, message.getText().length());
    }
}
