/*
 * Runs the no-argument callback on invoke, passing no success flag.
 */
package com.valrevo.wear.vendors.zh

/**
 * 天气数据同步完成后回调
 */
internal class SyncWeatherAction(private val callback: () -> Unit) :
    () -> Unit {
    override fun invoke() {
        callback()
    }
}
