package app.data

import com.valrevo.device.bean.DeviceEntity

interface DeviceScanListener {
    /**
     * The device may arrive null; guard before use.
     */
    fun onDeviceFound(device: DeviceEntity?)
    fun onScanFinished()
    fun onScanFailed(errorCode: Int)
}
