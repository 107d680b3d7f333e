/*
 * Fetches language lists for the app, or for a given device type, from ApiService. Each call
 * switches to Dispatchers.IO, so callers can suspend on it without blocking their own thread.
 */
package com.valrevo.langset

import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import app.data.provider.DataFactory
import app.network.ApiService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LanguageSetModel @Inject constructor(dataRepository: DataFactory) : BaseModel(dataRepository) {

    /**
     * The service is created on the first getService call and then reused. A default Kotlin lazy
     * is synchronized.
     */
    private val serviceLazy = lazy {
        createService(ApiService::class.java)
    }

    fun getService(): ApiService {
        return serviceLazy.value
    }

    suspend fun getDeviceLanguage(deviceType: String): BaseResponse<List<LanguageEntity>> {
        return withContext(Dispatchers.IO) {
            getService().getDeviceLanguage(deviceType)
        }
    }

    suspend fun getAppLanguage(): BaseResponse<List<LanguageEntity>> {
        return withContext(Dispatchers.IO) {
            getService().getAppLanguage()
        }
    }
}
