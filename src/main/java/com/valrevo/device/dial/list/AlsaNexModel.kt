/*
 * Fetches watch-face data for the dial list: categories, paged dial lists, recommended dials and
 * custom wallpaper options from the remote API service. Each suspend method runs its work on the
 * IO dispatcher and returns the service result unchanged, so callers may invoke it from the main
 * thread. Only the recommendation path reads the local database, to learn the current device's
 * type before calling the API.
 */
package com.valrevo.device.dial.list

import app.data.provider.DataFactory
import app.network.ApiService
import app.user.session.UserSession
import com.valrevo.database.AppDatabase
import com.valrevo.device.dial.custom.tg.bean.GetTGDialCustomBody
import com.valrevo.device.dial.custom.zh.bean.GetDialCustomBody
import com.valrevo.mvvm.base.BaseModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AlsaNexModel @Inject constructor(dataRepository: DataFactory) : BaseModel(dataRepository) {
    /**
     * Created lazily, so the service is built on the first request rather than when the model is
     * injected.
     */
    private val dialService by lazy { createService(ApiService::class.java) }

    private val dialDao by lazy { createDatabase(AppDatabase::class.java).dialDao }

    /**
     * In this class, only getRecommendDials reads this DAO.
     */
    private val deviceDao by lazy { createDatabase(AppDatabase::class.java).deviceDao }

    /**
     * 获取分类列表
     */
    suspend fun getDialClassification(deviceType: String) = withContext(Dispatchers.IO) {
        dialService.getCloudWatchType(deviceType)
    }

    //获取全部表盘
    suspend fun getAllDial(deviceType: String, pageNum: Int) = withContext(Dispatchers.IO) {
        dialService.getCloudWatch(deviceType, pageNum)
    }

    //获取自定义表盘背景
    suspend fun getCustomWatchWallpaper(body: GetDialCustomBody) = withContext(Dispatchers.IO) {
        dialService.getCustomWallpaper(body)
    }

    //获取分类下的表盘
    suspend fun getDialClassificationDetail(id: Long, pageNum: Int, deviceType: String) =
        withContext(Dispatchers.IO) {
            dialService.getTouchLinkCloudWatch(
                id,
                pageNum,
                deviceType
            )
        }

    //获取Lct自定义表盘背景
    suspend fun getLctWatchWallpaper(userId: Long, deviceType: String) =
        withContext(Dispatchers.IO) {
            dialService.getLctWallpaperList(userId, deviceType)
        }

    //获取推荐表盘
    suspend fun getRecommendDials() = withContext(Dispatchers.IO) {
        // The stored device is found by both the session's user id and its current device id, and
        // may be null.
        val device = deviceDao.getUserDevice(UserSession.getUserId(), UserSession.getCurrentDeviceId())
        // When no device record matches, the literal "unknown" is sent as the device type instead
        // of failing.
        dialService.getTouchLinkArrposidCloudWatch(device?.deviceType ?: "unknown")
    }

    //获取TG自定义表盘背景
    suspend fun getTGCustomWatchWallpaper(body: GetTGDialCustomBody) =
        withContext(Dispatchers.IO) {
            dialService.getTgWallpaperList(body)
        }
}
