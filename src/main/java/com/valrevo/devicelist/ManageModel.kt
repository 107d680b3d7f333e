/*
 * Keeps the signed-in user's device rows in the local device table in step with the server and the
 * wear connection, and decides which device id becomes current. initDevice first tries
 * getCurDeviceId, which adopts a device held in CurrentDeviceStore; only when that yields 0 does
 * initCurDevice fetch the bound list (or read local rows for visitors), save or refresh each row
 * and prune rows the server no longer lists. The update helpers fill sdkType, imgUrl and
 * globalConfig from two service calls and write the row back. Unbinding releases the wear link
 * only for the current device, tells the server unless the user is a visitor, then deletes the
 * local row.
 */
package com.valrevo.devicelist

import android.app.Application
import com.blankj.utilcode.util.SPUtils
import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.DeviceDao
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.device.bean.DeviceInfo
import com.valrevo.http.bean.SwitchDeviceBody
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.wear.WearManager
import app.network.ApiService
import app.data.provider.DataFactory
import app.device.CurrentDeviceStore
import app.log.AppLog
import app.user.session.UserSession
import java.util.Date
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

@Singleton
class ManageModel @Inject constructor(
    val app: Application, dataRepository: DataFactory
) : BaseModel(dataRepository) {

    /**
     * Both are built on first use through BaseModel's factories, so constructing the singleton
     * does not create them.
     */
    private val service by lazy { createService(ApiService::class.java) }
    private val deviceDao: DeviceDao by lazy { createDatabase(AppDatabase::class.java).deviceDao }

    /**
     * Returns the session's current device id when it can be confirmed locally, else 0L. When
     * CurrentDeviceStore holds that same id, its snapshot is inserted as a new row (id 0 lets the
     * DAO assign one) and the store's id is then cleared; otherwise the id counts only if this
     * user already has a row for it.
     */
    suspend fun getCurDeviceId() = withContext(Dispatchers.IO) {
        val userId = UserSession.getUserId()
        val deviceId = UserSession.getCurrentDeviceId()
        val instance = CurrentDeviceStore.getInstance(app)
        if (instance.deviceId == deviceId) {
            val dbDeviceBean = DBDeviceBean(
                0, userId, deviceId, instance.settings.name, instance.settings.mac, instance.deviceType
            )
            dbDeviceBean.sdkType = instance.sdkType
            dbDeviceBean.imgUrl = instance.deviceImage
            dbDeviceBean.config = instance.config
            // TE Watch 统一为 TE_Watch
            if ("TE Watch".equals(dbDeviceBean.deviceType, true)) {
                dbDeviceBean.deviceType = "TE_Watch"
            }
            // The id returned by insert is kept on the bean so later updates hit this row.
            dbDeviceBean.id = deviceDao.insert(dbDeviceBean)
            instance.clearDeviceId()
            deviceId
        } else {
            // 需要判断用户下是否存在该设备
            deviceDao.getUserDevice(userId, deviceId)?.let {
                deviceId
            } ?: kotlin.run {
                0L
            }
        }
    }

    suspend fun getDeviceSdk(deviceType: String) = withContext(Dispatchers.IO) {
        service.getAppDeviceSdk(HashMap<String, Any>().apply {
            put("deviceType", deviceType)
        })
    }

    suspend fun getDeviceGlobalConfig(deviceType: String) = withContext(Dispatchers.IO) {
        service.getFunctionConfig(HashMap<String, String>().apply {
            put("deviceType", deviceType)
        })
    }

    suspend fun getUserDevice(userId: Long, deviceId: Long) = withContext(Dispatchers.IO) {
        deviceDao.getUserDevice(userId, deviceId)
    }

    /** 初始化当前设备 */
    suspend fun initCurDevice() = withContext(Dispatchers.IO) {
        // Result is the id chosen as current, or 0L when there is none; visitors never reach the
        // server and simply take their first local row.
        val userId: Long = UserSession.getUserId()
        if (UserSession.isVisitor()) {
            // 游客模式
            deviceDao.getUserDevices(userId)?.firstOrNull()?.deviceId ?: 0L
        } else {
            val resp = service.getBindDeviceList(userId)
            val data = resp.data
            // The sync_guest_data flag is written only when the call succeeded and guest rows
            // exist. An empty server list means sync is needed; otherwise it becomes true as soon
            // as one guest mac is missing from the server list, e.g. guests A and B with server
            // list A gives true.
            if (resp.isSuccess && deviceDao.getGuestDeviceSize() > 0) {
                if (data.isNullOrEmpty()) {
                    SPUtils.getInstance().put("sync_guest_data", true)
                } else {
                    var needSync = false
                    // 有游客设备不在账号设备中时需要同步
                    deviceDao.getAllGuestDevices()?.let { mList ->
                        for (item in mList) {
                            if (data.firstOrNull {
                                    it.mac == item.mac
                                } == null) {
                                needSync = true
                                break
                            }
                        }
                    }
                    SPUtils.getInstance().put("sync_guest_data", needSync)
                }
            }
            // 优先使用当前设备
            val deviceInfo = data?.firstOrNull { it.current_user_id == userId } ?: data?.firstOrNull()
            deviceInfo?.let {
                val curDevice = deviceDao.getUserDevice(userId, it.id)
                // A row with non-empty sdkType only gets its global config refreshed and
                // todayDataTime stamped; a missing row or empty sdkType goes through
                // saveUserDevice and then a full SDK lookup.
                if (!curDevice?.sdkType.isNullOrEmpty()) {
                    // 本地已有 sdkType 时只更新全局配置
                    updateDeviceGlobalConfig(curDevice!!)
                    curDevice.todayDataTime = Date().time
                    deviceDao.update(curDevice)
                } else {
                    val curUserDevice = saveUserDevice(userId, it)
                    updateDeviceSdk(curUserDevice)
                }
            }
            val mIds = mutableListOf<Long>()
            data?.forEach {
                mIds.add(it.id)
                // True for every entry except the one handled above, so the chosen device is not
                // refreshed twice; with no chosen device every entry is processed.
                val skipCurDevice = deviceInfo?.let { device -> it.id != device.id } ?: true
                if (skipCurDevice) {
                    val storedDevice = deviceDao.getUserDevice(userId, it.id)
                    if (!storedDevice?.sdkType.isNullOrEmpty()) {
                        // 本地已有 sdkType 时只更新全局配置
                        updateDeviceGlobalConfig(storedDevice!!)
                        storedDevice.todayDataTime = Date().time
                        deviceDao.update(storedDevice)
                    } else {
                        val userDevice = saveUserDevice(userId, it)
                        updateDeviceSdk(userDevice)
                    }
                }
            }
            // 本地有就删除本地不必要的设备，否则本地数据已经不必要
            if (mIds.isNotEmpty()) {
                // Keeps only rows whose ids the server returned; a null or empty data list removes
                // all of this user's rows.
                deviceDao.deleteNotInIds(userId, mIds)
            } else {
                deviceDao.deleteUserDevices(userId)
            }
            deviceInfo?.id ?: 0L
        }
    }

    suspend fun getUserDevices(userId: Long) = withContext(Dispatchers.IO) {
        deviceDao.getUserDevices(userId)
    }

    /** 初始化当前设备 */
    suspend fun initDevice() {
        // Local confirmation runs first and is outside the try, so its errors reach the caller;
        // only a 0 result triggers initCurDevice, whose errors are logged and leave the session id
        // unchanged.
        val curDeviceId = getCurDeviceId()
        if (curDeviceId > 0) {
            UserSession.updateDeviceId(curDeviceId)
            return
        }
        // 如果日志有错误信息，则直接打印
        try {
            val id = initCurDevice()
            UserSession.updateDeviceId(id)
        } catch (e: Exception) {
            AppLog.errorThrowable(e)
        }
    }

    /** 返回下一个设备 */
    suspend fun unbindCurrentDevice(): DBDeviceBean? {
        // Unbinds the session's current device if it has a row, then returns the user's first
        // remaining row, or null when none is left.
        val userId = UserSession.getUserId()
        // 解绑设备
        withContext(Dispatchers.IO) {
            deviceDao.getUserDevice(userId, UserSession.getCurrentDeviceId())
        }?.apply { unbindDevice(this) }
        return withContext(Dispatchers.IO) {
            deviceDao.getUserDevices(userId)?.firstOrNull()
        }
    }

    suspend fun saveUserDevice(
        userId: Long, device: DeviceInfo, sdkType: String, deviceImgUrl: String, config: String? = null, requestTodayData: Boolean = false,
    ) = withContext(Dispatchers.IO) {
        // An existing row only gets its name refreshed; otherwise a new one is built with id 0,
        // and that id later decides insert versus update. sn and config overwrite only when
        // non-null, while sdkType and imgUrl always overwrite, so the two-argument overload sets
        // both to empty strings.
        val resp = deviceDao.getUserDevice(userId, device.id)
        val dbUserDevice =
            resp?.apply { name = device.name } ?: DBDeviceBean(0, userId, device.id, device.name, device.mac, device.type)
        dbUserDevice.sdkType = sdkType
        dbUserDevice.imgUrl = deviceImgUrl
        device.sn?.let { dbUserDevice.sn = it }
        config?.let { dbUserDevice.config = config }
        if (requestTodayData) {
            dbUserDevice.todayDataTime = Date().time
        }
        if (dbUserDevice.id == 0L) {
            dbUserDevice.id = deviceDao.insert(dbUserDevice)
        } else {
            deviceDao.update(dbUserDevice)
        }
        dbUserDevice
    }

    /**
     * initCurDevice follows this with updateDeviceSdk, which fills sdkType and imgUrl from the
     * service.
     */
    suspend fun saveUserDevice(userId: Long, device: DeviceInfo) = saveUserDevice(userId, device, "", "", requestTodayData = true)

    /** Makes a newly bound device the session's current one (written from BindDeviceViewModel); its type stands in its row. */
    @Suppress("UNUSED_PARAMETER")
    fun setCurrentDevice(deviceId: Long, deviceType: String) = UserSession.setCurrentDeviceId(deviceId)

    /** 切换设备 */
    suspend fun switchDevice(device: DBDeviceBean) = withContext(Dispatchers.IO) {
        // Visitors switch locally only; other users report the switch to the server before the
        // row's SDK info and global config are refreshed.
        if (!UserSession.isVisitor()) {
            service.connectDevice(SwitchDeviceBody(UserSession.getUserId(), device.deviceId))
        }
        updateDeviceSdk(device)
    }

    /**
     * While connected, suspends until the wear callback delivers its result; the isActive check
     * drops any later callback, since resuming a continuation twice throws. When not connected it
     * disconnects and reports false.
     */
    suspend fun unbindWithDevice() = if (WearManager.getInstance(app).isConnected) {
        suspendCancellableCoroutine<Boolean> {
            WearManager.getInstance(app).unbindDevice { r ->
                if (it.isActive) {
                    it.resume(r)
                } else {
                    AppLog.warn("unbindDevice, 回复多次了")
                }
            }
        }
    } else {
        WearManager.getInstance(app).disconnectDevice()
        false
    }

    /** 解绑设备 */
    suspend fun unbindDevice(device: DBDeviceBean) = withContext(Dispatchers.IO) {
        val userId = UserSession.getUserId()
        val deviceId = device.deviceId
        // The wear link is released only for the session's current device; its result is just
        // logged, so the server call and local deletion go ahead either way.
        if (UserSession.getCurrentDeviceId() == deviceId) {
            val result = unbindWithDevice()
            AppLog.debug("设备解绑：%s", result)
        }
        if (!UserSession.isVisitor()) {
            service.unboundDevice(userId, deviceId)
        }
        deviceDao.deleteDevice(userId, deviceId)
    }

    suspend fun updateDeviceGlobalConfig(deviceId: Long, deviceType: String) = withContext(Dispatchers.IO) {
        try {
            val userId = UserSession.getUserId()
            // The response's isSuccess is not checked here, so data without configTxt stores an
            // empty string; any error is logged rather than thrown.
            val data = this@ManageModel.getDeviceGlobalConfig(deviceType)
            val configTxt = data.data?.configTxt ?: ""
            deviceDao.getUserDevice(userId, deviceId)?.apply {
                globalConfig = configTxt
                deviceDao.update(this)
            }
        } catch (e: Throwable) {
            AppLog.errorThrowable(e)
        }
    }

    suspend fun updateDeviceSdk(device: DBDeviceBean) = withContext(Dispatchers.IO) {
        try {
            // A null deviceType is sent as an empty string. The row is written even when either
            // call reports failure, keeping fields already set; a thrown error is logged and skips
            // the write.
            val deviceType = device.deviceType ?: ""
            val response = getDeviceSdk(deviceType)
            if (response.isSuccess) {
                val data = response.data
                device.sdkType = data?.sdkType!!
                device.imgUrl = data.imgUrl
            }
            val globalConfigResponse = getDeviceGlobalConfig(deviceType)
            if (globalConfigResponse.isSuccess) {
                device.globalConfig = globalConfigResponse.data?.configTxt ?: ""
            }
            deviceDao.update(device)
        } catch (e: Throwable) {
            AppLog.errorThrowable(e)
        }
    }

    /**
     * Same flow as updateDeviceSdk without the SDK lookup; initCurDevice writes the row again
     * afterwards to stamp todayDataTime.
     */
    suspend fun updateDeviceGlobalConfig(device: DBDeviceBean) = withContext(Dispatchers.IO) {
        try {
            val deviceType = device.deviceType ?: ""
            val globalConfigResponse = getDeviceGlobalConfig(deviceType)
            if (globalConfigResponse.isSuccess) {
                device.globalConfig = globalConfigResponse.data?.configTxt ?: ""
            }
            deviceDao.update(device)
        } catch (e: Throwable) {
            AppLog.errorThrowable(e)
        }
    }

    /**
     * Null arguments leave the matching local field and map key out, so only supplied values
     * change; non-visitors still send the server call even when no local row exists.
     */
    suspend fun updateDeviceVersion(name: String?, version: String?) = withContext(Dispatchers.IO) {
        val userId = UserSession.getUserId()
        val deviceId = UserSession.getCurrentDeviceId()
        val resp = deviceDao.getUserDevice(userId, deviceId)
        resp?.apply {
            name?.let { this.name = name }
            version?.let { this.version = version }
        }?.also {
            deviceDao.update(it)
        }
        if (!UserSession.isVisitor()) {
            val map = hashMapOf<String, Any>()
            map["userId"] = userId
            map["deviceId"] = deviceId
            name?.let { map["name"] = name }
            version?.let { map["firmwareVersion"] = version }
            service.updateDeviceInfo(map)
        }
    }

}
