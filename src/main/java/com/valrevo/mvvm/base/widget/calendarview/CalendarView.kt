package com.valrevo.mvvm.base.widget.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.skg.watchV9.R
import com.valrevo.mvvm.base.widget.calendarview.model.CalendarDay
import com.valrevo.mvvm.base.widget.calendarview.model.CalendarMonth
import com.valrevo.mvvm.base.widget.calendarview.model.DayOwner
import com.valrevo.mvvm.base.widget.calendarview.ui.DayBinder
import com.valrevo.mvvm.base.widget.calendarview.ui.ViewContainer
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

/**
 * A month calendar that pages sideways from the first to the last month given to setup. Each page
 * is a grid of six weeks starting on the first of the given days of week; every cell is inflated
 * from cv_dayViewResource and filled by dayBinder. monthScrollListener hears the month that comes
 * to rest on screen.
 */
class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            monthAdapter.notifyDataSetChanged()
        }

    var monthScrollListener: ((CalendarMonth) -> Unit)? = null

    private val dayViewResource: Int
    private var months: List<YearMonth> = emptyList()
    private var firstDayOfWeek: DayOfWeek = DayOfWeek.MONDAY
    private var lastReported: YearMonth? = null
    private val monthAdapter = MonthAdapter()

    init {
        context.obtainStyledAttributes(attrs, R.styleable.CalendarView).apply {
            dayViewResource = getResourceId(R.styleable.CalendarView_cv_dayViewResource, 0)
            recycle()
        }
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = monthAdapter
        PagerSnapHelper().attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) reportVisibleMonth()
            }
        })
    }

    /** Shows startMonth to endMonth; weeks start on the first of daysOfWeek. */
    fun setup(startMonth: YearMonth, endMonth: YearMonth, daysOfWeek: List<DayOfWeek>) {
        firstDayOfWeek = daysOfWeek.first()
        months = generateSequence(startMonth) { it.plusMonths(1) }.takeWhile { !it.isAfter(endMonth) }.toList()
        lastReported = null
        monthAdapter.notifyDataSetChanged()
    }

    fun scrollToMonth(month: YearMonth) {
        val index = months.indexOf(month)
        if (index < 0) return
        scrollToPosition(index)
        post { reportVisibleMonth() }
    }

    fun notifyMonthChanged(month: YearMonth) {
        val index = months.indexOf(month)
        if (index >= 0) monthAdapter.notifyItemChanged(index)
    }

    /** Rebinds every page that shows date, including the neighbours' leading and trailing days. */
    fun notifyDateChanged(date: LocalDate) {
        val month = YearMonth.from(date)
        for (m in listOf(month.minusMonths(1), month, month.plusMonths(1))) notifyMonthChanged(m)
    }

    /** The first layout (or one after the calendar was hidden) reports the month it shows. */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (lastReported == null) post { reportVisibleMonth() }
    }

    private fun reportVisibleMonth() {
        val index = (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        val month = months.getOrNull(index) ?: return
        if (month != lastReported) {
            lastReported = month
            monthScrollListener?.invoke(CalendarMonth(month))
        }
    }

    private inner class MonthAdapter : Adapter<MonthHolder>() {
        override fun getItemCount() = months.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
            val page = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LayoutParams(parent.width.takeIf { it > 0 } ?: LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }
            val inflater = LayoutInflater.from(parent.context)
            val cells = ArrayList<View>(DAYS)
            repeat(WEEKS) {
                val row = LinearLayout(parent.context)
                repeat(7) {
                    val cell = inflater.inflate(dayViewResource, row, false)
                    row.addView(cell, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                    cells.add(cell)
                }
                page.addView(row)
            }
            return MonthHolder(page, cells)
        }

        override fun onBindViewHolder(holder: MonthHolder, position: Int) = holder.bind(months[position])
    }

    private inner class MonthHolder(view: View, private val cells: List<View>) : ViewHolder(view) {
        private var containers: List<ViewContainer> = emptyList()
        private var containersOf: DayBinder<*>? = null

        @Suppress("UNCHECKED_CAST")
        fun bind(month: YearMonth) {
            val binder = dayBinder as DayBinder<ViewContainer>? ?: return
            if (containersOf !== binder) {
                containers = cells.map { binder.create(it) }
                containersOf = binder
            }
            val first = month.atDay(1)
            val lead = (first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7
            val start = first.minusDays(lead.toLong())
            containers.forEachIndexed { i, container ->
                val date = start.plusDays(i.toLong())
                val owner = when {
                    date.isBefore(first) -> DayOwner.PREVIOUS_MONTH
                    YearMonth.from(date) == month -> DayOwner.THIS_MONTH
                    else -> DayOwner.NEXT_MONTH
                }
                binder.bind(container, CalendarDay(date, owner))
            }
        }
    }

    private companion object {
        const val WEEKS = 6
        const val DAYS = WEEKS * 7
    }
}
