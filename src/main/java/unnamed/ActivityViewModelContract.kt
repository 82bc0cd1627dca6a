package unnamed

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.util.Pair

/** A portal activity that other code can start screens from (through ContextUtils.findActivity). */
interface ActivityViewModelContract {

    // GetInTouchActivity
    fun launchActivity(activityClass: Class<out Activity>, sharedViews: Array<Pair<View, String>>?, bundle: Bundle?, requestCode: Int?)
}

// GetInTouchActivity
fun ActivityViewModelContract.launchActivity(activityClass: Class<out Activity>, sharedViews: Array<Pair<View, String>>? = null,
        bundle: Bundle? = null, requestCode: Int? = null) {
    launchActivity(activityClass, sharedViews, bundle, requestCode)
}
