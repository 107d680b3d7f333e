/*
 * Fetches, on Dispatchers.IO, the AGPS file download URL for a device type through ApiService and
 * returns it wrapped in a BaseResponse.
 */
package com.valrevo.device.gps

import android.app.Application
import app.data.provider.DataFactory
import app.network.ApiService
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GpsModel @Inject constructor(
    app: Application,
    dataRepository: DataFactory
) : BaseModel(dataRepository) {

    /**
     * Built on first access through BaseModel's createService and reused for later calls.
     */
    private val service by lazy { createService(ApiService::class.java) }

    suspend fun getAgpsFileDownloadUrl(deviceType: String): BaseResponse<String> =
        withContext(Dispatchers.IO) { service.getDownlGps(deviceType) }
}
