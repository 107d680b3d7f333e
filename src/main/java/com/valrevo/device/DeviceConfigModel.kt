/*
 * Wraps callback-based DeviceManager writes and reads as suspend functions. Each setter forwards
 * or builds a config, suspends in suspendCancellableCoroutine until the device callback reports a
 * Boolean, shows a failure toast on false, and returns that Boolean. fetchRaiseWrist hands its
 * continuation to RaiseWristCallback instead. A reply that arrives after the continuation has
 * finished or been cancelled is only logged. setDisplayTime sends without waiting.
 */
package com.valrevo.device

import android.app.Application

import com.skg.watchV9.R
import com.valrevo.device.bean.DisplayTimeBody
import com.valrevo.device.bean.HeartRateMonitorConfig
import com.valrevo.device.bean.NotDisturbConfig
import com.valrevo.device.bean.RaiseWristConfig
import com.valrevo.device.bean.RemindDrinking
import com.valrevo.device.bean.RemindSedentary
import com.valrevo.device.target.bean.TargetConfig
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.BaseModel

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

import app.ext.showToast

import app.data.provider.DataFactory

import app.network.ApiService

import logging.Logger

/**
 * Singleton, so every caller shares one Application reference and one lazily created
 * ApiService.
 */
@Singleton
class DeviceConfigModel @Inject constructor(val app: Application, dataRepository: DataFactory) :
    BaseModel(dataRepository) {
    /**
     * Held as a Lazy object rather than a delegate, so readers go through service.value, and
     * obtainService runs on the first such read.
     */
    private val service = lazy { obtainService(ApiService::class.java) }

    suspend fun setHeartRateMonitoringMode(rateData: HeartRateMonitorConfig?): Boolean {
        // Suspends until DeviceManager invokes the callback or the calling coroutine is cancelled.
        val result = suspendCancellableCoroutine<Boolean> { cot ->
            DeviceManager.getInstance(app).setHeartRateMonitoringMode(rateData) {
                // A false reply shows the toast each time it arrives, even after the continuation
                // has already completed.
                if (!it) {
                    app.showToast(R.string.device_set_failure_toast)
                }
                // Resuming a continuation a second time throws IllegalStateException, so a
                // repeated reply is logged instead of resumed.
                if (cot.isActive) {
                    cot.resume(it)
                } else {
                    Logger.log("setHeartRateMonitoringMode, 回复多次了")
                }
            }
        }
        return result
    }

    //sedentary
    suspend fun setActivityReminder(remindSedentary: RemindSedentary?): Boolean {
        val result = suspendCancellableCoroutine<Boolean> { cot ->
            DeviceManager.getInstance(app).setSedentary(remindSedentary) { boolean: Boolean ->
                if (!boolean) {
                    app.showToast(R.string.device_set_failure_toast)
                }
                if (cot.isActive) {
                    cot.resume(boolean)
                } else {
                    Logger.log("setSedentary, 回复多次了")
                }
            }
        }
        return result
    }

    //remind_drinking
    suspend fun setWaterReminder(remindDrinking: RemindDrinking?): Boolean {
        // The nullable config is passed to remindDrinking as is, and the Boolean its callback
        // reports becomes the result.
        val result = suspendCancellableCoroutine<Boolean> { cot ->
            DeviceManager.getInstance(app).remindDrinking(remindDrinking) { boolean: Boolean ->
                if (!boolean) {
                    app.showToast(R.string.device_set_failure_toast)
                }
                if (cot.isActive) {
                    cot.resume(boolean)
                } else {
                    Logger.log("remindDrinking, 回复多次了")
                }
            }
        }
        return result
    }

    //not_disturb
    suspend fun setNotDisturb(notDisturb: NotDisturbConfig?): Boolean {
        // Resolves with setNotDisturbMode's reply, and a false reply also shows the failure toast.
        val result = suspendCancellableCoroutine<Boolean> { cot ->
            DeviceManager.getInstance(app).setNotDisturbMode(notDisturb) { boolean: Boolean ->
                if (!boolean) {
                    app.showToast(R.string.device_set_failure_toast)
                }
                if (cot.isActive) {
                    cot.resume(boolean)
                } else {
                    Logger.log("setNotDisturbMode, 回复多次了")
                }
            }
        }
        return result
    }

    //raiseWrist
    suspend fun setRaiseWrist(raiseWrist: RaiseWristConfig?): Boolean {
        // Resolves with setRaiseWrist's reply, and fetchRaiseWrist reads this setting back from
        // the device.
        val result = suspendCancellableCoroutine<Boolean> { cot ->
            DeviceManager.getInstance(app).setRaiseWrist(raiseWrist) { boolean: Boolean ->
                if (!boolean) {
                    app.showToast(R.string.device_set_failure_toast)
                }
                if (cot.isActive) {
                    cot.resume(boolean)
                } else {
                    Logger.log("setRaiseWrist, 回复多次了")
                }
            }
        }
        return result
    }

    /**
     * Packs the four values into a TargetConfig before sending. endTime fills standing_times and
     * sedentaryHour fills activity_duration, so the parameter names do not match the fields.
     */
    suspend fun setTarget(step: Int, calories: Int, endTime: Int, sedentaryHour: Int): Boolean {
        // Returned directly, and the Boolean result type is inferred from the function signature.
        return suspendCancellableCoroutine { cot ->
            val config = TargetConfig().apply {
                this.step = step
                this.calorie = calories
                this.standing_times = endTime
                this.activity_duration = sedentaryHour
            }
            DeviceManager.getInstance(app).setTarget(config) {
                if (!it) {
                    app.showToast(R.string.device_set_failure_toast)
                }
                if (cot.isActive) {
                    cot.resume(it)
                } else {
                    Logger.log("setTarget, 回复多次了")
                }
            }
        }
    }

    /**
     * Throws whatever throwable the device reports through RaiseWristCallback.onFailure; otherwise
     * returns the first config delivered.
     */
    suspend fun fetchRaiseWrist(): RaiseWristConfig {
        val config = suspendCancellableCoroutine<RaiseWristConfig> {
            DeviceManager.getInstance(app).getRaiseWrist(RaiseWristCallback(it))
        }
        return config
    }

    /**
     * Not suspending: it sends the interval and ignores the reply, so no toast is shown. A null
     * interval falls back to 5.
     */
    fun setDisplayTime(config: DisplayTimeBody) {
        DeviceManager.getInstance(app).setDisplayTime(config.interval ?: 5) { }
    }
}
