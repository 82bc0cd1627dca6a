package com.zoho.backstage.room.entities.eventDetails.event

/** An event the user opened before, stored under its combined id (EventIds.combine). */
data class VisitedEventEntity(
    val id: String,
    val eventHost: String?,
    val eventId: String?,
    val portalId: String?,
    val tld: String?,
    val eventKey: String?
)
