/*
 * Converts the SDK raise-wrist config into the app's RaiseWristConfig and forwards it to a
 * ResultCallback. Failures are passed through unchanged.
 */
package com.valrevo.wear.vendors.tg

import com.valrevo.device.raisewrist.RaiseWristConfig
import com.talbeto.sdk.TGCallback
import com.talbeto.sdk.bean.TGRaiseWristConfig
import app.data.ResultCallback

internal class RaiseWristCallback(
    private val callback: ResultCallback<RaiseWristConfig>
) : TGCallback<TGRaiseWristConfig> {
    override fun onFailure(throwable: Throwable) {
        callback.onFailure(throwable)
    }

    override fun onSuccess(config: TGRaiseWristConfig?) {
        callback.onSuccess(RaiseWristConfig().apply {
            // A null config counts as off and gives 0.
            on = if (config?.isOn == true) 1 else 0
            // Hours and minutes become zero-padded "HH:MM" text, so 7 and 5 give "07:05". A null
            // config yields "00:00" for both times.
            startTime = String.format("%02d:%02d", config?.startHour ?: 0, config?.startMinute ?: 0)
            endTime = String.format("%02d:%02d", config?.stopHour ?: 0, config?.stopMinute ?: 0)
        })
    }
}
