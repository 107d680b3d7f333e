/*
 * Builds a demo screen whose buttons navigate to other routes and whose calendar highlights a
 * tapped day plus the seven days after it. initView wires the clicks, the weekday legend, the
 * calendar range and a day binder, while initData shows text posted by DemoViewModel. Selection
 * state lives in selectedDate and selectedDates; updateSelectedDate is the only method that
 * changes them, and it asks the calendar to rebind each affected day, so bind reads that state to
 * pick colors, backgrounds and the start and end markers.
 */
package com.valrevo.frame

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import app.chart.PermissionUtils
import com.blankj.utilcode.util.ActivityUtils
import app.ext.gone
import app.ext.setTextColorCompat
import app.ext.setVisible
import app.ext.visible
import com.alibaba.android.arouter.launcher.ARouter
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityDemoBinding
import com.valrevo.databinding.ExampleCalendarDayBinding
import com.valrevo.mvvm.base.widget.calendarview.model.CalendarDay
import com.valrevo.mvvm.base.widget.calendarview.model.DayOwner
import com.valrevo.mvvm.base.widget.calendarview.ui.DayBinder
import com.valrevo.mvvm.base.widget.calendarview.ui.ViewContainer
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

@AndroidEntryPoint
class DemoActivity : Hilt_DemoActivity<DemoViewModel, ActivityDemoBinding>() {
    /**
     * Read once when the activity is created, so "today" stays fixed until the activity is
     * recreated.
     */
    private val today = LocalDate.now()
    /**
     * Null until the first update runs, so the selectedDate branch in bind cannot match before
     * then.
     */
    private var selectedDate: LocalDate? = null
    private val monthNameFormatter = DateTimeFormatter.ofPattern("MMMM")
    private val monthYearFormatter = DateTimeFormatter.ofPattern("MMM yyyy")
    /**
     * Holds only the seven days after selectedDate, not selectedDate itself, so first() is the day
     * after and last() is a week after.
     */
    private val selectedDates = mutableListOf<LocalDate>()

    @SuppressLint("WeekBasedYear")
    private val formatter = DateTimeFormatter.ofPattern("d MMM yyyy")

