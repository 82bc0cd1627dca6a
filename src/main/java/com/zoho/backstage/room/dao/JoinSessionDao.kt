/*
 * Reads the stored joined-session row with its id and session type.
 */
package com.zoho.backstage.room.dao

import com.zoho.backstage.room.entities.onair.JoinSessionDetailsResponse

interface JoinSessionDao {
    // ParticipantChatSheet: the joined session
    fun getJoinSessionDetails(): JoinSessionDetailsResponse
}
