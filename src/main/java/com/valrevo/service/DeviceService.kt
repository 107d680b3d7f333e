package com.valrevo.service

import android.content.Intent
import android.os.Binder
import android.os.IBinder
import app.data.HealthDataListener
import app.data.IntCallback
import app.data.ResultListener
import app.log.AppLog
import app.telephony.KeepConnectionStarter
import com.blankj.utilcode.util.SPUtils
import app.user.session.UserSession
import com.valrevo.database.entities.DBHeartBean
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.database.entities.DBSpoBean
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.database.entities.DBStressBean
import com.valrevo.datasharing.googlefit.GoogleFitModel
import com.valrevo.device.ConfigModel
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.bt.BtModel
import com.valrevo.device.gps.GpsModel
import com.valrevo.devicelist.ManageModel
import com.valrevo.download.DownloadModel
import com.valrevo.health.HealthModel
import com.valrevo.user.UserModel
import com.valrevo.wear.WearManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import javax.inject.Inject

/**
 * Keeps the current watch connected through WearManager: connects to the user's current device,
 * reconnects when asked, pushes the settings once the watch is ready, and stores the records of a
 * data sync through HealthModel. Bound by DeviceServiceHelper.
 */
@AndroidEntryPoint
class DeviceService : Hilt_DeviceService() {

    @Inject lateinit var btModel: BtModel
    @Inject lateinit var configModel: ConfigModel
    @Inject lateinit var deviceStateModel: DeviceStateModel
    @Inject lateinit var downloadModel: DownloadModel
    @Inject lateinit var googleFitModel: GoogleFitModel
    @Inject lateinit var gpsModel: GpsModel
    @Inject lateinit var healthModel: HealthModel
    @Inject lateinit var manageModel: ManageModel
    @Inject lateinit var userModel: UserModel

    val userSession = UserSession

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val binder = DeviceBinder()
    private lateinit var wearManager: WearManager
    private lateinit var systemReceiver: SystemReceiver

    /** False while the user has switched the watch link off; nothing reconnects then. */
    private var serviceFlag = true

    class UserInfo(val userId: Long, val deviceId: Long)

    inner class DeviceBinder : Binder() {
        fun getService(): DeviceService = this@DeviceService
    }

    fun userInfo() = UserInfo(userSession.getUserId(), userSession.getCurrentDeviceId())

    fun healthModel() = healthModel

    private val readyListener = object : ResultListener {
        override fun onResult(result1: String?, result2: String, result3: String?) {
            performSyncSettings()
            wearManager.queryFirmwareVersion { version ->
                if (version != null) scope.launchSafely { updateDeviceVersion(version) }
            }
        }

        override fun onError(code: Int) {
            AppLog.warn("watch error $code")
        }

        override fun onProgress(progress: Int) {
            deviceStateModel.setState(progress)
        }
    }

    private val healthDataListener = object : HealthDataListener {
        /** The watch's AGPS data is stale: fetch a fresh file and send it, which ends the sync. */
        override fun onPrepared() {
            scope.launchSafely {
                val file = File(cacheDir, "agps.bin")
                val type = WearManager.getInstance(this@DeviceService).connection?.type ?: ""
                if (downloadModel.download(gpsModel.getAgpsFileDownloadUrl(type).data ?: return@launchSafely, file, AgpsProgressLogger)) {
                    wearManager.uploadAgpsFile(file.path)
                }
            }
        }

        override fun onStart() = AppLog.debug("sync start")
        override fun onProgress(progress: Int) {}
        override fun onCompleted() {
            // the home tab's header reads the time of the last finished sync
            SPUtils.getInstance().put("sync_data_completed_time", System.currentTimeMillis())
            deviceStateModel.notifyDeviceInfo()
            if (SPUtils.getInstance().getBoolean("upload_data_to_google_fit_tip")) scope.launchSafely { googleFitModel.syncData() }
        }
        override fun onError(code: Int, message: String) = AppLog.warn("sync error $code $message")
        override fun onSleep(data: DBSleepBean, trackSleep: Boolean) = scope.launchSafely { onSleepData(data) }
        override fun onSpo2(data: DBSpoBean, autoMonitor: Boolean) = scope.launchSafely { onSpo2Data(data) }
        override fun onStress(data: DBStressBean, autoMonitor: Boolean) = scope.launchSafely { saveStressData(data) }
        override fun onHeartRate(data: DBHeartBean, autoMonitor: Boolean) = scope.launchSafely { onHeartRateData(data) }
        override fun onSteps(data: DBStepsBean, autoMonitor: Boolean) = scope.launchSafely { onStepData(data) }
        override fun onSportRecord(data: DBSportRecordBean) = scope.launchSafely { onSportRecordData(data) }
    }

