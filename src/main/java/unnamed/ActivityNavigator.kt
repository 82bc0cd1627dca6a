package unnamed

import android.app.Activity
import android.os.Bundle

/** Starts the portal's screens. */
object ActivityNavigator {
    // LeadsScanActivity: a request code starts the screen for a result; finishCurrent closes the caller
    fun navigate(activity: Activity, target: Class<out Activity>, extras: Bundle?, options: Bundle?, requestCode: Int?, finishCurrent: Boolean) {
        val intent = android.content.Intent(activity, target)
        if (extras != null) intent.putExtras(extras)
        if (requestCode != null) activity.startActivityForResult(intent, requestCode, options) else activity.startActivity(intent, options)
        if (finishCurrent) activity.finish()
    }
}
