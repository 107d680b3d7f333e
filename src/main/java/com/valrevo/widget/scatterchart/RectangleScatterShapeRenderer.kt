package com.valrevo.widget.scatterchart

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet
import com.github.mikephil.charting.renderer.scatter.IShapeRenderer
import com.github.mikephil.charting.utils.ViewPortHandler
import com.valrevo.health.spo.bean.SpoRecord
import kotlin.math.abs

/**
 * A spread of readings: a bar from the group's min to its max (the entry's [SpoRecord]), on a
 * y axis that runs from 0 to [axisMaximum]. The shape call carries only the point, so the entry
 * is found again in the set by its y, in drawing order.
 */
class RectangleScatterShapeRenderer(private val axisMaximum: Float) : IShapeRenderer {
    private var next = 0

    override fun renderShape(
        c: Canvas, dataSet: IScatterDataSet, viewPortHandler: ViewPortHandler,
        posX: Float, posY: Float, renderPaint: Paint
    ) {
        if (axisMaximum <= 0f || dataSet.entryCount == 0) return
        val pxPerUnit = viewPortHandler.contentHeight() / axisMaximum
        val bottom = viewPortHandler.contentBottom()
        var record: SpoRecord? = null
        for (k in 0 until dataSet.entryCount) {
            val i = (next + k) % dataSet.entryCount
            val e = dataSet.getEntryForIndex(i)
            if (abs(bottom - e.y * pxPerUnit - posY) < 0.5f) {
                record = e.data as? SpoRecord
                next = i + 1
                break
            }
        }
        val half = dataSet.scatterShapeSize / 2f
        val top = if (record != null) bottom - record.max * pxPerUnit else posY - half
        val low = if (record != null) bottom - record.min * pxPerUnit else posY + half
        c.drawRoundRect(RectF(posX - half, top, posX + half, low), half, half, renderPaint)
    }
}
