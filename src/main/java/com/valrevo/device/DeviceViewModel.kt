package com.valrevo.device

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.device.DeviceSettings
import app.log.AppLog
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.device.bt.BtModel
import com.valrevo.device.call.RemindCallModel
import com.valrevo.device.dial.list.AlsaNexModel
import com.valrevo.http.bean.BannerResp
import com.valrevo.main.MainModel
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.user.UserModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * View model of the device tab: device state and connection, the recommended dials, the local
 * device config, the banners, the call-remind and music switches, and the connect countdown.
 */
class DeviceViewModel @Inject constructor(
    context: Context,
    private val model: DeviceModel,
    private val userModel: UserModel,
    private val stateModel: DeviceStateModel,
    private val btModel: BtModel,
    private val alsaNexModel: AlsaNexModel,
    private val remindCallModel: RemindCallModel,
    private val mainModel: MainModel,
    private val configModel: ConfigModel
) : BaseViewModel<DeviceModel>(context.applicationContext as Application, model) {

    val deviceStateLive: LiveData<DeviceSettings> = stateModel.deviceInfoData
    val connectedLive: LiveData<Boolean> = stateModel.connectedState
    val dialsLive = MutableLiveData<List<Any>?>()
    val configLive = MutableLiveData<DeviceConfig?>()
    val bannersLive = MutableLiveData<List<BannerResp>>()

    private var countingDown = false
    private var countJob: Job? = null

    /** On each connect the battery level is read into the state (step, above 100 while charging). */
    private val batteryReader = Observer<Boolean> { connected ->
        if (connected) launch {
            stateModel.deviceInfo.batteryLevel = model.getEnerge()
            stateModel.notifyDeviceInfo()
        }
    }

    init {
        stateModel.connectedState.observeForever(batteryReader)
        launch(false, {
            bannersLive.value = model.getRotationList().data ?: emptyList()
        }) { bannersLive.value = emptyList() }
        launch {
            configLive.value = withContext(Dispatchers.IO) { configModel.getDeviceConfig() }
            dialsLive.value = alsaNexModel.getRecommendDials().data
        }
    }

    /** Bonds the classic-BT side of the watch; when that fails, passes the watch's name on for the hint. */
    fun bindDevice(onFailed: (String) -> Unit) {
        val mac = stateModel.getMac() ?: return
        launch {
            if (!btModel.createBond(mac)) onFailed(stateModel.getDisplayName() ?: mac)
        }
    }

    fun updateCallRemind(enabled: Boolean, callback: (Boolean) -> Unit) {
        launch(false, {
            remindCallModel.saveConfig(enabled, userModel.canUploadSettingInfo())
            callback(true)
        }) {
            AppLog.error("updateCallRemind: $it")
            callback(false)
        }
    }

    fun openMusicSwitch(callback: (Boolean) -> Unit) {
        launch(false, { callback(model.openService()) }) { callback(false) }
    }

    fun closeMusicSwitch() {
        launch { model.closeService() }
    }

    fun setCountingDown(countingDown: Boolean) {
        this.countingDown = countingDown
    }

    /**
     * While counting down, the tab shows "connecting"; if the watch has not connected when the
     * time is up, the state drops to disconnected (threshold 0).
     */
    fun startCounting() {
        countJob?.cancel()
        countJob = launch {
            delay(CONNECT_TIMEOUT_MS)
            if (countingDown && !stateModel.isConnected()) stateModel.setState(0)
            countingDown = false
        }
    }

    override fun onCleared() {
        stateModel.connectedState.removeObserver(batteryReader)
        super.onCleared()
    }

    companion object {
        const val CONNECT_TIMEOUT_MS = 30_000L
    }
}
