/*
 * Reports true on success and false on failure, and logs the throwable before calling the lambda.
 */
package com.valrevo.wear.vendors.tg

import com.talbeto.sdk.TGCallback
import app.log.AppLog

internal class VoidLogCallback(
    private val callback: (Boolean) -> Unit
) : TGCallback<Void> {
    override fun onSuccess(v: Void?) {
        callback(true)
    }

    override fun onFailure(throwable: Throwable) {
        AppLog.errorThrowable(throwable)
        callback(false)
    }
}
