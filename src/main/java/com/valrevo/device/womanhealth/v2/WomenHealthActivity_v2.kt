package com.valrevo.device.womanhealth.v2

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.children
import appstate.AppStateUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityWomanHealthV2Binding
import com.valrevo.databinding.LayoutWomanHealthBinding
import com.valrevo.databinding.LayoutWomanHealthInitBinding
import com.valrevo.device.womanhealth.bean.WomenHealData
import com.valrevo.mvvm.base.widget.calendarview.model.CalendarDay
import com.valrevo.mvvm.base.widget.calendarview.model.DayOwner
import com.valrevo.mvvm.base.widget.calendarview.ui.DayBinder
import com.valrevo.mvvm.base.widget.calendarview.utils.getNext
import com.valrevo.mvvm.base.widget.calendarview.utils.getPrevious
import com.valrevo.mvvm.base.widget.segmented.SegmentedControlItem
import com.valrevo.widget.PickerDayDialog
import dateformat.DateUtils
import healthrecord.SyncDeviceSettingsHelper
import `j$`.time.LocalDate
import `j$`.time.YearMonth
import `j$`.time.format.DateTimeFormatter
import `j$`.time.format.TextStyle
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.SortedMap
import kotlin.math.abs
import logging.Logger
import navigation.Navigator
import picker.PickerDateBuilder
import routing.RouteCompleter
import viewext.TextColorUtils
import app.ext.setOnSingleClickListener as click
import app.ext.gone
import viewext.setVisibleOrGone
import app.ext.visible
import wheelpicker.DateWheelPicker
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/woman_health/activity/v2")
class WomenHealthActivity_v2 : Hilt_WomenHealthActivity_v2() {

    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    private lateinit var initBinding: LayoutWomanHealthInitBinding
    private lateinit var binding: LayoutWomanHealthBinding
    private var datePicker: DateWheelPicker? = null
    private val today: LocalDate = LocalDate.now()
    private var visibleMonth: YearMonth? = null
    private var selectedDate: LocalDate? = null

    private val monthTitleFormatter = DateTimeFormatter.ofPattern("yyyy.MM")

    // 月经期
    private var dateTypes: SortedMap<LocalDate, DateType> = sortedMapOf()

    override fun initData(savedInstanceState: Bundle?) {
        resultLauncher = registerResultLauncher()
        initBinding = LayoutWomanHealthInitBinding.bind(viewBinding.root)
        binding = LayoutWomanHealthBinding.bind(viewBinding.root)

        viewModel?.healDataLiveData()?.observe(this) {
            if (it == null) {
                //引导逻辑
                initBinding.initLayout.visible()
                binding.rootLayout.gone()
            } else {
                initBinding.initLayout.gone()
                binding.rootLayout.visible()
                viewModel?.refreshCalendar(it)
            }
        }

        viewModel?.dateTypesLiveData()?.observe(this) {
            dateTypes = it
            binding.exCalendar.post {
                notifyVisibleMonthChanged()
            }
            viewModel?.updateState(this, today)
        }

        viewModel?.stateLiveData()?.observe(this) {
            binding.tvState.text = it.state
        }

        viewModel?.loadStatusEvent()?.observe(this) {
            if (it == 1) {
                viewBinding.reload.root.gone()
            } else if (it == 2) {
                viewBinding.reload.root.visible()
            }
        }
    }

    override fun createViewBinding(): ActivityWomanHealthV2Binding = ActivityWomanHealthV2Binding.inflate(layoutInflater)

    override fun isImmersive(): Boolean = true

    override fun onBackPressed() {
        viewModel?.saveBeforeExit {
            setResult(8)
            finish()
        }
    }

