/*
 * Builds a two-ring progress indicator by inflating a layout that holds an outer and an inner
 * CircularProgressBar, then copying XML attributes onto each ring. The constructor runs initView
 * once, so both ring fields are filled before any setter is called. After that, each setter
 * forwards one value to one ring. Dimension attributes arrive in pixels and are divided by the
 * system display density before being assigned. Color setters take resource IDs, while the width,
 * progress and max setters pass their float straight through.
 */
package com.valrevo.widget

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.skg.watchV9.R
import com.skg.watchV9.R.styleable

class ActivityProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Outer ring, looked up in the inflated layout. Every setOutCircleBar method writes only to
     * it.
     */
    private var outCircleBar: CircularProgressBar? = null
    private var inCircleBar: CircularProgressBar? = null

    init {
        initView(attrs)
    }

    private fun dpToPx(dp: Float): Float {
        return dp * Resources.getSystem().displayMetrics.density
    }

    private fun initView(attrs: AttributeSet?) {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.view_activity_progressbar, this, true)

        outCircleBar = view.findViewById(R.id.outCircleBar)
        inCircleBar = view.findViewById(R.id.inCircleBar)

        // Attributes are read by raw position in the ActivityProgressBar styleable array.
        // Positions 6 to 11 configure the outer ring and 0 to 5 the inner one. Each progress, max
        // and color read passes the ring's current value as the fallback, so an attribute absent
        // from XML keeps what the inflated layout set.
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(attrs, styleable.ActivityProgressBar, 0, 0)

        // 外圈属性
        outCircleBar?.progress = typedArray.getFloat(8, outCircleBar!!.progress)
        outCircleBar?.progressMax = typedArray.getFloat(9, outCircleBar!!.progressMax)
        // The dimension comes back in pixels and is converted here; for example, 12px at density
        // 3.0 becomes a width of 4.
        outCircleBar?.progressBarWidth = pxToDp(typedArray.getDimension(11, outCircleBar!!.progressBarWidth).toFloat())
        outCircleBar?.backgroundProgressBarWidth =
            pxToDp(typedArray.getDimension(7, outCircleBar!!.backgroundProgressBarWidth).toFloat())

        // Color attributes are read as plain integers and assigned with no resource lookup.
        outCircleBar?.progressBarColor = typedArray.getInt(10, outCircleBar!!.progressBarColor)

        outCircleBar?.backgroundProgressBarColor = typedArray.getInt(6, outCircleBar!!.backgroundProgressBarColor)

        // 内圈属性
        inCircleBar?.progress = typedArray.getFloat(2, inCircleBar!!.progress)
        inCircleBar?.progressMax = typedArray.getFloat(3, inCircleBar!!.progressMax)
        inCircleBar?.progressBarWidth = pxToDp(typedArray.getDimension(5, inCircleBar!!.progressBarWidth).toFloat())
        inCircleBar?.backgroundProgressBarWidth =
            pxToDp(typedArray.getDimension(1, inCircleBar!!.backgroundProgressBarWidth).toFloat())
        inCircleBar?.progressBarColor = typedArray.getInt(4, inCircleBar!!.progressBarColor)
        inCircleBar?.backgroundProgressBarColor =
            typedArray.getInt(0, inCircleBar!!.backgroundProgressBarColor)

        // This returns the array for reuse, so it must follow the last read from typedArray.
        typedArray.recycle() // 回收TypedArray
    }

    /**
     * Divides by the system-wide density from Resources.getSystem, not this view's context
     * resources.
     */
    private fun pxToDp(px: Float): Float {
        return px / Resources.getSystem().displayMetrics.density
    }

    /**
     * The argument is a color resource ID, resolved through the single-argument getColor, which
     * applies no theme.
     */
    fun setInCircleBarBgColor(@ColorRes color: Int) {
        inCircleBar?.backgroundProgressBarColor = resources.getColor(color)
    }

    /**
     * Assigned as given, with none of the pixel conversion that initView applies to XML widths.
     */
    fun setInCircleBarBgWidth(width: Float) {
        inCircleBar?.backgroundProgressBarWidth = width
    }

    fun setInCircleBarProgress(progress: Float) {
        inCircleBar?.progress = progress
    }

    fun setInCircleBarProgressColor(@ColorRes color: Int) {
        inCircleBar?.progressBarColor = resources.getColor(color)
    }

    fun setInCircleBarProgressMax(max: Float) {
        inCircleBar?.progressMax = max
    }

    fun setInCircleBarWidth(width: Float) {
        inCircleBar?.progressBarWidth = width
    }

    fun setOutCircleBarBgColor(@ColorRes color: Int) {
        outCircleBar?.backgroundProgressBarColor = resources.getColor(color)
    }

    fun setOutCircleBarBgWidth(width: Float) {
        outCircleBar?.backgroundProgressBarWidth = width
    }

    /**
     * Passed through unclamped; the ring itself decides how a value above its progressMax is
     * drawn.
     */
    fun setOutCircleBarProgress(progress: Float) {
        outCircleBar?.progress = progress
    }

    fun setOutCircleBarProgressColor(@ColorRes color: Int) {
        outCircleBar?.progressBarColor = resources.getColor(color)
    }

    fun setOutCircleBarProgressMax(max: Float) {
        outCircleBar?.progressMax = max
    }

    fun setOutCircleBarWidth(width: Float) {
        outCircleBar?.progressBarWidth = width
    }

}
