/*
 * Reports success by calling callback with true whenever it is invoked.
 */
package com.valrevo.wear.vendors.zh

/**
 * 抬腕亮屏设置完成后回调成功
 */
internal class SetRaiseWristAction(private val callback: (success: Boolean) -> Unit) :
    () -> Unit {
    override fun invoke() {
        callback(true)
    }
}
