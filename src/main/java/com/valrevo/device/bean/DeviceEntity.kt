/*
 * Holds a device's name, address, signal strength, raw scan record, product and image URL, and
 * implements Parcelable so it can move between Android components. The Parcel constructor must
 * read fields in the order writeToParcel writes them. product is never written, so it is null
 * after unparceling.
 */
package com.valrevo.device.bean

import android.os.Parcel
import android.os.Parcelable
import com.valrevo.product.Product

class DeviceEntity : Parcelable {
    var name: String? = null
    var address: String? = null
    var rssi: Int = 0
    var scanRecord: ByteArray? = null
    var product: Product? = null
    var imgUrl: String? = null
    val coverUrl: String?
        get() {
            // imgUrl wins when non-null, then the product's image. The result is null when both
            // are absent, which is the case after unparceling if imgUrl was null.
            return imgUrl ?: product?.imgUrl
        }

    constructor()
    constructor(name: String, address: String) {
        this.name = name
        this.address = address
    }

    constructor(parcel: Parcel) {
        name = parcel.readString()
        address = parcel.readString()
        rssi = parcel.readInt()
        // createByteArray pairs with writeByteArray and keeps a null array as null.
        scanRecord = parcel.createByteArray()
        imgUrl = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeInt(rssi)
        parcel.writeByteArray(scanRecord)
        parcel.writeString(imgUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceEntity> {
        override fun createFromParcel(parcel: Parcel): DeviceEntity {
            return DeviceEntity(parcel)
        }

        override fun newArray(size: Int): Array<DeviceEntity?> {
            return arrayOfNulls(size)
        }
    }
}
