/*
 * Customises the WebView's browser chrome: pop-up windows get a fresh WebView, file chooser
 * requests go to the hosting BaseEventActivity, and console messages are swallowed. For the file
 * chooser, the callback is stored on that activity and the chooser intent is started, so the
 * activity is left to answer it.
 */
package unnamed

import android.net.Uri
import android.os.Message
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.zoho.backstage.activity.BaseEventActivity
import com.zoho.backstage.view.CustomWebView

class BackstageWebChromeClient(val webView: CustomWebView) :
    WebChromeClient() {

    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        // Without a message there is no transport to fill, so the default handling applies.
        if (resultMsg == null) return super.onCreateWindow(
            view,
            isDialog,
            isUserGesture,
            resultMsg
        )

        val newWebView = WebView(webView.context)
        // The client is given the original CustomWebView, so each page starting in the pop-up is
        // passed to openUrl on the original view's context.
        newWebView.webViewClient = BackstageWebViewClient(webView)
        val transport = resultMsg.obj as WebView.WebViewTransport
        transport.webView = newWebView
        // The new view reaches the requesting WebView through the transport once the message is
        // sent; returning true reports that a window was created.
        resultMsg.sendToTarget()
        return true
    }

    override fun onShowFileChooser(
        view: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        try {
            with(
                webView.context.findActivity() as BaseEventActivity
            ) {
                fileChooserCallback = filePathCallback
                // Request code for the file chooser result
                startActivityForResult(fileChooserParams.createIntent(), 1037)
            }
        } catch (e: Exception) {
            // If the context has no BaseEventActivity or the launch throws, null cancels the
            // request so the page is not left waiting.
            filePathCallback.onReceiveValue(null)
        }

        return true
    }

    /**
     * Returning true for any non-null message marks it handled, which keeps it out of the default
     * logging.
     */
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?) = consoleMessage != null
}
