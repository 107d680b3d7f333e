/*
 * Uploads heart-rate readings to Google Fit through the History API, either from an item list with
 * a start time or from a stored row whose JSON records are decoded first. Both public paths end in
 * insertRecords, which builds a raw data source for the current session's user and device, turns
 * the items into timestamped points and inserts them as one data set. The insert task's callbacks
 * are bridged into a suspending call, so callers get true or false rather than an exception.
 */
package app.fitness

import android.content.Context
import app.chart.PermissionUtils
import app.date.DateUtils
import app.log.AppLog
import app.user.session.UserSession
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.HistoryClient
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.gson.reflect.TypeToken
import com.valrevo.database.entities.DBHeartBean
import com.valrevo.state.bean.HeartRateDbItem
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import java.util.concurrent.TimeUnit

/**
 * 心率上传到google fit
 */
class HeartRateUploader(
    private val context: Context,
    private val fitnessOptions: FitnessOptions
) {
    /**
     * Looked up again on every read, so each upload uses the account currently holding these
     * fitness options.
     */
    private val account: GoogleSignInAccount
        get() = GoogleSignIn.getAccountForExtension(context, fitnessOptions)

    /**
     * The stream name combines the user id and current device id from UserSession, so different
     * users or devices write to separate streams.
     */
    private fun createDataSource(): DataSource {
        return DataSource.Builder()
            .setDataType(DataType.TYPE_HEART_RATE_BPM)
            .setType(DataSource.TYPE_RAW)
            .setStreamName(
                "HeartRate_" +
                        "${UserSession.getUserId()}_${UserSession.getCurrentDeviceId()}"
            )
            .setAppPackageName(context)
            .build()
    }

    /**
     * Offsets are cumulative: each item's timestamp is the previous one plus its own offset, in
     * seconds. For example startTime 1000 with offsets 0, 60, 60 gives points at 1000, 1060 and
     * 1120. Returns null when no item has a positive reading.
     */
    private fun buildDataSet(
        dataSource: DataSource,
        startTime: Long,
        list: List<HeartRateDbItem>
    ): DataSet? {
        var time = startTime
        val dataPoints = mutableListOf<DataPoint>()
        list.forEach {
            // The offset is added before the reading is checked, so skipped items still move the
            // clock forward.
            time += it.offset
            if (it.data > 0) {
                val dataPoint = DataPoint.builder(dataSource)
                    .setField(Field.FIELD_BPM, it.data.toFloat())
                    .setTimestamp(time, TimeUnit.SECONDS)
                    .build()
                dataPoints.add(dataPoint)
            }
        }
        if (dataPoints.isNotEmpty()) {
            return DataSet.builder(dataSource)
                .addAll(dataPoints)
                .build()
        }
        return null
    }

    suspend fun uploadRecords(
        startTime: Long,
        list: List<HeartRateDbItem>
    ): Boolean {
        val historyClient = Fitness.getHistoryClient(context, account)
        return insertRecords(
            historyClient,
            startTime,
            list
        )
    }

    private suspend fun insertRecords(
        historyClient: HistoryClient,
        startTime: Long,
        list: List<HeartRateDbItem>
    ): Boolean {
        if (list.isEmpty()) {
            return false
        }
        val dataSource = createDataSource()
        val dataSet = buildDataSet(dataSource, startTime, list)
        // A list whose readings are all zero or negative yields no data set and is reported as
        // false.
        return if (dataSet != null) {
            insertDataSet(historyClient, dataSet)
        } else {
            false
        }
    }

    private suspend fun insertDataSet(
        historyClient: HistoryClient,
        dataSet: DataSet
    ): Boolean {
        // Suspends until one of the two listeners resumes the continuation; a failed insert is
        // logged and turned into false.
        return suspendCancellableCoroutine { cont ->
            historyClient.insertData(dataSet)
                .addOnSuccessListener(
                    HeartRateSuccessListener(
                        cont
                    )
                )
                .addOnFailureListener(
                    HeartRateFailureListener(
                        cont
                    )
                )

        }
    }

    /**
     * Decodes the row's JSON records and anchors them at the row's date plus minute_offset, parsed
     * to epoch seconds.
     */
    suspend fun upload(item: DBHeartBean): Boolean {
        //获得history client
        val historyClient = Fitness.getHistoryClient(context, account)
        val startDateTime = DateUtils.formatDateTimeFromMinutes(
            item.year,
            item.month,
            item.day,
            item.minute_offset
        )
        val list: List<HeartRateDbItem>? =
            PermissionUtils.gson.fromJson(item.records, object : TypeToken<List<HeartRateDbItem>>() {}.type)
        // A null result from Gson counts as success here, unlike an empty list, which
        // insertRecords reports as false.
        if (list == null) {
            return true
        }
        list.forEach {
            // Mutates the decoded items in place; multiplying by 60 is what lets buildDataSet
            // treat offsets as seconds, so an offset of 5 becomes 300.
            it.offset = it.offset * 60
        }
        val startTime = DateUtils.parseEpochSeconds(startDateTime)
        return insertRecords(
            historyClient,
            startTime,
            list
        )
    }

    class HeartRateSuccessListener(private val continuation: CancellableContinuation<Boolean>) :
        OnSuccessListener<Void> {
        override fun onSuccess(p0: Void?) {
            continuation.resume(true)
        }
    }

    class HeartRateFailureListener(private val continuation: CancellableContinuation<Boolean>) :
        OnFailureListener {
        override fun onFailure(e: Exception) {
            AppLog.errorThrowable(
                e
            )
            continuation.resume(false)
        }
    }
}
