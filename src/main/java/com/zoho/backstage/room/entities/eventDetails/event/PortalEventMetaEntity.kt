package com.zoho.backstage.room.entities.eventDetails.event

/** The portal's own event: its id and site URL. */
data class PortalEventMetaEntity(val eventId: String, val eventUrl: String)
