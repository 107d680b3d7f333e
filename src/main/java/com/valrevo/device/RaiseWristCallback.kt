package com.valrevo.device

import com.valrevo.device.bean.RaiseWristConfig

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

import callback.ConfigCallback

import logging.Logger

/**
 * Resumes the fetchRaiseWrist continuation with the first successful config only.
 */
class RaiseWristCallback(val cot: CancellableContinuation<RaiseWristConfig>) : ConfigCallback<RaiseWristConfig> {
    /**
     * Does not resume the continuation, so a failing read stays suspended.
     */
    override fun onFailure(throwable: Throwable) {
        Logger.logError(throwable)
    }

    override fun onSuccess(data: RaiseWristConfig) {
        if (cot.isActive) {
            cot.resume(data)
        } else {
            Logger.log("getRaiseWrist, 回复多次了")
        }
    }
}
