/*
 * Shows one day of sleep data: a date header with back and forward arrows, a bar chart with start
 * and end labels, total duration, a score, and a list of quality items. Changing the day goes
 * through setSelectedDate, which updates the header and the forward arrow and asks the view model
 * for that day. The view model's LiveData (chart data, meta, quality items, empty state) then fill
 * the views. The empty state flag switches between the content views and the no-data views.
 */
package com.valrevo.health.sleep.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentSleepDayBinding
import com.valrevo.health.sleep.SleepDetailsViewModel
import com.valrevo.health.sleep.bean.SleepQualityItem
import com.valrevo.health.sleep.viewbinder.SleepQualityItemViewBinder
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import app.date.DateUtils
import app.ext.gone
import app.ext.setInvisibleIf
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import app.chart.PermissionUtils

@AndroidEntryPoint
class SleepDayFragment : Hilt_SleepDayFragment<SleepDetailsViewModel, FragmentSleepDayBinding>() {

    /**
     * Starts at the current moment and is kept even when no view exists, so loadData later
     * requests the stored day.
     */
    private var selectedDate: Date = Date()

    private val adapter = MultiTypeAdapter()

    override fun inflateBinding(): FragmentSleepDayBinding {
        return FragmentSleepDayBinding.inflate(layoutInflater)
    }

    override fun initView() = viewBinding.run {
        dayTxt.text = DateUtils.formatWithPattern(selectedDate, "yyyy.MM.dd")
        // Starts disabled because the default day is today.
        nextImg.isEnabled = false
        lastImg.setOnSingleClickListener {
            setSelectedDate(DateUtils.minusRange(selectedDate, "day"))
        }
        nextImg.setOnSingleClickListener {
            // Forward only moves when today is after the selected day, so the selection never
            // passes today.
            val selectedDay = SimpleDateFormat("yyyy-MM-dd").format(this@SleepDayFragment.selectedDate)
            if (DateUtils.isAfter(DateUtils.formatTodayDate(), selectedDay, "yyyy-MM-dd")) {
                setSelectedDate(DateUtils.plusRange(selectedDate, "day"))
            }
        }

        ivSleepScoreRem.setOnSingleClickListener {
            ARouter.getInstance()
                .build("/sleep_explain/activity")
                .withInt("web_type", SleepQualityItem.Type.SleepScore)
                .navigation(context)
        }
        rvSleepScoreList.layoutManager = LinearLayoutManager(context)
        rvSleepScoreList.adapter = adapter
        // The binder must be registered before items are set, so the adapter can match
        // SleepQualityItem rows to it.
        adapter.register(SleepQualityItem::class.java, SleepQualityItemViewBinder("day"))
        
        // 每个列表项的底部间距，最后一项为三倍间距
        val normalSpacing = requireContext().resources.getDimension(R.dimen.dp_10).toInt()
        rvSleepScoreList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildLayoutPosition(view)
                // For example, with 5 items, position 4 gets 3 × the spacing and positions 0 to 3
                // get the plain spacing.
                val isLast = position == state.itemCount - 1
                outRect.bottom = if (isLast) normalSpacing * 3 else normalSpacing
            }
        })

        updateRemTag()
    }

    override fun initData(bundle: Bundle?) {
        viewModel?.chartData?.observe(this) { chartModels ->
            chartModels?.let {
                // The chart is given a mutable copy of the list.
                viewBinding.sleepBarchart.setData(it.toMutableList())
            }
        }

        viewModel?.meta?.observe(this) { meta ->
            meta?.let {
                // A missing start or end time is filled in as empty text.
                val startTime = String.format(getString(R.string.state_sleep_start_time), it.start_time ?: "")
                val endTime = String.format(getString(R.string.state_sleep_end_time), it.end_time ?: "")

                val totalMinute = it.total_minute
                val sleepDuration =
                    getString(R.string.sleep_duration) + " " + String.format(
                        getString(R.string.sleep_item_time), totalMinute / 60, totalMinute % 60
                    )
                viewBinding.sleepTimeTxt.text = sleepDuration

                viewBinding.sleepBarchart.setStartLabel(startTime)
                viewBinding.sleepBarchart.setEndLabel(endTime)
                // A score of 0 or below shows "--".
                viewBinding.tvSleepScoreValue.text = if (it.score > 0) it.score.toString() else "--"
            }
        }

        viewModel?.qualityItems?.observe(this) {
            if (it.isNullOrEmpty()) {
                // A null list is treated like an empty one, and the whole list is redrawn on every
                // update.
                adapter.items = emptyList()
            } else {
                adapter.items = it
            }
            adapter.notifyDataSetChanged()
        }

        viewModel?.emptyState?.observe(this) {
            updateContentVisibility(it)
        }

        // The no-data state shows until emptyState reports a value.
        updateContentVisibility(true)
    }

    override fun loadData() {
        // Uses the same formatDate string that setSelectedDate sends.
        requestSleepData(DateUtils.formatDate(selectedDate))
    }

    private fun requestSleepData(date: String) {
        viewModel?.getSleepGraphData(date, "day")
    }

    fun setSelectedDate(date: Date) {
        selectedDate = date
        // With no view, only the date is stored, and no request or view update happens.
        if (view != null) {
            val dayText = DateUtils.formatDate(date)
            viewBinding.dayTxt.text = dayText

            val dateStr = DateUtils.formatWithPattern(selectedDate, "yyyy-MM-dd")
            // For example, if yesterday is selected, today is after it, so forward is enabled; if
            // today is selected, forward is disabled.
            viewBinding.nextImg.isEnabled = DateUtils.isAfter(DateUtils.formatTodayDate(), dateStr, "yyyy-MM-dd")
            requestSleepData(dayText)
        }
    }

    private fun updateContentVisibility(isEmpty: Boolean?) = viewBinding.run {

        // Chart-area views use setInvisibleIf and the score area uses setVisible, while the
        // no-data views get the opposite flag.
        showTypeLayout.setInvisibleIf(isEmpty!!)
        sleepTimeTxt.setInvisibleIf(isEmpty)
        sleepBarchart.setInvisibleIf(isEmpty)

        rvSleepScoreList.setVisible(!isEmpty)
        tvSleepScore.setVisible(!isEmpty)
        tvSleepScoreValue.setVisible(!isEmpty)
        ivSleepScoreRem.setVisible(!isEmpty)
        ivNoData.setVisible(isEmpty)
        tvNoData.setVisible(isEmpty)
    }

    private fun updateRemTag() {
        // The tag is hidden on either wear-mode build; otherwise it keeps its layout visibility.
        if (PermissionUtils.isWearModeCustomBuild(requireContext()) || PermissionUtils.isWearModeMagic(requireContext())) {
            viewBinding.tvRemTag.gone()
        }
    }

}
