/*
 * Converts the SDK's raise-wrist result into the app's RaiseWristConfig and forwards it, or any
 * failure, to the wrapped ConfigCallback. The on flag becomes 1 or 0, and each hour and minute
 * pair becomes a zero-padded "HH:MM" string.
 */
package com.valrevo.device.tg

import callback.ConfigCallback
import com.valrevo.device.bean.RaiseWristConfig
import com.talbeto.sdk.TGCallback
import com.talbeto.sdk.bean.TGRaiseWristConfig

class RaiseWristConfigCallback(val callback: ConfigCallback<RaiseWristConfig>) :
    TGCallback<TGRaiseWristConfig> {

    override fun onSuccess(config: TGRaiseWristConfig?) {
        val raiseWristConfig = RaiseWristConfig()
        raiseWristConfig.isOn = if (config?.isOn == true) 1 else 0
        // A null config still produces a result, with flag 0 and both times "00:00"; start hour 7
        // and minute 5 gives "07:05".
        raiseWristConfig.startTime = String.format("%02d:%02d", config?.startHour ?: 0, config?.startMinute ?: 0)
        raiseWristConfig.endTime = String.format("%02d:%02d", config?.stopHour ?: 0, config?.stopMinute ?: 0)
        callback.onSuccess(raiseWristConfig)
    }

    override fun onFailure(t: Throwable) {
        callback.onFailure(t)
    }
}
