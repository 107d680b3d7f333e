/*
 * Shows one sport record as a heart-rate line chart, a heart-rate zone bar with per-zone
 * durations, and a no-data placeholder when neither has content. observeViewModel forwards each
 * record from the activity-scoped SportRecordViewModel into this fragment's own viewModel through
 * setRecord. The dataLiveData observer registered in initView then hands each record to
 * updateNoDataVisibility. That method calls updateHeartRateChart and updateZoneDurations, which
 * set the hasHeartRateData and hasZoneData flags, and then reads those flags to decide visibility,
 * so the call order matters. The pace and stride-frequency charts are configured but hidden by
 * initView.
 */
package com.valrevo.sport.record

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.skg.watchV9.R
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.databinding.FragmentSportChartBinding
import com.talbeto.sdk.bean.TGSportRecord
import chart.ChartStyler
import dagger.hilt.android.AndroidEntryPoint
import date.DateUtils
import log.Logger
import app.ext.gone as hide
import app.ext.setVisible
import app.ext.visible as show

@AndroidEntryPoint
class SportChartFragment : BaseBindingFragment<SportChartViewModel, FragmentSportChartBinding>() {
    /**
     * formatMinutes divides the x value by 60 and formats it with %02.0f, which rounds to a whole
     * number and pads it to two digits: 45 gives 0.75 and shows "01", and 600 shows "10". It sits
     * in the companion object so the axis formatter lambda can call it without an instance.
     */
    companion object {
        //X轴的时间
        @SuppressLint("DefaultLocale")
        fun formatMinutes(value: Float, axis: AxisBase?): String {
            //除以60后取整显示
            return String.format("%02.0f", (value / 60))
        }
    }

    /**
     * The order must match the percentages array in updateZoneDurations: warm-up, fat burn,
     * aerobic, anaerobic, extreme. Because the property is lazy, resources are read on first use
     * rather than at construction.
     */
    val heartRateBarColors: IntArray by lazy {
        intArrayOf(
            resources.getColor(R.color.blue_73AAFF),
            resources.getColor(R.color.green_10FF88),
            resources.getColor(R.color.yellow_FFF155),
            resources.getColor(R.color.orange_FE9D64),
            resources.getColor(R.color.red_FF5151)
        )
    }
    val gson: Gson by lazy {
        Gson()
    }
    /**
     * Both flags keep the result of the last record processed. They are written by
     * updateHeartRateChart and updateZoneDurations and read by updateChartVisibility and
     * updateNoDataVisibility.
     */
    var hasHeartRateData = false
    var hasZoneData = false

    override fun inflateBinding(): FragmentSportChartBinding {
        return FragmentSportChartBinding.inflate(layoutInflater)
    }

    override fun initView() {

        //config chart line
        ChartStyler.setup(viewBinding.heartRateChart)

        setupHeartRateChart()
        //config chart bar
        viewBinding.heartRateBar.setRadius(this.resources.getDimension(R.dimen.dp_6))

        //config pace chart
        viewBinding.paceChart.setChartTitle(getString(R.string.sport_chart_pace))
            .setXAxisLabel(getString(R.string.sport_km))
            .setYAxisLabel(getString(R.string.sport_chart_pace))
            .setRadiusResId(R.dimen.dp_6)
            .setYAxisValueBgColorResId(R.color.green_3CFDD1)
        // Each record emitted here redraws the whole screen. The observer is tied to the
        // fragment's lifecycle.
        viewModel?.dataLiveData?.observe(this) {
            updateNoDataVisibility(it)
        }

        //config stridefreq chart
        viewBinding.stridefreqChart.setChartTitle(getString(R.string.sport_chart_stridefreq))
            .setXAxisLabel(getString(R.string.sport_km))
            .setYAxisLabel(getString(R.string.sport_chart_stridefreq))
            .setRadiusResId(R.dimen.dp_6)
            .setYAxisValueBgColorResId(R.color.yellow_FFBC77)
            .setYAxisMaxValue(5)
        // Both charts stay hidden after setup, so in updateNoDataVisibility their isShown is false
        // unless other code makes them visible.
        viewBinding.paceChart.hide()
        viewBinding.stridefreqChart.hide()
    }

