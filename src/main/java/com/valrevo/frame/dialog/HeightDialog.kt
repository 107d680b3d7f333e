/*
 * Bottom-shown picker dialog that lets the user choose one height from a caller-supplied list of
 * integers, shown on a single wheel labelled with a unit string. Callers chain setHeightValues,
 * setHeight and setOnConfirm before showing, because convertView reads those fields when it builds
 * the wheel. On OK, the value at the wheel's current index is looked up in heightValues and passed
 * to the callback, and then the dialog dismisses itself.
 */
package com.valrevo.frame.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.log.AppLog
import com.contrarywind.view.WheelView
import com.skg.watchV9.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter

/**
 * 选择身高对话框
 **/
class HeightDialog : BaseDialog() {

    private var title: String? = null
    /**
     * Assigned only in convertView, so setupWheel and onOkClick depend on the view having been
     * bound first.
     */
    private lateinit var wheelHeight: WheelView

    private var selectedHeight = 0
    private var unit: String? = null
    /**
     * Wheel positions index straight into this list, so it must not be empty when OK is tapped, or
     * the lookup in onOkClick fails with an index error.
     */
    private var heightValues = ArrayList<Int>()

    private var onConfirm: ((height: Int) -> Unit)? = null
    private var onCancelListener: ((dialog: DialogInterface) -> Unit)? = null
    private var onDismissListener: ((dialog: DialogInterface) -> Unit)? = null
    private var onCancelClick: (() -> Unit)? = null

    companion object {
        fun newInstance(): HeightDialog {
            return HeightDialog()
        }
    }

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_user_fill_height
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        holder.setText(R.id.tv_title, title)
        wheelHeight = holder.getView(R.id.picker_height)
        setupWheel()
        holder.setOnClickListener(R.id.tv_ok)
        { view -> onOkClick(view) }
        holder.setOnClickListener(R.id.tv_cancel)
        { view -> onCancelClick(view) }
    }

    fun setHeight(height: Int, unit: String) : HeightDialog {
        this.selectedHeight = height
        this.unit = unit
        return this
    }

    fun setDialogTitle(title: String?): HeightDialog {
        this.title = title
        return this
    }

    fun setOnConfirm(onConfirm: ((height: Int) -> Unit)?): HeightDialog {
        this.onConfirm = onConfirm
        return this
    }

    fun setHeightValues(values: ArrayList<Int>): HeightDialog {
        this.heightValues = values
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        this.setMargin(0)
            .setShowBottom(true)
        return super.onCreateDialog(savedInstanceState)
    }

    private fun onOkClick(view: View) {
        onConfirm?.also {
            // The wheel reports a position, not a value, so the value is read back from
            // heightValues at that index.
            val height = heightValues[wheelHeight.currentItem]
            it.invoke(height)
        }
        dismiss()
    }

    private fun onCancelClick(view: View) {
        onCancelClick?.invoke()
        dismiss()
    }

    private fun onWheelItemSelected(index: Int) {
        AppLog.debug("${heightValues[index]}$unit")
    }

    private fun setupWheel() {
        wheelHeight.adapter = ArrayWheelAdapter<Int>(heightValues)
        wheelHeight.setDividerColor(Color.TRANSPARENT)
        wheelHeight.setCyclic(false)
        wheelHeight.setItemsVisibleCount(3)
        wheelHeight.setLineSpacingMultiplier(3.0f)
        wheelHeight.setLabel(unit)
        wheelHeight.setOnItemSelectedListener { onWheelItemSelected(it) }
        // Matches the requested height by value. For example, with values 150 to 200 and
        // selectedHeight 170 the index is 20, while a height missing from the list gives -1 and
        // falls back to the first entry.
        val heightIndex = wheelHeight.adapter.indexOf(selectedHeight)
        if (heightIndex > -1) {
            wheelHeight.currentItem = heightIndex
        }else{
            wheelHeight.currentItem = 0
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelListener?.invoke(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke(dialog)
    }
}
