package unnamed

import android.view.View

internal class OtpFieldVisibilityLiveData(
    val source: hm1<String>,
    vararg sources: androidx.databinding.d?
) : hm1<Int>(*sources) {
    /**
     * Recomputed on every read: a null or blank otp gives INVISIBLE, anything else gives VISIBLE.
     */
    override fun G(): Int = source.G()
        ?.run {
            if (isBlank()) View.INVISIBLE else View.VISIBLE
        }
        ?: View.INVISIBLE
}
