package unnamed

import com.zoho.backstage.activity.PrivacyPolicyActivity
import okhttp3.OkHttpClient

/** Member injection of the portal screens, as AppComponent declares it, until its graph is built. */
object PortalInjection {

    private val okHttpClient by lazy { OkHttpClient() }

    // PrivacyPolicyActivity (AppComponent.injectPrivacyPolicy)
    @JvmStatic
    fun injectPrivacyPolicy(activity: PrivacyPolicyActivity) {
        activity.okHttpClient = okHttpClient
        activity.flavorCommunicator = AppFlavor
    }
}
