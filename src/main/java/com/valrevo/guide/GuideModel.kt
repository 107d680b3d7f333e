/*
 * Fetches the privacy agreement and privacy policy texts through an ApiService that BaseModel's
 * createService builds on first use.
 */
package com.valrevo.guide

import app.data.provider.DataFactory
import app.network.ApiService
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject

/**
 * 隐私政策同意和政策条文获取
 */
class GuideModel @Inject constructor(dataRepository: DataFactory) : BaseModel(dataRepository) {
    /**
     * Created on the first fetch call and reused afterwards.
     */
    val apiService by lazy { createService(ApiService::class.java) }

    suspend fun fetchGuides(): BaseResponse<String> =
        apiService.getPrivacyAgreement()

    suspend fun fetchGuideText(): BaseResponse<String> =
        apiService.getPrivacyPolicy()

}
