package com.zoho.backstage.room.entities.eventDetails.speaker

import android.util.LruCache

/** A speaker of the event. */
class SpeakerEntity {
    companion object {
        // DeepLinkHelper: speakers' names by member id, emptied when the session is cleared
        @JvmStatic
        val memberNameCache = LruCache<String, String>(50)
    }
}
