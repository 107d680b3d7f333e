/*
 * Stamps a heart-rate record with the current user and device ids, then saves it.
 */
package com.valrevo.service

import com.valrevo.database.entities.DBHeartBean

internal suspend fun DeviceService.onHeartRateData(bean: DBHeartBean) {
    bean.userId = userInfo().userId
    bean.deviceId = userInfo().deviceId
    healthModel().saveHeartData(bean)
}
