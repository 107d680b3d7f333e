/*
 * Extensions for View click throttling, visibility, status-bar spacing, margins and a
 * scale-and-rotate shake animation. setOnSingleClickListener installs both a click listener and a
 * touch listener, replacing any the view already had. The touch listener only dims the view and
 * returns false, so the click is still delivered to the throttled listener. addStatusBarTopMargin
 * goes through setMargins, which changes margins only when the layout params are
 * MarginLayoutParams.
 */
package app.ext

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.log.AppLog
import com.blankj.utilcode.util.BarUtils
import kotlin.math.abs

/**
 * 防止快速重复点击，按下时半透明
 */
@SuppressLint("ClickableViewAccessibility")
fun View.setOnSingleClickListener(listener: View.() -> Unit) {
    // lastTime is captured by the click lambda, so each view gets its own throttle window, and the
    // first click always passes.
    var lastTime = 0L
    setOnClickListener {
        val nowTime = System.currentTimeMillis()
        // A click passes only if more than 500 ms have passed since the last accepted one. For
        // example, clicks at 1000, 1300 and 1600 ms fire at 1000 and 1600 only.
        if (abs(nowTime - lastTime) > 500) {
            lastTime = nowTime
            listener(it)
        } else {
            AppLog.info("点击过快，取消触发")
        }
    }
    // Returning false leaves the event unconsumed, so normal click handling and the listener above
    // still run.
    setOnTouchListener { view, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> view.alpha = 0.7f
            MotionEvent.ACTION_UP -> view.alpha = 1f
            MotionEvent.ACTION_CANCEL -> view.alpha = 1f
        }
        false
    }
}

fun View.gone() {
    this.visibility = View.GONE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.setVisible(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * true makes the view INVISIBLE, so it still takes layout space; false makes it VISIBLE.
 */
fun View.setInvisibleIf(visible: Boolean) {
    this.visibility = if (visible) View.INVISIBLE else View.VISIBLE
}

fun View.addStatusBarTopMargin() {
    // Non-margin params count as a top margin of 0, and setMargins then leaves the view unchanged.
    val params = layoutParams as? ViewGroup.MarginLayoutParams
    setMargins(top = (params?.topMargin ?: 0) + BarUtils.getStatusBarHeight())
}

fun View.addStatusBarPadding() {
    // Adds to the current top padding, so calling this twice adds the status-bar height twice; the
    // same holds for addStatusBarTopMargin.
    setPadding(paddingLeft, paddingTop + BarUtils.getStatusBarHeight(), paddingRight, paddingBottom)
}

/**
 * 设置外边距，Int.MAX_VALUE 表示保持不变
 */
fun View.setMargins(start: Int = Int.MAX_VALUE, top: Int = Int.MAX_VALUE, end: Int = Int.MAX_VALUE, bottom: Int = Int.MAX_VALUE): View {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        if (start != Int.MAX_VALUE) marginStart = start
        if (top != Int.MAX_VALUE) topMargin = top
        if (end != Int.MAX_VALUE) marginEnd = end
        if (bottom != Int.MAX_VALUE) bottomMargin = bottom
        // Reassigning layoutParams requests a new layout, so the changed margins take effect.
        layoutParams = this
    }
    return this
}

/**
 * 启动抖动动画
 * @param scaleStart 开始时的伸缩比例
 * @param scaleEnd 结束时的伸缩比例
 * @param rotateDegree 抖动角度
 * @param duration 动画时长
 * @param repeat 是否重复播放
 */
fun View.playShakeAnimation(scaleStart: Float, scaleEnd: Float, rotateDegree: Float, duration: Long, repeat: Boolean) {
    // The scale moves from 1 to scaleStart at the first quarter, holds scaleEnd from the half to
    // the three-quarter mark, then returns to 1. X and Y use identical frames, so the view scales
    // uniformly.
    val pvhscaleX = PropertyValuesHolder.ofKeyframe(
            View.SCALE_X,
            Keyframe.ofFloat(0f, 1.0f),
            Keyframe.ofFloat(0.25f, scaleStart),
            Keyframe.ofFloat(0.50f, scaleEnd),
            Keyframe.ofFloat(0.75f, scaleEnd),
            Keyframe.ofFloat(1f, 1f)
    )
    val pvhscaleY = PropertyValuesHolder.ofKeyframe(
            View.SCALE_Y,
            Keyframe.ofFloat(0f, 1.0f),
            Keyframe.ofFloat(0.25f, scaleStart),
            Keyframe.ofFloat(0.50f, scaleEnd),
            Keyframe.ofFloat(0.75f, scaleEnd),
            Keyframe.ofFloat(1f, 1f)
    )

    // Rotation alternates between -rotateDegree and +rotateDegree every tenth of the duration,
    // nine swings in all, starting and ending at 0. For example, with a duration of 1000 ms the
    // sign flips every 100 ms.
    val pvhrotate = PropertyValuesHolder.ofKeyframe(
            View.ROTATION,
            Keyframe.ofFloat(0.0f, 0f),
            Keyframe.ofFloat(0.10f, -rotateDegree),
            Keyframe.ofFloat(0.20f, rotateDegree),
            Keyframe.ofFloat(0.30f, -rotateDegree),
            Keyframe.ofFloat(0.40f, rotateDegree),
            Keyframe.ofFloat(0.50f, -rotateDegree),
            Keyframe.ofFloat(0.60f, rotateDegree),
            Keyframe.ofFloat(0.70f, -rotateDegree),
            Keyframe.ofFloat(0.80f, rotateDegree),
            Keyframe.ofFloat(0.90f, -rotateDegree),
            Keyframe.ofFloat(1.00f, 0f)
    )
    val objectAnimator = ObjectAnimator.ofPropertyValuesHolder(this, pvhscaleX, pvhscaleY, pvhrotate)
    objectAnimator.duration = duration
    // With repeat true the animation loops indefinitely; otherwise it plays once.
    if (repeat) objectAnimator.repeatCount = ObjectAnimator.INFINITE
    objectAnimator.start()

}
