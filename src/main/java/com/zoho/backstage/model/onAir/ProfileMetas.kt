package com.zoho.backstage.model.onAir

/** One row of the ProfileMetas table: a member's profile in the on-air event (ParticipantChatSheet's chat partner). */
data class ProfileMetas(
    val id: String,
    val name: String?
)
