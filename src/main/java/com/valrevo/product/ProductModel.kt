/*
 * Fetches the image list for a device type through the API service, running the call on the IO
 * dispatcher so callers can suspend from the main thread.
 */
package com.valrevo.product

import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.ApiService
import app.data.provider.DataFactory

class ProductModel @Inject constructor(
    dataRepository: DataFactory
) : BaseModel(dataRepository) {

    /**
     * Created on first access, then reused for every request.
     */
    val service by lazy { createService(ApiService::class.java) }

    suspend fun getDeviceImages(deviceType: String): BaseResponse<List<ImageBean>> {
        return withContext(Dispatchers.IO) {
            service.getAppDeviceConfig(deviceType)
        }
    }

}
