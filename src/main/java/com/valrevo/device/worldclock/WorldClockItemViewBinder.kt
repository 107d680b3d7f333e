/*
 * Renders one WorldClock row with the city name, the current date and time at the clock's offset,
 * and its difference from the device's zone. Offsets are handled in minutes throughout. The
 * activity sets editMode and the delete listener on this shared binder, and each ViewHolder reads
 * them when it is bound or clicked.
 */
package com.valrevo.device.worldclock

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.skg.watchV9.R
import com.valrevo.databinding.DeviceWorldClockItemBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.wear.core.WorldClock
import app.callback2.Callback
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.abs

class WorldClockItemViewBinder : BaseItemViewBinder<WorldClock, WorldClockItemViewBinder.ViewHolder>() {

    var editMode: Boolean = false
    var onItemDeleteListener: Callback<WorldClock>? = null

    inner class ViewHolder(
        private val binding: DeviceWorldClockItemBinding,
        itemClickListener: Callback<WorldClock>?,
    ) : BaseViewHolder<WorldClock>(binding.root, itemClickListener) {

        init {
            binding.deleteIcon.setOnSingleClickListener {
                onItemDeleteListener?.accept(item!!)
            }
        }

        override fun bindData(model: WorldClock) {
            // A GMT zone with its raw offset overwritten gives a fixed zone with no daylight
            // saving; a stored 480 becomes 28,800,000 ms.
            val zone = TimeZone.getTimeZone("GMT").apply {
                rawOffset = model.timezone * 60 * 1000
            }
            val calendar = Calendar.getInstance()
            // The device offset includes any daylight saving now in force, in milliseconds; with a
            // clock at 480 and the device at UTC+1 (3,600,000 ms), the difference is 480 - 60 =
            // 420 minutes.
            val defaultOffset = calendar.timeZone.getOffset(calendar.timeInMillis)
            val offset = model.timezone - defaultOffset / 60 / 1000
            // Changing the zone keeps the same instant, so the fields read below are that
            // instant's wall time in the clock's zone.
            calendar.timeZone = zone
            val month = calendar[Calendar.MONTH] + 1
            val day = calendar[Calendar.DAY_OF_MONTH]
            val hour = calendar[Calendar.HOUR_OF_DAY]
            val minute = calendar[Calendar.MINUTE]
            with(binding) {
                nameText.text = model.cityName
                dateText.text = String.format("%02d/%02d  %s", month, day, formatTimeOffset(root.context, offset))
                timeText.text = String.format("%02d:%02d", hour, minute)
                deleteIcon.setVisible(editMode)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = DeviceWorldClockItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, onItemClickListener)
    }

    // 格式化时间差字符串
    private fun formatTimeOffset(context: Context, offset: Int): String {
        // Whole hours, zero included, use the resource format; others fall through, so -210
        // becomes "-03:30".
        if (offset % 60 == 0) {
            val hourDiff = (offset / 60)
            return context.getString(R.string.world_clock_diff_format, hourDiff)
        }
        val sign = if (offset > 0) "+" else "-"
        val hours = abs(offset) / 60
        val minutes = abs(offset) % 60
        return String.format("$sign%02d:%02d", hours, minutes)
    }

}
