/*
 * Holds one scanned Bluetooth device's name, address, signal strength and raw advertisement bytes,
 * and flattens them into a Parcel so the device can be passed between Android components.
 */
package com.valrevo.onboarding.search

import android.os.Parcel
import android.os.Parcelable

class BDevice(var name: String?, var address: String, var rssi: Int, var scanRecord: ByteArray?) : Parcelable {
    companion object {
        @JvmField val CREATOR = BDeviceCreator()
    }

    /**
     * Fields are read back in the same order that writeToParcel writes them, and the !! throws if
     * the parcel holds a null address.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString()!!, parcel.readInt(), parcel.createByteArray())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeInt(rssi)
        parcel.writeByteArray(scanRecord)
    }

    override fun describeContents(): Int {
        return 0
    }

    class BDeviceCreator : Parcelable.Creator<BDevice> {
        override fun createFromParcel(parcel: Parcel): BDevice {
            return BDevice(parcel)
        }

        override fun newArray(size: Int): Array<BDevice?> {
            return arrayOfNulls(size)
        }
    }
}
