/*
 * Resumes a Bluetooth-enable wait with the reported state unless the continuation was cancelled,
 * then clears the view model's bluetoothCallback in both cases so later broadcasts reach no one.
 */
package com.valrevo.onboarding.bind

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 蓝牙启用结果回调。
 */
class EnableBluetoothCallback(
    private val cont: CancellableContinuation<Boolean>,
    private val model: BindDeviceViewModel
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
                            if (!cont.isCancelled) {
                                cont.resume(p1)
                            }
                            model.bluetoothCallback = null
                        }
}
