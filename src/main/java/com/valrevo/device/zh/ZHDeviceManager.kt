/*
 * Drives a bracelet through a bound Android service and implements DeviceController on top of it.
 * Every device command is wrapped in a Task and put in one FIFO queue. runNextTask hands the head
 * task to TaskHandler on the main looper, which starts a 45 s timeout and runs the task body;
 * finishTask later clears currentTask and starts the next task. Service callbacks (connector,
 * bind, response, sport-record) update the flags connecting, bindPending, settingsSyncing and
 * dataSyncing and chain the next steps of the bind, settings and data sequences. Results go out to
 * the registered listener lists, mostly posted onto the handler. initialize must run first because
 * it creates the handler that most paths post to.
 */
package com.valrevo.device.zh

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.location.Location
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import apputil.AppStateUtils
import com.blankj.utilcode.util.ConvertUtils
import com.skg.watchV9.R
import com.valrevo.device.AlarmEntity
import com.valrevo.device.IData
import com.valrevo.device.SportStatus
import com.valrevo.device.bean.Capability
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.device.bean.HeartRateMonitorConfig
import com.valrevo.device.bean.NotDisturbConfig
import com.valrevo.device.bean.PhysiologicalCycleConfig
import com.valrevo.device.bean.RaiseWristConfig
import com.valrevo.device.bean.RemindDrinking
import com.valrevo.device.bean.RemindSedentary
import com.valrevo.device.bean.Weather
import com.valrevo.device.target.bean.TargetConfig
import com.melrenia.zhbraceletsdk.bean.AlarmInfo
import com.melrenia.zhbraceletsdk.bean.DeviceInfo
import com.melrenia.zhbraceletsdk.bean.DrinkInfo
import com.melrenia.zhbraceletsdk.bean.GpsInfo
import com.melrenia.zhbraceletsdk.bean.HeartInfo
import com.melrenia.zhbraceletsdk.bean.MotionInfo
import com.melrenia.zhbraceletsdk.bean.MusicInfo
import com.melrenia.zhbraceletsdk.bean.OffMotionModleInfo
import com.melrenia.zhbraceletsdk.bean.OffSpo2Info
import com.melrenia.zhbraceletsdk.bean.PhysiologicalCycleInfo
import com.melrenia.zhbraceletsdk.bean.SitInfo
import com.melrenia.zhbraceletsdk.bean.SleepInfo
import com.melrenia.zhbraceletsdk.bean.SportModleInfo
import com.melrenia.zhbraceletsdk.bean.SwitchInfo
import com.melrenia.zhbraceletsdk.bean.UserInfo
import com.melrenia.zhbraceletsdk.bean.WeatherInfo
import com.melrenia.zhbraceletsdk.bean.WoHeartInfo
import com.melrenia.zhbraceletsdk.service.ZhBraceletService
import converter.ZHDataConverter
import datetime.DateUtils
import deviceapi.BindDeviceListener
import deviceapi.ConfigCallback
import deviceapi.CustomDialListener
import deviceapi.DeviceController
import deviceapi.DeviceEventListener
import deviceapi.DeviceLocales
import deviceapi.OtaEntity
import deviceapi.OtaProcessListener
import deviceapi.ReadyListener
import deviceapi.RefreshListener
import deviceapi.Spo2DataListener
import deviceapi.SportStatusListener
import deviceapi.SyncDialProcessListener
import deviceapi.SyncProgressListener
import deviceapi.SyncSettingsListener
import app.ext.PermissionHelper
import listener.AgpsListener
import listener.BindResultListener
import listener.BleEventListener
import listener.ConnectorListener
import listener.SportListener
import listener.SyncListener
import logging.Logger
import session.LoginSession
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale

/**
 * context is used to bind and unbind the service, to read the system 24-hour setting and to show
 * toasts.
 */
class ZHDeviceManager(val context: Context) : DeviceController {

    /**
     * Created in initialize; because it is lateinit, any enqueue, post or connect made before
     * initialize throws UninitializedPropertyAccessException.
     */
    private lateinit var handler: TaskHandler

    // 0 未绑定服务，1 正在绑定服务，2 服务已连接
    private var serviceState = 0
    /**
     * Null until onServiceConnected and again after release. Every command goes through ?., so a
     * command issued while it is null is dropped. A task that waits for a device response then
     * holds the queue until its 45 s timeout.
     */
    private var braceletService: ZhBraceletService? = null
    /**
     * Guarded by connectLock in connect. It is set when an attempt starts and cleared by the
     * connector callbacks, the 15 s timeout or disconnectInternal, so a second connect during an
     * attempt is refused.
     */
    private var connecting = false
    /**
     * True from startBinding until bind success, bind error, cancelBind or a disconnect. It
     * selects the branches taken in bindListener and in onResponseComplete.
     */
    private var bindPending = false
    private val connectLock = Any()
    /**
     * Set under settingsLock by startSettingsSync. It is cleared by settingsSyncCompleted, by
     * notifySettingsError or on disconnect.
     */
    private var settingsSyncing = false
    private val settingsLock = Any()
    /**
     * Set under dataLock by syncData and cleared on the handler thread by onSyncDataFinished or
     * notifySyncError. While it is true, device-info and record responses also advance the sync
     * progress.
     */
    private var dataSyncing = false
    private val dataLock = Any()
    /**
     * Checked by the transfer-sensitive entry points. While it is true they drop the request or
     * report an error instead of queueing it.
     */
    private var transferBusy = false
    /**
     * Armed by refresh(true) and consumed by the next onResponseComplete, so the success toast
     * appears at most once per refresh.
     */
    private var refreshing = false
    private var curAddress: String? = null
    private var firmwareVersion = 0
    /**
     * Filled from device info with a leading "D" removed, for example "D1.0.5" becomes "1.0.5". It
     * stays null until the first device-info response and is returned by getDeviceVersion and sent
     * with bind success.
     */
    private var deviceVersionName: String? = null
    /**
     * Suppresses repeated find-phone events for five seconds; findPhoneResetRunnable clears it.
     */
    private var findPhoneActive = false
    /**
     * Stored by syncSettings and read by both init sequences. When it is null,
     * connectedInitSettings skips the language step and the reminder and monitor steps.
     */
    private var deviceConfig: DeviceConfig? = null
    /**
     * The task now running. Null means the queue is idle. Read and written under taskLock.
     */
    private var currentTask: Task? = null

    /**
     * Unlike most of the other lists, adding to this one does not check for duplicates, so a
     * listener added twice is called twice.
     */
    private val deviceEventListeners = ArrayList<DeviceEventListener>()

    /**
     * On connect, the binder is unwrapped and the connector, control, response and sport listeners
     * are registered. The state is then set to 2, and a connect request stored earlier is
     * replayed.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Logger.d("onServiceConnected, $name")
            braceletService = (service as ZhBraceletService.OooO00o_2).OooO00o()
            braceletService?.o000OOo(connectorListener)
            braceletService?.o000000(deviceControlListener)
            braceletService?.o000000(responseListener)
            braceletService?.o00O0O(sportStatusCallback)
            // This service callback routes into disconnectInternal with reset = true.
            braceletService?.o00Oo0 { disconnectInternal(true) }
            serviceState = 2
            // connect records curAddress even while the service is still binding; this replays
            // that request once the service is usable.
            if (curAddress != null) {
                connect(curAddress!!, false)
            }
        }

        // Only the state is reset here. braceletService keeps its old reference until release.
        override fun onServiceDisconnected(name: ComponentName) {
            Logger.d("onServiceDisconnected, $name")
            serviceState = 0
        }
    }

    /**
     * Posted 5 s after a find-phone event. It reports state 1 to listeners and re-arms the event
     * by clearing the flag.
     */
    private val findPhoneResetRunnable = Runnable {
        notifyFindPhone(1)
        findPhoneActive = false
    }

