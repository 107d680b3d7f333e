/*
 * Stamps a step record with the current user and device ids, then saves it.
 */
package com.valrevo.service

import com.valrevo.database.entities.DBStepsBean

internal suspend fun DeviceService.onStepData(bean: DBStepsBean) {
    bean.userId = userInfo().userId
    bean.device_id = userInfo().deviceId
    healthModel().saveStepsData(bean)
}
