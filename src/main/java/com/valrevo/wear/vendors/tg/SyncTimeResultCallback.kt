package com.valrevo.wear.vendors.tg

import com.talbeto.sdk.TGCallback

/**
 * Passes true to the wrapped function on success and false on failure, ignoring the Throwable.
 */
class SyncTimeResultCallback(val callback: (Boolean) -> Unit) : TGCallback<Void> {
    override fun onSuccess(t: Void?) {
        callback(true)
    }

    override fun onFailure(throwable: Throwable) {
        callback(false)
    }
}