    /**
     * Turns device-side control events into DeviceEventListener calls. Every call is posted to the
     * main-looper handler.
     */
    private val deviceControlListener = object : BleEventListener() {
        override fun onMusicEvent(event: Int) {
            Logger.d("music event:%s", event)
            handler.post {
                // 设备音乐事件转换为应用的控制码
                when (event) {
                    0 -> notifyMusicControl(0)
                    // Device event 1 maps to code 255, and event 5 maps to 8. Event 2 and any
                    // value outside the listed ones are dropped.
                    1 -> notifyMusicControl(255)
                    3 -> notifyMusicControl(4)
                    4 -> notifyMusicControl(5)
                    5 -> notifyMusicControl(8)
                    6 -> notifyMusicControl(9)
                }
            }
        }

        override fun onControlEvent() {
            // Every generic control event is reported as device event 13.
            handler.post { notifyDeviceEvent(13) }
        }

        override fun onFindPhone() {
            handler.post {
                // A second find-phone event arriving within the 5 s window is ignored, so
                // listeners get one start (0) and one end (1) per window.
                if (!findPhoneActive) {
                    findPhoneActive = true
                    notifyFindPhone(0)
                    handler.postDelayed(findPhoneResetRunnable, 5000L)
                }
            }
        }

        override fun onTakePhoto() {
            handler.post { notifyTakePhoto() }
        }
    }

    private val readyListeners = ArrayList<ReadyListener>()

    /**
     * Tracks link state changes reported by the service. Both callbacks first cancel the pending
     * 15 s connect timeout, so a late timeout cannot report a disconnect over a real result.
     */
    private val connectorListener = object : ConnectorListener {
        override fun onDisconnect() {
            Logger.d("断开连接")
            handler.removeCallbacks(connectTimeoutRunnable)
            Logger.d("mConnectorListener onDisconnect 1")
            synchronized(connectLock) {
                connecting = false
            }
            Logger.d("mConnectorListener onDisconnect 1")
            // A drop aborts a bind or a settings sync in progress without telling their listeners.
            // Only a running data sync gets an error (-1), and that error also clears dataSyncing
            // on the handler.
            bindPending = false
            settingsSyncing = false
            if (dataSyncing) {
                notifySyncError(-1, "disconnect")
            }
            // State 0 also makes notifyConnectState send STOP to the sport status listeners.
            notifyConnectState(0)
        }

        override fun onConnect() {
            Logger.d("已连接")
            handler.removeCallbacks(connectTimeoutRunnable)
            Logger.d("mConnectorListener onConnect 1")
            synchronized(connectLock) {
                connecting = false
            }
            Logger.d("mConnectorListener onConnect 2")
            // The state is posted first and ready follows 100 ms later, so listeners see
            // onStateChanged(2) before onReady. curAddress!! relies on connect having stored an
            // address.
            notifyConnectState(2)
            notifyReady(null, curAddress!!)
        }
    }

    /**
     * Posted for 15 s by connect. If no connector callback arrives in that time, it frees
     * connecting and reports state 0. It does not tell the service to stop trying.
     */
    private val connectTimeoutRunnable = Runnable {
        Logger.d("连接超时")
        Logger.d("connectTimeoutRunnable 1")
        synchronized(connectLock) {
            connecting = false
        }
        Logger.d("connectTimeoutRunnable 2")
        notifyConnectState(0)
    }

    private val bindDeviceListeners = ArrayList<BindDeviceListener>()

    /**
     * Registered by syncSettings and bindDevice just before they queue OooOo0o. Neither task ends
     * itself, so each callback here calls finishTask to release the queue.
     */
    private val bindListener = object : BindResultListener {
        override fun onDeniedByDevice() {
            Logger.d("deniedByDevice")
            finishTask()
            // Denied while only a settings sync runs: bindDevice is retried and sets bindPending.
            // The next outcome then takes the first branch, so a second denial ends the settings
            // sync with error 1.
            if (bindPending && isSyncingSettings()) {
                notifySettingsError(1, "deniedByDevice")
            } else if (bindPending) {
                notifyBindError(1, "bind denied")
                disconnect()
            } else if (isSyncingSettings()) {
                bindDevice()
            }
        }

        override fun onBindError() {
            Logger.d("bindError")
            finishTask()
            if (bindPending && isSyncingSettings()) {
                // Same branch layout as a denial, except that a failed user bind keeps the link
                // open.
                notifySettingsError(7, "bindError")
            } else if (bindPending) {
                notifyBindError(3, "bindError")
            } else if (isSyncingSettings()) {
                bindDevice()
            }
        }

        override fun onBindSuccess() {
            Logger.d("bindSuccess")
            finishTask()
            // Both flags set, or a settings sync alone, resend the connected defaults. A fresh
            // user bind pushes the first-bind defaults. Both sequences end with an o0000o0O task
            // that onResponseComplete finishes.
            if (bindPending && isSyncingSettings()) {
                connectedInitSettings()
            } else if (bindPending) {
                boundInitSettings()
            } else if (isSyncingSettings()) {
                connectedInitSettings()
            }
        }
    }

    private val syncSettingsListeners = ArrayList<SyncSettingsListener>()
    private val syncProgressListeners = ArrayList<SyncProgressListener>()

