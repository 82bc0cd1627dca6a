package unnamed

import java.text.Collator

/** Locale-aware comparison of display names. */
val collator: Collator = Collator.getInstance()