    /**
     * The two update calls must run before the check because they set the flags it reads. isShown
     * is true only if the view and all its ancestors are visible, so the placeholder appears only
     * when both flags are false and neither extra chart is actually on screen.
     */
    fun updateNoDataVisibility(record: DBSportRecordBean) {
        updateHeartRateChart(record)
        updateZoneDurations(record)
        updateChartVisibility()
        if (!hasHeartRateData && !hasZoneData && !viewBinding.paceChart.isShown && !viewBinding.stridefreqChart.isShown) {
            viewBinding.ivNoData.setVisible(true)
            viewBinding.tvNoData.setVisible(true)
        } else {
            viewBinding.ivNoData.setVisible(false)
            viewBinding.tvNoData.setVisible(false)
        }
    }

    fun updateChartVisibility() {
        // The heart-rate section and its title stay visible if either the line chart or the zone
        // bar has data.
        if (hasHeartRateData || hasZoneData) {
            viewBinding.heartRateChartLayout.show()
            viewBinding.heartRateChartTitle.show()
        } else {
            viewBinding.heartRateChartLayout.hide()
            viewBinding.heartRateChartTitle.hide()
        }
    }

    fun updateZoneDurations(record: DBSportRecordBean) {
        // The total is the sum of the five zone fields. For example, warm-up 10, fat burn 20,
        // aerobic 10 and the rest 0 give a total of 40 and fractions 0.25, 0.5, 0.25, 0, 0. When
        // the total is zero or less, the zone views are hidden and their texts keep their previous
        // values.
        val totalDuration =
            (record.extreme_exercise + record.anaerobic_exercise + record.aerobic_exercise + record.fat_burn_minutes + record.warm_up)
        if (totalDuration > 0) {
            hasZoneData = true
            // Each field is divided by a Float so the result is a fraction rather than the output
            // of integer division.
            val percentages = floatArrayOf(
                record.warm_up / totalDuration.toFloat(),  // 热身
                record.fat_burn_minutes / totalDuration.toFloat(),  // 燃脂
                record.aerobic_exercise / totalDuration.toFloat(),
                record.anaerobic_exercise / totalDuration.toFloat(),
                record.extreme_exercise / totalDuration.toFloat()
            )
            viewBinding.heartRateBar.setColors(heartRateBarColors, percentages)
            val format = getString(R.string.hour_minute)
            // Each field is multiplied by 60 before DateUtils.formatDuration, so 20 is passed as
            // 1200, and it is converted to Long first.
            viewBinding.tvWarmUp.text = DateUtils.formatDuration(format, record.warm_up.toLong() * 60)
            viewBinding.tvFatBuring.text =
                DateUtils.formatDuration(format, record.fat_burn_minutes.toLong() * 60)
            viewBinding.tvAerobicEndurance.text =
                DateUtils.formatDuration(format, record.aerobic_exercise.toLong() * 60)
            viewBinding.tvAnaerobicEndurance.text =
                DateUtils.formatDuration(format, record.anaerobic_exercise.toLong() * 60)
            viewBinding.tvExtreme.text = DateUtils.formatDuration(format, record.extreme_exercise.toLong() * 60)
        } else {
            hasZoneData = false
        }
        setZoneViewsVisible(hasZoneData)
    }

    fun setZoneViewsVisible(visible: Boolean) {
        viewBinding.tvHeartrateRangeLab.setVisible(visible)
        viewBinding.heartRateBar.setVisible(visible)
        viewBinding.ivBlueDot.setVisible(visible)
        viewBinding.tvWarmUpLab.setVisible(visible)
        viewBinding.tvWarmUp.setVisible(visible)
        viewBinding.ivGreenDot.setVisible(visible)
        viewBinding.tvFatBuringLab.setVisible(visible)
        viewBinding.tvFatBuring.setVisible(visible)
        viewBinding.ivYellowDot.setVisible(visible)
        viewBinding.tvAerobicEnduranceLab.setVisible(visible)
        viewBinding.tvAerobicEndurance.setVisible(visible)
        viewBinding.ivOrangeDot.setVisible(visible)
        viewBinding.tvAnaerobicEnduranceLab.setVisible(visible)
        viewBinding.tvAnaerobicEndurance.setVisible(visible)
        viewBinding.ivRedDot.setVisible(visible)
        viewBinding.tvExtremeLab.setVisible(visible)
        viewBinding.tvExtreme.setVisible(visible)
    }

