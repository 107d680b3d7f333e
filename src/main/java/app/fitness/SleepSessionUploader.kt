/*
 * Uploads one night of sleep from a database row to Google Fit as a sleep session carrying a data
 * set of sleep segments. uploadSleep derives the session window from startTime and total_minute,
 * builds a raw sleep-segment data source for the row's user and device, and has buildSleepPoints
 * turn the JSON records into consecutive intervals inside that window. The request goes through a
 * sessions client created once per uploader, and the task callbacks are bridged into a suspending
 * call returning true or false.
 */
package app.fitness

import android.content.Context
import app.chart.PermissionUtils
import app.log.AppLog
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessActivities
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.SessionsClient
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.Session
import com.google.android.gms.fitness.request.SessionInsertRequest
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.gson.reflect.TypeToken
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.state.bean.SleepRecord
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import java.util.concurrent.TimeUnit

class SleepSessionUploader(
    private val context: Context,
    private val fitnessOptions: FitnessOptions
) {
    /**
     * Created once at construction from the account getter, so every upload from this instance
     * uses the account found at that moment.
     */
    private val sessionsClient = Fitness.getSessionsClient(
        context,
        account
    )

    /**
     * Being a getter without a backing field, it can be read by the initializer above even though
     * it is declared after it.
     */
    private val account: GoogleSignInAccount
        get() = GoogleSignIn.getAccountForExtension(context, fitnessOptions)

    /**
     * Segments are laid end to end from the row's startTime, each lasting duration_minutes
     * converted to seconds. For example startTime 1000 with durations 30 and 60 gives intervals
     * 1000 to 2800 and 2800 to 6400.
     */
    private fun buildSleepPoints(dataSource: DataSource, sleepBean: DBSleepBean): List<DataPoint> {
        val records =
            PermissionUtils.gson.fromJson<List<SleepRecord>>(sleepBean.records, SleepRecordListType().type)
        var startTime = sleepBean.startTime
        val allPoints = mutableListOf<DataPoint>()
        for (record in records) {
            val endTime =
                startTime + TimeUnit.MINUTES.toSeconds(record.duration_minutes.toLong())
            // skip segments that end after the sleep period (start time is in seconds)
            if (endTime > (sleepBean.startTime + sleepBean.total_minute * 60L)) {
                // startTime is not advanced on this path, so the next record is measured from the
                // same point.
                continue
            }
            // Statuses 1 to 4 are written as segment types 3 to 6; any other status, including 0,
            // becomes type 1.
            val dataPoint = when (record.sleep_status) {
                1 -> {
                    DataPoint.builder(dataSource)
                        .setField(Field.FIELD_SLEEP_SEGMENT_TYPE, 3)
                        .setTimeInterval(startTime, endTime, TimeUnit.SECONDS)
                        .build()
                }

                2 -> {
                    DataPoint.builder(dataSource)
                        .setField(Field.FIELD_SLEEP_SEGMENT_TYPE, 4)
                        .setTimeInterval(startTime, endTime, TimeUnit.SECONDS)
                        .build()
                }

                3 -> {
                    DataPoint.builder(dataSource)
                        .setField(Field.FIELD_SLEEP_SEGMENT_TYPE, 5)
                        .setTimeInterval(startTime, endTime, TimeUnit.SECONDS)
                        .build()
                }

                4 -> {
                    DataPoint.builder(dataSource)
                        .setField(Field.FIELD_SLEEP_SEGMENT_TYPE, 6)
                        .setTimeInterval(startTime, endTime, TimeUnit.SECONDS)
                        .build()
                }

                else -> {
                    DataPoint.builder(dataSource)
                        .setField(Field.FIELD_SLEEP_SEGMENT_TYPE, 1)
                        .setTimeInterval(startTime, endTime, TimeUnit.SECONDS)
                        .build()
                }
            }
            allPoints.add(dataPoint)
            // Chaining the next segment to this end keeps the intervals contiguous, with no gaps
            // or overlap.
            startTime = endTime
        }
        return allPoints
    }


    /**
     * Times are epoch seconds and total_minute is multiplied by 60L so the product is a Long;
     * startTime 1000 with total_minute 480 gives endTime 29800.
     */
    suspend fun uploadSleep(sleepBean: DBSleepBean): Boolean {
        //睡眠开始时间
        val startTime = sleepBean.startTime
        //睡眠结束时间
        val endTime = startTime + sleepBean.total_minute * 60L
        AppLog.info("startTime=%d, endTime=%d", startTime, endTime)
        //数据源
        val dataSource = DataSource.Builder()
            .setAppPackageName(context.packageName)
            .setDataType(DataType.TYPE_SLEEP_SEGMENT)
            .setStreamName("sleep_${sleepBean.userId}_${sleepBean.device_id}")
            .setType(DataSource.TYPE_RAW)
            .build()
        // The identifier joins user id, device id and the date with the year padded to four digits
        // and month and day to two, so a given user, device and day always produce the same
        // session id.
        val sleepSession = Session.Builder()
            .setIdentifier(
                String.format(
                    "sleep_%d_%d_%04d%02d%02d",
                    sleepBean.userId,
                    sleepBean.device_id,
                    sleepBean.year,
                    sleepBean.month,
                    sleepBean.day
                )
            )
            .setActivity(FitnessActivities.SLEEP)
            .setStartTime(
                startTime,
                TimeUnit.SECONDS
            )
            .setEndTime(
                endTime,
                TimeUnit.SECONDS
            )
            .build()
        // If every record was skipped the data set is empty, but the session is still inserted.
        val dataSet = DataSet.builder(dataSource)
            .addAll(buildSleepPoints(dataSource, sleepBean))
            .build()
        val sessionInsertRequest = SessionInsertRequest.Builder()
            .setSession(sleepSession)
            .addDataSet(dataSet)
            .build()
        //上传
        return insertSession(
            sessionsClient,
            sessionInsertRequest
        )
    }

    /**
     * Suspends until a listener resumes the continuation, so a failure reported by the task comes
     * back as false instead of an exception.
     */
    private suspend fun insertSession(
        sessionsClient: SessionsClient,
        sessionInsertRequest: SessionInsertRequest
    ): Boolean {
        return suspendCancellableCoroutine { cont ->
            sessionsClient.insertSession(sessionInsertRequest)
                .addOnSuccessListener(
                    SleepSuccessListener(
                        cont
                    )
                )
                .addOnFailureListener(
                    SleepFailureListener(
                        cont
                    )
                )

        }
    }

    class SleepSuccessListener(private val continuation: CancellableContinuation<Boolean>) :
        OnSuccessListener<Void> {
        override fun onSuccess(p0: Void?) {
            continuation.resume(true)
        }
    }

    /**
     * Logs the exception before resuming, since the false result carries no detail.
     */
    class SleepFailureListener(private val continuation: CancellableContinuation<Boolean>) :
        OnFailureListener {
        override fun onFailure(e: Exception) {
            AppLog.errorThrowable(e)
            continuation.resume(false)
        }
    }

    /**
     * Named TypeToken subclass that captures the full List<SleepRecord> type for Gson.
     */
    private class SleepRecordListType : TypeToken<List<SleepRecord>>()
}
