package unnamed

import java.util.Locale

/** The portal's current event context, set when an event is entered, and its language settings. */
object LocaleProvider {
    // PanelistActivity: the event's type ("NETWORKING", "EXHIBITORS" ...)
    var eventType: String? = null

    // EditProfileActivity: the language the user reads the portal in
    fun getLanguageCode(): String = Locale.getDefault().language

    // OtpEntryViewModel: the portal and event entered
    var portalId: String? = null

    // OtpEntryViewModel
    var eventId: String? = null
}
