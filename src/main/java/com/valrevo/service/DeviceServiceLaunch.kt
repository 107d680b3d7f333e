/*
 * Runs a suspending block, logging any Throwable it throws and passing it to error if one is
 * given; the throwable is never rethrown.
 */
package com.valrevo.service

import app.log.AppLog

internal suspend inline fun launch(
    noinline block: suspend () -> Unit,
    noinline error: (suspend (Throwable) -> Unit)?,
) {
    try {
        block()
    } catch (t: Throwable) {
        AppLog.errorThrowable(t)
        error?.invoke(t)
    }
}
