package com.zoho.backstage.model.eventDetails.networkResponse

/** The server's answer with the opened event's details. */
class EventDetailsResponse(
    // ParticipantChatSheet
    val event: Event,
    // PrivateChannelList
    val portal: Portal?
) {
    // ParticipantChatSheet: the details received are the current ones (as EventData's build)
    init {
        instance = this
    }

    // ParticipantChatSheet
    class Event(val id: String)

    // PrivateChannelList
    class Portal(val id: String)

    companion object {
        private var instance: EventDetailsResponse? = null

        // DeepLinkHelper
        @JvmStatic
        fun clearInstance() {
            instance = null
        }

        // ParticipantChatSheet: the current event's details (an event is open)
        @JvmStatic
        fun getInstance(): EventDetailsResponse = instance!!

        // PrivateChannelList
        @JvmStatic
        fun getInstanceOrNull(): EventDetailsResponse? = instance

        // ParticipantChatSheet: the event parameter of the event's requests, its id
        @JvmStatic
        fun eventParam(): String = getInstance().event.id
    }
}
