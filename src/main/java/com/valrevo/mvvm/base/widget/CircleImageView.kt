/*
 * Gives the view an oval outline, computed from its current width and height each time the outline
 * is queried, and clips drawing to it.
 */
package com.valrevo.mvvm.base.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view clipped to the circle inscribed in its bounds.
 */
class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val size = minOf(view.width, view.height)
                // For a 200 by 100 view, size is 100 and left is 50, giving the oval 50,0 to
                // 150,100.
                val left = (view.width - size) / 2
                val top = (view.height - size) / 2
                outline.setOval(left, top, left + size, top + size)
            }
        }
        clipToOutline = true
    }
}
