/*
 * Shows either a setup form (last period date, duration, cycle length) or a month calendar
 * coloured by cycle day types, depending on whether the view model reports health data. The setup
 * pickers feed the view model, and once isDataValid passes, saveAndUpdate swaps the form for the
 * calendar. The view model publishes a sorted map of date to DateType, which onDateTypesChanged
 * stores in dateTypes and the day binder reads while repainting cells. Selecting a day sets
 * selectedDate, repaints the old and new cells and sets the segmented switch from the nearest
 * actual record. Tapping the switch adds, moves, ends or removes a record through the view model.
 * Pages opened with navigateTo return data through the result launcher, which triggers a
 * recalculation.
 */
package com.valrevo.health.womanhealth

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.children
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityWomanHealthV2Binding
import com.valrevo.databinding.LayoutWomanHealthBinding
import com.valrevo.databinding.LayoutWomanHealthInitBinding
import com.valrevo.frame.dialog.PickerDayDialog
import com.valrevo.health.womanhealth.bean.WomenHealData
import com.valrevo.mvvm.base.widget.calendarview.model.CalendarDay
import com.valrevo.mvvm.base.widget.calendarview.model.DayOwner
import com.valrevo.mvvm.base.widget.calendarview.ui.DayBinder
import com.valrevo.mvvm.base.widget.calendarview.utils.next
import com.valrevo.mvvm.base.widget.calendarview.utils.previous
import com.valrevo.mvvm.base.widget.segmented.SegmentedControlItem
import com.valrevo.mvvm.base.widget.segmented.SegmentedControlView
import com.valrevo.state.bean.WomenHealthState
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.SortedMap
import kotlin.math.abs
import app.calendar.CycleSettings
import app.chart.PermissionUtils
import app.date.DateUtils
import app.ext.gone
import app.ext.setOnSingleClickListener
import app.ext.setTextColorCompat
import app.ext.visible
import app.ext.setVisible
import app.log.AppLog

@Route(path = "/woman_health/activity/v2")
class WomenHealthActivity_v2 : Hilt_WomenHealthActivity_v2<WomenHealthViewModel_v2, ActivityWomanHealthV2Binding>() {

    override fun isImmersive(): Boolean = true

    override fun isStatusBarDarkFont(): Boolean =
        resources.getBoolean(R.bool.state_detail_status_bar_dark)

    private lateinit var binding: LayoutWomanHealthBinding

    lateinit var initBinding: LayoutWomanHealthInitBinding

    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    override fun getBinding(): ActivityWomanHealthV2Binding =
        ActivityWomanHealthV2Binding.inflate(layoutInflater)

    override fun initData(bundle: Bundle?) {
        // The launcher is registered here, before navigateTo can use it; navigateTo silently does
        // nothing while resultLauncher is still null.
        resultLauncher = registerResultLauncher()
        // Both layout bindings attach to the same root view, so the setup form and the calendar
        // exist together and are swapped only by visibility.
        initBinding = LayoutWomanHealthInitBinding.bind(viewBinding.root)
        binding = LayoutWomanHealthBinding.bind(viewBinding.root)
        // Health data toggles between form and calendar, calendar types repaint cells, state sets
        // the status text, and status shows or hides the reload panel.
        viewModel?.womenHealDataLiveData?.observe(this, this::onHealthDataChanged)
        viewModel?.calendarLiveData?.observe(this, this::onDateTypesChanged)
        viewModel?.stateLiveData?.observe(this, this::onStateChanged)
        viewModel?.statusLiveData?.observe(this, this::onReloadStateChanged)
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction { onBackPressed() }
        // The retry calls loadWomenHealth again; whether the reload panel is visible at all is
        // decided by onReloadStateChanged.
        viewBinding.reload.btnReload.setOnSingleClickListener {
            viewModel?.loadWomenHealth()
        }

        initBinding.llMenstrualRecentTime.setOnSingleClickListener {
            // pickerDialog is built further down in initView by showBirthdayPicker, and the safe
            // call skips the tap if it was not built.
            pickerDialog?.show()
        }

        initBinding.llMenstrualDays.setOnSingleClickListener {
            // Offers durations of 2 to 8 days, preselecting getPeriodLength, which falls back to 7
            // when the view model gives none.
            PickerDayDialog.newInstance()
                .setOnSelectedListener { days ->
                    onDurationPicked(days)
                }.setTitle(getString(R.string.menstrual_duration))
                .setDayRange(arrayListOf<Any>(2, 3, 4, 5, 6, 7, 8))
                .setLabel(getString(R.string.woman_health_day))
                .setSelectedDay(getPeriodLength())
                .show(supportFragmentManager)
        }

        initBinding.llMenstrualCycleTime.setOnSingleClickListener {
            // Builds the choices 25 through 35 inclusive, eleven values; the preselection comes
            // from getCycleLength, which defaults to 28.
            val range = arrayListOf<Any>().apply {
                for (i in 25..35) {
                    add(i)
                }
            }
            PickerDayDialog.newInstance()
                .setOnSelectedListener { days ->
                    onCyclePicked(days)
                }.setTitle(getString(R.string.cycle_time))
                .setLabel(getString(R.string.woman_health_day))
                .setDayRange(range)
                .setSelectedDay(getCycleLength())
                .show(supportFragmentManager)
        }

        // No preset text is given, so the wheel opens on the current date.
        showBirthdayPicker(null)

        initCalendar()

        viewModel?.loadWomenHealth()
    }

