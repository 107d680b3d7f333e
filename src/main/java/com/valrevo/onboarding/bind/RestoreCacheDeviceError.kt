/*
 * Error handler for restoring the cached device; it only logs the throwable.
 */
package com.valrevo.onboarding.bind

import app.log.AppLog

/**
 * 恢复缓存设备出错时记录异常。
 */
fun restoreCacheDeviceError(error: Throwable) {
                                AppLog.errorThrowable(error)
                            }
