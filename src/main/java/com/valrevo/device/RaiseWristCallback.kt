package com.valrevo.device

import com.valrevo.device.bean.RaiseWristConfig

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

import callback.ConfigCallback

import logging.Logger

/**
 * Resumes the fetchRaiseWrist continuation once, with the first config or failure.
 */
class RaiseWristCallback(val cot: CancellableContinuation<RaiseWristConfig>) : ConfigCallback<RaiseWristConfig> {
    /**
     * Resumes the continuation with the failure so a failing read does not stay suspended.
     */
    override fun onFailure(throwable: Throwable) {
        Logger.logError(throwable)
        if (cot.isActive) {
            cot.resumeWithException(throwable)
        }
    }

    override fun onSuccess(data: RaiseWristConfig) {
        if (cot.isActive) {
            cot.resume(data)
        } else {
            Logger.log("getRaiseWrist, 回复多次了")
        }
    }
}
