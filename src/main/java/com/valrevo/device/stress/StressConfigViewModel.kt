/*
 * Holds one Boolean for the screen. On creation it collects the model's stored stress setting into
 * stressState, and setStressEnabled saves through the same model. Both calls pass the user's
 * canUploadSettingInfo flag. Every path of a save reassigns the value, so observers always see the
 * outcome.
 */
package com.valrevo.device.stress

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chart.showFailureRes
import app.chart.showSuccessRes
import app.ext.showToast
import com.skg.watchV9.R
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/**
 * Stress auto-measure switch of the watch. The switch shows the stored value; a change goes through the model, and when it
 * is refused or fails the switch goes back to the value before.
 */
class StressConfigViewModel @Inject constructor(
    val app: Application,
    val model: StressConfigModel,
    private val userModel: UserModel
) : DataViewModel<StressConfigModel>(app, model) {

    private val mutableEnabled = MutableLiveData<Boolean>()
    val stressState: LiveData<Boolean> = mutableEnabled

    init {
        launch {
            // Only the upstream loading runs on IO. The collect stays in the launch's context, and
            // it must, because LiveData.value may be set only on the main thread.
            model.loadConfig(userModel.canUploadSettingInfo()).flowOn(Dispatchers.IO)
                .collect { mutableEnabled.value = it }
        }
    }

    fun setStressEnabled(enabled: Boolean) {
        // If nothing has loaded yet, the old state is taken as the opposite of the request:
        // enabled = false gives before = true.
        val before = mutableEnabled.value ?: !enabled
        launch(true, {
            val success = model.saveConfig(enabled, userModel.canUploadSettingInfo())
            if (success) {
                app.showSuccessRes(R.string.toast_set_success)
            } else {
                app.showFailureRes(R.string.toast_set_error)
            }
            mutableEnabled.value = if (success) enabled else before
        }) {
            // The error block, given the failure as it, restores before. For an ApiException it
            // prefers the server's message, and for other errors it shows the generic network
            // text.
            mutableEnabled.value = before
            if (it is ApiException) {
                app.showToast(it.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.showToast(R.string.toast_network_error)
            }
        }
    }
}
