package com.zoho.showtime.viewer.util.common;

import android.text.Html;

import com.zoho.showtime.viewer.model.chat.Chat;
import com.zoho.showtime.viewer.model.chat.ChatGroup;
import com.zoho.showtime.viewer.model.chat.ChatGroupResponse;
import com.zoho.showtime.viewer.model.chat.ChatMessagesResponse;
import com.zoho.showtime.viewer.model.chat.ChatMsgComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide chat state: messages per group id, the group list, the unread count and per-type
 * drafts.
 */
public enum ChatUtils {
    INSTANCE;

    /**
     * Codes compared against ChatGroup.chatType.
     */
    public interface ChatType{
        String TYPE_PUBLIC = "0";
        String TYPE_TRAINERS = "1";
        String TYPE_TRAINERS_ATTENDEE = "2";
    }

    public Map<String,ChatMessagesResponse> mChatMessagesMap = new HashMap<>();
    public boolean hasUnReadMessage;
    public int unReadCount = 0;
    public ChatGroupResponse mChatGroupResponse;
    public boolean isEnabledGroupChat;
    public String mPublicChatDraft = "";
    public String mGroupChatDraft = "";

    /**
     * Expects chatItem to already be the last entry, so its predecessor is second to last. With
     * fewer than two items the flag is left untouched.
     */
    public void arrangeChatOrder(Chat chatItem, List<Chat> chatList) {
        if (chatList.size() > 1) {
            Chat preChatItem = chatList.get(chatList.size() - 2);
            if (preChatItem != null && preChatItem.participantId.equals(chatItem.participantId)) {
                chatItem.isConsecutive = true;
            } else {
                chatItem.isConsecutive = false;
            }
        }
    }

