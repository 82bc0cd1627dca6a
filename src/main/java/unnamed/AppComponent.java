/*
 * Declares the app's dependency-injection surface. Getters hand out shared services: repository,
 * base URL, API service, cache, session store and analytics. Each inject method fills the
 * dependencies of one given activity, handler, worker, screen, panel, host or image-loading
 * module.
 */
package unnamed;

import com.zoho.backstage.activity.PrivacyPolicyActivity;
import com.zoho.backstage.appSettings.AppSettingsActivity;
import com.zoho.backstage.onboarding.OnBoardingActivity;
import com.zoho.backstage.util.glide.ZGlideModule;

public interface AppComponent {
    Repository getRepository();

    String getBaseUrl();

    void injectAppSettings(AppSettingsActivity appSettingsActivity);

    void injectHandler(AppHandler handler);

    void injectGlideModule(ZGlideModule zGlideModule);

    void injectOnBoarding(OnBoardingActivity onBoardingActivity);

    void injectPrivacyPolicy(PrivacyPolicyActivity privacyPolicyActivity);

    void injectWorker(AppWorker worker);

    void injectScreen(AppScreen screen);

    void injectPanel(AppPanel panel);

    void injectHost(AppHost host);

    ApiService getApiService();

    Cache getCache();

    SessionStore getSessionStore();

    Analytics getAnalytics();
}
