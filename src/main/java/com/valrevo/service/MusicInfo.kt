/*
 * Carries a track's title, playing flag, volume and maximum volume across processes as a
 * Parcelable.
 */
package com.valrevo.service

import android.os.Parcel
import android.os.Parcelable

class MusicInfo() : Parcelable {
    var title: String? = null
    var playing = false
    var volume = 0
    var maxVolume = 0

    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        // The flag is stored as a byte, 1 for playing and 0 otherwise.
        playing = parcel.readByte() != 0.toByte()
        volume = parcel.readInt()
        maxVolume = parcel.readInt()
    }

    /**
     * Must write the same fields in the same order as the Parcel constructor reads them: string,
     * byte, int, int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeByte(if (playing) 1 else 0)
        parcel.writeInt(volume)
        parcel.writeInt(maxVolume)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild MusicInfo objects from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<MusicInfo> {
        override fun createFromParcel(parcel: Parcel): MusicInfo {
            return MusicInfo(parcel)
        }

        override fun newArray(size: Int): Array<MusicInfo?> {
            return arrayOfNulls(size)
        }
    }
}
