/*
 * Network access for the launch screen: two text fetches and a token refresh, all through one
 * ApiService that is created lazily on first use.
 */
package com.valrevo.guide

import app.data.provider.DataFactory
import app.network.ApiService
import app.user.session.UserSession
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.mvvm.base.http.ApiException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LauchModel @Inject constructor(dataRepository: DataFactory) : BaseModel(dataRepository) {

    private val apiService: ApiService by lazy {
        createService(ApiService::class.java)
    }


    suspend fun fetchUserAgreement(): BaseResponse<String> {
        return  apiService.getPrivacyAgreement(

        )
    }

    suspend fun fetchPrivacyPolicy(): BaseResponse<String> {
        return  apiService.getPrivacyPolicy(

        )
    }

    /**
     * Runs on the IO dispatcher and chooses the visitor or the user token call by session type. A
     * null data field comes back as null.
     */
    suspend fun refreshToken(): String? {
        return withContext(Dispatchers.IO) {
            try {
                val response = if (UserSession.isVisitor()) {
                    apiService.getVisitorToken()
                } else {
                    apiService.refreshUserToken()
                }
                response.data
            } catch (throwable: Throwable) {
                // Token 过期逻辑
                if ((throwable as? ApiException)?.isTokenExpried() == true) {
                    // An expired token gives an empty string. This differs from the stored-token
                    // fallback used below for network errors, timeouts and other failures.
                    return@withContext ""
                }

                // 如果是网络错误或者其他错误（比如超时），设置返回上次本地的 Token
                val token: String = UserSession.getAccessToken()
                token
            }
        }
    }
}
