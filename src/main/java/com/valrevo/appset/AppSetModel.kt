/*
 * Supplies the settings screen's network calls through an ApiService that is created from
 * BaseModel on first use.
 */
package com.valrevo.appset

import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import app.data.provider.DataFactory
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.ApiService

class AppSetModel @Inject constructor(dataRepository: DataFactory) : BaseModel(dataRepository) {

    private val service by lazy { createService(ApiService::class.java) }

    /**
     * Calls getFAQ on the caller's dispatcher.
     */
    suspend fun backgroundProtect(): BaseResponse<String> = service.getFAQ()

    suspend fun androidBackgroundProtect(): BaseResponse<String> {
        // Unlike backgroundProtect, this call switches to the IO dispatcher.
        return withContext(Dispatchers.IO) {
            service.getAndroidBackgroundProtect()
        }
    }

}
