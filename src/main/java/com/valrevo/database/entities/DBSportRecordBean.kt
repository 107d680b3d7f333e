/*
 * Defines one sport record that Room stores as an entity, Gson maps to and from JSON keys, and
 * Android can pass around as a Parcelable. The start time is kept as six separate integer fields
 * with a 1-based month. The formatting helpers and timestamp turn those fields into a Calendar or
 * DateUtils date, so they subtract one from the month first. The secondary Parcel constructor
 * reads values in exactly the order that writeToParcel writes them, so any added or reordered
 * field must change both places in step.
 */
package com.valrevo.database.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.chart.PermissionUtils
import app.date.DateUtils
import app.date.LanguageManager
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Calendar

@Entity
data class DBSportRecordBean(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var userId: Long = 0,
    /**
     * 设备id
     */
    var device_id: Long = 0,

    var year: Int = 0,

    var month: Int = 0,
    var day: Int = 0,

    var hour: Int = 0,
    var minute: Int = 0,

    var second: Int = 0,

    /**
     * 跑步类型
     */
    var type: Int = 0,

    var avg_pace_secs: Int = 0,
    /**
     * 步数
     */
    var step: Int = 0,

    var duration: Long = 0,
    /**
     * 热量
     */
    var calories: Float =0f,
    /**
     * 距离
     */
    var distance: Long = 0,
    /**
     * 平均心率
     */
    var avg_hr: Int = 0,
    /**
     * 最大心率
     */
    var max_hr: Int = 0,
    var warm_up: Int = 0,
    var aerobic_exercise: Int = 0,
    var anaerobic_exercise: Int = 0,
    var extreme_exercise: Int = 0,
    var fat_burn_minutes: Int = 0,

    @SerializedName("heart_rates")
    var heartRate: String? = null,

    var data: String? = null,

    var updateTag: Int = 0
) : Parcelable {

    @Ignore
    var paceMap: MutableMap<Int, Int>? = null


    @SerializedName("paces")
    var pacesPerKm: String? = ""

    @SerializedName("date")
    @Ignore
    var date: String? = null

    @SerializedName("time")
    @Ignore
    var time: String? = null

    /**
     * 优先使用 date 和 time，否则由年月日时分秒拼接
     */
    @SerializedName("datetime")
    @Ignore
    var dateTime: String? = null
        get() {
            // An empty date or the literal text "null" means no server date, so the string is
            // built from the integer fields instead; year 5, month 3, day 9, hour 7, minute 4,
            // second 0 gives "0005-03-09 07:04:00".
            return if (!date.isNullOrEmpty() && date != "null") {
                "$date $time"
            } else String.format(
                "%04d-%02d-%02d %02d:%02d:%02d",
                year, month, day, hour, minute, second
            )
        }

    /**
     * From here on, the body properties are not constructor parameters, so they are restored
     * separately in the Parcel constructor's init block.
     */
    var gps: String? = null

    //是否为查询接口中的数据
    @Ignore
    var isQueryDetail: Boolean = false

    var s_id: Long = 0L

    /**
     * 放松时间
     */
    var relax: Int = 0

    /**
     * 最小心率
     */
    @SerializedName("min_hr")
    var minHr: Int = 0

    /**
     * 平均速度
     */
    @SerializedName("avg_speed")
    var avgSpeed: Int = 0

    /**
     * 最大速度
     */
    @SerializedName("max_speed")
    var maxSpeed: Int = 0

    /**
     * 最小速度
     */
    @SerializedName("min_speed")
    var minSpeed: Int = 0

    /**
     * 最大配速
     */
    @SerializedName("max_pace")
    var maxPace: Int = 0

    /**
     * 最小配速
     */
    @SerializedName("min_pace")
    var minPace: Int = 0

    /**
     * 本条运动记录的序号，用来标识一组运动
     */
    @SerializedName("sport_num")
    var num: Int = 0

    /**
     * 一组运动记录的频次
     */
    @SerializedName("sport_frq")
    var frq:Int = 0

    @SerializedName("avg_stride_frequency")
    var avgStrideFrequency: Int = 0

    @SerializedName("avg_stride_length")
    var avgStrideLength: Int = 0
    /**
     * The arguments are read positionally in primary-constructor order, from id to updateTag,
     * which matches the first 25 writes in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readFloat(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    ) {
        // The body properties come after the constructor fields, in the same order as the writes
        // from date to avgStrideLength.
        date = parcel.readString()
        time = parcel.readString()
        // This only stores the backing field; the dateTime getter ignores it and recomputes the
        // value from date, time or the integer fields.
        dateTime = parcel.readString()
        gps = parcel.readString()
        // A boolean travels as a byte, so any nonzero value reads back as true.
        isQueryDetail = parcel.readByte() != 0.toByte()
        s_id = parcel.readLong()
        relax = parcel.readInt()
        minHr = parcel.readInt()
        avgSpeed = parcel.readInt()
        maxSpeed = parcel.readInt()
        minSpeed = parcel.readInt()
        maxPace = parcel.readInt()
        minPace = parcel.readInt()
        pacesPerKm = parcel.readString()
        num = parcel.readInt()
        frq = parcel.readInt()
        avgStrideFrequency = parcel.readInt()
        avgStrideLength = parcel.readInt()
    }

    fun formatMMdd(): String {
        val calendar = Calendar.getInstance()
        // Calendar months are 0-based, so a stored month of 3 becomes index 2. Fields that are not
        // set, such as milliseconds, keep the current clock's values.
        calendar.set(year, month - 1, day, hour, minute, second)
        val dateFormat: SimpleDateFormat

        // The Chinese branch puts the 月 and 日 characters after the numbers; the other branch uses
        // a short month name followed by the day.
        if (PermissionUtils.isChineseLanguage()) {
            dateFormat = SimpleDateFormat("MM月dd日")
        } else {
            // No locale is passed here, so the month name follows the device default rather than
            // LanguageManager.
            dateFormat = SimpleDateFormat("MMMdd")
        }

        return dateFormat.format(calendar.time)
    }

    fun formatMMddHHmm(): String {
        val calendar = Calendar.getInstance()
        calendar.set(year, month - 1, day, hour, minute, second)
        val dateFormat: SimpleDateFormat

        if (PermissionUtils.isChineseLanguage()) {
            // Both patterns take LanguageManager's current locale, so the month name in the other
            // branch follows the app's chosen language.
            dateFormat = SimpleDateFormat("MM月dd日 HH:mm", LanguageManager.getCurrentLocale())
        } else {
            dateFormat = SimpleDateFormat("MMMdd HH:mm", LanguageManager.getCurrentLocale())
        }
        return dateFormat.format(calendar.time)
    }
    fun formatTime() :String{
        // The year is not padded, seconds are left out, and the other parts go through
        // DateUtils.formatTwoDigits.
        return "$year." + DateUtils.formatTwoDigits(month) + "." + DateUtils.formatTwoDigits(day) + " " + DateUtils.formatTwoDigits(hour) + ":" + DateUtils.formatTwoDigits(minute)
    }
    fun formatyyyyMM() :String{
        return "$year." + DateUtils.formatTwoDigits(month)
    }
    /**
     * Overwrites all six time fields with the current local time and adds one to Calendar's
     * 0-based month to keep the 1-based convention.
     */
    fun setTime() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val second = calendar.get(Calendar.SECOND)
        this.year = year
        this.month = month
        this.day = day
        this.hour = hour
        this.minute = minute
        this.second = second
    }
    /**
     * Converts the month back to 0-based for DateUtils.getDateTime and returns the time property
     * of its result.
     */
    fun timestamp(): Long {
        return DateUtils.getDateTime(this.year, this.month -1 , this.day, this.hour, this.minute, this.second).time
    }
    /**
     * The write order is the contract the Parcel constructor depends on. The constructor
     * parameters come first, then the body properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(userId)
        parcel.writeLong(device_id)
        parcel.writeInt(year)
        parcel.writeInt(month)
        parcel.writeInt(day)
        parcel.writeInt(hour)
        parcel.writeInt(minute)
        parcel.writeInt(second)
        parcel.writeInt(type)
        parcel.writeInt(avg_pace_secs)
        parcel.writeInt(step)
        parcel.writeLong(duration)
        parcel.writeFloat(calories)
        parcel.writeLong(distance)
        parcel.writeInt(avg_hr)
        parcel.writeInt(max_hr)
        parcel.writeInt(warm_up)
        parcel.writeInt(aerobic_exercise)
        parcel.writeInt(anaerobic_exercise)
        parcel.writeInt(extreme_exercise)
        parcel.writeInt(fat_burn_minutes)
        parcel.writeString(heartRate)
        parcel.writeString(data)
        parcel.writeInt(updateTag)
        parcel.writeString(date)
        parcel.writeString(time)
        parcel.writeString(dateTime)
        parcel.writeString(gps)
        // Written as 1 or 0 because the boolean is decoded from a byte on read.
        parcel.writeByte(if (isQueryDetail) 1 else 0)
        parcel.writeLong(s_id)
        parcel.writeInt(relax)
        parcel.writeInt(minHr)
        parcel.writeInt(avgSpeed)
        parcel.writeInt(maxSpeed)
        parcel.writeInt(minSpeed)
        parcel.writeInt(maxPace)
        parcel.writeInt(minPace)
        parcel.writeString(pacesPerKm)
        parcel.writeInt(num)
        parcel.writeInt(frq)
        parcel.writeInt(avgStrideFrequency)
        parcel.writeInt(avgStrideLength)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a Parcelable's creator by the name CREATOR, so the companion object carries
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<DBSportRecordBean> {
        override fun createFromParcel(parcel: Parcel): DBSportRecordBean {
            return DBSportRecordBean(parcel)
        }

        /**
         * Returns an array of nulls for the framework to fill when it unparcels arrays of records.
         */
        override fun newArray(size: Int): Array<DBSportRecordBean?> {
            return arrayOfNulls(size)
        }
    }
}
