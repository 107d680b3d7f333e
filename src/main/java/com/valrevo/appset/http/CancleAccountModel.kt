/*
 * Sends an account cancellation request: submitData passes the caller's map unchanged to the
 * service and returns its response.
 */
package com.valrevo.appset.http

import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject
import repository.DataRepository
import app.network.ApiService

class CancleAccountModel @Inject constructor(dataRepository: DataRepository) :
    BaseModel(dataRepository) {

    /**
     * 获取接口请求集合
     */
    val apiService: ApiService by lazy { createService(ApiService::class.java) }

    /**
     * 账号注销
     * @param params 发送参数
     */
    suspend fun submitData(params: Map<String, Any>): BaseResponse<*> {
        return apiService.cancelAccount(params)
    }

}
