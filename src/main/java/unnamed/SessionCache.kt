package unnamed

/** What the signed-in session keeps in memory; emptied when the session is cleared. */
object SessionCache {
    // DeepLinkHelper
    @JvmStatic
    val cacheCleaner: MutableMap<String, Any> = HashMap()

    // DeepLinkHelper
    @JvmStatic
    val cachedItems: List<Any> = ArrayList()
}
