/*
 * Reads stored event members: all rows, or one matched by member id and event.
 */
package com.zoho.backstage.room.dao

import com.zoho.backstage.room.entities.eventDetails.eventMember.EventMemberEntity

interface EventMemberDao {
    // PanelistLoadTask
    fun getAll(): List<EventMemberEntity>

    // Speaker
    fun getMember(id: String, event: String): EventMemberEntity?
}
