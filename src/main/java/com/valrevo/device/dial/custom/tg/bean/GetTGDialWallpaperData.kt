/*
 * Holds one custom dial wallpaper record and passes it between Android components as a Parcelable.
 * writeToParcel writes the nine constructor fields first, then timePosition, type, index and
 * total. The Parcel constructor reads them back in that same order, so a change to one side must
 * be made on the other too.
 */
package com.valrevo.device.dial.custom.tg.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valrevo.mvvm.base.bean.BaseBean

data class GetTGDialWallpaperData(
    val id: Int,
    val customWatchId: Int,
    var watchName: String?,
    val watchPath: String?,
    var coverImg: String?,
    var backgroundImg: String?,
    val styleImg: String?,
    var color: String?,
    val colorList: String?
) : BaseBean, Parcelable {

    fun getColorListItems(): List<String> {
        // colorList is split on commas, so "#FFF,#000" gives two entries. A null colorList gives
        // the six defaults, and an empty string gives one empty entry.
        return colorList?.split(",")?.toMutableList() ?: listOf("#FFFFFF", "#57FF04", "#04B9FF", "#6904FF", "#FF0481", "#000000")
    }

    /**
     * Gson maps JSON key photo to type and timePlace to timePosition.
     */
    @SerializedName("photo")
    var type: Int = 1

    @SerializedName("timePlace")
    var timePosition: Int = 0

    /**
     * These four body properties sit outside the primary constructor, so the data class equals,
     * hashCode and copy ignore them.
     */
    var index: Int = 0
    var total: Int = 0

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
        // Body fields are read only after the constructor's nine values, matching the write order.
        timePosition = parcel.readInt()
        type = parcel.readInt()
        index = parcel.readInt()
        total = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(customWatchId)
        parcel.writeString(watchName)
        parcel.writeString(watchPath)
        parcel.writeString(coverImg)
        parcel.writeString(backgroundImg)
        parcel.writeString(styleImg)
        parcel.writeString(color)
        parcel.writeString(colorList)
        parcel.writeInt(timePosition)
        parcel.writeInt(type)
        parcel.writeInt(index)
        parcel.writeInt(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetTGDialWallpaperData> {
        override fun createFromParcel(parcel: Parcel): GetTGDialWallpaperData {
            return GetTGDialWallpaperData(parcel)
        }

        override fun newArray(size: Int): Array<GetTGDialWallpaperData?> {
            return arrayOfNulls(size)
        }
    }

}
