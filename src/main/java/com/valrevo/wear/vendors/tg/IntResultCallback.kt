/*
 * Hands the SDK's integer result to the lambda, or -1 when the call fails.
 */
package com.valrevo.wear.vendors.tg

import com.talbeto.sdk.TGCallback

internal class IntResultCallback(
    private val callback: (Int) -> Unit
) : TGCallback<Int> {
    override fun onSuccess(integer: Int?) {
        callback(integer!!)
    }

    override fun onFailure(throwable: Throwable) {
        callback(-1)
    }
}
