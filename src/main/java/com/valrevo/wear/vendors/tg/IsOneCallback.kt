/*
 * Reduces an SDK integer result to a Boolean that is true only for 1. A failure or a null result
 * gives false.
 */
package com.valrevo.wear.vendors.tg

import com.talbeto.sdk.TGCallback

internal class IsOneCallback(
    private val callback: (Boolean) -> Unit
) : TGCallback<Int> {
    override fun onFailure(throwable: Throwable) {
        callback(false)
    }

    override fun onSuccess(integer: Int?) {
        callback(integer == 1)
    }
}