    private val responseListener = object : BleEventListener() {
        override fun onResponseComplete() {
            Logger.d("onResponseComplete")
            // Every o0000o0O request is ended here. The last steps of syncData, refresh, syncTime
            // and both init sequences hold the queue until this response or their 45 s timeout.
            // Only the first matching branch runs: a data sync wins over binding, and the binding
            // branch also ends a settings sync running beside it.
            finishTask()
            if (isSyncingData()) {
                // This continues the data chain: sport status, then today's records, then history,
                // then completion. Progress runs 5, 15, 25, 30, 40, 50 and 60 from the responses,
                // then 70, 75, 80 and finally 100.
                querySportStatus()
            } else if (bindPending) {
                notifyBindSuccess()
                if (settingsSyncing) {
                    settingsSyncCompleted()
                }
            } else if (settingsSyncing) {
                settingsSyncCompleted()
            }
            // The toast is shown from the main-looper handler, after the flag check also moves
            // onto that thread.
            handler.post {
                if (refreshing) {
                    refreshing = false
                    PermissionHelper.showToast(context, R.string.refresh_success)
                }
            }
        }

        override fun onResponseRawData(data: ByteArray?) {
            // Raw frames always reach the custom dial listeners, whether or not a sync is running.
            customDialListeners.forEach { it.onData(data) }
        }

        override fun onResponseDeviceInfo(info: DeviceInfo) {
            Logger.d("onResponseDeviceInfo")
            firmwareVersion = info.deviceVersionNumber
            deviceVersionName = info.deviceVersionName.removePrefix("D")
            // Battery goes to the settings listeners during a settings sync and to the refresh
            // listeners at other times.
            if (isSyncingSettings()) {
                notifySettingsBattery(info.deviceBattery)
            } else {
                notifyRefreshBattery(info.deviceBattery)
            }
            if (isSyncingData()) {
                postSyncProgress(60)
            }
        }

        override fun onResponseHeartInfo(heartInfo: HeartInfo) {
            Logger.d("onResponseHeartInfo")
            Logger.d(AppStateUtils.gson().toJson(heartInfo))
            if (isSyncingData()) {
                postSyncProgress(30)
            }
        }

        override fun onResponseMotionInfo(data: MotionInfo) {
            Logger.d("onResponseMotionInfo")
            // Step data reaches listeners even outside a data sync; only the progress update
            // depends on the sync flag.
            val bean = ZHDataConverter.toStepsBean(data)
            syncProgressListeners.forEach { it.onStepsData(bean, false) }
            Logger.d(AppStateUtils.gson().toJson(data))
            if (isSyncingData()) {
                postSyncProgress(5)
            }
        }

        override fun onResponseOffMotionModleInfo(offMotionList: List<OffMotionModleInfo>) {
            Logger.d("onResponseOffMotionModleInfo")
            if (isSyncingData()) {
                postSyncProgress(50)
            }
        }

        override fun onResponseOffSpo2List(offSpo2InfoList: List<OffSpo2Info>) {
            Logger.d("onResponseOffSpo2List")
            Logger.d(AppStateUtils.gson().toJson(offSpo2InfoList))
            val beans = ZHDataConverter.toSpoBeans(offSpo2InfoList)
            // Each converted bean is delivered to each listener in turn. An empty list delivers
            // nothing but still advances progress.
            for (listener in syncProgressListeners) {
                for (bean in beans) {
                    listener.onSpoData(bean, true)
                }
            }
            if (isSyncingData()) {
                postSyncProgress(40)
            }
        }

        override fun onResponseSleepInfo(data: SleepInfo) {
            Logger.d("onResponseSleepInfo")
            Logger.d(AppStateUtils.gson().toJson(data))
            val bean = ZHDataConverter.toSleepBean(data)
            syncProgressListeners.forEach { it.onSleepData(bean, false) }
            if (isSyncingData()) {
                postSyncProgress(15)
            }
        }

        override fun onResponseWoHeartInfo(data: WoHeartInfo) {
            Logger.d("onResponseWoHeartInfo")
            Logger.d(AppStateUtils.gson().toJson(data))
            val bean = ZHDataConverter.toHeartBean(data)
            syncProgressListeners.forEach { it.onHeartData(bean, false) }
            if (isSyncingData()) {
                postSyncProgress(25)
            }
        }
    }

    /**
     * Today's sport records. Success and timeout both end the task and move on to history.
     * onNoData does neither, so that path continues only through onSuccess, onTimeout or the
     * queue's 45 s timeout, whose fallback in syncProtoToday also starts history.
     */
    private val todaySportListener = object : SyncListener {
        override fun onTimeout() {
            Logger.d("今日运动记录-syncTimeOut")
            finishTask()
            syncProtoHistory()
        }

        override fun onNoData() {
            Logger.d("今日运动记录-noData")
        }

        override fun onData(info: SportModleInfo?) {
            if (info != null) {
                val bean = ZHDataConverter.toSportRecordBean(info)
                syncProgressListeners.forEach { it.onSportRecord(bean) }
            }
        }

        override fun onSuccess() {
            Logger.d("今日运动记录-syncSuccess")
            finishTask()
            syncProtoHistory()
        }

        override fun onProgress(current: Int, total: Int) {}
    }

    /**
     * History records close the data sync through onSyncDataFinished. Here too, onNoData leaves
     * that to onSuccess, onTimeout or the queue fallback.
     */
    private val historySportListener = object : SyncListener {
        override fun onTimeout() {
            Logger.d("历史运动记录-syncTimeOut")
            finishTask()
            onSyncDataFinished()
        }

        override fun onNoData() {
            Logger.d("历史运动记录-noData")
        }

        override fun onData(info: SportModleInfo?) {
            if (info != null) {
                val bean = ZHDataConverter.toSportRecordBean(info)
                syncProgressListeners.forEach { it.onSportRecord(bean) }
            }
        }

        override fun onSuccess() {
            Logger.d("历史运动记录-syncSuccess")
            finishTask()
            onSyncDataFinished()
        }

        override fun onProgress(current: Int, total: Int) {}
    }

    init {
        object : AgpsListener {
            override fun onTimeout() {
                Logger.d("更新AGPS - timeOut")
                finishTask()
                onSyncDataFinished()
            }

            override fun onResult(needGpsInfo: Boolean) {
                Logger.d("更新AGPS - needGpsInfo=$needGpsInfo")
                finishTask()
                if (needGpsInfo) {
                    syncProgressListeners.forEach { it.onRequestGps() }
                } else {
                    onSyncDataFinished()
                }
            }
        }
    }

    private val refreshListeners = ArrayList<RefreshListener>()
    private val syncDialListeners = ArrayList<SyncDialProcessListener>()
    private val dialTransferListener = `ZHDeviceManager$dialTransferListener$1`(this)
    private val otaProgressListeners = ArrayList<OtaProcessListener>()
    private val otaTransferListener = `ZHDeviceManager$otaTransferListener$1`(this)
    private val sportStatusListeners = ArrayList<SportStatusListener>()

    /**
     * Registered in onServiceConnected and cleared with null in release. Each state is broadcast
     * unchanged to every sport status listener.
     */
    private val sportStatusCallback = object : SportListener {
        override fun onSportResume() {
            Logger.d("sportResume")
            sportStatusListeners.forEach { it.onSportStatus(SportStatus.RESUME) }
        }

        override fun onSportStop() {
            Logger.d("sportStop")
            sportStatusListeners.forEach { it.onSportStatus(SportStatus.STOP) }
        }

        override fun onSportPause() {
            Logger.d("sportPause")
            sportStatusListeners.forEach { it.onSportStatus(SportStatus.PAUSE) }
        }

        override fun onSportStart() {
            Logger.d("sportStart")
            sportStatusListeners.forEach { it.onSportStatus(SportStatus.START) }
        }
    }

    private val customDialListeners = ArrayList<CustomDialListener>()

    // 任务队列，同一时间只执行一个任务
    private val taskQueue = LinkedList<Task>()
    /**
     * Guards taskQueue and currentTask. It is only held for queue bookkeeping; task bodies run
     * later on the handler and never run under it.
     */
    private val taskLock = Any()

