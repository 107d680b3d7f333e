/*
 * Drives a ZH bracelet through ZhBraceletService: initialize binds it, and onServiceConnected
 * registers the listeners below and repeats a connect that arrived too early. enqueueTask puts
 * each command in taskQueue, runNextTask hands the head to TaskHandler, and the task stays current
 * until finishTask runs. finishTask is called right after a command, from a watch answer through
 * resetTimeout/clearTimeout, or from the task's timeout. The flags bindPending, settingsSyncing
 * and dataSyncing decide what the shared bindListener and responseListener do with each answer.
 * The bind, settings and data flows are thus chains of tasks that each answer moves one step on.
 */
package com.valrevo.wear.vendors.zh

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
import app.bracelet.callback.DataListener
import app.bracelet.callback.OperationCallback
import app.bracelet.callback.SimpleCallback
import app.bracelet.callback.SportCallback
import app.bracelet.callback.StateCallback
import app.bracelet.callback.ToggleCallback
import app.data.ByteArrayCallback
import app.data.FileTask
import app.data.FileTransferListener
import app.data.HealthDataListener
import app.data.InputListener
import app.data.InstallListener
import app.data.IntCallback
import app.data.OperationListener
import app.data.ResultListener
import app.data.ScheduleSettings
import app.data.SportStatusListener
import app.data.ValueCallback2
import app.data.WatchCommandListener
import app.data.WatchDevice
import app.data.WatchFaceInfo
import app.date.DateUtils
import app.ext.showToast
import app.location.HealthDataConverter
import app.log.AppLog
import app.user.session.UserSession
import com.blankj.utilcode.util.ConvertUtils
import com.melrenia.zhbraceletsdk.bean.AlarmInfo
import com.melrenia.zhbraceletsdk.bean.DeviceInfo
import com.melrenia.zhbraceletsdk.bean.DrinkInfo
import com.melrenia.zhbraceletsdk.bean.GpsInfo
import com.melrenia.zhbraceletsdk.bean.MotionInfo
import com.melrenia.zhbraceletsdk.bean.MusicInfo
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
import com.skg.watchV9.R
import com.valrevo.device.bean.Capability
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.device.drinking.RemindDrinking
import com.valrevo.device.heartrate.HeartRateMonitorConfig
import com.valrevo.device.notdisturb.NotDisturbConfig
import com.valrevo.device.raisewrist.RaiseWristConfig
import com.valrevo.device.sedentary.RemindSedentary
import com.valrevo.device.weather.Weather
import com.valrevo.wear.core.AlarmEntity
import com.valrevo.wear.core.SportStatus
import java.io.File
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedList
import java.util.Locale

/**
 * The ZH ("ZHOU_HAI") watch behind app.data.WatchDevice: binds ZhBraceletService and runs every
 * command as a task of a single queue on the main looper, 45 s per task. A task ends when the
 * watch answers (resetTimeout/clearTimeout), on its timeout, or right after a command that gets
 * no answer. Big transfers (dial, firmware, AGPS) hold isUploadingBigData until they end.
 */
class ZHDeviceManager(val context: Context) : WatchDevice {

    /**
     * Runs the queued tasks and also carries posted listener calls and delayed steps. release
     * clears all of them with removeCallbacksAndMessages.
     */
    internal val handler = TaskHandler()
    /**
     * Set in onServiceConnected and cleared in release. Commands read it when they run, so a task
     * that runs after release sends nothing.
     */
    internal var braceletService: ZhBraceletService? = null
    /**
     * Set when the AGPS transfer task starts. While it is true, applyConfig, syncData, OTA, dial
     * sends and several commands are refused or dropped.
     */
    internal var isUploadingBigData = false
    internal var sportStatusListener: SportStatusListener? = null
    /**
     * Listener lists read by the transfer callbacks; syncListeners is a read-only view of
     * syncCallbacks.
     */
    internal val otaCallbacks = ArrayList<FileTransferListener>()
    internal val syncCallbacks = ArrayList<InstallListener>()
    internal val syncListeners: List<InstallListener> get() = syncCallbacks
    internal val otaCallback = OtaCallback(this)
    internal val syncCallback = SyncCallback(this)

    /**
     * 0 unbound, 1 bind requested by initialize, 2 service connected. connect acts only at 2, and
     * release unbinds only when it is not 0.
     */
    private var serviceState = 0
    /**
     * True from connectDevice until the watch is ready, the link ends, the 15 s timeout fires or
     * disconnectInternal runs. It blocks a second connect meanwhile.
     */
    private var connecting = false
    /**
     * Set from connect's key and by bindDevice, and cleared by bind success, bind error or the end
     * of the link. Together with settingsSyncing it selects the branch in bindListener and in
     * onSyncComplete.
     */
    private var bindPending = false
    private var settingsSyncing = false
    private var dataSyncing = false
    private var refreshing = false
    /**
     * Kept so onServiceConnected and refresh can connect later.
     */
    private var curAddress: String? = null
    /**
     * Filled from each device-info frame. It is the answer of queryFirmwareVersion and the second
     * field of the bind onSubmit.
     */
    private var deviceVersionName: String? = null
    /**
     * Keeps a find-phone alert from starting again while its 5 s window is open.
     */
    private var findPhoneActive = false
    private var deviceConfig: DeviceConfig? = null
    /**
     * The task now running. null lets runNextTask start the next one, and it is guarded by
     * taskLock because enqueueTask may run on other threads.
     */
    private var currentTask: Task? = null
    private val taskQueue = LinkedList<Task>()
    private val taskLock = Any()

    private var readyListener: ResultListener? = null
    private var bindDeviceListener: InputListener? = null
    private var syncSettingsListener: OperationListener? = null
    private var syncDataListener: HealthDataListener? = null
    private var eventListener: WatchCommandListener? = null
    private var refreshListener: IntCallback? = null
    private val customDialListeners = ArrayList<ByteArrayCallback>()

