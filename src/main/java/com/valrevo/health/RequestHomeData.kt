/*
 * Builds a query map of userId, deviceId and today's formatted date, then returns the response
 * from the service's getHomeData call for that map.
 */
package com.valrevo.health

import app.date.DateUtils
import com.valrevo.main.bean.HomeRespData
import com.valrevo.mvvm.base.bean.BaseResponse

internal suspend fun requestHomeData(
    userId: Long,
    deviceId: Long,
    model: HealthModel
): BaseResponse<HomeRespData> {
    val map = mutableMapOf<String, Any>()
    map["userId"] = userId
    map["deviceId"] = deviceId
    map["date"] = DateUtils.formatTodayDate()
    return model.serviceOf().getHomeData(map)
}
