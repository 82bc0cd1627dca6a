package com.zoho.backstage.room.dao

import com.zoho.backstage.room.entities.onair.DirectChatEntity

interface DirectChatDao {
    // ParticipantChatSheet: the stored chat with a profile, none yet: null
    fun getDirectChat(profileId: String): DirectChatEntity?

    // ChatRepository: a fetched chat
    fun insert(chat: DirectChatEntity)
}