    override fun initView() {
        viewBinding.titleBar.setToolbarIcon(R.mipmap.ic_back)
        viewBinding.titleBar.setTitleColor(Color.WHITE)
        viewBinding.titleBar.setBackAction {
            onBackPressed()
        }

        viewBinding.reload.btnReload.click {
            viewModel?.loadData()
        }

        initBinding.llMenstrualRecentTime.click {
            datePicker?.show()
        }

        initBinding.llMenstrualDays.click {
            val dataSet = arrayListOf(2, 3, 4, 5, 6, 7, 8)
            PickerDayDialog.newInstance()
                .setOnSelectedListener {
                    initBinding.tvMenstrualDays.text = String.format(getString(R.string.num_day), it)
                    viewModel?.setMenstrualDays(it as Int)
                    checkMenstrualParams()
                }
                .setTitle(getString(R.string.menstrual_duration))
                .setRangeList(dataSet)
                .setSubfix(getString(R.string.woman_health_day))
                .setSelected(periodDays())
                .show(supportFragmentManager)
        }

        initBinding.llMenstrualCycleTime.click {
            val intArray2 = mutableListOf<Int>()
            var starNum = 25
            while (true) {
                intArray2.add(starNum++)
                if (starNum > 35) {
                    break
                }
            }

            PickerDayDialog.newInstance()
                .setOnSelectedListener {
                    initBinding.tvMenstrualCycleTime.text = String.format(getString(R.string.num_day), it)
                    viewModel?.setCycleDays(it as Int)
                    checkMenstrualParams()
                }
                .setTitle(getString(R.string.cycle_time))
                .setSubfix(getString(R.string.woman_health_day))
                .setRangeList(intArray2)
                .setSelected(cycleDays())
                .show(supportFragmentManager)
        }

        initDatePicker(null)
        initCalendar()

        viewModel?.loadData()
    }

    private fun notifyVisibleMonthChanged() {
        binding.exCalendar.notifyMonthChanged(visibleMonth!!)
    }

    /**
     * 更新经期验证菜单
     */
    private fun checkMenstrualParams() {
        if (viewModel?.isParamsComplete() == true) {
            viewModel?.submitMenstrualParams {
                initBinding.initLayout.setVisibleOrGone(false)
                binding.rootLayout.setVisibleOrGone(true)
                viewModel?.currentHealData()?.let { healData ->
                    viewModel?.refreshCalendar(healData)
                }
            }
        }
    }

    private fun navigateForResult(it: String) {
        val postcard = Navigator.getInstance()
            .build(it)
            .withParcelable("woman_health_data", viewModel?.currentHealData())
        RouteCompleter.complete(postcard)
        val intent = Intent(this@WomenHealthActivity_v2, postcard.destination)
        intent.putExtras(postcard.extras)
        resultLauncher?.launch(intent)
    }

    /**
     * 对选中日进行监听
     * 并且处理选中的按钮变化逻辑
     */
    private fun selectDate(day: LocalDate) {
        if (selectedDate != day) {
            val oldDate = selectedDate
            selectedDate = day
            oldDate?.run { binding.exCalendar.notifyDateChanged(this) }
            binding.exCalendar.notifyDateChanged(day)
            viewModel?.loadMonthRecords(visibleMonth) {
                var prevMenstrualData: SyncDeviceSettingsHelper? = null

                // A record closer than 5 days to the previous one's end belongs to the same period
                for (menstrualData in it) {
                    if (prevMenstrualData == null || prevMenstrualData.endDate == null || menstrualData.startDate!!.toEpochDay() - prevMenstrualData.endDate!!.toEpochDay() >= 5) {
                        prevMenstrualData = menstrualData
                    } else {
                        continue
                    }
                }
                val nearbyMenstrualData = findNearestRecord(it)
                if (nearbyMenstrualData.startDate != null) {
                    if (day.isEqual(nearbyMenstrualData.startDate)) {
                        binding.segmentedControl.selectedItem = 0
                        binding.tvPeriodQuestion.setText(R.string.has_your_period_started)
                    } else if (day.isBefore(nearbyMenstrualData.startDate)) {
                        binding.segmentedControl.selectedItem = 1
                        binding.tvPeriodQuestion.setText(R.string.has_your_period_started)
                    } else if (day.isAfter(nearbyMenstrualData.startDate) && day.isBefore(
                            nearbyMenstrualData.startDate!!.plusDays(
                                periodDays() + 5
                            )
                        )
                    ) {
                        binding.segmentedControl.selectedItem = 1
                        binding.tvPeriodQuestion.setText(R.string.has_your_period_end)
                    } else {
                        binding.segmentedControl.selectedItem = 1
                        binding.tvPeriodQuestion.setText(R.string.has_your_period_started)
                    }
                } else {
                    binding.segmentedControl.selectedItem = 1
                    binding.tvPeriodQuestion.setText(R.string.has_your_period_started)
                }
            }
        }
    }

