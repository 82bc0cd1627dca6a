package unnamed

import android.app.Application

/** The component that injects the portal's screens (AppComponent). */
object PortalInjection {

    private var ownComponent: ApplicationComponentImpl? = null

    // PrivacyPolicyActivity, AppSettingsActivity, OnBoardingActivity: the application's component (PortalApplication
    // builds one); an app without one (the viewer) gets one graph of its own
    @JvmStatic
    fun component(app: Application): AppComponent =
        (app as? BaseApplication)?.appComponent as AppComponent?
            ?: ownComponent?.takeIf { it.application === app }
            ?: ApplicationComponentImpl(ApplicationModule(), app, null).also { ownComponent = it }
}
