/*
 * Reads the stored metadata row for the portal's own event.
 */
package com.zoho.backstage.room.dao

import com.zoho.backstage.room.entities.eventDetails.event.PortalEventMetaEntity

interface PortalEventMetaDao {
    // DeepLinkHelper
    fun getPortalEvent(): PortalEventMetaEntity?
}
