/*
 * Describes one chat-group participant and derives display name, guest status and ownership from
 * its fields plus session data held in ViewMoteUtil.
 */
package com.zoho.showtime.viewer.model.chat;

import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

public class ChatMember {
    public String id;
    public String chatMemberId;
    public String chatGroupId;
    public String guestName;
    public String chatGroup;
    public String imageUrl;
    public String userId;
    public String joinedTime;
    public String time;
    public String deletedTime;
    public String name;

    public String getDisplayName()
    {
        String name_response;

        // A non-empty name wins; a null or empty name falls back to guestName, and only a null
        // guestName falls back to the shared guest name.
        if ((name != null) && (name.length() > 0))
            name_response = name;
        else if (guestName != null)
            name_response = guestName;
        else
            name_response = ViewMoteUtil.INSTANCE.getGuestName();

        return name_response;
    }

    public boolean isGuest()
    {
        // Guest status ignores guestName: an empty name counts as guest.
        return !(name != null && name.length() > 0);
    }

    public boolean isMe()
    {
        // String.valueOf turns a null userId into the text "null" instead of throwing.
        return ViewMoteUtil.INSTANCE.getSessionPreferredUserId().equals(String.valueOf(userId));
    }

}
