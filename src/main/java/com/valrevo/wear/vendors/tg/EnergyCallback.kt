/*
 * Passes the energe value from the device info to the lambda. On failure it logs the throwable and
 * passes -1 instead.
 */
package com.valrevo.wear.vendors.tg

import com.talbeto.sdk.TGCallback
import com.talbeto.sdk.bean.TGDeviceInfo
import app.log.AppLog

internal class EnergyCallback(
    private val callback: (Int) -> Unit
) : TGCallback<TGDeviceInfo> {
    override fun onSuccess(info: TGDeviceInfo?) {
        callback(info!!.energe)
    }

    override fun onFailure(throwable: Throwable) {
        AppLog.errorThrowable(throwable)
        callback(-1)
    }
}
