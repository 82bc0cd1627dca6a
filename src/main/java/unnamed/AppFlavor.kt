package unnamed

import android.content.Context
import com.zoho.showtime.viewer.util.common.ViewMoteUtil

/** This app's flavour: documents on its own server (the server setting) are PDFs, kept as privacy.pdf / terms.pdf. */
object AppFlavor : FlavorCommunicator {

    override fun isInternalUrl(url: String): Boolean {
        val server = AppContextHolder.getContext().getSharedPreferences(ViewMoteUtil.PREF_NAME, Context.MODE_PRIVATE)
                .getString(ViewMoteUtil.PREF_SERVER_URL, "")!!
        return server.isNotEmpty() && url.startsWith("$server/")
    }

    override fun getPrivacyFileName() = "privacy.pdf"

    override fun getTermsFileName() = "terms.pdf"
}
