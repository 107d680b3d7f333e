package com.valrevo.appset

import android.app.Application
import com.skg.watchV9.R
import chart.AppStateUtils
import com.valrevo.device.LocalConfigModel
import com.valrevo.device.weather.WeatherService
import com.valrevo.login.bean.LoginResultDataEnty
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import app.ext.PermissionHelper
import javax.inject.Inject

/**
 * 单位设置 ViewModel。
 * 负责将用户选择的单位制和温度单位同步至服务器并持久化到本地。
 *
 * ViewModel for unit settings.
 * Syncs the selected unit system and temperature unit to the server and persists locally.
 */
class UnitSetViewModel @Inject constructor(
    val app: Application,
    val userModel: UserModel,
    val localConfigModel: LocalConfigModel
) : DataViewModel(app, userModel) {

    /**
     * 将温度单位提交至服务器并保存到本地
     * Upload temperature unit to server and persist locally.
     *
     * @param deviceId 设备 ID / Device ID
     * @param unit 温度单位索引 / Temperature unit index (0=Celsius, 1=Fahrenheit)
     */
    fun setTempUnit(deviceId: Long, unit: Int) {
        launch(true, {
            // The server update runs only when logged in; if it throws, the block stops, the local
            // value is not saved and the error handler shows a toast.
            if (userModel.isLoggedIn()) {
                userModel.updateTempUnit(deviceId, unit)
            }
            localConfigModel.saveTempUnit(unit)
            // Cached device data is cleared only after the new unit has been saved.
            DeviceManager.getInstance(app).clearCache()
            // Weather is refreshed only when AppStateUtils reports it is needed.
            if (AppStateUtils.needsWeatherUpdate(app)) WeatherService.updateWeather(app)
            PermissionHelper.showToast(app, R.string.toast_set_success)
        }, { e ->
            if (e is ApiException) PermissionHelper.showToast(app, e.message ?: app.getString(R.string.toast_network_error))
            else PermissionHelper.showToast(app, R.string.toast_network_error)
        })
    }

    /**
     * 将单位制提交至服务器并更新本地用户数据
     * Upload unit system to server and update local user data.
     *
     * @param unit 单位索引 / Unit index (0=Metric, 1=Imperial)
     */
    fun setUnit(unit: Int) {
        launch(true, {
            // When logged out, the unit is kept locally only. When logged in, the server's
            // returned user data replaces the saved login data, so a failed request changes
            // nothing locally.
            if (!userModel.isLoggedIn()) {
                userModel.setLocalUnit(unit)
            } else {
                val userInfo: BaseResponse<LoginResultDataEnty> = userModel.updateUnit(unit)
                userModel.saveLoginData(userInfo.data)
            }
            DeviceManager.getInstance(app).clearCache()
            PermissionHelper.showToast(app, R.string.toast_set_success)
        }, { e ->
            if (e is ApiException) PermissionHelper.showToast(app, e.message ?: app.getString(R.string.toast_network_error))
            else PermissionHelper.showToast(app, R.string.toast_network_error)
        })
    }
}
