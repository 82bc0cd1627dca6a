/*
 * Rejects any inserted text that ViewMoteUtil.isAlphaNumeric does not accept.
 */
package com.zoho.showtime.viewer.activity.join

import android.text.InputFilter
import android.text.Spanned

import com.zoho.showtime.viewer.util.common.ViewMoteUtil

object AlphaNumericFilter : InputFilter{
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? =
        if (!ViewMoteUtil.isAlphaNumeric(source.toString())) {
            ""
        } else {
            // Null keeps the insertion unchanged, while the empty string above drops all of it.
            null
        }
}
