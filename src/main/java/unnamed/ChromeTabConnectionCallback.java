/*
 * Service connection for the sign-in tab: once the Custom Tabs service is bound, it warms up the
 * browser and launches the activity's flow with the bound client. A lost connection is ignored.
 */
package unnamed;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import com.zoho.accounts.zohoaccounts.ChromeTabActivity;

/** Opens the sign-in tab once the Custom Tabs service is bound. */
public class ChromeTabConnectionCallback extends CustomTabsServiceConnection {
    public final ChromeTabActivity activity;

    public ChromeTabConnectionCallback(ChromeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        // Warming up before launch lets the browser start early; 0 passes no options.
        client.warmup(0);
        ChromeTabActivity.getFlow(activity).launch(client);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
