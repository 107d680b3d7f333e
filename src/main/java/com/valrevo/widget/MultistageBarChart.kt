/*
 * Draws a stage chart as a custom View. Five divider lines mark four rows. Each EntityData entry
 * becomes a rectangle whose row comes from its type and whose width is its share of the view
 * width, and the entries are laid end to end from the left edge. Sizes and colors come from styled
 * attributes read once in init, with dp defaults. drawItemRect stores each entry's rectangle on
 * the entry, onTouchEvent hit-tests those stored rectangles, and drawMarker draws a line, triangle
 * and rounded popup for the selected entry. One Paint is shared, so every drawing step sets its
 * own color first.
 */
package com.valrevo.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.skg.watchV9.R

class MultistageBarChart : View {
    private val paint = Paint()
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * drawItemLine draws itemCount + 1 lines. The row math in drawItemRect, drawLable and
     * drawMarker uses literal 4 and 5, so changing this value alone moves only the divider lines.
     */
    private val itemCount = 4
    private var dividerColor = Color.parseColor("#D8D8D8")
    /**
     * Sample entries whose percents add to 1 (0.25+0.1+0.15+0.2+0.1 plus four times 0.05), so the
     * bars exactly span the width. It does not call invalidate, so they appear at the next redraw.
     * The ACTIVE entry has an empty popup type line.
     */
    fun mockData() {
        datas.clear()
        datas.add(EntityData(EntityData.Type.LIGHT_SLEEP, 0.25f, 1f, "浅度睡眠", "23:00-01:30"))
        datas.add(EntityData(EntityData.Type.DEEP_SLEEP, 0.1f, 1f, "深度睡眠", "01:30-02:30"))
        datas.add(EntityData(EntityData.Type.LIGHT_SLEEP, 0.15f, 1f, "浅度睡眠", "02:30-03:30"))
        datas.add(EntityData(EntityData.Type.DEEP_SLEEP, 0.2f, 1f, "深度睡眠", "03:30-04:30"))
        datas.add(EntityData(EntityData.Type.LIGHT_SLEEP, 0.05f, 1f, "浅度睡眠", "04:30-05:30"))
        datas.add(EntityData(EntityData.Type.REM, 0.05f, 1f, "REM", "05:30-06:30"))
        datas.add(EntityData(EntityData.Type.WAKE, 0.05f, 1f, "清醒", "06:30-07:30"))
        datas.add(EntityData(EntityData.Type.ACTIVE, 0.1f, 1f, "", "07:30-08:30"))
        datas.add(EntityData(EntityData.Type.LIGHT_SLEEP, 0.05f, 1f, "浅度睡眠", "08:30-09:30"))
    }

    private var dividerHeight = 0.5f
    /**
     * dp2px reads context. Kotlin runs these initializers after the View super constructor, so
     * context is already available here. init later overwrites these defaults with attribute
     * values.
     */
    private var topPadding = dp2px(26f)
    private var itemHeight = dp2px(32f)
    /**
     * Indexed directly by EntityData type (0 to 4). Any array supplied through item_color_array
     * needs at least five entries, or drawItemRect throws an index error.
     */
    private var itemColors = intArrayOf(
        Color.parseColor("#FFBA21"),
        Color.parseColor("#EDE2FF"),
        Color.parseColor("#D4BBFF"),
        Color.parseColor("#9262E9"),
        Color.parseColor("#00FFFFFF")
    )

    constructor(context: Context?) : this(context, null) {}

    private fun dp2px(dp: Float): Float {
        val scale = context.resources.displayMetrics.density
        return dp * scale
    }

    /**
     * Each entry's rect is filled in during drawItemRect, so hit-testing works only after the
     * first draw.
     */
    private var datas = mutableListOf<EntityData>()
    /**
     * Assigned in the constructor body before init runs. The setters replace them later.
     */
    private lateinit var startLabel: String
    private lateinit var endLabel: String
    private var markerLineColor: Int = Color.parseColor("#9262E9")
    private var markerLineWidth: Float = 0.5f
    private var markerColor: Int = Color.parseColor("#111111")
    private var markerWidth: Float = dp2px(10f)
    private var markerHeiht: Float = dp2px(8f)
    private var markerPopupWidth: Float = dp2px(78f)
    private var markerPopupHeight: Float = dp2px(35f)
    private var markerPopupColor: Int = Color.parseColor("#E3E3E5")
    private var chartTextColor: Int = Color.parseColor("#999999")
    private var markerPopupRadius: Float = dp2px(6f)
    private var chartTextSize: Float = dp2px(11f)
    /**
     * Returns the view for chaining. No invalidate is called, so the new text shows only at the
     * next redraw.
     */
    fun setStartLabel(startLabel: String): MultistageBarChart {
        this.startLabel = startLabel
        return this
    }

