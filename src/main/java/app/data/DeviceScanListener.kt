/*
 * A callback with separate hooks for each found DeviceEntity, for scan end and for a failure code.
 */
package app.data

import com.valrevo.device.bean.DeviceEntity

interface DeviceScanListener {
    fun onDeviceFound(device: DeviceEntity)
    fun onScanFinished()
    fun onScanFailed(errorCode: Int)
}
