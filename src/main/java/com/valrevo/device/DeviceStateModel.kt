package com.valrevo.device

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.device.bean.Capability
import com.valrevo.mvvm.base.BaseModel
import app.device.DeviceSettings
import javax.inject.Inject
import javax.inject.Singleton
import app.data.provider.DataFactory

/**
 * There is one shared instance, so every injector sees the same device state.
 */
@Singleton
class DeviceStateModel @Inject constructor(
    app: Application, dataRepository: DataFactory
) : BaseModel(dataRepository) {

    /**
     * 设备ID
     */
    var deviceId: String? = null
        private set

    /**
     * 设备类型
     */
    var deviceType: String? = null
        private set

    /**
     * 设备信息
     */
    var deviceInfo: DeviceSettings = DeviceSettings.create()
        private set

    private val _deviceInfoData = MutableLiveData<DeviceSettings>()

    val deviceInfoData: LiveData<DeviceSettings> = _deviceInfoData

    val connectedState = MutableLiveData<Boolean>()

    fun getMac() = deviceInfo.address

    fun getDisplayName() = deviceInfo.name ?: getMac()

    fun bindDevice(device: DBDeviceBean) {
        deviceType = device.deviceType
        // Settings are cleared only when a different device is bound. Rebinding the same MAC keeps
        // the state, battery and screen values, and so does the first bind (no address yet), whose
        // connection the bind itself made.
        if (deviceInfo.address != null && device.mac != deviceInfo.address) {
            deviceInfo.reset()
        }
        deviceInfo.let {
            it.name = device.name
            it.address = device.mac
            it.hasRouteFlag = true
            it.capability = device.getDeviceConfig().capability ?: Capability()
            // postValue may be called off the main thread. Observers receive this same mutable
            // instance, not a copy.
            _deviceInfoData.postValue(it)
        }
        applyGlobalConfig(device)
        // the user has a watch now (the tabs show it, the service keeps it connected)
        connectedState.postValue(true)
    }

    /**
     * Connection state 2 is the connected state, and setState writes it.
     */
    fun isConnected() = deviceInfo.connectionState == 2

    fun setState(state: Int) {
        deviceInfo.connectionState = state
        _deviceInfoData.postValue(deviceInfo)
    }

    fun reset() {
        deviceId = null
        deviceType = null
        deviceInfo.reset()
        _deviceInfoData.postValue(deviceInfo)
        connectedState.postValue(false)
    }

    fun setDeviceId(deviceId: String?) {
        this.deviceId = deviceId
    }

    fun observeDeviceInfo(): LiveData<DeviceSettings> = _deviceInfoData

    fun applyGlobalConfig(device: DBDeviceBean) {
        // When the global config is missing, this falls back to a non-circular 360x400 screen with
        // corners of 50.
        deviceInfo.autoSize = device.getGlobalConfigObj()?.isCircular() ?: false
        deviceInfo.width = device.getGlobalConfigObj()?.deviceConfig?.screenWidth ?: 360
        deviceInfo.height = device.getGlobalConfigObj()?.deviceConfig?.screenHeight ?: 400
        deviceInfo.diameter = device.getGlobalConfigObj()?.deviceConfig?.corners ?: 50
        _deviceInfoData.postValue(deviceInfo)
    }

    fun setCapability(capability: Capability) {
        deviceInfo.capability = capability
        _deviceInfoData.postValue(deviceInfo)
    }

    fun notifyDeviceInfo() {
        _deviceInfoData.postValue(deviceInfo)
    }
}
