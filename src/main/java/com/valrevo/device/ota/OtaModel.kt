/*
 * Gathers the data calls the OTA flow needs: a local lookup of the current user's device, two
 * server requests, and a state query to the watch link. The database and server calls run on the
 * IO dispatcher, so callers may start them from the main thread, and the API service and DAO are
 * built lazily on first use.
 */
package com.valrevo.device.ota

import android.app.Application
import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.DeviceDao
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.wear.WearManager
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.log.AppLog
import app.network.ApiService
import app.data.provider.DataFactory
import app.user.session.UserSession

class OtaModel @Inject constructor(
    val app: Application,
    dataRepository: DataFactory
) : BaseModel(dataRepository) {
    private val service: ApiService by lazy { createService(ApiService::class.java) }
    private val deviceDao: DeviceDao by lazy { createDatabase(AppDatabase::class.java).deviceDao }

    /**
     * Uses the session's user id and current device id, so the session must be filled first; null
     * means no stored device matches.
     */
    suspend fun getDeviceInfo(): DBDeviceBean? = withContext(Dispatchers.IO) {
        deviceDao.getUserDevice(UserSession.getUserId(), UserSession.getCurrentDeviceId())
    }

    suspend fun checkOTAUpdate(
        type: String,
        version: String,
        mac: String,
        isDiff: Boolean
    ): BaseResponse<OtaInfo> = withContext(Dispatchers.IO) {
        // Every value goes as a string, with isDiff turned into "DIFF" or "FULL".
        service.otaUpgrade(
            mapOf(
                "upgradeType" to type,
                "version" to version,
                "mac" to mac,
                "isDiff" to (if (isDiff) "DIFF" else "FULL")
            )
        )
    }

    suspend fun isDiffUpdate(): Boolean = suspendCancellableCoroutine { continuation ->
        WearManager.getInstance(app).queryState {
            // The callback can fire more than once or after cancellation; only a delivery while
            // active resumes, since a second resume would throw.
            if (continuation.isActive) {
                continuation.resume(it)
            } else { // 多次回复时的问题
                AppLog.warn("queryDiffUpdate, 回复多次了")
            }
        }
    }

    /**
     * OTA升级标记
     */
    suspend fun reportOTAFlag(
        deviceType: String,
        version: String,
        mac: String,
        targetVersion: String,
        type: Int
    ): BaseResponse<Void> = withContext(Dispatchers.IO) {
        // type goes as its decimal string, so 2 becomes "2".
        service.downloadUpgradeMarker(
            mapOf(
                "deviceType" to deviceType,
                "version" to version,
                "mac" to mac,
                "targetVersion" to targetVersion,
                "type" to type.toString()
            )
        )
    }
}
