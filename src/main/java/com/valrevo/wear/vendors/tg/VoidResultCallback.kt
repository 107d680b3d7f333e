/*
 * Turns an SDK call that returns no value into a Boolean for the lambda: true on success, false on
 * failure.
 */
package com.valrevo.wear.vendors.tg

import com.talbeto.sdk.TGCallback

internal class VoidResultCallback(
    private val callback: (Boolean) -> Unit
) : TGCallback<Void> {
    override fun onSuccess(v: Void?) {
        callback(true)
    }

    override fun onFailure(throwable: Throwable) {
        callback(false)
    }
}
