/*
 * A row that keeps its width at the largest width it has been laid out with, and reports each new
 * maximum through a callback that is cleared on detach.
 */
package com.zoho.backstage.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class SessionTimeContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        LinearLayout(context, attrs, defStyle) {

    var maxWidthChangedCallback: ((Int) -> Unit)? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        maxWidthChangedCallback = null
    }

    /**
     * -1 means nothing has been measured, so the first size always counts as a new maximum.
     */
    var calculatedWidth: Int = -1

    // The width never shrinks below the largest width seen so far
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // With calculatedWidth 300 and a new w of 250, the width is pinned to 300; a w equal to
        // the maximum fires the callback again.
        if (w < calculatedWidth)
            layoutParams.also {
                it.width = calculatedWidth
                layoutParams = it
            }
        else {
            calculatedWidth = w
            maxWidthChangedCallback?.invoke(calculatedWidth)
        }
    }
}
