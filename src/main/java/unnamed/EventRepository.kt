package unnamed

/** The portal's events: their settings. */
class EventRepository(
    // PortalApplication
    val settings: EventSettings
)
