/*
 * Turns the callback-based WearManager calls for world-clock settings into suspend functions that
 * the caller can await. setConfig sends a WorldClockData and returns the callback's boolean.
 * getConfig sends the WorldClock command and returns the reply when it is a WorldClockData, or
 * null for any other reply.
 */
package com.valrevo.device.worldclock

import android.app.Application
import app.data.WorldClockData
import app.data.provider.DataFactory
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.wear.WearManager
import com.valrevo.wear.core.IData
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class WorldClockModel @Inject constructor(val app: Application, dataRepository: DataFactory) :
    BaseModel(dataRepository) {


    suspend fun setConfig(config: WorldClockData): Boolean {
        return suspendCancellableCoroutine { continuation ->
            WearManager.getInstance(app).sendData(config) { isOk ->
                if (continuation.isActive) {
                    // The isActive check skips resuming a coroutine that was already cancelled or
                    // resumed, because a second resume would throw.
                    continuation.resume(isOk)
                }
            }
        }
    }

    suspend fun getConfig(): WorldClockData? {
        return suspendCancellableCoroutine { continuation ->
            WearManager.getInstance(app).sendCommand(IData.Cmd.WorldClock) { isOk ->
                if (continuation.isActive) {
                    if (isOk is WorldClockData) {
                        continuation.resume(isOk)
                    } else {
                        continuation.resume(null)
                    }
                }
            }
        }
    }
}
