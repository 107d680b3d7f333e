/*
 * Edits or creates one alarm and hands it back to the caller as an activity result. initView reads
 * the id, time, repeat and type extras, where a missing or negative id means a new alarm. It then
 * sets up the hour, minute and AM/PM pickers, seeds them from the time extra or the current clock,
 * and checks the weekday boxes from the repeat mask. The box listener updates repeatMask only on
 * user touches, and the save button packs the picked time and mask into a result intent before
 * finishing.
 */
package com.valrevo.device.alarm

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.NumberPicker
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityDeviceEditAlarmBinding
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar
import dagger.hilt.android.AndroidEntryPoint
import date.PickerStyles
import java.util.Calendar

@AndroidEntryPoint
@Route(path = "/device/alarm/add/activity")
class EditAlarmActivity : Hilt_EditAlarmActivity<BaseViewModel<BaseModel>, ActivityDeviceEditAlarmBinding>() {
    /**
     * Indexed by the AM/PM picker value: 0 is morning and 1 is afternoon.
     */
    private val amPmStringIds = intArrayOf(R.string.morning, R.string.afternoon)

    companion object {
        fun formatHour(num: Int): String {
            return String.format("%02d", num)
        }

        fun formatMinute(num: Int): String {
            return String.format("%02d", num)
        }
    }

    private val weekdayCheckBoxes = arrayListOf<CheckBox>()
    private var alarmId = 0
    private var use24Hour = true // 默认采用24小时制
    /**
     * Bit 0 is the flag the list rows show as the switch, and bits 1 to 7 are the weekdays. A new
     * alarm starts with only bit 0 set, and the weekday boxes never change bit 0.
     */
    private var repeatMask = 1
    private var type: Int = 0
    private var time: String? = null

    override fun getBinding(): ActivityDeviceEditAlarmBinding {
        return ActivityDeviceEditAlarmBinding.inflate(layoutInflater)
    }

