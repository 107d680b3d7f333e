/*
 * Runs a staged data sync with a connected wearable through the TGClient and reports each step to
 * one SyncListener on the main thread. startSync sets the syncing flag and starts the health
 * stage. Health completion starts the workout stage, and workout completion queries GPS status.
 * That query either finishes the sync or asks the listener for a fresh AGPS file, after which the
 * caller passes a file to syncAgpsFile2 or calls completeSync. Progress is split into bands
 * (health 0–60, workout 60–80, AGPS 80–100), and isSyncing stays set until completion or an error
 * is reported.
 */
package com.valrevo.wear.vendors.tg

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.date.DateUtils
import app.log.AppLog
import com.talbeto.sdk.TGCallback
import com.talbeto.sdk.TGClient
import com.talbeto.sdk.TGHealthDataCallback
import com.talbeto.sdk.TGSyncAgpsFileListener
import com.talbeto.sdk.TGWorkoutDataCallback
import com.talbeto.sdk.bean.TGGpsStatus
import com.talbeto.sdk.bean.TGHeartRateData
import com.talbeto.sdk.bean.TGSleepData
import com.talbeto.sdk.bean.TGStepData
import com.talbeto.sdk.bean.TGStressData
import com.talbeto.sdk.bean.TGSyncSpo2
import com.talbeto.sdk.bean.TGWorkoutRecord
import java.util.Date

/**
 * Holds one listener and a syncing flag shared by all three SDK callbacks; the same callback
 * objects are reused on every run.
 */
class TGSyncDataHelper(context: Context, private val client: TGClient) {

    private val handler = Handler(Looper.getMainLooper())
    private var listener: SyncListener? = null
    /**
     * Set in beginSync on the calling thread and cleared only inside notifyCompleted or
     * notifyError on the main thread, so a sync waiting for an AGPS decision still counts as
     * running.
     */
    private var isSyncing = false

    private val healthDataCallback = object : TGHealthDataCallback {
        override fun onStart() {
            AppLog.debug("同步健康数据开始了")
        }

        override fun onProgress(progress: Int) {
            // Scales SDK progress into the 0–60 band with integer arithmetic, e.g. 50 becomes 30
            // and 99 becomes 59.
            notifyProgress((progress * 60 / 100))
        }

        override fun onHealthData(instance: Any) {
            // Records of any other type are ignored without notice.
            when (instance) {
                is TGHeartRateData -> {
                    // A record counts as historical when its date is not today; a heart-rate
                    // record with no date is dated now and so is treated as today's.
                    onHeartRateData(instance, !DateUtils.isDateToday(instance.date ?: Date()))
                }

                is TGStepData -> {
                    onStepData(instance, !DateUtils.isDateToday(instance.date))
                }

                is TGSleepData -> {
                    onSleepData(instance, !DateUtils.isDateToday(instance.date))
                }

                is TGSyncSpo2 -> {
                    onSpo2Data(instance, !DateUtils.isDateToday(instance.date))
                }

                is TGStressData -> {
                    onStressData(instance, !DateUtils.isDateToday(instance.date))
                }
            }
        }

        override fun onCompleted() {
            notifyProgress(60)
            // Health completion is the only trigger for the workout stage; an error here reports
            // onError and stops the chain.
            startWorkoutSync()
        }

        override fun onError(errorCode: Int, errorMessage: String) {
            notifyError(errorCode, errorMessage)
        }

         fun onHeartRateData(data: TGHeartRateData, isHisData: Boolean) {
            // 去掉数值为0的点，并把它们的偏移量累加到下一个有效点上
            val items = data.items?.let {
                val newItems = ArrayList<TGHeartRateData.ItemBean>()
                var tempOffset = 0
                // Example: points (70,5),(0,5),(0,5),(80,5) leave two items, and the 80 item's
                // offset becomes 15. Zero points after the last nonzero one are dropped together
                // with their offsets, and kept items are changed in place.
                it.forEach { item ->
                    var add = true
                    when (item.data) {
                        0 -> {
                            tempOffset += item.offset
                            add = false
                        }

                        else -> {
                            item.offset = item.offset + tempOffset
                            tempOffset = 0
                        }
                    }
                    if (add) {
                        newItems.add(item)
                    }
                }
                newItems
            }
            // A null item list stays null.
            data.items = items
            runOnMainThread {
                listener?.onHeartRateData(data, isHisData)
            }
        }

         fun onStepData(stepData: TGStepData, isHisData: Boolean) {
            runOnMainThread {
                listener?.onStepData(stepData, isHisData)
            }
        }

         fun onSleepData(data: TGSleepData, isHisData: Boolean) {
            runOnMainThread {
                listener?.onSleepData(data, isHisData)
            }
        }

         fun onSpo2Data(spo: TGSyncSpo2, isHisData: Boolean) {
            runOnMainThread {
                listener?.onSpo2Data(spo, isHisData)
            }
        }

         fun onStressData(data: TGStressData, isHisData: Boolean) {
            runOnMainThread {
                listener?.onStressData(data, isHisData)
            }
        }
    }

