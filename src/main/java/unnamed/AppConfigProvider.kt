package unnamed

/** The configuration the running app uses. */
object AppConfigProvider {
    // PortalApplication
    @JvmStatic
    fun get(): AppConfig = AppConfig.default
}
