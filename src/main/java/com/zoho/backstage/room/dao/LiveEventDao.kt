package com.zoho.backstage.room.dao

interface LiveEventDao {
    // ParticipantChatSheet: the id of an event's live event (LiveEventEntity row), null when none is stored
    fun getLiveEventId(eventId: String): String?
}
