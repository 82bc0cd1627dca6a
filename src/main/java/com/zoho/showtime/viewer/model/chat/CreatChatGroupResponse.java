/*
 * Result of creating a chat group: its members, the single created group, a response code and an
 * arrival flag.
 */
package com.zoho.showtime.viewer.model.chat;

import java.util.List;

public class CreatChatGroupResponse {
    public List<ChatMember> chatMembers = null;
    public ChatGroup chatGroups = null;
    public int responseCode;
    public boolean responseRcvd = false;
}
