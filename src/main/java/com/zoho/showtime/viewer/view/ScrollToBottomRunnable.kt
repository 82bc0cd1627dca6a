/*
 * Smoothly scrolls the ScrollView down by the gap between the bottom of its visible area and its
 * last child's bottom plus the bottom padding.
 */
package com.zoho.showtime.viewer.view

import android.widget.ScrollView

class ScrollToBottomRunnable(private val scrollView: ScrollView) : Runnable {
    override fun run() {
        scrollView.smoothScrollBy(
            0, scrollView.getChildAt(scrollView.childCount - 1).bottom + scrollView.paddingBottom -
                (scrollView.scrollY + scrollView.height)
        )
    }
}
