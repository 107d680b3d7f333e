/*
 * Keeps one user's alarms for one device in two places: a remote API reached through the service
 * from ApiService, and a JSON list in shared preferences. Every public method runs on the IO
 * dispatcher. Each local method reads the whole list under a key built from user id and device id,
 * changes it in memory, then writes the whole list back.
 */
package com.valrevo.device.alarm

import app.chart.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.wear.core.AlarmEntity
import app.data.provider.DataFactory
import app.date.DateUtils
import app.network.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.reflect.Type
import java.util.Date
import javax.inject.Inject

class AlarmListModel @Inject constructor(dataRepository: DataFactory) : BaseModel(dataRepository) {

    private val service by lazy { createService(ApiService::class.java) }


    /**
     * Preferences file shared by every user and device pair, each stored under its own key.
     */
    private val spUtils by lazy {
        SPUtils.getInstance("alarms")
    }

    suspend fun deleteAlarm(alarmId: Long) = withContext(Dispatchers.IO) {
        service.deleteAlarms(alarmId)
    }

    suspend fun addAlarm(alarmBody: AlarmBody) = withContext(Dispatchers.IO) {
        service.addAlarms(alarmBody)
    }


    suspend fun addAlarmToLocal(alarmBody: AlarmBody): AlarmEntity = withContext(Dispatchers.IO) {
        val list = getLocalAlarmList(
            alarmBody.userId,
            alarmBody.deviceId
        )

        // New ids are the largest stored id plus one: an empty list gives 1, and ids 2 and 5 give
        // 6, so a deleted highest id can be reused.
        val maxId = list.maxOfOrNull { it.id }
        alarmBody.id = (maxId ?: 0L) + 1L
        // Milliseconds are divided down to seconds before formatting.
        alarmBody.updatedAt = DateUtils.formatDateTime(Date().time / 1000)
        list.add(alarmBody)

        saveLocalAlarms(
            alarmBody.userId,
            alarmBody.deviceId,
            list
        )
        return@withContext alarmBody
    }


    suspend fun deleteAlarmFromLocal(userId: Long, deviceId: Long, alarmId: Long) =
        withContext(Dispatchers.IO) {
            val list = getLocalAlarmList(userId, deviceId)

            // Searching from the end means that, with duplicate ids, only the last match is
            // removed; with no match, nothing is written.
            val index = list.indices.findLast { list[it].id == alarmId } ?: -1
            if (index >= 0) {
                list.removeAt(index)
                saveLocalAlarms(userId, deviceId, list)
            }
        }


    suspend fun getAlarmList(userId: Long, deviceId: Long) = withContext(Dispatchers.IO) {
        service.getAlarmsList(userId, deviceId)
    }

    suspend fun getAlarmListFromLocal(
        userId: Long,
        deviceId: Long
    ): List<AlarmEntity> = withContext(Dispatchers.IO) {
        getLocalAlarmList(userId, deviceId)
    }

    private fun getLocalAlarmList(
        userId: Long,
        deviceId: Long
    ): ArrayList<AlarmEntity> {
        // User 7 and device 3 give the key "alarms_7_3"; a missing or empty entry yields a new
        // empty list.
        val alarmJson = spUtils.getString("alarms_${userId}_$deviceId", "")
        return if (!alarmJson.isNullOrEmpty()) {
            val type: Type = AlarmListTypeToken().type
            PermissionUtils.gson.fromJson(alarmJson, type)
        } else {
            arrayListOf()
        }
    }

    private fun saveLocalAlarms(
        userId: Long,
        deviceId: Long,
        arrayList: ArrayList<AlarmEntity>
    ) {
        // Replaces the stored entry for this pair with the full serialized list.
        spUtils.put(
            "alarms_${userId}_$deviceId",
            PermissionUtils.gson.toJson(arrayList)
        )
    }


    suspend fun updateAlarmToLocal(alarmBody: AlarmBody) = withContext(Dispatchers.IO) {
        val list = getLocalAlarmList(
            userId = alarmBody.userId,
            deviceId = alarmBody.deviceId
        )

        // An alarm whose id is not stored is left unsaved rather than added.
        val index = list.indices.findLast { list[it].id == alarmBody.id } ?: -1
        if (index >= 0) {
            list[index] = alarmBody
            saveLocalAlarms(
                userId = alarmBody.userId,
                deviceId = alarmBody.deviceId,
                arrayList = list
            )
        }
    }


    suspend fun updateAlarm(alarmBody: AlarmBody) = withContext(Dispatchers.IO) {
        service.updateAlarms(alarmBody)
    }
}
