package com.zoho.backstage.model.onAir

/** What a sent chat message carries besides its text: the joined session it was sent from. */
data class ExtraProps(
    val joinSessionId: String
)
