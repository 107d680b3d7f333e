/*
 * Draws a horizontal bar of coloured segments, each as wide as its share of the total weight, over
 * a grey background clipped to a rounded rectangle of the given radius. setColors stores parallel
 * colour and weight arrays, sums the weights and requests a redraw; onDraw then lays the segments
 * out left to right. dispatchDraw and onDraw share one Path to clip to that outline.
 */
package com.valrevo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import android.util.AttributeSet
import android.view.View

class MultistageBar @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var radius = 20f
    private var weights: FloatArray? = null
    private var totalWeight = 0f
    private var colors: IntArray? = null

    private var backgroundRect: RectF = RectF()
    private var backgroundPaint: Paint = Paint()
    private val foregroundRect: RectF = RectF()
    private var foregroundPaint: Paint = Paint()

    private val path = Path()

    init {
        init()
    }

    private fun init() {
        backgroundPaint.style = Paint.Style.FILL_AND_STROKE
        backgroundPaint.color = Color.parseColor("#d9d9d9")

        foregroundPaint.style = Paint.Style.FILL_AND_STROKE
        foregroundPaint.color = Color.RED
    }

    override fun dispatchDraw(canvas: Canvas) {
        path.reset()
        val w = measuredWidth.toFloat()
        val h = measuredHeight.toFloat()
        val rect = RectF(0f, 0f, w, h)
        path.addRoundRect(rect, radius, radius, Path.Direction.CW)
        // The draw filter sets anti-aliasing and bitmap filtering on this canvas and clears no
        // flags.
        canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        // From API 28 clipPath rejects region ops such as REPLACE, so the plain intersecting clip
        // is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            canvas.clipPath(path)
        } else {
            canvas.clipPath(path, Region.Op.REPLACE)
        }
        super.dispatchDraw(canvas)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The indexed set assigns left, top, right and bottom, covering the whole view.
        backgroundRect[0f, 0f, width.toFloat()] = height.toFloat()
        path.reset()
        path.addRoundRect(backgroundRect, radius, radius, Path.Direction.CW)
        canvas.clipPath(path)
        canvas.drawRect(backgroundRect, backgroundPaint)

        val weights = this.weights
        val colors = this.colors

        // Until setColors has been called only the grey background is drawn.
        if (weights == null || colors == null) return

        var startWidth = 0
        val h = height

        weights.forEachIndexed { index, weight ->
            foregroundPaint.color = colors[index]
            // Adding 0.5 before truncation rounds each width: weights 1 and 3 on a 201px bar give
            // 50.75 and 151.25, which become 50 and 151, so the segments meet at x 50.
            val w = getWidthForWeight(weight, totalWeight).toInt()
            if (w != 0) {
                foregroundRect[startWidth.toFloat(), 0f, (startWidth + w).toFloat()] = h.toFloat()
                startWidth += w
                canvas.drawRect(foregroundRect, foregroundPaint)
            }
        }
    }

    private fun getWidthForWeight(weight: Float, totalWeight: Float): Float =
        width * (weight / totalWeight) + 0.5f

    fun setColors(colors: IntArray, weights: FloatArray) {
        // onDraw reads the colour at each weight's index, so both arrays must be the same length.
        if (colors.size != weights.size)
            throw IllegalArgumentException("colors And weights length must be same")

        this.colors = colors
        this.weights = weights

        totalWeight = 0f
        this.weights!!.forEach {
            totalWeight += it
        }
        invalidate()
    }
}
