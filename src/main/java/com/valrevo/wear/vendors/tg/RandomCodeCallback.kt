/*
 * Handles the device's reply to a random code. A result of 0 stores the code in shared preferences
 * and reports the device ready. Any other result, a null result or a failure disconnects the
 * client and reports sync error 2.
 */
package com.valrevo.wear.vendors.tg

import com.blankj.utilcode.util.SPUtils
import com.talbeto.sdk.TGCallback
import com.talbeto.sdk.bean.TGDevice
import app.log.AppLog

internal class RandomCodeCallback(
    private val device: TGDevice,
    private val code: String,
    private val manager: TGDeviceManager
) : TGCallback<Int> {
    override fun onSuccess(integer: Int?) {
        if (integer != null && integer == 0) {
            // The key includes the device address, so each device keeps its own stored code.
            SPUtils.getInstance().put("random_code_${device.address}", code)
            manager.notifyReady(device.name, device.address, null)
        } else {
            manager.talbeToClient.disconnect()
            manager.notifySyncError(2)
        }
    }

    override fun onFailure(throwable: Throwable) {
        AppLog.errorThrowable(throwable)
        manager.talbeToClient.disconnect()
        manager.notifySyncError(2)
    }
}
