package unnamed

import android.content.Context

/** The application context. */
object AppContext {
    // DeepLinkHelper
    @JvmStatic
    fun get(): Context = AppContextHolder.getContext()
}
