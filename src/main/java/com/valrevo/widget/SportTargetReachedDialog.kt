/*
 * Shows a dialog, with setOutCancel(false), announcing that a sport target was reached. The target
 * is given in minutes through setTargetTime and shown as hours and minutes, or as minutes alone
 * when it is under an hour.
 */
package com.valrevo.widget

import android.app.Dialog
import android.os.Bundle
import com.skg.watchV9.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder

class SportTargetReachedDialog : BaseDialog() {

    private var targetTime: Int = 0

    companion object {
        fun newInstance() = SportTargetReachedDialog()
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        // Closes through the dialog passed in by BaseDialog.
        holder.setOnClickListener(R.id.tv_done) {
            dialog.dismiss()
        }
        // For example, 135 gives hour 2 and minute 15, formatted with sleep_item_time; 45 gives
        // "45" followed by the unit_minute string.
        val hour = targetTime / 60
        val minute = targetTime % 60
        // This local value shadows the field and holds the display text.
        val targetTime  = if (hour > 0) {
            val string = String.format(getString(R.string.sleep_item_time), hour, minute)
            string
        } else {
            minute.toString() + getString(R.string.unit_minute)
        }
        holder.setText(R.id.tv_target_time, targetTime)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setMargin(20).setOutCancel(false)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun setUpLayoutId(): Int = R.layout.dialog_sport_target_reached

    fun setTargetTime(targetTime: Int): SportTargetReachedDialog {
        this.targetTime = targetTime
        return this
    }

}