    /**
     * Bridges the bound service to this manager. serviceState follows it.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            AppLog.debug("onServiceConnected, $name")
            val s = (service as ZhBraceletService.ServiceBinder).getService()
            braceletService = s
            s.addConnectorListener(connectorListener)
            s.addSimplePerformerListener(deviceControlListener)
            s.addSimplePerformerListener(responseListener)
            s.setGpsSportStartCallback(sportStartCallback)
            // An unbind from the watch drops the link the same way as disconnect.
            s.setDeviceUnbindListener { disconnectInternal() }
            serviceState = 2
            // A connect made before the service was bound only stored the address and the bind
            // flag, so it is repeated here.
            curAddress?.let { connect(it, bindPending) }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // Only the state is reset; the listeners and braceletService stay as they were.
            serviceState = 0
        }
    }

    /**
     * Ends the find-phone alert 5 s after it started and lets the next find-phone frame start a
     * new one.
     */
    private val findPhoneResetRunnable = Runnable {
        eventListener?.onVolumeChanged(1)
        findPhoneActive = false
    }

    /** Watch-side events: find phone (0 start, 1 end), shutter, call rejected. */
    private val deviceControlListener = object : DataListener() {
        override fun onFindPhone() {
            handler.post {
                // Frames that arrive within the window are ignored. The first one sends 0 and
                // schedules the reset that sends 1.
                if (!findPhoneActive) {
                    findPhoneActive = true
                    eventListener?.onVolumeChanged(0)
                    handler.postDelayed(findPhoneResetRunnable, 5000L)
                }
            }
        }

        override fun onTakePhoto() {
            handler.post { eventListener?.onTakePhoto() }
        }

        override fun onControlEvent() {
            handler.post { eventListener?.onBrightnessChanged(13) }
        }

        override fun onRawData(rawData: ByteArray) {
            // Delivered on the caller's thread without posting to the handler, unlike the other
            // events.
            customDialListeners.forEach { it.onDataReceived(rawData) }
        }
    }

    private val connectorListener = object : SimpleCallback {
        /** The watch is ready: notifications are on. */
        override fun onStart() {
            // The watch answered in time, so the 15 s connect timeout is cancelled.
            handler.removeCallbacks(connectTimeoutRunnable)
            connecting = false
            notifyConnectState(2)
            // ready in every case, as device/zh's notifyReady: the bind screen binds (close) after it
            val address = curAddress ?: ""
            // Posted 100 ms later, after the connect state 2 posted just before. An unknown
            // address is sent as an empty string.
            handler.postDelayed({ readyListener?.onResult("", address, "") }, 100L)
        }

        // The link ended: every flow flag except dataSyncing is cleared at once. A running data
        // sync gets error -1 instead, which clears dataSyncing when it runs on the handler.
        override fun onFinish() {
            handler.removeCallbacks(connectTimeoutRunnable)
            connecting = false
            bindPending = false
            settingsSyncing = false
            if (dataSyncing) {
                notifySyncError(-1, "disconnect")
            }
            notifyConnectState(0)
        }
    }

    /**
     * Runs 15 s after connectDevice when the watch never became ready, and reports state 0.
     */
    private val connectTimeoutRunnable = Runnable {
        connecting = false
        notifyConnectState(0)
    }

    /** The bind answer: onSuccess agreed or already bound, onFailure refused on the watch, onStart not bound. */
    private val bindListener = object : StateCallback {
        // resetTimeout ends the setDeviceOption task. A bind that came from a settings sync and a
        // settings sync alone both go on with connectedInitSettings, while a bare bind runs
        // boundInitSettings.
        override fun onSuccess() {
            resetTimeout()
            if (bindPending && settingsSyncing) {
                connectedInitSettings()
            } else if (bindPending) {
                boundInitSettings()
            } else if (settingsSyncing) {
                connectedInitSettings()
            }
        }

        // Refusal: a settings-triggered bind fails the settings sync with 1, and a bare bind fails
        // with 1 and drops the link. A settings sync alone starts a bind request instead.
        override fun onFailure() {
            resetTimeout()
            if (bindPending && settingsSyncing) {
                notifySettingsError(1, "deniedByDevice")
            } else if (bindPending) {
                notifyBindError(1, "bind denied")
                disconnect()
            } else if (settingsSyncing) {
                bindDevice()
            }
        }

        // Same branches as onFailure with other codes: 7 for the settings sync and 3 for the bind.
        // A settings sync alone again turns into a bind request.
        override fun onStart() {
            resetTimeout()
            if (bindPending && settingsSyncing) {
                notifySettingsError(7, "bindError")
            } else if (bindPending) {
                notifyBindError(3, "bindError")
            } else if (settingsSyncing) {
                bindDevice()
            }
        }
    }

