/*
 * Carries one message's title, content, timestamp and type, all nullable strings, across component
 * or process boundaries as a Parcelable.
 */
package com.valrevo.service

import android.os.Parcel
import android.os.Parcelable

class MessageInfo() : Parcelable {
    var title: String? = null
    var content: String? = null
    var timestamp: String? = null
    var type: String? = null

    /**
     * Reads the fields in the exact order writeToParcel writes them, so changing only one of the
     * two orders mixes up the values.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        content = parcel.readString()
        timestamp = parcel.readString()
        type = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(timestamp)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the platform can find it when unparcelling; newArray yields null slots.
     */
    companion object CREATOR : Parcelable.Creator<MessageInfo> {
        override fun createFromParcel(parcel: Parcel): MessageInfo {
            return MessageInfo(parcel)
        }

        override fun newArray(size: Int): Array<MessageInfo?> {
            return arrayOfNulls(size)
        }
    }
}
