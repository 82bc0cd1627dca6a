package com.zoho.backstage.model.eventDetails.networkResponse

/** The server's answer with the opened event's details. */
class EventDetailsResponse {
    companion object {
        private var instance: EventDetailsResponse? = null

        // DeepLinkHelper
        @JvmStatic
        fun clearInstance() {
            instance = null
        }
    }
}
