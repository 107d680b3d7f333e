/*
 * Calls the schedule methods of KeepConnectionAlarm, KeepConnectionJobService and
 * KeepConnectionWorker once; the started flag makes later start calls in the same process return
 * without scheduling again.
 */
package app.telephony

import android.content.Context
import com.valrevo.service.KeepConnectionAlarm
import com.valrevo.service.KeepConnectionJobService
import com.valrevo.service.KeepConnectionWorker

/**
 * 保持连接多方式
 */
object KeepConnectionStarter {
    private var started = false

    fun start(context: Context) {
        if (started) {
            return
        }
        started = true
        KeepConnectionAlarm.schedule(context)
        KeepConnectionJobService.scheduleJob(context)
        KeepConnectionWorker.schedulePeriodicWork(context)
    }

}
