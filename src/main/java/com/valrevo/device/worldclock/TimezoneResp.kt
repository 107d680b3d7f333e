/*
 * Holds one city entry with its country, time zone and sort key. It travels between Android
 * components as a Parcelable by writing and reading its four strings in one fixed order.
 */
package com.valrevo.device.worldclock

import android.os.Parcel
import android.os.Parcelable
import com.valrevo.mvvm.base.bean.BaseBean

data class TimezoneResp(
    val city: String,
    val country: String,
    val timeZone: String,
    val sort: String
) : BaseBean, Parcelable {
    /**
     * Reads must follow the same order as writeToParcel. A null string fails the non-null
     * assertion and throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(city)
        parcel.writeString(country)
        parcel.writeString(timeZone)
        parcel.writeString(sort)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimezoneResp> {
        override fun createFromParcel(parcel: Parcel): TimezoneResp {
            return TimezoneResp(parcel)
        }

        override fun newArray(size: Int): Array<TimezoneResp?> {
            return arrayOfNulls(size)
        }
    }

}
