/*
 * WorkManager job that starts the weather sync service and reports success once that start call
 * returns.
 */
package com.valrevo.device.weather

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.log.AppLog

class SyncWeatherWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        AppLog.debug("定时同步天气")
        WeatherService.startSyncService(applicationContext)
        return Result.success()
    }

}
