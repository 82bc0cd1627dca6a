/*
 * Grows a view from zero to targetWidth by targetHeight by giving it new FrameLayout params on
 * every frame, scaled by interpolatedTime. view and layout must be set before it runs, and each
 * frame replaces the view's layout params, margins and gravity included.
 */
package com.zoho.showtime.viewer.view

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.FrameLayout
import com.zoho.showtime.viewer.util.common.VmLog

class ViewResizeAnimation : Animation() {

    var view: View? = null
    var targetWidth = 0
    var targetHeight = 0
    var layout: PresentationFrameLayout? = null


    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {

        val viewToMinimizeLayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // For example, a 400x300 target at interpolatedTime 0.5 gives 200x150.
        viewToMinimizeLayoutParams.width = (targetWidth * interpolatedTime).toInt()
        viewToMinimizeLayoutParams.height = (targetHeight * interpolatedTime).toInt()


        view!!.layoutParams = viewToMinimizeLayoutParams
        VmLog.i(PresentationFrameLayout.TAG, "Elevation viewToMinimizeLayoutParams.width :: ${viewToMinimizeLayoutParams.width}, viewToMinimizeLayoutParams.height :: ${viewToMinimizeLayoutParams.height}", layout!!.loggable)
    }
}
