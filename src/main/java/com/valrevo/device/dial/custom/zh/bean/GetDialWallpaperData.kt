/*
 * Carries one dial's wallpaper record (ids, name, image paths, current color and color list) and
 * lets it pass between screens as a Parcelable. The secondary constructor and writeToParcel must
 * handle fields in the same order.
 */
package com.valrevo.device.dial.custom.zh.bean

import android.os.Parcel
import android.os.Parcelable

import com.valrevo.mvvm.base.bean.BaseBean

data class GetDialWallpaperData(
    //    标识
    val id: Int,

    //    表盘唯一标识
    val customWatchId: Int,

    //    表盘名称
    var watchName: String?,

    //    表盘路径
    val watchPath: String?,

    //    表盘预览图片
    var coverImg: String?,

    //    自定义壁纸
    var backgroundImg: String?,

    //    自定义壁纸样式图片
    val styleImg: String?,

    //    当前自定义表盘颜色值
    var color: String?,

    //  自定义表盘颜色
    val colorList: String?

) : BaseBean, Parcelable {
    /**
     * Reads two ints and then seven strings, in exactly the order writeToParcel writes them;
     * reordering either side shifts every later field into the wrong property.
     */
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
    )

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
    }

    /**
     * Returns 0 because no special objects such as file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it when rebuilding instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<GetDialWallpaperData> {
        override fun createFromParcel(parcel: Parcel): GetDialWallpaperData {
            return GetDialWallpaperData(parcel)
        }

        override fun newArray(size: Int): Array<GetDialWallpaperData?> {
            return arrayOfNulls(size)
        }
    }
}
