/*
 * Backs a device list screen: it exposes the user's saved devices as LiveData and runs switch and
 * unbind actions through the base class launch, which shows a loading dialog. Each action's error
 * block logs the throwable and shows a toast. Switching to a device, and unbinding the current
 * device when another remains, both go through performSwitchDevice, which records the new current
 * device id in UserModel. Unbind results pass the caller a paired MAC read from SPUtils under
 * "bt_mac_" plus the address, which falls back to the address itself.
 */
package com.valrevo.devicelist

import android.app.Application
import androidx.lifecycle.LiveData
import app.device.DeviceSettings
import app.ext.showToast
import app.log.AppLog
import com.blankj.utilcode.util.SPUtils
import com.skg.watchV9.R
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.device.DeviceStateModel
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import com.valrevo.wear.WearManager
import javax.inject.Inject

class DeviceListViewModel @Inject constructor(
    val app: Application,
    private val model: DeviceListModel,
    val userModel: UserModel,
    val stateModel: DeviceStateModel,
    val manageModel: ManageModel,
) : DataViewModel<DeviceListModel>(
    app,
    model,
) {

    /**
     * The query is built once, with the user id read when this view model is created.
     */
    val devices: LiveData<List<DBDeviceBean>> =
        model.observeUserDevices(userModel.getUserId())

    fun getDeviceState(): LiveData<DeviceSettings> {
        return stateModel.deviceInfoData
    }

    /**
     * The callback gets true only after performSwitchDevice returns. It gets false from the error
     * block, before the toast is shown.
     */
    fun switchDevice(device: DBDeviceBean, callback: (Boolean) -> Unit) {
        launch(
            showDialog = true,
            block = {
                performSwitchDevice(device)
                callback.invoke(true)
            },
            error = {
                AppLog.errorThrowable(it)
                callback.invoke(false)
                if (it is ApiException) {
                    // An ApiException shows its own message when it has one; otherwise the generic
                    // network error string is shown.
                    showToast(app, it.message ?: app.getString(R.string.toast_network_error))
                } else {
                    showToast(app, R.string.toast_network_error)
                }
            },
        )
    }

    /**
     * 解绑当前固件设备
     */
    fun unbindCurrentDevice(callback: ((Boolean, String) -> Unit)?) {
        // Unlike switchDevice, the error block never invokes the callback, so callers hear only of
        // success.
        launch(
            showDialog = true,
            block = {
                val deviceInfo = stateModel.deviceInfo
                val address: String = deviceInfo.address ?: ""
                val pairedMac = SPUtils.getInstance().getString("bt_mac_" + address, address)
                address.let {
                    // Switch to the device left after unbinding, or clear the stored id if none remains
                    val device = manageModel.unbindCurrentDevice()
                    // If another device remains, it becomes current through the same
                    // disconnect-and-switch path as a manual switch.
                    if (device != null) {
                        performSwitchDevice(device)
                    } else {
                        // An id of 0 is stored as the current device id.
                        userModel.setCurrentDeviceId(0)
                    }
                }
                callback?.invoke(true, pairedMac)
            },
            error = {
                AppLog.errorThrowable(it)
                if (it is ApiException) {
                    showToast(app, it.message ?: app.getString(R.string.toast_network_error))
                } else {
                    showToast(app, R.string.toast_network_error)
                }
            },
        )
    }

    /**
     * Unbinds the given device by its mac without changing the current device id.
     */
    fun unbindDevice(device: DBDeviceBean, callback: ((Boolean, String) -> Unit)?) {
        launch(
            showDialog = true,
            block = {
                val deviceInfo = device.mac
                val address: String = deviceInfo
                val pairedMac = SPUtils.getInstance().getString("bt_mac_" + address, address)
                address.let {
                    manageModel.unbindDevice(device)
                }
                callback?.invoke(true, pairedMac)
            },
            error = {
                AppLog.errorThrowable(it)
                if (it is ApiException) {
                    showToast(app, it.message ?: app.getString(R.string.toast_network_error))
                } else {
                    showToast(app, R.string.toast_network_error)
                }
            },
        )
    }

    // Disconnects the current wear device; a failed switch is only logged
    private suspend fun performSwitchDevice(device: DBDeviceBean) {
        // Disconnects first, so the old device's link is dropped before the switch begins.
        WearManager.getInstance(app).disconnectDevice()
        try {
            manageModel.switchDevice(device)
        } catch (t: Exception) {
            AppLog.debugThrowable(t)
        }
        // This runs even when the switch above threw, so the stored current id still moves to the
        // new device.
        userModel.setCurrentDeviceId(device.deviceId)
    }
}
