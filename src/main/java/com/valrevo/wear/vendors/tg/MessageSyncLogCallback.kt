/*
 * Only logs the outcome of the call: a fixed debug line on success and the throwable on failure.
 * The integer result is ignored.
 */
package com.valrevo.wear.vendors.tg

import com.talbeto.sdk.TGCallback
import app.log.AppLog

internal class MessageSyncLogCallback : TGCallback<Int> {
    override fun onSuccess(integer: Int?) {
        AppLog.debug("消息同步成功")
    }

    override fun onFailure(throwable: Throwable) {
        AppLog.errorThrowable(throwable)
    }
}