    override fun initialize() {
        Logger.d("initialize")
        handler = TaskHandler()
        // State 1 means a connect issued before onServiceConnected only records the address.
        serviceState = 1
        val intent = Intent(context, ZhBraceletService::class.java)
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun syncUnit(measure: Int, temp: Int, locale: Locale) {
        // While busy the call is dropped without any callback.
        if (transferBusy) {
            Logger.w("正在传输表盘、文件或OTA升级")
            return
        }
        // The four settings are spaced 100 ms apart with handler delays. Only the last one calls
        // finishTask, so no other task runs until all four are sent. measure == 0 is passed as the
        // boolean flag.
        enqueueTask {
            braceletService?.o0000OOo(measure == 0)
            handler.postDelayed({ braceletService?.o00ooo(temp) }, 100L)
            handler.postDelayed({ braceletService?.o0000OOO(DateUtils.is24HourFormat(context)) }, 200L)
            handler.postDelayed({
                braceletService?.o0000oO(ZHDataConverter.toDeviceLanguage(locale))
                finishTask()
            }, 300L)
        }
    }

    override fun isSyncingSettings(): Boolean = settingsSyncing

    override fun setNotDisturbMode(config: NotDisturbConfig, callback: (Boolean) -> Unit) {
        enqueueTask {
            braceletService?.o0000O0(config.isOn)
            // Only isOn reaches the device. The callback always gets true and runs inside
            // finishTask, just before the next task starts.
            finishTask(callback = { callback(true) })
        }
    }

    override fun setGpsReady(type: Int) {
        enqueueTask {
            braceletService?.o00Ooo(type)
            finishTask()
        }
    }

    /**
     * The GpsInfo is built on the caller's thread, so it captures the location as it was at call
     * time.
     */
    override fun sendGpsInfo(location: Location, gpsAccuracy: Int) {
        Logger.d("sendGpsInfo, $location")
        val info = GpsInfo()
        info.timestamp = location.time
        info.latitude = location.latitude
        info.longitude = location.longitude
        info.speed = location.speed
        info.altitude = location.altitude
        info.bearing = location.bearing
        info.gpsAccuracy = gpsAccuracy
        info.horizontal_accuracy = location.accuracy
        // verticalAccuracyMeters exists only from API 26, so on older systems vertical_accuracy is
        // left at its default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            info.vertical_accuracy = location.verticalAccuracyMeters
        }
        enqueueTask {
            braceletService?.o0OoOo0(info)
            finishTask()
        }
    }

    /**
     * Nothing is asked of the device. The callback synchronously gets five blank entries with sort
     * 0 to 4.
     */
    override fun getAlarms(callback: (List<AlarmEntity>) -> Unit) {
        val list = ArrayList<AlarmEntity>()
        for (i in 0..4) {
            val entity = AlarmEntity()
            entity.sort = i
            list.add(entity)
        }
        callback(list)
    }

    override fun syncSettings(postponeTask: Long?, config: DeviceConfig?) {
        if (transferBusy) {
            Logger.w("正在传输表盘、文件或OTA升级")
            // Busy is reported to settings listeners as error 4. A second call during a running
            // sync is ignored without any callback.
            notifySettingsError(4, "is busy")
            return
        }
        Logger.d("syncSettings 1")
        synchronized(settingsLock) {
            if (settingsSyncing) {
                Logger.d("正在同步设置...")
                return
            }
            // Check and set happen together under settingsLock, so two racing callers cannot both
            // start a sync.
            startSettingsSync()
        }
        Logger.d("syncSettings 2")
        deviceConfig = config
        braceletService?.ooOO(bindListener)
        // This task does not end itself. bindListener finishes it, or the 45 s timeout does, and
        // that timeout has no fallback.
        enqueueTask { braceletService?.OooOo0o(1) }
    }

    override fun syncMessage(packageName: String, name: String, content: String) {
        if (transferBusy) {
            Logger.w("正在传输表盘、文件或OTA升级")
            return
        }
        enqueueTask(`ZHDeviceManager$syncMessage$1`(name, content, this, packageName))
    }

    override fun getEnerge(callback: (Int) -> Unit) {
        val listener = `ZHDeviceManager$getEnerge$listener$1`(callback, this)
        // The listener is added only for the duration of the task. If the timeout fires, it is
        // removed and the callback gets -1.
        enqueueTask({
            braceletService?.o000000(listener)
            braceletService?.o0000o0O()
        }, {
            braceletService?.o00000oO(listener)
            callback(-1)
        })
    }

    override fun setWearingSwitch(on: Boolean, callback: (Boolean) -> Unit) {
        Logger.e("Not yet implemented")
        callback(false)
    }

    @Throws(IOException::class)
    override fun updateAGPSFile(filePath: String) {
        // The whole file is read on the caller's thread. An IOException reaches the caller and
        // nothing is queued.
        val fileByte = File(filePath).readBytes()
        enqueueTask {
            braceletService?.o0ooOO0("lto", fileByte, `ZHDeviceManager$updateAGPSFile$1$1`(this))
        }
    }

    override fun syncDial(id: Int, sourceData: ByteArray) {
        if (transferBusy) {
            Logger.w("正在传输表盘、文件或OTA升级")
            // While busy, every dial listener gets onError and nothing is queued.
            syncDialListeners.forEach { it.onError(Exception()) }
            return
        }
        Logger.d("同步表盘")
        val fileSize = sourceData.size
        enqueueTask {
            braceletService?.OoooO0(id.toString(), fileSize, `ZHDeviceManager$syncDial$4$1`(this, sourceData))
        }
    }

    override fun getCapability(): Capability {
        val capability = Capability()
        // hasFunction(4) is always true in this class, so this flag is always set.
        capability.setSleepTimeExcludeAwake(hasFunction(4))
        return capability
    }

    override fun connect(address: String, force: Boolean) {
        Logger.d("舟海 - connect: $address, serviceState=$serviceState")
        // The address is stored before the state check, so a request made before the service
        // connects is replayed by onServiceConnected.
        curAddress = address
        if (serviceState == 2) {
            Logger.d("connect 1")
            synchronized(connectLock) {
                if (connecting) {
                    Logger.w("正在连接中，请勿重复连接")
                    return
                }
                // An empty address is ignored. When the service is null or Oooo() reports true, no
                // attempt starts and connecting stays false.
                if (address.isNotEmpty()) {
                    curAddress = address
                    val service = braceletService
                    if (service != null && !service.Oooo()) {
                        connecting = true
                        // Any connector callback cancels this timeout.
                        handler.postDelayed(connectTimeoutRunnable, 15000L)
                        Logger.d("connect:$address")
                        braceletService?.OooOoo(address)
                    }
                }
            }
            Logger.d("connect 2")
        }
    }

    override fun syncWeather(isWeather: Boolean, status: String?, weather: Weather?, callback: () -> Unit) {
        if (transferBusy) {
            Logger.w("正在传输表盘、文件或OTA升级")
            // Busy and null weather both call back at once with nothing sent.
            callback()
            return
        }
        if (weather != null) {
            val infoList = ArrayList<WeatherInfo>()
            val today = WeatherInfo()
            today.setWeatherDate(DateUtils.now())
            today.setWeatherType(ZHDataConverter.toWeatherType(weather.weather_type).toString())
            // Temperatures are truncated toward zero, so "23.6" gives "23" and "-3.7" gives "-3".
            // A null value becomes the text "null".
            today.setWeatherNowTemp(weather.current_temp?.toFloat()?.toInt().toString())
            today.setWeatherLowTemp(weather.min_temp?.toFloat()?.toInt().toString())
            today.setWeatherHeightTemp(weather.max_temp?.toFloat()?.toInt().toString())
            infoList.add(today)
            // The first entry is today with the current temperature. Each daily forecast follows
            // with only low and high values.
            val dailyList = weather.daily
            if (dailyList != null) {
                for (daily in dailyList) {
                    val future = WeatherInfo()
                    future.setWeatherDate(daily.fxDate)
                    future.setWeatherType(ZHDataConverter.toWeatherType(daily.weather_type).toString())
                    future.setWeatherLowTemp(daily.min_temp?.toFloat()?.toInt().toString())
                    future.setWeatherHeightTemp(daily.max_temp?.toFloat()?.toInt().toString())
                    infoList.add(future)
                }
            }
            enqueueTask {
                braceletService?.o0000OoO(infoList)
                finishTask(callback = { callback() })
            }
        } else {
            callback()
        }
    }

