/*
 * Reads and writes the SpO2 switch on the wearable through WearManager, turning each callback
 * reply into a suspend result. loadConfig emits one value read from the device. saveConfig sends a
 * SwitchConfig on Dispatchers.IO and returns the Boolean the device callback reports.
 */
package com.valrevo.device.spo2

import android.app.Application
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.wear.WearManager
import com.valrevo.wear.core.IData
import com.valrevo.wear.core.SwitchConfig
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.log.AppLog
import app.data.provider.DataFactory

class Spo2ConfigModel @Inject constructor(val app: Application, dataRepository: DataFactory) :
    BaseModel(dataRepository) {

    private val manager: WearManager by lazy { WearManager.getInstance(app) }


    /**
     * The flow is cold, so each collection sends a new Spo2 command and emits exactly one value.
     */
    fun loadConfig(forceRefresh: Boolean): Flow<Boolean> = flow {
        emit(pullConfigFromDevice())
    }

    private suspend fun pullConfigFromDevice(): Boolean =
        suspendCancellableCoroutine { continuation ->
            manager.sendCommand(IData.Cmd.Spo2) {
                // The callback may fire more than once. Only a reply that arrives while the caller
                // is still waiting resumes it, and later replies are just logged.
                if (continuation.isActive) {
                    // A reply that is not a SwitchConfig, or one with a null enabled, counts as
                    // disabled.
                    val enable = (it as? SwitchConfig)?.enabled
                    continuation.resume(enable ?: false)
                } else {
                    AppLog.warn("Spo2Config, 回复多次了")
                }
            }
        }

    private suspend fun pushConfigToDevice(enable: Boolean): Boolean =
        suspendCancellableCoroutine { continuation ->
            manager.sendData(SwitchConfig(enable, SwitchConfig.Type.Spo2)) {
                if (continuation.isActive) {
                    // The callback's value is passed through unchanged as saveConfig's result.
                    continuation.resume(it)
                } else {
                    AppLog.warn("Spo2Config, 回复多次了")
                }
            }
        }

    suspend fun saveConfig(spo2Enabled: Boolean, forceSave: Boolean): Boolean {
        return withContext(Dispatchers.IO) {
            pushConfigToDevice(spo2Enabled)
        }
    }

}
