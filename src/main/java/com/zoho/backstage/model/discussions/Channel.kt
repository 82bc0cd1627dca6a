package com.zoho.backstage.model.discussions

/** A discussion channel of an event and its chat (wmsChatId); isPublic is false for a private channel. */
data class Channel(
    val id: String,
    val name: String?,
    val event: String,
    val wmsChatId: String,
    val createdBy: String?,
    val isPublic: Boolean
)
