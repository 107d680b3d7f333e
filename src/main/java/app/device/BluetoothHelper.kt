package app.device

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import app.log.AppLog

/**
 * Classic-Bluetooth bonding of the watch's call side through the system adapter. Each call
 * answers whether the system holds (or accepted to make) the bond; the user finishes pairing in
 * the system dialog.
 */
@SuppressLint("MissingPermission")
class BluetoothHelper private constructor(private val context: Context) {

    private val adapter: BluetoothAdapter?
        get() = (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter

    private fun device(mac: String): BluetoothDevice? =
        if (BluetoothAdapter.checkBluetoothAddress(mac)) adapter?.getRemoteDevice(mac) else null

    /**
     * Bonds with mac: the watch's classic-BT address when it reports one (btMac), else its BLE
     * address, which dual-mode watches bond on as well. True when bonded already or requested.
     */
    fun createBond(mac: String, btMac: Boolean): Boolean {
        val device = device(mac) ?: return false
        AppLog.debug("createBond $mac (bt mac: $btMac)")
        return device.bondState == BluetoothDevice.BOND_BONDED || device.createBond()
    }

    /** A bonded watch needs nothing more (the system connects its call profiles); else it is bonded. */
    fun connectOrPair(mac: String, btMac: Boolean): Boolean = createBond(mac, btMac)

    /** Removes the system bond; true when there is none left. removeBond is a hidden platform call. */
    fun removeBond(mac: String): Boolean {
        val device = device(mac) ?: return false
        if (device.bondState == BluetoothDevice.BOND_NONE) return true
        return try {
            device.javaClass.getMethod("removeBond").invoke(device) as Boolean
        } catch (e: Exception) {
            AppLog.warnThrowable(e)
            false
        }
    }

    companion object {
        @Volatile
        private var instance: BluetoothHelper? = null

        @JvmStatic
        fun getInstance(context: Context): BluetoothHelper =
            instance ?: synchronized(this) {
                instance ?: BluetoothHelper(context.applicationContext).also { instance = it }
            }
    }
}
