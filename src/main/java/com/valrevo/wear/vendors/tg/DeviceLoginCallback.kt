/*
 * Reports the device as ready to the manager whatever the login outcome is. A successful login
 * passes its string along, and a failure passes null instead.
 */
package com.valrevo.wear.vendors.tg

import com.talbeto.sdk.TGCallback
import com.talbeto.sdk.bean.TGDevice

internal class DeviceLoginCallback(
    private val manager: TGDeviceManager,
    private val device: TGDevice
) : TGCallback<String> {
    override fun onSuccess(s: String?) {
        manager.notifyReady(device.name, device.address, s)
    }

    override fun onFailure(error: Throwable) {
        manager.notifyReady(device.name, device.address, null)
    }
}
