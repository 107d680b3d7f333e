/*
 * A callback with lifecycle hooks for prepared, start, progress, completed and a coded error, plus
 * one hook for each kind of health record, each delivering a database entity.
 */
package app.data

import com.valrevo.database.entities.DBHeartBean
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.database.entities.DBSpoBean
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.database.entities.DBStressBean

interface HealthDataListener {
    fun onPrepared()
    fun onStart()
    fun onProgress(progress: Int)
    fun onCompleted()
    fun onError(code: Int, message: String)

    /**
     * Sleep carries a trackSleep flag, the four hooks after it carry autoMonitor, and sport
     * records carry no flag.
     */
    fun onSleep(data: DBSleepBean, trackSleep: Boolean)
    fun onSpo2(data: DBSpoBean, autoMonitor: Boolean)
    fun onStress(data: DBStressBean, autoMonitor: Boolean)
    fun onHeartRate(data: DBHeartBean, autoMonitor: Boolean)
    fun onSteps(data: DBStepsBean, autoMonitor: Boolean)
    fun onSportRecord(data: DBSportRecordBean)
}
