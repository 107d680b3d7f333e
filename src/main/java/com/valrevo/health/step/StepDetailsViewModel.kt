/*
 * Keeps the selected date and a range string as shared state and publishes the fetched step data
 * through stepsData for observers. The shift methods move curDate by the current range and then
 * fetch again. requestData reads local storage when userModel.canUploadHealthData() is false and
 * the server otherwise. Its second block to launch loads local steps instead. setRange does not
 * fetch, so it must run before the next requestData.
 */
package com.valrevo.health.step

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.date.DateUtils
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.state.bean.StepsRespData
import com.valrevo.user.UserModel
import java.util.Date
import javax.inject.Inject

class StepDetailsViewModel @Inject constructor(
    app: Application,
    private val model: StepDetailsModel,
    private val userModel: UserModel
) : BaseViewModel<StepDetailsModel>(app, model) {
    val stepsData = MutableLiveData<StepsRespData>()
    val curDate = MutableLiveData(Date())
    /**
     * Starts as "day". DateUtils.plusRange and minusRange use it as the shift step, and both data
     * sources receive it.
     */
    private var range = "day"

    fun shiftDateNext() {
        val curDateV = curDate.value!!
        curDate.value = DateUtils.plusRange(curDateV, range)
        requestData()
    }

    fun shiftDatePrevious() {
        val curDateV = curDate.value!!
        curDate.value = DateUtils.minusRange(curDateV, range)
        requestData()
    }

    fun requestData() {
        // User and device ids are read once, before launching, so both blocks below query the same
        // pair.
        val userId = userModel.getUserId()
        val deviceId = userModel.getCurrentDeviceId()
        launch(true, {
            val localData = if (!userModel.canUploadHealthData()) {
                model.getStepsFromLocal(userId, deviceId, curDate.value!!, range)
            } else model.getStepsFromServer(userId, deviceId, curDate.value!!, range).data
            // postValue is used because the block may not run on the main thread; observers get
            // only the latest value.
            stepsData.postValue(localData)
        }, {
            launch { val localData = model.getStepsFromLocal(userId, deviceId, curDate.value!!, range)
            stepsData.postValue(localData) }
        })
    }

    /**
     * Stores the range only; call requestData or a shift method afterwards to load data for it.
     */
    fun setRange(range: String) {
        this.range = range
    }

    fun setCurDate(date: Date) {
        this.curDate.value = date
        requestData()
    }
}
