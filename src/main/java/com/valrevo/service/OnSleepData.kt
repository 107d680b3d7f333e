/*
 * Stamps a sleep record with the current user and device ids and a unique id, then saves it.
 */
package com.valrevo.service

import com.valrevo.database.entities.DBSleepBean

internal suspend fun DeviceService.onSleepData(bean: DBSleepBean) {
    // Records with zero or negative total minutes are skipped.
    if (bean.total_minute <= 0) return
    // The key combines user, device and the record's date.
    bean.uniqueId = DBSleepBean.genUniqueId(
        userInfo().userId, userInfo().deviceId, bean.year, bean.month, bean.day
    )
    bean.userId = userInfo().userId
    bean.device_id = userInfo().deviceId
    healthModel().saveSleepData(bean)
}
