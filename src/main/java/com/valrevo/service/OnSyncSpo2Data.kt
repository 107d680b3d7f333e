/*
 * Stamps a DBSpoBean record with user and device ids and saves it, overloading the Int onSpo2Data.
 */
package com.valrevo.service

import com.valrevo.database.entities.DBSpoBean

internal suspend fun DeviceService.onSpo2Data(bean: DBSpoBean) {
    bean.userId = userInfo().userId
    bean.device_id = userInfo().deviceId
    healthModel().saveSpo2Data(bean)
}