    override fun syncContacts(callback: (Boolean) -> Unit) {
        callback(true)
    }

    override fun setSedentary(config: RemindSedentary, callback: (Boolean) -> Unit) {
        enqueueTask {
            val info = SitInfo()
            info.setSitEnable(config.isOn)
            info.setSitStartHour(config.startHour())
            info.setSitStartMin(config.startMinute())
            info.setSitEndHour(config.endHour())
            info.setSitEndMin(config.endMinute())
            // The period sent is always 1, whatever the config holds.
            info.setSitPeriod(1)
            braceletService?.o0000O(info)
            finishTask(callback = { callback(true) })
        }
    }

    override fun setScreenBrightness(level: Int, callback: (Boolean) -> Unit) {
        callback(true)
    }

    override fun syncCustomDial(
        sourceData: ByteArray,
        textColor: Int,
        timePosition: Int,
        styleType: Int,
        bgBitmap: Bitmap,
        textBitmap: Bitmap
    ) {
        // This call runs right away on the caller's thread, outside the queue and without the busy
        // check. Any exception shows a failure toast and reaches every dial listener.
        try {
            braceletService?.o00000O(sourceData, textColor, timePosition, styleType, bgBitmap, textBitmap)
        } catch (e: Exception) {
            Logger.e(e)
            PermissionHelper.showToast(context, R.string.state_sync_failure)
            syncDialListeners.forEach { it.onError(Exception()) }
        }
    }

    override fun switchCameraView() {
        enqueueTask {
            braceletService?.o00000o0()
            finishTask()
        }
    }

    override fun finishSync() {
        // Forces the data sync to end: progress 100, completion and dataSyncing cleared, even if
        // the record chain is still running.
        onSyncDataFinished()
    }

    override fun setPhysiologicalCycleInfo(config: PhysiologicalCycleConfig) {
        val info = PhysiologicalCycleInfo()
        info.setCycleSwitch(config.on)
        info.setStartTime(config.startTime)
        info.setMenstrualLength(config.menstrualLength)
        info.setCycleLength(config.cycleLength)
        enqueueTask {
            braceletService?.o0000O0O(info)
            finishTask()
        }
    }

    override fun setRaiseWrist(config: RaiseWristConfig, callback: (Boolean) -> Unit) {
        enqueueTask {
            braceletService?.o0000(config.isOn)
            finishTask(callback = { callback(true) })
        }
    }

    override fun setAlarms(alarms: List<AlarmEntity>, callback: (Boolean) -> Unit) {
        val list = ArrayList<AlarmInfo>()
        for (entity in alarms) {
            // Entries whose isShow is false are not sent at all.
            if (entity.isShow) {
                // 将重复日的 8 个位按倒序写入
                var week = 0
                // This reverses the low 8 bits of repeat, so repeat 3 (binary 00000011) gives week
                // 192 (binary 11000000). The last AlarmInfo argument is true when any of bits 1 to
                // 7 is set: repeat 1 gives false and repeat 3 gives true.
                for (i in 0..7) {
                    week = (week shl 1) or ((entity.repeat shr i) and 1)
                }
                list.add(AlarmInfo(entity.sort, entity.hour, entity.minute, week, (entity.repeat and 0xfe) > 0))
            }
        }
        enqueueTask {
            braceletService?.o00000oo(list)
            finishTask(callback = { callback(true) })
        }
    }

    override fun remindDrinking(config: RemindDrinking, callback: (Boolean) -> Unit) {
        enqueueTask {
            val info = DrinkInfo()
            info.setDrinkEnable(config.isOn)
            info.setDrinkStartHour(config.startHour)
            info.setDrinkStartMin(config.startMinute)
            info.setDrinkEndHour(config.endHour)
            info.setDrinkEndMin(config.endMinute)
            // 分钟间隔向上取整为小时
            info.setDrinkPeriod((config.interval.toInt() + 59) / 60)
            braceletService?.o0000oo(info)
            finishTask(callback = { callback(true) })
        }
    }

    override fun getWearingSwitch(callback: (Boolean) -> Unit) {
        callback(false)
    }

    override fun syncMusic(
        musicName: String,
        isPlaying: Boolean,
        maxVolume: Int,
        volume: Int,
        callback: (Boolean) -> Unit
    ) {
        if (transferBusy) {
            Logger.w("正在传输表盘、文件或OTA升级")
            return
        }
        val info = MusicInfo()
        // The play state is 1 when not playing and 0 when playing.
        info.setPlayState(if (!isPlaying) 1 else 0)
        // Volume is scaled to a 0 to 10000 range, so 7 of 15 gives 70000 / 15 = 4666. A maxVolume
        // of 0 throws ArithmeticException before anything is queued.
        info.setVolumeLevel(volume * 10000 / maxVolume)
        info.setMusicName(musicName)
        enqueueTask {
            braceletService?.o0000o0(info)
            finishTask(callback = { callback(true) })
        }
    }

    override fun isSupportedPacket(packet: ByteArray?): Boolean {
        if (packet == null) {
            return false
        }
        // Each byte becomes two upper-case hex digits plus a space, and negative bytes print
        // unsigned, so {0x0A, -1} gives "0A FF ". Both service checks must return true; a null
        // service yields false.
        val builder = StringBuilder(packet.size)
        for (b in packet) {
            builder.append(String.format("%02X ", b))
        }
        return braceletService?.o00000Oo(builder.toString()) == true &&
            braceletService?.o000000O(builder.toString()) == true
    }

    override fun cancelBind() {
        // The flag is cleared without calling any bind listener. State 0 is reported only when the
        // service is absent or Oooo() is false, and Oooo0() is then called either way.
        bindPending = false
        val service = braceletService
        if (service == null || !service.Oooo()) {
            notifyConnectState(0)
        }
        braceletService?.Oooo0()
    }

    override fun otaUpdate(entity: OtaEntity) {
        if (transferBusy) {
            Logger.w("正在传输表盘、文件或OTA升级")
            // While busy, every OTA listener gets onError and nothing is queued.
            otaProgressListeners.forEach { it.onError(Exception()) }
            return
        }
        Logger.d("OTA升级")
        val data = File(entity.filePath).readBytes()
        // A missing or empty md5 is filled in as the hex of the file's MD5 digest. The file is
        // read fully on the caller's thread, which also covers a supplied md5.
        if (entity.md5.isNullOrEmpty()) {
            val instance = MessageDigest.getInstance("MD5")
            instance.update(data)
            entity.md5 = ConvertUtils.bytes2HexString(instance.digest())
        }
        enqueueTask {
            // The task body itself does not call finishTask.
            braceletService?.OoooO00(
                entity.fileName,
                entity.fileSize,
                entity.md5,
                `ZHDeviceManager$otaUpdate$2$1`(this, data)
            )
        }
    }

    override fun closeCameraView() {
        enqueueTask {
            braceletService?.o00000()
            finishTask()
        }
    }

    override fun bindDevice() {
        // bindPending must be set before the request goes out, so that bindListener and
        // onResponseComplete take the user-bind branches.
        startBinding()
        braceletService?.ooOO(bindListener)
        enqueueTask { braceletService?.OooOo0o(0) }
    }

