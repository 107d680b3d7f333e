/*
 * Treats an integer result of 0 as success. Any other value, a null result or a failure yields
 * false.
 */
package com.valrevo.wear.vendors.tg

import com.talbeto.sdk.TGCallback

internal class ZeroCodeCallback(
    private val callback: (Boolean) -> Unit
) : TGCallback<Int> {
    override fun onSuccess(integer: Int?) {
        callback(integer == 0)
    }

    override fun onFailure(throwable: Throwable) {
        callback(false)
    }
}
