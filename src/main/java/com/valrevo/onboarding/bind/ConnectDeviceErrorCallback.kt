/*
 * On cancellation of a connect wait, clears the view model's connectCallback whatever the
 * Throwable is, null included.
 */
package com.valrevo.onboarding.bind

/**
 * 连接协程取消时清除连接回调。
 */
class ConnectDeviceErrorCallback(
    private val model: BindDeviceViewModel
) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
                model.connectCallback = null
            }
}
