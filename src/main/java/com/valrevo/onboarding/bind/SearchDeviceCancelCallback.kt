/*
 * Cancellation handler for a device search: detaches the given SearchScanListener from the
 * scanner, then stops the scan quietly, whatever the cause.
 */
package com.valrevo.onboarding.bind

import com.valrevo.onboarding.search.DeviceScanner

/**
 * 扫描取消的收尾处理。
 */
class SearchDeviceCancelCallback(
    private val scanner: DeviceScanner,
    private val listener: BindDeviceViewModel.SearchScanListener
) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
                        scanner.removeOnScanListener(listener)
                        scanner.stopScanQuietly()
                    }
}
