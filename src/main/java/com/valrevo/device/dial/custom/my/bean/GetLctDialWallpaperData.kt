/*
 * Holds one dial wallpaper entry and passes it between Android components through a Parcel. The
 * Parcel constructor reads the fields in the same order that writeToParcel writes them, and
 * CREATOR builds new instances through that constructor. getColorListItems turns the
 * comma-separated colorList into a list, or returns a fixed six-colour list when colorList is
 * null.
 */
package com.valrevo.device.dial.custom.my.bean

import android.os.Parcel
import android.os.Parcelable
import com.valrevo.mvvm.base.bean.BaseBean

/**
 * 表盘列表
 */
data class GetLctDialWallpaperData(
    val id: Int,
    val basicWatchId: Int,
    var watchName: String?,
    var backgroundImg: String?,
    var coverImg: String?,
    var color: String?,
    var timePlace: Int = 0,
    var topOn: Int = 0,
    var topContent: Int?,
    var bottomOn: Int = 0,
    var bottomContent: Int?,
    val colorList: String?
) : BaseBean, Parcelable {

    // 获取颜色集合
    fun getColorListItems(): List<String> {
        if (colorList != null) {
            // Pieces are not trimmed, so "#FFFFFF, #000000" gives "#FFFFFF" and " #000000".
            return colorList.split(",").toList()
        }
        return listOf("#FFFFFF", "#57FF04", "#04B9FF", "#6904FF", "#FF0481", "#000000")
    }

    /**
     * Reads must stay in step with writeToParcel. The nullable content fields use as? so that a
     * stored null comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as Int,
        parcel.readValue(Int::class.java.classLoader) as Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(basicWatchId)
        parcel.writeString(watchName)
        parcel.writeString(backgroundImg)
        parcel.writeString(coverImg)
        parcel.writeString(color)
        // writeValue tags each Int with its type so that readValue can restore it, and this also
        // lets the nullable content fields be written.
        parcel.writeValue(timePlace)
        parcel.writeValue(topOn)
        parcel.writeValue(topContent)
        parcel.writeValue(bottomOn)
        parcel.writeValue(bottomContent)
        parcel.writeString(colorList)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static field that Android's Parcelable lookup
     * expects.
     */
    companion object CREATOR : Parcelable.Creator<GetLctDialWallpaperData> {
        override fun createFromParcel(parcel: Parcel): GetLctDialWallpaperData {
            return GetLctDialWallpaperData(parcel)
        }

        override fun newArray(size: Int): Array<GetLctDialWallpaperData?> {
            return arrayOfNulls(size)
        }
    }


}
