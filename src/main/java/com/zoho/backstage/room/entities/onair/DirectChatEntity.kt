package com.zoho.backstage.room.entities.onair

/** One row of the DirectChatEntity table: the user's one-to-one chat with a member's profile. */
data class DirectChatEntity(
    val profileId: String,
    val wmsChatId: String
)
