/*
 * Renders one alarm row for delete mode: onCreateViewHolder inflates the delete layout and hands
 * the listener to a ViewHolder, and onBindViewHolder shows the zero-padded time and the weekday
 * summary, then stores the entity on the holder. The delete icon's handler is set once in the
 * holder and reads alarm when it fires, so it reports the item bound last. Unlike the normal list
 * row, bit 0 of repeat is not shown here.
 */
package com.valrevo.device.alarm

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ext.setOnSingleClickListener
import com.drakeet.multitype.ItemViewDelegate
import com.skg.watchV9.R
import com.valrevo.wear.core.AlarmEntity

class DeleteAlarmViewDelegate(private val deleteListener: OnDeleteListener) :
    ItemViewDelegate<AlarmEntity, DeleteAlarmViewDelegate.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.activity_device_alarm_list_delete_item, parent, false)
        return ViewHolder(view, deleteListener)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: AlarmEntity) {
        holder.timeView.text = String.format("%02d:%02d", item.hour, item.minute)
        holder.repeatView.text = repeatText(holder.itemView.context, item.type, item.repeat)
        holder.alarm = item
    }

    private val weekdayStringIds = intArrayOf(
        R.string.device_alarm_monday, R.string.device_alarm_tuesday,
        R.string.device_alarm_wednesday, R.string.device_alarm_thursday,
        R.string.device_alarm_friday, R.string.device_alarm_saturday,
        R.string.device_alarm_sunday
    )

    /**
     * Uses the same decoding as the normal list row: after dropping bit 0, 0 means no repeat, 127
     * means every day, and any other value lists the set days joined by 、. For example, repeat
     * 0x81 shifts to 0x40, where only bit 7 is set, giving Sunday.
     */
    private fun repeatText(context: Context, type: Int, repeat: Int): String {
        val builder = StringBuilder().apply {
            when (repeat shr 1) {
                0 -> append(context.getString(R.string.device_alarm_no_repeat))

                127 -> append(context.getString(R.string.device_alarm_everyday))

                else -> {
                    // Bits 1..7 map to Monday..Sunday
                    var bit = 1
                    do {
                        if (((repeat shr bit) and 1) > 0) {
                            if (isNotEmpty()) {
                                append("、")
                            }
                            append(context.getString(weekdayStringIds[bit - 1]))
                        }
                    } while (bit++ < 7)
                }
            }
        }

        return builder.toString()
    }

    class ViewHolder(itemView: View, listener: OnDeleteListener) :
        RecyclerView.ViewHolder(itemView) {
        val deleteIcon: ImageView = itemView.findViewById(R.id.iv_delete)
        val timeView: TextView = itemView.findViewById(R.id.tv_time)
        val repeatView: TextView = itemView.findViewById(R.id.tv_label_repeat)

        /**
         * Stays null until the first bind; the delete handler dereferences it with !!, so a tap
         * has to come after binding.
         */
        var alarm: AlarmEntity? = null

        init {
            deleteIcon.setOnSingleClickListener {
                listener.onDelete(alarm!!)
            }
        }
    }

    interface OnDeleteListener {
        fun onDelete(alarm: AlarmEntity)
    }
}
