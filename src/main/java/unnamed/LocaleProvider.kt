package unnamed

/** The portal's current event context, set when an event is entered. */
object LocaleProvider {
    // PanelistActivity: the event's type ("NETWORKING", "EXHIBITORS" ...)
    var eventType: String? = null
}
