/*
 * Turns a device-info reply into one Boolean: true only for a non-null result whose runMode and
 * resFlag are both zero.
 */
package com.valrevo.wear.vendors.tg

import com.talbeto.sdk.TGCallback
import com.talbeto.sdk.bean.TGDeviceInfo

class DeviceInfoCallback(val callback: (Boolean) -> Unit) : TGCallback<TGDeviceInfo> {
    override fun onSuccess(t: TGDeviceInfo?) {
        callback(t != null && t.runMode == 0 && t.resFlag == 0)
    }

    override fun onFailure(p0: Throwable) {
        callback(false)
    }
}
