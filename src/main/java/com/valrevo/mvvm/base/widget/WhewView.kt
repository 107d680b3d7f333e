package com.valrevo.mvvm.base.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image with ripples spreading out from its centre while started: three rings grow to the
 * view's edge and fade, one after another, until stopped.
 */
class WhewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#9262E9") }
    private var phase = 0f
    private var animator: ValueAnimator? = null

    fun start() {
        if (animator != null) return
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 3000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                phase = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stop() {
        animator?.cancel()
        animator = null
        phase = 0f
        invalidate()
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        if (animator != null) {
            val maxRadius = minOf(width, height) / 2f
            for (i in 0 until RINGS) {
                val t = (phase + i / RINGS.toFloat()) % 1f
                paint.alpha = ((1 - t) * 160).toInt()
                canvas.drawCircle(width / 2f, height / 2f, maxRadius * t, paint)
            }
        }
        super.onDraw(canvas)
    }

    private companion object {
        const val RINGS = 3
    }
}
