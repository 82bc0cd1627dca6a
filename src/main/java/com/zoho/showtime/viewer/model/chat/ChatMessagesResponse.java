/*
 * Wraps a list of chat messages and whether the response has arrived.
 */
package com.zoho.showtime.viewer.model.chat;

import java.util.List;

public class ChatMessagesResponse {
    public List<Chat> chats;
    public boolean responseRcvd = false;
}
