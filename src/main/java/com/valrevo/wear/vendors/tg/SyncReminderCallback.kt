package com.valrevo.wear.vendors.tg

import com.talbeto.sdk.TGCallback

import app.log.AppLog

/**
 * Only writes a debug log line on success or on failure; no result reaches any caller.
 */
class SyncReminderCallback : TGCallback<Void> {
    override fun onSuccess(p0: Void?) {
        AppLog.debug("同步来电提醒成功")
    }

    override fun onFailure(throwable: Throwable) {
        AppLog.debug("同步来电提醒失败")
    }
}
