package com.valrevo.calendarview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar

/**
 * A vertical list of month grids for picking a day; set the controller, then call init. It opens
 * on the current month.
 */
class TouchElxCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private var controller: DayPickerController? = null

    fun setController(controller: DayPickerController) {
        this.controller = controller
    }

    fun init() {
        val controller = controller ?: return
        val monthAdapter = SimpleMonthAdapter(context, controller)
        layoutManager = LinearLayoutManager(context)
        adapter = monthAdapter
        if (monthAdapter.itemCount > 0) {
            scrollToPosition(monthAdapter.positionOf(Calendar.getInstance()))
        }
    }
}