    /** Records from the watch, and the end of each exchange (the watch's "complete" frame). */
    private val responseListener = object : DataListener() {
        // The complete frame ends the current task. During a data sync it leads on to the
        // workouts, while during a bind it reports success and, when the bind came from a settings
        // sync, finishes that sync too.
        override fun onSyncComplete() {
            resetTimeout()
            if (dataSyncing) {
                querySportStatus()
            } else if (bindPending) {
                notifyBindSuccess()
                if (settingsSyncing) settingsSyncCompleted()
            } else if (settingsSyncing) {
                settingsSyncCompleted()
            }
            // The refresh toast is shown once and then the flag is cleared, so later complete
            // frames stay silent.
            handler.post {
                if (refreshing) {
                    refreshing = false
                    context.showToast(R.string.refresh_success)
                }
            }
        }

        // The version is cached off the handler and the battery level is posted to the refresh
        // listener. Sync progress is 5 only during a data sync.
        override fun onDeviceInfo(deviceInfo: DeviceInfo) {
            deviceVersionName = deviceInfo.deviceVersionName
            handler.post {
                refreshListener?.onResult(deviceInfo.deviceBattery)
                if (dataSyncing) postSyncProgress(5)
            }
        }

        // Each record type raises the progress to a fixed step. The data sync runs through 5, 10,
        // 15, 25, 40, 70, 75, 80 and 100.
        override fun onMotionInfo(motionModleInfo: MotionInfo) {
            val bean = HealthDataConverter.toDbStepsBean(motionModleInfo)
            handler.post {
                syncDataListener?.onSteps(bean, false)
                if (dataSyncing) postSyncProgress(10)
            }
        }

        override fun onSleepInfo(sleepModleInfo: SleepInfo) {
            val bean = HealthDataConverter.toDbSleepBean(sleepModleInfo)
            handler.post {
                syncDataListener?.onSleep(bean, false)
                if (dataSyncing) postSyncProgress(15)
            }
        }

        override fun onWoHeartInfo(info: WoHeartInfo) {
            val bean = HealthDataConverter.toDbHeartBean(info)
            handler.post {
                syncDataListener?.onHeartRate(bean, false)
                if (dataSyncing) postSyncProgress(25)
            }
        }

        override fun onOffSpo2Info(list: List<OffSpo2Info>) {
            val beans = HealthDataConverter.toDbSpoBeans(list)
            handler.post {
                // SpO2 records are passed with autoMonitor true, unlike the other records.
                beans.forEach { syncDataListener?.onSpo2(it, true) }
                if (dataSyncing) postSyncProgress(40)
            }
        }
    }

    /** Workouts, today's and then the history: onStart is the sync timeout, onCancel its end. */
    private inner class WorkoutCallback(private val today: Boolean) : SportCallback {
        /**
         * Both onStart and onCancel move on, so a timed-out or cancelled request still reaches the
         * next step.
         */
        override fun onStart() = next()
        override fun onProgress(i: Int, len: Int) {}
        override fun onFinish() {}
        override fun onSportInfo(sportModleInfo: SportModleInfo) {
            val bean = HealthDataConverter.toDbSportRecord(sportModleInfo)
            handler.post { syncDataListener?.onSportRecord(bean) }
        }
        override fun onCancel() = next()

        /**
         * resetTimeout ends the request task. Today's pass leads to the history pass, and the
         * history pass hands over to the host through onPrepared.
         */
        private fun next() {
            resetTimeout()
            // after the workouts the host fetches an AGPS file (uploadFile); its answer ends the sync
            if (today) syncProtoHistory() else handler.post { syncDataListener?.onPrepared() }
        }
    }

    /**
     * Two instances so that the same callback code knows which pass it serves.
     */
    private val todaySportListener = WorkoutCallback(true)
    private val historySportListener = WorkoutCallback(false)

    /** Whether the watch wants the phone's GPS after an AGPS file: onStart is the timeout. */
    private val agpsListener = object : ToggleCallback {
        // Either answer ends the data sync; only an open GPS answer also moves the workout to
        // READY.
        override fun onStart() {
            onSyncDataFinished()
        }

        override fun onResult(isOpen: Boolean) {
            if (isOpen) {
                handler.post { sportStatusListener?.onStatusChanged(SportStatus.READY) }
            }
            onSyncDataFinished()
        }
    }

    /** A workout started on the watch (type 0 stop, 1 pause, 2 start, 3 resume). */
    private val sportStartCallback = object : OperationCallback {
        // The elvis Unit gives each expression body type Unit when no listener is set.
        override fun onStart() = sportStatusListener?.onStatusChanged(SportStatus.START) ?: Unit
        override fun onSuccess() = sportStatusListener?.onStatusChanged(SportStatus.RESUME) ?: Unit
        override fun onFailure() = sportStatusListener?.onStatusChanged(SportStatus.PAUSE) ?: Unit
        override fun onCancel() = sportStatusListener?.onStatusChanged(SportStatus.STOP) ?: Unit
    }

    /**
     * Runs once for each startSportPolling and does not reschedule itself.
     */
    private val sportPolling = object : Runnable {
        override fun run() {
            enqueueTask { braceletService?.requestGpsSportState(SportStatusCallback(this@ZHDeviceManager)) }
        }
    }

    // --- members the helpers use ---

    fun resetTimeout() = finishTask()

    /**
     * resetTimeout and clearTimeout both only call finishTask, which ends whatever task is current
     * after 100 ms and starts the next.
     */
    fun clearTimeout() = finishTask()

    /**
     * The check runs when the posted block runs, so a block posted before release is skipped.
     */
    fun runWithService(block: () -> Unit) {
        handler.post { if (braceletService != null) block() }
    }

    /**
     * Registers the listener that ends the data sync once the watch has taken the AGPS file.
     */
    fun finishAgpsUpdate() {
        braceletService?.setAGpsCallback(agpsListener)
    }

    /**
     * The pending run is removed first, so at most one poll is waiting at a time.
     */
    fun startSportPolling() {
        handler.removeCallbacks(sportPolling)
        handler.postDelayed(sportPolling, 10_000L)
    }

    fun stopSportPolling() {
        handler.removeCallbacks(sportPolling)
    }

    // --- WatchDevice ---

