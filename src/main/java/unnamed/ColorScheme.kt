package unnamed

/** A background colour and the text colour drawn on it. */
data class ColorScheme(val background: Int, val text: Int)
