/*
 * Fetches the privacy policy and the privacy agreement texts through ApiService, each as a
 * suspending call that returns a wrapped string response.
 */
package com.valrevo.login

import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import app.data.provider.DataFactory
import app.network.ApiService
import javax.inject.Inject

class PrivacyAndAgreementModel @Inject constructor(dataRepository: DataFactory) :
        BaseModel(dataRepository) {
    /**
     * Built by the base model's createService on first use.
     */
    private val service by lazy { createService(ApiService::class.java) }

    suspend fun getPrivacyPolicy(): BaseResponse<String> {
        return service.getPrivacyPolicy()
    }

    suspend fun getPrivacyAgreement(): BaseResponse<String> {
        return service.getPrivacyAgreement()
    }
}
