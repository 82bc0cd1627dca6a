/*
 * Carries one chat message as deserialized data, with identity defined solely by chatId, so sets
 * and maps of chats collapse copies of the same message.
 */
package com.zoho.showtime.viewer.model.chat;

import unnamed.LogMessageBuilder;

public class Chat {

    /**
     * Starts as an empty string, so chats that never receive an id are all equal to one another
     * and share one hash code.
     */
    public String chatId = "";
    public String chatGroupId;
    public String id;
    public String createdTime;
    public long time;
    public String formattedTime;
    public String createdBy;
    public String chatMessageId;
    public String chatGroup;
    public String talk;
    public String talkId;
    public String name;
    public String message;
    public boolean isConsecutive = false;
    public boolean viewerSeen = true;
    public String participantId;
    public String participantType;

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof Chat) return chatId.equals(((Chat)obj).chatId);
        return false;
    }

    @Override
    public int hashCode() {
        return chatId.hashCode();
    }

    @Override
    public String toString() {
        return LogMessageBuilder.finish(LogMessageBuilder.start("(").append(message).append(","), isConsecutive, ")");
    }
}
