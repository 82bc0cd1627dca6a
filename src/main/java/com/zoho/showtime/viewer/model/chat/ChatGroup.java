package com.zoho.showtime.viewer.model.chat;

/**
 * A chat group of a talk; chatType "0" public, "1" trainers, "2" trainers and one attendee.
 */
public class ChatGroup {
    public String id;
    public String chatGroupId;
    public String chatType;
    public String talkId;
}
