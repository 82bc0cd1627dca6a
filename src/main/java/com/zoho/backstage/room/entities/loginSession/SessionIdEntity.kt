package com.zoho.backstage.room.entities.loginSession

/** The site session id opened for an event of a portal. */
data class SessionIdEntity(val portalId: String, val eventId: String, val sessionId: String)
