/*
 * Registers itself for locale, date, time, timezone and Bluetooth ACL-connected broadcasts. The
 * four clock-related actions go to one optional TimeChangeListener. A connected device's address
 * is only logged. Callers set the listener and call register() before broadcasts can arrive, then
 * call unregister() when done. The registered flag makes repeated register or unregister calls do
 * nothing.
 */
package com.valrevo.service

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.log.AppLog

class SystemReceiver(private val context: Context) : BroadcastReceiver() {

    private var listener: TimeChangeListener? = null
    /**
     * Prevents a second registration, and prevents unregisterReceiver on a receiver that was never
     * registered, which Android rejects with IllegalArgumentException.
     */
    private var registered: Boolean = false

    interface TimeChangeListener {
        fun onTimeChanged()
    }

    /**
     * Public, so callers can force a resync themselves; with no listener set, it only logs.
     */
    fun notifyTimeChanged() {
        AppLog.debug("需要同步时间")
        listener?.onTimeChanged()
    }

    /**
     * 注册所需的系统广播
     */
    fun register() {
        if (!registered) {
            val filter = IntentFilter().apply {
                addAction(Intent.ACTION_LOCALE_CHANGED)
                addAction(Intent.ACTION_DATE_CHANGED)
                addAction(Intent.ACTION_TIME_CHANGED)
                addAction(Intent.ACTION_TIMEZONE_CHANGED)
                addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            }
            context.registerReceiver(this, filter)
            registered = true
        }
    }

    fun unregister() {
        if (registered) {
            context.unregisterReceiver(this)
            registered = false
        }
    }

    /**
     * 这里负责监听系统广播
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or an action not listed here matches no branch and is ignored.
        when (intent?.action) {
            Intent.ACTION_LOCALE_CHANGED,
            Intent.ACTION_TIMEZONE_CHANGED,
            Intent.ACTION_TIME_CHANGED,
            Intent.ACTION_DATE_CHANGED -> {
                // 当系统选择中的语言、时区、时间、日期改变的时候，需要同步APP中跟时间相关的操作
                notifyTimeChanged()
            }
            // If the device extra is missing, the method returns before logging.
            BluetoothDevice.ACTION_ACL_CONNECTED -> {
                // 蓝牙连接成功时记录设备地址
                val bleDevice = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE) ?: return
                AppLog.debug("蓝牙连接广播：%s", bleDevice.address)
            }
        }
    }

    /**
     * Passing null detaches the listener, so later time changes are only logged.
     */
    fun setListener(l: TimeChangeListener?) {
        this.listener = l
    }

}
