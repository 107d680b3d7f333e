/*
 * A text view that replaces any typeface passed to setTypeface with the bundled helvetica font,
 * keeping the requested style. onMeasure computes width and height on its own from the measure
 * specs without calling the superclass, and under AT_MOST it sizes to the text on a single line.
 */
package com.valrevo.widget

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.skg.watchV9.R

class HelveticaTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Converts dp to pixels with the display density; at density 3, 2dp becomes 6px.
     */
    private fun dp2px(dp: Float): Float = dp * context.resources.displayMetrics.density

    private fun measureTextHeight(): Float {

        val paint = paint ?: return 0f
        val fm: Paint.FontMetrics = paint.getFontMetrics()
        // Ascent is negative, so the difference is the full line height; ascent -30 and descent 8
        // give 38.
        return fm.descent - fm.ascent
    }

    private fun measureTextWidth(text: CharSequence): Float {
        return paint.measureText(text, 0, text.length)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        var finalWidth = 0
        //寬度測量
        when (widthMode) {
            // An exact size is used as given; padding lies inside it.
            // UNSPECIFIED leaves the width at 0.
            MeasureSpec.EXACTLY -> {
                finalWidth = widthSize
            }
            MeasureSpec.AT_MOST -> {
                // Wrap-content width is horizontal padding plus the whole text measured on one
                // line plus 2dp of slack; paddings 10 and 10, text 100px and density 2 give 124.
                finalWidth =
                    (this.paddingLeft + this.paddingRight + measureTextWidth(getText()) + dp2px(2f)).toInt()
            }
            MeasureSpec.UNSPECIFIED -> {}                        //這種情況用0來代替

        }

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        var finalHeight = 0
        //高度測量
        when (heightMode) {
            MeasureSpec.EXACTLY -> {
                finalHeight = heightSize
            }
            MeasureSpec.AT_MOST -> {
                // Height is vertical padding plus one line plus 2dp, and it goes to
                // setMeasuredDimension as computed here.
                finalHeight =
                    (this.paddingTop + this.paddingBottom + measureTextHeight() + dp2px(2f)).toInt()
            }
            MeasureSpec.UNSPECIFIED -> {}
        }
        // The width is resolved against the parent's spec; UNSPECIFIED keeps 0.
        finalWidth = View.resolveSize(finalWidth, widthMeasureSpec)
        setMeasuredDimension(finalWidth, finalHeight)
    }

    // 重写setTypeface，动态设置 Typeface
    override fun setTypeface(tf: Typeface?, style: Int) {
        // The tf argument is not used; the font resource is loaded each call and handed to the
        // superclass together with the given style.
        super.setTypeface(
            ResourcesCompat.getFont(context, R.font.helvetica), style
        )
    }

}
