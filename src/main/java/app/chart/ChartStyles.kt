/*
 * Configures MPAndroidChart views and fills them with data for line, bar, scatter, pie and
 * round-corner bar charts. The style functions only change chart settings and attach no data. The
 * set functions build data sets, attach them, and call invalidate so the chart redraws. The data
 * functions leave axes and touch settings as they find them, so a chart's look comes from
 * whichever style function ran on it earlier. setPieData is the exception: it styles and fills the
 * chart in one call.
 */
package app.chart

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.Utils
import com.skg.watchV9.R
import com.valrevo.widget.barchart.RoundCornerBarChart

/**
 * Shared chart styling and data helpers.
 *
 * Colors used:
 *  - axis / grid line:   `#80D8D8D8`
 *  - axis label text:    `#999999`
 */

private const val GRID_COLOR = "#80D8D8D8"
/**
 * The grid value has eight hex digits, so its first pair is an alpha channel that makes axis and
 * grid lines partly transparent. The label value has six digits and is opaque.
 */
private const val LABEL_COLOR = "#999999"

/**
 * Stateless: every function takes the chart to change as a parameter and keeps nothing between
 * calls, so the same functions serve any number of charts.
 */
object ChartStyles {

/** Full-chart style: no touch, no legend, animated along X. */
fun styleLineChart(chart: LineChart) {
    chart.setDrawGridBackground(false)
    chart.description.isEnabled = false
    // Touch, drag, scale, pinch and double-tap are all switched off, so the chart is display-only.
    chart.setTouchEnabled(false)
    chart.setDragEnabled(false)
    chart.setScaleEnabled(false)
    chart.setPinchZoom(false)
    chart.setDoubleTapToZoomEnabled(false)
    chart.legend.isEnabled = false
    // The 1500 ms reveal along X is started here in the style step, not when data is attached.
    chart.animateX(1500)
}

/** Axes drawn, minimal chrome. */
fun initLineChart(chart: LineChart) {
    // A fresh Description with isEnabled false replaces the default one, so no description text is
    // drawn in the corner.
    chart.description = Description().apply { isEnabled = false }
    chart.setGridBackgroundColor(Color.TRANSPARENT)
    chart.setTouchEnabled(false)
    chart.setPinchZoom(false)
    chart.isDoubleTapToZoomEnabled = false
    chart.isScaleXEnabled = false
    chart.isScaleYEnabled = false
    chart.isDragEnabled = false
    chart.setDrawGridBackground(false)
    // The no-data text comes from the chart's own context, so it follows that context's resources
    // and locale.
    chart.setNoDataText(chart.context.getString(R.string.health_no_data))
    chart.setNoDataTextColor(Color.GRAY)

    chart.xAxis.apply {
        isEnabled = true
        // setLabelCount(5, true) forces exactly five labels spread evenly from minimum to maximum,
        // instead of letting the library pick round steps.
        setLabelCount(5, true)
        position = XAxis.XAxisPosition.BOTTOM
        setDrawLabels(true)
        setDrawAxisLine(true)
        setDrawGridLines(true)
        axisLineColor = Color.parseColor(GRID_COLOR)
        gridColor = Color.parseColor(GRID_COLOR)
        textColor = Color.parseColor(LABEL_COLOR)
        textSize = 8f
        // Pins the left edge at x 0 even when the first entry has a larger x.
        axisMinimum = 0f
    }
    // The right axis is the one that shows labels and grid lines for values.
    chart.axisRight.apply {
        isEnabled = true
        setLabelCount(5, true)
        position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        setDrawLabels(true)
        setDrawAxisLine(true)
        setDrawGridLines(true)
        axisLineColor = Color.parseColor(GRID_COLOR)
        gridColor = Color.parseColor(GRID_COLOR)
        textColor = Color.parseColor(LABEL_COLOR)
        textSize = 8f
        axisMinimum = 0f
        // spaceTop is a percent of the value range added above the top value. For example, with
        // data from 0 to 100 and the minimum fixed at 0, the axis top becomes 150.
        spaceTop = 50f
        spaceBottom = 0f
    }
    chart.axisLeft.apply {
        // The hidden left axis is given the same minimum and spacing as the right one, so both
        // compute the same range whichever axis a data set is bound to.
        isEnabled = false
        axisMinimum = 0f
        spaceTop = 50f
        spaceBottom = 0f
    }
    chart.legend.isEnabled = false
}

/** Bare line chart: no axes, no labels, no scaling, zero offsets. */
fun hideLineAxes(chart: LineChart) {
    // Zero minimum offset lets the plot area reach the view edges, since no axis labels need room.
    chart.setMinOffset(0f)
    chart.isScaleXEnabled = false
    chart.isScaleYEnabled = false
    chart.axisLeft.isEnabled = false
    chart.axisLeft.setDrawGridLines(false)
    chart.axisLeft.setDrawLabels(false)
    chart.axisRight.isEnabled = false
    chart.axisRight.setDrawLabels(false)
    chart.xAxis.isEnabled = false
    chart.xAxis.setDrawGridLines(false)
    chart.xAxis.setDrawLabels(false)
    chart.xAxis.setDrawGridLines(false)
    // With every axis disabled, these minimums still fix the baseline at 0 instead of at the
    // smallest entry.
    chart.xAxis.axisMinimum = 0f
    chart.axisLeft.axisMinimum = 0f
    chart.axisRight.axisMinimum = 0f
}

// ---------------------------------------------------------------------------
// Per-chart initializers
// ---------------------------------------------------------------------------

fun initBarChart(chart: BarChart) {
    // Touch and axis settings match initLineChart; setFitBars is the only addition.
    chart.description = Description().apply { isEnabled = false }
    chart.setGridBackgroundColor(Color.TRANSPARENT)
    chart.setTouchEnabled(false)
    chart.setPinchZoom(false)
    chart.isDoubleTapToZoomEnabled = false
    chart.isScaleXEnabled = false
    chart.isScaleYEnabled = false
    chart.isDragEnabled = false
    chart.setDrawGridBackground(false)
    chart.setNoDataText(chart.context.getString(R.string.health_no_data))
    chart.setNoDataTextColor(Color.GRAY)
    // setFitBars(true) asks the chart to add half a bar width to the x range on each side.
    chart.setFitBars(true)
    chart.xAxis.apply {
        isEnabled = true
        setLabelCount(5, true)
        position = XAxis.XAxisPosition.BOTTOM
        setDrawLabels(true)
        setDrawAxisLine(true)
        setDrawGridLines(true)
        axisLineColor = Color.parseColor(GRID_COLOR)
        gridColor = Color.parseColor(GRID_COLOR)
        textColor = Color.parseColor(LABEL_COLOR)
        textSize = 8f
        axisMinimum = 0f
    }
    chart.axisRight.apply {
        isEnabled = true
        setLabelCount(5, true)
        position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        setDrawLabels(true)
        setDrawAxisLine(true)
        setDrawGridLines(true)
        axisLineColor = Color.parseColor(GRID_COLOR)
        gridColor = Color.parseColor(GRID_COLOR)
        textColor = Color.parseColor(LABEL_COLOR)
        textSize = 8f
        axisMinimum = 0f
        spaceTop = 50f
        spaceBottom = 0f
    }
    chart.axisLeft.apply {
        isEnabled = false
        axisMinimum = 0f
        spaceTop = 50f
        spaceBottom = 0f
    }
    chart.legend.isEnabled = false
}

/**
 * Display-only scatter chart: every axis and its labels are hidden and the offset is zero, so
 * points fill the whole view.
 */
fun hideScatterAxes(chart: ScatterChart) {
    chart.description.isEnabled = false
    chart.setTouchEnabled(false)
    chart.setDrawGridBackground(false)
    chart.setDragEnabled(false)
    chart.setScaleEnabled(false)
    chart.setPinchZoom(false)
    chart.legend.isEnabled = false
    chart.setMinOffset(0f)
    chart.axisLeft.isEnabled = false
    chart.axisLeft.setDrawGridLines(true)
    chart.axisLeft.setDrawLabels(false)
    chart.axisRight.isEnabled = false
    chart.xAxis.setDrawGridLines(true)
    chart.axisRight.setDrawLabels(false)
    chart.xAxis.isEnabled = false
    chart.xAxis.setDrawLabels(false)
}

/** Scatter chart with bottom X axis and right Y axis; values highlight on tap only. */
fun styleScatterChart(chart: ScatterChart) {
    // Touch is not disabled here, unlike hideScatterAxes, so the tap highlighting set below can
    // work.
    chart.description.isEnabled = false
    chart.setDragEnabled(false)
    chart.setScaleEnabled(false)
    chart.legend.isEnabled = false
    chart.axisLeft.isEnabled = false
    chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
    chart.xAxis.axisLineColor = Color.parseColor(GRID_COLOR)
    chart.xAxis.gridColor = Color.parseColor(GRID_COLOR)
    chart.xAxis.textColor = Color.parseColor(LABEL_COLOR)
    chart.xAxis.axisMinimum = 0f
    chart.axisRight.axisLineColor = Color.parseColor(GRID_COLOR)
    chart.axisRight.gridColor = Color.parseColor(GRID_COLOR)
    chart.axisRight.textColor = Color.parseColor(LABEL_COLOR)
    chart.axisRight.axisMinimum = 0f
    // A single tap highlights the nearest point, while dragging across the chart does not move the
    // highlight.
    chart.setHighlightPerTapEnabled(true)
    chart.setHighlightPerDragEnabled(false)
}

/**
 * Bare round-corner bar chart: all axes, labels, touch and legend are off, and axis minimums are
 * fixed at 0 so bars grow from the bottom edge.
 */
fun initRoundBarChart(chart: RoundCornerBarChart) {
    chart.apply {
        setMinOffset(0f)
        description = null
        setTouchEnabled(false)
        setDragEnabled(false)
        setScaleEnabled(false)
        setPinchZoom(false)
        isScaleXEnabled = false
        isScaleYEnabled = false
        xAxis.setDrawGridLines(false)
        axisLeft.setDrawGridLines(false)
        axisRight.isEnabled = false
        axisRight.setDrawLabels(false)
        axisRight.axisMinimum = 0f
        axisLeft.isEnabled = false
        axisLeft.setDrawLabels(false)
        xAxis.isEnabled = false
        xAxis.setDrawLabels(false)
        isDoubleTapToZoomEnabled = false
        legend.isEnabled = false
        // With shadows on, each bar sits over a full-height track drawn in the shadow color that
        // setupRoundBarSet assigns.
        setDrawBarShadow(true)
        axisLeft.axisMinimum = 0f
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
    }
}

/**
 * Pie styling with center text and disabled touch, then attaches the data.
 */
fun setPieData(chart: PieChart, entrys: List<PieEntry>, colors: List<Int>) {
    // The empty label is never seen because the legend is turned off below.
    val mPieDataSet = PieDataSet(entrys, "")
    // Colors go to slices in order, and the library cycles through them when there are more
    // entries than colors.
    mPieDataSet.colors = colors
    val pieData = PieData(mPieDataSet)
    // Slice values are not drawn, so only the slice colors and the center text show.
    pieData.setDrawValues(false)
    chart.description = null
    chart.legend.isEnabled = false
    chart.setTouchEnabled(false)
    // holeRadius is a percent of the pie radius, so 80 leaves a thin ring around the center text.
    chart.holeRadius = 80f
    chart.setCenterText(chart.context.getString(R.string.stress_ratio))
    chart.setCenterTextSize(13f)
    chart.setCenterTextColor(chart.context.getColor(R.color.subtext_color))
    chart.setHoleColor(chart.context.getColor(android.R.color.transparent))
    chart.data = pieData
    chart.invalidate()
}


/**
 * Populate a [LineChart] with a series of points. Replaces existing data or
 * creates a new [LineData] on the fly.
 */
fun setLineValues(chart: LineChart, dataList: List<Entry>) {
    val color =
        chart.resources.getColor(R.color.heartrate_marker_line)

    // If the chart already holds data, the first set's entries are swapped in place, and both the
    // data and the chart are told to recompute their ranges. The set keeps its earlier color, fill
    // and width, so the styling in the else branch applies only when the chart has no data yet.
    if (chart.data != null && chart.data.dataSetCount > 0) {
        // The first set must be a LineDataSet, since the cast throws otherwise.
        val set = (chart.data.getDataSetByIndex(0) as LineDataSet)
        set.setValues(dataList)
        chart.data.notifyDataChanged()
        chart.notifyDataSetChanged()
    } else {
        val set1 = LineDataSet(dataList, "")
        set1.setDrawValues(false)
        set1.setDrawCircles(false)
        set1.color = color
        set1.lineWidth = 1f
        set1.setDrawFilled(true)
        // From SDK int 18 up, the area under the line is filled with the gradient drawable; below
        // that it falls back to solid black.
        if (Utils.getSDKInt() >= 18) {
            set1.setFillDrawable(
                ContextCompat.getDrawable(
                    chart.context,
                    R.drawable.shape_heartrate_gradient_mask
                )
            )
        } else {
            set1.fillColor = Color.BLACK
        }
        val lineDataSets: ArrayList<ILineDataSet?> = ArrayList<ILineDataSet?>()
        lineDataSets.add(set1)
        chart.data = LineData(lineDataSets)
    }
    chart.invalidate()
}

/**
 * Render [data] as a single [BarDataSet] in [color], without value labels,
 * icons or highlight.
 */
fun setSingleBarData(chart: BarChart, data: List<BarEntry>, color: Int) {
    // A new data object replaces whatever the chart held. Highlight alpha 0 makes a highlighted
    // bar look unchanged.
    val set = BarDataSet(data, "")
    set.setDrawValues(false)
    set.setDrawIcons(false)
    set.highLightAlpha = 0
    set.setColor(color)
    val dataSets = BarData(set)
    chart.setData(dataSets)
    chart.invalidate()
}

/** Attach [dataSets] to [chart] without value labels. */
fun setBarData(chart: BarChart, dataSets: List<IBarDataSet>) {
    // setDrawValues on the BarData applies to every set in the list at once.
    val data = BarData(dataSets)
    data.setDrawValues(false)
    chart.setData(data)
    chart.invalidate()
}

/**
 * Render each list in [dataList] as a filled [LineDataSet]. When there is
 * exactly one data point total, circles are drawn so a single dot is visible.
 */
fun setMultiLineData(chart: LineChart, dataList: List<List<Entry>>) {
    val lineDataSet: MutableList<ILineDataSet?> = ArrayList<ILineDataSet?>()
    val color =
        chart.resources.getColor(R.color.heartrate_marker_line)
    // Each inner list becomes its own set with identical style. Separate sets are not joined, so a
    // gap between lists shows as a break in the line.
    for (list in dataList) {
        val set1 = LineDataSet(list, "")
        set1.setDrawValues(false)
        set1.setDrawCircles(false)
        // A transparent highlight color hides the highlight lines if a point is ever highlighted.
        set1.highLightColor = Color.TRANSPARENT
        set1.color = color
        set1.lineWidth = 1f
        set1.setDrawFilled(true)
        if (Utils.getSDKInt() >= 18) {
            set1.setFillDrawable(
                ContextCompat.getDrawable(
                    chart.context,
                    R.drawable.shape_heartrate_gradient_mask
                )
            )
        } else {
            set1.fillColor = Color.BLACK
        }
        lineDataSet.add(set1)
    }
    // Counts points across all lists. For example, a single list with one entry gives a total of 1
    // and is drawn as a dot of radius 1, while two entries stay a plain line with no circles.
    var total = 0
    for (list in dataList) {
        total += list.size
    }
    // A lone entry forms no line segment, so without a circle nothing would be visible.
    if (total == 1 && lineDataSet[0] is LineDataSet) {
        val set = lineDataSet[0] as LineDataSet
        set.setDrawCircles(true)
        set.setCircleColor(color)
        set.setDrawCircleHole(false)
        set.circleRadius = 1f
    }
    val lineData = LineData(lineDataSet)
    chart.setData(lineData)
    chart.invalidate()
}


fun setBarDataWithColors(chart: BarChart, values: List<BarEntry>, colors: List<Int>) {
    //create Bardataset variable
    val bar = BarDataSet(values, "")
    bar.setDrawIcons(false)
    // Bound to the right axis, the one initBarChart labels, so bar heights read against the
    // visible scale.
    bar.setAxisDependency(YAxis.AxisDependency.RIGHT)
    bar.highLightAlpha = 0

    // Colors are applied per bar in order and cycle when there are fewer colors than entries.
    bar.setColors(colors)
    val dataSets = ArrayList<IBarDataSet?>()
    dataSets.add(bar) // add the data sets

    val data = BarData(dataSets)

    data.setDrawValues(false)

    chart.setData(data)
    // setFitBars runs after setData so the padding is computed for the new bars before the redraw.
    chart.setFitBars(true)
    chart.invalidate() // refresh
}

fun setRoundBarData(chart: RoundCornerBarChart, dataSets: List<IBarDataSet>) {
    val data = BarData(dataSets)
    data.setDrawValues(false)
    // Bar width is in x units, so bars at x 0, 1 and 2 are each 0.4 wide with a gap of 0.6 between
    // them.
    data.setBarWidth(0.4f)
    chart.setData(data)
    chart.setFitBars(true)
    // The 1500 ms reveal runs only when some bar is above zero; otherwise the chart just redraws.
    if (data.yMax>0.0f)
        chart.animateX(1500)
    chart.invalidate()
}

/**
 * Populate a [RoundCornerBarChart] with [values] rendered in [color]. Uses
 * [setupRoundBarSet] for the actual data wiring.
 */
fun setRoundBarValues(
    chart: RoundCornerBarChart,
    values: List<BarEntry>,
    shadowColor: Int,
    color: Int
) {
    // Only the color is set here; shadow color, bar width and value drawing come from
    // setupRoundBarSet.
    val set1 = BarDataSet(values, "")
    set1.setColor(color)
    setupRoundBarSet(chart, set1, shadowColor)
}

/**
 * Shared wiring for the round-corner bar chart — takes a [BarDataSet],
 * applies the shadow color, and attaches it to [chart].
 */
fun setupRoundBarSet(
    chart: RoundCornerBarChart,
    set1: BarDataSet,
    shadowColor: Int
) {
    // The shadow color is the track drawn behind each bar on charts with bar shadows on, as
    // initRoundBarChart sets.
    set1.setBarShadowColor(shadowColor)
    val dataSets = ArrayList<IBarDataSet?>()
    dataSets.add(set1)

    val data = BarData(dataSets)
    data.setDrawValues(false)
    data.setBarWidth(0.4f)
    chart.setData(data)
    chart.setFitBars(true)
    // This checks only this set's yMax, which equals the data's yMax because the data holds this
    // one set.
    if (set1.yMax > 0.0f) {
        chart.animateX(1500)
    }
    chart.invalidate()
}
}
