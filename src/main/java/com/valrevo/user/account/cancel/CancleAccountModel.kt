/*
 * Data layer for account cancellation: it builds the API service lazily on first use and forwards
 * the request body to its cancel endpoint, returning the raw response.
 */
package com.valrevo.user.account.cancel

import app.data.provider.DataFactory
import app.network.ApiService
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject

class CancleAccountModel @Inject constructor(dataRepository: DataFactory) : BaseModel(dataRepository) {
    private val apiService by lazy { createService(ApiService::class.java) }

    suspend fun cancelAccount(requestBody: Map<String, Any>): BaseResponse<*> {
        return apiService.cancelAccount(requestBody)
    }
}
