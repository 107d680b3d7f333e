/*
 * Injected model for the slide dial screen; its ApiService is created lazily, only on first access
 * to service.
 */
package com.valrevo.device.dial.custom.tg.slide

import app.network.ApiService
import app.data.provider.DataFactory
import com.valrevo.mvvm.base.BaseModel
import javax.inject.Inject

class TGSlideDialModel @Inject constructor(dataRepository: DataFactory) :BaseModel(dataRepository)  {
    private val service by lazy {
        createService(ApiService::class.java)
    }



}
