package unnamed

/** Ids the app builds from an event's own ids. */
object EventIds {
    // DeepLinkHelper: an event within its portal, as visited events are stored (event id then portal id)
    @JvmStatic
    fun combine(eventId: String, portalId: String): String = eventId + portalId
}
