/*
 * A parcelable permission step: its code, title and hint resource ids, an optional image URL, and
 * whether the permission is granted. The parcel constructor reads the fields in the exact order
 * that writeToParcel writes them, so the two must change together.
 */
package com.valrevo.onboarding.permission.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 权限引导对象
 */
class PermissionGuide(
    val code: Int,
    val titleRes: Int,
    val hintsRes: Int,
    var imgUrl: String? = null
) : Parcelable {
    /**
     * Outside the primary constructor, so it is read last, after the four constructor fields.
     */
    var hasPermission = false

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()
    ) {
        // Any non-zero byte means granted; writeToParcel writes only 1 or 0.
        hasPermission = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeInt(titleRes)
        parcel.writeInt(hintsRes)
        parcel.writeString(imgUrl)
        parcel.writeByte(if (hasPermission) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this object by the name CREATOR; it also holds the codes that key
     * PermissionGuideViewModel.guideKeyNames.
     */
    companion object CREATOR : Parcelable.Creator<PermissionGuide> {
        override fun createFromParcel(parcel: Parcel): PermissionGuide {
            return PermissionGuide(parcel)
        }

        override fun newArray(size: Int): Array<PermissionGuide?> {
            return arrayOfNulls(size)
        }

        const val GUIDE_CODE0 = 0
        const val GUIDE_CODE1 = 1
        const val GUIDE_CODE2 = 2
        const val GUIDE_CODE3 = 3
    }
}
