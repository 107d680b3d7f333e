/*
 * Loads stress graph data for the date in curDate and the range in dateRange, then publishes its
 * meta, records and a no-data flag through single-shot live events. Every date change sets curDate
 * and then calls requestData. That method reads local data when userModel.canUploadHealthData() is
 * false and the remote graph otherwise. If the request fails, the error is logged and the local
 * data is loaded in a new launch.
 */
package com.valrevo.health.stress

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.date.DateUtils
import app.log.AppLog
import app.user.session.UserSession
import com.valrevo.health.stress.bean.StressRecord
import com.valrevo.health.stress.bean.StressRespData
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.livedata.SingleLiveEvent
import com.valrevo.user.UserModel
import java.util.Date
import javax.inject.Inject

class StressViewModel @Inject constructor(
    app: Application,
    model: StressModel,
    val userModel: UserModel
) : BaseViewModel<StressModel>(app, model) {

    val stressModel: StressModel = model

    /**
     * Passed unchanged to DateUtils and the model; assigning it does not reload, so call
     * requestData afterwards.
     */
    var dateRange: String = "day"
    val curDate = MutableLiveData(Date())
    val metaLiveData = SingleLiveEvent<StressRespData.Meta>()
    val recordsLiveData = SingleLiveEvent<List<StressRecord>>()
    val noDataLiveData = SingleLiveEvent<Boolean>()

    fun shiftDateBackward() {
        curDate.value = DateUtils.minusRange(curDate.value!!, dateRange)
        requestData()
    }

    fun shiftDateForward() {
        curDate.value = DateUtils.plusRange(curDate.value!!, dateRange)
        requestData()
    }

    fun requestData() {
        launch(
            true,
            {
                // The local call takes the Date itself, while the remote call takes
                // DateUtils.formatDate of it and unwraps .data.
                val stressGrahpData = if (!userModel.canUploadHealthData()) {
                    stressModel.getLocalStressGraph(
                        UserSession.getUserId(),
                        UserSession.getCurrentDeviceId(),
                        curDate.value!!,
                        dateRange
                    )
                } else stressModel.getStressGraph(
                    UserSession.getUserId(),
                    UserSession.getCurrentDeviceId(),
                    DateUtils.formatDate(curDate.value!!),
                    dateRange
                ).data

                // A null result posts nothing, so observers keep their previous values.
                stressGrahpData?.let { it1 -> postResponse(it1) }
            }, {
                AppLog.errorThrowable(it)
                // fall back to the locally stored data
                launch { getLocalStressGraph() }
            }
        )
    }

    private fun postResponse(data: StressRespData) {
        metaLiveData.postValue(data.meta)
        recordsLiveData.postValue(data.records)
        // Also true when records exist but avg_value is 0: five records with avg_value 0 still
        // report no data.
        val isNoData =
            data.meta.avg_value == 0 || data.records.isEmpty()
        noDataLiveData.postValue(isNoData)
    }

    private suspend fun getLocalStressGraph() {
        val localData = stressModel.getLocalStressGraph(
            UserSession.getUserId(),
            UserSession.getCurrentDeviceId(),
            curDate.value!!,
            dateRange
        )
        postResponse(localData)
    }

    fun setCurDate(date: Date) {
        curDate.value = date
        requestData()
    }
}
