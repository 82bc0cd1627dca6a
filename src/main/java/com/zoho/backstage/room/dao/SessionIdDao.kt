/*
 * Writes one session id row, tying a site session to a portal's event.
 */
package com.zoho.backstage.room.dao

import com.zoho.backstage.room.entities.loginSession.SessionIdEntity

interface SessionIdDao {
    // OtpEntryViewModel
    fun insert(entity: SessionIdEntity)
}
