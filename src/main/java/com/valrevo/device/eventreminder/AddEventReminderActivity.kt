/*
 * Shows a screen for creating or editing one event reminder and hands the entered values back to
 * the caller. initData reads the mode, the id and any existing values from the launching intent,
 * and initView must run after it: it fills the form, falls back to the current date and time when
 * none were passed, and wires the pickers. The date is kept in the date field, while the time is
 * kept only in its label and the repeat choice in repeatIndex. saveAndFinish writes these back
 * into the same intent under the keys initData read and sets the result code by mode.
 */
package com.valrevo.device.eventreminder

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityAddEventReminderBinding
import com.valrevo.frame.dialog.PickerIntervalDialog
import com.valrevo.frame.dialog.PickerTimeDialog
import dagger.hilt.android.AndroidEntryPoint
import app.ext.setOnSingleClickListener
import app.gps.ChineseLengthFilter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import app.date.DateUtils
import java.util.Calendar
import java.util.Date

/**
 * @描述 添加事项界面
 */
@Route(path = "/device_add_event_reminder/activity")
@AndroidEntryPoint
class AddEventReminderActivity : Hilt_AddEventReminderActivity<AddEventReminderViewModel, ActivityAddEventReminderBinding>() {

    /**
     * Built on the first date tap and then reused, so its callback and custom layout are set up
     * only once.
     */
    private var datePickerDialog: TimePickerView? = null
    /**
     * Position in the repeat option list: 0 is no repeat, then day, week, month and year; it is
     * sent back on save.
     */
    private var repeatIndex: Int = 0
    private var isAddMode: Boolean = false
    /**
     * -100 means no id was passed, and it is returned unchanged on save.
     */
    private var dataId: Int = -100
    private var content: String = ""
    private var date: String = ""
    private var time: String = ""
    /**
     * 100 is the default when no repeat type is passed, and initView labels it as no repeat, the
     * same as 0.
     */
    private var initialRepeatType: Int = 100

    override fun getBinding(): ActivityAddEventReminderBinding {
        return ActivityAddEventReminderBinding.inflate(layoutInflater)
    }

    override fun initData(bundle: Bundle?) {
        isAddMode = intent.getBooleanExtra("EVENT_ADD_TYPE", false)
        dataId = intent.getIntExtra("EVENT_REMINDER_DATA_ID", -100)
        // In add mode the form fields stay empty, so initView fills in today's date and the
        // current time.
        if (isAddMode) return
        // A missing extra becomes the text "null" through toString, not an empty string, so
        // initView treats it as a passed value.
        content = intent.getStringExtra("EVENT_REMINDER_INFO_CONTENT").toString()
        date = intent.getStringExtra("EVENT_REMINDER_INFO_DATE").toString()
        time = intent.getStringExtra("EVENT_REMINDER_INFO_TIME").toString()
        initialRepeatType = intent.getIntExtra("EVENT_REMINDER_INFO_REPEAT_TYPE", 100)
        repeatIndex = if (initialRepeatType == 100) 0 else initialRepeatType
    }

