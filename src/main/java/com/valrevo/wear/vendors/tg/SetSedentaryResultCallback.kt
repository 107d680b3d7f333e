/*
 * Success becomes true and failure becomes false for the wrapped function; the Throwable is not
 * passed on.
 */
package com.valrevo.wear.vendors.tg

import com.talbeto.sdk.TGCallback

class SetSedentaryResultCallback(val callback: (Boolean) -> Unit) : TGCallback<Void> {
    override fun onSuccess(t: Void?) {
        callback(true)
    }

    override fun onFailure(p0: Throwable) {
        callback(false)
    }
}
