/*
 * Wraps the callback-based WearManager device calls as suspend functions. setConfig sends an
 * SosConfig and returns the device's Boolean reply, while getConfig sends the Sos command and
 * returns the reply only when it is an SosConfig.
 */
package com.valrevo.device.sos

import android.app.Application
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.wear.WearManager
import com.valrevo.wear.core.IData
import com.valrevo.wear.core.SosConfig
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import app.data.provider.DataFactory

class SosModel @Inject constructor(
    val app: Application,
    dataRepository: DataFactory
) : BaseModel(dataRepository) {

    suspend fun setConfig(config: SosConfig): Boolean {
        return suspendCancellableCoroutine {
            WearManager.getInstance(app).sendData(config) { resp ->
                if (it.isActive) {
                    it.resume(resp)
                }
            }
        }
    }

    suspend fun getConfig(): SosConfig? {
        return suspendCancellableCoroutine {
            WearManager.getInstance(app).sendCommand(IData.Cmd.Sos) { resp ->
                if (it.isActive) {
                    it.resume(if (resp is SosConfig) resp else null)
                }
            }
        }
    }
}
