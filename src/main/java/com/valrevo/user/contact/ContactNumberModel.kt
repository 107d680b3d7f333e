/*
 * Sends a partial user-info update on the IO dispatcher as a key-value map.
 */
package com.valrevo.user.contact

import app.data.provider.DataFactory
import app.network.ApiService
import com.valrevo.mvvm.base.BaseModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContactNumberModel @Inject constructor(dataRepository: DataFactory) :
    BaseModel(dataRepository) {
    private val apiService by lazy { createService(ApiService::class.java) }

    suspend fun updateUserInfo(userId: Long, phone: String?, fixedPhone: String?) =
        withContext(Dispatchers.IO) {
            // The id is always sent; phone and fixedPhone are added only when non-null, so an
            // omitted number is left out of the request rather than sent as null.
            apiService.saveUserInfoMap(mutableMapOf<String, Any>().apply {
                this["id"] = userId
                phone?.let { this["phone"] = it }
                fixedPhone?.let { this["fixedPhone"] = it }
            })
        }
}
