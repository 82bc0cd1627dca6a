/*
 * Adds a public applyMaxHeight switch to RecyclerView. While it is true, the height is measured
 * against a 100dp AT_MOST limit; otherwise the view measures normally. PresenterRecyclerView sets
 * this flag.
 */
package com.zoho.showtime.viewer.view.custom

import com.zoho.showtime.viewer.R

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.showtime.viewer.util.common.ViewMoteUtil

class VmRecyclerView : RecyclerView {

    var applyMaxHeight: Boolean = true

    constructor(context: Context) : super(context) {
        
    }

    /**
     * Passes the recyclerViewStyle attribute as the default style.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, R.attr.recyclerViewStyle) {
        
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        
    }

    // While applyMaxHeight is set, the height is limited to at most 100dp
    public override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        if (applyMaxHeight) {
            // The parent's height spec is discarded here, so even an exact parent height is
            // replaced by the 100dp AT_MOST limit.
            super.onMeasure(widthSpec,
                View.MeasureSpec.makeMeasureSpec(ViewMoteUtil.getPixelValFromDp(context, 100f),
                    View.MeasureSpec.AT_MOST))
            return
        }
        super.onMeasure(widthSpec, heightSpec)
    }
}
