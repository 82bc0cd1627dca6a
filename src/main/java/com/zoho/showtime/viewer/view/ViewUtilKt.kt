/*
 * Posts a ScrollToBottomRunnable to the view's message queue instead of scrolling at once.
 */
package com.zoho.showtime.viewer.view

import android.widget.ScrollView

fun ScrollView.scrollToBottom() {
    post(ScrollToBottomRunnable(this))
}
