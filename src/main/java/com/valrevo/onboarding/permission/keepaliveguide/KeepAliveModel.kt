/*
 * Fetches the background-protection address on the IO dispatcher, so callers on the main thread
 * can suspend on it; the API service is created on first use.
 */
package com.valrevo.onboarding.permission.keepaliveguide

import app.data.provider.DataFactory
import app.network.ApiService
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 保活指导
 */
class KeepAliveModel @Inject constructor(dataRepository: DataFactory) : BaseModel(dataRepository) {

    private val service by lazy { createService(ApiService::class.java) }

    suspend fun fetchProtectInfo(): BaseResponse<String> {
        return withContext(Dispatchers.IO) { service.getAndroidBackgroundProtect() }
    }
}
