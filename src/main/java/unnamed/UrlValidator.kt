package unnamed

import android.net.Uri

/** Which links the portal opens: web (http/https) links with a host. */
object UrlValidator {
    // DeepLinkHelper
    @JvmStatic
    fun isValid(uri: Uri): Boolean =
        (uri.scheme.equals("https", true) || uri.scheme.equals("http", true)) && !uri.host.isNullOrBlank()
}
