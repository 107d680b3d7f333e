/*
 * Sends a day's step detail to the Google Fit history API. upload() decodes the JSON slot list in
 * DBStepsBean.stepdetailed with the shared Gson. It turns each slot that has steps into a
 * step-count delta point on one raw data source per user and device, then inserts all the points
 * as one DataSet. The call suspends until the insert succeeds or fails.
 */
package app.fitness

import android.content.Context
import app.chart.PermissionUtils
import app.date.DateUtils
import app.log.AppLog
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.gson.reflect.TypeToken
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.state.bean.StepsRecord
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 步数上传到google fit: one step-count delta per slot of the day's step detail.
 */
class StepHelper(private val context: Context, private val fitnessOptions: FitnessOptions) {

    /**
     * The stream name ties the source to the user and device; for example, user 7 and device 3
     * give steps_7_3, so each pair writes its own stream.
     */
    private fun createDataSource(item: DBStepsBean): DataSource = DataSource.Builder()
        .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
        .setType(DataSource.TYPE_RAW)
        .setStreamName("steps_${item.userId}_${item.device_id}")
        .setAppPackageName(context)
        .build()

    /**
     * Slots with steps become points from "date time" to the end of their active minutes; nothing
     * to send (no detail or no steps) counts as done.
     */
    suspend fun upload(item: DBStepsBean): Boolean {
        val records: List<StepsRecord> = item.stepdetailed?.let {
            PermissionUtils.gson.fromJson<List<StepsRecord>>(it, object : TypeToken<List<StepsRecord>>() {}.type)
        } ?: return true
        val dataSource = createDataSource(item)
        val points = records.filter { it.step_count > 0 }.map {
            val start = DateUtils.parseEpochSeconds("${it.date} ${it.time}:00")
            // A slot at 08:15 with 12 active minutes spans 720 seconds from its start. Zero active
            // minutes is raised to 1, so an interval is never empty.
            DataPoint.builder(dataSource)
                .setField(Field.FIELD_STEPS, it.step_count)
                .setTimeInterval(start, start + maxOf(it.active_time, 1) * 60L, TimeUnit.SECONDS)
                .build()
        }
        if (points.isEmpty()) return true
        val dataSet = DataSet.builder(dataSource).addAll(points).build()
        val client = Fitness.getHistoryClient(context, GoogleSignIn.getAccountForExtension(context, fitnessOptions))
        // Bridges the Task listeners to the coroutine. A failed insert is logged and reported as
        // false rather than thrown.
        return suspendCancellableCoroutine { cont ->
            client.insertData(dataSet)
                .addOnSuccessListener { cont.resume(true) }
                .addOnFailureListener { e ->
                    AppLog.errorThrowable(e)
                    cont.resume(false)
                }
        }
    }
}
