/*
 * Turns the callback-based WearManager calls into suspend functions. setConfig resumes with the
 * send's success flag, and getConfig resumes with the reply.
 */
package com.valrevo.device.eventreminder

import android.app.Application
import app.data.EventReminderData
import app.data.provider.DataFactory
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.wear.WearManager
import com.valrevo.wear.core.IData
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class EventReminderModel @Inject constructor(val app: Application, dataRepository: DataFactory) : BaseModel(dataRepository) {

    suspend fun setConfig(config: EventReminderData): Boolean {
        return suspendCancellableCoroutine {
            WearManager.getInstance(app)
                .sendData(config){isSuccess->
                    if (it.isActive) it.resume(isSuccess)
                }
        }
    }

    /**
     * A reply that is not an EventReminderData resumes with null. The isActive check skips
     * resuming a cancelled caller.
     */
    suspend fun getConfig(): EventReminderData? {
        return suspendCancellableCoroutine {
            WearManager.getInstance(app)
                .sendCommand(IData.Cmd.EventReminder){data ->
                    if (it.isActive) (data as? EventReminderData)?.let { config -> it.resume(config) }?:kotlin.run { it.resume(null) }
                }
        }
    }

}
