package unnamed

import java.util.Locale

/** The portal's current event context, set when an event is entered, and its language settings. */
object LocaleProvider {
    // PanelistActivity: the event's type ("NETWORKING", "EXHIBITORS" ...)
    var eventType: String? = null

    // EditProfileActivity: the language the user reads the portal in
    fun getLanguageCode(): String = Locale.getDefault().language

    // PollsActivity: the on-air room the user is in
    var roomKey: String? = null

    // PollsActivity: the type of the event's sessions ("SESSIONS" ...)
    var sessionType: String? = null

    // PollsActivity: token of the session, for session polls
    var sessionToken: String? = null

    // PollsActivity: token of the room's polls
    var pollToken: String? = null
}
