/*
 * Reads, saves and deletes a user's dial records through a local DAO and reports dial events to a
 * remote API. Each suspend method runs its work on Dispatchers.IO, so callers can invoke it from
 * the main thread. Local records are looked up by user id, dial id (widened from Int to Long) and
 * device type. Deletion clears the local record first and then calls the remote delete. saveDial
 * performs an update-or-insert against the same lookup.
 */
package com.valrevo.device.dial.detail

import android.app.Application
import app.data.provider.DataFactory
import app.network.ApiService
import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.DialDao
import com.valrevo.database.entities.DBDialBean
import com.valrevo.device.dial.bean.Dial
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DialDetailModel @Inject constructor(
    app: Application,
    dataRepository: DataFactory,
) : BaseModel(dataRepository) {

    /**
     * Both the service and the DAO are created lazily, on first use.
     */
    private val service by lazy { createService(ApiService::class.java) }
    private val dialDao by lazy { createDatabase(AppDatabase::class.java).dialDao }

    suspend fun getUserDial(userId: Long, deviceType: String, dialId: Int): DBDialBean? {
        return withContext(Dispatchers.IO) {
            dialDao.getUserDial(userId, dialId.toLong(), deviceType)
        }
    }

    suspend fun deleteDial(userId: Long, deviceType: String, dialId: Int): BaseResponse<Void> {
        return withContext(Dispatchers.IO) {
            // The local delete runs before the network call, so if the request throws, the local
            // record is already gone.
            dialDao.deleteUserDial(userId, dialId.toLong(), deviceType)
            service.delUserWatch(mapOf("userId" to userId.toString(), "watchId" to dialId.toString()))
        }
    }

    // Updates the stored dial of this user if one exists, otherwise inserts a new record.
    suspend fun saveDial(userId: Long, deviceType: String, dial: Dial): Any {
        return withContext(Dispatchers.IO) {
            val userDial = dialDao.getUserDial(userId, dial.id.toLong(), deviceType)
            if (userDial != null) {
                // Reuses the stored row's id so the update replaces that row instead of adding a
                // second one.
                dialDao.update(DBDialBean(userDial.id, userId, deviceType, dial.id.toLong(), dial.name, dial.enName, dial.watchType, dial.cover, dial.path, dial.size, dial.desc, dial.enDesc))
            } else {
                // Passes 0 for the id here, while the update branch keeps the stored id.
                dialDao.insert(DBDialBean(0, userId, deviceType, dial.id.toLong(), dial.name, dial.enName, dial.watchType, dial.cover, dial.path, dial.size, dial.desc, dial.enDesc))
                // The update branch returns whatever dialDao.update returns, which is why the
                // method's return type is Any.
                Unit
            }
        }
    }

    suspend fun uploadDownloadSuccessFlag(userId: Long, dialId: Int): BaseResponse<Void> {
        return withContext(Dispatchers.IO) {
            service.uploadDownloadNum(mapOf("userId" to userId.toString(), "watchId" to dialId.toString()))
        }
    }
}
