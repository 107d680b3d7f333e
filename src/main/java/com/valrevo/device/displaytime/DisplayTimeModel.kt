/*
 * Keeps the current device's screen-on time in the local device row and on the wearable.
 * loadConfig emits the value parsed from the row's config JSON. saveConfig runs on the IO
 * dispatcher: it optionally uploads the value, writes it into the row, then pushes it through
 * WearManager and returns whether the wearable accepted it. The row is looked up again from the
 * UserSession ids on every call.
 */
package com.valrevo.device.displaytime

import android.app.Application
import com.skg.watchV9.R
import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.DeviceDao
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.wear.WearManager
import app.ext.showToast
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flow
import app.log.AppLog
import app.network.ApiService
import app.data.provider.DataFactory
import app.user.session.UserSession
import app.chart.PermissionUtils

class DisplayTimeModel @Inject constructor(val app: Application, dataRepository: DataFactory) :
    BaseModel(dataRepository) {

    private val deviceDao: DeviceDao by lazy {
        createDatabase(AppDatabase::class.java).deviceDao
    }

    private val service: ApiService by lazy {
        createService(ApiService::class.java)
    }

    private val manager by lazy {
        WearManager.getInstance(app)
    }

    /**
     * Returns null when no row matches the session's user and device ids, and callers then skip
     * their work.
     */
    private fun currentDevice() = deviceDao.getUserDevice(UserSession.getUserId(), UserSession.getCurrentDeviceId())

    private fun deviceConfig(): DeviceConfig? {
        return currentDevice()?.let {
            PermissionUtils.gson.fromJson<DeviceConfig>(it.config, DeviceConfig::class.java)
        }
    }

    fun loadConfig(refresh: Boolean) = flow<Int> {
        // Emits nothing, so the flow completes empty, when there is no device row or no display
        // time.
        deviceConfig()?.displayTime?.toInt()?.let {
            emit(it)
        }
    }

    /**
     * 将亮屏时间保存到设备数据库中并下发到设备
     * @param item 亮屏时间
     * @param upload 是否需要上传后台
     *
     * 返回设备是否设置成功, 上传结果不影响返回值
     * */
    suspend fun saveConfig(item: Int, upload: Boolean) = withContext(Dispatchers.IO) {
        if (upload) {
            uploadConfig(DisplayTimeBody(UserSession.getUserId(), UserSession.getCurrentDeviceId()).apply {
                interval = item
            })
        }

        // The local row is updated before the push, so it holds the new value even if the wearable
        // rejects it.
        setDisplayTime(item)
        pushDeviceConfig(item)
    }

    private suspend fun pushDeviceConfig(item: Int) = suspendCancellableCoroutine<Boolean> {
        manager.setIntSetting(item) { value ->
            if (!value) {
                app.showToast(R.string.device_set_failure_toast)
            }

            // A continuation can be resumed only once and a second resume would throw, so later
            // replies are only logged.
            if (it.isActive) {
                it.resume(value)
            } else {
                AppLog.warn("NotDisturbConfig, 回复多次了")
            }
        }
    }

    private fun setDisplayTime(value: Int) {
        currentDevice()?.let { notNullDevice ->
            with(notNullDevice.getDeviceConfig()) {
                displayTime = value
                notNullDevice.config = PermissionUtils.gson.toJson(this)
            }
            deviceDao.update(notNullDevice)
        } ?: run {
            AppLog.warn("未找到设备:${UserSession.getUserId()}, deviceId=${UserSession.getCurrentDeviceId()}")
        }
    }

    suspend fun uploadConfig(body: DisplayTimeBody) = withContext(Dispatchers.IO) {
        service.configDisplayTime(body)
    }
}
