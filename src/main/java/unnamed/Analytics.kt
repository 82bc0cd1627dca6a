package unnamed

import android.util.Log

/** The app's usage events (logged). */
object Analytics {
    // OtpEntryViewModel
    fun logEvent(group: String, event: String) {
        Log.i("Analytics", "$group: $event")
    }
}
