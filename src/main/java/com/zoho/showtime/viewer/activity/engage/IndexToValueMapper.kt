/*
 * Turns a chosen option index into its label from the focus listener's options.
 */
package com.zoho.showtime.viewer.activity.engage

import io.reactivex.functions.Function

class IndexToValueMapper (private val dismiss: SelectionDismissListener) : Function<Int, String> {
    /**
     * An index outside options throws, which ends the stream with an error.
     */
    override fun apply(t: Int) = dismiss.focusListener.options[t]
}