    fun updateHeartRateChart(record: DBSportRecordBean) {
        // An empty string or the literal text "null" counts as no samples, and both labels are
        // reset to 0.
        if (TextUtils.isEmpty(record.heartRate) || "null" == record.heartRate) {
            viewBinding.tvAvgHeartrate.text =
                String.format(getString(R.string.sport_chart_times_per_minute), 0)
            viewBinding.tvMaxHeartrate.text =
                String.format(getString(R.string.sport_chart_times_per_minute), 0)
            hasHeartRateData = false
        } else {
            var items: List<TGSportRecord.HeartRateItem>? = null
            // The flag is cleared before parsing, so a parse failure or an empty list leaves the
            // chart hidden, and the avg and max labels keep their earlier text behind the hidden
            // views.
            hasHeartRateData = false
            // Gson errors are logged and swallowed, which leaves items null.
            try {
                items = gson.fromJson(
                    record.heartRate,
                    object : TypeToken<List<TGSportRecord.HeartRateItem>>() {}.type
                )
            } catch (e: Exception) {
                Logger.logError(e)
            }

            if (!items.isNullOrEmpty()) {
                var elapsedTime: Long = 0
                val lineEntryList = ArrayList<Entry>()
                // Samples are spread evenly across the duration using integer division. A duration
                // of 3600 with 240 samples gives a step of 15 and x values 0, 15, up to 3585. If
                // there are more samples than duration units, the step is 0 and every point lands
                // at x = 0.
                val step = record.duration / items.size
                for (item in items) {
                    lineEntryList.add(Entry(elapsedTime.toFloat(), item.heartrate.toFloat()))
                    elapsedTime += step
                }
                ChartStyler.setData(viewBinding.heartRateChart, lineEntryList)
                hasHeartRateData = true

                //set the value of avg_hr and max_hr
                viewBinding.tvAvgHeartrate.text = String.format(
                    getString(R.string.sport_chart_times_per_minute), record.avg_hr
                )
                viewBinding.tvMaxHeartrate.text = String.format(
                    getString(R.string.sport_chart_times_per_minute), record.max_hr
                )
            }
        }

        // Visibility is applied on every path, including the empty-string branch.
        setHeartRateVisible(hasHeartRateData)
    }

    fun setHeartRateVisible(visible: Boolean) {
        viewBinding.heartRateChart.setVisible(visible)
        viewBinding.tvAvgHeartrateLab.setVisible(visible)
        viewBinding.tvAvgHeartrate.setVisible(visible)
        viewBinding.tvMaxHeartrateLab.setVisible(visible)
        viewBinding.tvMaxHeartrate.setVisible(visible)
    }

    /**
     * The x-axis labels come from formatMinutes, and both axes start at 0. The left axis is
     * disabled, so heart-rate values are labelled only on the right axis.
     */
    fun setupHeartRateChart() {
        val heartRatexAxis: XAxis = viewBinding.heartRateChart.xAxis
        heartRatexAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        heartRatexAxis.setTextSize(11f)
        heartRatexAxis.setTextColor(resources.getColor(R.color.text_label_color))
        heartRatexAxis.setGridColor(resources.getColor(R.color.chart_grid_color))
        heartRatexAxis.setDrawAxisLine(false)
        heartRatexAxis.setAxisMinimum(0f)
        heartRatexAxis.setLabelCount(6)
        heartRatexAxis.setValueFormatter(IAxisValueFormatter{ value, axis ->
            formatMinutes(value, axis)
        })
        val rightAxis: YAxis = viewBinding.heartRateChart.axisRight
        rightAxis.setAxisMinimum(0f)
        rightAxis.setTextSize(11f)
        rightAxis.setTextColor(resources.getColor(R.color.text_label_color))
        rightAxis.setGridColor(resources.getColor(R.color.chart_grid_color))
        rightAxis.setDrawAxisLine(false)
        viewBinding.heartRateChart.getAxisLeft().setEnabled(false)
    }

    override fun loadRecordData() {
        // The fragment arguments are passed unchanged to the viewModel's load.
        viewModel?.load(arguments)
    }

    override fun observeViewModel(arguments: Bundle?) {
        // requireActivity throws if the fragment is not attached, so this must run while it is
        // attached.
        val recordViewModel: SportRecordViewModel =
            requireActivity().getViewModel(SportRecordViewModel::class.java)
        // This fragment's viewModel receives records from the activity-scoped
        // SportRecordViewModel. The observer is bound to the fragment's lifecycle, not the
        // activity's.
        recordViewModel.recordLiveData.observe(this) { record: DBSportRecordBean ->
            viewModel?.setRecord(record)
        }
    }

}
