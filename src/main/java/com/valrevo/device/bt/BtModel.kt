/*
 * Bonds a wearable over classic Bluetooth, preferring the Bluetooth MAC the watch reports over its
 * BLE MAC. getBtMac turns the WearManager command callback into a suspend call. createBond caches
 * that answer in SharedPreferences keyed by the BLE MAC, so the watch is queried again only while
 * no cached value exists.
 */
package com.valrevo.device.bt

import android.app.Application
import app.data.MacAddress
import app.data.provider.DataFactory
import app.device.BluetoothHelper
import app.log.AppLog
import com.blankj.utilcode.util.SPUtils
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.wear.WearManager
import com.valrevo.wear.core.IData
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

@Singleton
class BtModel @Inject constructor(
    val application: Application,
    dataRepository: DataFactory
) : BaseModel(dataRepository) {


    suspend fun getBtMac(): String? {
        // feature 12 marks devices that can report their BT MAC
        if (!WearManager.getInstance(application).hasFunction(12)) {
            return null
        }
        // The callback may fire more than once or after cancellation, so only the first reply on
        // an active continuation resumes it; resuming twice would throw.
        return suspendCancellableCoroutine { cont ->
            WearManager.getInstance(application).sendCommand(IData.Cmd.BtMac) { data: IData? ->
                if (cont.isActive) {
                    // A reply that is not a valid MacAddress yields null instead of an error.
                    val mac = if (data is MacAddress && data.isValidMac()) data.mac else null
                    cont.resume(mac)
                } else {
                    AppLog.warn("getBtMac, 回复多次了")
                }
            }
        }
    }

    suspend fun createBond(bleMac: String): Boolean {
        return withContext(Dispatchers.IO) {
            // For example, the BLE MAC "AA:BB:CC:DD:EE:FF" gives the key
            // "bt_mac_AA:BB:CC:DD:EE:FF".
            val key = "bt_mac_$bleMac"
            var mac = SPUtils.getInstance().getString(key)
            // An empty cached string counts as missing, and an empty lookup result is never
            // stored, so a failed lookup is retried on the next bond attempt.
            if (mac.isNullOrEmpty()) {
                mac = getBtMac() ?: ""
                if (mac.isNotEmpty()) {
                    SPUtils.getInstance().put(key, mac)
                }
            }
            // With no Bluetooth MAC known, bonding falls back to the BLE MAC itself.
            val realMac = if (mac.isNullOrEmpty()) bleMac else mac
            val result = BluetoothHelper.getInstance(application)
                .createBond(realMac, WearManager.getInstance(application).hasFunction(12))
            result
        }
    }

}