    /**
     * 获取最近的月经期设置
     */
    private fun findNearestRecord(healthSets: List<SyncDeviceSettingsHelper>): SyncDeviceSettingsHelper {
        val iterator = healthSets.iterator()
        var nearLastHealthData: SyncDeviceSettingsHelper? = null
        if (iterator.hasNext()) {
            nearLastHealthData = iterator.next()
            if (iterator.hasNext()) {
                var nearLastTime = abs(
                    nearLastHealthData.startDate?.let { it.toEpochDay() - (selectedDate?.toEpochDay() ?: 0L) } ?: 0L
                )
                while (iterator.hasNext()) {
                    val healthData = iterator.next()
                    val delTime = healthData.startDate?.let { it.toEpochDay() - (selectedDate?.toEpochDay() ?: 0L) } ?: 0L
                    if (nearLastTime > abs(delTime)) {
                        nearLastTime = abs(delTime)
                        nearLastHealthData = healthData
                    }
                }
            }
        }
        if (nearLastHealthData == null) {
            nearLastHealthData = SyncDeviceSettingsHelper().apply {
                setYearMonth(visibleMonth)
            }
        }
        return nearLastHealthData
    }

    /**
     * 经期天数
     */
    private fun periodDays(): Long = viewModel?.menstrualDays() ?: 7

    /**
     * 周期天数
     */
    private fun cycleDays(): Long = viewModel?.cycleDays() ?: 28

