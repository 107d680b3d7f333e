package app.device

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import app.log.AppLog

/**
 * Classic-Bluetooth pairing with the watch (calls, audio): bond, or drop a bond, by address.
 */
@SuppressLint("MissingPermission")
class BluetoothHelper private constructor(context: Context) {

    private val adapter: BluetoothAdapter? =
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter

    private fun remoteDevice(mac: String): BluetoothDevice? =
        if (adapter != null && BluetoothAdapter.checkBluetoothAddress(mac)) adapter.getRemoteDevice(mac) else null

    fun isBonded(mac: String): Boolean = remoteDevice(mac)?.bondState == BluetoothDevice.BOND_BONDED

    /**
     * Starts pairing with [mac] unless it is bonded or bonding already. [btMac] tells whether
     * [mac] is the watch's own classic address (true) or its BLE address used in its place.
     * Returns false when pairing could not start.
     */
    fun createBond(mac: String, btMac: Boolean): Boolean {
        val device = remoteDevice(mac) ?: return false
        if (device.bondState != BluetoothDevice.BOND_NONE) return true
        AppLog.debug("createBond $mac, classic address=$btMac")
        return device.createBond()
    }

    /**
     * After a bind: a watch already paired needs nothing more; otherwise pairing starts.
     */
    fun connectOrPair(mac: String, btMac: Boolean): Boolean = isBonded(mac) || createBond(mac, btMac)

    /**
     * Drops the bond with [mac] (hidden BluetoothDevice.removeBond). False when it could not be
     * dropped, so the user is sent to the system settings instead.
     */
    fun removeBond(mac: String): Boolean {
        val device = remoteDevice(mac) ?: return false
        if (device.bondState == BluetoothDevice.BOND_NONE) return true
        return try {
            device.javaClass.getMethod("removeBond").invoke(device) as Boolean
        } catch (e: Exception) {
            AppLog.errorThrowable(e)
            false
        }
    }

    companion object {
        @Volatile
        private var instance: BluetoothHelper? = null

        fun getInstance(context: Context): BluetoothHelper =
            instance ?: synchronized(this) {
                instance ?: BluetoothHelper(context.applicationContext).also { instance = it }
            }
    }
}
