/*
 * Holds a user's women's-health settings and lets Android pass them between components by
 * flattening them into a Parcel. The Parcel constructor must read fields in exactly the order and
 * with the matching calls that writeToParcel uses, and CREATOR is the entry point the platform
 * uses to rebuild instances.
 */
package com.valrevo.health.womanhealth.bean

import android.os.Parcel
import android.os.Parcelable

import com.valrevo.mvvm.base.bean.BaseBean

/**
 * @主要用途: //女性健康模型
 */
data class WomenHealData(
    var id: Int?=null,
    var userId: Long = 0L,
    var isOn: Int?=null,
    var duration: Int?=null,
    var cycle: Int?=null,
    var menstrualDate: String?=null,
    var period: Int?=null,
    var ovulation: Int?=null,
    var remindTime: String?=null,
) : BaseBean, Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them; nullable Ints go through
     * readValue, so a null that was written comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readLong(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        // userId is non-null, so it is written with writeLong and read back with readLong, not
        // through readValue.
        parcel.writeLong(userId)
        parcel.writeValue(isOn)
        parcel.writeValue(duration)
        parcel.writeValue(cycle)
        parcel.writeString(menstrualDate)
        parcel.writeValue(period)
        parcel.writeValue(ovulation)
        parcel.writeString(remindTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WomenHealData> {
        override fun createFromParcel(parcel: Parcel): WomenHealData {
            return WomenHealData(parcel)
        }

        override fun newArray(size: Int): Array<WomenHealData?> {
            return arrayOfNulls(size)
        }
    }
}
