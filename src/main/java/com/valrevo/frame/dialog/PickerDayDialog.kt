/*
 * Shows a bottom-anchored picker with one wheel over a list of values that the caller supplies,
 * and returns the chosen value through a callback. Setters fill private fields on a new instance.
 * convertView then binds the title and buttons, looks up the WheelView and calls setupWheel, which
 * reads dayRange, label and selectedDay, so those must be set first. Finish passes the wheel's
 * current entry to the listener and dismisses, while cancel only dismisses.
 */
package com.valrevo.frame.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.log.AppLog
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.view.WheelView
import com.skg.watchV9.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder

class PickerDayDialog : BaseDialog() {

    private var selectedDay: Any? = null
    private var title: String? = null
    private var prefix: String? = null
    private var label: String? = null
    private var onSelectedListener: ((Any) -> Unit)? = null
    private var dayRange = arrayListOf<Any>()

    /**
     * Assigned in convertView, so onFinishClick and onDaySelected may run only after the view is
     * built.
     */
    private lateinit var wvDay: WheelView

    companion object {
        fun newInstance(): PickerDayDialog {
            return PickerDayDialog()
        }
    }

    private fun onCancelClick(v: View?) {
        dismiss()
    }

    private fun onFinishClick(v: View?) {
        val day = wvDay.adapter.getItem(wvDay.currentItem)
        onSelectedListener?.invoke(day)
        dismiss()
    }

    /**
     * The argument is the wheel index, not the value; the adapter maps it back to the entry that
     * is logged.
     */
    private fun onDaySelected(day: Int) {
        val data = wvDay.adapter.getItem(day)
        AppLog.debug("${data}天")
    }

    private fun setupWheel() {
        wvDay.adapter = ArrayWheelAdapter(dayRange)
        wvDay.setDividerColor(Color.TRANSPARENT)
        wvDay.setCyclic(false) // 是否关闭循环效果
        wvDay.setItemsVisibleCount(3) // 显示 3 个item
        wvDay.setLineSpacingMultiplier(3f) // 行间距
        wvDay.setLabel(label)
        wvDay.setPrefix(prefix)
        wvDay.setOnItemSelectedListener { day: Int -> onDaySelected(day) }
        // Preselects selectedDay by lookup in the adapter; a null or absent value falls back to
        // index 0, so range [1,2,3] with selectedDay 5 starts on 1.
        val index = wvDay.adapter.indexOf(selectedDay)
        if (index > -1) {
            wvDay.currentItem = index // 初始化选中
        } else {
            wvDay.currentItem = 0 // 初始化选中
        }
    }

    fun setDayRange(dayRange: ArrayList<Any>): PickerDayDialog {
        this.dayRange = dayRange
        return this
    }

    fun setOnSelectedListener(onSelectedListener: (Any) -> Unit): PickerDayDialog {
        this.onSelectedListener = onSelectedListener
        return this
    }

    fun setSelectedDay(selectedDay: Any?): PickerDayDialog {
        this.selectedDay = selectedDay
        return this
    }

    fun setLabel(label: String?): PickerDayDialog {
        this.label = label
        return this
    }

    fun setTitle(title: String): PickerDayDialog {
        this.title = title
        return this
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        // Falls back to the literal "Title" when no title was set.
        holder.setText(R.id.tvTitle, title?:"Title")
        holder.setOnClickListener(R.id.iv_cancel) { this.onCancelClick(it) }
        holder.setOnClickListener(R.id.tv_finish) { this.onFinishClick(it) }
        wvDay = holder.getView(R.id.wvDay)
        setupWheel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // No outside-cancel setting is passed here, so the base dialog's default applies.
        setMargin(0)
            .setShowBottom(true)

        return super.onCreateDialog(savedInstanceState)
    }

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_custom_pickerday
    }

}
