/*
 * Shows that a sport time target was reached, with the target as hours and minutes or as minutes
 * alone. Set the target with setTargetTime before the dialog builds its view, because convertView
 * reads it then.
 */
package com.valrevo.sport

import android.app.Dialog
import android.os.Bundle
import com.skg.watchV9.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder

/**
 * 运动目标达成弹窗.
 */
class SportTargetReachedDialog : BaseDialog() {

    /**
     * Stays 0 unless setTargetTime is called, in which case the dialog shows 0 with the minute
     * unit.
     */
    private var targetMinutes = 0

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_sport_target_reached
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        holder.setOnClickListener(R.id.tv_done) { dialog.dismiss() }
        val totalMinutes = targetMinutes
        // For example, 90 gives hours 1 and minutes 30, formatted with sleep_item_time, while 45
        // gives 45 followed by the minute unit.
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60
        val timeText = if (hours > 0) {
            getString(R.string.sleep_item_time).format(hours, minutes)
        } else {
            "$minutes${getString(R.string.unit_minute)}"
        }
        holder.setText(R.id.tv_target_time, timeText)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Margin and outside-cancel settings are applied before the base class builds the dialog.
        setMargin(20)
            .setOutCancel(false)
        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * Returns this so it chains after newInstance.
     */
    fun setTargetTime(minutes: Int): SportTargetReachedDialog {
        targetMinutes = minutes
        return this
    }

    companion object {
        fun newInstance(): SportTargetReachedDialog = SportTargetReachedDialog()
    }
}
