package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zoho.accounts.zohoaccounts.WebViewActivity;

/**
 * Shows the progress bar while a sign-in page loads. A redirect to the app's own scheme (not http/https)
 * completes the sign-in and closes the screen without reporting a failure.
 */
public class LoginWebViewClient extends WebViewClient {
    public final WebViewActivity activity;
    public final ProgressBar progressBar;

    public LoginWebViewClient(WebViewActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String scheme = Uri.parse(url).getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) return false;
        WebViewActivity.finish(activity, false);
        IAMOAuth2SDK.getInstance(activity).handleRedirect(activity);
        return true;
    }
}
