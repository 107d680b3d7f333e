/*
 * Binds each reminder to one list row: the text views get title, date, time and a repeat label,
 * and the rows are set selected when a one-off reminder is no longer in the future. Delete taps go
 * to the listener given to setOnItemDeleteListener, while row clicks use the base class listener
 * passed into each holder. The delete icon follows deleteMode.
 */
package com.valrevo.device.eventreminder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback
import app.date.DateUtils
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import com.skg.watchV9.R
import com.valrevo.databinding.ViewdelegateEventReminderBinding
import com.valrevo.device.eventreminder.bean.EventReminderInfo
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

class EventReminderViewBinder : BaseItemViewBinder<EventReminderInfo, EventReminderViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val layout = ViewdelegateEventReminderBinding.inflate(inflater, parent, false)
        return ViewHolder(layout, onItemClickListener)
    }

    /**
     * Read only in bindData, so after changing it the rows must be bound again before delete icons
     * show or hide.
     */
    var deleteMode = false

    private var onItemDeleteListener: Callback<EventReminderInfo>? = null

    fun setOnItemDeleteListener(listener: Callback<EventReminderInfo>?) {
        this.onItemDeleteListener = listener
    }

    inner class ViewHolder(
        private val binding: ViewdelegateEventReminderBinding,
        listener: Callback<EventReminderInfo>?,
    ) : BaseViewHolder<EventReminderInfo>(binding.root, listener) {

        private val context: Context = binding.root.context

        init {
            // The listener is looked up when the tap happens, so one set after this holder was
            // created is still used.
            binding.ivDelete.setOnSingleClickListener { onItemDeleteListener?.accept(item!!) }
        }

        override fun bindData(model: EventReminderInfo) {
            binding.tvTitle.text = model.eventTitle
            binding.tvDate.text = model.eventDate
            binding.tvTime.text = model.eventTime
            // Values other than 0 to 4 leave the repeat text as it was.
            when (model.eventRepeat) {
                0 -> binding.tvRepeat.text = context.getString(R.string.event_reminder_no_repeat)
                1 -> binding.tvRepeat.text = context.getString(R.string.event_reminder_day)
                2 -> binding.tvRepeat.text = context.getString(R.string.event_reminder_week)
                3 -> binding.tvRepeat.text = context.getString(R.string.event_reminder_month)
                4 -> binding.tvRepeat.text = context.getString(R.string.event_reminder_year)
            }
            // 根据是否过期设置显示是否置灰
            val dateTime = model.eventDate.replace("/", "-") + " " + model.eventTime + ":00"
            // eventTime must be two integers joined by a colon, or toInt throws; for example
            // "08:30" gives hour 8, minute 30, and a dateTime ending in "08:30:00".
            val hour = model.eventTime.split(":")[0].toInt()
            val minute = model.eventTime.split(":")[1].toInt()
            // Only reminders with eventRepeat 0 can be marked expired; repeating ones are never
            // set selected.
            val isExpired =
                if (model.eventRepeat == 0 && !DateUtils.isFutureTime(dateTime, hour, minute)) {
                    // 非重复事件，已过期
                    true
                } else {
                    false
                }
            binding.tvTitle.isSelected = isExpired
            binding.tvDate.isSelected = isExpired
            binding.tvTime.isSelected = isExpired
            binding.tvRepeat.isSelected = isExpired
            binding.ivDelete.setVisible(deleteMode)
        }

    }
}
