/*
 * Shows a bottom-anchored hour and minute picker that takes and returns the time as an "HH:mm"
 * string. The init block fills two fixed lists of zero-padded values. convertView splits the
 * optional initial time and hands each half to its wheel setup, and finish joins the two current
 * adapter items back together with a colon. A value that the lists do not contain leaves that
 * wheel at its first entry, so the initial string must use the same two-digit form.
 */
package com.valrevo.frame.dialog

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.log.AppLog
import com.contrarywind.view.WheelView
import com.skg.watchV9.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder

class PickerTimeDialog : BaseDialog() {

    private lateinit var hourWheel: WheelView
    private lateinit var minuteWheel: WheelView
    private var title: String? = null
    private var initialTime: String? = null
    /**
     * Holds 24 entries, "00" to "23", built once in init; minutes holds 60 entries, "00" to "59".
     */
    private val hours = ArrayList<String>()
    private val minutes = ArrayList<String>()
    private var listener: ((String) -> Unit)? = null

    init {
        // 生成 00-23 小时和 00-59 分钟列表
        for (hour in 0..23) {
            hours.add(padTwoDigits(hour))
        }
        for (minute in 0..59) {
            minutes.add(padTwoDigits(minute))
        }
    }

    override fun setUpLayoutId(): Int = R.layout.dialog_custom_pickertime

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        // Falls back to a string resource when setTitle was not called before the view is built.
        holder.setText(R.id.tvTitle, title ?: getString(R.string.remind_time))
        holder.setOnClickListener(R.id.iv_cancel) { onCancelClick(it) }
        holder.setOnClickListener(R.id.tv_finish) { onFinishClick(it) }

        hourWheel = holder.getView(R.id.wvHour)
        minuteWheel = holder.getView(R.id.wvMinute)

        var hour = ""
        var minute = ""

        // 解析 "HH:mm" 格式的初始时间
        initialTime?.let { time ->
            if (time.contains(":")) {
                // Only the first two parts are used: "08:30" gives "08" and "30", and "08:30:15"
                // drops the seconds. A string without a colon leaves both parts empty, which
                // matches no item.
                val parts = time.split(":")
                hour = parts[0]
                minute = parts[1]
            }
        }

        // Both wheels are assigned above before these run, because each setup reads its lateinit
        // wheel field.
        setupHourWheel(hour)
        setupMinuteWheel(minute)
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    private fun onFinishClick(v: View) {
        val selectedHour = hourWheel.adapter.getItem(hourWheel.currentItem)
        val selectedMinute = minuteWheel.adapter.getItem(minuteWheel.currentItem)
        // Reads the displayed items rather than the indexes, so the result stays zero-padded; for
        // example, hour 8 and minute 5 yield "08:05".
        listener?.invoke("$selectedHour:$selectedMinute")
        dismiss()
    }

    private fun onHourSelected(position: Int) {
        val selectedHour = hourWheel.adapter.getItem(position)
        AppLog.debug("${selectedHour}小时")
    }

    private fun onMinuteSelected(position: Int) {
        val selectedMinute = minuteWheel.adapter.getItem(position)
        AppLog.debug("${selectedMinute}分钟")
    }

    fun setupHourWheel(initialHour: String?) {
        val adapter = ArrayWheelAdapter(hours)

        hourWheel.setAdapter(adapter)
        hourWheel.setDividerColor(Color.TRANSPARENT)
        hourWheel.setCyclic(false)
        hourWheel.setItemsVisibleCount(3)
        hourWheel.setLineSpacingMultiplier(3.0f)
        hourWheel.setOnItemSelectedListener { position ->
            onHourSelected(position)
        }

        // 选中预设小时，找不到时选中第一项
        val hourIndex = adapter.indexOf(initialHour)
        // An unpadded hour such as "8" finds no match, so the wheel starts at "00".
        if (hourIndex > -1) {
            hourWheel.setCurrentItem(hourIndex)
        } else {
            hourWheel.setCurrentItem(0)
        }
    }

    fun setupMinuteWheel(initialMinute: String?) {
        val adapter = ArrayWheelAdapter(minutes)

        minuteWheel.setAdapter(adapter)
        minuteWheel.setDividerColor(Color.TRANSPARENT)
        minuteWheel.setCyclic(false)
        minuteWheel.setItemsVisibleCount(3)
        minuteWheel.setLineSpacingMultiplier(3.0f)
        minuteWheel.setOnItemSelectedListener { position ->
            onMinuteSelected(position)
        }

        // 选中预设分钟，找不到时选中第一项
        val minuteIndex = adapter.indexOf(initialMinute)
        if (minuteIndex > -1) {
            minuteWheel.setCurrentItem(minuteIndex)
        } else {
            minuteWheel.setCurrentItem(0)
        }
    }

    fun setOnSelectedListener(onSelectedListener: (String) -> Unit): PickerTimeDialog {
        this.listener = onSelectedListener
        return this
    }

    fun setTitle(title: String): PickerTimeDialog {
        this.title = title
        return this
    }

    fun setInitialTime(time: String?): PickerTimeDialog {
        this.initialTime = time
        return this
    }

    /**
     * Pads by string length: 7 becomes "07" and 23 stays "23"; init only passes values from 0 to
     * 59.
     */
    fun padTwoDigits(value: Int): String {
        return if (value.toString().length < 2) "0$value" else value.toString()
    }

    /**
     * Zero margin and bottom placement are applied before the base creates the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setMargin(0).setShowBottom(true)
        return super.onCreateDialog(savedInstanceState)
    }

    companion object {
        fun newInstance(): PickerTimeDialog {
            return PickerTimeDialog()
        }
    }
}
