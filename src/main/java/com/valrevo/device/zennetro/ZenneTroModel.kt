/*
 * Turns callback-based WearManager calls into suspending functions. setConfig sends a list config
 * and resumes with the callback's Boolean result, and getConfig sends the QuickCard command and
 * resumes with its reply.
 */
package com.valrevo.device.zennetro

import android.app.Application
import app.data.ZenneTroListData
import app.data.provider.DataFactory
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.wear.WearManager
import com.valrevo.wear.core.IData
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class ZenneTroModel @Inject constructor(val app: Application, dataRepository: DataFactory) :
    BaseModel(dataRepository) {

    suspend fun setConfig(config: ZenneTroListData): Boolean {
        return suspendCancellableCoroutine { cont ->
            WearManager.getInstance(app).sendData(config) {
                // After the first resume or a cancellation, isActive is false, so a late or
                // repeated callback is ignored instead of resuming twice, which would throw.
                if (cont.isActive) cont.resume(it)
            }
        }
    }

    suspend fun getConfig(): ZenneTroListData? {
        // Any reply that is not an ZenneTroListData resumes with null.
        return suspendCancellableCoroutine { cont ->
            WearManager.getInstance(app).sendCommand(IData.Cmd.QuickCard) {
                if (cont.isActive) cont.resume(it as? ZenneTroListData)
            }
        }
    }


}
