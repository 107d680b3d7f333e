/*
 * Uploads blood-oxygen readings from a database row to Google Fit through the History API.
 * uploadSpo decodes the row's JSON records, builds a raw oxygen-saturation data source for the
 * row's user and device, turns positive readings into timestamped points and inserts them as one
 * data set through a history client created once per uploader. The insert task's callbacks are
 * bridged into a suspending call returning true or false.
 */
package app.fitness

import android.content.Context
import app.chart.PermissionUtils
import app.log.AppLog
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.HistoryClient
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.HealthDataTypes
import com.google.android.gms.fitness.data.HealthFields
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.gson.reflect.TypeToken
import com.valrevo.database.entities.DBSpoBean
import com.valrevo.state.bean.SpoDbItem
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import java.util.concurrent.TimeUnit

/**
 * 血氧上传到google fit
 */
class SpoUploader(
    private val context: Context,
    private val fitnessOptions: FitnessOptions
) {
    /**
     * Reads the account getter during construction, which works because that getter has no backing
     * field to initialize first.
     */
    private val historyClient = Fitness.getHistoryClient(
        context,
        account
    )

    private val account: GoogleSignInAccount
        get() = GoogleSignIn.getAccountForExtension(context, fitnessOptions)


    /**
     * Each reading carries its own utcTimestamp in seconds, so no offsets are accumulated.
     * Readings of zero or below are dropped, and null is returned when none remain.
     */
    private fun buildSpoDataPoints(
        dataSource: DataSource,
        spoDataList: List<SpoDbItem>
    ): DataSet? {

        val dataPoints = mutableListOf<DataPoint>()
        spoDataList.forEach { spo ->
            if (spo.spo2_val > 0) {
                dataPoints.add(
                    DataPoint.builder(dataSource)
                        .setField(HealthFields.FIELD_OXYGEN_SATURATION, spo.spo2_val.toFloat())
                        .setField(HealthFields.FIELD_SUPPLEMENTAL_OXYGEN_FLOW_RATE, 0f)
                        .setTimestamp(spo.utcTimestamp, TimeUnit.SECONDS)
                        .build()
                )
            }
        }
        if (dataPoints.isNotEmpty()) {
            return DataSet.builder(dataSource)
                .addAll(dataPoints)
                .build()
        }
        return null
    }

    private fun createDataSource(dbSpoBean: DBSpoBean): DataSource {
        return DataSource.Builder()
            .setDataType(HealthDataTypes.TYPE_OXYGEN_SATURATION)
            .setType(DataSource.TYPE_RAW)
            .setStreamName("spo_${dbSpoBean.userId}_${dbSpoBean.device_id}")
            .setAppPackageName(context)
            .build()
    }

    private suspend fun insertDataSet(
        historyClient: HistoryClient,
        dataSet: DataSet
    ): Boolean {
        // Suspends until one of the two listeners resumes the continuation with the insert result.
        return suspendCancellableCoroutine { cont ->
            historyClient.insertData(dataSet)
                .addOnSuccessListener(
                    SpoSuccessListener(
                        cont
                    )
                )
                .addOnFailureListener(
                    SpoFailureListener(
                        cont
                    )
                )
        }
    }

    /**
     * Nothing to upload counts as success: an empty record list and a list with no positive
     * readings both return true, and only a failed insert returns false.
     */
    suspend fun uploadSpo(dbSpoBean: DBSpoBean): Boolean {
        val spoList: List<SpoDbItem> =
            PermissionUtils.gson.fromJson(dbSpoBean.records, SpoListType().type)
        if (spoList.isEmpty()) {
            return true
        }
        val dataSource = createDataSource(dbSpoBean)
        val dataSet = buildSpoDataPoints(dataSource, spoList)
        return if (dataSet != null) {
            insertDataSet(historyClient, dataSet)
        } else {
            true
        }
    }

    class SpoSuccessListener(private val continuation: CancellableContinuation<Boolean>) :
        OnSuccessListener<Void> {
        override fun onSuccess(p0: Void?) {
            continuation.resume(true)
        }
    }

    class SpoFailureListener(private val continuation: CancellableContinuation<Boolean>) :
        OnFailureListener {
        /**
         * Logged and mapped to false so the caller gets a result instead of an exception.
         */
        override fun onFailure(e: Exception) {
            AppLog.errorThrowable(e)
            continuation.resume(false)
        }
    }

    /**
     * Captures List<SpoDbItem> so Gson can decode the generic list type.
     */
    private class SpoListType : TypeToken<List<SpoDbItem>>()


}
