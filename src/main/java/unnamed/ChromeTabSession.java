/*
 * Opens a sign-in URL in a Custom Tab. The constructor tries to bind the default Custom Tabs
 * browser through the connection callback. If that works, the tab opens later from that callback
 * with a session that reports navigation events to navigationCallback; otherwise it opens at once
 * with no session. Each launch records this object as the active session, and release undoes any
 * binding.
 */
package unnamed;

import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;

import com.zoho.accounts.zohoaccounts.ChromeTabActivity;

/** Binds the Custom Tabs service and opens the sign-in URL in a tab; without the service the tab opens unbound. */
public class ChromeTabSession {
    public final ChromeTabActivity activity;
    public final String url;
    public final int urlFor;
    public final int color;
    public final ChromeTabNavigationCallback navigationCallback;
    public final ChromeTabConnectionCallback connection;
    public boolean bound;

    public ChromeTabSession(ChromeTabActivity activity, String url, int urlFor, int color,
                            ChromeTabNavigationCallback navigationCallback, ChromeTabConnectionCallback connection) {
        this.activity = activity;
        this.url = url;
        this.urlFor = urlFor;
        this.color = color;
        this.navigationCallback = navigationCallback;
        this.connection = connection;
        // A null package list asks for the default browser if it supports Custom Tabs, else
        // another that does, else null.
        String browser = CustomTabsClient.getPackageName(activity, null);
        bound = browser != null && CustomTabsClient.bindCustomTabsService(activity, browser, connection);
        if (!bound) launch(null);
    }

    public void launch(CustomTabsClient client) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(client != null ? client.newSession(navigationCallback) : null);
        // -1 means no colour was given, so the browser keeps its own toolbar colour.
        if (color != -1) builder.setToolbarColor(color);
        IAMOAuth2SDK.activeSession = this;
        builder.build().launchUrl(activity, Uri.parse(url));
    }

    public void release() {
        // Unbinding only while bound avoids unbinding a service that was never bound, which
        // Android rejects.
        if (bound) activity.unbindService(connection);
        bound = false;
    }
}
