/*
 * Gives the main screen suspend access to the app-version and visitor-token endpoints and to the
 * device and health-data tables. Each suspend method runs its network or DAO call on
 * Dispatchers.IO through withContext, so callers may start on the main thread. The service and
 * every DAO are created lazily on first use. Reads are keyed by the user from UserSession.
 * updateDeviceId rewrites ids across seven tables.
 */
package com.valrevo.main

import app.data.provider.DataFactory
import app.network.ApiService
import app.user.session.UserSession
import com.valrevo.database.AppDatabase
import com.valrevo.main.bean.AppNewVersion
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.database.dao.DeviceDao
import com.valrevo.database.dao.HeartrateDao
import com.valrevo.database.dao.SleepDao
import com.valrevo.database.dao.SpoDao
import com.valrevo.database.dao.SportRecordDao
import com.valrevo.database.dao.StepsDao
import com.valrevo.database.dao.StressDao
import com.valrevo.database.entities.DBDeviceBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * 主界面 Model
 */
class MainModel @Inject constructor(private val dataRepository: DataFactory) : BaseModel(dataRepository) {
    private val service by lazy { createService(ApiService::class.java) }

    /**
     * Each DAO property calls createDatabase on its own the first time it is used. A DAO that is
     * never touched never triggers that call.
     */
    private val stepsDao by lazy { createDatabase(AppDatabase::class.java).stepsDao }
    private val sportRecordDao by lazy { createDatabase(AppDatabase::class.java).sportRecordDao }
    private val sleepDao by lazy { createDatabase(AppDatabase::class.java).sleepDao }
    private val heartrateDao by lazy { createDatabase(AppDatabase::class.java).heartrateDao }
    private val spoDao by lazy { createDatabase(AppDatabase::class.java).spoDao }
    private val stressDao by lazy { createDatabase(AppDatabase::class.java).stressDao }
    private val deviceDao by lazy { createDatabase(AppDatabase::class.java).deviceDao }

    /**
     * 获取新版本
     */
    suspend fun getAppNewVersion(): BaseResponse<AppNewVersion> {
        return withContext(Dispatchers.IO) { service.getAppNewVersion() }
    }

    /**
     * 获取绑定设备信息
     */
    suspend fun getDeviceInfo(deviceId: Long): DBDeviceBean? {
        return withContext(Dispatchers.IO) {
            // UserSession.getUserId() is read on each call, so the lookup follows whichever account is
            // logged in at that moment.
            deviceDao.getUserDevice(UserSession.getUserId(), deviceId)
        }

    }

    /**
     * 获取访客模式的设备列表。
     */
    suspend fun getGuestDevices(): List<DBDeviceBean> {
        return withContext(Dispatchers.IO) {
            deviceDao.getAllGuestDevices()
        }
    }

    /**
     * 从服务器获取访客token。
     */
    suspend fun refreshGuestToken(): BaseResponse<String> {
        return withContext(Dispatchers.IO) { service.getVisitorToken() }
    }

    /**
     * 从数据库监听当前用户绑定的设备数量。
     */
    fun observeUserDeviceCount(): Flow<Int> {
        // Unlike getDeviceInfo, this reads the user id once, when the Flow is built. The stream
        // keeps counting that user's devices even after the session changes, so it must be
        // requested again to follow a new account.
        return deviceDao.getUserDeviceCount(UserSession.getUserId())
    }

    /**
     * 更新各数据表中的用户id和设备id
     */
    suspend fun updateDeviceId(
            localId: Long,
            userId: Long,
            deviceId: Long
    ): Int {
        // The parameters arrive as localId, userId, deviceId, but each DAO takes userId, deviceId,
        // localId. The seven updates run one after another. The Int returned is the last
        // expression, which is the stress table's result, not a total across tables.
        return withContext(Dispatchers.IO) {
            deviceDao.updateDeviceId(userId, deviceId, localId)
            heartrateDao.updateDeviceId(userId, deviceId, localId)
            sleepDao.updateDeviceId(userId, deviceId, localId)
            spoDao.updateDeviceId(userId, deviceId, localId)
            sportRecordDao.updateDeviceId(userId, deviceId, localId)
            stepsDao.updateDeviceId(userId, deviceId, localId)
            stressDao.updateDeviceId(userId, deviceId, localId)
        }
    }

}
