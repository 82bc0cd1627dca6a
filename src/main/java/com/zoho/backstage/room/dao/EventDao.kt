/*
 * Reads an event's name by id or a stored event row, and deletes an event by its id.
 */
package com.zoho.backstage.room.dao

import com.zoho.backstage.room.entities.eventDetails.event.EventEntity

interface EventDao {
    // LeadsScanActivity
    fun getEventName(eventId: String): String?

    // CountDownTimer
    fun getEvent(): EventEntity?

    // DeepLinkHelper
    fun deleteEventById(eventId: String)
}
