/*
 * Turns the SDK outcome into a Boolean: true on success, false on failure, with the Throwable
 * discarded.
 */
package com.valrevo.wear.vendors.tg

import com.talbeto.sdk.TGCallback

class SetWorkoutHeartRateResultCallback(val callback: (Boolean) -> Unit) : TGCallback<Void> {
    override fun onSuccess(t: Void?) {
        callback(true)
    }

    override fun onFailure(p0: Throwable) {
        callback(false)
    }
}
