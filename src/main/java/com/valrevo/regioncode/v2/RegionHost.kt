/*
 * Holds one region entry with its names, sort keys, dial code, host and a changeable selection
 * state, and can be written to and rebuilt from an Android Parcel. The parcel constructor reads
 * fields in the same order writeToParcel writes them, so the two must change together.
 */
package com.valrevo.regioncode.v2

import android.os.Parcel
import android.os.Parcelable
import com.valrevo.mvvm.base.bean.BaseBean

data class RegionHost(
    val abbr: String?,
    val code: String?,
    val englishName: String?,
    val englishSort: String?,
    val host: String?,
    val id: Int,
    val name: String?,
    val sort: String?,
    //state: status of selection
    var state: Int
) : BaseBean, Parcelable {

    /**
     * Picks sort when chinese is true, else englishSort, and falls back to "#" if the picked key
     * is null; e.g. label(false) with englishSort null gives "#".
     */
    fun label(chinese: Boolean): String {
        return when (chinese) {
            true -> {
                sort
            }

            else -> {
                englishSort
            }
        } ?: "#"
    }

    /**
     * Seven strings and two ints are read in writeToParcel's order; CREATOR builds instances
     * through this constructor.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(abbr)
        parcel.writeString(code)
        parcel.writeString(englishName)
        parcel.writeString(englishSort)
        parcel.writeString(host)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(sort)
        parcel.writeInt(state)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RegionHost> {
        override fun createFromParcel(parcel: Parcel): RegionHost {
            return RegionHost(parcel)
        }

        override fun newArray(size: Int): Array<RegionHost?> {
            return arrayOfNulls(size)
        }
    }
}
