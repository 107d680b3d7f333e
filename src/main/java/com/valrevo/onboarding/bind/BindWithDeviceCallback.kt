/*
 * Resumes the waiting Boolean continuation with the bind result, then clears the view model's
 * cancelCallback so later bind events reach no one.
 */
package com.valrevo.onboarding.bind

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 绑定设备结果回调，恢复协程后清除回调。
 */
class BindWithDeviceCallback(
    private val cont: CancellableContinuation<Boolean>,
    private val model: BindDeviceViewModel
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
                                cont.resume(p1)
                                model.cancelCallback = null
                            }
}
