package unnamed

import android.content.Context

/** The portal sign-in's stored site session: its id and the e-mail or phone it was opened for. */
object LoginPreferences {
    // OtpEntryViewModel
    fun saveSession(sessionId: String, email: String? = null, phone: String? = null) {
        AppContextHolder.getContext().getSharedPreferences("login_preferences", Context.MODE_PRIVATE).edit()
            .putString("session_id", sessionId).putString("email", email).putString("phone", phone).apply()
    }
}
