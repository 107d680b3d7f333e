/*
 * Maps SDK success to true and failure to false, discarding the Void result and the Throwable.
 */
package com.valrevo.wear.vendors.tg

import com.talbeto.sdk.TGCallback

class MusicOnOffResultCallback(val callback: (Boolean) -> Unit) : TGCallback<Void> {
    override fun onSuccess(t: Void?) {
        callback(true)
    }

    override fun onFailure(p0: Throwable) {
        callback(false)
    }
}
