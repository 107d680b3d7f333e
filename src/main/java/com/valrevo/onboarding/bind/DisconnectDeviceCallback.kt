/*
 * Resumes a disconnect wait with its Boolean result and clears the view model's connectCallback,
 * the same field the connect wait uses.
 */
package com.valrevo.onboarding.bind

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 捕获断开连接结果的回调。
 */
class DisconnectDeviceCallback(
    private val cont: CancellableContinuation<Boolean>,
    private val model: BindDeviceViewModel
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
                cont.resume(p1)
                model.connectCallback = null
            }
}
