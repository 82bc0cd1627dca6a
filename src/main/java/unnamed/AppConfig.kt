package unnamed

/** The portal's current server (scheme and host), its default host and the signed-in user's token. */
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
    }
}
