/*
 * Date-picker screen reached through the router path. It limits the picker to the span from one
 * year before now up to the current year. Tapping a day returns that Date under the "select_date"
 * extra with result code 2 and closes the screen. The back action closes without setting a result.
 */
package com.valrevo.frame.calendar

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.valrevo.calendarview.DayPickerController
import com.valrevo.calendarview.SimpleMonthAdapter
import com.valrevo.databinding.ActivityCalendarBinding
import app.date.DateUtils
import java.util.Calendar
import java.util.Date

@Route(path = "/calendar/activity")
class CalendarActivity : Hilt_CalendarActivity<CalendarViewModel, ActivityCalendarBinding>() {

    override fun initView() {
        viewBinding.toolbar.setBackAction(::onBackClick)
        viewBinding.todayTxt.text = DateUtils.formatTodayDotted()
        viewBinding.touchelxDayPicker.setController(object : DayPickerController {
            // Built fresh on each call: the current moment shifted back one year, with the same
            // month and day.
            override fun getMinCalendar(): Calendar = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }

            override fun getMaxYear(): Int = Calendar.getInstance().get(Calendar.YEAR)

            override fun onDateSelected(year: Int, month1: Int, dayOfMonth: Int) {
                val date: Date = DateUtils.getDate(year, month1, dayOfMonth)
                val intent = Intent()
                intent.putExtra("select_date", date)
                // Callers must check for result code 2, not RESULT_OK (-1).
                setResult(2, intent)
                finish()
            }

            override fun onSelectedDaysChanged(days: SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay>) {

            }
        })
        viewBinding.touchelxDayPicker.init();
    }

    override fun getBinding(): ActivityCalendarBinding {
        return ActivityCalendarBinding.inflate(layoutInflater)
    }

    /**
     * No setResult here, so the caller gets the default RESULT_CANCELED and no date.
     */
    private fun onBackClick(view: View) {
        finish()
    }

    override fun initData(savedInstanceState: Bundle?) {

    }


}
