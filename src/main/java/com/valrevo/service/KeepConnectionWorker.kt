/*
 * Runs the connection check through WorkManager: schedulePeriodicWork enqueues unique work named
 * work_check_connected, and each run of doWork calls checkConnected and reports success.
 */
package com.valrevo.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.log.AppLog
import java.util.concurrent.TimeUnit

class KeepConnectionWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        AppLog.debug("检查连接-KeepConnectionWorker#doWork")
        DeviceServiceHelper.getOrCreate(applicationContext).checkConnected()
        // Success is reported unconditionally once checkConnected returns, so no retry is
        // requested.
        return Result.success()
    }

    companion object {
        /**
         * 周期循环执行检查设备连接
         * @param context 上下文
         */
        fun schedulePeriodicWork(context: Context) {

            val workManager = WorkManager.getInstance(context)
            // Cancelling first leaves KEEP below no live work to keep, so each call installs a
            // fresh request that runs first after 15 minutes and then every 47 minutes.
            workManager.cancelUniqueWork("work_check_connected")
            val work = PeriodicWorkRequest
                .Builder(
                    KeepConnectionWorker::class.java,
                    47,
                    TimeUnit.MINUTES
                ).setInitialDelay(15, TimeUnit.MINUTES)
                .build()
            workManager.enqueueUniquePeriodicWork(
                "work_check_connected",
                ExistingPeriodicWorkPolicy.KEEP,
                work
            );
        }
    }

}
