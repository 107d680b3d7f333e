/*
 * Holds one alarm as a Gson-mapped bean whose on flag and per-weekday fields pack into a single
 * repeat bitmask, with hour and minute read from and written back into the "HH:mm" time string.
 */
package com.valrevo.wear.core

import app.date.DateUtils
import com.google.gson.annotations.SerializedName
import com.valrevo.mvvm.base.bean.BaseBean

open class AlarmEntity : BaseBean {
    var id: Long = 0        // 数据ID
    var on = 0              // 开关
    var monday: Int = 0     // 拆分单独字段-周一
    var tuesday: Int = 0    // 拆分单独字段-周二
    var wednesday: Int = 0  // 拆分单独字段-周三
    var thursday: Int = 0   // 拆分单独字段-周四
    var friday: Int = 0     // 拆分单独字段-周五
    var saturday: Int = 0   // 拆分单独字段-周六
    var sunday: Int = 0     // 拆分单独字段-周日
    var sort: Int = 0       // 闹钟排序
    var type: Int = 0

    /**
     * 闹钟显示，默认为false
     */
    var isShow: Boolean = false

    @SerializedName("updated_at")
    var updatedAt: String? = null

    /**
     * 闹钟时间 00:00
     */
    var time: String = "00:00"
    /**
     * The getter parses time rather than the backing field, and the setter rebuilds time with the
     * current minute, so setting hour = 9 on "07:30" gives "09:30".
     */
    var hour: Int = 0
        get() = time.split(":")[0].toInt()
        set(hour) {
            time = String.format("%02d:%02d", hour, minute)
            field = hour
        }
    var minute: Int = 0
        get() = time.split(":")[1].toInt()
        set(minute) {
            time = String.format("%02d:%02d", hour, minute)
            field = minute
        }

    /**
     * 闹钟重复  每一位标识
     */
    var repeat: Int = 0
        get() {
            // Bit 0 holds on and bits 1 to 7 hold Monday to Sunday, so on plus Monday and Friday
            // gives 0x01 | 0x02 | 0x20 = 0x23.
            var result = if (on == 1) 1 else 0
            result = if (monday == 1) result or 0x02 else result and 0x02.inv()
            result = if (tuesday == 1) result or 0x04 else result and 0x04.inv()
            result = if (wednesday == 1) result or 0x08 else result and 0x08.inv()
            result = if (thursday == 1) result or 0x10 else result and 0x10.inv()
            result = if (friday == 1) result or 0x20 else result and 0x20.inv()
            result = if (saturday == 1) result or 0x40 else result and 0x40.inv()
            result = if (sunday == 1) result or 0x80 else result and 0x80.inv()
            // With only the on bit set and isShow true, the alarm has no weekdays, so it stays on
            // only when DateUtils.isStartTimeInFuture accepts updatedAt with the alarm's hour and
            // minute.
            if (result == 1 && isShow) {
                val updatedAt = updatedAt
                if (updatedAt != null) {
                    result = if (DateUtils.isStartTimeInFuture(updatedAt, hour, minute)) 1 else 0
                }
            }
            return result
        }
        set(repeat) {
            // Decodes the same bit layout back into the fields; the stored field is never read,
            // because the getter recomputes the mask each time.
            on = if ((repeat and 0x01) == 0x01) 1 else 0
            monday = if ((repeat and 0x02) == 0x02) 1 else 0
            tuesday = if ((repeat and 0x04) == 0x04) 1 else 0
            wednesday = if ((repeat and 0x08) == 0x08) 1 else 0
            thursday = if ((repeat and 0x10) == 0x10) 1 else 0
            friday = if ((repeat and 0x20) == 0x20) 1 else 0
            saturday = if ((repeat and 0x40) == 0x40) 1 else 0
            sunday = if ((repeat and 0x80) == 0x80) 1 else 0
            field = repeat
        }
}