    override fun unbindDevice(callback: (Boolean) -> Unit) {
        enqueueTask {
            braceletService?.o00000O0()
            // Waits 3 s instead of the usual 100 ms before the callback and the next task.
            finishTask(3000L) { callback(true) }
        }
    }

    override fun release() {
        Logger.d("unInit")
        // Only the running task's timeout is cancelled. Tasks still waiting stay in taskQueue.
        currentTask?.cancelTimeout()
        handler.removeCallbacks(findPhoneResetRunnable)
        handler.removeCallbacks(connectTimeoutRunnable)
        braceletService?.o0000Ooo(connectorListener)
        braceletService?.o0000Ooo(connectorListener)
        braceletService?.o00000oO(deviceControlListener)
        braceletService?.o00000oO(responseListener)
        braceletService?.o00O0O(null)
        // The service is asked to drop the link only when Oooo() reports true, and the binding is
        // released afterwards.
        if (braceletService?.Oooo() == true) {
            braceletService?.Oooo0()
        }
        braceletService = null
        context.unbindService(serviceConnection)
        serviceState = 0
    }

    override fun syncDial(id: Int, filePath: String) {
        if (transferBusy) {
            Logger.w("正在传输表盘、文件或OTA升级")
            syncDialListeners.forEach { it.onError(Exception()) }
            return
        }
        Logger.d("同步表盘")
        // The file size comes from File.length() cast to Int. A missing file gives 0.
        val fileSize = File(filePath).length().toInt()
        enqueueTask {
            braceletService?.OoooO0(id.toString(), fileSize, `ZHDeviceManager$syncDial$2$1`(this, filePath))
        }
    }

    override fun syncTime(callback: (Boolean) -> Unit) {
        enqueueTask {
            braceletService?.o0000o0O()
            // The callback gets true as soon as the request is sent. The task itself stays open
            // until onResponseComplete or its 45 s timeout.
            callback(true)
        }
    }

    override fun setData(data: IData, callback: (Boolean) -> Unit) {
        // A TargetConfig goes to setTarget. Every other IData type falls back to the
        // DeviceController default.
        if (data is TargetConfig) {
            setTarget(data.step, data.calorie, callback)
        } else {
            super.setData(data, callback)
        }
    }

    override fun setHeartRateMonitoringMode(config: HeartRateMonitorConfig, callback: (Boolean) -> Unit) {
        enqueueTask {
            braceletService?.o0000O00(config.isOn)
            finishTask(callback = { callback(true) })
        }
    }

    override fun syncData() {
        if (transferBusy) {
            Logger.w("正在传输表盘、文件或OTA升级")
            // Busy is reported as sync error -1. A second call while a sync is running is ignored.
            notifySyncError(-1, "is busy")
            return
        }
        Logger.d("syncData 1")
        synchronized(dataLock) {
            if (dataSyncing) {
                Logger.d("正在同步数据...")
                return
            }
            dataSyncing = true
            notifySyncStart()
            // If the first response does not arrive within 45 s, the sync ends with error -2.
            // Otherwise responseListener continues the chain.
            enqueueTask({ braceletService?.o0000o0O() }, { notifySyncError(-2, "timeout") })
        }
        Logger.d("syncData 2")
    }

    override fun setProfile(height: Int, weight: Int, gender: String, birthday: Date, callback: (Boolean) -> Unit) {
        enqueueTask {
            val user = LoginSession.getLoginResult()
            // Age comes from the login session, or 18 when there is none. Only gender "M" maps to
            // true.
            val age = if (user == null) 18 else user.age
            braceletService?.o0000Oo0(UserInfo(height, weight, age, gender == "M"))
            finishTask(callback = { callback(true) })
        }
    }

    override fun getDeviceVersion(callback: (String?) -> Unit) {
        callback(deviceVersionName)
    }

    override fun getData(data: IData.Cmd, callback: (IData) -> Unit) {
        super.getData(data, callback)
    }

    override fun setDisplayTime(seconds: Int, callback: (Boolean) -> Unit) {
        callback(false)
    }

    override fun addOnBindDeviceListener(listener: BindDeviceListener) {
        if (!bindDeviceListeners.contains(listener)) {
            bindDeviceListeners.add(listener)
        }
    }

    override fun addOnCustomDialListener(listener: CustomDialListener) {
        if (!customDialListeners.contains(listener)) {
            customDialListeners.add(listener)
        }
    }

    /**
     * Duplicates are allowed in this list only.
     */
    override fun addOnDeviceEventListener(listener: DeviceEventListener) {
        deviceEventListeners.add(listener)
    }

    override fun addOnOtaProcessListener(listener: OtaProcessListener) {
        if (!otaProgressListeners.contains(listener)) {
            otaProgressListeners.add(listener)
        }
    }

    override fun addOnReadyListener(listener: ReadyListener) {
        synchronized(this) {
            if (!readyListeners.contains(listener)) {
                readyListeners.add(listener)
            }
        }
    }

    override fun addOnRefreshListener(listener: RefreshListener) {
        if (!refreshListeners.contains(listener)) {
            refreshListeners.add(listener)
        }
    }

    override fun addOnSportStatusListener(listener: SportStatusListener) {
        if (!sportStatusListeners.contains(listener)) {
            sportStatusListeners.add(listener)
        }
    }

    override fun addOnSyncDialProcessListener(listener: SyncDialProcessListener) {
        if (!syncDialListeners.contains(listener)) {
            syncDialListeners.add(listener)
        }
    }

    override fun addOnSyncProgressListener(listener: SyncProgressListener) {
        if (!syncProgressListeners.contains(listener)) {
            syncProgressListeners.add(listener)
        }
    }

    override fun addOnSyncSettingsListener(listener: SyncSettingsListener) {
        if (!syncSettingsListeners.contains(listener)) {
            syncSettingsListeners.add(listener)
        }
    }

    override fun disconnect() {
        Logger.d("主动断开连接")
        // The state change reaches listeners later, through connectorListener.onDisconnect.
        disconnectInternal(false)
    }

    override fun hasFunction(function: Int): Boolean {
        // Functions 2 and 4 are always reported as supported; every other code uses the interface
        // default.
        return if (function != 2 && function != 4) super.hasFunction(function) else true
    }

    private fun notifyMusicControl(code: Int) {
        deviceEventListeners.forEach { it.onMusicControl(code) }
    }

    // 延迟结束当前任务，然后执行下一个任务
    private fun finishTask(delay: Long = 100L, callback: (() -> Unit)? = null) {
        handler.postDelayed({
            synchronized(taskLock) {
                currentTask?.cancelTimeout()
                currentTask = null
            }
            callback?.invoke()
            runNextTask()
        }, delay)
    }

    /**
     * Appends in FIFO order and tries to start a task at once. If another task is running, this
     * one just waits its turn. onTimeout runs only when the task passes its 45 s limit.
     */
    private fun enqueueTask(task: () -> Unit, onTimeout: (() -> Unit)?) {
        synchronized(taskLock) {
            taskQueue.offer(Task(task, onTimeout))
        }
        runNextTask()
    }

    private fun disconnectInternal(reset: Boolean) {
        Logger.d("断开连接 reset=$reset")
        // Cleared here without connectLock. The service's Oooo0() does the actual drop.
        connecting = false
        handler.removeCallbacks(connectTimeoutRunnable)
        braceletService?.Oooo0()
    }

