/*
 * Fetches the connection tutorial text through a lazily created ApiService, running the network
 * call on the IO dispatcher so a coroutine caller on the main thread is not blocked.
 */
package com.valrevo.device.moresettings

import android.app.Application
import app.data.provider.DataFactory
import app.network.ApiService
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MoreSettingsModel @Inject constructor(app: Application, dataRepository: DataFactory) :
    BaseModel(dataRepository) {
    /**
     * Created on first use of usedGuide and reused for every later call.
     */
    private val service: Lazy<ApiService> = lazy { createService(ApiService::class.java) }
    suspend fun usedGuide(): BaseResponse<String> {
        return withContext(Dispatchers.IO) {
            service.value.getConnectionTutorial()
        }
    }

}
