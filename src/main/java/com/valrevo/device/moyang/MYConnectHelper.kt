/*
 * Manages one BLE link to a device address. connect() checks the adapter and busy flags, gets or
 * reuses a BleDevice, and starts a 60-second timeout. It then opens a gatt, registers itself as
 * the gatt's listener and passes device and gatt to the callback. Gatt state reports come back
 * through onConnectionStateChanged, which cancels the timeout on a final state and forwards the
 * state to the outer listener. The flags isConnecting, connected and shouldReconnect are shared by
 * connect, disconnect, handleDisconnect and the adapter receiver, and a retry runs 3 seconds after
 * reconnect while shouldReconnect is set. Adapter on/off events are handled only between
 * registerReceiver and unregisterReceiver.
 */
package com.valrevo.device.moyang

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.text.TextUtils
import bleclient.BleClient
import bleconnection.ConnectionStateListener
import bledevice.BleDevice
import bledevice.BleGatt
import logging.Logger
import java.util.Locale

class MYConnectHelper internal constructor(
    private val context: Context,
    private val bleClient: BleClient,
    private val bleConnectionStateListener: ConnectionStateListener,
    private val callback: (BleDevice, BleGatt) -> Unit,
    private val handler: Handler
) :
    ConnectionStateListener {
    /**
     * Set true by connect and by adapter-on, and false by handleDisconnect(true), adapter-off and
     * disconnect(false); reconnect schedules a retry only while it is true.
     */
    private var shouldReconnect = false
    var isConnecting = false
    var connected = false
    private var address: String? = null

    /**
     * Guards every closeGatt call made from the timeout, reconnect and handleDisconnect.
     */
    private var autoReconnect = true

    var bleDevice: BleDevice? = null
        private set
    var gatt: BleGatt? = null
        private set

    // Gives up on a connection attempt that has not completed in time.
    private val connectTimeoutTask = Runnable {
        Logger.d("连接超时")
        // The outer listener gets the disconnect from here, not from the gatt. The flags are then
        // cleared so canConnect allows a new attempt, and closeGatt drops bleDevice so the next
        // connect fetches a fresh one.
        bleConnectionStateListener.onConnectionStateChanged(BluetoothProfile.STATE_DISCONNECTED)
        resetConnection()
        if (autoReconnect) {
            closeGatt()
        }
    }

    fun isBluetoothEnabled(): Boolean {
        return bleClient.isEnabled
    }

    /**
     * Only the two flags are cleared; the gatt, the device and shouldReconnect are left as they
     * are.
     */
    fun resetConnection() {
        isConnecting = false
        connected = false
    }

    @Synchronized
    fun connect(address: String) {
        // A call made while an attempt is running is dropped silently, so a second connect before
        // the timeout or a disconnect does nothing.
        if (!canConnect()) return
        Logger.d("connect: $address")
        this.address = address
        shouldReconnect = true
        autoReconnect = true
        isConnecting = true
        // The cached device is reused only for the same address; a different address fetches a new
        // device from bleClient.
        if (bleDevice == null || !TextUtils.equals(address, bleDevice!!.address)) {
            Logger.d("getBleDevice: $address")
            bleDevice = bleClient.getBleDevice(address)
        }
        // The timeout is started before connect so it also covers a gatt that never reports;
        // onConnectionStateChanged or disconnect cancels it.
        handler.postDelayed(connectTimeoutTask, 60000)
        gatt = bleDevice!!.connect()
        // If connect returns null, no listener is set and the callback is skipped; isConnecting
        // stays true until the 60-second timeout clears it.
        if (gatt != null) {
            gatt!!.setConnectionListener(this)
            callback.invoke(bleDevice!!, gatt!!)
        }
    }


    private fun canConnect(): Boolean {
        if (!isBluetoothEnabled()) {
            Logger.e("Bluetooth disable")
            return false
        }
        if (isConnected()) {
            Logger.d("BLE connected")
            return false
        }
        if (isConnecting) {
            Logger.d("BLE connecting...")
            return false
        }
        return true
    }

    /**
     * The retry goes through establishConnection with the last stored address, so all of
     * canConnect's checks apply again.
     */
    private fun scheduleRetry() {
        handler.postDelayed({
            establishConnection(address)
        }, 3000L)
    }

    fun disconnect(reconnect: Boolean) {
        // Does nothing when no device is held, for example after closeGatt. The timeout is
        // cancelled at once, but the device disconnect and flag reset run later on the handler.
        if (bleDevice == null) {
            return
        }
        Logger.d("disconnect: $reconnect")
        shouldReconnect = reconnect
        handler.removeCallbacks(connectTimeoutTask)
        handler.post(Runnable {
            bleDevice?.disconnect()
            resetConnection()
        })
    }

    fun establishConnection(mResultDevice: String?) {
        Logger.d("establishConnection")
        // A null or empty address is only logged, which ends a retry chain.
        if (!TextUtils.isEmpty(mResultDevice)) {
            connect(mResultDevice!!)
        } else {
            Logger.e("address is null!")
        }
    }

    /**
     * connected is set only here, so isConnected stays false until this is called.
     */
    fun markConnected() {
        isConnecting = false
        connected = true
    }


    fun reconnect() {
        // Closing the gatt also drops bleDevice, so the scheduled connect fetches the device
        // again.
        if (autoReconnect) {
            closeGatt()
        }
        Logger.d("reconnection: %s", shouldReconnect)
        if (shouldReconnect) {
            scheduleRetry()
        }
    }


    /**
     * needDis true means a final disconnect: no retry is scheduled and shouldReconnect is cleared,
     * until connect or adapter-on sets it again.
     */
    fun handleDisconnect(needDis: Boolean) {
        resetConnection()
        if (!needDis) {
            reconnect()
        } else {
            shouldReconnect = false
            if (autoReconnect) {
                closeGatt()
            }
        }
    }

    override fun onConnectionStateChanged(state: Int) {
        Logger.d("status=$state")
        // Only the connected and disconnected states cancel the timeout; intermediate states leave
        // it running.
        if (state == BluetoothProfile.STATE_DISCONNECTED || state == BluetoothProfile.STATE_CONNECTED) {
            handler.removeCallbacks(connectTimeoutTask)
        }
        bleConnectionStateListener.onConnectionStateChanged(state)
    }

    /**
     * Returns true only when device and gatt exist, the device reports a connection and
     * markConnected has run.
     */
    fun isConnected(): Boolean {
        if (bleDevice == null) return false
        if (gatt == null) return false
        return bleDevice?.isConnected() == true && connected
    }


    /**
     * Synchronized with connect, so a gatt is not closed while connect is assigning it.
     */
    @Synchronized
    fun closeGatt() {
        if (gatt != null) {
            Logger.d("closeGatt")
            gatt!!.close()
            bleDevice = null
            gatt = null
        }
    }


    /**
     * Adapter off disconnects without retry. Adapter on turns retry back on and calls reconnect,
     * which closes the old gatt and reconnects to the last address after 3 seconds.
     */
    private val bluetoothStateReceiver= object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED == intent.action) {
                val state =
                    intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)
                val message = String.format(Locale.getDefault(), "bluetoothState=%d", state)
                Logger.d(message)
                when (state) {
                    BluetoothAdapter.STATE_OFF -> {
                        Logger.d("蓝牙已关闭")
                        shouldReconnect = false
                        disconnect(false)
                    }

                    BluetoothAdapter.STATE_ON -> {
                        Logger.d("蓝牙已打开")
                        shouldReconnect = true
                        reconnect()
                    }

                    BluetoothAdapter.STATE_TURNING_ON -> {
                        Logger.d("正在打开蓝牙")
                    }

                    BluetoothAdapter.STATE_TURNING_OFF -> {
                        Logger.d("正在关闭蓝牙")
                    }

                    else -> {
                        Logger.d("未知状态")
                    }
                }
            }
        }
    }

    fun registerReceiver() {
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        context.registerReceiver(bluetoothStateReceiver, filter)
    }

    fun unregisterReceiver() {
        context.unregisterReceiver(bluetoothStateReceiver)
    }

    companion object

}
