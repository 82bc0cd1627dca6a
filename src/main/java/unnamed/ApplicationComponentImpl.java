/*
 * Hands out the portal's services from ApplicationModule and a few holders. The repository, cache
 * and session store are new on every call, the base URL is read from preferences each time, and
 * the API service and analytics come from ApiClient.service() and Analytics.INSTANCE. One
 * OkHttpClient is built lazily and then reused. Of the injection methods only injectPrivacyPolicy
 * sets anything: the shared client and the flavour's communicator.
 */
package unnamed;

import android.app.Application;

import com.zoho.backstage.activity.PrivacyPolicyActivity;
import com.zoho.backstage.appSettings.AppSettingsActivity;
import com.zoho.backstage.onboarding.OnBoardingActivity;
import com.zoho.backstage.util.glide.ZGlideModule;

import kotlin.jvm.internal.DefaultConstructorMarker;
import okhttp3.OkHttpClient;

/**
 * The portal's component graph, as Dagger would generate it from ApplicationModule: one HTTP client for the
 * application, the other services new on each request. Injection targets with no injected members get nothing.
 */
public final class ApplicationComponentImpl implements ApplicationComponent {
    private final ApplicationModule module;
    final Application application;
    /**
     * Null until the first privacy-policy injection; after that it is the one client every later
     * injection receives.
     */
    private OkHttpClient okHttpClient;

    public ApplicationComponentImpl(ApplicationModule module, Application application, DefaultConstructorMarker marker) {
        this.module = module;
        this.application = application;
    }

    /**
     * Synchronized so two threads injecting at once cannot each build a client; the module is
     * asked only on the first call.
     */
    private synchronized OkHttpClient okHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = module.provideOkHttpClient();
        }
        return okHttpClient;
    }

    @Override
    public Repository getRepository() {
        return new Repository();
    }

    @Override
    public String getBaseUrl() {
        // Read afresh on each call, so a changed server setting shows up without rebuilding the
        // component.
        return module.provideBaseUrl(application);
    }

    @Override
    public void injectAppSettings(AppSettingsActivity appSettingsActivity) {
    }

    @Override
    public void injectHandler(AppHandler handler) {
    }

    @Override
    public void injectGlideModule(ZGlideModule zGlideModule) {
    }

    @Override
    public void injectOnBoarding(OnBoardingActivity onBoardingActivity) {
    }

    @Override
    public void injectPrivacyPolicy(PrivacyPolicyActivity privacyPolicyActivity) {
        // Goes through okHttpClient(), so every injected screen gets the same client instance.
        privacyPolicyActivity.okHttpClient = okHttpClient();
        privacyPolicyActivity.flavorCommunicator = module.provideFlavorCommunicator();
    }

    @Override
    public void injectWorker(AppWorker worker) {
    }

    @Override
    public void injectScreen(AppScreen screen) {
    }

    @Override
    public void injectPanel(AppPanel panel) {
    }

    @Override
    public void injectHost(AppHost host) {
    }

    @Override
    public ApiService getApiService() {
        return ApiClient.service();
    }

    @Override
    public Cache getCache() {
        return new Cache();
    }

    @Override
    public SessionStore getSessionStore() {
        return new SessionStore();
    }

    @Override
    public Analytics getAnalytics() {
        return Analytics.INSTANCE;
    }
}
