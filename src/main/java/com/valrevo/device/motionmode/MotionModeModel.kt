/*
 * Turns the wear manager's callback-based send calls into suspend functions, so callers can await
 * the device's reply. Each call suspends until its callback fires and resumes with that reply.
 */
package com.valrevo.device.motionmode

import android.app.Application
import app.data.MotionModeData
import app.data.provider.DataFactory
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.wear.WearManager
import com.valrevo.wear.core.IData
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class MotionModeModel @Inject constructor(
    val app: Application, dataRepository: DataFactory
) : BaseModel(dataRepository) {

    suspend fun setConfig(data: MotionModeData): Boolean =
        suspendCancellableCoroutine { cancellableContinuation ->
            WearManager.getInstance(app).sendData(data) { daTa ->
                if (cancellableContinuation.isActive) {
                    cancellableContinuation.resume(daTa)
                }
            }
        }

    suspend fun getConfig(): MotionModeData? = suspendCancellableCoroutine { cancellableContinuation ->
        WearManager.getInstance(app).sendCommand(IData.Cmd.MotionMode) { daTa ->
            if (cancellableContinuation.isActive) {
                // A reply of any other type, or null, resolves to null instead of failing the
                // cast.
                cancellableContinuation.resume(daTa as? MotionModeData)
            }
        }
    }
}
