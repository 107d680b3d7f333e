/*
 * Data layer for the password change: it lazily creates the API service and sends the username,
 * new password and security code to its retrieve-password endpoint, returning the typed response.
 */
package com.valrevo.user.account.password

import app.data.provider.DataFactory
import app.network.ApiService
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject

class UpdatePasswordModel @Inject constructor(dataRepository: DataFactory) : BaseModel(dataRepository) {
    private val apiService by lazy { createService(ApiService::class.java) }

    suspend fun updatePassword(username: String, password: String, securityCode: String): BaseResponse<String> {
        return apiService.retrievePassword(username, password, securityCode)
    }
}
