/*
 * Scans for BLE devices whose names start with a given prefix and reports each new address once to
 * the registered listeners. startScan stores the prefix and runs a 15-second scan if Bluetooth is
 * on. If it is off, startScan only asks the adapter to enable, and no scan runs until startScan is
 * called again. ScanCallbackImpl filters results, remembers what it has reported and tells every
 * listener about each new device and about the end of the scan.
 */
package com.valrevo.device.moyang

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import bleclient.BleClient
import blescan.ScanCallback
import com.crrepa.ble.scan.bean.CRPScanDevice
import com.valrevo.device.bean.DeviceEntity
import devicescan.DeviceScanner2
import devicescan.ScanListener

class MYDeviceScanner(val context: Context) : DeviceScanner2 {
    private var namePrefix: String? = null
    /**
     * Created on first use from the scanner's context.
     */
    private val bleClient by lazy {
        BleClient.create(context)
    }

    /**
     * addOnScanDeviceListener keeps this list free of duplicates; listeners are notified in the
     * order they were added.
     */
    private val listeners: MutableList<ScanListener> = ArrayList()
    private val scanCallback = ScanCallbackImpl()

    override fun startScan(prefix: String) {
        this.namePrefix = prefix
        if (bleClient.isEnabled) {
            scheduleScan()
        } else {
            BluetoothAdapter.getDefaultAdapter().enable()
        }
    }

    private fun scheduleScan() {
        bleClient.startScan(scanCallback, 15000)
    }

    override fun stopScan() {
        bleClient.stopScan()
    }

    override fun addOnScanDeviceListener(listener: ScanListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override fun removeOnScanDeviceListener(listener: ScanListener) {
        listeners.remove(listener)
    }

    private inner class ScanCallbackImpl : ScanCallback {
        /**
         * Never cleared, and the callback is one instance per scanner, so a device reported in one
         * scan is not reported again in later scans.
         */
        private var entities = ArrayList<DeviceEntity>()

        override fun onDeviceFound(scanDevice: CRPScanDevice) {
            // Devices without a name are skipped before the prefix check.
            if (scanDevice.device.name == null) {
                return
            }
            // The prefix match ignores case, so prefix "abc" accepts "ABC01" but rejects "xABC".
            if ((namePrefix != null) && !scanDevice.device.name!!.startsWith(
                    namePrefix!!,
                    ignoreCase = true
                )
            ) {
                return
            }
            if (!containsAddress(scanDevice.device)) {
                val entity = DeviceEntity().apply {
                    name=scanDevice.device.name
                    address=scanDevice.device.address
                }
                entities.add(entity)
                listeners.forEach {
                    it.onDeviceFound(entity)
                }
            }
        }

        /**
         * The list passed in is ignored; listeners get only the finished signal.
         */
        override fun onScanComplete(scanDevices: List<CRPScanDevice>) {
            listeners.forEach {
                it.onScanFinished()
            }
        }

        /**
         * Matches by address alone, so the same address under a different name counts as already
         * reported.
         */
        private fun containsAddress(device: BluetoothDevice): Boolean {
            for (deviceEntity in entities) {
                if (device.address == deviceEntity.address) {
                    return true
                }
            }
            return false
        }

    }
}
