/*
 * Draws a progress ring: a full grey track with a rounded purple arc on top, fitted to the view's
 * bounds. setProgress stores the value and invalidates, so the next onDraw redraws the arc at 3.6
 * degrees per percent.
 */
package com.valrevo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring that fills clockwise from the top with the progress, in percent (0 to 100).
 */
class CircleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Six dp in pixels, shared by both paints.
     */
    private val strokeWidth = 6 * resources.displayMetrics.density

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircleProgressBar.strokeWidth
        color = Color.parseColor("#E3E3E5")
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircleProgressBar.strokeWidth
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#9262E9")
    }

    private val oval = RectF()

    /** Values outside 0..100 are drawn as 0 or a full ring. */
    var progress: Int = 0
        private set

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Strokes are centred on the path, so the oval is inset by half the stroke to keep the
        // ring's outer edge inside the view.
        val half = strokeWidth / 2
        oval.set(half, half, width - half, height - half)
        canvas.drawArc(oval, 0f, 360f, false, trackPaint)
        // Starts at -90 degrees, which is twelve o'clock; progress 25 sweeps 360 * 25 / 100 = 90
        // degrees, and 150 clamps to a full ring.
        canvas.drawArc(oval, -90f, 360f * progress.coerceIn(0, 100) / 100, false, progressPaint)
    }
}
