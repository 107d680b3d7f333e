package com.valrevo.onboarding.bind

import com.valrevo.device.bean.DeviceEntity
import com.valrevo.onboarding.search.DeviceScanner
import kotlinx.coroutines.CancellableContinuation
import scan.DeviceScanListener
import kotlin.coroutines.resume

/**
 * 设备绑定视图模型，负责协调蓝牙启用、设备扫描、连接与绑定流程。
 */
class BindDeviceViewModel {

    /**
     * Each callback slot is set while a suspended step waits, and that step's callback clears it
     * after firing.
     */
    var connectCallback: ((Boolean) -> Unit)? = null
    var bluetoothCallback: ((Boolean) -> Unit)? = null
    var cancelCallback: ((Boolean) -> Unit)? = null

    /**
     * handleStartBindError passes this as the first argument when it restores state after a
     * failure.
     */
    var bindState = 0
    var deviceName: String? = null

    /**
     * 按地址查找设备的扫描监听器，查找结果通过挂起的协程返回。
     */
    class SearchScanListener(
        private val sn: String,
        private val model: BindDeviceViewModel,
        private val scanner: DeviceScanner,
        private val cont: CancellableContinuation<Boolean>
    ) : DeviceScanListener {

        /**
         * 处理扫描到设备的回调。
         *
         * 名称非空且地址匹配（忽略大小写）时记录设备名称、停止扫描并以 true 恢复协程。
         */
        override fun onDeviceFound(entity: DeviceEntity) {
            // Entries with a null or empty name are skipped even when the address matches. The
            // address comparison ignores case.
            if (!(entity.name ?: "").isNullOrEmpty() && sn.equals(entity.address, ignoreCase = true)) {
                model.deviceName = entity.name
                scanner.stopScanSync(false)
                // The isActive checks stop a second resume, which would throw, when a match and
                // the end of the scan both arrive.
                if (cont.isActive) cont.resume(true)
            }
        }

        /**
         * 扫描失败时移除监听并以 false 恢复协程。
         */
        override fun onScanFailed(errorCode: Int) {
            // The listener is detached before resuming, so later scanner events do not reach this
            // listener.
            scanner.removeOnScanListener(this)
            if (cont.isActive) cont.resume(false)
        }

        /**
         * 扫描结束后的收尾处理。
         */
        override fun onScanFinished() {
            scanner.removeOnScanListener(this)
            if (cont.isActive) cont.resume(false)
        }
    }

}
