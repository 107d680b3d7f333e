/*
 * Builds the user-info update request on the IO dispatcher, posts it through apiService and
 * returns the raw response.
 */
package com.valrevo.contact

import com.valrevo.login.bean.LoginResultDataEnty
import com.valrevo.mvvm.base.bean.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 更新用户信息
 */
suspend fun ContactNumberModel.updateUserInfo(
    userId: Long,
    phone: String?,
    fixedPhone: String?
): BaseResponse<LoginResultDataEnty> = withContext(Dispatchers.IO) {
    val map = LinkedHashMap<String, Any>()
    map["id"] = userId
    // A null number is left out of the map, so only the fields provided are sent.
    if (phone != null) {
        map["phone"] = phone
    }
    if (fixedPhone != null) {
        map["fixedPhone"] = fixedPhone
    }
    apiService.postUserInfo(map)
}
