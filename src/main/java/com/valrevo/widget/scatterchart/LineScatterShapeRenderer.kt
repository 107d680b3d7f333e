/*
 * Draws each scatter point as a horizontal stroke centred on the point, using the stroke width
 * given at construction.
 */
package com.valrevo.widget.scatterchart

import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet
import com.github.mikephil.charting.renderer.scatter.IShapeRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/** Several equal readings: a level dash as wide as the set's shape size. */
class LineScatterShapeRenderer(private val strokeWidth: Float) : IShapeRenderer {
    override fun renderShape(
        c: Canvas, dataSet: IScatterDataSet, viewPortHandler: ViewPortHandler,
        posX: Float, posY: Float, renderPaint: Paint
    ) {
        // Half the shape size goes on each side: size 24 at x 100 draws from 88 to 112.
        val half = dataSet.scatterShapeSize / 2f
        renderPaint.style = Paint.Style.STROKE
        renderPaint.strokeWidth = strokeWidth
        c.drawLine(posX - half, posY, posX + half, posY, renderPaint)
        // Sets the shared paint back to FILL after the stroke, so later fills with it are not
        // drawn as lines.
        renderPaint.style = Paint.Style.FILL
    }
}