    private val workoutCallback = object : TGWorkoutDataCallback {
        override fun onStart() {
            AppLog.debug("同步运动数据开始了")
        }

        override fun onProgress(progress: Int) {
            // Maps workout progress into 60–80, e.g. 50 gives 70.
            notifyProgress((60 + progress * 20 / 100))
        }

        override fun onError(errorCode: Int, errorMessage: String) {
            notifyError(errorCode, errorMessage)
        }

        override fun onCompleted(list: MutableList<TGWorkoutRecord>) {
            notifyProgress(80)
            // Records go to the listener on the SDK callback's thread, one call per record, before
            // the GPS query starts.
            list.forEach {
                listener?.onWorkoutRecord(it)
            }
            queryGpsStatus()
        }
    }

    private val agpsFileCallback: TGSyncAgpsFileListener = object : TGSyncAgpsFileListener {
        override fun onProgress(progress: Int) {
            // Maps AGPS transfer progress into 80–100, e.g. 50 gives 90.
            notifyProgress((80 + progress * 20 / 100))
        }

        override fun onCompleted() {
            notifyCompleted()
        }

        // A failed AGPS transfer is only logged and still ends the sync as completed, not as an
        // error.
        override fun onError(throwable: Throwable) {
            AppLog.errorThrowable(throwable)
            notifyCompleted()
        }
    }

    private fun runOnMainThread(callback: () -> Unit) {
        // On the main thread the callback runs at once, so listener calls can happen synchronously
        // inside the caller; otherwise they are queued in posting order.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            callback()
        } else {
            handler.post {
                callback()
            }
        }
    }

    /**
     * Public, so a direct call runs only the workout stage and the steps after it, without
     * touching isSyncing or onStart.
     */
    fun startWorkoutSync() {
        client.registerWorkoutDataCallback(workoutCallback)
        client.syncWorkoutData()
    }

    private fun queryGpsStatus() {
        client.commandBuilder.gpsStatus.execute(object : TGCallback<TGGpsStatus?> {
            override fun onSuccess(result: TGGpsStatus?) {
                AppLog.debug(result.toString())
                //定位数据有效期不足一天时通知更新agps文件
                if (result!!.validHours < 24) {
                    // This path leaves isSyncing set; the sync stays open until syncAgpsFile2 or
                    // completeSync ends it.
                    notifyNeedUpdateAgps()
                } else {
                    notifyCompleted()
                }
            }

            // A failed status query skips the AGPS step and finishes as a normal completion.
            override fun onFailure(throwable: Throwable) {
                notifyCompleted()
            }
        })
    }

    fun completeSync() {
        // 同步完成
        notifyCompleted()
    }

    /**
     * Removes all three callbacks; the AGPS listener is only ever added by syncAgpsFile2.
     */
    fun unregisterCallbacks() {
        client.unregisterHealthDataCallback(healthDataCallback)
        client.unregisterWorkoutDataCallback(workoutCallback)
        client.gpsManager.removeOnSyncAgpsFileListener(agpsFileCallback)
    }

    private fun notifyNeedUpdateAgps() {
        runOnMainThread {
            listener?.onNeedUpdateAgps()
        }
    }

    private fun notifyCompleted() {
        runOnMainThread {
            // Cleared before the listener is called, so a listener can start a new sync from
            // onCompleted.
            isSyncing = false
            // Completion always reports 100 before onCompleted, whichever stage ended the sync.
            listener?.onProgress(100)
            listener?.onCompleted()
        }
    }

    private fun notifyError(errorCode: Int, errorMessage: String) {
        runOnMainThread {
            isSyncing = false
            listener?.onError(errorCode, errorMessage)
        }
    }

    private fun notifyProgress(progress: Int) {
        runOnMainThread {
            listener?.onProgress(progress)
        }
    }

    fun isSyncing(): Boolean {
        return isSyncing
    }

    /**
     * 开始同步数据
     * @param listener SyncListener
     */
    fun startSync(listener: SyncListener) {
        // A call during a sync is dropped with a warning and its listener is not stored.
        if (isSyncing) {
            AppLog.warn("正在同步数据中...")
            return
        }
        // The listener is kept after the sync ends and still receives any later callbacks.
        this@TGSyncDataHelper.listener = listener
        beginSync()
        startHealthSync()
    }

    private fun startHealthSync() {
        //开始同步健康数据
        client.registerHealthDataCallback(healthDataCallback)
        client.syncHealthData()
    }


    private fun beginSync() {
        isSyncing = true
        runOnMainThread {
            listener?.onStart()
        }
    }

    /**
     * Adds the AGPS listener on each call; success and failure alike end in notifyCompleted.
     */
    fun syncAgpsFile2(file: String) {
        client.gpsManager.addOnSyncAgpsFileListener(agpsFileCallback)
        client.gpsManager.syncAgpsFile(file)
    }

    /**
     * 同步数据监听器
     */
    interface SyncListener {

        /**
         * Every method has an empty default body, so an implementer overrides only the events it
         * needs.
         */
        fun onStart() {

        }

        fun onProgress(progress: Int) {

        }

        fun onHeartRateData(data: TGHeartRateData, isHisData: Boolean) {

        }

        fun onStepData(stepData: TGStepData, isHisData: Boolean) {

        }

        fun onSleepData(data: TGSleepData, isHisData: Boolean) {

        }

        fun onSpo2Data(spo: TGSyncSpo2, isHisData: Boolean) {

        }

        fun onStressData(data: TGStressData, isHisData: Boolean) {

        }

        fun onWorkoutRecord(it: TGWorkoutRecord) {

        }

        fun onCompleted() {

        }

        fun onError(errorCode: Int, errorMessage: String) {

        }

        /**
         * 定位文件需要更新
         */
        fun onNeedUpdateAgps() {

        }
    }
}
