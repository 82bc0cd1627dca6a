/*
 * Holds the members and groups of a chat-group fetch, with a flag recording whether a response
 * arrived.
 */
package com.zoho.showtime.viewer.model.chat;

import java.util.List;

public class ChatGroupResponse {
    public List<ChatMember> chatMembers= null;
    public List<ChatGroup> chatGroups = null;
    public boolean responseRcvd = false;
}
