/*
 * Turns the wear manager's callback-based commands into suspend calls. A read sends the Stress
 * command and maps the reply to a Boolean; a write sends a Stress-type SwitchConfig and returns
 * the callback's result. loadConfig wraps the read in a Flow, and saveConfig runs the write on the
 * IO dispatcher.
 */
package com.valrevo.device.stress

import android.app.Application
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.wear.WearManager
import com.valrevo.wear.core.IData
import com.valrevo.wear.core.SwitchConfig
import app.data.provider.DataFactory
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.log.AppLog

class StressConfigModel @Inject constructor(
    val app: Application,
    dataRepository: DataFactory,
) : BaseModel(dataRepository) {

    /**
     * Built from the application on first use, then shared by the read and the write.
     */
    private val manager by lazy { WearManager.getInstance(app) }

    fun loadConfig(force: Boolean): Flow<Boolean> {
        // The flow is cold, so each collection sends a new read command to the device.
        return flow { emit(pullConfigFromDevice()) }
    }

    suspend fun pullConfigFromDevice(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            manager.sendCommand(IData.Cmd.Stress) {
                // The device may answer more than once; only the first reply resumes
                if (continuation.isActive) {
                    // A reply that is not a SwitchConfig gives false, so false means either
                    // disabled or an unexpected reply; a SwitchConfig with enabled true gives
                    // true.
                    continuation.resume(it is SwitchConfig && it.enabled)
                } else {
                    AppLog.warn("StressConfig, 回复多次了")
                }
            }
        }
    }

    suspend fun pushConfigToDevice(enable: Boolean): Boolean {
        return suspendCancellableCoroutine { continuation ->
            manager.sendData(SwitchConfig(enable, SwitchConfig.Type.Stress)) {
                // This uses the same single-resume rule as the read: a second reply, or a reply
                // after cancellation, is only logged.
                if (continuation.isActive) {
                    continuation.resume(it)
                } else {
                    AppLog.warn("StressConfig, 回复多次了")
                }
            }
        }
    }

    suspend fun saveConfig(config: Boolean, isChangedValue: Boolean): Boolean {
        // Only the push is moved to IO, and its Boolean comes from the device callback.
        return withContext(Dispatchers.IO) {
            pushConfigToDevice(config)
        }
    }
}
