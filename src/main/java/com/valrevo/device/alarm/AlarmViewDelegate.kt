/*
 * Renders one alarm row in the list: onCreateViewHolder inflates the layout and hands the shared
 * listener to a ViewHolder, and onBindViewHolder fills in the switch, the zero-padded time and a
 * weekday summary, then stores the entity on the holder. In repeat, bit 0 drives the switch and
 * bits 1 to 7 are the weekdays, so repeat 11 (binary 1011) shows the switch on. The holder's
 * handlers are wired once and read its alarm when they fire, so they act on the item bound last.
 */
package com.valrevo.device.alarm

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.skg.watchV9.R
import com.valrevo.wear.core.AlarmEntity

class AlarmViewDelegate(private val alarmListener: OnAlarmActionListener) : ItemViewDelegate<AlarmEntity, AlarmViewDelegate.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.activity_device_alarm_list_item, parent, false)
        return ViewHolder(view, alarmListener)
    }

    /**
     * Setting isChecked here fires the switch's change listener, but notifyCheckedChanged drops
     * the call because the switch is not pressed, so binding does not report a toggle.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: AlarmEntity) {
        val enabled = isRepeatEnabled(item.repeat)
        holder.enableSwitch.isChecked = enabled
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

    private fun isRepeatEnabled(repeat: Int) = (repeat and 1) == 1

    /**
     * Shifting out bit 0 leaves the seven weekday bits: 0 means no repeat, exactly 127 means every
     * day, and anything else lists the set days joined by 、. For example, repeat 11 shifts to 5,
     * which has bits 1 and 3 set and gives Monday、Wednesday.
     */
    private fun repeatText(context: Context, type: Int, repeat: Int): String {
        val builder = StringBuilder().apply {
            when (repeat shr 1) {
                0 -> append(context.getString(R.string.device_alarm_no_repeat))

                127 -> append(context.getString(R.string.device_alarm_everyday))

                else -> {
                    // Bits 1..7 map to Monday..Sunday
                    var bit = 1
                    // The post-increment test runs the body for bits 1 through 7, because the
                    // check 7 < 7 fails only after bit 7 has been handled.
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

    class ViewHolder(itemView: View, listener: OnAlarmActionListener) : RecyclerView.ViewHolder(itemView) {
        fun notifyItemClicked(listener: OnAlarmActionListener, holder: ViewHolder, v: View) {
            listener.onItemClick(holder.alarm!!)
        }

        /**
         * isPressed filters out the programmatic isChecked set during binding, so only a user
         * touch is forwarded, and the listener receives the alarm's sort value rather than the
         * entity.
         */
        fun notifyCheckedChanged(listener: OnAlarmActionListener, holder: ViewHolder, btn: CompoundButton, isChecked: Boolean) {
            if (btn.isPressed) {
                listener.onRepeatToggled(holder.alarm?.sort!!, isChecked)
            }
        }

        val enableSwitch: SwitchCompat = itemView.findViewById(R.id.sc_enable)
        val timeView: TextView = itemView.findViewById(R.id.tv_time)
        val repeatView: TextView = itemView.findViewById(R.id.tv_label_repeat)

        var alarm: AlarmEntity? = null

        init {
            itemView.setOnClickListener { notifyItemClicked(listener, this, it) }
            enableSwitch.setOnCheckedChangeListener { btn, checked -> notifyCheckedChanged(listener, this, btn, checked) }
        }
    }

    interface OnAlarmActionListener {
        fun onItemClick(alarm: AlarmEntity)
        fun onRepeatToggled(sort: Int, enabled: Boolean)
    }
}
