/*
 * Draws one dot per page of the attached ViewPager2 and fills the current page's dot; with no
 * pager attached the count is zero, so the view measures zero wide.
 */
package com.zoho.backstage.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** A row of dots for a ViewPager2's pages; the current page's dot is filled white. */
class CircularPageIndicator2(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var viewPager: ViewPager2? = null
    /**
     * This is 3dp in pixels: at density 2 the radius is 6px and each dot's cell is 24px.
     */
    private val radius = 3 * resources.displayMetrics.density
    private val gap = 4 * radius
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val count get() = viewPager?.adapter?.itemCount ?: 0

    fun setViewPager2(viewPager2: ViewPager2) {
        viewPager = viewPager2
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Remeasures with the adapter's current count and redraws so the filled dot
                // follows the page.
                requestLayout()
                invalidate()
            }
        })
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Gives each dot a square cell one gap wide: 5 pages at 24px measure 120 by 24.
        setMeasuredDimension((count * gap).toInt(), (gap).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        val current = viewPager?.currentItem ?: 0
        for (i in 0 until count) {
            paint.color = if (i == current) Color.WHITE else Color.argb(128, 255, 255, 255)
            // Centres dot i in its cell: at 24px, dot 1 sits at x=36, y=12.
            canvas.drawCircle(gap / 2 + i * gap, gap / 2, radius, paint)
        }
    }
}
