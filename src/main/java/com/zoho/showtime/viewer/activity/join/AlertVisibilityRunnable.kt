/*
 * Sets a text view visible or gone when run, then calls an optional follow-up action.
 */
package com.zoho.showtime.viewer.activity.join

import android.view.View
import android.widget.TextView

class AlertVisibilityRunnable(
    private val textView: TextView,
    private val isActionNeeded: Boolean,
    private val runnable: (() -> Unit)?,
) : Runnable {
    override fun run() {
        textView.visibility = if (isActionNeeded) View.VISIBLE else View.GONE
        // Runs after the visibility change and is skipped when null.
        runnable?.invoke()
    }
}
