/*
 * Wraps the ApiService calls for third-party binding, unbinding, binding lookup and token login.
 * Each suspend method passes its arguments through unchanged and returns the raw BaseResponse, so
 * callers must check the response code themselves.
 */
package com.valrevo.user.account

import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import app.data.provider.DataFactory
import app.network.ApiService
import javax.inject.Inject

class AccountSettingModel @Inject constructor(dataRepository: DataFactory) :
  BaseModel(dataRepository) {

  /**
   * Built by createService on first access, then reused for every call.
   */
  val apiService: ApiService by lazy { createService(ApiService::class.java) }

  suspend fun submitMapRequest(map: Map<String, Any>): BaseResponse<*> = apiService.userBindingThirdParty(map)

  suspend fun submitMapData(map: Map<String, Any>): BaseResponse<*> = apiService.thirdPartyUnbundling(map)

  suspend fun getThirdPartyAccounts(type: String): BaseResponse<List<ThirdEnty>> = apiService.getThirdPartyBindingInfo(type)

  suspend fun postWithParams(
    params: Map<String, Any>,
    thirdType: String,
    platform: String
  ): BaseResponse<*> = apiService.authTokenLogin(params, thirdType, platform)

}
