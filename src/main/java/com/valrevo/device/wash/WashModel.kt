/*
 * Turns the wear manager's callback calls into suspend functions. setConfig sends a WashConfig and
 * returns the reported Boolean. getConfig requests the current config and returns it, or null.
 */
package com.valrevo.device.wash

import android.app.Application
import app.data.provider.DataFactory
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.wear.WearManager
import com.valrevo.wear.core.IData
import com.valrevo.wear.core.WashConfig
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class WashModel @Inject constructor(val app: Application, dataRepository: DataFactory) :
    BaseModel(dataRepository) {

    suspend fun setConfig(config: WashConfig) = suspendCancellableCoroutine<Boolean> { t ->
        WearManager.getInstance(app)
            .sendData(config) { data ->
                if (t.isActive)
                    // The isActive check skips the callback once the caller was cancelled or a
                    // result was already given, because resuming twice throws.
                    t.resume(data as Boolean)
            }
    }

    suspend fun getConfig() = suspendCancellableCoroutine<WashConfig?> { t ->
        WearManager.getInstance(app)
            .sendCommand(IData.Cmd.Wash) { data ->
                if (t.isActive)
                    // Any reply that is not a WashConfig, null included, gives null.
                    t.resume(if (data is WashConfig) data else null)
            }
    }

}
