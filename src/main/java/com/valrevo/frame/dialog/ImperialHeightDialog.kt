/*
 * Bottom-shown picker dialog for an imperial height, with one wheel for feet from 1 to 7 and
 * another for inches from 0 to 11. setHeight stores the starting feet and inches, which
 * convertView passes to the two setup methods; each fills its wheel and selects the matching
 * entry. On OK, the foot wheel's index is turned back into its value through the adapter, while
 * the inch wheel's index is passed as it is. Both go to the onConfirm callback before the dialog
 * dismisses.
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
 * 选择身高(英制)对话框
 **/
class ImperialHeightDialog : BaseDialog() {

    private var title: String? = null
    /**
     * Both wheels are bound in convertView, and onOkClick reads them, so it depends on that
     * binding having happened.
     */
    private lateinit var wheelFoot: WheelView
    private lateinit var wheelInch: WheelView

    /**
     * Starting selection. The default of 0 feet is not on the foot wheel, so an unset height opens
     * at 1 foot 0 inches.
     */
    private var foot = 0
    private var inch = 0

    private var onConfirm: ((foot: Int, inch: Int) -> Unit)? = null
    private var onCancelListener: ((dialog: DialogInterface) -> Unit)? = null
    private var onDismissListener: ((dialog: DialogInterface) -> Unit)? = null
    private var onCancelClick: (() -> Unit)? = null

    companion object {
        fun newInstance(): ImperialHeightDialog {
            return ImperialHeightDialog()
        }
    }

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_user_fill_height_imperial
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        holder.setText(R.id.tv_title, title)
        wheelFoot = holder.getView(R.id.picker_height)
        setupFootWheel(foot)
        wheelInch = holder.getView(R.id.picker_height2)
        setupInchWheel(inch)
        holder.setOnClickListener(R.id.tv_ok)
        { view -> onOkClick(view) }
        holder.setOnClickListener(R.id.tv_cancel)
        { view -> onCancelClick(view) }
    }

    fun setHeight(foot: Int, inch: Int): ImperialHeightDialog {
        this.foot = foot
        this.inch = inch
        return this
    }

    fun setDialogTitle(title: String?): ImperialHeightDialog {
        this.title = title
        return this
    }

    fun setOnConfirm(onConfirm: ((foot: Int, inch: Int) -> Unit)?): ImperialHeightDialog {
        this.onConfirm = onConfirm
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        this.setMargin(0)
            .setShowBottom(true)
        return super.onCreateDialog(savedInstanceState)
    }

    private fun onOkClick(view: View) {
        onConfirm?.also {

            // The foot list starts at 1, so index and value differ by one; for example, index 4 is
            // read back as 5 feet.
            val footItem = wheelFoot.adapter.getItem(wheelFoot.currentItem) as Int

            // Inch items run from 0 to 11 in order, so the index itself equals the inch value;
            // changing that list would break this shortcut.
            it.invoke(footItem, wheelInch.currentItem)
        }
        dismiss()
    }

    private fun onCancelClick(view: View) {
        onCancelClick?.invoke()
        dismiss()
    }

    private fun onFootItemSelected(index: Int) {
        AppLog.debug("${wheelFoot.adapter.getItem(index)}英尺")
    }

    private fun onInchItemSelected(index: Int) {
        AppLog.debug("${wheelInch.adapter.getItem(index)}英寸")
    }

    private fun setupFootWheel(selectedFoot: Int) {
        val footItems = ArrayList<Int>()
        for (i in 1..7) {
            footItems.add(i)
        }
        wheelFoot.adapter = ArrayWheelAdapter<Int>(footItems)
        wheelFoot.setDividerColor(Color.TRANSPARENT)
        wheelFoot.setCyclic(false)
        wheelFoot.setItemsVisibleCount(3)
        wheelFoot.setLineSpacingMultiplier(3.0f)
        wheelFoot.setLabel(getString(R.string.unit_foot))
        wheelFoot.setOnItemSelectedListener { onFootItemSelected(it) }
        // Searches by value: a stored 5 feet selects index 4, while 0 or anything above 7 is
        // absent and falls back to index 0, which is 1 foot.
        val selectedIndex = wheelFoot.adapter.indexOf(selectedFoot)
        if (selectedIndex > -1) {
            wheelFoot.currentItem = selectedIndex
        }else{
            wheelFoot.currentItem = 0
        }
    }

    private fun setupInchWheel(selectedInch: Int) {
        val inchItems = ArrayList<Int>()
        for (i in 0..11) {
            inchItems.add(i)
        }
        wheelInch.adapter = ArrayWheelAdapter<Int>(inchItems)
        wheelInch.setDividerColor(Color.TRANSPARENT)
        wheelInch.setCyclic(false)
        wheelInch.setItemsVisibleCount(3)
        wheelInch.setLineSpacingMultiplier(3.0f)
        wheelInch.setLabel(getString(R.string.unit_inch))
        wheelInch.setOnItemSelectedListener { onInchItemSelected(it) }
        // Here index equals value, so 7 inches selects index 7; a value outside 0 to 11 falls back
        // to 0 inches.
        val selectedIndex = wheelInch.adapter.indexOf(selectedInch)
        if (selectedIndex > -1) {
            wheelInch.currentItem = selectedIndex
        }else{
            wheelInch.currentItem = 0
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
