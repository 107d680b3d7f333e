/*
 * Caps a ScrollView's height at maxHeight, read from XML, by measuring with an AT_MOST spec of
 * that size whenever it is positive.
 */
package com.valrevo.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import com.skg.watchV9.R

class MaxHeightScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ScrollView(context, attrs, defStyleAttr) {

    var maxHeight = 0

    init {
        init(context,attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView)
        maxHeight = typedArray.getLayoutDimension(0, maxHeight)
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's spec is replaced outright, so the cap applies even when the parent offers
        // an exact or larger height; zero or negative keeps the parent's spec.
        val measureSpec = if (maxHeight > 0) {
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        } else {
            heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, measureSpec)
    }
}