    fun setEndLabel(endLabel: String): MultistageBarChart {
        this.endLabel = endLabel
        return this
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?
    ) : this(context, attrs, 0) {
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // The secondary constructor body runs after every property initializer, so init's
        // attribute values override the dp defaults declared above.
        startLabel = "入睡"
        endLabel = "醒来"
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        val typeArray =
            context.obtainStyledAttributes(attrs, R.styleable.MultistageBarChart)
        dividerColor = typeArray.getColor(R.styleable.MultistageBarChart_divider_color, Color.parseColor("#D8D8D8"))
        dividerHeight =
            typeArray.getDimension(R.styleable.MultistageBarChart_divider_height, dp2px(0.5f))
        topPadding = typeArray.getDimension(R.styleable.MultistageBarChart_top_padding, dp2px(26f))
        itemHeight =
            typeArray.getDimension(R.styleable.MultistageBarChart_item_height, dp2px(32f))
        markerColor =
            typeArray.getColor(R.styleable.MultistageBarChart_marker_color, Color.parseColor("#111111"))
        markerWidth =
            typeArray.getDimension(R.styleable.MultistageBarChart_marker_width, dp2px(10f))
        markerHeiht =
            typeArray.getDimension(R.styleable.MultistageBarChart_marker_height, dp2px(8f))
        markerPopupWidth =
            typeArray.getDimension(R.styleable.MultistageBarChart_marker_popup_width, dp2px(78f))
        markerPopupHeight =
            typeArray.getDimension(R.styleable.MultistageBarChart_marker_popup_height, dp2px(35f))
        markerPopupColor = typeArray.getColor(R.styleable.MultistageBarChart_marker_popup_color, Color.parseColor("#E3E3E5"))
        markerPopupRadius =
            typeArray.getDimension(R.styleable.MultistageBarChart_marker_popup_round_radius, dp2px(6f))
        markerLineColor = typeArray.getColor(R.styleable.MultistageBarChart_marker_line_color, Color.parseColor("#9262E9"))
        chartTextColor = typeArray.getColor(R.styleable.MultistageBarChart_chart_text_color, Color.parseColor("#999999"))
        chartTextSize =
            typeArray.getDimension(R.styleable.MultistageBarChart_chart_text_size, dp2px(11f))

        // getResourceId yields the default 0 when the attribute is absent, and in that case the
        // built-in colors are kept.
        val itemColorsId =
            typeArray.getResourceId(R.styleable.MultistageBarChart_item_color_array, 0)
        if (itemColorsId > 0) {
            itemColors = resources.getIntArray(itemColorsId)
        }
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.color = dividerColor
        textPaint.strokeWidth = 3f
        textPaint.textSize = chartTextSize
        textPaint.color = chartTextColor
    }

