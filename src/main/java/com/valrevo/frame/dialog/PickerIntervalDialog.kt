/*
 * Shows a bottom-anchored picker with one wheel over a list the caller supplies, and passes the
 * chosen element back through a callback. Callers chain the setters after newInstance, so the
 * title, list, label and preselected item are stored before convertView builds the view and
 * setupWheel binds the wheel to rangeList. Confirm maps the wheel's current position back into
 * that same list, while cancel only dismisses.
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

class PickerIntervalDialog : BaseDialog() {

    private lateinit var dayWheel: WheelView
    private var title: String? = null
    /**
     * Wheel positions are indexes into this list; setRangeList only stores it, and the wheel takes
     * it up when setupWheel runs.
     */
    private var rangeList: ArrayList<Any> = arrayListOf()
    private var selectedItem: Any? = null
    private var unit: String? = null
    private var label: String? = null

    private var listener: ((Any) -> Unit)? = null

    override fun setUpLayoutId(): Int = R.layout.dialog_custom_pickerinterval

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        holder.setText(R.id.tv_title, title ?: "Title")
        holder.setOnClickListener(R.id.tv_cancel) { onCancelClick(it) }
        holder.setOnClickListener(R.id.tv_ok) { onConfirmClick(it) }

        dayWheel = holder.getView(R.id.wvDay)

        setupWheel()
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    private fun onConfirmClick(v: View) {
        // Assumes rangeList is non-empty, because the wheel position indexes it directly.
        val selectedItem = rangeList[dayWheel.currentItem]
        listener?.invoke(selectedItem)
        dismiss()
    }

    private fun onDaySelected(position: Int) {
        val selectedDay = rangeList[position]
        AppLog.debug("$selectedDay$unit")
    }

    /**
     * Reads dayWheel, so it must run after convertView has assigned that lateinit field.
     */
    fun setupWheel() {
        val adapter = ArrayWheelAdapter(this.rangeList)

        dayWheel.setAdapter(adapter)
        dayWheel.setDividerColor(Color.TRANSPARENT)
        dayWheel.setCyclic(false)
        dayWheel.setItemsVisibleCount(3)
        dayWheel.setLineSpacingMultiplier(3.0f)
        dayWheel.setLabel(label)
        dayWheel.setPrefix(unit)

        dayWheel.setOnItemSelectedListener { position ->
            onDaySelected(position)
        }

        // 选中预设项，找不到时选中第一项
        val index = adapter.indexOf(selectedItem)
        // With rangeList [5, 10, 15], a selectedItem of 10 gives index 1, while 7 or null gives -1
        // and falls back to position 0.
        if (index > -1) {
            dayWheel.setCurrentItem(index)
        } else {
            dayWheel.setCurrentItem(0)
        }
    }

    fun setOnSelectedListener(onSelectedListener: (Any) -> Unit): PickerIntervalDialog {
        this.listener = onSelectedListener
        return this
    }

    fun setSelectedItem(selectedItem: Any?): PickerIntervalDialog {
        this.selectedItem = selectedItem
        return this
    }

    fun setRangeList(rangeList: ArrayList<Any>): PickerIntervalDialog {
        this.rangeList = rangeList
        return this
    }

    fun setLabel(label: String?): PickerIntervalDialog {
        this.label = label
        return this
    }

    fun setTitle(title: String): PickerIntervalDialog {
        this.title = title
        return this
    }

    /**
     * The margin and bottom placement are set before the base class creates the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setMargin(0).setShowBottom(true)
        return super.onCreateDialog(savedInstanceState)
    }

    companion object {
        fun newInstance(): PickerIntervalDialog {
            return PickerIntervalDialog()
        }
    }
}
