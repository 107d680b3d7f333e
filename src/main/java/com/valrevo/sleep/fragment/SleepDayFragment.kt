/*
 * Shows one day of sleep data: a date label with previous and next arrows, a bar chart of sleep
 * segments with start and end labels, the total duration, a score and a list of quality items. A
 * date change stores the new date and, once the view is ready, asks the view model for that day's
 * details in "day" mode. The view model's live data then fill the chart, the labels, the score and
 * the list. Its empty flag switches between the data views and the no-data views.
 */
package com.valrevo.sleep.fragment

import android.graphics.Rect
import com.valrevo.mvvm.base.BaseLazyFragment
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentSleepDayBinding
import com.valrevo.sleep.SleepDetailsViewModel
import com.valrevo.sleep.bean.SleepQualityItem
import com.valrevo.sleep.viewbinder.SleepQualityItemViewBinder

import dagger.hilt.android.AndroidEntryPoint

import java.text.SimpleDateFormat
import java.util.Date

import apputil.isPhone
import apputil.isTablet

import app.ext.setOnSingleClickListener as clickWithTrigger
import viewutil.setVisibility
import app.ext.setVisible
import app.ext.visible as show

import dateutil.DateUtils

@AndroidEntryPoint
class SleepDayFragment : BaseLazyFragment<SleepDetailsViewModel, FragmentSleepDayBinding>() {

    /**
     * Starts at the current moment. Only the arrow handlers change it, through updateDate.
     */
    private var selectedDate: Date = Date()

    override fun inflateBinding() = FragmentSleepDayBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.dateTxt.text = DateUtils.formatDate(selectedDate, "yyyy.MM.dd")

        // Stepping back has no lower bound, so any earlier day can be requested.
        viewBinding.lastImg.clickWithTrigger {
            updateDate(DateUtils.getPreviousDate(selectedDate, "day"))
        }

        viewBinding.nextImg.clickWithTrigger {
            // The selected date is turned into a "yyyy-MM-dd" string so that it matches the format
            // of DateUtils.today() for the comparison below.
            val dateStr = SimpleDateFormat("yyyy-MM-dd").format(selectedDate)
            // Moves forward only when DateUtils.isDateBefore reports the selected date as earlier
            // than today, both compared as "yyyy-MM-dd".
            if (DateUtils.isDateBefore(dateStr.toString(), DateUtils.today(), "yyyy-MM-dd")) {
                updateDate(DateUtils.getNextDate(selectedDate, "day"))
            }
        }

        viewBinding.ivSleepScoreRem.clickWithTrigger {
            //跳转睡眠说明页面
            ARouter
                .getInstance()
                .build("/sleep_explain/activity")
                .withInt("web_type", 0)
                .navigation(context)
        }

        viewBinding.rvSleepScoreList.layoutManager = LinearLayoutManager(context)
        // The adapter field is set when the fragment is constructed, so it already exists here
        // even though it is declared at the end of the class.
        viewBinding.rvSleepScoreList.adapter = adapter
        // The "day" argument matches the mode passed to requestSleepDetails, so each item is bound
        // for a single-day view.
        adapter.register(SleepQualityItem::class.java, SleepQualityItemViewBinder("day"))
        // The dimension comes back in pixels as a float and is truncated, for example 27.5 becomes
        // 27.
        val space = requireContext().resources.getDimension(R.dimen.dp_10).toInt()
        viewBinding.rvSleepScoreList.addItemDecoration(
            // Spacing between score items
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Only the bottom offset is set, so the last item also gets the gap below it.
                    outRect.bottom = space
                }
            }
        )

        // The REM tag is shown only on phones or tablets. On other devices it keeps the visibility
        // set by the layout.
        updateRemTagVisibility()
    }

    override fun observeViewModel(savedInstanceState: Bundle?) {
        // A null segment list is ignored, so the chart keeps whatever data it last showed.
        viewModel?.entityLiveData?.observe(this) { sleepSegmentList ->
            sleepSegmentList?.let {
                viewBinding.sleepBarchart.setData(it)
            }
        }
        viewModel?.metaLiveData?.observe(this) { metaBean ->
            metaBean?.let {
                val formattedStartTime = String.format(
                    getString(R.string.state_sleep_start_time),
                    it.start_time ?: ""
                )
                val formattedEndTime =
                    String.format(getString(R.string.state_sleep_end_time), it.end_time ?: "")
                // Minutes are split with integer division, for example 435 minutes becomes 7 hours
                // and 15 minutes.
                val totalMinute = it.total_minute
                viewBinding.sleepTimeTxt.text =
                    getString(R.string.sleep_duration) + " " + String.format(
                        getString(R.string.sleep_item_time),
                        totalMinute / 60,
                        totalMinute % 60
                    )

                viewBinding.sleepBarchart.startLabel = formattedStartTime
                viewBinding.sleepBarchart.endLabel = formattedEndTime

                // A score of zero or below shows "--" instead of a number.
                viewBinding.tvSleepScoreValue.text =
                    if (it.score > 0) it.score.toString() else "--"
            }
        }
        viewModel?.qualityLiveData?.observe(this) { itemList ->
            if (itemList.isNullOrEmpty()) {
                // A null or empty list clears the rows. The full refresh below redraws the list in
                // either case.
                adapter.setItems(emptyList())
            } else {
                adapter.setItems(itemList)
            }
            adapter.notifyDataSetChanged()
        }
        viewModel?.emptyLiveData?.observe(this) { isEmpty ->
            toggleDataVisibility(isEmpty)
        }

        // The screen starts in the no-data state until emptyLiveData reports that there is data.
        toggleDataVisibility(true)
    }

    override fun loadData() {
        //加载睡眠详情
        requestSleepData(DateUtils.toDateString(selectedDate))
    }

    fun requestSleepData(date: String) {
        viewModel?.requestSleepDetails(date, "day")
    }

    fun updateDate(date: Date) {
        selectedDate = date
        // Before the view is ready, only the date is stored. loadData later requests data for the
        // stored date.
        if (isViewReady()) {
            val formattedDate = DateUtils.toDateString(date)
            viewBinding.dateTxt.text = formattedDate
            requestSleepData(formattedDate)
        }
    }

    fun updateRemTagVisibility() {
        if (requireContext().isPhone() || requireContext().isTablet()) {
            viewBinding.tvRemTag.show()
        }
    }

    fun toggleDataVisibility(isEmpty: Boolean?) {
        // The value is emptyLiveData's: true when the day has no sleep data. A null value throws
        // here through the non-null assertion. The chart group and the score views are shown
        // only with data, the no-data views only without.
        viewBinding.showTypeLayout.setVisible(!isEmpty!!)
        viewBinding.sleepTimeTxt.setVisible(!isEmpty)
        viewBinding.sleepBarchart.setVisible(!isEmpty)

        // These views use the viewutil setVisibility helper, while the views above use setVisible.
        // Both are given the same flag.
        viewBinding.rvSleepScoreList.setVisibility(!isEmpty)
        viewBinding.tvSleepScore.setVisibility(!isEmpty)
        viewBinding.tvSleepScoreValue.setVisibility(!isEmpty)
        viewBinding.ivSleepScoreRem.setVisibility(!isEmpty)

        // The no-data image and text take the opposite flag to the data views, so only one of the
        // two groups is visible.
        viewBinding.ivNoData.setVisibility(isEmpty)
        viewBinding.tvNoData.setVisibility(isEmpty)
    }

    // 适配器变量
    private val adapter: MultiTypeAdapter = MultiTypeAdapter()
}
