package com.valrevo.widget.barchart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.github.mikephil.charting.charts.BarChart

/**
 * Bar chart whose bars (and bar shadows) have fully rounded ends: the corner radius is half the
 * bar's drawn width.
 */
class RoundCornerBarChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BarChart(context, attrs, defStyle) {

    override fun drawBar(c: Canvas, bar: RectF, paint: Paint) {
        val radius = bar.width() / 2f
        c.drawRoundRect(bar, radius, radius, paint)
    }
}
