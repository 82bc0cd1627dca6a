package com.zoho.backstage.room.entities.unread

/** When the list stored under key was last read (epoch milliseconds). */
data class UnreadEntity(val key: String, val lastReadTime: Long)