    private fun initDatePicker(itD: String?) {
        val calendar = Calendar.getInstance()
        if (!TextUtils.isEmpty(itD)) {
            try {
                calendar.time = DateUtils.parse(itD!!)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }

        val calendarStart = Calendar.getInstance().apply {
            set(Calendar.YEAR, 1990)
            set(Calendar.DAY_OF_MONTH, 1)
        }
        val calendarEnd = Calendar.getInstance()
        datePicker = PickerDateBuilder(this) { date: Date, _: View ->
            val birthday = DateUtils.format(date, "yyyy-MM-dd")
            initBinding.tvMenstrualRecentTime.text = birthday
            viewModel?.setLastMenstruation(birthday)
            checkMenstrualParams()
        }
            .setDate(calendar)
            .setRangeDate(calendarStart, calendarEnd)
            .setLayoutRes(R.layout.dialog_custom_pickerdate) { v: View ->
                val pickerTitle = v.findViewById<View>(R.id.tv_finish) as TextView
                val pickerCancel = v.findViewById<View>(R.id.iv_cancel) as TextView
                val title = v.findViewById<View>(R.id.tvTitle) as TextView
                title.text = this@WomenHealthActivity_v2.getString(R.string.last_menstruation)
                pickerTitle.setOnClickListener {
                    datePicker?.confirmSelection()
                    datePicker?.dismiss()
                }
                pickerCancel.setOnClickListener {
                    datePicker?.dismiss()
                }
            }
            .setContentTextSize(24)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel(
                this.getString(R.string.birthday_activity_year),
                this.getString(R.string.birthday_activity_month),
                this.getString(R.string.birthday_activity_day),
                this.getString(R.string.hour),
                this.getString(R.string.minute),
                this.getString(R.string.second)
            )
            .setLineSpacingMultiplier(3f)
            .setItemVisibleCount(3)
            .setTextXOffset(0, 0, 0, 40, 0, -40)
            .setCenterLabel(true)
            .setGravity(0)
            .setDividerWidth(resources.getDimensionPixelSize(R.dimen.dp_32))
            .setBackgroundColor(getColor(R.color.transparent))
            .setCenterTextColor(getColor(R.color.dominant_color))
            .build()
    }

    /**
     * 日历
     */
    private fun initCalendar() {
        // 添加月份翻页按钮响应
        binding.lastImg.click {
            visibleMonth?.let {
                val previousMonth = it.getPrevious()
                previousMonth?.run {
                    binding.exCalendar.scrollToMonth(this)
                }
            }
        }

        // 添加月份翻页按钮响应
        binding.nextImg.click {
            visibleMonth?.let {
                val nextMonth = it.getNext()
                nextMonth?.run {
                    binding.exCalendar.scrollToMonth(this)
                }
            }
        }

        // 添加月经期设置按钮响应
        binding.tvSetting.click {
            navigateForResult("/woman_health_set/activity/v2")
        }

        binding.llWomanHealthDesc.click {

        }
        // 添加周显示
        val daysOfWeek = AppStateUtils.daysOfWeek()
        binding.legendLayout.root.children.forEachIndexed { index, view ->
            (view as TextView).apply {
                text = daysOfWeek[index].getDisplayName(
                    TextStyle.SHORT,
                    Locale.ENGLISH
                )
                    .uppercase(Locale.ENGLISH)
                TextColorUtils.setTextColorRes(this, R.color.subtitle_color)
            }
        }
        // 设置初始化当前月份
        visibleMonth = YearMonth.now()
        val currentMonth = visibleMonth!!
        val startMonth = currentMonth.minusYears(1).withMonth(1)
        val endMonth = currentMonth.plusYears(1).withMonth(12)
        binding.exCalendar.setup(startMonth, endMonth, daysOfWeek.toList())
        binding.exCalendar.scrollToMonth(currentMonth)
        // 等Calendar layout 完成之后
        binding.exCalendar.post {
            selectToday()
        }
        binding.exCalendar.dayBinder = object : DayBinder<DayViewContainer> {

            override fun create(view: View) = DayViewContainer(this@WomenHealthActivity_v2, view)

            override fun bind(container: DayViewContainer, data: CalendarDay) {
                container.bindDay(data)

                val textView = container.binding.exDayText
                val bgIcon = container.binding.exDotView
                textView.text = data.date.dayOfMonth.toString()
                if (data.owner == DayOwner.THIS_MONTH) {
                    val checked = data.date == selectedDate
                    if (checked) {//选中日期
                        TextColorUtils.setTextColorRes(textView, R.color.text_dominant_color)
                        textView.setBackgroundResource(R.drawable.wh_day_selected_bg)
                        when (dateTypes[data.date]?.type) {
                            DateType.Type.MENSTRUAL_PERIOD_START -> {
                                bgIcon.setBackgroundResource(R.drawable.ic_day_start_4)
                                bgIcon.visible()
                            }

                            DateType.Type.MENSTRUAL_PERIOD_END -> {
                                bgIcon.setBackgroundResource(R.drawable.ic_day_end_4)
                                bgIcon.visible()
                            }

                            else -> {
                                bgIcon.gone()
                            }
                        }
                    } else {//非选中日期
                        if (dateTypes.keys.contains(data.date)) {
                            when (dateTypes[data.date]?.type) {
                                DateType.Type.MENSTRUAL_PERIOD_START -> {
                                    TextColorUtils.setTextColorRes(textView, R.color.wh_menstrual_period_color)
                                    textView.setBackgroundResource(R.drawable.wh_day_menstrual_period_bg)
                                    bgIcon.setBackgroundResource(R.drawable.ic_day_start_4)
                                    bgIcon.visible()
                                }

                                DateType.Type.MENSTRUAL_PERIOD_END -> {
                                    TextColorUtils.setTextColorRes(textView, R.color.wh_menstrual_period_color)
                                    textView.setBackgroundResource(R.drawable.wh_day_menstrual_period_bg)
                                    bgIcon.setBackgroundResource(R.drawable.ic_day_end_4)
                                    bgIcon.visible()
                                }

                                DateType.Type.MENSTRUAL_PERIOD -> {
                                    TextColorUtils.setTextColorRes(textView, R.color.wh_menstrual_period_color)
                                    textView.setBackgroundResource(R.drawable.wh_day_menstrual_period_bg)
                                    bgIcon.gone()
                                }

                                DateType.Type.PREDICT_PERIOD -> {
                                    TextColorUtils.setTextColorRes(textView, R.color.wh_predict_period_color)
                                    textView.setBackgroundResource(R.drawable.wh_day_predict_period_bg)
                                    bgIcon.gone()
                                }

                                DateType.Type.FERTILE_PERIOD->{
                                    TextColorUtils.setTextColorRes(textView, R.color.wh_fertile_period_color)
                                    textView.setBackgroundResource(R.drawable.wh_day_fertile_period_bg)
                                    bgIcon.gone()
                                }

                                DateType.Type.OVULATION_DAY -> {
                                    TextColorUtils.setTextColorRes(textView, R.color.wh_ovulation_day_color)
                                    textView.setBackgroundResource(R.drawable.wh_day_ovulation_day_bg)
                                    bgIcon.gone()
                                }

                                else -> {
                                    TextColorUtils.setTextColorRes(textView, R.color.text_common_color)
                                    textView.background = null
                                    bgIcon.gone()
                                }
                            }
                        } else {
                            TextColorUtils.setTextColorRes(textView, R.color.text_common_color)
                            textView.background = null
                            bgIcon.gone()
                        }
                    }
                } else {//非本月日期
                    TextColorUtils.setTextColorRes(textView, R.color.white_4DFFFFFF)
                    textView.background = null
                    bgIcon.gone()
                }
            }
        }
        binding.exCalendar.setMonthScrollListener { month ->
            binding.monthTitle.text = month.yearMonth.format(monthTitleFormatter)
            visibleMonth = month.yearMonth
            binding.exCalendar.notifyMonthChanged(month.yearMonth)
        }

        binding.monthTitle.click {
            viewModel?.loadRecords(startMonth, endMonth, currentMonth) {
                notifyVisibleMonthChanged()
            }
        }

        // 添加经期输入
        binding.segmentedControl.addItems(segmentItems())
        binding.segmentedControl.setOnSegItemClickListener { item, position ->
            if (selectedDate == null || selectedDate!!.isAfter(today)) {
                binding.segmentedControl.selectedItem = 1
                return@setOnSegItemClickListener
            }
            viewModel?.loadMonthRecords(visibleMonth) {
                notifyVisibleMonthChanged()
            }
        }
    }

    private fun selectToday() {
        selectDate(today)
    }

    private fun segmentItems(): List<SegmentedControlItem> {
        val titles = mutableListOf<SegmentedControlItem>()
        titles.add(SegmentedControlItem(resources.getString(R.string.feedback_activity_right_dialog)))
        titles.add(SegmentedControlItem(resources.getString(R.string.feedback_activity_left_dialog)))
        return titles
    }

    private fun registerResultLauncher() = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == 3) {
            it.data?.getParcelableExtra<WomenHealData>("woman_health_data")?.let { healthData ->
                viewModel?.saveHealData(healthData)
                viewModel?.refreshCalendar(healthData)
            }
        }
    }
}
