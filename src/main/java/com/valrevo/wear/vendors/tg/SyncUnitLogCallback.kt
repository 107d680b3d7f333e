/*
 * Logs success at debug level and logs failures with their throwable through the error logger.
 * Nothing else is notified.
 */
package com.valrevo.wear.vendors.tg

import com.talbeto.sdk.TGCallback
import app.log.AppLog

internal class SyncUnitLogCallback : TGCallback<Void> {
    override fun onSuccess(v: Void?) {
        AppLog.debug("同步单位成功")
    }

    override fun onFailure(throwable: Throwable) {
        AppLog.errorThrowable(throwable)
    }
}