    /**
     * The picker hands back Any; the cast to Int holds for the Int ranges offered above and would
     * throw for anything else.
     */
    private fun onDurationPicked(days: Any) {
        initBinding.menstrualDaysText.text = String.format(getString(R.string.num_day), days)
        viewModel?.setDuration(days as Int)
        // Saving happens only once all three setup values pass the view model's validity check.
        checkMenstrualParams()
    }

    private fun onCyclePicked(days: Any) {
        initBinding.menstrualCycleTimeText.text = String.format(getString(R.string.num_day), days)
        viewModel?.setCycle(days as Int)
        checkMenstrualParams()
    }

    private fun initCalendar() {
        binding.apply {
            previousButton.setOnSingleClickListener {
                // The buttons step from displayedMonth, which the scroll listener keeps equal to
                // the visible month.
                displayedMonth?.previous?.let { exCalendar.scrollToMonth(it) }
            }
            nextButton.setOnSingleClickListener {
                displayedMonth?.next?.let { exCalendar.scrollToMonth(it) }
            }
            settingText.setOnSingleClickListener {
                navigateTo("/woman_health_set/activity/v2")
            }
            healthDescLayout.setOnSingleClickListener {
                ARouter.getInstance()
                    .build("/internal_web/activity")
                    .withInt("web_type", 1)
                    .navigation()
            }
        }
        // The same weekday order labels the legend and configures the calendar, so the headers
        // line up with the day columns.
        val daysOfWeek = PermissionUtils.weekDaysStartingFromFirstDay
        val legendRoot = binding.legendLayout.root
        // Every legend child must be a TextView, and there can be no more children than weekdays,
        // or the cast or the index throws.
        legendRoot.children.forEachIndexed { index, view ->
            (view as TextView).apply {
                text = daysOfWeek[index].getDisplayName(TextStyle.SHORT, Locale.ENGLISH)
                    .uppercase(Locale.ENGLISH)
                setTextColorCompat(R.color.subtitle_color)
            }
        }
        val currentMonth: YearMonth = YearMonth.now()
        displayedMonth = currentMonth
        // The range runs from January of last year to December of next year, so the calendar
        // always spans 36 months.
        val start = currentMonth.minusYears(1).withMonth(1)
        val end = currentMonth.plusYears(1).withMonth(12)
        binding.exCalendar.run {
            setup(start, end, daysOfWeek.toList())
            scrollToMonth(currentMonth)
        }
        // Posting defers preselecting today until the calendar view has handled the setup and
        // scroll queued above.
        binding.exCalendar.post { selectDate(today) }

        // Cells are recycled, so every branch below sets text colour, background and dot
        // visibility; leaving one out would carry styling over from another day.
        binding.exCalendar.dayBinder = object : DayBinder<DayViewContainer> {
            override fun create(view: View): DayViewContainer =
                DayViewContainer(this@WomenHealthActivity_v2, view)

            override fun bind(container: DayViewContainer, data: CalendarDay) {
                // This assignment is what DayViewContainer reads on tap, so it must happen on
                // every bind.
                container.day = data
                val day = data
                val dayBinding = container.binding
                val textView = dayBinding.dayText
                val dotView = dayBinding.dotView
                textView.text = day.date.dayOfMonth.toString()
                when (day.owner) {
                    DayOwner.THIS_MONTH -> {
                        when {
                            // The selected style outranks the day's type, but start and end
                            // markers still show as dots on the selected day.
                            day.date == selectedDate -> {
                                textView.setTextColorCompat(R.color.text_dominant_color)
                                textView.setBackgroundResource(R.drawable.wh_day_selected_bg)
                                when (dateTypes[day.date]?.type) {
                                    DateType.Type.MENSTRUAL_PERIOD_START -> {
                                        dotView.setBackgroundResource(R.drawable.ic_day_start_4)
                                        dotView.visible()
                                    }
                                    DateType.Type.MENSTRUAL_PERIOD_END -> {
                                        dotView.setBackgroundResource(R.drawable.ic_day_end_4)
                                        dotView.visible()
                                    }
                                    else -> {
                                        dotView.gone()
                                    }
                                }
                            }
                            // Days with a known type get its colour and background; types not
                            // listed fall to the plain style.
                            dateTypes.keys.contains(day.date) -> {
                                when (dateTypes[day.date]?.type) {
                                    DateType.Type.MENSTRUAL_PERIOD_START -> {
                                        textView.setTextColorCompat(R.color.wh_menstrual_period_color)
                                        textView.setBackgroundResource(R.drawable.wh_day_menstrual_period_bg)
                                        dotView.setBackgroundResource(R.drawable.ic_day_start_4)
                                        dotView.visible()
                                    }
                                    DateType.Type.MENSTRUAL_PERIOD_END -> {
                                        textView.setTextColorCompat(R.color.wh_menstrual_period_color)
                                        textView.setBackgroundResource(R.drawable.wh_day_menstrual_period_bg)
                                        dotView.setBackgroundResource(R.drawable.ic_day_end_4)
                                        dotView.visible()
                                    }
                                    DateType.Type.PREDICT_PERIOD -> {
                                        textView.setTextColorCompat(R.color.wh_predict_period_color)
                                        textView.setBackgroundResource(R.drawable.wh_day_predict_period_bg)
                                        dotView.gone()
                                    }
                                    DateType.Type.FERTILE_PERIOD -> {
                                        textView.setTextColorCompat(R.color.wh_fertile_period_color)
                                        textView.setBackgroundResource(R.drawable.wh_day_fertile_period_bg)
                                        dotView.gone()
                                    }
                                    DateType.Type.OVULATION_DAY -> {
                                        textView.setTextColorCompat(R.color.wh_ovulation_day_color)
                                        textView.setBackgroundResource(R.drawable.wh_day_ovulation_day_bg)
                                        dotView.gone()
                                    }
                                    DateType.Type.MENSTRUAL_PERIOD -> {
                                        textView.setTextColorCompat(R.color.wh_menstrual_period_color)
                                        textView.setBackgroundResource(R.drawable.wh_day_menstrual_period_bg)
                                        dotView.gone()
                                    }
                                    else -> {
                                        // 非月经周期
                                        textView.setTextColorCompat(R.color.text_common_color)
                                        textView.background = null
                                        dotView.gone()
                                    }
                                }
                            }
                            else -> {
                                // 非月经周期
                                textView.setTextColorCompat(R.color.text_common_color)
                                textView.background = null
                                dotView.gone()
                            }
                        }
                    }
                    else -> {
                        // 当月之外的日期
                        textView.setTextColorCompat(R.color.white_4DFFFFFF)
                        textView.background = null
                        dotView.gone()
                    }
                }
            }
        }

        // Each scroll updates the title and displayedMonth and rebinds that month's cells, so
        // later repaints and the arrow buttons use the visible month.
        binding.exCalendar.monthScrollListener = {

            binding.monthTitle.text = monthFormatter.format(it.yearMonth)
            displayedMonth = it.yearMonth
            binding.exCalendar.notifyMonthChanged(it.yearMonth)
        }
        binding.monthTitle.setOnSingleClickListener {
            // Passes the fixed calendar range and the month captured when the screen opened, not
            // displayedMonth; picking an item scrolls there, which fires the scroll listener
            // above.
            viewModel?.getHistoryDataMonth(start, end, currentMonth) {
                WomanHealthMonthDialog.newInstance()
                    .withItems(it)
                    .withOnSelected { dialog, item ->
                        binding.exCalendar.scrollToMonth(item.yearMonth)
                        dialog.dismiss()
                    }.show(supportFragmentManager)
            }
        }

        // Item order matters: position 0 creates or edits a record, and position 1 only removes a
        // record that starts on the selected date.
        binding.periodSwitch.addItems(buildSegmentItems())
        binding.periodSwitch.setOnSegItemClickListener(
            object : SegmentedControlView.OnSegItemClickListener {
                override fun onItemClick(item: SegmentedControlItem, position: Int) {
                    // With no selection or a future date, the switch is forced back to position 1
                    // and nothing is stored.
                    if (selectedDate == null || selectedDate?.isAfter(today) == true) {
                        binding.periodSwitch.setSelectedItem(1)
                        return
                    }
                    viewModel?.getMonthActualData(displayedMonth) {
                        // Works on the displayed month's actual records; with none,
                        // findNearestRecord returns a new CycleSettings carrying only the month.
                        val settings = findNearestRecord(it)
                        if (position == 0) {
                            if (settings.startDate == null) {
                                // 新建经期记录
                                settings.startDate = selectedDate
                                settings.endDate = null
                                // The forecast is start plus cycle length minus 14 days, so with a
                                // 28-day cycle a start on day 0 gives a forecast on day 14.
                                settings.forecastDate =
                                    settings.startDate?.plusDays(getCycleLength())?.minusDays(14L)
                                settings.cycleLength = getCycleLength()
                                settings.periodLength = getPeriodLength()
                                viewModel?.addActualData(settings)
                            } else if (selectedDate?.isBefore(settings.startDate) == true) {
                                // 经期开始日期提前
                                val oldStartDate = settings.startDate
                                settings.startDate = selectedDate
                                settings.forecastDate =
                                    settings.startDate?.plusDays(getCycleLength())?.minusDays(14L)
                                // The start date the record had before this edit is passed along
                                // with the changed record.
                                viewModel?.updateActualData(settings, oldStartDate.toString())
                            } else if (selectedDate?.isAfter(settings.startDate) == true
                                && selectedDate?.isBefore(settings.startDate!!.plusDays(getPeriodLength() + 5)) == true
                            ) {
                                // 当前经期内，记为结束日期
                                settings.endDate = selectedDate
                                settings.forecastDate =
                                    settings.startDate?.plusDays(getCycleLength())?.minusDays(14L)
                                // The start is unchanged here, so the same start string is passed
                                // as the previous one.
                                viewModel?.updateActualData(settings, settings.startDate.toString())
                            } else {
                                // Reached for dates at or beyond start plus period plus 5 days,
                                // and also when the selected date equals the nearest start; a new
                                // record is added from the selected date.
                                settings.startDate = selectedDate
                                settings.endDate = null
                                settings.forecastDate =
                                    settings.startDate?.plusDays(getCycleLength())?.minusDays(14L)
                                viewModel?.addActualData(settings)
                            }
                        } else if (settings.startDate == selectedDate) {
                            // The local fields are cleared after the view model call, so they no
                            // longer describe a period.
                            viewModel?.removeActualData(settings)
                            settings.startDate = null
                            settings.endDate = null
                            settings.forecastDate = null
                        }
                        // Runs after every switch tap that reaches this callback, whether or not a
                        // record changed.
                        viewModel?.refreshCalendarUI()
                    }
                }
            }
        )
    }

