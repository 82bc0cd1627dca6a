/*
 * Passes the URL of each page that starts loading to openUrl on the given CustomWebView's context.
 */
package unnamed

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zoho.backstage.view.CustomWebView

internal class BackstageWebViewClient(val webView: CustomWebView) :
    WebViewClient() {

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        webView.context.openUrl(url)
    }
}