    /**
     * Requires mChatGroupResponse to be non-null; the caller checks it first.
     */
    private boolean hasChatGroup(String groupId) {
        for (ChatGroup chatGroup : mChatGroupResponse.chatGroups) {
            if (chatGroup.chatGroupId.equals(groupId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The list is put back into the map because getChatMessagesById may return a new empty
     * response that is not yet stored. For an unknown group the chat is dropped and responseRcvd
     * is cleared on the group list.
     */
    public void addChatAndArrange(Chat chatItem) {
        if (mChatGroupResponse != null && hasChatGroup(chatItem.chatGroupId)) {
            ChatMessagesResponse chatMessagesResponse = getChatMessagesById(chatItem.chatGroupId);
            chatMessagesResponse.chats.add(chatItem);
            arrangeChatOrder(chatItem, chatMessagesResponse.chats);
            mChatMessagesMap.put(chatItem.chatGroupId, chatMessagesResponse);
        }else{
            getChatGroupResponse().responseRcvd = false;
        }
        // Counted whether or not the chat was stored, and only for trainer-attendee groups.
        if (ChatType.TYPE_TRAINERS_ATTENDEE.equals(getGroupTypeFromId(chatItem.chatGroupId))) {
            hasUnReadMessage = true;
            unReadCount = unReadCount + 1;
        }
    }

    public void addChatGroup(ChatGroup chatGroup) {
        // Builds a local group list when none exists. responseRcvd is false because this list was
        // not set through setChatGroupResponse.
        if (mChatGroupResponse == null || mChatGroupResponse.chatGroups == null) {
            mChatGroupResponse = new ChatGroupResponse();
            mChatGroupResponse.chatGroups = new ArrayList<>();
        }
        mChatGroupResponse.responseRcvd = false;
        mChatGroupResponse.chatGroups.add(chatGroup);
        if (chatGroup.chatType.equals(ChatType.TYPE_TRAINERS_ATTENDEE)) {
            isEnabledGroupChat = true;
        }
    }

    /**
     * The map is replaced rather than cleared, so callers holding the old map keep their entries.
     */
    public void clearData() {
        mChatMessagesMap = new HashMap<>();
        mChatGroupResponse = null;
        hasUnReadMessage = false;
        unReadCount = 0;
        isEnabledGroupChat = false;
        mPublicChatDraft = "";
        mGroupChatDraft = "";
    }

    /**
     * Never returns null; creates empty group and member lists when nothing is held.
     */
    public ChatGroupResponse getChatGroupResponse() {
        if (mChatGroupResponse == null || mChatGroupResponse.chatGroups == null) {
            mChatGroupResponse = new ChatGroupResponse();
            mChatGroupResponse.responseRcvd = false;
            mChatGroupResponse.chatGroups = new ArrayList<>();
            mChatGroupResponse.chatMembers = new ArrayList<>();
        }
        return mChatGroupResponse;
    }

    /**
     * Never returns null. An empty id, an unknown id or a stored response without chats yields a
     * fresh empty response that is not put in the map; callers must store it themselves to keep
     * changes.
     */
    public ChatMessagesResponse getChatMessagesById(String chatGroupId) {
        ChatMessagesResponse chatMessagesResponse = null;
        if (!chatGroupId.equals("") && mChatMessagesMap.containsKey(chatGroupId)) {
            chatMessagesResponse = mChatMessagesMap.get(chatGroupId);
        }
        if (chatMessagesResponse == null || chatMessagesResponse.chats == null) {
            chatMessagesResponse = new ChatMessagesResponse();
            chatMessagesResponse.responseRcvd = false;
            chatMessagesResponse.chats = new ArrayList<>();
        }
        return chatMessagesResponse;
    }

    /**
     * An unknown type resolves to "" and therefore to a fresh empty response.
     */
    public ChatMessagesResponse getChatMessagesByType(String chatType) {
        return getChatMessagesById(getGroupIdFromType(chatType));
    }

    /**
     * Only public and trainer-attendee chats keep drafts; any other type gets "".
     */
    public String getDraft(String chatType) {
        if (ChatType.TYPE_PUBLIC.equals(chatType)) {
            return mPublicChatDraft;
        } else if (ChatType.TYPE_TRAINERS_ATTENDEE.equals(chatType)) {
            return mGroupChatDraft;
        }
        return "";
    }

    /**
     * The first group of the type wins. Returns "" when no group matches or groups are not loaded.
     */
    public String getGroupIdFromType(String chatType) {
        if (mChatGroupResponse != null && mChatGroupResponse.chatGroups != null) {
            for (ChatGroup chatGroup : mChatGroupResponse.chatGroups) {
                if (chatGroup.chatType.equals(chatType)) {
                    return chatGroup.chatGroupId;
                }
            }
        }
        return "";
    }

    /**
     * Returns the type of the first group whose id matches, or "" when none does.
     */
    public String getGroupTypeFromId(String groupId) {
        if (mChatGroupResponse != null && mChatGroupResponse.chatGroups != null) {
            for (ChatGroup chatGroup : mChatGroupResponse.chatGroups) {
                if (chatGroup.id.equals(groupId)) {
                    return chatGroup.chatType;
                }
            }
        }
        return "";
    }

    /**
     * Resets the whole unread count, not just this type's share. The response is re-stored so a
     * freshly created one is kept; an unknown type stores it under "".
     */
    public void markAsReadForType(String chatType) {
        ChatMessagesResponse chatMessagesResponse = getChatMessagesByType(chatType);
        for (Chat chat : chatMessagesResponse.chats) {
            chat.viewerSeen = true;
        }
        unReadCount = 0;
        mChatMessagesMap.put(getGroupIdFromType(chatType), chatMessagesResponse);
    }

    public void saveDraft(String chatType, String draft) {
        if (ChatType.TYPE_PUBLIC.equals(chatType)) {
            mPublicChatDraft = draft;
        } else if (ChatType.TYPE_TRAINERS_ATTENDEE.equals(chatType)) {
            mGroupChatDraft = draft;
        }
    }

    /**
     * A null response is ignored. Group chat is enabled, and the created flag is persisted, only
     * if some group has the trainer-attendee type; otherwise it is switched off.
     */
    public void setChatGroupResponse(ChatGroupResponse chatGroupResponse) {
        if (chatGroupResponse != null) {
            chatGroupResponse.responseRcvd = true;
            this.mChatGroupResponse = chatGroupResponse;
            isEnabledGroupChat = false;
            if (this.mChatGroupResponse.chatGroups != null) {
                for (ChatGroup chatGroup : this.mChatGroupResponse.chatGroups) {
                    if (chatGroup.chatType.equals(ChatType.TYPE_TRAINERS_ATTENDEE)) {
                        isEnabledGroupChat = true;
                        ViewMoteUtil.INSTANCE.saveIsGroupChatCreated(true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Sorting comes first so that consecutive flags follow display order. Each message is
     * converted from HTML to text and marked seen.
     */
    public void setChatMessagesResponse(ChatMessagesResponse chatMessagesResponse, String chatType) {
        if (chatMessagesResponse != null && chatMessagesResponse.chats != null) {
            chatMessagesResponse.responseRcvd = true;
            Collections.sort(chatMessagesResponse.chats, new ChatMsgComparator());
            String prevParId = null;
            for (Chat chat : chatMessagesResponse.chats) {
                // Example: participants A, A, B give false, true, false.
                if (prevParId != null && prevParId.equals(chat.participantId)) {
                    chat.isConsecutive = true;
                } else {
                    chat.isConsecutive = false;
                }
                prevParId = chat.participantId;
                chat.message=String.valueOf(Html.fromHtml((chat.message)));
                chat.viewerSeen = true;
            }
        }
        // A null response is stored too; getChatMessagesById then treats the group as empty.
        mChatMessagesMap.put(getGroupIdFromType(chatType), chatMessagesResponse);
    }
}
