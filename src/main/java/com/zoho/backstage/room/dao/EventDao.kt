package com.zoho.backstage.room.dao

interface EventDao {
    // LeadsScanActivity
    fun getEventName(eventId: String): String?
}
