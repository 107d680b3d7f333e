/*
 * Logs one of two fixed debug messages, one for success and one for failure. The throwable itself
 * is thrown away rather than logged.
 */
package com.valrevo.wear.vendors.tg

import com.talbeto.sdk.TGCallback
import app.log.AppLog

internal class SyncStatusLogCallback : TGCallback<Void> {
    override fun onSuccess(v: Void?) {
        AppLog.debug("同步通话状态成功")
    }

    override fun onFailure(throwable: Throwable) {
        AppLog.debug("同步通话状态失败")
    }
}