    override fun initialize() {
        // serviceState is 1 until onServiceConnected sets 2.
        serviceState = 1
        context.bindService(Intent(context, ZhBraceletService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Cancels the running task's timeout and drops every posted message, delayed step and task
     * message of the handler. The service is disconnected and unbound only when a bind was
     * requested.
     */
    override fun release() {
        synchronized(taskLock) {
            currentTask?.cancelTimeout()
            currentTask = null
        }
        handler.removeCallbacksAndMessages(null)
        braceletService?.let {
            it.removeConnectorListener(connectorListener)
            it.removeSimplePerformerListener(deviceControlListener)
            it.removeSimplePerformerListener(responseListener)
            it.setGpsSportStartCallback(null)
            if (it.isConnected) it.disconnectDevice()
        }
        braceletService = null
        if (serviceState != 0) context.unbindService(serviceConnection)
        serviceState = 0
    }

    /**
     * Returned by getDeviceName; WearManager's firmwareVersion shows this tag.
     */
    override fun getDeviceName(): String = "ZHOU_HAI"

    /**
     * The address and the bind flag are stored before any check, so a call that returns early can
     * be repeated by onServiceConnected or refresh.
     */
    override fun connect(address: String, key: Boolean) {
        curAddress = address
        bindPending = key
        val service = braceletService
        // Returns silently while the service is not yet bound, while already connecting, for an
        // empty address, or when the service reports a watch already connected.
        if (serviceState != 2 || service == null || connecting || address.isEmpty() || service.isConnected) return
        connecting = true
        handler.postDelayed(connectTimeoutRunnable, 15000L)
        service.connectDevice(address)
    }

    /**
     * Stops a pending connect and its timeout before asking the service to drop the link.
     */
    override fun disconnect() = disconnectInternal()

    /**
     * Drops the link like disconnect, so a running sync ends through connectorListener.onFinish.
     */
    override fun pauseSync() = disconnectInternal()

    /**
     * Starts the bind handshake of bindDevice.
     */
    override fun close() = bindDevice()

    /**
     * The flag is WearManager's showTips. It decides whether the busy hint is shown now and
     * whether onSyncComplete later shows the success toast.
     */
    override fun refresh(cancel: Boolean) {
        val service = braceletService
        if (service != null && service.isConnected) {
            if (dataSyncing) {
                if (cancel) context.showToast(R.string.refresh_hint_synchronization_in_progress)
            } else {
                refreshing = cancel
                // There is no finishTask here: the task ends when the complete frame reaches
                // onSyncComplete, or after the 45 s timeout.
                enqueueTask { braceletService?.syncTime() }
            }
        } else {
            curAddress?.let { connect(it, false) } ?: AppLog.error("curAddress is null")
        }
    }

    /**
     * A second call while a settings sync runs is ignored without any listener call.
     */
    override fun applyConfig(id: Long, config: DeviceConfig?) {
        if (isUploadingBigData) {
            notifySettingsError(4, "is busy")
            return
        }
        if (settingsSyncing) return
        settingsSyncing = true
        syncSettingsListener?.onStart()
        deviceConfig = config
        braceletService?.setSyncCallback(bindListener)
        // Asks for the bind status; the answer arrives in bindListener, which picks the next step.
        enqueueTask { braceletService?.setDeviceOption(1) }
    }

    /** Data sync: health records, then the workout state, today's and historic workouts. */
    override fun syncData() {
        // Error -1 is posted, so dataSyncing is cleared on the handler.
        if (isUploadingBigData) {
            notifySyncError(-1, "is busy")
            return
        }
        // A second call while a data sync runs is ignored.
        if (dataSyncing) return
        dataSyncing = true
        handler.post { syncDataListener?.onStart() }
        // The syncTime frame makes the watch send device info and records. Its complete frame goes
        // on to querySportStatus, and a 45 s silence ends the sync with -2.
        enqueueTask({ braceletService?.syncTime() }, { notifySyncError(-2, "timeout") })
    }

    /**
     * Reports the settings sync only; a running data sync is not seen here.
     */
    override fun isSyncing(): Boolean = settingsSyncing

    /** The AGPS file: when it is in, the watch says whether it wants the phone's GPS. */
    override fun uploadFile(firmware: String) {
        // The whole file is read on the caller's thread before queueing, and the busy flag is set
        // only when the task runs.
        val fileByte = File(firmware).readBytes()
        enqueueTask {
            isUploadingBigData = true
            braceletService?.sendProtoData("lto", fileByte, AgpsUpdateCallback(this))
        }
    }

    /**
     * While busy, every OTA listener gets an error and nothing is read.
     */
    override fun startOta(listener: FileTask) {
        if (isUploadingBigData) {
            otaCallbacks.forEach { it.onError(Exception()) }
            return
        }
        val data = File(listener.filePath).readBytes()
        // MD5 of the whole file as hex text, which the service receives together with the file
        // name or version.
        val md5 = ConvertUtils.bytes2HexString(MessageDigest.getInstance("MD5").digest(data))
        enqueueTask {
            // the OTA screen puts the firmware's version in checksum
            braceletService?.startOtaPrepare(!listener.completed, listener.checksum ?: File(listener.filePath).name, md5, OtaStatusCallback(this, data))
        }
    }

    /**
     * info.name is used as the file path, and a null name returns without telling any listener.
     */
    override fun syncDial(info: WatchFaceInfo) {
        val path = info.name ?: return
        if (isUploadingBigData) {
            syncCallbacks.forEach { it.onError(Exception()) }
            return
        }
        // File.length gives 0 for a missing file, and toInt keeps the low 32 bits of larger sizes.
        val size = File(path).length().toInt()
        enqueueTask { braceletService?.startWatchFacePrepare(info.dialId.toString(), size, SyncDialRetryCallback(this, path)) }
    }

    /** The composed custom dial comes back through onRawData and is sent by sendRawData. */
    override fun sendWatchFace(data: ByteArray, a: Int, b: Int, c: Int, bitmap: Bitmap, bitmap2: Bitmap) {
        // Sent at once, outside the queue. A failure is logged, shown as a toast and sent to the
        // dial listeners.
        try {
            braceletService?.sendCustomClockDial(data, a, b, c, bitmap, bitmap2)
        } catch (e: Exception) {
            AppLog.warnThrowable(e)
            context.showToast(R.string.state_sync_failure)
            syncCallbacks.forEach { it.onError(e) }
        }
    }

    /**
     * The composed dial data is sent as a dial transfer with t as its id, through the queue.
     */
    override fun sendRawData(t: Int, data: ByteArray) {
        if (isUploadingBigData) {
            syncCallbacks.forEach { it.onError(Exception()) }
            return
        }
        enqueueTask { braceletService?.startWatchFacePrepare(t.toString(), data.size, SyncDialStatusCallback(this, data)) }
    }

    override fun setAvatarBitmap(filePath: String, bgBitmap: Bitmap) {}

    override fun setDeviceName(a: Int, b: String) {}

    override fun switchDial(b: Int, callback: (Int) -> Unit) = callback(-1)

    override fun deleteDial(level: Int, callback: (Boolean) -> Unit) = callback(false)

    override fun getCapability(): Capability {
        val capability = Capability()
        capability.sleepTimeExcludeAwake = hasFunction(4)
        return capability
    }

    /**
     * Only ids 2 and 4 are supported, and getCapability derives sleepTimeExcludeAwake from id 4.
     */
    override fun hasFunction(functionId: Int): Boolean = functionId == 2 || functionId == 4

    /**
     * Each byte becomes two upper-case hex digits and a space. Example: 0x0A, 0xFF gives "0A FF ".
     * The text is valid only when the service reports it both bound and with a bind function, and
     * without a service the answer is false.
     */
    override fun verifyPacket(data: ByteArray?): Boolean {
        if (data == null) return false
        val text = StringBuilder(data.size)
        for (b in data) text.append(String.format("%02X ", b))
        val service = braceletService ?: return false
        return service.isBound(text.toString()) && service.hasBindFunction(text.toString())
    }

    /**
     * The four settings go out 100 ms apart inside one task, and finishTask follows the last one.
     * The queue therefore waits about 400 ms. While a big transfer runs the call is dropped.
     */
    override fun setLocaleSettings(h: Int, b: Int, locale: Locale) {
        if (isUploadingBigData) return
        enqueueTask {
            braceletService?.setUnit(h == 0)
            handler.postDelayed({ braceletService?.setDeviceSportIndex(b) }, 100L)
            handler.postDelayed({ braceletService?.setTimeFormat(DateUtils.is24HourFormat(context)) }, 200L)
            handler.postDelayed({
                braceletService?.setLanguage(HealthDataConverter.localeToCode(locale))
                finishTask()
            }, 300L)
        }
    }

    /**
     * No answer is awaited: the wrapped callback runs from finishTask 100 ms after the command.
     */
    override fun setNotDisturbConfig(b: NotDisturbConfig, callback: (Boolean) -> Unit) {
        enqueueTask {
            braceletService?.setNotDisturb(b.isOn)
            finishTask(callback = SetNotDisturbModeCallback(callback))
        }
    }

    override fun setDrinkingReminder(b: RemindDrinking, callback: (Boolean) -> Unit) {
        enqueueTask {
            val info = DrinkInfo()
            info.drinkEnable = b.isOn()
            info.drinkStartHour = b.getStartHour()
            info.drinkStartMin = b.getStartMinute()
            info.drinkEndHour = b.getEndHour()
            info.drinkEndMin = b.getEndMinute()
            // The interval is divided by 60 and rounded up. Example: "90" gives (90+59)/60 = 2 and
            // "60" gives 1, while text that is not a number counts as 60.
            info.drinkPeriod = ((b.interval.toIntOrNull() ?: 60) + 59) / 60
            braceletService?.setDrinkInfo(info)
            finishTask(callback = { callback(true) })
        }
    }

    override fun setSedentaryReminder(reminder: RemindSedentary, callback: (Boolean) -> Unit) {
        enqueueTask {
            val info = SitInfo()
            info.sitEnable = reminder.isOn()
            info.sitStartHour = reminder.startHour()
            info.sitStartMin = reminder.startMinute()
            info.sitEndHour = reminder.endHour()
            info.sitEndMin = reminder.endMinute()
            // The period sent to the watch is 1 whatever the reminder holds.
            info.sitPeriod = 1
            braceletService?.setSitInfo(info)
            finishTask(callback = { callback(true) })
        }
    }

    override fun setHeartRateConfig(config: HeartRateMonitorConfig, callback: (Boolean) -> Unit) {
        enqueueTask {
            braceletService?.setContinuousHr(config.isOn)
            finishTask(callback = SetHeartRateMonitoringModeCallback(callback))
        }
    }

    /**
     * The callback gets true after the command, without a watch answer.
     */
    override fun setRaiseWristConfig(config: RaiseWristConfig, callback: (success: Boolean) -> Unit) {
        enqueueTask {
            braceletService?.setBrightScreen(config.isOn())
            finishTask(callback = { callback(true) })
        }
    }

    /** The watch keeps five alarm slots and cannot be asked for them. */
    override fun queryAlarms(callback: (List<AlarmEntity>?) -> Unit) {
        // Five empty entities with sort 0 to 4 stand for the slots.
        callback((0..4).map { AlarmEntity().apply { sort = it } })
    }

    /**
     * Alarms whose isShow is false are left out of the list sent to the watch.
     */
    override fun setAlarms(alarmClocks: List<AlarmEntity>, callback: (Boolean) -> Unit) {
        val list = ArrayList<AlarmInfo>()
        for (entity in alarmClocks) {
            if (entity.isShow) {
                var week = 0
                // The 8 repeat bits are reversed: bit i of repeat ends up at bit 7-i. Example:
                // repeat 0b00000011 gives week 0b11000000 = 192.
                for (i in 0..7) {
                    week = (week shl 1) or ((entity.repeat shr i) and 1)
                }
                // The last argument is true when any of bits 1 to 7 of repeat is set. Example:
                // 0x01 gives false and 0x03 gives true.
                list.add(AlarmInfo(entity.sort, entity.hour, entity.minute, week, (entity.repeat and 0xfe) > 0))
            }
        }
        enqueueTask {
            braceletService?.setAlarmData(list)
            finishTask(callback = { callback(true) })
        }
    }

    /** The menstrual cycle: enabled, last start (label), period length (mode), cycle (progress). */
    override fun setPhysiologicalCycle(data: ScheduleSettings) {
        val info = PhysiologicalCycleInfo()
        info.cycleSwitch = data.enabled
        // The label is parsed as a date and sent as epoch milliseconds, with 0 when there is none.
        info.startTime = data.label?.let { DateUtils.parseDate(it).time } ?: 0L
        info.menstrualLength = data.mode
        info.cycleLength = data.progress
        enqueueTask {
            braceletService?.setPhysiologicalCycle(info)
            finishTask()
        }
    }

    override fun setUserProfile(height: Int, weight: Int, gender: String, birthday: Date, callback: (Boolean) -> Unit) {
        enqueueTask {
            // Only "M" counts as male; the age comes from ageOf, which falls back to 18.
            braceletService?.setUserInfo(UserInfo(height, weight, ageOf(birthday), gender == "M"))
            finishTask(callback = { callback(true) })
        }
    }

    override fun syncWeather(on: Boolean, tempUnit: String?, weatherData: Weather?, callback: () -> Unit) {
        // The callback is still called when the update is skipped, so the caller is released.
        if (isUploadingBigData || weatherData == null) {
            callback()
            return
        }
        val infoList = ArrayList<WeatherInfo>()
        val today = WeatherInfo()
        // Today's entry is dated by the phone clock in yyyy-MM-dd, while the daily entries keep
        // their fxDate.
        today.weatherDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        today.weatherType = (weatherData.weather_type.toIntOrNull() ?: 0).toString()
        // Temperatures are parsed as floats and truncated toward zero. Example: "23.7" gives 23
        // and "-1.5" gives -1, while a weather type that is not a number becomes 0.
        today.weatherNowTemp = weatherData.current_temp?.toFloat()?.toInt().toString()
        today.weatherLowTemp = weatherData.min_temp?.toFloat()?.toInt().toString()
        today.weatherHeightTemp = weatherData.max_temp?.toFloat()?.toInt().toString()
        infoList.add(today)
        weatherData.daily?.forEach { daily ->
            val future = WeatherInfo()
            future.weatherDate = daily.fxDate
            future.weatherType = (daily.weather_type.toIntOrNull() ?: 0).toString()
            future.weatherLowTemp = daily.min_temp?.toFloat()?.toInt().toString()
            future.weatherHeightTemp = daily.max_temp?.toFloat()?.toInt().toString()
            infoList.add(future)
        }
        enqueueTask {
            braceletService?.setWeatherInfo(infoList)
            finishTask(callback = callback)
        }
    }

    override fun sendNotification(s: String, b: String, c: String, h: String) {
        if (isUploadingBigData) return
        // An empty name is replaced by the number as the sender.
        enqueueTask(SyncMessageAction(b.ifEmpty { c }, h, this, s))
    }

    override fun remindCall(b: String?, h: String) {
        if (isUploadingBigData) return
        enqueueTask(RemindCallAction(b, h, this))
    }

    /**
     * While a big transfer runs the call is dropped.
     */
    override fun syncCallStatus(status: Int) {
        if (isUploadingBigData) return
        enqueueTask {
            braceletService?.closeCall()
            finishTask()
        }
    }

    /** Music: name, playing, volume and its maximum. */
    override fun syncMusic(firmware: String, syncFile: Boolean, bt0: Int, bt1: Int, callback: (success: Boolean) -> Unit) {
        // While a big transfer runs it returns without calling the callback.
        if (isUploadingBigData) return
        val info = MusicInfo()
        // The watch's play state is 1 when nothing is playing and 0 when playing.
        info.playState = if (!syncFile) 1 else 0
        // The volume is scaled to 0..10000 with integer division. Example: 7 of 15 gives 70000/15
        // = 4666, and a maximum of 0 gives 0.
        info.volumeLevel = if (bt1 > 0) bt0 * 10000 / bt1 else 0
        info.musicName = firmware
        enqueueTask {
            braceletService?.syncMusicInfo(info)
            finishTask(callback = { callback(true) })
        }
    }

    override fun syncLocation(b: Location, h: Int) {
        val info = GpsInfo()
        info.timestamp = b.time
        info.latitude = b.latitude
        info.longitude = b.longitude
        info.speed = b.speed
        info.altitude = b.altitude
        info.bearing = b.bearing
        info.gpsAccuracy = h
        info.horizontal_accuracy = b.accuracy
        // Vertical accuracy exists only from Android O, so older devices leave it unset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            info.vertical_accuracy = b.verticalAccuracyMeters
        }
        enqueueTask {
            braceletService?.sendGpsInfo(info)
            finishTask()
        }
    }

    /** The phone's GPS state for a workout: 0 ready. */
    override fun deleteAlarm(id: Int) {
        // The id is passed to the service as the GPS state of the phone.
        enqueueTask {
            braceletService?.notifyGpsReady(id)
            finishTask()
        }
    }

    /** Workouts only: the state, then today's and the history. */
    override fun requestVersion() = querySportStatus()

    /**
     * The battery listener is added only for this query. On the 45 s timeout it is removed and -1
     * is answered.
     */
    override fun queryBatteryLevel(callback: (Int) -> Unit) {
        val listener = BatteryDataListener(callback, this)
        enqueueTask({
            braceletService?.addSimplePerformerListener(listener)
            braceletService?.syncTime()
        }, {
            braceletService?.removeSimplePerformerListener(listener)
            callback(-1)
        })
    }

    /**
     * null until a device-info frame has arrived.
     */
    override fun queryFirmwareVersion(callback: (String?) -> Unit) = callback(deviceVersionName)

    /**
     * The answer is the link state of the service, not a do-not-disturb setting.
     */
    override fun queryNotDisturb(callback: (Boolean) -> Unit) = callback(braceletService?.isConnected == true)

    override fun queryLinkStatus(callback: (Boolean) -> Unit) = callback(braceletService?.isConnected == true)

    /**
     * true is answered once the command is sent; the task itself ends on the complete frame or the
     * timeout.
     */
    override fun syncTime(callback: (Boolean) -> Unit) {
        enqueueTask {
            braceletService?.syncTime()
            callback(true)
        }
    }

    /** Unbinding: the watch is reset to factory settings. */
    override fun queryBindStatus(callback: (Boolean) -> Unit) {
        enqueueTask {
            braceletService?.factoryReset()
            // The next task and the callback wait 3 s, giving the reset time before anything else
            // is sent.
            finishTask(3000L) { callback(true) }
        }
    }

    /**
     * Photo mode is opened or closed, and true follows after 100 ms without a watch answer.
     */
    override fun setScreenEnabled(b: Boolean, callback: (Boolean) -> Unit) {
        enqueueTask {
            if (b) braceletService?.openPhoto() else braceletService?.closePhoto()
            finishTask(callback = { callback(true) })
        }
    }

    override fun setWatchFaceId(b: Int, callback: (Boolean) -> Unit) = callback(false)

    override fun resetDevice() {}

    override fun clearCache() {}

    override fun resetSettings() {}

    override fun setBindDeviceListener(listener: InputListener?) { bindDeviceListener = listener }

    override fun setReadyListener(listener: ResultListener?) { readyListener = listener }

    override fun setEventListener(listener: WatchCommandListener?) { eventListener = listener }

    override fun setSyncSettingsListener(h: OperationListener?) { syncSettingsListener = h }

    override fun setSyncDataListener(listener: HealthDataListener?) { syncDataListener = listener }

    override fun setRefreshListener(listener: IntCallback?) { refreshListener = listener }

    override fun setSportStatusListener(device: SportStatusListener?) { sportStatusListener = device }

    override fun setSpo2DataListener(aClass: ValueCallback2?) {}

    /**
     * Each add skips a listener that is already present, so duplicates never occur.
     */
    override fun addOnOtaProcessListener(listener: FileTransferListener) {
        if (!otaCallbacks.contains(listener)) otaCallbacks.add(listener)
    }

    override fun removeOnOtaProcessListener(listener: FileTransferListener) { otaCallbacks.remove(listener) }

    override fun addOnSyncDialProcessListener(listener: InstallListener) {
        if (!syncCallbacks.contains(listener)) syncCallbacks.add(listener)
    }

    override fun removeOnSyncDialProcessListener(listener: InstallListener) { syncCallbacks.remove(listener) }

    override fun addOnCustomDialListener(listener: ByteArrayCallback) {
        if (!customDialListeners.contains(listener)) customDialListeners.add(listener)
    }

    override fun removeOnCustomDialListener(listener: ByteArrayCallback) { customDialListeners.remove(listener) }

    // --- flows ---

    private fun bindDevice() {
        // The flag is set before asking, so bindListener and onSyncComplete treat the answer as a
        // bind.
        bindPending = true
        bindDeviceListener?.onConfirm()
        braceletService?.setSyncCallback(bindListener)
        // Option 0 asks the watch to bind; the answer goes to bindListener.
        enqueueTask { braceletService?.setDeviceOption(0) }
    }

    /**
     * The link-down cleanup runs later in connectorListener.onFinish when the service reports it.
     */
    private fun disconnectInternal() {
        connecting = false
        handler.removeCallbacks(connectTimeoutRunnable)
        braceletService?.disconnectDevice()
    }

    /**
     * Order in the queue: the switch defaults, the four common settings, the profile, then
     * syncTime. The complete frame of syncTime makes onSyncComplete report the bind as successful.
     */
    private fun boundInitSettings() {
        enqueueTask {
            val info = SwitchInfo()
            info.timeFormat = DateUtils.is24HourFormat(context)
            info.unitProduction = UserSession.getUnit() == 0
            info.continuousHR = true
            info.liftTheWrist = true
            info.dontDisturb = false
            braceletService?.setSwitchState(info)
            finishTask()
        }
        commonInitSettings(HealthDataConverter.getLocaleCode())
        setUserProfile(UserSession.getHeight(), UserSession.getWeight(), if (UserSession.isFemale()) "F" else "M",
            UserSession.getBirthDate(), ignoreBoundProfileResult)
        enqueueTask { braceletService?.syncTime() }
    }

    /**
     * Queues the common settings, the profile, the goals and any reminders present in
     * deviceConfig. The closing syncTime's complete frame finishes the settings sync, and its
     * timeout fails it with 5.
     */
    private fun connectedInitSettings() {
        commonInitSettings(HealthDataConverter.getLocaleCode())
        setUserProfile(UserSession.getHeight(), UserSession.getWeight(), if (UserSession.isFemale()) "F" else "M",
            UserSession.getBirthDate(), ignoreConnectedProfileResult)
        // The goals fall back to 6000 steps and 500 calories without a login result.
        val steps = UserSession.getLoginResult()?.steps_goal?.toInt() ?: 6000
        val calories = UserSession.getLoginResult()?.calories ?: 500
        setTarget(steps, calories, ignoreTargetResult)
        deviceConfig?.let { config ->
            config.remindDrinking?.let { setDrinkingReminder(it, ignoreDrinkingReminderResult) }
            config.remindSedentary?.let { setSedentaryReminder(it, ignoreSedentaryReminderResult) }
            config.heartRateMonitorConfig?.let { setHeartRateConfig(it, ignoreHeartRateConfigResult) }
            config.raiseWristConfig?.let { setRaiseWristConfig(it, ignoreRaiseWristResult) }
        }
        enqueueTask({ braceletService?.syncTime() }, { notifySettingsError(5, "timeout") })
    }

    /** Time zone, clock format, language and temperature unit. */
    private fun commonInitSettings(language: Int) {
        // Each setting is its own task, sent in order with 100 ms between them.
        enqueueTask {
            // The "Z" pattern gives an offset such as "+0800"; it is sent only when it has at
            // least 4 characters.
            val timeZone = SimpleDateFormat("Z", Locale.getDefault()).format(Date())
            if (timeZone.length >= 4) braceletService?.setDeviceTag(timeZone)
            finishTask()
        }
        enqueueTask {
            braceletService?.setTimeFormat(DateUtils.is24HourFormat(context))
            finishTask()
        }
        enqueueTask {
            braceletService?.setLanguage(language)
            finishTask()
        }
        enqueueTask {
            braceletService?.setDeviceSportIndex(UserSession.getTempUnit())
            finishTask()
        }
    }

    /**
     * Steps and calories go out 100 ms apart in one task, and the task ends after the second.
     */
    private fun setTarget(step: Int, calorie: Int, callback: (Boolean) -> Unit) {
        enqueueTask {
            braceletService?.setUserTargetStep(step)
            handler.postDelayed({
                braceletService?.sendSportParams(0, calorie)
                finishTask(callback = { callback(true) })
            }, 100L)
        }
    }

    /**
     * The workout-state request and a task that only queues today's workouts run in order. The
     * today task waits behind them.
     */
    private fun querySportStatus() {
        postSyncProgress(70)
        enqueueTask { braceletService?.requestGpsSportState(SportStatusCallback(this)) }
        enqueueTask {
            syncProtoToday()
            finishTask()
        }
    }

    /**
     * When today's request times out, the history is still fetched.
     */
    private fun syncProtoToday() {
        postSyncProgress(75)
        enqueueTask({
            braceletService?.setSyncProtoHistoryListener(todaySportListener)
            braceletService?.requestSportIdsToday()
        }, {
            syncProtoHistory()
        })
    }

    /**
     * A timeout of the history request still ends the data sync as finished, not as an error.
     */
    private fun syncProtoHistory() {
        postSyncProgress(80)
        enqueueTask({
            braceletService?.setSyncProtoHistoryListener(historySportListener)
            braceletService?.requestSportIdsHistory()
        }, {
            onSyncDataFinished()
        })
    }

    /**
     * Counts whole years, one less when this year's day of year is still before the birthday's.
     * Example: 30 years apart, today day 100, birthday day 200 gives 29. Results outside 1..120
     * become 18.
     */
    private fun ageOf(birthday: Date): Int {
        val now = Calendar.getInstance()
        val birth = Calendar.getInstance().apply { time = birthday }
        var age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)
        if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) age--
        return if (age in 1..120) age else 18
    }

