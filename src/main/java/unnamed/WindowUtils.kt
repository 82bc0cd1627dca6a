package unnamed

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat

/** Window-inset helpers of the portal. */
object WindowUtils {

    // PrivacyPolicyActivity: pads the view by the system bars, except the edges drawn edge to edge
    @JvmStatic
    fun applyInsetsWithFlags(activity: Activity, view: View, edgeToEdgeTop: Boolean, edgeToEdgeBottom: Boolean) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            v.setPadding(v.paddingLeft, if (edgeToEdgeTop) 0 else insets.systemWindowInsetTop,
                    v.paddingRight, if (edgeToEdgeBottom) 0 else insets.systemWindowInsetBottom)
            insets
        }
    }
}
