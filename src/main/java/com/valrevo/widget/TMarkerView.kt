/*
 * Draws a highlight marker for an MPAndroidChart chart: a thin vertical line from near the top of
 * the content area down to its bottom, a downward triangle on the line's top end, and a rounded
 * popup beside it holding two text lines supplied by subclasses. The chart calls refreshContent
 * with the highlighted Entry, which is stored and read by the next draw. draw does nothing until
 * setChartView has given it a chart. Sizes are converted from dp with the display density, and the
 * setters replace the colors and top padding that draw reads each time it runs.
 */
package com.valrevo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import java.lang.ref.WeakReference
import kotlin.math.max

/**
 * Custom implementation of the MarkerView.
 *
 */
abstract class TMarkerView(context: Context) : View(context), IMarker {
    /**
     * Held weakly so the marker does not keep the chart alive; chartView yields null once the
     * reference is cleared.
     */
    private var mWeakChart: WeakReference<Chart<*>>? = null
    private var selectEntry: Entry? = null
    private var mOffset = MPPointF()
    /**
     * Reused result of getOffsetForDrawingAtPoint, so each call overwrites the point returned by
     * the previous one.
     */
    private val mOffset2 = MPPointF()

    //画竖线的画笔 画三角形的画笔 画弹出框的画笔
    private val mPaint = Paint()
    // 画文字的画笔
    private val textPaint = Paint()

    private var topPadding = dp2px(15f)
    private var markerLineColor = Color.parseColor("#9262E9")
    private var markerLineWidth = 0.5f

    private var markerColor = Color.parseColor("#111111")
    private var markerWidth = dp2px(10f)
    private var markerHeiht = dp2px(8f)

    private var markerPopupWidth = dp2px(78f)
    private var markerPopupHeight = dp2px(35f)
    private var markerPopupColor = Color.parseColor("#E3E3E5")
    private var chartTextColor = Color.parseColor("#999999")
    private var markerPopupRadius = dp2px(6f)
    private var chartTextSize = dp2px(11f)


    private fun dp2px(dp: Float): Float {
        return dp * context.resources.displayMetrics.density
    }

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {

        chartView?.let {
            // 线的顶位置
            val lineTopY = it.contentRect.top + topPadding + markerHeiht
            // 线的底位置
            val lineBottomY = it.contentRect.bottom

            //画竖线
            mPaint.color = markerLineColor
            canvas.drawLine(
                posX, lineTopY, posX + markerLineWidth, lineBottomY, mPaint
            )
            //画三角形
            // 创建Path对象
            val path = Path()
            // 设置三角形的顶点
            path.moveTo(posX, lineTopY)
            // The apex is at the line's top end and the base is markerHeiht higher and markerWidth
            // wide, so the triangle points down onto the line.
            path.lineTo(posX + markerWidth / 2, lineTopY - markerHeiht)
            path.lineTo(posX - markerWidth / 2, lineTopY - markerHeiht)
            // 关闭路径
            path.close()
            // 绘制三角形
            mPaint.color = markerColor
            canvas.drawPath(path, mPaint)


            //画弹出框的上下文字
            textPaint.color = chartTextColor
            textPaint.textSize = chartTextSize

            val firstMarkerText = getFirstMarkerText(selectEntry)
            val secoudMarkerText = getSecoudMarkerText(selectEntry)
            val firstRect = Rect()
            textPaint.getTextBounds(firstMarkerText, 0, firstMarkerText.length, firstRect)


            val secondRect = Rect()
            textPaint.getTextBounds(secoudMarkerText, 0, secoudMarkerText.length, secondRect)

            //根据要显示内容调整宽度
            val maxTextWidth = max(firstRect.width(), secondRect.width())
            // The popup only ever widens: the field keeps the new width, text width plus 8dp, for
            // every later draw.
            if (markerPopupWidth < maxTextWidth) {
                markerPopupWidth = maxTextWidth + dp2px(8f)
            }


            // 绘制圆角矩形
            val rect = RectF()
            // The popup starts 3.5dp above the triangle's base and is markerPopupHeight tall.
            rect.top = lineTopY - markerHeiht - dp2px(3.5f)
            rect.bottom = rect.top + markerPopupHeight

            // The popup goes left of the line, 8dp clear of it, when there is room; otherwise it
            // goes right of the line. With density 2 and the default width of 156px, posX 100 puts
            // the popup at 116.5 to 272.5.
            if (posX > markerPopupWidth) {
                rect.right = posX - dp2px(8f)
                rect.left = rect.right - markerPopupWidth
            } else {
                rect.left = posX + markerLineWidth + dp2px(8f)
                rect.right = rect.left + markerPopupWidth
            }
            mPaint.setColor(markerPopupColor)
            canvas.drawRoundRect(rect, markerPopupRadius, markerPopupRadius, mPaint)



            val padding = dp2px(3f)
            // 计算文本绘制的起始位置
            val padding1 = (rect.height() - (firstRect.height() + secondRect.height())) / 2f - padding

            val x1 = rect.left + (rect.width() - firstRect.width()) / 2f
            val y1 = rect.top + padding1 + firstRect.height()
            canvas.drawText(firstMarkerText, x1, y1, textPaint)


            val x2 = rect.left + (rect.width() - secondRect.width()) / 2f
            val y2 = y1 + firstRect.height() + padding
            canvas.drawText(secoudMarkerText, x2, y2, textPaint)
        }
    }

