/*
 * Bottom-shown two-option gender picker. Tapping either option sets selectedGender and refreshes
 * both views' selected state. Confirm passes the current value to onConfirmListener, and cancel
 * runs cancelAction; both then dismiss. onDismiss and onCancel call the base class first, then
 * forward to optional callbacks held in fields.
 */
package com.valrevo.frame.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.ext.setOnSingleClickListener
import com.skg.watchV9.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder

class GenderDialog : BaseDialog() {

    companion object {
    }

    private var title: String? = null
    /**
     * tv_man sets 0 and tv_woman sets 1. The default of 0 means the first option starts selected.
     */
    private var selectedGender = 0
    private var onConfirmListener: ((gender: Int) -> Unit)? = null
    private var cancelAction: (() -> Unit)? = null
    private var onDismissListener: ((dialog: DialogInterface) -> Unit)? = null
    private var onCancelListener: ((dialog: DialogInterface) -> Unit)? = null

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_user_fill_gender
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        holder.setText(R.id.tv_title, title)
        val tvMan: TextView = holder.getView(R.id.tv_man)
        val tvWomen: TextView = holder.getView(R.id.tv_woman)
        tvMan.setOnSingleClickListener {
            selectedGender = 0
            updateSelection(tvMan, tvWomen)
        }
        tvWomen.setOnSingleClickListener {
            selectedGender = 1
            updateSelection(tvMan, tvWomen)
        }
        // Runs once during binding so the default choice is highlighted before any tap.
        updateSelection(tvMan, tvWomen)
        holder.setOnClickListener(R.id.tv_ok, ::onConfirmClicked)
        holder.setOnClickListener(R.id.tv_cancel, ::onCancelClicked)
    }

    /**
     * Passes whatever value was chosen last, or 0 if neither option was tapped.
     */
    private fun onConfirmClicked(view: View) {
        onConfirmListener?.invoke(selectedGender)
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        cancelAction?.invoke()
        dismiss()
    }

    /**
     * selectedGender only ever takes 0 or 1, so exactly one of the two views is selected.
     */
    private fun updateSelection(tvMan: View, tvWomen: TextView) {
        tvMan.isSelected = selectedGender == 0
        tvWomen.isSelected = selectedGender == 1
    }

    /**
     * The base dismissal runs before the optional listener.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke(dialog)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelListener?.invoke(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Zero margin and bottom placement. Unlike the other dialogs, outside-cancel is not
        // changed here.
        setMargin(0)
            .setShowBottom(true)
        return super.onCreateDialog(savedInstanceState)
    }
}
