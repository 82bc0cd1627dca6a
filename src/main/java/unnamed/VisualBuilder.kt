package unnamed

/**
 * The app's text for a label key ("lbl.days"): the string resource of that name with dots as underscores
 * (lbl_days); null when there is none.
 */
fun String.visualBuilder(): StringBuilder? {
    val context = AppContextHolder.getContext()
    val id = context.resources.getIdentifier(replace('.', '_'), "string", context.packageName)
    return if (id == 0) null else StringBuilder(context.getString(id))
}

// DeepLinkHelper: the label's text, or the key itself when there is none
fun String.translate(): String = visualBuilder()?.toString() ?: this
