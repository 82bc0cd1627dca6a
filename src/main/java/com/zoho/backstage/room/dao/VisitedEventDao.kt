/*
 * Looks up a previously opened event by its combined id string.
 */
package com.zoho.backstage.room.dao

import com.zoho.backstage.room.entities.eventDetails.event.VisitedEventEntity

interface VisitedEventDao {
    // DeepLinkHelper
    fun getVisitedEvent(id: String): VisitedEventEntity?
}
