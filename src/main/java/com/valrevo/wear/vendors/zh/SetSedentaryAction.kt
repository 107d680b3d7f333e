/*
 * Reports success by calling callback with true whenever it is invoked.
 */
package com.valrevo.wear.vendors.zh

/**
 * 久坐提醒设置完成后回调成功
 */
internal class SetSedentaryAction(private val callback: (success: Boolean) -> Unit) :
    () -> Unit {
    override fun invoke() {
        callback(true)
    }
}
