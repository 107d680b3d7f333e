/*
 * Turns the wear device's callback-based calls into suspend functions for writing and reading a
 * contacts list on a connected wearable. setConfig sends a ContactsData and resumes with the
 * success flag from the callback. getConfig sends the Contacts command and resumes with the reply.
 * Either call does not resume once the coroutine has been cancelled.
 */
package com.valrevo.device.topcontacts

import android.app.Application
import app.data.ContactsData
import app.data.provider.DataFactory
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.wear.WearManager
import com.valrevo.wear.core.IData
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class TopContactsModel @Inject constructor(
    app: Application,
    dataRepository: DataFactory
) : BaseModel(dataRepository) {

    val application: Application = app

    suspend fun setConfig(config: ContactsData): Boolean {
        return suspendCancellableCoroutine {
            WearManager.getInstance(application).sendData(config) { isSuccess ->
                if (it.isActive) it.resume(isSuccess)
            }
        }
    }

    suspend fun getConfig(): ContactsData? {
        return suspendCancellableCoroutine {
            WearManager.getInstance(application).sendCommand(IData.Cmd.Contacts) { data ->
                if (!it.isActive) return@sendCommand
                // Any reply that is not a ContactsData, including null, resumes with null, so
                // callers see a failed read.
                if (data is ContactsData) {
                    it.resume(data)
                } else {
                    it.resume(null)
                }
            }
        }
    }
}
