/*
 * Binds DeviceService through one process-wide helper. It keeps the bound service reference and a
 * one-shot state callback, which gets 2 on connect and 0 on disconnect or close. Most calls
 * forward to the bound service and do nothing while it is unbound. openService binds only while
 * the reference is null.
 */
package com.valrevo.service

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import app.log.AppLog

class DeviceServiceHelper(private val context: Context) {
    private var deviceService: DeviceService? = null
    /**
     * This is the pending one-shot listener. Each path that invokes it clears it afterwards, so a
     * later event reaches no one unless a caller sets it again.
     */
    private var callback: ((Int) -> Unit)? = null
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            AppLog.debug("连上服务:$name")
            // The cast expects DeviceService's own binder class; any other binder throws
            // ClassCastException here.
            deviceService = (service as DeviceService.DeviceBinder).getService()
            callback?.invoke(2)
            // 只做一次回调
            callback = null
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            AppLog.debug("服务断开:$name")
            deviceService = null
            callback?.invoke(0)
            // 只做一次回调
            callback = null
        }
    }

    /**
     * 打开服务连接
     * @param cb 连接状态回调
     */
    fun openService(cb: ((state: Int) -> Unit)?) {
        // The reference is set only in onServiceConnected. Calls made before that arrives bind
        // again and overwrite the pending callback.
        if (deviceService == null) {
            AppLog.debug("打开DeviceService")
            callback = cb
            context.bindService(
                Intent(context, DeviceService::class.java),
                connection,
                Context.BIND_AUTO_CREATE
            )
        }
    }

    /**
     * 检查连上服务
     */
    fun checkConnected() {
        if (deviceService == null) {
            // This binds with an empty callback, which replaces any listener set through
            // setListener, so the connect result is only logged.
            openService {}
        } else {
            AppLog.debug("已绑定DeviceService")
            deviceService!!.checkConnection()
        }
    }

    /**
     * 关闭服务连接
     */
    fun closeService(cb: ((state: Int) -> Unit)?) {
        if (deviceService != null) {
            AppLog.debug("关闭DeviceService")
            callback = cb
            context.unbindService(connection)
            // A deliberate unbind does not deliver onServiceDisconnected, so the reference is
            // cleared and 0 is reported here directly.
            deviceService = null
            callback?.invoke(0)
            // 只做一次回调
            callback = null
        } else {
            // When already unbound, the caller still gets 0 at once and any pending callback stays
            // in place.
            cb?.invoke(0)
        }
    }

    /** Replaces the pending one-shot state callback (null drops it). */
    fun setListener(cb: ((state: Int) -> Unit)?) {
        callback = cb
    }

    fun isBound(): Boolean {
        return deviceService != null
    }

    fun setServiceFlag(flag: Boolean) {
        deviceService?.setServiceFlag(flag)
    }

    fun resumeService() {
        deviceService?.resume()
    }

    /**
     * Returns false without calling anything when unbound; true only says the call was forwarded.
     */
    fun ensureConnected(): Boolean {
        if (deviceService == null) {
            AppLog.warn("deviceService is null")
            return false
        }
        deviceService!!.ensureConnected()
        return true
    }

    fun refreshDevice() {
        deviceService?.refreshDevice()
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: DeviceServiceHelper? = null
            private set

        /**
         * The first call creates the instance from the application context. Later calls return
         * that instance and ignore their context argument.
         */
        fun getOrCreate(context: Context): DeviceServiceHelper {
            if (instance == null) {
                val appContext = context.applicationContext
                instance = DeviceServiceHelper(appContext)
            }
            return instance!!
        }
    }
}
