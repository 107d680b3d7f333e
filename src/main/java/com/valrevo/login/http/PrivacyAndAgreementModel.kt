/*
 * Fetches the privacy policy and the user agreement as text wrapped in a BaseResponse. Each
 * suspend call passes straight through to an ApiService that the base model creates.
 */
package com.valrevo.login.http

import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject
import repository.DataRepository
import app.network.ApiService

/**
 *    desc   : 隐私政策和用户协议
 */
class PrivacyAndAgreementModel @Inject constructor(dataRepository: DataRepository) :
    BaseModel(dataRepository) {

    /**
     * The service is built on first use, so it is created only when one of the two fetches first
     * runs.
     */
    private val service: ApiService by lazy { createService(ApiService::class.java) }

    /**
     * 隐私政策
     */
    suspend fun getPrivacyPolicy(): BaseResponse<String> = service.getPrivacyPolicy()

    /**
     * 用户协议
     */
    suspend fun getUserAgreement(): BaseResponse<String> = service.getPrivacyAgreement()
}