    /**
     * State 0 also moves any running workout to STOP.
     */
    private fun notifyConnectState(state: Int) {
        handler.post {
            readyListener?.onProgress(state)
            if (state == 0) sportStatusListener?.onStatusChanged(SportStatus.STOP)
        }
    }

    /**
     * The flag is cleared at once and the listener call is posted; the version goes in the second
     * field.
     */
    private fun notifyBindSuccess() {
        bindPending = false
        handler.post { bindDeviceListener?.onSubmit("", deviceVersionName ?: "", "", "", "") }
    }

    private fun notifyBindError(code: Int, message: String) {
        bindPending = false
        handler.post { bindDeviceListener?.onFailed(code, message) }
    }

    /**
     * The flag is cleared at once, so a new applyConfig can start before the listener hears of
     * completion.
     */
    private fun settingsSyncCompleted() {
        settingsSyncing = false
        handler.post { syncSettingsListener?.onCompleted() }
    }

    private fun notifySettingsError(code: Int, message: String) {
        settingsSyncing = false
        handler.post { syncSettingsListener?.onError(code, message) }
    }

    /**
     * Posted, so progress keeps its order with the records posted before it.
     */
    private fun postSyncProgress(progress: Int) {
        handler.post { syncDataListener?.onProgress(progress) }
    }

