/*
 * Saves the four daily goals through the user model and, only while a device is connected, sends
 * them to the wearable, suspending until the send callback answers. A disconnected device returns
 * true straight away, so callers see success even though nothing was sent.
 */
package com.valrevo.user.target

import app.data.TimeParts
import app.data.provider.DataFactory
import app.ext.showToast
import app.log.AppLog
import com.skg.watchV9.R
import com.valrevo.device.DeviceStateModel
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.user.UserModel
import com.valrevo.wear.WearManager
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class TargetModel @Inject constructor(val dataRepository: DataFactory) : BaseModel(dataRepository) {

    @Inject
    lateinit var stateModel: DeviceStateModel

    @Inject
    lateinit var userModel: UserModel

    suspend fun setTarget(steps: Int, calorie: Int, standing: Int, active: Int): Boolean {
        userModel.setTarget(steps, calorie, standing, active)
        //设备未连接时不下发
        if (!stateModel.isConnected()) {
            return true
        }
        return pushTarget(steps, calorie, standing, active)
    }

    private suspend fun pushTarget(steps: Int, calorie: Int, standing: Int, active: Int) = suspendCancellableCoroutine<Boolean> { cont ->
        val timeParts = TimeParts().apply {
            hour = steps
            minute = calorie
            millisecond = standing
            second = active
        }

        val app = dataRepository.context!!
        WearManager.getInstance(app).sendData(timeParts) { success ->

            if (!success) {
                app.showToast(R.string.device_set_failure_toast)
            }

            // Only the first callback resumes the coroutine; a later callback, or one after
            // cancellation, is only logged.
            if (cont.isActive) {
                cont.resume(success)
            } else {
                AppLog.warn("setTarget, 回复多次了")
            }
        }
    }

}
