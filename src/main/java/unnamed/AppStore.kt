package unnamed

/** The portal's in-memory state of the opened site. */
class AppStore {
    companion object {
        private var current: AppStore? = null

        // DeepLinkHelper
        @JvmStatic
        fun clear() {
            current = null
        }
    }
}
