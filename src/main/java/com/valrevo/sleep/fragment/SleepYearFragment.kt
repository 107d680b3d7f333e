/*
 * Shows one year of sleep data as a year selector, a monthly bar chart with a tap marker, a score
 * value and a list of quality items. initView builds the chart, arrows and list, and then
 * onFirstLoad and each arrow tap call requestData, which asks the view model to load data for that
 * year. The view model's LiveData streams flow back through observers into refreshScore,
 * refreshChartData, refreshList and updateShowType. selectedDate is the state that the arrows, the
 * date text and every request share.
 */
package com.valrevo.sleep.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import apputil.AppStateUtils
import apputil.ChartStyler
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.MultiTypeAdapter
import com.github.mikephil.charting.data.Entry
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentSleepYearBinding
import com.valrevo.sleep.SleepDetailsViewModel
import com.valrevo.sleep.bean.SleepQualityItem
import com.valrevo.sleep.viewbinder.SleepQualityItemViewBinder
import com.valrevo.state.bean.SleepRecord
import com.valrevo.state.bean.SleepRespData
import com.valrevo.widget.TMarkerView
import dagger.hilt.android.AndroidEntryPoint
import dateutil.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import app.ext.setOnSingleClickListener as setOnClick
import viewext.setShowing
import app.ext.setVisible
import app.ext.visible as show

/**
 * 功能　: 睡眠详情 年
 */
@AndroidEntryPoint
class SleepYearFragment : Hilt_SleepYearFragment<SleepDetailsViewModel, FragmentSleepYearBinding>() {
	/**
	 * The year being shown. It starts at today and moves one year per arrow tap, and both the date
	 * text and each load request are derived from it.
	 */
	private var selectedDate: Date = Date()
	private val adapter = MultiTypeAdapter()

	override fun inflateBinding(): FragmentSleepYearBinding {
		return FragmentSleepYearBinding.inflate(layoutInflater)
	}

	/**
	 * At the first load selectedDate still holds today, so the current year is requested.
	 */
	override fun onFirstLoad() {
		requestData(DateUtils.formatDate(this.selectedDate))
	}

