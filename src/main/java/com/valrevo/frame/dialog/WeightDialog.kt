/*
 * Shows a bottom dialog with a wheel picker over a list of integers and returns the one the user
 * confirms. The chained setters setValues, setWeight, setTitleText and setOnWeightSelected each
 * return the dialog. They must run before convertView, because convertView and setupWheel read the
 * fields they set. OK sends the value at the wheel's current position to onWeightSelected, and
 * Cancel calls onCancelClick; both then dismiss. The onCancel and onDismiss overrides pass the
 * event on to their callbacks.
 */
package com.valrevo.frame.dialog

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import app.log.AppLog
import com.contrarywind.view.WheelView
import com.skg.watchV9.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder

class WeightDialog : BaseDialog() {

    /**
     * Private, and assigned only through setOnWeightSelected.
     */
    private var onWeightSelected: ((Int) -> Unit)? = null
    var onCancelClick: (() -> Unit)? = null
    private lateinit var wvWeight: WheelView
    private var title: String? = null
    private var unit: String? = null

    /**
     * Matched by value, not position. With values [50, 51, 52], a weight of 52 puts the wheel at
     * position 2, while 60 is missing and puts it at position 0.
     */
    @JvmField
    var selectedWeight = 0

    /**
     * Supplies the wheel's items and maps the wheel position back to a value when OK is pressed.
     */
    @JvmField
    var values: ArrayList<Int> = ArrayList()

    override fun setUpLayoutId() = R.layout.dialog_user_fill_weight
    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        holder.setText(R.id.tv_title, title)
        wvWeight = holder.getView(R.id.picker_weight)
        setupWheel()
        holder.setOnClickListener(R.id.tv_ok) {
            // Reads the wheel position when OK is pressed, since the item-selected listener only
            // logs and stores nothing.
            onWeightSelected?.invoke(values.get(wvWeight.currentItem))
            dismiss()
        }

        holder.setOnClickListener(R.id.tv_cancel) {
            onCancelClick?.invoke()
            dismiss()
        }
    }

    private fun setupWheel() {
        wvWeight.adapter = ArrayWheelAdapter(values)
        wvWeight.setDividerColor(Color.TRANSPARENT)
        wvWeight.setCyclic(false)
        wvWeight.setItemsVisibleCount(3)
        wvWeight.setLineSpacingMultiplier(3F)


        // Holds the unit from setWeight, or null when setWeight was never called.
        wvWeight.setLabel(unit)

        wvWeight.setOnItemSelectedListener {
            AppLog.debug("${values[it]}$unit")
        }

        // indexOf returns -1 when selectedWeight is not in the list, so the wheel falls back to
        // the first item.
        val pos = wvWeight.adapter.indexOf(selectedWeight)
        if (pos>-1){
            wvWeight.currentItem = pos
        }else{
            wvWeight.currentItem = 0
        }
    }

    fun setOnWeightSelected(block: ((value: Int) -> Unit)?): WeightDialog {
        this.onWeightSelected = block
        return this
    }

    /**
     * Stores the list it is given, replacing the current one.
     */
    fun setValues(values: ArrayList<Int>): WeightDialog {
        this.values = values
        return this
    }

    fun setTitleText(text: String?): WeightDialog {
        this.title = text
        return this
    }

    /**
     * Sets both the preselected value and the label shown beside the wheel.
     */
    fun setWeight(weight: Int, unit: String): WeightDialog {
        this.selectedWeight = weight
        this.unit = unit
        return this
    }

    companion object {
        fun newInstance(): WeightDialog {
            return WeightDialog()
        }
    }

    /**
     * Fired from onCancel, unlike onCancelClick, which only the Cancel button fires.
     */
    var onCancelCallback: ((DialogInterface) -> Unit)? = null
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelCallback?.invoke(dialog)

    }

    var onDismissCallback: ((DialogInterface) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setMargin(0).setShowBottom(true)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base onDismiss, whether the dialog closed through OK, Cancel or any other
        // path.
        onDismissCallback?.invoke(dialog)
    }


}
