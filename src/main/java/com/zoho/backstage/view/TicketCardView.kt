/*
 * Draws a Material card shaped like a ticket, with all four corners rounded by 8dp and a round
 * notch cut into both the left and the right edge. After every layout, the card measures how far
 * the dotted_line child sits below its own top and gives that offset to both edge treatments as
 * the notch position. NotchedCornerTreatment traces the edge path and reads its mutable centerX
 * each time the shape is drawn. onFinishInflate has to find the line first; until it does, the
 * layout listener returns and the notches stay at offset 0.
 */
package com.zoho.backstage.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zoho.backstage.integration.vsmcamp.R
import kotlin.math.atan
import kotlin.math.sqrt
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.ShapePath
import unnamed.rDpToPx

class TicketCardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = R.attr.materialCardViewStyle
) : MaterialCardView(context, attrs, defStyle) {

    private var dottedLine: View? = null

    /**
     * A 32dp notch diameter gives a 16dp radius.
     */
    private val cornerDiameter = 32f.rDpToPx
    private val cornerRadius = cornerDiameter / 2f
    /**
     * Extra 4dp added to the line's measured offset when placing the notches.
     */
    private val lineInset = 4f.rDpToPx

    // Cuts a round notch of the given radius into the edge around centerX
    class NotchedCornerTreatment(private val radius: Float) : EdgeTreatment() {

        var centerX = 0f

        /**
         * interpAngle runs from 0 (straight edge) to 1 (full notch); at 0.5 with radius 16, normY
         * is 8, x1 is about 13.86, sweepAngle is 60 and arcAngle is 30, so the main arc starts at
         * 150 degrees and sweeps -120.
         */
        override fun getEdgePath(x: Float, startAngle: Float, interpAngle: Float, shapePath: ShapePath) {
            val width = radius
            val normY = radius * (1f - interpAngle)
            val normX = normY / width

            // At interpAngle 0, normY equals the radius, so the edge is drawn as a plain line.
            if (normX >= 1f) {
                shapePath.lineTo(x, 0f)
                return
            }

            // Half-width of the chord where a circle whose center is moved normY away from the
            // edge crosses the edge line.
            val x1 = sqrt((width * width - normY * normY).toDouble()).toFloat()
            val offset = centerX - x1
            val x3 = centerX + x1

            val sweepRatio = x1 / normY
            val sweepAngle = Math.toDegrees(atan(sweepRatio.toDouble())).toFloat()
            val arcAngle = 90 - sweepAngle

            val x2 = centerX - radius
            val x4 = centerX + radius

            shapePath.lineTo(offset, 0f)
            // The two zero-size arcs at offset and x3 only turn the path's heading, so the main
            // arc meets the straight segments at the right angle.
            shapePath.addArc(offset, 0f, offset, 0f, 270f, sweepAngle)
            // Main arc on a circle of the full radius centered at (centerX, -normY), swept
            // negatively between the two crossing points.
            shapePath.addArc(x2, -radius - normY, x4, radius - normY, 180 - arcAngle, arcAngle * 2 - 180)
            shapePath.addArc(x3, 0f, x3, 0f, 270 - sweepAngle, sweepAngle)
            shapePath.lineTo(x, 0f)
        }
    }

    /**
     * topCorner is applied to the left edge and bottomCorner to the right; each edge has its own
     * instance, and the layout listener writes the same centerX to both.
     */
    private val topCorner = NotchedCornerTreatment(cornerRadius)
    private val bottomCorner = NotchedCornerTreatment(cornerRadius)

    init {
        val builder = ShapeAppearanceModel.builder()
        builder.setLeftEdge(topCorner)
        builder.setRightEdge(bottomCorner)
        val insetDrawable = AbsoluteCornerSize(8f.rDpToPx)
        builder.setBottomRightCornerSize(insetDrawable)
        builder.setBottomLeftCornerSize(insetDrawable)
        builder.setTopRightCornerSize(insetDrawable)
        builder.setTopLeftCornerSize(insetDrawable)
        shapeAppearanceModel = builder.build()

        // Reused for both location lookups so no array is allocated on each layout.
        val oppositeCenterPos = IntArray(2)
        addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            // Place the notches at the height of the dotted line
            val line = dottedLine ?: return@addOnLayoutChangeListener
            getLocationInWindow(oppositeCenterPos)
            val cardTop = oppositeCenterPos[1]
            line.getLocationInWindow(oppositeCenterPos)
            // A card at window y 200 and a line at 320 give 120px plus the 4dp inset.
            val centerPos = oppositeCenterPos[1] - cardTop + lineInset
            topCorner.centerX = centerPos
            bottomCorner.centerX = centerPos
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val contentLL = getChildAt(0)
        // The shape cuts notches into the card, so the first child is not clipped to its own
        // outline.
        contentLL?.clipToOutline = false
        // The layout listener does nothing until this reference is set.
        dottedLine = findViewById(R.id.dotted_line)
    }
}
