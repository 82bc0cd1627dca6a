package unnamed

/** What the app's flavour knows of its own documents: which URLs are its own (served as PDFs) and their file names. */
interface FlavorCommunicator {

    // PrivacyPolicyActivity
    fun isInternalUrl(url: String): Boolean

    // PrivacyPolicyActivity
    fun getPrivacyFileName(): String

    // PrivacyPolicyActivity
    fun getTermsFileName(): String
}
