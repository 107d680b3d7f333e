/*
 * Resumes a connect wait with the result only while the continuation is still active, then clears
 * the view model's connectCallback, so a repeated result is dropped.
 */
package com.valrevo.onboarding.bind

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 连接设备结果回调。
 */
class ConnectDeviceCallback(
    private val cont: CancellableContinuation<Boolean>,
    private val model: BindDeviceViewModel
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
                if (cont.isActive) {
                    cont.resume(p1)
                }
                model.connectCallback = null
            }
}
