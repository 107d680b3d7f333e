/*
 * Shows a bottom-anchored dialog with one non-cyclic wheel of values supplied by the caller, and
 * passes the confirmed value to a callback. The chained setters only store fields, and convertView
 * reads those fields when it binds the layout. convertView first fetches the wheel view, then has
 * initDayView configure it. Confirming reads the current item from the wheel's adapter, hands it
 * to the listener and dismisses. Cancelling only dismisses.
 */
package com.valrevo.widget

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.contrarywind.view.WheelView
import com.skg.watchV9.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder
import app.log.AppLog
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import java.util.ArrayList

class PickerDayDialog : BaseDialog() {
    /**
     * Stays null until setOnSelectedListener is called; confirming then just dismisses.
     */
    private var onSelectedListener: ((Any) -> Unit)? = null

    private var title: String? = null
    private var selected: Any? = null
    private var prefix: String? = null
    private var subfix: String? = null
    /**
     * Starts empty. setRangeList replaces it with the caller's own list, not a copy.
     */
    private var rangeList: ArrayList<Any> = arrayListOf()

    /**
     * Assigned in convertView. initDayView and the finish click both use it, so it must be set
     * before either runs.
     */
    private lateinit var wvDay: WheelView


    private fun initDayView() {
        wvDay.adapter = ArrayWheelAdapter(rangeList)
        wvDay.setDividerColor(Color.TRANSPARENT)
        wvDay.setCyclic(false)
        wvDay.setItemsVisibleCount(3)
        wvDay.setLineSpacingMultiplier(3f)
        wvDay.setLabel(subfix)
        wvDay.setPrefix(prefix)
        wvDay.setOnItemSelectedListener { index ->
            AppLog.debug("${wvDay.adapter.getItem(index)}天")
        }
        // The start position comes from matching selected against the items. For example, range
        // [1, 2, 3] with selected 2 starts at index 1. A value with no match starts at index 0.
        val index = wvDay.adapter.indexOf(selected)
        if (index > -1) {
            wvDay.currentItem = index
        } else {
            wvDay.currentItem = 0
        }
    }

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_custom_pickerday
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        // Shows the literal "Title" when setTitle was never called.
        holder.setText(R.id.tvTitle, title ?: "Title")
        holder.setOnClickListener(R.id.iv_cancel) { v: View? -> dismiss() }
        holder.setOnClickListener(R.id.tv_finish) { v: View? ->
            val selectDay = wvDay.adapter.getItem(wvDay.currentItem)
            onSelectedListener?.invoke(selectDay)
            dismiss()
        }

        // Must come before initDayView, which reads the lateinit wheel.
        wvDay = holder.getView(R.id.wvDay)

        initDayView()

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Sets size, margin and bottom placement before the superclass creates the dialog.
        setSize(350, 330).setMargin(10).setShowBottom(true)
        return super.onCreateDialog(savedInstanceState)
    }

    companion object {
        /**
         * Returns a dialog with an empty range and no listener, to be configured through the
         * setters.
         */
        fun newInstance(): PickerDayDialog {
            val dialog = PickerDayDialog()
            return dialog
        }
    }

    fun setOnSelectedListener(onSelectedListener: (Any) -> Unit): PickerDayDialog {
        this.onSelectedListener = onSelectedListener
        return this
    }

    fun setPrefix(prefix: String?): PickerDayDialog {
        this.prefix = prefix
        return this
    }

    fun setRangeList(dayRange: ArrayList<Any>): PickerDayDialog {
        this.rangeList = dayRange
        return this
    }

    fun setSelected(selected: Any?): PickerDayDialog {
        this.selected = selected
        return this
    }

    fun setSubfix(subfix: String?): PickerDayDialog {
        this.subfix = subfix
        return this
    }

    fun setTitle(title: String): PickerDayDialog {
        this.title = title
        return this
    }
}
