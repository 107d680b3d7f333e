/*
 * Fetches the banner list for the device connection screen. getRotationList asks the lazily
 * created ApiService for the "deviceConnection" rotation and runs the call on Dispatchers.IO, so a
 * caller on the main thread can suspend on it.
 */
package com.valrevo.onboarding

import android.app.Application
import app.data.provider.DataFactory
import app.network.ApiService
import com.valrevo.http.bean.BannerResp
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BindEntryModel @Inject constructor(
    app: Application,
    dataRepository: DataFactory
) : BaseModel(dataRepository) {

    /**
     * Built through createService on first use and reused for later calls.
     */
    private val service: ApiService by lazy { createService(ApiService::class.java) }

    suspend fun getRotationList(): BaseResponse<List<BannerResp>> {
        return withContext(Dispatchers.IO) {
            service.getRotationList("deviceConnection")
        }
    }

}