    @SuppressLint("DrawAllocation")
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawItemLine(canvas)
        drawItemRect(canvas)
        drawLable(canvas)
        drawMarker(canvas)
    }

    private fun drawLable(canvas: Canvas) {
        val rect = Rect()
        textPaint.getTextBounds(startLabel, 0, startLabel.length, rect)
        // Baseline sits below the chart bottom (topPadding + 5 dividers + 4 rows) by one and a
        // half text heights plus 2dp. At density 1 with defaults and a 12px text height: 26 + 2.5
        // + 128 + 12 + 6 + 2 = 176.5.
        val y =
            topPadding + dividerHeight * 5 + itemHeight * 4 + rect.height() + rect.height() / 2 + dp2px(
                2f
            )
        canvas.drawText(
            startLabel, 0f, y, textPaint
        )
        textPaint.getTextBounds(endLabel, 0, endLabel.length, rect)
        // Right-aligns the end label by starting it at the view width minus the measured text
        // width.
        canvas.drawText(
            endLabel, (getWidth() - rect.width()).toFloat(), y, textPaint
        )
    }

    /**
     * Lines sit at topPadding + k·itemHeight for k = 0..itemCount. At density 1 with defaults that
     * gives 26, 58, 90, 122 and 154.
     */
    private fun drawItemLine(canvas: Canvas) {
        var startY = topPadding
        var endY = startY
        canvas.drawLine(
            0f,
            startY,
            width.toFloat(),
            endY + dividerHeight,
            paint.apply { color = dividerColor }
        )
        for (i in 0 until itemCount) {
            startY += itemHeight
            endY += itemHeight
            canvas.drawLine(
                0f, startY, width.toFloat(), endY + dividerHeight, paint.apply { color = dividerColor }
            )
        }
    }

    private fun drawItemRect(canvas: Canvas) {
        var startX = 0
        var startY = 0
        var endY = 0
        datas.forEach {
            // The cumulative position is truncated to an int. For example, with width 1000, a
            // first entry of 0.25 ends at 250 and a following 0.1 entry ends at 350.
            val endX = (startX + it.percent * width).toInt()
            paint.color = itemColors[it.type]

            when (it.type) {
                EntityData.Type.WAKE -> {
                    startY = (topPadding + dividerHeight).toInt()
                    endY = (startY + itemHeight).toInt()
                }

                EntityData.Type.REM -> {
                    startY = (topPadding + dividerHeight + itemHeight).toInt()
                    endY = (startY + itemHeight).toInt()
                }

                EntityData.Type.LIGHT_SLEEP, EntityData.Type.DEEP_SLEEP -> {
                    // LIGHT_SLEEP uses row 2 and DEEP_SLEEP uses row 3, counting from WAKE at row
                    // 0.
                    val index = if (it.type== EntityData.Type.LIGHT_SLEEP) 2 else 3
                    startY = (topPadding + dividerHeight + itemHeight * index).toInt()
                    endY = (startY + itemHeight).toInt()
                }

                // ACTIVE gets zero height, so Rect.contains is always false for it and it can
                // never become the selected entry.
                EntityData.Type.ACTIVE -> {
                    startY = (topPadding + dividerHeight + itemHeight * 4).toInt()
                    endY = startY
                }
            }
            val rect = Rect(startX, startY, endX, endY)
            it.rect = rect
            canvas.drawRect(rect, paint)

            // The next entry starts exactly at this one's truncated end, so bars abut without gaps
            // or overlap.
            startX = endX
        }
    }

    private fun drawMarker(canvas: Canvas) {
        selectItemData ?: return
        // 分隔线 marker
        selectItemData?.apply {
            selectItemData?.rect?.apply {
                // The marker is placed at the horizontal center of the selected bar and spans from
                // the top divider to the bottom of the chart.
                val startX = (left + width() / 2).toFloat()
                val startY = topPadding
                val endX = startX + markerLineWidth
                val endY = topPadding + dividerHeight * 5 + itemHeight * 4
                canvas.drawLine(
                    startX,
                    startY,
                    endX,
                    endY,
                    paint.apply { color = markerLineColor }
                )
                // A triangle with its tip on the top divider at the marker x and its base
                // markerHeiht above.
                Path().apply {
                    moveTo(startX, startY)
                    lineTo(startX + markerWidth / 2f, startY - markerHeiht)
                    lineTo(startX - markerWidth / 2f, startY - markerHeiht)
                    close()
                }.also {
                    paint.color = markerColor
                    canvas.drawPath(it, paint)
                }

                RectF().apply {
                    top = startY - markerHeiht - dp2px(3.5f)
                    bottom = top + markerPopupHeight
                    // The popup goes left of the line when it fits, otherwise to the right. For
                    // example, startX 300 with width 78 gives right 292 and left 214 at density 1,
                    // while startX 50 gives left 58.5.
                    if (startX > markerPopupWidth) {
                        right = startX - dp2px(8f)
                        left = right - markerPopupWidth
                    } else {
                        left = endX + dp2px(8f)
                        right = left + markerPopupWidth
                    }
                }.also {
                    paint.color = markerPopupColor
                    canvas.drawRoundRect(it, markerPopupRadius, markerPopupRadius, paint)

                    Rect().apply {
                        textPaint.getTextBounds(markerText, 0, markerText.length, this)
                        // markerText is centered horizontally with its baseline one and a half
                        // text heights below the popup top. markerType is drawn next with its
                        // baseline half a text height above the popup bottom.
                        canvas.drawText(
                            markerText,
                            (it.left + (it.width() - width()) / 2f),
                            (it.top + height() + height() / 2),
                            textPaint
                        )
                        textPaint.getTextBounds(markerType, 0, markerType.length, this)
                        canvas.drawText(
                            markerType,
                            (it.left + (it.width() - width()) / 2f),
                            (it.bottom - height() / 2),
                            textPaint
                        )
                    }
                }
            }
        }
    }

    class EntityData(
        var type: Int,
        var length: Float,
        var totalLength: Float,
        var markerType: String,
        var markerText: String
    ) {
        var rect: Rect? = null
        /**
         * Computed once at construction, so later changes to length or totalLength do not change
         * it. A totalLength of zero gives an infinite or NaN width through float division.
         */
        val percent = length / totalLength

        @Retention(AnnotationRetention.SOURCE)
        annotation class Type {
            companion object {
                /**
                 * These values serve both as the row index in drawItemRect and as the index into
                 * itemColors.
                 */
                const val WAKE = 0
                const val REM = 1
                const val LIGHT_SLEEP = 2
                const val DEEP_SLEEP = 3
                const val ACTIVE = 4
            }
        }
    }

    private var selectItemData: EntityData? = null
    /**
     * Only ACTION_DOWN changes the selection. A touch outside every bar clears it, and invalidate
     * redraws the marker.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            selectItemData = null
            datas.forEach { data ->
                if (data.rect?.contains(event.x.toInt(), event.y.toInt()) == true) {
                    selectItemData = data
                }
            }
            invalidate()
        }
        return super.onTouchEvent(event)
    }

    /**
     * Stores the caller's list itself, so changes the caller makes to that list show up at the
     * next redraw.
     */
    fun setData(datas: MutableList<EntityData>) {
        this.datas = datas
        invalidate()
    }
}
