/*
 * Backs a device settings screen: it loads and saves a display time through DisplayTimeModel and
 * exposes it as LiveData, unbinds the current device and switches to the one ManageModel returns,
 * asks the watch for its activity-center style, and fetches a usage-guide URL. Each action runs in
 * the base class's launch with loading shown, and errors become toasts that prefer an ApiException
 * message over the generic network-error string. loadConfig runs once at construction, so
 * displayTimeData fills without any caller asking.
 */
package com.valrevo.device.moresettings

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.ItemIdsData
import app.ext.showToast
import app.log.AppLog
import com.blankj.utilcode.util.SPUtils
import com.skg.watchV9.R
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.displaytime.DisplayTimeModel
import com.valrevo.devicelist.ManageModel
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import com.valrevo.wear.WearManager
import com.valrevo.wear.core.IData
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/**
 * 更多设置页ViewModel
 */
class MoreSettingsViewModel @Inject constructor(
    val app: Application,
    val model: MoreSettingsModel,
    private val displayTimeModel: DisplayTimeModel,
    val deviceStateModel: DeviceStateModel,
    private val userModel: UserModel,
    private val manageModel: ManageModel
) : DataViewModel<MoreSettingsModel>(app, model) {

    private var displayTimeSeconds = 0
    /**
     * Set only from loadConfig; setDisplayTime leaves it alone, so it keeps the last loaded value
     * after a save.
     */
    private var loadedDisplayTime = 0
    private val mutableDisplayTimeData = MutableLiveData<Int>()
    val displayTimeData: LiveData<Int> = mutableDisplayTimeData

    init {
        loadConfig()
    }

    val displayTimes get() = displayTimeSeconds

    val deviceAddress get() = deviceStateModel.deviceId

    val deviceStateLiveData get() = deviceStateModel.deviceInfoData

    fun getActivityCenterStyle(callback: (data: ItemIdsData?) -> Unit) {
        showLoading()
        // Loading is dismissed before the reply is checked; any reply that is not ItemIdsData
        // reaches the callback as null, so callers must handle null.
        WearManager.getInstance(app).sendCommand(IData.Cmd.AppCenterStyle) {
            dismissLoading()
            if (it is ItemIdsData) {
                callback(it)
            } else {
                callback(null)
            }
        }
    }

    /**
     * 加载数据
     **/
    fun loadConfig() {
        launch {
            displayTimeModel.loadConfig(userModel.canUploadSettingInfo())
                .flowOn(Dispatchers.IO)
                .collect {
                    // Each emission overwrites both fields and posts, so if the flow emits more
                    // than once the last value wins.
                    loadedDisplayTime = it
                    displayTimeSeconds = it
                    mutableDisplayTimeData.postValue(displayTimeSeconds)
                }
        }
    }

    /**
     * 切换设备
     **/
    private suspend fun performSwitchDevice(bean: DBDeviceBean) {
        // A failed switch is only logged and the current device id is still set below, so the
        // stored current device moves to bean either way.
        try {
            manageModel.switchDevice(bean)
        } catch (e: Exception) {
            AppLog.debugThrowable(e)
        }
        userModel.setCurrentDeviceId(bean.deviceId)
    }


    /**
     * 解除当前设备绑定
     *
     * @param callback
     */
    fun unbindCurrentDevice(
        callback: ((isSuccess: Boolean, macAddress: String) -> Unit)?
    ) {
        launch(true, {
            val macAddress = deviceStateModel.deviceInfo.address
            // The paired MAC is read under a key built from the device address; with no stored
            // entry the address itself is returned, and that value is what the callback receives.
            val pairedMac = SPUtils.getInstance().getString("bt_mac_$macAddress", macAddress)
            val switchDevice = manageModel.unbindCurrentDevice()
            // 解除当前绑定，并且存在要切换的设备
            if (switchDevice != null) {
                performSwitchDevice(switchDevice)
            } else {
                // With no device left to switch to, the current device id is cleared to 0.
                userModel.setCurrentDeviceId(0L)
            }
            // The callback runs only on success; on failure it is never invoked and the user sees
            // a toast instead.
            callback?.invoke(true, pairedMac)
        }, {
            AppLog.errorThrowable(it)
            if (it is ApiException) {
                showToast(app, it.message ?: app.getString(R.string.toast_network_error))
            } else {
                showToast(app, R.string.toast_network_error)
            }
        })
    }

    /**
     * 设置显示app时间
     *
     * @param seconds 显示时间（秒）
     **/
    fun setDisplayTime(seconds: Int) {
        launch(true, {
            displayTimeModel.saveConfig(seconds, userModel.canUploadSettingInfo())
            // Local state changes only after saveConfig returns without throwing, so a failed save
            // leaves displayTimeData at its old value.
            displayTimeSeconds = seconds
            mutableDisplayTimeData.value = displayTimeSeconds
        }, {
            if (it is ApiException) {
                showToast(app, it.message ?: app.getString(R.string.toast_network_error))
            } else {
                showToast(app, R.string.toast_network_error)
            }
        })
    }


    /**
     * 加载如何使用的Url
     */
    fun usedGuide(callback: (usedGuideUrl: String) -> Unit) {
        launch(true, {
            val result = model.usedGuide()
            // A null data field skips the callback without any toast.
            result.data?.let { callback(it) }
        }, {
            if (it is ApiException) {
                showToast(app, it.message ?: app.getString(R.string.toast_network_error))
                // Only API errors post this status; other failures just show the toast.
                postStatus(3)
            } else {
                showToast(app, R.string.toast_network_error)
            }
        })
    }
}