    /**
     * Progress 100 is posted before dataSyncing is cleared and onCompleted is sent.
     */
    private fun onSyncDataFinished() {
        postSyncProgress(100)
        handler.post {
            dataSyncing = false
            syncDataListener?.onCompleted()
        }
    }

    private fun notifySyncError(code: Int, message: String) {
        handler.post {
            dataSyncing = false
            syncDataListener?.onError(code, message)
        }
    }

    // --- task queue ---

    private fun enqueueTask(task: () -> Unit) = enqueueTask(task, null)

    /**
     * The task is queued under the lock; runNextTask starts it only when no task is current.
     */
    private fun enqueueTask(task: () -> Unit, onTimeout: (() -> Unit)?) {
        synchronized(taskLock) { taskQueue.offer(Task(task, onTimeout)) }
        runNextTask()
    }

    /** Ends the current task (after a short delay) and starts the next. */
    private fun finishTask(delay: Long = 100L, callback: (() -> Unit)? = null) {
        // After the delay the current task is cleared, whichever task it is by then. The callback
        // runs before the next task starts.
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
     * The task goes through a handler message, so it runs on the main looper even when enqueued
     * from another thread.
     */
    private fun runNextTask() {
        synchronized(taskLock) {
            if (currentTask == null) {
                currentTask = taskQueue.poll()
                currentTask?.let { handler.sendMessage(Message.obtain(handler, TASK, it)) }
            }
        }
    }

    /**
     * Pairs a command with the step to run when no answer comes. After that step finishTask frees
     * the queue.
     */
    inner class Task(val callback: () -> Unit, private val onTimeout: (() -> Unit)?) {
        private val timeoutRunnable = Runnable {
            onTimeout?.invoke()
            finishTask()
        }

        fun cancelTimeout() = handler.removeCallbacks(timeoutRunnable)

        fun startTimeout() = handler.postDelayed(timeoutRunnable, 45000L)
    }

    /**
     * The timeout starts before the command, so it is armed even when the command ends its own
     * task.
     */
    class TaskHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == TASK) {
                val task = msg.obj as ZHDeviceManager.Task
                task.startTimeout()
                task.callback.invoke()
            }
        }
    }

    companion object {
        /**
         * The Message.what of task messages, so TaskHandler ignores other messages.
         */
        private const val TASK = 111
    }
}
