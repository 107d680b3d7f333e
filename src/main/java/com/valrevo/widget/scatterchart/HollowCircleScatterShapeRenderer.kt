/*
 * Draws each scatter point as a ring: a stroked circle centred on the point, sized so the stroke's
 * outer edge meets the set's shape size.
 */
package com.valrevo.widget.scatterchart

import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet
import com.github.mikephil.charting.renderer.scatter.IShapeRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/** One reading: a ring of [strokeWidth] whose outer diameter is the set's shape size. */
class HollowCircleScatterShapeRenderer(private val strokeWidth: Float) : IShapeRenderer {
    override fun renderShape(
        c: Canvas, dataSet: IScatterDataSet, viewPortHandler: ViewPortHandler,
        posX: Float, posY: Float, renderPaint: Paint
    ) {
        // The stroke is centred on the radius, so half of it is taken off: size 20 and stroke 4
        // give radius 8, and the ring spans 6 to 10 from the centre.
        val radius = dataSet.scatterShapeSize / 2f - strokeWidth / 2f
        renderPaint.style = Paint.Style.STROKE
        renderPaint.strokeWidth = strokeWidth
        c.drawCircle(posX, posY, radius, renderPaint)
        // Sets the shared paint back to FILL, so later fills with it are not drawn as outlines.
        renderPaint.style = Paint.Style.FILL
    }
}