    override fun initView() {

        // Extras are read only for an existing alarm; otherwise time stays null and repeatMask and
        // type keep their defaults.
        alarmId = intent.getIntExtra("id", -1)
        if (alarmId >= 0) {
            time = intent.getStringExtra("time")
            repeatMask = intent.getIntExtra("repeat", 0)
            type = intent.getIntExtra("type", 0)
        }

        val toolbar = findViewById<TouchelxToolbar>(R.id.toolbar)
        toolbar.setToolbarTitle(R.string.device_alarm_add)
        toolbar.setBackAction((this::closeActivity))

        val amPmPicker = findViewById<NumberPicker>(R.id.picker_am_pm)
        amPmPicker.minValue = 0
        amPmPicker.maxValue = 1
        amPmPicker.setFormatter((this::getAmPmLabel))
        amPmPicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        PickerStyles.applyBackground(amPmPicker, ColorDrawable(resources.getColor(android.R.color.transparent, null)))
        PickerStyles.applyStyle(amPmPicker)
        if (use24Hour) {
            amPmPicker.visibility = View.GONE
        }

        val hourPicker = findViewById<NumberPicker>(R.id.picker_hour)
        if (use24Hour) {
            hourPicker.minValue = 0
            hourPicker.maxValue = 23
            hourPicker.setFormatter { formatHour(it) }
        } else {
            hourPicker.minValue = 1
            hourPicker.maxValue = 12
            var i = 1
            // The do-while adds the labels 01 through 12, twelve in all, matching the 1..12 range,
            // because NumberPicker needs displayedValues to cover every value.
            val hourValues = arrayListOf<String>().apply {
                do {
                    add(String.format("%02d", i))
                } while (i++ < 12)
            }
            hourPicker.displayedValues = hourValues.toTypedArray()
        }
        hourPicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        PickerStyles.applyBackground(hourPicker, ColorDrawable(resources.getColor(android.R.color.transparent, null)))
        PickerStyles.applyStyle(hourPicker)

        val minutePicker = findViewById<NumberPicker>(R.id.picker_minute)
        minutePicker.minValue = 0
        minutePicker.maxValue = 59
        minutePicker.setFormatter { formatMinute(it) }
        minutePicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        PickerStyles.applyBackground(minutePicker, ColorDrawable(resources.getColor(android.R.color.transparent, null)))
        PickerStyles.applyStyle(minutePicker)

        val calendar = Calendar.getInstance()
        val hour: Int
        val minute: Int
        // For a new alarm, or one with no time extra, the pickers start from the current
        // HOUR_OF_DAY (0..23) and minute.
        if (alarmId < 0 || time == null) {
            hour = calendar.get(Calendar.HOUR_OF_DAY)
            minute = calendar.get(Calendar.MINUTE)
            if (use24Hour) {
                hourPicker.value = hour
            } else {
                amPmPicker.value = hour / 12
                hourPicker.value = hour % 12
            }
            minutePicker.value = minute

        } else {
            // time must be H:M with integer parts, since toInt throws on anything else. In 12-hour
            // mode, 0 shows as 12 AM, 12 shows as 12 PM and 13 to 23 drop by 12, so 15:30 gives PM
            // and 3.
            val list = time!!.split(":")
            if (use24Hour) {
                hourPicker.value = list[0].toInt()
            } else {
                amPmPicker.value = if (list[0].toInt() >= 12) 1 else 0
                hourPicker.value = list[0].toInt().let {
                    if (it != 0) {
                        if (it > 12) it - 12 else it
                    } else {
                        12
                    }
                }
            }
            minutePicker.value = list[1].toInt()
        }

        // Weekday checks
        weekdayCheckBoxes.add(findViewById(R.id.cb0))
        weekdayCheckBoxes.add(findViewById(R.id.cb1))
        weekdayCheckBoxes.add(findViewById(R.id.cb2))
        weekdayCheckBoxes.add(findViewById(R.id.cb3))
        weekdayCheckBoxes.add(findViewById(R.id.cb4))
        weekdayCheckBoxes.add(findViewById(R.id.cb5))
        weekdayCheckBoxes.add(findViewById(R.id.cb6))

        // The listener is attached before isChecked is set, but onWeekdayChecked ignores these
        // calls because the box is not pressed, so restoring the boxes does not flip any bits in
        // repeatMask.
        for (check in weekdayCheckBoxes) {
            check.setOnCheckedChangeListener((this::onWeekdayChecked))

            if (alarmId >= 0) {
                when (check.id) {
                    // cb0 reads bit 7 (0x80), which the list rows label Sunday, while cb1 to cb6
                    // read bits 1 to 6, Monday to Saturday.
                    R.id.cb0 -> check.isChecked = (repeatMask and 0x80) == 0x80

                    R.id.cb1 -> check.isChecked = (repeatMask and 0x02) == 0x02

                    R.id.cb2 -> check.isChecked = (repeatMask and 0x04) == 0x04

                    R.id.cb3 -> check.isChecked = (repeatMask and 0x08) == 0x08

                    R.id.cb4 -> check.isChecked = (repeatMask and 0x10) == 0x10

                    R.id.cb5 -> check.isChecked = (repeatMask and 0x20) == 0x20

                    R.id.cb6 -> check.isChecked = (repeatMask and 0x40) == 0x40

                    else -> check.isChecked = false
                }
            }
        }

        val saveText = findViewById<TextView>(R.id.tv_save)
        saveText.setOnClickListener {
            val intent = Intent()
            // Converts the 12-hour pick back to 0..23: PM with 1 to 11 adds 12, AM with 12 becomes
            // 0, and every other case, including 24-hour mode, keeps the picker value. For
            // example, PM 3 gives 15, AM 12 gives 0 and PM 12 stays 12.
            val hour = if (!use24Hour && amPmPicker.value == 1 && hourPicker.value < 12) {
                hourPicker.value + 12
            } else if (!use24Hour && amPmPicker.value == 0 && hourPicker.value == 12) {
                0
            } else {
                hourPicker.value
            }
            val minute = minutePicker.value
            // id stays -1 for a new alarm, and type is returned exactly as it was received.
            intent.putExtra("id", alarmId)
            intent.putExtra("time", String.format("%02d:%02d", hour, minute))
            intent.putExtra("repeat", repeatMask)
            intent.putExtra("type", type)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun initData(bundle: Bundle?) {
    }

    private fun getAmPmLabel(value: Int): String {
        return getString(amPmStringIds[value])
    }

    private fun onWeekdayChecked(button: CompoundButton, checked: Boolean) {
        if (!button.isPressed) return // 通过代码设定时
        // Each box sets or clears one bit, using the same mapping as initView; for example,
        // unchecking cb2 on mask 0x07 leaves 0x03.
        when (button.id) {
            R.id.cb0 -> {
                repeatMask = if (checked) repeatMask or 0x80 else repeatMask and 0x80.inv()
            }

            R.id.cb1 -> {
                repeatMask = if (checked) repeatMask or 0x02 else repeatMask and 0x02.inv()
            }

            R.id.cb2 -> {
                repeatMask = if (checked) repeatMask or 0x04 else repeatMask and 0x04.inv()
            }

            R.id.cb3 -> {
                repeatMask = if (checked) repeatMask or 0x08 else repeatMask and 0x08.inv()
            }

            R.id.cb4 -> {
                repeatMask = if (checked) repeatMask or 0x10 else repeatMask and 0x10.inv()
            }

            R.id.cb5 -> {
                repeatMask = if (checked) repeatMask or 0x20 else repeatMask and 0x20.inv()
            }

            R.id.cb6 -> {
                repeatMask = if (checked) repeatMask or 0x40 else repeatMask and 0x40.inv()
            }
        }
    }

    /**
     * Back leaves without calling setResult, so the caller sees RESULT_CANCELED.
     */
    private fun closeActivity(view: View) {
        finish()
    }
}
