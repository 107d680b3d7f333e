/*
 * Maps an SDK call that returns no value to true on success and false on failure for the lambda.
 */
package com.valrevo.wear.vendors.tg

import com.talbeto.sdk.TGCallback

internal class SetResultCallback(
    private val callback: (Boolean) -> Unit
) : TGCallback<Void> {
    override fun onSuccess(v: Void?) {
        callback(true)
    }

    override fun onFailure(throwable: Throwable) {
        callback(false)
    }
}