    private fun runNextTask() {
        synchronized(taskLock) {
            // The lock is held only to pick the next task. Its body runs later when TaskHandler
            // handles message 111, so callers never run a device command inline. An empty queue
            // leaves currentTask null.
            if (currentTask == null) {
                currentTask = taskQueue.poll()
                if (currentTask != null) {
                    val message = Message.obtain()
                    message.what = 111
                    message.obj = currentTask
                    handler.sendMessage(message)
                }
            }
        }
    }

    private fun notifyDeviceEvent(event: Int) {
        deviceEventListeners.forEach { it.onDeviceEvent(event) }
    }

    private fun notifyFindPhone(state: Int) {
        deviceEventListeners.forEach { it.onFindPhone(state) }
    }

    private fun notifyTakePhoto() {
        deviceEventListeners.forEach { it.onTakePhoto() }
    }

    /**
     * Queues the post-connect settings in this order: time zone, 24-hour format, language,
     * profile, target, temperature unit, then the four reminder and monitor settings, and finally
     * an o0000o0O request. Language and the four reminder steps run only when deviceConfig is
     * present.
     */
    private fun connectedInitSettings() {
        enqueueTask {
            val timeZone = SimpleDateFormat("Z", Locale.getDefault()).format(Date())
            // The "Z" pattern gives offsets such as "+0800". Shorter output is not sent.
            if (timeZone.length >= 4) {
                braceletService?.oo000o(timeZone)
            }
            finishTask()
        }
        enqueueTask {
            braceletService?.o0000OOO(DateUtils.is24HourFormat(context))
            finishTask()
        }
        if (deviceConfig != null) {
            enqueueTask {
                val service = braceletService
                if (service != null) {
                    // The language comes from the locale tied to the config's deviceId rather than
                    // from the phone.
                    service.o0000oO(ZHDataConverter.toDeviceLanguage(DeviceLocales.localeOf(deviceConfig!!.deviceId)))
                }
                finishTask()
            }
        }
        // Without a login result, the defaults are 170, 65 and "M", and later 6000 steps and 500
        // calories.
        val height = LoginSession.getLoginResult()?.height?.toInt() ?: 170
        val weight = LoginSession.getLoginResult()?.weight?.toInt() ?: 65
        val gender = LoginSession.getLoginResult()?.gender ?: "M"
        val birthday = LoginSession.getLoginResult()?.birthday
        setProfile(
            height,
            weight,
            gender,
            if (!birthday.isNullOrEmpty()) DateUtils.parseDate(birthday) else Date()
        ) {}
        val steps = LoginSession.getLoginResult()?.steps_goal?.toInt() ?: 6000
        val calories = LoginSession.getLoginResult()?.calories ?: 500
        setTarget(steps, calories) {}
        enqueueTask {
            val unit = deviceConfig?.weatherConfig?.unit
            val temperatureUnit = unit ?: AppStateUtils.temperatureUnit()
            braceletService?.o00ooo(temperatureUnit)
            finishTask()
        }
        if (deviceConfig != null) {
            remindDrinking(deviceConfig?.remindDrinking!!) {}
            setSedentary(deviceConfig?.remindSedentary!!) {}
            setHeartRateMonitoringMode(deviceConfig?.heartRateMonitorConfig!!) {}
            setRaiseWrist(deviceConfig?.raiseWristConfig!!) {}
        }
        // This final request ends in onResponseComplete, which completes the settings sync. A 45 s
        // timeout instead ends it with settings error 5.
        enqueueTask({ braceletService?.o0000o0O() }, { notifySettingsError(5, "timeout") })
    }

    fun isSyncingData(): Boolean = dataSyncing

    private fun notifyBindSuccess() {
        // The flag is cleared before listeners run, so they observe that no bind is pending.
        bindPending = false
        bindDeviceListeners.forEach { it.onBindSuccess(null, deviceVersionName, null, null, null) }
    }

    private fun notifyBindError(code: Int, message: String) {
        bindPending = false
        bindDeviceListeners.forEach { it.onBindError(code, message) }
    }

    private fun startBinding() {
        bindPending = true
        bindDeviceListeners.forEach { it.onBindStart() }
    }

    /**
     * First-bind defaults. Continuous heart rate and lift-wrist are on and do-not-disturb is off.
     * Metric units are set only when the session unit is exactly 0, and the default language is
     * used instead of the device locale. The last o0000o0O has no timeout fallback; its response
     * triggers notifyBindSuccess.
     */
    private fun boundInitSettings() {
        enqueueTask {
            val info = SwitchInfo()
            info.setTimeFormat(DateUtils.is24HourFormat(context))
            val unit = LoginSession.getLoginResult()?.unit
            info.setUnitProduction(unit != null && unit == 0)
            info.setContinuousHR(true)
            info.setLiftTheWrist(true)
            info.setDontDisturb(false)
            braceletService?.o0000OO0(info)
            finishTask()
        }
        enqueueTask {
            val timeZone = SimpleDateFormat("Z", Locale.getDefault()).format(Date())
            if (timeZone.length >= 4) {
                braceletService?.oo000o(timeZone)
            }
            finishTask()
        }
        enqueueTask {
            braceletService?.o0000OOO(DateUtils.is24HourFormat(context))
            finishTask()
        }
        enqueueTask {
            braceletService?.o0000oO(ZHDataConverter.defaultLanguage())
            finishTask()
        }
        enqueueTask {
            val unit = deviceConfig?.weatherConfig?.unit
            val temperatureUnit = unit ?: AppStateUtils.temperatureUnit()
            braceletService?.o00ooo(temperatureUnit)
            finishTask()
        }
        val height = LoginSession.getLoginResult()?.height?.toInt() ?: 170
        val weight = LoginSession.getLoginResult()?.weight?.toInt() ?: 65
        val gender = LoginSession.getLoginResult()?.gender ?: "M"
        val birthday = LoginSession.getLoginResult()?.birthday
        setProfile(
            height,
            weight,
            gender,
            if (!birthday.isNullOrEmpty()) DateUtils.parseDate(birthday) else Date()
        ) {}
        enqueueTask { braceletService?.o0000o0O() }
    }

    /**
     * Posted to the handler and delivered under this object's lock, which add and remove of ready
     * listeners share. State 0 also sends STOP to sport listeners.
     */
    private fun notifyConnectState(state: Int) {
        handler.post {
            synchronized(this) {
                readyListeners.forEach { it.onStateChanged(state) }
                if (state == 0) {
                    sportStatusListeners.forEach { it.onSportStatus(SportStatus.STOP) }
                }
            }
        }
    }

    private fun notifyReady(name: String?, address: String) {
        // The 100 ms delay lets the state-2 post from onConnect reach listeners first.
        handler.postDelayed({
            synchronized(this) {
                readyListeners.forEach { it.onReady(name, address) }
            }
        }, 100L)
    }

    private fun notifyRefreshBattery(battery: Int) {
        refreshListeners.forEach { it.onBattery(battery) }
    }

    /**
     * Progress 100 is posted before completion, so listeners see 100 before onCompleted.
     * dataSyncing clears on the handler thread, so a syncData call made before that post runs is
     * still ignored.
     */
    private fun onSyncDataFinished() {
        postSyncProgress(100)
        handler.post {
            Logger.d("notifySyncCompleted 1")
            synchronized(dataLock) {
                syncProgressListeners.forEach { it.onCompleted() }
                dataSyncing = false
            }
            Logger.d("notifySyncCompleted 2")
        }
    }