    /** The battery level a refresh read from the watch (above 100 while charging), for the tabs. */
    private val batteryListener = object : IntCallback {
        override fun onResult(value: Int) {
            deviceStateModel.deviceInfo.batteryLevel = value
            deviceStateModel.notifyDeviceInfo()
        }
    }

    private val timeChangeListener = object : SystemReceiver.TimeChangeListener {
        override fun onTimeChanged() = wearManager.syncTime(RefreshDeviceCallback(this@DeviceService))
    }

    /** Runs block on the main scope; a failure is logged (DeviceServiceLaunch), never thrown. */
    private fun CoroutineScope.launchSafely(block: suspend () -> Unit) {
        launch { launch(block, null) }
    }

    override fun onCreate() {
        super.onCreate()
        wearManager = WearManager.getInstance(this)
        wearManager.addOnReadyListener(readyListener)
        wearManager.setHealthDataListener(healthDataListener)
        wearManager.addOnRefreshListener(batteryListener)
        systemReceiver = SystemReceiver(this)
        systemReceiver.setListener(timeChangeListener)
        systemReceiver.register()
        // The alarm, job and work that reconnect a dropped watch (once per process).
        KeepConnectionStarter.start(this)
        resume()
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onDestroy() {
        systemReceiver.unregister()
        wearManager.removeOnReadyListener(readyListener)
        wearManager.setHealthDataListener(null)
        wearManager.removeOnRefreshListener(batteryListener)
        scope.cancel()
        super.onDestroy()
    }

    /** Connects to the signed-in user's current device, if there is one. */
    fun resume() {
        if (!serviceFlag) return
        scope.launchSafely {
            val device = manageModel.getUserDevice(userSession.getUserId(), userSession.getCurrentDeviceId())
                ?: return@launchSafely
            // a watch the link already holds (as right after binding it) is not dropped and connected again
            if (wearManager.isConnected && wearManager.connection?.address == device.mac) return@launchSafely
            val info = WearManager.ConnectionInfo(device.sdkType ?: WearManager.SDK_TG, device.deviceType ?: "", device.mac)
            wearManager.connectDevice(info, false)
        }
    }

    /** Reconnects when the watch link is down. */
    fun checkConnection() {
        if (serviceFlag && !wearManager.isConnected()) {
            if (wearManager.connection != null) wearManager.reconnect() else resume()
        }
    }

    fun ensureConnected() = checkConnection()

    fun setServiceFlag(flag: Boolean) {
        serviceFlag = flag
        if (flag) checkConnection() else wearManager.disconnectDevice()
    }

    /** Pushes the settings again (after a unit, language or time change). */
    fun refreshDevice() {
        if (wearManager.isConnected()) performSyncSettings()
    }

    private fun performSyncSettings() {
        // the stored config is read off the main thread (Room refuses the main thread)
        scope.launchSafely {
            wearManager.syncSettings(userSession.getCurrentDeviceId(), withContext(Dispatchers.IO) { configModel.getDeviceConfig() })
        }
    }
}
