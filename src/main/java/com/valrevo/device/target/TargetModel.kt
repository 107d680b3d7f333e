/*
 * Sends a user's goal values to the backend through ApiService. The service is created on first
 * use and then reused, and the call runs on the IO dispatcher.
 */
package com.valrevo.device.target

import app.network.ApiService
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.data.provider.DataFactory

class TargetModel @Inject constructor(dataRepository: DataFactory) : BaseModel(dataRepository) {
    /**
     * createService runs only on the first access to getService, and every later access returns
     * that same instance.
     */
    private val service: Lazy<ApiService> = lazy { createService(ApiService::class.java) }
    val getService: ApiService
    get() = service.value

    suspend fun setTarget(userId: Long, stepsGoal: Int, calories: Int, standingTimes: Int, activityDuration: Int): BaseResponse<Void> {
        // The call moves to Dispatchers.IO, so callers can use it from the main thread and still
        // receive the response.
        return withContext(Dispatchers.IO) {
            getService.updateUserGoals(userId, stepsGoal, calories, standingTimes, activityDuration)
        }
    }


}
