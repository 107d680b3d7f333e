/*
 * Handles profile edits made in the UI. Each setter hands the new value to UserModel inside launch
 * and shows a toast if that fails. For birthday, gender, height and weight, it then pushes the
 * whole profile to the watch through WearManager, but only while DeviceStateModel reports a
 * connection. The nickname is only saved through the model and is never pushed to the device.
 */
package com.valrevo.user.profile

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ext.showToast
import com.skg.watchV9.R
import com.valrevo.device.DeviceStateModel
import com.valrevo.login.bean.LoginResultDataEnty
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import com.valrevo.wear.WearManager
import javax.inject.Inject

class ProfileViewModel @Inject constructor(
    val app: Application,
    val model: UserModel,
    private val deviceStateModel: DeviceStateModel
) : DataViewModel<UserModel>(app, model) {

    /**
     * This returns the model's own userInfo LiveData object, so observers see whatever the model
     * posts after any of the setters below complete.
     */
    fun getLoginResultLiveData(): MutableLiveData<LoginResultDataEnty> {
        return model.userInfo
    }

    fun setBirthday(value: String) {
        launch(
            true,
            block = {
                model.setBirthday(value)
                if (deviceStateModel.isConnected()) {
                    // This runs only if model.setBirthday returned without throwing. If no device
                    // is connected, nothing is queued, so the watch keeps its old profile until a
                    // later edit is made while connected.
                    setProfile()
                }
            },
            error = {
                if (it is ApiException) {
                    // For an ApiException, the server's message is shown, falling back to the
                    // network-error string when the message is null. Any other throwable gets the
                    // generic network-error toast.
                    app.showToast(it.message ?: app.getString(R.string.toast_network_error))
                } else {
                    app.showToast(R.string.toast_network_error)
                }
            }
        )

    }

    /**
     * 是否游客模式
     */
    fun isGuestMode(): Boolean {
        return model.isGuestMode()
    }

    /**
     * 设置性别
     */
    fun setGender(value: Int) {

        launch(
            true,
            block = {
                model.setGender(value)
                if (deviceStateModel.isConnected()) {
                    setProfile()
                }
            },
            error = {
                if (it is ApiException) {
                    app.showToast(it.message ?: app.getString(R.string.toast_network_error))
                } else {
                    app.showToast(R.string.toast_network_error)
                }
            }
        )
    }

    /**
     * Unlike the other setters, this one never calls setProfile, so a nickname change does not
     * reach the watch.
     */
    fun setNickname(nickname: String) {
        launch(
            true,
            block = {
                model.setNickname(nickname)
            },
            error = {
                if (it is ApiException) {
                    app.showToast(it.message ?: app.getString(R.string.toast_network_error))
                } else {
                    app.showToast(R.string.toast_network_error)
                }
            }
        )
    }

    fun setHeight(unit: Int, value: String) {
        launch(
            true,
            block = {
                model.setHeight(unit, value)
                if (deviceStateModel.isConnected()) {
                    setProfile()
                }
            },
            error = {
                if (it is ApiException) {
                    app.showToast(it.message ?: app.getString(R.string.toast_network_error))
                } else {
                    app.showToast(R.string.toast_network_error)
                }
            }
        )
    }

    /**
     * 推送数据到设备
     */
    private fun setProfile() {
        // A failed sync is reported only by a toast. A successful one gives no feedback, and
        // nothing here retries.
        WearManager.getInstance(this.app).syncUserProfile { isSuccess ->
            if (!isSuccess) {
                this.app.showToast(R.string.toast_set_error)
            }
        }
    }

    /**
     * This follows the same sequence as setHeight: the unit and value string go unchanged to the
     * model, then the profile is synced if a device is connected.
     */
    fun setWeight(unit: Int, value: String) {
        launch(
            true,
            block = {
                model.setWeight(unit, value)
                if (deviceStateModel.isConnected()) {
                    setProfile()
                }
            },
            error = {
                if (it is ApiException) {
                    app.showToast(it.message ?: app.getString(R.string.toast_network_error))
                } else {
                    app.showToast(R.string.toast_network_error)
                }
            }
        )
    }


}
