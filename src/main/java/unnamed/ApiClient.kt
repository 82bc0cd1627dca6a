package unnamed

/** The portal's API service: its calls to the event server. */
object ApiClient {
    // ParticipantChatSheet
    @JvmStatic
    fun service(): NetworkClient = NetworkClient.getApi()
}
