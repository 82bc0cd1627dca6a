package unnamed

import android.content.Context

/** The portal's stored data: its event repository, over the app's "portal_settings" preferences. */
class DataComponent(context: Context) {
    // PortalApplication
    val eventRepository = EventRepository(EventSettings(context.getSharedPreferences("portal_settings", Context.MODE_PRIVATE)))
}
