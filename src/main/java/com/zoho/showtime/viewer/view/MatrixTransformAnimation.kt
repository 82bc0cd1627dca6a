/*
 * Scales its target uniformly by the layout's shared scale value on each frame, then adds 0.005 to
 * that value, so the zoom grows per frame regardless of interpolatedTime; layout must be set
 * before the animation runs.
 */
package com.zoho.showtime.viewer.view

import android.view.animation.Animation
import android.view.animation.Transformation
import com.zoho.showtime.viewer.util.common.VmLog

class MatrixTransformAnimation : Animation() {
    lateinit var layout: PresentationFrameLayout

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        VmLog.i(PresentationFrameLayout.TAG, "interpolatedTime = $interpolatedTime", layout.loggable)

        t.matrix.setScale(layout.scale, layout.scale)
        layout.scale += 0.005F
    }

}
