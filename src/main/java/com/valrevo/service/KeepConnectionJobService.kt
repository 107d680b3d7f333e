/*
 * Runs the connection check as a persisted periodic job: scheduleJob replaces any job with id 1000
 * by one repeating every 30 minutes, and each run calls checkConnected synchronously inside
 * onStartJob.
 */
package com.valrevo.service

import android.annotation.SuppressLint
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import androidx.work.Configuration
import app.log.AppLog

class KeepConnectionJobService : JobService() {

    init {
        Configuration
            .Builder()
            .setJobSchedulerJobIdRange(0, 1000)

    }

    override fun onStartJob(params: JobParameters?): Boolean {
        AppLog.debug("检查连接-KeepConnectionJobService#onStartJob")
        DeviceServiceHelper.getOrCreate(this).checkConnected()
        // False tells the scheduler the work is already done, so no jobFinished call follows.
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        AppLog.debug("检查连接-KeepConnectionJobService#onStopJob")
        // False asks the scheduler not to retry an interrupted run; the periodic schedule itself
        // continues.
        return false
    }

    companion object {
        @SuppressLint("MissingPermission")
        fun scheduleJob(context: Context) {
            val jobScheduler = context.getSystemService(JobScheduler::class.java)
            jobScheduler.cancel(1000)
            val serviceComponent =
                ComponentName(context, KeepConnectionJobService::class.java)
            val jobInfo = JobInfo.Builder(1000, serviceComponent)
                .setPeriodic(1_800_000L) // 每30min...执行一次
                .setPersisted(true)
                .build()
            val resultCode = jobScheduler.schedule(jobInfo)
            // schedule returns RESULT_SUCCESS (1) or RESULT_FAILURE (0), so only a failure is
            // logged.
            if (resultCode <= 0) AppLog.error("fail to schedule job")
        }
    }

}
