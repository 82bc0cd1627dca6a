package unnamed

import android.content.Context
import android.webkit.CookieManager
import io.reactivex.Completable

/** Renews the portal's sign-in cookies after a sign-in, so the site's web pages see it. */
class RefreshAuthCookieScheduler {
    companion object {
        // OtpEntryViewModel
        @JvmField
        val shared = RefreshAuthCookieScheduler()
    }

    // OtpEntryViewModel: the cookie store written through before the screen goes on
    fun refreshCookies(context: Context, eventId: String?, portalId: String?, force: Boolean = false): Completable =
        Completable.fromAction { CookieManager.getInstance().flush() }
}