    @SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
    override fun initView() {
        // The value is posted before the activity finishes, so it may never appear on screen.
        viewBinding.btn.setOnClickListener {
            viewModel?.sayHello();
            ActivityUtils.finishActivity(this)
        }
        viewBinding.view.setOnClickListener {
            ARouter.getInstance().build("/image/activity").navigation(this);
        }
        viewBinding.gotoolbar.setOnClickListener {
            ARouter.getInstance().build("/toolbar/activity").navigation(this);
        }
        viewBinding.gomain.setOnClickListener {
            ARouter.getInstance().build("/main/activity").navigation(this);
        }
        viewBinding.gocalendar.setOnClickListener {
            ARouter.getInstance().build("/calendar/activity").navigation(this)
        }
        viewBinding.barchart.mockData()
        viewBinding.monthDialog.setOnClickListener {
        }

        val daysOfWeek = PermissionUtils.weekDaysStartingFromFirstDay
        with(viewBinding.legendLayout.root) {
            // Labels are assigned by child position, so every legend child must be a TextView and
            // there must be no more children than daysOfWeek entries; otherwise the cast or index
            // throws.
            children.forEachIndexed { index, child ->
                (child as TextView).apply {
                    @SuppressLint("SetTextI18n")
                    text = daysOfWeek[index].getDisplayName(TextStyle.SHORT, Locale.ENGLISH).uppercase(
                        Locale.ENGLISH
                    )
                    setTextColorCompat(R.color.gray_666666)
                }
            }
        }
        val currentMonth = YearMonth.now()
        (viewBinding.exCalendar).apply {
            // Covers ten months on each side of the current month, 21 months in all.
            setup(
                currentMonth.minusMonths(10),
                currentMonth.plusMonths(10),
                daysOfWeek.toList()
            )
            scrollToMonth(currentMonth)
        }
        // Posted to the view's queue so the initial selection of today runs after setup and the
        // scroll have been queued.
        viewBinding.exCalendar.post { updateSelectedDate(today) }
        class DayViewContainer(view: View) : ViewContainer(view) {
            lateinit var day: CalendarDay
            val binding = ExampleCalendarDayBinding.bind(view)

            init {
                // Clicks on days shown from neighbouring months are ignored; only days owned by
                // the displayed month change the selection.
                view.setOnClickListener {
                    if (day.owner == DayOwner.THIS_MONTH) {
                        updateSelectedDate(day.date)
                    }
                }
            }
        }
        viewBinding.exCalendar.dayBinder = object : DayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view)
            override fun bind(container: DayViewContainer, day: CalendarDay) {
                // Stored so the click listener above knows which day this recycled cell currently
                // shows.
                container.day = day

                val tv = container.binding.dayText
                val dot = container.binding.dotView
                tv.text = day.date.dayOfMonth.toString()
                if (day.owner == DayOwner.THIS_MONTH) {
                    // Branches are tried in order, so when today is also selectedDate, only the
                    // today branch runs and just the dot is hidden.
                    when (day.date) {
                        today -> {
                            dot.gone()
                        }
                        selectedDate -> {
                            tv.setTextColorCompat(R.color.text_dominant_color)
                            tv.setBackgroundResource(R.drawable.wh_day_selected_bg)
                            // selectedDates never holds selectedDate, so this condition is false
                            // and the dot stays hidden.
                            dot.setVisible(
                                selectedDates.contains(selectedDate) &&
                                        (selectedDate == selectedDates.first() || selectedDate == selectedDates.last())
                            )
                        }
                        else -> {
                            if (selectedDates.contains(day.date)) {
                                tv.setTextColorCompat(R.color.wh_menstrual_period_color)
                                tv.setBackgroundResource(R.drawable.wh_day_menstrual_period_bg)
                                dot.gone()
                                // The dot is hidden first, then shown again only for the range
                                // ends: the start icon on the day after the selection and the end
                                // icon on the seventh day.
                                dot.apply {
                                    when (day.date) {
                                        selectedDates.first() -> {
                                            setBackgroundResource(R.drawable.ic_day_start_4)
                                            visible()
                                        }
                                        selectedDates.last() -> {
                                            setBackgroundResource(R.drawable.ic_day_end_4)
                                            visible()
                                        }
                                        else -> dot.gone()
                                    }
                                }
                            } else {
                                tv.setTextColorCompat(R.color.black)
                                tv.background = null
                                dot.gone()
                            }
                        }
                    }
                } else {
                    // Days from adjacent months get a faded color and no background or marker.
                    tv.setTextColorCompat(R.color.white_4DFFFFFF)
                    tv.background = null
                    dot.gone()
                }
            }
        }

        (viewBinding.exCalendar).monthScrollListener = {
            viewBinding.yearMonth.text = if (it.year == today.year) {
                monthNameFormatter.format(it.yearMonth)
            } else {
                monthYearFormatter.format(it.yearMonth)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Does nothing if viewModel is null; otherwise each posted string replaces the text while
        // the activity is at least started.
        viewModel?.wordLiveData?.observe(this) {
            viewBinding.tv.text = it
        }
    }

    override fun getBinding(): ActivityDemoBinding =
        ActivityDemoBinding.inflate(layoutInflater)

    /**
     * Ignores a repeat of the current date. For example, selecting day 10 first notifies the old
     * range so those cells redraw unhighlighted; it must do so before the clear, or they would
     * keep stale styling. It then rebuilds the range as days 11 to 17 and notifies the previous
     * date, day 10 and the new range, so bind sees the new state.
     */
    private fun updateSelectedDate(date: LocalDate) {
        if (selectedDate != date) {
            val lastDate = selectedDate
            selectedDate = date
            for (i in selectedDates) {
                viewBinding.exCalendar.notifyDateChanged(i)
            }
            selectedDates.clear()
            for (i in 1..7) {
                selectedDates.add(date.plusDays(i.toLong()))
            }
            lastDate?.apply { viewBinding.exCalendar.notifyDateChanged(this) }
            viewBinding.exCalendar.notifyDateChanged(date)
            selectedDates.forEach {
                viewBinding.exCalendar.notifyDateChanged(it)
            }
        }
    }
}
