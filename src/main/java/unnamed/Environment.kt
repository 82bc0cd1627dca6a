package unnamed

/** Where the portal's views get their settings from. */
object Environment {
    private val configProvider = ConfigProvider()

    // HeaderMediaView
    @JvmStatic
    fun getConfigProvider(): Any = configProvider
}
