/*
 * Manages one BLE link to a watch. connect() resolves a WatchDevice through the BluetoothClient,
 * opens a WatchSession, arms a 60-second timeout and hands both to the callback. Session status
 * comes back through onResult, which cancels the timeout on status 0 or 2 and forwards every
 * status to the listener. A broadcast receiver reacts to the adapter turning on or off, and
 * handleReconnect retries the stored address after 3 seconds while reconnect is set. The
 * connecting and connected flags are set by callers through markConnected or the setters, and are
 * cleared by resetConnectionFlags.
 */
package com.valrevo.wear.vendors.moyang

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.text.TextUtils
import app.device.connection.WatchDevice
import app.device.connection.WatchSession
import app.log.AppLog
import bluetooth.BluetoothClient
import callback.IntCallback
import java.util.Locale

class MYConnectHelper(
    private val context: Context,
    private val bleClient: BluetoothClient,
    private val bleConnectionStateListener: IntCallback,
    private val callback: (WatchDevice, WatchSession) -> Unit,
    private val handler: Handler
) : IntCallback {
    /**
     * Cached device, reused by connect() only when the requested address matches. closeGatt()
     * clears it together with gatt.
     */
    private var bleDevice: WatchDevice? = null// 蓝牙device
    private var gatt: WatchSession? = null

    /**
     * Last address passed to connect(); scheduleReconnect retries with this value.
     */
    private var address: String? = null
    private var connecting = false
    private var connected = false
    /**
     * reconnect decides whether handleReconnect schedules a retry; autoReconnect decides whether
     * the timeout, reconnect and disconnect paths close the session.
     */
    private var reconnect = false
    private var autoReconnect = true // 是否自动重连

    // 超时
    private val connectTimeoutTask = Runnable {
        AppLog.debug("连接超时")
        bleConnectionStateListener.onResult(0)
        resetConnectionFlags()
        if (autoReconnect) {
            closeGatt()
        }
    }

    // 监听蓝牙打开关闭广播
    private val bluetoothStateReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED == intent.action) {
                // A missing extra is read as STATE_OFF.
                val state = intent.getIntExtra(
                    BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF
                )
                AppLog.debug(String.format(Locale.getDefault(), "bluetoothState=%d", state))
                when (state) {
                    BluetoothAdapter.STATE_ON -> {
                        AppLog.debug("蓝牙已打开")
                        // Allows a retry: the old session is closed and the stored address is
                        // connected again after 3 s.
                        reconnect = true
                        handleReconnect()
                    }

                    BluetoothAdapter.STATE_OFF -> {
                        AppLog.debug("蓝牙已关闭")
                        reconnect = false
                        // Leaves reconnect false, so no retry is scheduled while the adapter is
                        // off.
                        disconnect(false)
                    }

                    BluetoothAdapter.STATE_TURNING_ON -> {
                        AppLog.debug("正在打开蓝牙")
                    }

                    BluetoothAdapter.STATE_TURNING_OFF -> {
                        AppLog.debug("正在关闭蓝牙")
                    }

                    else -> {
                        AppLog.debug("未知状态")
                    }
                }
            }
        }
    }

    /**
     * Shares the instance lock with connect(). Does nothing when no session exists, so bleDevice
     * is kept when gatt is null.
     */
    @Synchronized
    fun closeGatt() {
        gatt?.let {
            AppLog.debug("closeGatt")
            it.close()
            this.bleDevice = null
            this.gatt = null
        }
    }


    override fun onResult(status: Int) {
        AppLog.debug("status=$status")
        when (status) {
            // For example, status 2 cancels the pending timeout, while status 1 leaves it armed.
            0,
            2 -> {
                handler.removeCallbacks(connectTimeoutTask)
            }

            else -> {}
        }
        bleConnectionStateListener.onResult(status)
    }

    /**
     * The adapter check comes first, so a disabled adapter is logged as an error even while the
     * flags say connecting.
     */
    fun canConnect(): Boolean {
        return when {
            !isBluetoothEnabled() -> {
                AppLog.error("Bluetooth disable")
                false
            }

            isConnected() -> {
                AppLog.debug("BLE connected")
                false
            }

            connecting -> {
                AppLog.debug("BLE connecting...")
                false
            }

            else -> {
                true
            }
        }
    }

    // 重置连接标志
    fun resetConnectionFlags() {
        connecting = false
        connected = false
    }

    // 建立GATT连接
    @Synchronized
    fun connect(address: String) {
        if (!canConnect()) {
            return
        }
        AppLog.debug("connect: $address")
        this.address = address
        this.reconnect = true
        this.autoReconnect = true
        this.connecting = true
        // TextUtils.equals treats two nulls as equal; a different address replaces the cached
        // device.
        if (bleDevice == null || !TextUtils.equals(address, bleDevice!!.address)) {
            AppLog.debug("getBleDevice: $address")
            bleDevice = bleClient.connect(address)
        }
        handler.postDelayed(connectTimeoutTask, 60000)
        gatt = bleDevice!!.connect()
        gatt?.setAppListener(this)
        callback(bleDevice!!, gatt!!)
    }

    /**
     * The address is read when the task runs, 3000 ms later, not when it is scheduled.
     */
    fun scheduleReconnect() {
        handler.postDelayed(
            { establishConnection(address) }, 3000
        )
    }

    // 断开GATT连接
    fun disconnect(autoReconnect: Boolean) {
        // The argument overwrites reconnect. The device disconnect and the flag reset run later on
        // the handler.
        if (bleDevice == null) {
            return
        }
        AppLog.debug("disconnect: $autoReconnect")
        reconnect = autoReconnect
        handler.removeCallbacks(connectTimeoutTask)
        handler.post {
            bleDevice?.disconnect()
            resetConnectionFlags()
        }
    }

    // 建立连接
    fun establishConnection(address: String?) {
        AppLog.debug("establishConnection")
        // A null or empty address stops here, so connect() is never called without one.
        if (address == null || TextUtils.isEmpty(address)) {
            AppLog.error("address is null!")
            return
        }
        connect(address)
    }

    fun getBleDevice(): WatchDevice? {
        return bleDevice
    }

    fun getGatt(): WatchSession? {
        return gatt
    }

    fun markConnected() {
        connecting = false
        connected = true
    }

    /**
     * Runs on adapter STATE_ON and from onDisconnected(false).
     */
    fun handleReconnect() {
        if (autoReconnect) {
            closeGatt()
        }
        AppLog.debug("reconnection: %s", reconnect)
        if (reconnect) {
            scheduleReconnect()
        }
    }

    fun isBluetoothEnabled(): Boolean {
        return bleClient.isBluetoothEnabled
    }

    /**
     * false: handleReconnect closes the session and may retry. true: reconnect is cleared and the
     * session is closed, with no retry.
     */
    fun onDisconnected(autoReconnect: Boolean) {
        resetConnectionFlags()
        if (!autoReconnect) {
            handleReconnect()
            return
        }
        reconnect = false
        if (this.autoReconnect) {
            closeGatt()
        }
    }

    /**
     * True only with a device, a session, a connected device, and the flag set by markConnected or
     * setConnected.
     */
    fun isConnected(): Boolean {
        return bleDevice?.let { device ->
            gatt != null && device.isConnected() && connected
        } ?: false
    }

    fun isConnecting(): Boolean {
        return connecting
    }

    fun setConnected(connected: Boolean) {
        this.connected = connected
    }

    fun setConnecting(connecting: Boolean) {
        this.connecting = connecting
    }

    /**
     * Pair with unregisterReceiver; unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    fun registerReceiver() {
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        // 注册蓝牙开关监听
        context.registerReceiver(bluetoothStateReceiver, filter)
    }

    fun unregisterReceiver() {
        // 取消蓝牙开关监听
        context.unregisterReceiver(bluetoothStateReceiver)
    }

    companion object
}
