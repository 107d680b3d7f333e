/*
 * Shows a bottom-anchored dialog with one non-cyclic wheel over a caller-supplied list, and
 * reports the confirmed entry to a callback. The setters only record configuration. convertView
 * binds the title and buttons, fetches the wheel and then calls initView, which builds the adapter
 * and sets the start position. On confirm, the value is taken from rangeList at the wheel's
 * current index, given to the listener, and the dialog is dismissed. Cancel dismisses without a
 * callback.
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

class PickerIntervalDialog : BaseDialog() {
    /**
     * Null until set, in which case confirming only closes the dialog.
     */
    private var onSelectedListener: ((Any) -> Unit)? = null
    private var title: String? = null
    private var selected: Any? = null
    private var prefix: String? = null
    private var subfix: String? = null
    /**
     * Holds the caller's list itself. It is read by the adapter and also indexed directly by the
     * click and selection handlers.
     */
    private var rangeList: ArrayList<Any> = arrayListOf()
    /**
     * Lateinit, assigned in convertView before initView runs.
     */
    private lateinit var wvDay: WheelView


    private fun initView() {
        wvDay.adapter = ArrayWheelAdapter(rangeList)
        wvDay.setDividerColor(Color.TRANSPARENT)
        wvDay.setCyclic(false)
        wvDay.setItemsVisibleCount(3)
        wvDay.setLineSpacingMultiplier(3f)
        wvDay.setLabel(subfix)
        wvDay.setPrefix(prefix)
        wvDay.setOnItemSelectedListener { index ->
            val selectDay: Any = rangeList[index]
            AppLog.debug("${selectDay}$prefix")
        }
        // For example, list [5, 10, 15] with selected 10 starts on index 1. A null or unmatched
        // value starts on index 0.
        val index = wvDay.adapter.indexOf(selected)
        if (index > -1) {
            wvDay.currentItem = index
        } else {
            wvDay.currentItem = 0
        }
    }

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_custom_pickerinterval
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        // Shows the literal "Title" when no title was set.
        holder.setText(R.id.tv_title, title ?: "Title")
        holder.setOnClickListener(R.id.tv_cancel) { v: View? -> dismiss() }
        holder.setOnClickListener(R.id.tv_ok) { v: View? ->
            val selectDay: Any = rangeList[wvDay.currentItem]
            onSelectedListener?.invoke(selectDay)
            dismiss()
        }

        wvDay = holder.getView(R.id.wvDay)

        initView()

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Size, margin and bottom placement are set before the superclass builds the dialog.
        setSize(350, 330).setMargin(10).setShowBottom(true)
        return super.onCreateDialog(savedInstanceState)
    }

    companion object {
        /**
         * Returns an unconfigured dialog; the setters chain off it.
         */
        fun newInstance(): PickerIntervalDialog {
            val dialog = PickerIntervalDialog()
            return dialog
        }
    }

    fun setOnSelectedListener(onSelectedListener: (Any) -> Unit): PickerIntervalDialog {
        this.onSelectedListener = onSelectedListener
        return this
    }

    fun setPrefix(prefix: String?): PickerIntervalDialog {
        this.prefix = prefix
        return this
    }

    fun setRangeList(rangeList: ArrayList<Any>): PickerIntervalDialog {
        this.rangeList = rangeList
        return this
    }

    fun setSelected(selected: Any?): PickerIntervalDialog {
        this.selected = selected
        return this
    }

    fun setSubfix(subfix: String?): PickerIntervalDialog {
        this.subfix = subfix
        return this
    }

    fun setTitle(title: String): PickerIntervalDialog {
        this.title = title
        return this
    }
}
