/*
 * Logs the error and, unless its cause is a CancelBindException, reports (bindState, 3); it then
 * runs cancelBindProcess for the final (8, 3) or (8, 4).
 */
package com.valrevo.onboarding.bind

import app.log.AppLog

/**
 * 启动绑定失败时的收尾处理。
 */
fun handleStartBindError(
    e: Throwable,
    model: BindDeviceViewModel,
    restoreBindState: (Int, Int) -> Unit
) {
    AppLog.errorThrowable(e)
    val cancel = e.cause is BindDeviceViewModel.CancelBindException
    if (!cancel) {
        restoreBindState(model.bindState, 3)
    }
    model.cancelBindProcess(cancel, restoreBindState)
}