    private fun enqueueTask(task: () -> Unit) {
        enqueueTask(task, null)
    }

    private fun notifySyncError(code: Int, message: String) {
        Logger.d("code=$code, message=$message")
        // As with completion, the flag clears only once this post runs on the handler.
        handler.post {
            Logger.d("notifySyncError 1")
            synchronized(dataLock) {
                syncProgressListeners.forEach { it.onError(code, message) }
                dataSyncing = false
            }
            Logger.d("notifySyncError 2")
        }
    }

    private fun postSyncProgress(progress: Int) {
        handler.post { syncProgressListeners.forEach { it.onProgress(progress) } }
    }

    private fun notifySettingsBattery(battery: Int) {
        syncSettingsListeners.forEach { it.onBattery(battery) }
    }

    /**
     * Runs on the calling thread, not posted. The flag is cleared before listeners are told, so an
     * onCompleted handler can start a new sync.
     */
    private fun settingsSyncCompleted() {
        Logger.d("syncSettings 3")
        synchronized(settingsLock) {
            settingsSyncing = false
        }
        Logger.d("syncSettings 4")
        syncSettingsListeners.forEach { it.onCompleted() }
    }

    private fun notifySyncStart() {
        handler.post { syncProgressListeners.forEach { it.onStart() } }
    }

    private fun startSettingsSync() {
        // Callers hold settingsLock. onStart runs inside that lock.
        settingsSyncing = true
        syncSettingsListeners.forEach { it.onStart() }
    }

    private fun querySportStatus() {
        Logger.d("查询运动状态")
        postSyncProgress(70)
        // A 45 s timeout skips ahead to today's records. Progress 70 is posted before the query is
        // queued.
        enqueueTask({
            braceletService?.OoooO0O(`ZHDeviceManager$querySportStatus$1$1`(this))
        }, {
            syncProtoToday()
        })
    }

    /**
     * Sends the step goal, waits 100 ms, then sends the calorie goal with 0 as its first argument.
     * finishTask adds another 100 ms before the callback gets true.
     */
    fun setTarget(step: Int, calorie: Int, callback: (Boolean) -> Unit) {
        enqueueTask {
            braceletService?.o0000Oo(step)
            handler.postDelayed({
                braceletService?.o00o0O(0, calorie)
                finishTask(callback = { callback(true) })
            }, 100L)
        }
    }

    private fun syncProtoHistory() {
        postSyncProgress(80)
        // A timeout here still closes the sync through onSyncDataFinished.
        enqueueTask({
            braceletService?.o0000OO(historySportListener)
            braceletService?.o00oO0o()
        }, {
            onSyncDataFinished()
        })
    }

    private fun syncProtoToday() {
        postSyncProgress(75)
        // A timeout here still moves on to history, so the chain always reaches completion.
        enqueueTask({
            braceletService?.o0000OO(todaySportListener)
            braceletService?.o00oO0O()
        }, {
            syncProtoHistory()
        })
    }

    override fun getMeasureValue(type: Int, callback: (Int) -> Unit) {
        callback(-1)
    }

    private fun notifySettingsError(code: Int, message: String) {
        // Not posted and not under settingsLock. Listeners are called on whatever thread reported
        // the failure.
        settingsSyncing = false
        syncSettingsListeners.forEach { it.onError(code, message) }
    }

    override fun refresh(refreshData: Boolean) {
        val service = braceletService
        // With an active link, a running data sync blocks refresh; the hint toast shows only when
        // refreshData is true. Otherwise an o0000o0O request is queued, and its response clears
        // refreshing and shows the success toast.
        if (service != null && service.Oooo()) {
            if (isSyncingData()) {
                if (refreshData) {
                    PermissionHelper.showToast(context, R.string.refresh_hint_synchronization_in_progress)
                }
            } else {
                refreshing = refreshData
                enqueueTask { braceletService?.o0000o0O() }
            }
        } else {
            // Without a link, refresh falls back to reconnecting to the last address. If none was
            // ever set, it only logs.
            val address = curAddress
            if (address != null) {
                connect(address, false)
            } else {
                Logger.e("curAddress is null")
            }
        }
    }

    override fun remindCall(status: String?, phoneNumber: String) {
        // While busy the call is dropped without any notice.
        if (transferBusy) {
            Logger.w("正在传输表盘、文件或OTA升级")
            return
        }
        enqueueTask(`ZHDeviceManager$remindCall$1`(status, phoneNumber, this))
    }

    override fun removeOnBindDeviceListener(listener: BindDeviceListener) {
        bindDeviceListeners.remove(listener)
    }

    override fun removeOnCustomDialListener(listener: CustomDialListener) {
        if (customDialListeners.contains(listener)) {
            customDialListeners.remove(listener)
        }
    }

    override fun removeOnDeviceEventListener(listener: DeviceEventListener) {
        deviceEventListeners.remove(listener)
    }

    override fun removeOnOtaProcessListener(listener: OtaProcessListener) {
        otaProgressListeners.remove(listener)
    }

    override fun removeOnReadyListener(listener: ReadyListener) {
        synchronized(this) {
            readyListeners.remove(listener)
        }
    }

    override fun removeOnRefreshListener(listener: RefreshListener) {
        refreshListeners.remove(listener)
    }

    override fun removeOnSportStatusListener(listener: SportStatusListener) {
        sportStatusListeners.remove(listener)
    }

    override fun removeOnSyncDialProcessListener(listener: SyncDialProcessListener) {
        syncDialListeners.remove(listener)
    }

    override fun removeOnSyncProgressListener(listener: SyncProgressListener) {
        syncProgressListeners.remove(listener)
    }

    override fun removeOnSyncSettingsListener(listener: SyncSettingsListener) {
        syncSettingsListeners.remove(listener)
    }

    override fun setOnSpo2DataListener(listener: Spo2DataListener?) {
        Logger.w("Not yet implemented")
    }

    override fun syncCallStatus(callStatus: Int) {
        // While busy the call is dropped. callStatus itself is not sent to the device.
        if (transferBusy) {
            Logger.w("正在传输表盘、文件或OTA升级")
            return
        }
        enqueueTask {
            braceletService?.o000000o()
            finishTask()
        }
    }

    override fun reset() {}

    // 队列中的任务，开始执行后 45 秒内未结束则视为超时
    inner class Task(val callback: () -> Unit, private val onTimeout: (() -> Unit)?) {
        /**
         * On timeout, onTimeout runs first while this task is still current. Any task it enqueues
         * therefore waits until finishTask clears this one 100 ms later, and then runs next.
         */
        private val timeoutRunnable = Runnable {
            Logger.d("任务超时")
            onTimeout?.invoke()
            finishTask()
        }

        fun cancelTimeout() {
            // Called from finishTask and release, so a task that ended normally never fires its
            // timeout.
            handler.removeCallbacks(timeoutRunnable)
        }

        fun startTimeout() {
            // Started by TaskHandler right before the body runs, so time spent waiting in the
            // queue does not count toward the 45 s.
            handler.postDelayed(timeoutRunnable, 45000L)
        }
    }

    /**
     * Bound to the main looper, so every task body and posted callback runs on the main thread.
     * Only message 111, carrying a Task in obj, is acted on.
     */
    class TaskHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 111) {
                val task = msg.obj as Task
                task.startTimeout()
                task.callback.invoke()
            }
            super.handleMessage(msg)
        }
    }

    companion object
}
