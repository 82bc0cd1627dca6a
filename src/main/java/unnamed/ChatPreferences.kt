package unnamed

import android.content.Context

/** The user's chat settings kept on the device. */
object ChatPreferences {
    // PrivateChannelList: the chat ids of the user's channels, kept per portal and event
    @JvmStatic
    fun setUserPreferenceWmsChatId(wmsChatId: String, event: String, portalId: String) {
        val preferences = AppContextHolder.getContext().getSharedPreferences("chat_preferences", Context.MODE_PRIVATE)
        val key = "wmsChatIds_${portalId}_$event"
        preferences.edit().putStringSet(key, preferences.getStringSet(key, emptySet())!! + wmsChatId).apply()
    }
}