    override fun initView() {

        if (isAddMode) {
            viewBinding.toolbar.setToolbarTitle(R.string.event_reminder_add_new)
        } else {
            viewBinding.toolbar.setToolbarTitle(R.string.event_reminder_edit)
        }
        viewBinding.toolbar.setBackAction {
            finish()
        }

        viewBinding.editEventReminder.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The save button stays enabled only while the content is non-empty.
                viewBinding.tvSave.isEnabled = s.toString().isNotEmpty()
            }
        })
        if (content.isNotEmpty()) {
            viewBinding.editEventReminder.text = Editable.Factory.getInstance().newEditable(content)
        }
        // Sets the starting state for the empty case, where no text was set and the watcher has
        // not fired.
        viewBinding.tvSave.isEnabled = content.isNotEmpty()

        viewBinding.editEventReminder.filters = arrayOf(ChineseLengthFilter(48))

        if (date.isNotEmpty()) {
            val weekName = DateUtils.getWeekdayName(date)
            // The label shows the yyyy/MM/dd date, then two spaces, then its weekday name.
            viewBinding.eventReminderDateTxt.text = "$date  $weekName"
        } else {
            val nowDate = Date()
            val ymd = DateUtils.getYearMonthDay(nowDate)
            // Stores today's date in the same slash format that the date picker writes and that
            // save sends back.
            date = String.format("%04d/%02d/%02d", ymd.first, ymd.second, ymd.third)
            val weekName = DateUtils.getWeekdayName(date)
            viewBinding.eventReminderDateTxt.text = "$date  $weekName"
        }

        // 设置日期选择点击事件
        viewBinding.eventReminderDateLayout.setOnSingleClickListener { openDatePicker() } // 直接调用 openDatePicker

        if (time.isNotEmpty()) {
            viewBinding.eventReminderTimeTxt.text = time
        } else {
            val nowDate = Date()
            val tod = DateUtils.getTimeOfDay(nowDate)
            // For example, a time of day of (9, 5) becomes "09:05".
            val strTime = String.format("%02d:%02d", tod.first, tod.second)
            viewBinding.eventReminderTimeTxt.text = strTime
        }

        // 设置时间选择点击事件 (使用自定义Dialog)
        viewBinding.eventReminderTimeLayout.setOnSingleClickListener {
            // The dialog opens at the time currently shown, so reopening it keeps the last choice.
            val currentTimeStr = viewBinding.eventReminderTimeTxt.text.toString()
            PickerTimeDialog.newInstance()
                .setOnSelectedListener { strTime ->
                    viewBinding.eventReminderTimeTxt.text = strTime
                }
                .setTitle(getString(R.string.event_reminder_time))
                .setInitialTime(currentTimeStr)
                .show(supportFragmentManager)
        }

        // Any value other than 0 to 4 or 100 leaves the label at its layout default.
        when (initialRepeatType) {
            100, 0 -> viewBinding.eventReminderRepeatTxt.text = getString(R.string.event_reminder_no_repeat)
            1 -> viewBinding.eventReminderRepeatTxt.text = getString(R.string.event_reminder_day)
            2 -> viewBinding.eventReminderRepeatTxt.text = getString(R.string.event_reminder_week)
            3 -> viewBinding.eventReminderRepeatTxt.text = getString(R.string.event_reminder_month)
            4 -> viewBinding.eventReminderRepeatTxt.text = getString(R.string.event_reminder_year)
        }

        // 设置重复类型选择点击事件
        viewBinding.eventReminderRepeatLayout.setOnSingleClickListener {
            // The dialog opens on the label currently shown.
            val currentRepeat: CharSequence = viewBinding.eventReminderRepeatTxt.text
            val repeatRange = arrayListOf(
                getString(R.string.event_reminder_no_repeat),
                getString(R.string.event_reminder_day),
                getString(R.string.event_reminder_week),
                getString(R.string.event_reminder_month),
                getString(R.string.event_reminder_year)
            )
            PickerIntervalDialog.newInstance()
                .setOnSelectedListener { value ->
                    repeatIndex = repeatRange.indexOf(value)
                    viewBinding.eventReminderRepeatTxt.text = value as String
                }
                .setTitle(getString(R.string.event_reminder_repeat))
                .setRangeList(ArrayList<Any>(repeatRange))
                .setSelectedItem(currentRepeat)
                .show(supportFragmentManager)

        }

        // 保存按钮点击事件
        viewBinding.tvSave.setOnSingleClickListener { saveAndFinish() }
    }

    /**
     * The range runs from now to 30 years ahead, and only the year, month and day columns are
     * shown. The callback reformats the picked date to yyyy/MM/dd, then refreshes the label with
     * its weekday.
     */
    private fun createDatePicker() {
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance().apply {
            add(Calendar.YEAR, 30)
        }
        // On first creation the wheel starts at today, not at the date held in the date field.
        val selectedDate = Calendar.getInstance() // 初始选中日期


        datePickerDialog = TimePickerBuilder(this) { date, _ ->
            // 处理选择日期后的逻辑，更新UI
            this.date = DateUtils.formatWithPattern(date, "yyyy/MM/dd")
            val weekName = DateUtils.getWeekdayName(this.date)
            viewBinding.eventReminderDateTxt.text = "${this.date}  $weekName"
        }.setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLayoutRes(R.layout.dialog_custom_pickerdate) { v: View ->
                bindCustomLayout(v)
            }.setContentTextSize(24)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel(
                getString(R.string.birthday_activity_year),
                getString(R.string.birthday_activity_month),
                getString(R.string.birthday_activity_day),
                getString(R.string.hour),
                getString(R.string.minute),
                getString(R.string.second)
            ).setLineSpacingMultiplier(3f)
            .setItemVisibleCount(3)
            .setTextXOffset(0, 0, 0, 40, 0, -40)
            .isCyclic(true)
            .setBackgroundAlpha(0)
            .setItemHeight(resources.getDimensionPixelSize(R.dimen.dp_32))
            .setBgColor(getColor(R.color.transparent))
            .setTextColorCenter(getColor(R.color.wheel_selected))
            .build()
    }

    private fun openDatePicker() {
        if (datePickerDialog == null) {
            createDatePicker()
        } else {
            // 更新当前选中的日期 (如果需要)
            val currentSelectedCalendar = Calendar.getInstance()
            // Later opens re-seed the wheel from the date field. If parsing returns null, the
            // wheel stays at the current moment.
            val parsedDate = DateUtils.parseDateWithFormat(this.date, "yyyy/MM/dd")
            parsedDate?.let {
                currentSelectedCalendar.time = it
            }
            datePickerDialog?.setDate(currentSelectedCalendar)
        }
        datePickerDialog?.show()
    }

    /**
     * The custom layout supplies its own buttons, so finish calls returnData to fire the selection
     * callback before dismissing, while cancel only dismisses.
     */
    private fun bindCustomLayout(v: View) {
        val tvFinish = v.findViewById<TextView>(R.id.tv_finish)
        val ivCancel = v.findViewById<TextView>(R.id.iv_cancel)
        val titleText = v.findViewById<TextView>(R.id.tvTitle)

        titleText.text = getString(R.string.event_reminder_date)


        tvFinish.setOnClickListener {
            datePickerDialog?.returnData() // 选中当前项
            datePickerDialog?.dismiss() // 立即消失 Dialog
        }

        ivCancel.setOnClickListener { datePickerDialog?.dismiss() } // 取消并立即消失
    }


    private fun saveAndFinish() {
        // Writes into the launching intent itself, so the result carries the same keys that
        // initData read.
        intent.putExtra("EVENT_REMINDER_DATA_ID", dataId)
        intent.putExtra("EVENT_REMINDER_INFO_CONTENT", viewBinding.editEventReminder.text.toString())
        intent.putExtra("EVENT_REMINDER_INFO_DATE", date)
        // The time comes from the label, because a picked time is kept nowhere else.
        intent.putExtra("EVENT_REMINDER_INFO_TIME", viewBinding.eventReminderTimeTxt.text.toString())
        intent.putExtra("EVENT_REMINDER_INFO_REPEAT_TYPE", repeatIndex)
        // Result code 0 marks a new reminder and 1 an edited one, which lets the caller tell them
        // apart.
        if (isAddMode) {
            setResult(0, intent)
        } else {
            setResult(1, intent)
        }
        finish()
    }

}
