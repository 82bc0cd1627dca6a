/*
 * Orders chats by ascending time, for sorting message lists chronologically.
 */
package com.zoho.showtime.viewer.model.chat;

import java.util.Comparator;

public class ChatMsgComparator implements Comparator<Chat> {
    @Override
    public int compare(Chat chat_1, Chat chat_2) {
        return compTime(chat_1.time, chat_2.time);
    }

    private int compTime(long arg1, long arg2) {
        // Explicit comparisons avoid overflow from subtracting longs; times 5 and 3 give 1, equal
        // times give 0.
        if (arg1>arg2)
        {
            return 1;
        }
        else if(arg1<arg2)
        {
            return -1;
        }
        return 0;
    }
}
