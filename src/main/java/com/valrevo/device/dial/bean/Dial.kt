/*
 * Describes a watch dial that Gson reads from JSON and that Android passes between components as a
 * Parcelable. Most JSON keys differ from the property names, and enName also accepts a second key
 * spelling. The parcel constructor and writeToParcel must list the fields in the same order.
 */
package com.valrevo.device.dial.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valrevo.mvvm.base.bean.BaseBean

data class Dial(
    val id: Int,
    @SerializedName("watchName")
    val name: String,
    @SerializedName(value = "watchNameEn", alternate = ["watchNameEN"])
    val enName: String,
    @SerializedName("watchType")
    val watchType: Int,
    @SerializedName("watchImg")
    val cover: String,
    @SerializedName("watchPath")
    val path: String,
    @SerializedName("watchSize")
    val size: Int = 0,
    @SerializedName("des")
    val desc: String?,
    @SerializedName("desEns")
    val enDesc: String?,
    @SerializedName("state")
    val state: Int,
    @SerializedName("model")
    val model: Int
) : BaseBean, Parcelable {

    /**
     * 是否为动态表盘
     */
    val dynamic: Boolean
        get() = model == 2

    /**
     * Reads the eleven fields in writeToParcel's order. The !! on name, enName, cover and path
     * makes a null string there throw, while desc and enDesc may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    /**
     * This order is the parcel layout: adding or moving a property means changing the constructor
     * above too, or later fields are read into the wrong slots.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(enName)
        parcel.writeInt(watchType)
        parcel.writeString(cover)
        parcel.writeString(path)
        parcel.writeInt(size)
        parcel.writeString(desc)
        parcel.writeString(enDesc)
        parcel.writeInt(state)
        parcel.writeInt(model)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The name CREATOR makes the companion the static field Android requires to rebuild a Dial
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Dial> {
        override fun createFromParcel(parcel: Parcel): Dial {
            return Dial(parcel)
        }

        override fun newArray(size: Int): Array<Dial?> {
            return arrayOfNulls(size)
        }
    }
}
