package unnamed;

import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsCallback;

import com.zoho.accounts.zohoaccounts.ChromeTabActivity;

/** Shows the floating tags over the sign-in tab; when the user leaves the tab the screen finishes on its return. */
public class ChromeTabNavigationCallback extends CustomTabsCallback {
    public final ChromeTabActivity activity;

    public ChromeTabNavigationCallback(ChromeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNavigationEvent(int navigationEvent, Bundle extras) {
        if (navigationEvent == TAB_SHOWN) {
            ChromeTabActivity.showFloatingViews(activity);
        } else if (navigationEvent == TAB_HIDDEN) {
            ChromeTabActivity.hideFloatingViews(activity);
            ChromeTabActivity.setFinishOnResume(activity, true);
        }
    }
}
