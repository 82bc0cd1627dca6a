package com.zoho.backstage.model.onAir

/** A message sent to a chat (ParticipantChatSheet): the chat, its event, the text, when and under which client id it was sent. */
data class ChannelMessage(
    val chatId: String,
    val event: String,
    val message: String,
    val time: Long,
    val clientMessageId: String,
    val extraProps: ExtraProps
)
