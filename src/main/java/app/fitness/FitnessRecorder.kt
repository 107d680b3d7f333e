/*
 * Writes one sport record to Google Fit history as a raw distance-delta data point. insertRecord
 * gets the account for the given fitness options. It builds a data source whose stream name joins
 * the user and device ids, then a data set from the record, and passes that set to insertData.
 * insertData turns the task callbacks into a suspending Boolean. A record without a positive
 * distance yields no data set, so nothing is sent and false is returned.
 */
package app.fitness

import android.content.Context
import app.log.AppLog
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
import com.valrevo.database.entities.DBSportRecordBean
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class FitnessRecorder(val context: Context, val fitnessOptions: FitnessOptions) {

    /**
     * 创建一条运动共享记录
     */
    suspend fun insertRecord(record: DBSportRecordBean): Boolean {
        val client = Fitness.getHistoryClient(context, getAccount())
        // 创建数据集
        val dataSource = buildDataSource(record)
        val dataSet = buildDataSet(dataSource, record)

        // A null data set means the record had no positive distance, so nothing is sent and false
        // is reported.
        if (null != dataSet) {
            return insertData(client, dataSet)
        }
        return false
    }

    /**
     * Suspends until the insert task finishes; a failure is logged and becomes false instead of an
     * exception, so callers only ever see a Boolean.
     */
    suspend fun insertData(client: HistoryClient, dataSet: DataSet): Boolean = suspendCancellableCoroutine<Boolean> {
        client.insertData(dataSet)
            .addOnSuccessListener { _ ->
                it.resume(true)
            }
            .addOnFailureListener { e ->
                AppLog.errorThrowable(e)
                it.resume(false)
            }
    }

    fun getAccount(): GoogleSignInAccount {
        return GoogleSignIn.getAccountForExtension(context, fitnessOptions)
    }

    fun buildDataSource(record: DBSportRecordBean): DataSource {
        return DataSource.Builder()
            .setDataType(DataType.TYPE_DISTANCE_DELTA)
            .setType(DataSource.TYPE_RAW)
            .setStreamName("distance_${record.userId}_${record.device_id}")
            .setAppPackageName(context)
            .build()
    }

    /**
     * 创建一个数据集
     * @param dataSource 数据源
     */
    fun buildDataSet(dataSource: DataSource, record: DBSportRecordBean): DataSet? {
        val dataList = ArrayList<DataPoint>()
        if (record.distance > 0) {
            // timestamp() is divided by 1000, so it is read as milliseconds, and duration is added
            // as seconds; e.g. 5,000,000 ms with duration 600 gives an interval of 5000 to 5600
            // seconds.
            val start = record.timestamp() / 1000
            val end = start + record.duration
            val dataPoint = DataPoint.builder(dataSource)
                .setField(Field.FIELD_DISTANCE, record.distance.toFloat())
                .setTimeInterval(start, end, TimeUnit.SECONDS)
                .build()
            dataList.add(dataPoint)
        }
        if (dataList.isNotEmpty()) {
            val dataSet = DataSet.builder(dataSource).apply {
                addAll(dataList)
            }.build()
            return dataSet
        }
        return null
    }
}
