/*
 * Lists one RecyclerView item per calendar month and builds each month's day grid in code, with no
 * layout resources. Months are numbered as year × 12 + zero-based month, so positions and dates
 * convert by plain arithmetic. getMinCalendar and getMaxYear are each called once, when the
 * adapter is built. A tapped day goes to pick, which refills the one shared SelectedDays and then
 * calls the controller.
 */
package com.valrevo.calendarview

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar

/**
 * The months from the controller's minimum month to December of its maximum year, one grid each
 * (weeks start on the locale's first day). Tapping a day of the minimum or a later date picks it.
 */
class SimpleMonthAdapter(
    private val context: Context,
    private val controller: DayPickerController
) : RecyclerView.Adapter<SimpleMonthAdapter.MonthHolder>() {

    /** A day; month is zero-based. */
    data class CalendarDay(val year: Int, val month: Int, val day: Int)

    class SelectedDays<K>(var first: K? = null, var last: K? = null)

    class MonthHolder(val title: TextView, val grid: GridLayout, root: LinearLayout) : RecyclerView.ViewHolder(root)

    private val min: Calendar = controller.getMinCalendar()
    /**
     * Example: a minimum of 15 March 2024 gives 2024 × 12 + 2 = 24290, and a maximum year of 2025
     * gives 24311 on the next line, so getItemCount returns 22.
     */
    private val firstMonthIndex = min.get(Calendar.YEAR) * 12 + min.get(Calendar.MONTH)
    private val lastMonthIndex = controller.getMaxYear() * 12 + Calendar.DECEMBER
    private val selectedDays = SelectedDays<CalendarDay>()

    /**
     * Zero when the maximum year ends before the minimum month, for example maximum year 2023 with
     * a minimum in March 2024.
     */
    override fun getItemCount(): Int = (lastMonthIndex - firstMonthIndex + 1).coerceAtLeast(0)

    /** Position of the month holding calendar, clamped to the list. */
    fun positionOf(calendar: Calendar): Int =
        (calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH) - firstMonthIndex).coerceIn(0, itemCount - 1)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val title = TextView(context).apply {
            gravity = Gravity.CENTER
            setTypeface(typeface, Typeface.BOLD)
            setPadding(0, 24, 0, 12)
        }
        val grid = GridLayout(context).apply { columnCount = 7 }
        root.addView(title)
        root.addView(grid)
        return MonthHolder(title, grid, root)
    }

    override fun onBindViewHolder(holder: MonthHolder, position: Int) {
        val index = firstMonthIndex + position
        // Inverse of the month index: 24290 / 12 = 2024 and 24290 % 12 = 2, so position 0 shows
        // 2024-03.
        val year = index / 12
        val month = index % 12
        val first = Calendar.getInstance().apply { clear(); set(year, month, 1) }
        holder.title.text = String.format("%d-%02d", year, month + 1)
        // Holders are reused for other months, so the old cells are cleared before refilling.
        holder.grid.removeAllViews()
        // Counts the blank cells before day 1. With Monday as the first day of the week and the
        // 1st on a Sunday, (1 − 2 + 7) % 7 = 6.
        val lead = (first.get(Calendar.DAY_OF_WEEK) - first.firstDayOfWeek + 7) % 7
        val cellWidth = context.resources.displayMetrics.widthPixels / 7
        repeat(lead) { holder.grid.addView(cell("", cellWidth)) }
        for (day in 1..first.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            val date = Calendar.getInstance().apply { clear(); set(year, month, day) }
            val view = cell(day.toString(), cellWidth)
            // startOfMin carries no time of day, so the minimum date itself stays tappable and
            // only earlier days are dimmed.
            if (date.before(startOfMin())) {
                view.alpha = 0.3f
            } else {
                view.setOnClickListener { pick(CalendarDay(year, month, day)) }
            }
            holder.grid.addView(view)
        }
    }

    private fun startOfMin(): Calendar = Calendar.getInstance().apply {
        clear()
        set(min.get(Calendar.YEAR), min.get(Calendar.MONTH), min.get(Calendar.DAY_OF_MONTH))
    }

    private fun cell(text: String, width: Int) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        layoutParams = GridLayout.LayoutParams().apply { this.width = width; height = width * 3 / 4 }
    }

    private fun pick(day: CalendarDay) {
        // first and last always hold the same day, and the same object goes to the controller on
        // each pick.
        selectedDays.first = day
        selectedDays.last = day
        controller.onDateSelected(day.year, day.month, day.day)
        controller.onSelectedDaysChanged(selectedDays)
    }
}
