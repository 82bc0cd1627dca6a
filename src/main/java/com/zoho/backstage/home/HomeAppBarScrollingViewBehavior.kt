package com.zoho.backstage.home

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * Differs from the stock ScrollingViewBehavior only in ignoring child rectangle requests, such as
 * a focused view asking to be scrolled into view.
 */
class HomeAppBarScrollingViewBehavior(context: Context, attrs: AttributeSet?): AppBarLayout.ScrollingViewBehavior(context, attrs) {

    override fun onRequestChildRectangleOnScreen(
        parent: CoordinatorLayout,
        child: View,
        rectangle: Rect,
        immediate: Boolean
    ): Boolean {
        // Never handle the child's rectangle request here, so the app bar is not moved because of it.
        return false
    }
}