    fun registerResultLauncher(): ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onActivityResult(it)
        }

    private fun onActivityResult(result: ActivityResult) {
        // Only result code 3 with a WomenHealData extra replaces currentData and recalculates; any
        // other result is ignored.
        if (result.resultCode == 3) {
            val data = result.data?.getParcelableExtra<WomenHealData>("woman_health_data")
            if (data != null) {
                viewModel?.currentData = data
                viewModel?.calcHealthData(data)
            }
        }
    }

    var pickerDialog: TimePickerView? = null

    /**
     * Builds the last-period date wheel once; if the preset text cannot be parsed, the error is
     * logged and the wheel keeps the current date.
     */
    private fun showBirthdayPicker(recentTime: String?) {
        val selectedDate = Calendar.getInstance()
        if (!TextUtils.isEmpty(recentTime)) {
            try {
                selectedDate.time = DateUtils.parseDate(recentTime!!)
            } catch (e: Exception) {
                AppLog.errorThrowable(e)
            }
        }
        val startDate = Calendar.getInstance()
        // Only the year and day are set, so the range starts on day 1 of the current month in 1990
        // and ends now, which rules out future dates.
        startDate.set(Calendar.YEAR, 1990)
        startDate.set(Calendar.DAY_OF_MONTH, 1)
        val endDate = Calendar.getInstance()
        pickerDialog = TimePickerBuilder(this) { date: Date, _: View? ->     //选中事件回调
            onBirthdayPicked(date)
        }
            .setDate(selectedDate)//传入当前时间，默认选中
            .setRangDate(startDate, endDate)//起始终止年月日设定
            .setLayoutRes(R.layout.dialog_custom_pickerdate) { v: View -> bindBirthdayPickerView(v) }//布局
            .setContentTextSize(24)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel(
                getString(R.string.birthday_activity_year),
                getString(R.string.birthday_activity_month),
                getString(R.string.birthday_activity_day),
                getString(R.string.hour),
                getString(R.string.minute),
                getString(R.string.second)
            )
            .setLineSpacingMultiplier(3f)
            .setItemVisibleCount(3)
            .setTextXOffset(0, 0, 0, 40, 0, -40)
            .isCenterLabel(true)
            .setDividerColor(0)
            .setItemHeight(resources.getDimensionPixelSize(R.dimen.dp_32))
            .setBgColor(getColor(R.color.transparent))
            .setTextColorCenter(getColor(R.color.wheel_selected))
            .build()
    }

    private fun onBirthdayPicked(date: Date) {
        // The same yyyy-MM-dd text goes to the screen and to the view model.
        val text = DateUtils.formatWithPattern(date, "yyyy-MM-dd")
        initBinding.menstrualRecentTimeText.text = text
        viewModel?.setMenstrualDate(text)
        checkMenstrualParams()
    }

    private fun bindBirthdayPickerView(v: View) {
        val finishText = v.findViewById<View>(R.id.tv_finish) as TextView
        val cancelText = v.findViewById<View>(R.id.iv_cancel) as TextView
        (v.findViewById<View>(R.id.tvTitle) as TextView).text = getString(R.string.last_menstruation)
        // returnData hands the wheel's date to the callback given to TimePickerBuilder, which runs
        // onBirthdayPicked, and the dialog is then dismissed.
        finishText.setOnClickListener {
            pickerDialog?.returnData()
            pickerDialog?.dismiss()
        }
        cancelText.setOnClickListener {
            pickerDialog?.dismiss()
        }
    }

    fun buildSegmentItems(): List<SegmentedControlItem> = mutableListOf<SegmentedControlItem>().apply {
        // Position 0 is this first item, which the switch handler and selectDate both rely on.
        add(SegmentedControlItem(resources.getString(R.string.feedback_activity_right_dialog)))
        add(SegmentedControlItem(resources.getString(R.string.feedback_activity_left_dialog)))
    }

    /**
     * Keeps the record whose start is the fewest days, in absolute terms, from selectedDate. The
     * comparison is strict, so ties keep the earlier record: starts 3 days before and 3 days after
     * leave the first. An empty list yields a new CycleSettings with month set to displayedMonth.
     */
    fun findNearestRecord(records: List<CycleSettings>): CycleSettings {
        // 取开始日期离选中日期最近的记录
        val iterator = records.iterator()
        var nearestRecord: CycleSettings? = if (iterator.hasNext()) iterator.next() else null
        if (iterator.hasNext()) {
            var difference = abs(
                nearestRecord?.startDate?.let { it.toEpochDay() - (selectedDate?.toEpochDay() ?: 0L) } ?: 0L
            )
            do {
                val record = iterator.next()
                val nextDifference = abs(
                    record.startDate?.let { it.toEpochDay() - (selectedDate?.toEpochDay() ?: 0L) } ?: 0L
                )
                if (difference > nextDifference) {
                    difference = nextDifference
                    nearestRecord = record
                }
            } while (iterator.hasNext())
        }
        val settings = nearestRecord ?: CycleSettings().apply {
            month = displayedMonth
        }
        return settings
    }

    private var displayedMonth: YearMonth? = null
    private var selectedDate: LocalDate? = null
    /**
     * Captured once when the activity is created, and used to block future dates in taps, the
     * switch and the first selection.
     */
    val today: LocalDate = LocalDate.now()
    private val monthFormatter = DateTimeFormatter.ofPattern("yyyy.MM")
    /**
     * Replaced whole by onDateTypesChanged and read by the day binder on every bind.
     */
    private var dateTypes: SortedMap<LocalDate, DateType> = sortedMapOf()

    /**
     * The defaults of 7 and 28 apply when there is no view model or it returns null.
     */
    fun getPeriodLength(): Long = viewModel?.getDurationDays()?.toLong() ?: 7L

    fun getCycleLength(): Long = viewModel?.getCycleDays()?.toLong() ?: 28L

    override fun onBackPressed() {
        // Result 8 and finishing happen inside the callback, so the screen stays open until the
        // view model calls back.
        viewModel?.updateLastDate {
            setResult(8)
            finish()
        }
    }

    fun selectDate(date: LocalDate) {
        // Reselecting the same date does nothing; otherwise only the old and new cells are
        // rebound.
        if (selectedDate != date) {
            val oldDate = selectedDate
            selectedDate = date
            oldDate?.let { binding.exCalendar.notifyDateChanged(it) }
            binding.exCalendar.notifyDateChanged(date)

            viewModel?.getMonthActualData(displayedMonth) { items ->
                val iterator = items.listIterator()
                var previousItem: CycleSettings? = null
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (previousItem != null && previousItem.endDate != null) {
                        val difference = item.startDate!!.toEpochDay() - previousItem.endDate!!.toEpochDay()
                        if (difference < 5L) {
                            // 同一个经期
                            continue
                        }
                    }
                    previousItem = item
                }
                // The switch shows position 0 only when the date is the nearest start. With a
                // 5-day period, dates 1 to 9 days after the start ask about the period end, and
                // every other case asks whether it started.
                val nearestRecord = findNearestRecord(items)
                when {
                    nearestRecord.startDate == null -> binding.periodSwitch.apply {
                        setSelectedItem(1)
                        binding.periodState.setText(R.string.has_your_period_started)
                    }
                    date == nearestRecord.startDate -> binding.periodSwitch.apply {
                        setSelectedItem(0)
                        binding.periodState.setText(R.string.has_your_period_started)
                    }
                    date.isBefore(nearestRecord.startDate) -> binding.periodSwitch.apply {
                        setSelectedItem(1)
                        binding.periodState.setText(R.string.has_your_period_started)
                    }
                    date.isAfter(nearestRecord.startDate)
                            && date.isBefore(nearestRecord.startDate!!.plusDays(getPeriodLength() + 5)) -> binding.periodSwitch.apply {
                        setSelectedItem(1)
                        binding.periodState.setText(R.string.has_your_period_end)
                    }
                    else -> binding.periodSwitch.apply {
                        setSelectedItem(1)
                        binding.periodState.setText(R.string.has_your_period_started)
                    }
                }
            }
        }
    }

    fun onHealthDataChanged(data: WomenHealData?) {
        // Null means no stored settings, so the setup form is shown instead of the calendar.
        if (data == null) {
            initBinding.initLayout.visible()
            binding.rootLayout.gone()
        } else {
            initBinding.initLayout.gone()
            binding.rootLayout.visible()
            viewModel?.calcHealthData(data)
        }
    }

    fun checkMenstrualParams() {
        if (viewModel?.isDataValid() == true) {
            // After saving, the form is hidden and currentData is recalculated, which publishes
            // new date types back through onDateTypesChanged.
            viewModel?.saveAndUpdate { _ ->
                initBinding.initLayout.setVisible(false)
                binding.rootLayout.setVisible(true)

                viewModel?.currentData?.apply {
                    viewModel?.calcHealthData(this)
                }
            }
        }
    }

    fun onDateTypesChanged(types: SortedMap<LocalDate, DateType>) {
        // Posting defers the repaint to the view's queue, and displayedMonth is already set by
        // initCalendar.
        this.dateTypes = types
        binding.exCalendar.post {
            binding.exCalendar.notifyMonthChanged(displayedMonth!!)
        }
        // Each new set of types also asks the view model for today's state, shown later by
        // onStateChanged.
        viewModel?.getTodayState(this, today)
    }

    private fun onStateChanged(state: WomenHealthState) {
        binding.stateText.setText(state.state)
    }

    private fun onReloadStateChanged(status: Int?) {
        // Status 1 hides the reload panel and 2 shows it; any other value, including null, leaves
        // it unchanged.
        if (status == 1) {
            viewBinding.reload.root.gone()
        } else if (status == 2) {
            viewBinding.reload.root.visible()
        }
    }

    fun navigateTo(path: String) {
        val postcard = ARouter.getInstance().build(path)
            .withParcelable("woman_health_data", viewModel?.currentData)
        // Completing the postcard resolves its destination class and extras, so a plain Intent can
        // be launched through the result launcher and its return reaches onActivityResult.
        LogisticsCenter.completion(postcard)
        val intent = Intent(this, postcard.destination)
        intent.putExtras(postcard.extras)
        resultLauncher?.launch(intent)
    }
}
