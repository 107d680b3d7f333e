/*
 * Loads the switch value at creation, passing whether the user may upload settings.
 * updateRemotePicture() saves a new value and shows a success or failure toast for the outcome.
 */
package com.valrevo.device.remotepicture

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chart.showFailureRes
import app.chart.showSuccessRes
import app.ext.showToast
import com.skg.watchV9.R
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.bt.BtModel
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/**
 * Remote-camera switch of the watch (stored locally and on the backend). The switch shows the stored value; a change goes through the model, and when it
 * is refused or fails the switch goes back to the value before.
 */
class RemotePictureViewModel @Inject constructor(
    val app: Application,
    val model: RemotePictureModel,
    private val userModel: UserModel,
    private val deviceStateModel: DeviceStateModel,
    private val btModel: BtModel
) : DataViewModel<RemotePictureModel>(app, model) {

    private val mutableEnabled = MutableLiveData<Boolean>()
    val remotePicture: LiveData<Boolean> = mutableEnabled

    init {
        launch {
            model.loadConfig(userModel.canUploadSettingInfo()).flowOn(Dispatchers.IO)
                .collect { mutableEnabled.value = it }
        }
    }

    fun updateRemotePicture(enabled: Boolean) {
        // With nothing loaded yet, the fallback is the opposite of the request: asking for true
        // with no value gives false to fall back to.
        val before = mutableEnabled.value ?: !enabled
        launch(true, {
            // The upload permission is read again at each save rather than taken from init.
            val success = model.saveConfig(enabled, userModel.canUploadSettingInfo())
            if (success) {
                app.showSuccessRes(R.string.toast_set_success)
            } else {
                app.showFailureRes(R.string.toast_set_error)
            }
            // For example, with a stored false, a request for true and a save returning false, the
            // switch goes back to false.
            mutableEnabled.value = if (success) enabled else before
        }) {
            mutableEnabled.value = before
            // An ApiException's own message is shown, or the generic network error text when that
            // message is null; other exceptions always show the generic text.
            if (it is ApiException) {
                app.showToast(it.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.showToast(R.string.toast_network_error)
            }
        }
    }
}
