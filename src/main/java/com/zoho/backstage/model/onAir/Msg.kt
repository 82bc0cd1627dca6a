package com.zoho.backstage.model.onAir

/** One chat message as the server answers it: its id, text and the sender's id. */
data class Msg(
    val id: String?,
    val message: String?,
    val sender: String?
)
