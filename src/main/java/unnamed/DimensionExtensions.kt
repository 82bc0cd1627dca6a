package unnamed

import android.content.res.Resources

/** dp to px with the system display density. */
val Float.rDpToPx: Float
    get() = this * Resources.getSystem().displayMetrics.density