	override fun initView() {
		initChart()
		updateDateText()
		viewBinding.lastImg.setOnClick {
			// The date changes before the text update and the request, so both of them use the new
			// year.
			selectedDate = DateUtils.previousDate(selectedDate, "year")
			updateDateText()
			requestData(DateUtils.formatDate(selectedDate))
		}
		viewBinding.nextImg.setOnClick {
			// The next arrow moves forward a year only when the selected year is not the current
			// year. Otherwise the tap does nothing.
			if (!DateUtils.isSameDate(DateUtils.now(),SimpleDateFormat("yyyy").format(selectedDate), "yyyy")) {
				selectedDate = DateUtils.nextDate(selectedDate, "year")
				updateDateText()
				requestData(DateUtils.formatDate(selectedDate))
			}
		}
		// The REM tag is shown only in phone or watch mode. In any other mode it keeps its layout
		// visibility.
		if (AppStateUtils.isPhoneMode(requireContext()) || AppStateUtils.isWatchMode(requireContext())) {
			viewBinding.tvRemTag.show()
		}
		viewBinding.ivSleepScoreRem.setOnClick {
			// Opens the explanation page with web_type 0.
			ARouter.getInstance().build("/sleep_explain/activity").withInt("web_type", 0).navigation(context)
		}
		viewBinding.rvSleepScoreList.layoutManager = LinearLayoutManager(context)
		viewBinding.rvSleepScoreList.adapter = adapter
		// The binder gets the same "year" key that is passed to loading and chart drawing.
		adapter.register(SleepQualityItemViewBinder("year"))
		val space = requireContext().resources.getDimension(R.dimen.dp_10).toInt()
		// Every row, including the last one, gets a dp_10 bottom gap.
		viewBinding.rvSleepScoreList.addItemDecoration(object : RecyclerView.ItemDecoration() {
			override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
				super.getItemOffsets(outRect, view, parent, state)
				outRect.bottom = space
			}
		})
	}

	override fun observeViewModel(savedInstanceState: Bundle?) {
		// Each view model stream feeds exactly one refresher.
		getViewModel()?.metaLiveData?.observe(this,Observer { refreshScore(it) })
		getViewModel()?.recordsLiveData?.observe(this,Observer { refreshChartData(it) })
		getViewModel()?.qualityLiveData?.observe(this,Observer {refreshList(it)})
		getViewModel()?.emptyLiveData?.observe(this,Observer { updateShowType(it) })
		// The fragment starts in the empty state, so the no-data views show until emptyLiveData
		// reports otherwise.
		updateShowType(true)
	}


	private fun refreshScore(item: SleepRespData.MetaBean?){
		item?.let {
			// A score of zero or less shows "--". A null meta leaves the earlier text in place.
			viewBinding.tvSleepScoreValue.text = "${if(item.score > 0) item.score else "--"}"
		}
	}

	private fun refreshChartData(list:List<SleepRecord>?){
		getViewModel()?.drawBarChart(viewBinding.sleepBarchart, "year", list)
	}

	private fun refreshList(list:List<SleepQualityItem>?){
		// A null list and an empty list both clear the rows. Every row is then redrawn because no
		// diff is computed.
		if(list.isNullOrEmpty()){
			adapter.items = emptyList()
		}else{
			adapter.items = list
		}
		adapter.notifyDataSetChanged()
	}

	private fun updateShowType(empty:Boolean?){
		if (empty == true) {
			// Clearing removes bars left over from the previously loaded year.
			viewBinding.sleepBarchart.clear()
		}
		viewBinding.showTypeLayout.setShowing(empty!!)
		viewBinding.sleepBarchart.setShowing(empty)
		// The list and score views are visible only when not empty, and the no-data image and text
		// only when empty.
		viewBinding.rvSleepScoreList.setVisible(!empty)
		viewBinding.tvSleepScore.setVisible(!empty)
		viewBinding.tvSleepScoreValue.setVisible(!empty)
		viewBinding.ivSleepScoreRem.setVisible(!empty)
		viewBinding.ivNoData.setVisible(empty)
		viewBinding.tvNoData.setVisible(empty)
	}

	private fun requestData(date: String) {
		getViewModel()?.loadData(date, "year")
	}



	private fun initChart() {
		val sleepBarchart = viewBinding.sleepBarchart
		ChartStyler.applyDefaultStyle(sleepBarchart)
		sleepBarchart.setTouchEnabled(true)
		sleepBarchart.setDrawMarkers(true)
		object : TMarkerView(requireContext()) {
			override fun getFirstMarkerText(entry: Entry?): String {
				// Entries without SleepRecord data get blank marker text.
				if (entry == null || entry.data !is SleepRecord) {
					return ""
				}
				val record = entry.data as SleepRecord
				// Both numbers are padded to at least two digits, so month 3 prints as 03.
				return String.format("%02d.%02d", record.year, record.month)
			}

			override fun getSecoudMarkerText(entry: Entry?): String {
				if (entry != null && entry.data is SleepRecord) {
					// For example, 425 total minutes pass 7 and 5 to the format string.
					val record = entry.data as SleepRecord
					// Total minutes shown as hours and minutes
					return String.format(
						getString(R.string.sleep_item_time),
						record.total_minute / 60,
						record.total_minute % 60
					)
				}
				return ""
			}
		}.apply {
			setMarkerLineColor(R.color.sleep_marker_line_color)
			setMarkerColor(R.color.chart_marker_color)
			setMarkerPopupColor(R.color.chart_marker_popup)
			setMarkerTextColor(R.color.chart_marker_text)
			setChartView(sleepBarchart)
			// The marker is attached only after its colors and chart view are set.
			sleepBarchart.marker = this
		}
		sleepBarchart.xAxis.apply {
			setLabelCount(12, false)
			setValueFormatter { value, _ ->
				val months = requireContext().resources.getStringArray(R.array.months)
				val index = value.toInt()
				// Values 1 to 12 map to months[0] to months[11], so value 3 gives the third month
				// name. Any other value gets no label.
				if (index in 1..12) months[index - 1] else ""
			}
			// The range 1 to 13 gives twelve unit slots, one per month starting at 1, and the
			// labels sit centered in those slots.
			axisMinimum = 1f
			axisMaximum = 13f
			setCenterAxisLabels(true)
			setTextColor(requireContext().getColor(R.color.chart_axis_text_color))
			gridColor = requireContext().getColor(R.color.chart_grid_color)
			axisLineColor = requireContext().getColor(R.color.chart_grid_color)
		}
		val rightAxis = sleepBarchart.axisRight
		rightAxis.setTextColor(requireContext().getColor(R.color.chart_axis_text_color))
		rightAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
		rightAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)
		// The right axis is styled but hidden, so only the left axis shows values.
		rightAxis.isEnabled = false
		rightAxis.setDrawGridLines(false)
	}



	private fun updateDateText() {
		val year = DateUtils.formatYear(selectedDate)
		val month = DateUtils.formatMonth(selectedDate)
		// The text is built from both the year and the month of selectedDate.
		viewBinding.tvDate.text = "$year-$month"
	}
}
