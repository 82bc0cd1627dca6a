package unnamed

import android.app.Activity
import com.zoho.showtime.viewer.activity.common.NotificationActivity

/**
 * The screens a configuration opens. The portal's own home screen is not in this project; the app's launcher
 * (NotificationActivity) is its home.
 */
class Navigator {
    // PortalApplication: where the search_events shortcut opens
    val homeActivityClass: Class<out Activity> = NotificationActivity::class.java
}
