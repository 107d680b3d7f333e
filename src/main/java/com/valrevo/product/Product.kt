/*
 * Describes a device product parsed from JSON and passed between Android components as a
 * Parcelable. Gson maps deviceName, deviceModel and bluetoothName onto name, type and prefix,
 * while productId keeps its own key. The constructor that reads a Parcel and writeToParcel must
 * keep the same field order.
 */
package com.valrevo.product

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valrevo.mvvm.base.bean.BaseBean

data class Product(
    val id: Int,
    @SerializedName(value = "deviceName")
    val name: String,
    @SerializedName(value = "deviceModel")
    val type: String,
    @SerializedName(value = "bluetoothName")
    val prefix: String,
) : BaseBean, Parcelable {
    @SerializedName(value = "sdkType")
    var sdkType: String? = null

    @SerializedName(value = "devicePictures")
    var imgUrl: String? = null

    var productId: String? = null

    /**
     * Each check compares sdkType with a fixed string, so all three are false when it is null and
     * at most one is true.
     */
    fun isMY() = sdkType == "MAGIC"

    fun isTG() = sdkType == "OY"

    fun isZH() = sdkType == "ZHOU_HAI"

    /**
     * Reads fields in exactly the order writeToParcel writes them. The first three strings come
     * from non-null properties, so the !! holds for parcels this class wrote.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
        sdkType = parcel.readString()
        imgUrl = parcel.readString()
        productId = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(prefix)
        parcel.writeString(sdkType)
        parcel.writeString(imgUrl)
        parcel.writeString(productId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(parcel)
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }
}
