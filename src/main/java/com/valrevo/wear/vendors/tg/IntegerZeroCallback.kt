/*
 * Passes true to the wrapped function only for a non-null zero result, and false on any failure.
 */
package com.valrevo.wear.vendors.tg

import com.talbeto.sdk.TGCallback

class IntegerZeroCallback(val callback: (Boolean) -> Unit) : TGCallback<Int> {
    override fun onSuccess(t: Int?) {
        callback(t != null && t == 0)
    }

    override fun onFailure(p0: Throwable) {
        callback(false)
    }
}
