/*
 * Loads the SMS flag at creation into a LiveData exposed read-only through enableLiveData().
 * updateSmsEnabled() saves a new flag before mirroring it there.
 */
package com.valrevo.device.notification.sms

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valrevo.device.DeviceStateModel
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.user.UserModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/** The SMS notification flag of the current device, kept in its local config. */
class SmsNotificationViewModel @Inject constructor(
    val app: Application,
    val model: SmsNotificationModel,
    private val userModel: UserModel,
    private val deviceStateModel: DeviceStateModel
) : DataViewModel<SmsNotificationModel>(app, model) {

    private val enabled = MutableLiveData<Boolean>()

    init {
        // Each value the config flow emits, produced on the IO dispatcher, replaces the flag.
        launch { model.loadConfig().flowOn(Dispatchers.IO).collect { enabled.value = it } }
    }

    fun enableLiveData(): LiveData<Boolean> = enabled

    fun updateSmsEnabled(enabled: Boolean) {
        launch {
            model.saveConfig(enabled)
            // Qualified because the parameter shadows the field; it is set only after saveConfig
            // returns.
            this@SmsNotificationViewModel.enabled.value = enabled
        }
    }
}
