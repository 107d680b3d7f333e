package com.valrevo.mvvm.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.roundToInt

/**
 * A horizontal ruler for picking a value from min to max in steps: the value sits under the
 * centre mark, dragging left raises it and dragging right lowers it, one step per tick gap. The
 * listener hears each new value and whether it went down.
 */
class RulerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    interface OnValueChangeListener {
        fun onValueChange(rulerView: RulerView, value: Int, isDecrease: Boolean)
    }

    private val density = resources.displayMetrics.density
    private val tickGap = 10 * density
    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        strokeWidth = density
    }
    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#9262E9")
        strokeWidth = 2 * density
    }
    private var listener: OnValueChangeListener? = null
    private var value = 0
    private var min = 0
    private var max = 100
    private var step = 1
    private var downX = 0f
    private var downValue = 0

    fun setValueChangeListener(listener: OnValueChangeListener?) {
        this.listener = listener
    }

    /** Values outside min..max are clamped. */
    fun initParam(value: Int, min: Int, max: Int, step: Int) {
        this.min = min
        this.max = max
        this.step = step.coerceAtLeast(1)
        this.value = value.coerceIn(min, max)
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downValue = value
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val steps = ((downX - event.x) / tickGap).roundToInt()
                val newValue = (downValue + steps * step).coerceIn(min, max)
                if (newValue != value) {
                    val isDecrease = newValue < value
                    value = newValue
                    invalidate()
                    listener?.onValueChange(this, value, isDecrease)
                }
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val centre = width / 2f
        var tickValue = value - ((centre / tickGap).toInt() + 1) * step
        while (true) {
            val x = centre + (tickValue - value) / step.toFloat() * tickGap
            if (x > width) break
            if (tickValue in min..max) {
                val long = (tickValue - min) % (step * 10) == 0
                canvas.drawLine(x, 0f, x, height * if (long) 0.6f else 0.35f, tickPaint)
            }
            tickValue += step
        }
        canvas.drawLine(centre, 0f, centre, height * 0.8f, markPaint)
    }
}
