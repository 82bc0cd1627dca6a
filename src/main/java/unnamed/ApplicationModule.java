package unnamed;

import android.app.Application;
import android.content.Context;

import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import okhttp3.OkHttpClient;

/** What the portal's component provides: its HTTP client, this flavour's documents and the server's base URL. */
public final class ApplicationModule {

    // PrivacyPolicyActivity
    public OkHttpClient provideOkHttpClient() {
        return new OkHttpClient();
    }

    // PrivacyPolicyActivity
    public FlavorCommunicator provideFlavorCommunicator() {
        return AppFlavor.INSTANCE;
    }

    // AppComponent.getBaseUrl: the app's server setting
    public String provideBaseUrl(Application application) {
        return application.getSharedPreferences(ViewMoteUtil.PREF_NAME, Context.MODE_PRIVATE)
                .getString(ViewMoteUtil.PREF_SERVER_URL, "");
    }
}
