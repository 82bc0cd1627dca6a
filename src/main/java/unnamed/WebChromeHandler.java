/*
 * Shows or hides the activity's loader from the WebView's load progress: e.g. 99 keeps it visible,
 * and 100 sets it GONE so it also leaves the layout.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zoho.backstage.integration.vsmcamp.R;

/** Shows the screen's loader while its WebView loads (PrivacyPolicyActivity). */
public final class WebChromeHandler extends WebChromeClient {
    private final Activity activity;

    public WebChromeHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.findViewById(R.id.loader).setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }
}
