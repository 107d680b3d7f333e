/*
 * Reports success as true and failure as false to the wrapped function; the Throwable is dropped.
 */
package com.valrevo.wear.vendors.tg

import com.talbeto.sdk.TGCallback

class SetAlarmsResultCallback(val callback: (Boolean) -> Unit) : TGCallback<Void> {
    override fun onSuccess(t: Void?) {
        callback(true)
    }

    override fun onFailure(p0: Throwable) {
        callback(false)
    }
}