    val chartView: Chart<*>?
        get() = if (mWeakChart == null) null else mWeakChart!!.get()

    open override fun getOffset(): MPPointF {
        return mOffset
    }

    /**
     * @return The offset for drawing, adjusted so the view stays within
     * the chart's bounds.
     */
    open override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        // Starts from getOffset and pulls the marker back inside the chart. A negative left or top
        // edge is moved to 0, and an edge past the chart's width or height is moved back inside;
        // without a chart only the zero clamp applies.
        val offset = getOffset()
        mOffset2.x = offset.x
        mOffset2.y = offset.y
        val chart: ViewGroup? = chartView
        val width = width.toFloat()
        val height = height.toFloat()

        if (posX + mOffset2.x < 0) {
            mOffset2.x = -posX
        } else if (chart != null && posX + width + mOffset2.x > chart.width) {
            mOffset2.x = chart.width - posX - width
        }
        if (posY + mOffset2.y < 0) {
            mOffset2.y = -posY
        } else if (chart != null && posY + height + mOffset2.y > chart.height) {
            mOffset2.y = chart.height - posY - height
        }

        return mOffset2
    }


    /**
     * Callback this marker view needs to perform refreshing of the content.
     * Every time a new value is highlighted, this is called with the corresponding
     * entry and selected index.
     */
    open override fun refreshContent(e: Entry, highlight: Highlight) {
        // Measured with unspecified specs and laid out at the origin so that the width and height
        // used by getOffsetForDrawingAtPoint are set.
        measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(
                0, MeasureSpec.UNSPECIFIED
            )
        )
        layout(0, 0, measuredWidth, measuredHeight)
        selectEntry = e
    }

    /**
     * //线的顶区域
     */
    fun setTopPadding(@DimenRes res: Int) {
        // The dimension is stored in pixels and is used the next time draw runs.
        this.topPadding = resources.getDimension(res)
    }

    fun setChartView(chart: Chart<*>) {
        mWeakChart = WeakReference<Chart<*>>(chart)
    }

    abstract fun getFirstMarkerText(entry: Entry?): String

    abstract fun getSecoudMarkerText(entry: Entry?): String

    fun setMarkerColor(@ColorRes res: Int) {
        this.markerColor = resources.getColor(res)
    }

    fun setMarkerLineColor(@ColorRes res: Int) {
        this.markerLineColor = resources.getColor(res)
    }

    fun setMarkerPopupColor(@ColorRes res: Int) {
        this.markerPopupColor = resources.getColor(res)
    }

    fun setMarkerTextColor(@ColorRes res: Int) {
        this.chartTextColor = resources.getColor(res)
    }

}
