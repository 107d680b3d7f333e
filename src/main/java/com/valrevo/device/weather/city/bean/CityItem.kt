/*
 * Holds one city's name, coordinates and sort key and makes it Parcelable by hand: the Parcel
 * constructor reads the four strings and then the timestamp in the order writeToParcel writes
 * them, so both must change together.
 */
package com.valrevo.device.weather.city.bean

import android.os.Parcel
import android.os.Parcelable
import com.valrevo.mvvm.base.bean.BaseBean

data class CityItem(
    val cityName: String,
    val lat: String,
    val lon: String,
    val sort: String,
) : BaseBean, Parcelable {

    /**
     * This is declared outside the primary constructor, so the data class's equals, hashCode, copy
     * and toString ignore it.
     */
    var updatedTime: Long = 0L

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
        updatedTime = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cityName)
        parcel.writeString(lat)
        parcel.writeString(lon)
        parcel.writeString(sort)
        parcel.writeLong(updatedTime)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : android.os.Parcelable.Creator<CityItem> {
        override fun createFromParcel(parcel: Parcel): CityItem = CityItem(parcel)
        override fun newArray(size: Int): Array<CityItem?> = arrayOfNulls(size)
    }
}
