package unnamed

/**
 * The portal's current server (scheme and host), its default host and the signed-in user's token; an instance is
 * one flavour's configuration (its data and its screens).
 */
class AppConfig {
    companion object {
        // DeepLinkHelper
        @JvmStatic
        var scheme: String? = "https"

        // DeepLinkHelper
        @JvmStatic
        var defaultHost: String = "events.example.com"

        // DeepLinkHelper
        @JvmStatic
        var host: String? = defaultHost

        // DeepLinkHelper
        @JvmStatic
        var authToken: String = ""

        private var currentUser: String = ""

        // DeepLinkHelper
        @JvmStatic
        fun setCurrentUser(user: String) {
            currentUser = user
        }

        // PortalApplication: this app's configuration
        @JvmStatic
        val default: AppConfig by lazy { AppConfig() }
    }

    // PortalApplication: the single-event setting, in the running application's preferences
    val dataComponent: DataComponent by lazy { DataComponent(AppContextHolder.getContext()) }

    // PortalApplication: the home screen of the search_events shortcut
    val navigator = Navigator()
}
