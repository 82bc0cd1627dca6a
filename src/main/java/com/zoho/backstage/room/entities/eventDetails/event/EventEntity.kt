package com.zoho.backstage.room.entities.eventDetails.event

/** The event opened in the portal: its start and end ("YYYY-MM-DD hh:mm:ss", event time) and its time zone id. */
data class EventEntity(val id: String, val startDate: String?, val endDate: String?, val timeZone: String?)
