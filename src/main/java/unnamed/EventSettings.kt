package unnamed

import android.content.SharedPreferences
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor

/** The portal's event settings, kept in its preferences: "single_event" is true when the app serves one event only. */
class EventSettings(preferences: SharedPreferences) {
    private val singleEvent = BehaviorProcessor.createDefault(preferences.getBoolean(SINGLE_EVENT, false))

    // Held here: the preferences hold their listeners weakly
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
        if (key == SINGLE_EVENT) singleEvent.onNext(prefs.getBoolean(SINGLE_EVENT, false))
    }

    init {
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    // PortalApplication: the setting now, then on each change
    fun observeSingleEvent(): Flowable<Boolean> = singleEvent.hide()

    private companion object {
        const val SINGLE_EVENT = "single_event"
    }
}
