/*
 * Turns a string field into a View visibility, INVISIBLE when null or blank, otherwise VISIBLE,
 * recomputed whenever the listed sources change.
 */
package unnamed

import android.view.View

internal class OtpFieldVisibilityLiveData(
    val source: androidx.databinding.ObservableField<String>,
    vararg sources: androidx.databinding.Observable?
) : androidx.databinding.ObservableField<Int>(*sources) {
    override fun get(): Int = source.get()
        ?.run {
            if (isBlank()) View.INVISIBLE else View.VISIBLE
        }
        ?: View.INVISIBLE
}
