/*
 * Forwards true on success and false on failure; neither the Void result nor the Throwable is
 * passed on.
 */
package com.valrevo.wear.vendors.tg

import com.talbeto.sdk.TGCallback

class SetProfileResultCallback(val callback: (Boolean) -> Unit) : TGCallback<Void> {
    override fun onSuccess(t: Void?) {
        callback(true)
    }

    override fun onFailure(p0: Throwable) {
        callback(false)
    }
}
