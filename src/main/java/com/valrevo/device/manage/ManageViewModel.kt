/*
 * Chooses which bound watch the signed-in user should use, loads its product and global config
 * from the server, records it as the current device and connects to it over Bluetooth. Public
 * entry points such as initDevice, switchDevice, the unbind calls and restoreCacheDevice run
 * inside launch blocks and end in handleDevice, which stores type and SDK type in stateModel
 * before connectDevice reads them back. Device lists and the connected id are shared through
 * ManageModel's LiveData. lastDeviceId holds a session id between loadServerDeviceIdFromShared and
 * restoreCacheDevice.
 */
package com.valrevo.device.manage

import android.app.Application
import android.bluetooth.BluetoothAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPUtils
import com.skg.watchV9.R
import com.valrevo.bind.bind.BindModel
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.device.DeviceModel
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.LocalConfigModel
import com.valrevo.device.bean.DeviceInfo
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.mvvm.base.livedata.SingleLiveEvent
import com.valrevo.user.UserModel
import connection.BindHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import log.Logger
import session.LoginSession
import app.ext.PermissionHelper
import javax.inject.Inject

@HiltViewModel
class ManageViewModel @Inject constructor(
    val app: Application,
    val model: ManageModel,
    val userModel: UserModel,
    val deviceModel: DeviceModel,
    val stateModel: DeviceStateModel,
    private val localConfigModel: LocalConfigModel,
    private val bindModel: BindModel,
) : DataViewModel<ManageModel>(app, model) {

    /**
     * Filled only by initUserDevices with the server's device ids in response order and exposed as
     * deviceIdList; it can carry an empty list.
     */
    private val deviceIdListEvent = SingleLiveEvent<List<Long>>()
    /**
     * Zero means no saved id. It is set by loadServerDeviceIdFromShared, reset by
     * resetLastDeviceId and read by restoreCacheDevice.
     */
    private var lastDeviceId = 0L

    fun closeDeviceService() {

        launchTask(loading = false) {
            DeviceManager.getInstance(app).closeService(null)
        }
    }

    fun resetLastDeviceId() {
        lastDeviceId = 0L
        // Posting 0 tells observers of connectedDeviceIdLiveData that no device id is held.
        model.connectedDeviceIdEvent.postValue(lastDeviceId)
    }

    /**
     * Order matters here: type, SDK type and image are written to stateModel before connectDevice,
     * because connectDevice reads the type and SDK type back from stateModel rather than from the
     * bean.
     */
    private fun handleDevice(device: DBDeviceBean) {
        launch(loading = false, {
            userModel.setCurrentDeviceId(device.deviceId)
            stateModel.updateDeviceState(LoginSession.userId, device.deviceId)
            // "TE Watch" devices are stored under the type "TE_Watch"
            val deviceType = if ("TE Watch".equals(device.deviceType, true)) {
                "TE_Watch"
            } else {
                device.deviceType
            }
            // saveDeviceSdk fills sdkType on this same bean, so the next line sees the fetched
            // value. If the lookup fails, the error is only logged and sdkType keeps its old
            // value.
            if (device.sdkType.isNullOrEmpty()) {
                saveDeviceSdk(device)
            }
            stateModel.setSdkType(device.sdkType)
            stateModel.setImgUrl(device.imgUrl)
            stateModel.saveCurrentDevice(device.deviceId, device.name, device.mac, deviceType, true)
            connectDevice(device.mac)
        }, {
            Logger.e(it)
        })
    }

    /**
     * When Bluetooth is off, enabling is requested and the connect call goes ahead without
     * waiting. The !! makes this throw if stateModel holds no device type or SDK type.
     */
    fun connectDevice(address: String) {
        if (!isBluetoothEnabled()) {
            enableBluetooth()
        }
        val deviceType = stateModel.getDeviceType()
        val sdkType = stateModel.getSdkType()
        DeviceManager.getInstance(app)
            .connect(address, deviceType!!, sdkType!!, false)
    }

    val deviceListLiveData: MutableLiveData<List<DBDeviceBean>>
        get() = model.deviceListLiveData

    /**
     * Returns the first stored device for the user, or null when the stored list is null or empty.
     */
    suspend fun getLastConnectedDeviceFromLocal(): DBDeviceBean? {
        val list = model.getDeviceList(userModel.getUserId())
        return list?.firstOrNull()
    }

    val connectionStateLiveData: LiveData<BindHelper>
        get() = stateModel.connectionStateLiveData


    /**
     * Prefers the entry whose current_user_id matches this user and otherwise takes the first
     * entry. A null or empty list gives null, and so does a chosen id with no local record.
     */
    private suspend fun selectDeviceForUser(deviceList: List<DeviceInfo>?): DBDeviceBean? {
        val currentDeviceInfo = deviceList?.find {
            it.current_user_id == userModel.getUserId()
        } ?: deviceList?.firstOrNull() ?: return null

        return model.findDevice(userModel.getUserId(), currentDeviceInfo.id)
    }

    fun connectCachedDevice() {
        val deviceId = userModel.currentDeviceId
        Logger.d("deviceId=%d, sdkType=%s", deviceId, stateModel.getSdkType())
        // Reconnects to the stored address only when there is a positive current id and a known
        // SDK type; otherwise all device state is wiped.
        if (deviceId > 0L && stateModel.getSdkType() != null) {
            connectDevice(stateModel.getLastAddress())
        } else {
            clearAllDeviceData()
        }
    }

    /**
     * With no session device id (0 or less), the whole list is rebuilt from the server. If
     * updateDeviceState returns true, the user's cached devices are cleared before this id is
     * loaded.
     */
    fun initDevice() {
        launch(loading = false, {
            val deviceId = LoginSession.getCurrentDeviceId()
            if (deviceId <= 0L) {
                initUserDevices()
                return@launch
            }
            if (stateModel.updateDeviceState(LoginSession.userId, deviceId)) {
                model.clearCachedDevices(LoginSession.userId)
            }
            initUserDevice(deviceId)
        }, {
            Logger.e(it)
        })
    }

    /**
     * Any failure here, including a missing type, data or sdkType, still saves the device with
     * empty SDK type and image. handleDevice later retries the lookup through saveDeviceSdk when
     * sdkType is empty.
     */
    private suspend fun initDeviceSdk(userId: Long, deviceInfo: DeviceInfo) {
        try {
            val response = model.getProductInfo(deviceInfo.type!!)
            val sdkType = response.data?.sdkType!!
            val imgUrl = response.data?.imgUrl
            model.saveDeviceInfo(userId, deviceInfo, sdkType, imgUrl)
        } catch (e: Exception) {
            Logger.e(e)
            model.saveDeviceInfo(userId, deviceInfo, "", "")
        }
    }

    fun initUserDevice(deviceId: Long) {
        val userId = userModel.getUserId()
        launch(loading = false, {
            val deviceBean = model.findDevice(userId, deviceId)
            // An id with no local record falls back to the cached address, if one is usable.
            if (deviceBean == null) {
                connectCachedDevice()
            } else {
                updateDeviceGlobalConfig(deviceBean)
                handleDevice(deviceBean)
            }
        }, { error ->
            Logger.e(error)
            // Error codes 4300 and 4301 trigger a full reload from the server. Every other failure
            // falls back to connectCachedDevice.
            if (error is ApiException) {
                if (error.errorCode == 4301 || error.errorCode == 4300) {
                    initUserDevices()
                } else {
                    connectCachedDevice()
                }
            } else {
                connectCachedDevice()
            }
        })
    }

    fun initUserDevices() {
        launch(loading = false, {
            // The server branch runs when isLogin() returns false. Otherwise the first locally
            // stored device is used.
            val deviceBean = if (!userModel.isLogin()) {
                val response = model.fetchDevices(userModel.getUserId())
                val deviceIds = ArrayList<Long>()
                // Product info is fetched one device at a time, so a list of three devices makes
                // three sequential requests before a device is selected.
                response.data?.forEach { deviceInfo ->
                    deviceIds.add(deviceInfo.id)
                    initDeviceSdk(userModel.getUserId(), deviceInfo)
                }
                // An empty response clears the stored devices instead of saving an empty id list.
                // The id list is posted in both cases.
                if (deviceIds.isNotEmpty()) {
                    model.saveDeviceIds(userModel.getUserId(), deviceIds)
                } else {
                    model.clearDevices(userModel.getUserId())
                }
                deviceIdListEvent.postValue(deviceIds)
                selectDeviceForUser(response.data)
            } else {
                getLastConnectedDeviceFromLocal()
            }
            // With no device to select, all device state is reset and no connection is attempted.
            if (deviceBean == null) {
                clearAllDeviceData()
                return@launch
            }

            updateDeviceGlobalConfig(deviceBean)
            handleDevice(deviceBean)
        }, { error ->
            Logger.e(error)
            if (error is ApiException) {
                val msg =
                    error.message ?: app.getString(R.string.toast_network_error)
                PermissionHelper.showToast(app, msg)
            } else {
                PermissionHelper.showToast(app, R.string.toast_network_error)
            }
        })
    }

    fun isBluetoothEnabled(): Boolean {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        val state = bluetoothAdapter.state
        // Counting TURNING_ON as enabled stops connectDevice from calling enable() again while the
        // adapter is powering up.
        return state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_TURNING_ON
    }

    fun loadDeviceList() {
        launch(loading = true, {
            val deviceList = model.getDeviceList(userModel.getUserId())
            model.setDeviceList(deviceList)
            // The load state is 1 after a successful load and 2 after a failure.
            loadStateLiveData.value = 1
        }, { e ->
            Logger.e(e)
            loadStateLiveData.value = 2
        })
    }


    /**
     * The callback gets true once the service is already running or has been started, and false if
     * either step throws.
     */
    fun openDeviceService(callback: (Boolean) -> Unit) {
        launch(loading = false, {
            if (!deviceModel.isServiceRunning()) {
                deviceModel.startService()
            }
            callback.invoke(true)
        }, {
            callback.invoke(false)
        })
    }

    fun enableBluetooth() {
        BluetoothAdapter.getDefaultAdapter().enable()
    }

    /**
     * The server-side clear runs only when isLogin() is false. The current connection is dropped
     * before the new device is handled, and the list is reposted at the end so observers see the
     * change even when no local record was found.
     */
    private suspend fun performSwitchDevice(newDevice: DBDeviceBean) {
        if (!userModel.isLogin()) {
            model.clearCurrentDevice(userModel.getUserId(), newDevice.deviceId)
        }
        DeviceManager.getInstance(app).disconnect()
        stateModel.stateLiveData.updateState(0)
        val newDBDeviceBean = model.findDevice(userModel.getUserId(), newDevice.deviceId)
        // The lookup only gates the switch; the passed-in bean, not the looked-up record, is
        // handed on.
        if (newDBDeviceBean != null) {
            updateDeviceGlobalConfig(newDevice)
            handleDevice(newDevice)
        }
        model.deviceListLiveData.postValue(model.deviceList)
    }


    fun isAddressBound(address: String): Boolean {
        return stateModel.isBound(address)
    }

    val deviceIdList: SingleLiveEvent<List<Long>>
        get() = deviceIdListEvent

    val connectedDeviceIdLiveData: SingleLiveEvent<Long>
        get() = model.connectedDeviceIdEvent

    /**
     * Moves the session's device id into lastDeviceId and zeroes the session's copy, so
     * restoreCacheDevice can write it back later.
     */
    fun loadServerDeviceIdFromShared() {
        lastDeviceId = LoginSession.getCurrentDeviceId()
        LoginSession.setCurrentDeviceId(0L)
    }

    /**
     * Mutates the bean in place. With a null deviceType, the lookup is skipped but the bean is
     * still saved. A missing sdkType or imgUrl throws, so nothing is saved; when only imgUrl is
     * missing, the bean keeps its new sdkType in memory.
     */
    private suspend fun saveDeviceSdk(newDevice: DBDeviceBean) {
        try {
            newDevice.deviceType?.let {
                val sdkTypeResp = model.getProductInfo(it)
                newDevice.sdkType = sdkTypeResp.data?.sdkType!!
                newDevice.imgUrl = sdkTypeResp.data?.imgUrl!!
            }
            model.saveDevice(newDevice)
        } catch (e: Exception) {
            Logger.e(e)
        }
    }


    fun switchDevice(newDeviceId: Long) {
        launch(loading = false, {
            // An id with no local record is ignored.
            model.findDevice(userModel.getUserId(), newDeviceId)?.let { performSwitchDevice(it) }
        }, {
            Logger.e(it)
        })
    }

    fun unbindDevice(device: DBDeviceBean, callback: ((Boolean, String) -> Unit)?) {
        launch(loading = true, {
            // Passing online = false only removes the device and refreshes the list; no other
            // device is connected.
            unbindDeviceById(device.deviceId, false)
            callback?.invoke(true, device.mac ?: "")
        }, {
            Logger.e(it)
            if (it is ApiException) {
                val msg =
                    it.message ?: app.getString(R.string.toast_network_error)
                PermissionHelper.showToast(app, msg)
            } else {
                PermissionHelper.showToast(app, R.string.toast_network_error)
            }
        })
    }


    /**
     * The server unbind runs only when isLogin() is false, and the local record is always removed.
     * Offline: the list is just reposted. Online with nothing left: the list is posted and all
     * device state is cleared. Online with devices left: for example, unbinding one of two devices
     * switches to the one that remains.
     */
    private suspend fun unbindDeviceById(deviceId: Long, online: Boolean) {
        if (!userModel.isLogin()) {
            bindModel.unbind(userModel.getUserId(), deviceId)
        }
        model.clearUserDevice(userModel.getUserId(), deviceId)

        if (!online || model.deviceList.isEmpty()) {
            if (online) {
                model.deviceListLiveData.postValue(model.deviceList)
                if (model.deviceList.isEmpty()) {
                    clearAllDeviceData()
                    return
                }
            } else {
                model.deviceListLiveData.postValue(model.deviceList)
            }
            return
        }
        //当前设备已解绑，切换到其他设备
        val unbindDevice = model.deviceList[0]
        performSwitchDevice(unbindDevice)
    }

    fun getUserIdLiveData() = userModel.deviceIdLiveData


    fun switchDeviceAndNotify(device: DBDeviceBean, callback: (Boolean) -> Unit) {
        launch(loading = true, {
            performSwitchDevice(device)
            callback.invoke(true)
        }, {
            Logger.e(it)
            callback.invoke(false)
            if (it is ApiException) {
                val msg =
                    it.message ?: app.getString(R.string.toast_network_error)
                PermissionHelper.showToast(app, msg)
            } else {
                PermissionHelper.showToast(app, R.string.toast_network_error)
            }
        })
    }

    /**
     * Resets connection state, sets the current device id to 0 and drops the local config, leaving
     * the user with no device.
     */
    fun clearAllDeviceData() {
        stateModel.clearState()
        userModel.setCurrentDeviceId(0L)
        localConfigModel.clearLocalConfig()
    }

    /**
     * A null type is sent as an empty string, and missing config text is saved as empty. A failed
     * request propagates, so callers such as initUserDevice skip handleDevice and run their error
     * path.
     */
    private suspend fun updateDeviceGlobalConfig(device: DBDeviceBean) {
        val response = model.getGlobalConfig(device.deviceType ?: "")
        model.saveGlobalConfig(
            device.userId, device.deviceId, response.data?.configTxt ?: ""
        )
    }

    fun unbindCurrentDevice(callback: ((Boolean, String) -> Unit)?) {
        launch(loading = true, {
            // The record is read before unbinding because unbindDeviceById removes it, and its mac
            // is still needed for the callback.
            val dbDeviceBean = model.findDevice(userModel.getUserId(), userModel.currentDeviceId)

            // 设备解绑
            val unbindResult = deviceModel.unbindWatch()
            Logger.d("设备解绑：%s", unbindResult)

            // The key is built from the record's mac. With no record, it ends in "null".
            val btMac = SPUtils.getInstance().getString("bt_mac_" + dbDeviceBean?.mac, "")
            if (!btMac.isNullOrEmpty()) {
                isAddressBound(btMac)
            }

            unbindDeviceById(userModel.currentDeviceId, true)
            callback?.invoke(true, dbDeviceBean?.mac ?: "")
        }, {
            Logger.e(it)
            if (it is ApiException) {
                val msg =
                    it.message ?: app.getString(R.string.toast_network_error)
                PermissionHelper.showToast(app, msg)
            } else {
                PermissionHelper.showToast(app, R.string.toast_network_error)
            }
        })
    }

    fun restoreCacheDevice(callback: (Boolean) -> Unit) {
        launch(loading = false, {
            // With no saved id, state is cleared and the callback still reports true. A saved id
            // that is no longer stored clears state and reports false. Errors are only logged, and
            // then the callback is not called.
            if (lastDeviceId <= 0L) {
                clearAllDeviceData()
                callback.invoke(true)
                return@launch
            }
            val deviceBean = model.findDevice(userModel.getUserId(), lastDeviceId)
            if (deviceBean != null) {
                LoginSession.setCurrentDeviceId(lastDeviceId)
                model.connectedDeviceIdEvent.postValue(lastDeviceId)
                callback.invoke(true)
            } else {
                clearAllDeviceData()
                callback.invoke(false)
            }
        }, {
            Logger.e(it)
        })
    }
}
