/*
 * Shakes a view sideways with a 20 ms slide from +10 to −10 pixels, reversed on each repeat and
 * played three times in all, using an overshoot interpolator.
 */
package app.gps

import android.view.View
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.TranslateAnimation

fun View.shake(){//抖动动画
    val translateAnimation= TranslateAnimation(10f, -10f, 0f, 0f);
    translateAnimation.interpolator = OvershootInterpolator()
    translateAnimation.duration = 20L
    translateAnimation.repeatCount = 2 //重复两次
    translateAnimation.repeatMode = Animation.REVERSE
    this.startAnimation(translateAnimation)
}
