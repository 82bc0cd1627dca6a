package unnamed

/** The app's texts by label key. */
object Translator {
    // LanguageChooserDialog
    @JvmStatic
    fun translate(key: String): String = key.translate()
}
