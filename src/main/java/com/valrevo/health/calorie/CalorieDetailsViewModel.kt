/*
 * Holds the selected date and range for the calorie details screen, refetches whenever the date
 * changes, and publishes results through stepsData. requestData reads from the local database when
 * canUploadHealthData is false and from the server otherwise. If the launched block fails, it
 * loads local data instead.
 */
package com.valrevo.health.calorie

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.state.bean.StepsRespData
import com.valrevo.user.UserModel
import app.date.DateUtils
import java.util.Date
import javax.inject.Inject

class CalorieDetailsViewModel @Inject constructor(
    app: Application,
    private val model: CalorieDetailsModel,
    private val userModel: UserModel
) : BaseViewModel<CalorieDetailsModel>(app, model) {
    private val stepsData = MutableLiveData<StepsRespData>()
    private val curDate = MutableLiveData(Date())
    /**
     * Starts as "day". setRange only stores the value without refetching, so a later date change
     * or requestData call is needed to apply it.
     */
    private var range = "day"
    fun getStepsData(): MutableLiveData<StepsRespData> {
        return stepsData
    }

    fun getCurDate(): MutableLiveData<Date> {
        return curDate
    }

    fun shiftDateForward() {
        // The !! holds because curDate starts with the current date and is only ever set to
        // non-null dates here.
        curDate.value = DateUtils.plusRange(curDate.value!!, range )
        requestData()
    }
    fun shiftDateBackward() {
        curDate.value = DateUtils.minusRange(curDate.value!!, range )
        requestData()
    }
    fun requestData() {
        // The ids are read once before launching, so both the main request and the error fallback
        // use the same user and device.
        val userId = userModel.getUserId()
        val deviceId = userModel.getCurrentDeviceId()
        launch(
            true, block = {
                val respData = if (!userModel.canUploadHealthData()) {
                    model.getCaloriesFromLocal(userId, deviceId, curDate.value!!, range)
                } else {
                    // Only the data field of the server response is posted; the response wrapper
                    // is dropped.
                    model.getCaloriesFromServer(userId, deviceId, curDate.value!!, range).data
                }
                stepsData.postValue(respData)
            }, error = {
                launch { val respData = model.getCaloriesFromLocal(userId, deviceId, curDate.value!!, range)
                stepsData.postValue(respData) }
            }
        )
    }

    fun setRange(range: String) {
        this.range = range
    }

    /**
     * 设置当前日期
     */
    fun setCurDate(date: Date) {
        // Uses value rather than postValue, so this must run on the main thread. The fetch then
        // starts at once for the new date.
        curDate.value = date
        requestData()
    }
}
