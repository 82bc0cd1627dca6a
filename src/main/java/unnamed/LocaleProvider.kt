package unnamed

import com.zoho.backstage.room.BackstageDatabase
import java.util.Locale

/** The portal's current event context, set when an event is entered, and its language settings. */
object LocaleProvider {
    // PanelistActivity: the event's type ("NETWORKING", "EXHIBITORS" ...)
    var eventType: String? = null

    // EditProfileActivity: the language the user reads the portal in
    fun getLanguageCode(): String = Locale.getDefault().language

    // PortalApplication: the domain of the portal the app is on (the host its last link named)
    fun getPortalDomain(): String = AppConfig.host ?: AppConfig.defaultHost

    // EditProfileFragment: the path of the last camera capture (cleared before the camera is asked for again)
    var capturedImage: String? = null

    // ParticipantChatSheet: the signed-in user's id
    fun userId(): String = IAMOAuth2SDK.getInstance(AppContextHolder.getContext()).currentUser.zuid

    // ParticipantChatSheet, PollsActivity: the joined session's type ("ONE-ONE_MEETING" for a one-to-one meeting, "SESSIONS" ...)
    fun sessionType(): String? = BackstageDatabase.db.joinSessionDao().getJoinSessionDetails()?.sessionType

    // OtpEntryViewModel: the portal and event entered
    var portalId: String? = null

    // OtpEntryViewModel
    var eventId: String? = null

    // PollsActivity: the on-air room the user is in
    var roomKey: String? = null

    // PollsActivity: token of the session, for session polls
    var sessionToken: String? = null

    // PollsActivity: token of the room's polls
    var pollToken: String? = null
}
