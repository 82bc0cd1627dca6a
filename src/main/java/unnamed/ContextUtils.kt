package unnamed

import android.app.Activity
import android.content.Context

/** Context helpers of the portal. */
object ContextUtils {

    // GetInTouchActivity
    @JvmStatic
    fun findActivity(context: Context): Activity? = AppContextHolder.getActivity(context)
}
