/*
 * Runs one shared Bluetooth LE scan and passes its results to the registered listeners. startScan
 * gets the default adapter through initialize, starts the platform scanner and posts a timeout on
 * the main thread; when the timeout fires, stopScan(true) stops the scanner and sends
 * onScanFinished. ScanCallbackImpl wraps each scan result as a DeviceEntity and hands it to every
 * listener, while a scan failure first stops scanning quietly and then notifies listeners. The
 * scanning flag is shared by start, stop and the timeout, so a second startScan only pushes back
 * the deadline.
 */
package com.valrevo.onboarding.search

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.os.Handler
import android.os.Looper
import app.data.DeviceScanListener
import app.log.AppLog
import com.valrevo.device.bean.DeviceEntity
import java.util.concurrent.ConcurrentLinkedDeque

class DeviceScanner
/**
 * 不允许外部类创建
 */
private constructor() {
    /**
     * 处理扫描超时的 Handler
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * 用于广播设备扫描结果的观察者
     */
    private val listeners: ConcurrentLinkedDeque<DeviceScanListener> = ConcurrentLinkedDeque()

    /**
     * 是否正在搜索
     */
    private var scanning = false
    // Runs on the main looper when the timeout elapses and stops the scan with a finish callback
    // to listeners.
    private val stopScanTask: Runnable = Runnable { stopScanTimeout(this@DeviceScanner) }

    /**
     * 蓝牙管理器
     */
    private var bluetoothAdapter: BluetoothAdapter? = null

    /**
     * 扫描接口
     */
    private var scanCallback: ScanCallbackImpl? = null

    val isBluetoothEnabled: Boolean
        get() {
            initialize()
            return if (bluetoothAdapter == null) false else bluetoothAdapter!!.isEnabled
        }


    /**
     * 开启扫描设备
     */
    @Synchronized
    fun startScan(timeoutSeconds: Int): Boolean {
        if (!initialize()) {
            AppLog.error("initialize failure")
            return false
        }
        if (!bluetoothAdapter!!.isEnabled) {
            AppLog.warn("蓝牙未打开")
            return false
        }
        if (scanning) {
            AppLog.warn("正在搜索设备...")
            handler.removeCallbacks(stopScanTask)
            // Calling again while a scan is running restarts the countdown instead of starting a
            // second scan; a timeout of zero or less falls back to 10 seconds, so startScan(0)
            // stops after 10000 ms.
            handler.postDelayed(stopScanTask, (if (timeoutSeconds <= 0) 10 else timeoutSeconds) * 1000L)
            return true
        }

        //扫描时间
        scanning = true
        handler.postDelayed(stopScanTask, (if (timeoutSeconds <= 0) 10 else timeoutSeconds) * 1000L)
        if (bluetoothAdapter != null) {
            // If the adapter returns no LE scanner, no scan starts, yet scanning stays true and
            // true is returned until the timeout resets the flag.
            bluetoothAdapter!!.bluetoothLeScanner?.startScan(scanCallback)
        }
        return true
    }

    /**
     * 不发通知停止扫描
     */
    fun stopScanQuietly(): Boolean {
        return stopScan(false)
    }

    /**
     * 初始化蓝牙管理器
     */
    fun initialize(): Boolean {
        // The callback is created together with the adapter, so scanCallback is non-null whenever
        // bluetoothAdapter is.
        if (bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            scanCallback = ScanCallbackImpl()
        }
        return bluetoothAdapter != null
    }

    @Synchronized
    fun notifyScanResult(entity: DeviceEntity) {
        for (listener in listeners) {
            listener.onDeviceFound(entity)
        }
    }

    @Synchronized
    fun notifyScanFailed(errorCode: Int) {
        // Stops without sending onScanFinished, so listeners get only onScanFailed for this error.
        stopScanQuietly()
        for (listener in listeners) {
            listener.onScanFailed(errorCode)
        }
    }

    @Synchronized
    fun notifyScanFinished() {
        for (listener in listeners) {
            listener.onScanFinished()
        }
    }

    private fun stopScan(isNeedCallback: Boolean): Boolean {
        //避免蓝牙没初始化完成造成报错
        if (bluetoothAdapter == null) {
            AppLog.error("bluetoothAdapter is null")
            return false
        }
        if (!scanning) {
            AppLog.warn("未搜索设备")
            return true
        }
        // A quiet stop takes effect only while at most one listener is registered; with two or
        // more listeners the scan keeps running and true is still returned.
        if (isNeedCallback || listeners.size <= 1) {
            scanning = false
            handler.removeCallbacks(stopScanTask)
            //蓝牙关闭不会有问题
            if (bluetoothAdapter != null) {
                bluetoothAdapter!!.bluetoothLeScanner?.stopScan(scanCallback)
            }

            //在调用stopScan的时候进行回调的传递
            if (isNeedCallback) {
                notifyScanFinished()
            }
        }
        return true
    }

    @Synchronized
    fun addOnScanListener(listener: DeviceScanListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    @Synchronized
    fun removeOnScanListener(listener: DeviceScanListener) {
        listeners.remove(listener)
    }

    @Synchronized
    fun stopScanSync(isNeedCallback: Boolean): Boolean {
        return stopScan(isNeedCallback)
    }


    private inner class ScanCallbackImpl : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val device = result.device
            val deviceRT = DeviceEntity()
            deviceRT.name = device.name
            deviceRT.address = device.address
            deviceRT.rssi = result.rssi
            deviceRT.scanRecord = result.scanRecord!!.bytes

            notifyScanResult(deviceRT)
        }

        override fun onScanFailed(errorCode: Int) {
            notifyScanFailed(errorCode)
        }
    }

    companion object {
        /**
         * One scanner is built for the whole process on first access, since the constructor is
         * private.
         */
        val instanceLazy: Lazy<DeviceScanner> = lazy {
            DeviceScanner()
        }

        val instance: DeviceScanner
            get() = instanceLazy.value

        /**
         * Lives in the companion so the stopScanTask Runnable can reach the private stopScan
         * through the instance it is given.
         */
        private fun stopScanTimeout(deviceScanner: DeviceScanner) {
            deviceScanner.stopScan(true)
        }
    }
}
