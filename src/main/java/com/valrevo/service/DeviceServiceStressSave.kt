/*
 * Stamps a stress record with the session's current user and device ids, then saves it through
 * healthModel.
 */
package com.valrevo.service

import com.valrevo.database.entities.DBStressBean

    suspend fun DeviceService.saveStressData(stressEntity: DBStressBean) {
        val userId = userSession.getUserId()
        val deviceId = userSession.getCurrentDeviceId()
        stressEntity.userId = userId
        stressEntity.device_id = deviceId
        healthModel.saveStressData(stressEntity)
    }
