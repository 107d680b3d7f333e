/*
 * Stamps a sport record with the current user and device ids, then saves it.
 */
package com.valrevo.service

import com.valrevo.database.entities.DBSportRecordBean

internal suspend fun DeviceService.onSportRecordData(bean: DBSportRecordBean) {
    bean.userId = userInfo().userId
    bean.device_id = userInfo().deviceId
    healthModel().saveSportRecordData(bean)
}
