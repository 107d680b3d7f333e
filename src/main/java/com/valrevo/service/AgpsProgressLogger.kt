/*
 * Logs each AGPS download progress value at debug level through AppLog.
 */
package com.valrevo.service

import app.log.AppLog

internal object AgpsProgressLogger : (Int) -> Unit {
    override fun invoke(progress: Int) {
        AppLog.debug("download agps progress=%s", progress)
    }
}
