package com.zoho.backstage.room.entities.discussions

/** A member of a discussion channel: the id of the member's public user profile (a UserProfileEntity row). */
data class ChannelMemberEntity(
    val publicUserProfile: String
)
