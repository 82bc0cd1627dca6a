package unnamed

/** File-name helpers. */
object PathUtils {

    // PrivacyPolicyActivity: the cache file of a document: its flattened URL, then the flavour's file name
    @JvmStatic
    fun fileNameFor(name: String, appendFileName: String): String = name + appendFileName
}
