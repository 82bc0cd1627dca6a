/*
 * Rejects inserted text unless the whole source passes ViewMoteUtil.isAlphaNumeric. Returning an
 * empty string drops the input, and returning null keeps it as typed.
 */
package com.zoho.showtime.viewer.activity.engage

import android.text.InputFilter
import android.text.Spanned
import com.zoho.showtime.viewer.util.common.ViewMoteUtil

object AlphaNumericFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        // Checks the entire source, not just the start to end range.
        return if (!ViewMoteUtil.isAlphaNumeric(source.toString())) {
            ""
        } else {
            null
        }
    }
}
