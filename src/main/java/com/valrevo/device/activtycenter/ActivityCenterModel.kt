/*
 * Wraps callback-based device commands in suspend functions, so callers can await a result from
 * the watch. Each call looks up the WearManager for the app, sends either a command or a data
 * object, and resumes the coroutine from inside that call's callback. Reads resume with the result
 * only when it has the expected type and with null otherwise, while writes resume with the Boolean
 * the callback reports.
 */
package com.valrevo.device.activtycenter

import android.app.Application
import app.data.ActivityCenterData
import app.data.ItemIdsData
import app.data.provider.DataFactory
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.wear.WearManager
import com.valrevo.wear.core.IData
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class ActivityCenterModel @Inject constructor(val app: Application, dataRepository: DataFactory) :
    BaseModel(dataRepository) {
    suspend fun getConfig(): ActivityCenterData? = suspendCancellableCoroutine { continuation ->
        WearManager.getInstance(app).sendCommand(IData.Cmd.AppCenter) {
            // The callback can arrive after the awaiting coroutine was cancelled, so the result is
            // only delivered while it is still active.
            if (continuation.isActive) {
                // Any reply of another type, including null, becomes a null result instead of a
                // cast failure.
                continuation.resume(if (it is ActivityCenterData) it else null)
            }
        }
    }

    suspend fun getStyleConfig(): ItemIdsData? = suspendCancellableCoroutine { continuation ->
        WearManager.getInstance(app).sendCommand(IData.Cmd.AppCenterStyle) {
            if (continuation.isActive) {
                continuation.resume(if (it is ItemIdsData) it else null)
            }
        }
    }

    /**
     * The Boolean comes straight from the sendData callback.
     */
    suspend fun setConfig(config: ActivityCenterData): Boolean = suspendCancellableCoroutine { continuation ->
        WearManager.getInstance(app).sendData(config) {
            if (continuation.isActive) {
                continuation.resume(it)
            }
        }
    }

    suspend fun setStyleConfig(config: ItemIdsData): Boolean = suspendCancellableCoroutine { continuation ->
        WearManager.getInstance(app).sendData(config) {
            if (continuation.isActive) {
                continuation.resume(it)
            }
        }
    }
}
