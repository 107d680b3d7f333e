/*
 * Forwards app calls to one vendor watch manager, chosen by sdkType, and answers through the
 * callback with a failure value when there is none. connectDevice builds the manager on first use
 * or when the sdkType changes, releasing the old one, and install registers fixed relay objects on
 * it. Each relay fans a single manager event out to a CopyOnWriteArrayList of app listeners, so
 * app listeners can come and go without touching the manager. Dial, OTA and custom-dial listeners
 * are registered straight on the manager and kept in lists only so install can add them again to a
 * new manager. linkState changes only in readyRelay.onProgress and feeds isConnected, and
 * getInstance keeps one instance per process.
 */
package com.valrevo.wear

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import app.data.ByteArrayCallback
import app.data.FileTask
import app.data.FileTransferListener
import app.data.HealthDataListener
import app.data.InputListener
import app.data.InstallListener
import app.data.IntCallback
import app.data.OperationListener
import app.data.ResultCallback
import app.data.ResultListener
import app.data.ScheduleSettings
import app.data.VoidCallback
import app.data.WatchCommandListener
import app.data.WatchDevice
import app.data.WatchFaceInfo
import app.log.AppLog
import app.telephony.ProgressCallback
import app.user.session.UserSession
import ble.callback.WatchFaceLayoutCallback
import com.crrepa.ble.conn.bean.CRPWatchFaceBackgroundInfo
import com.crrepa.ble.conn.bean.CRPWatchFaceLayoutInfo
import com.valrevo.database.entities.DBHeartBean
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.database.entities.DBSpoBean
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.database.entities.DBStressBean
import com.valrevo.device.bean.Capability
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.device.drinking.RemindDrinking
import com.valrevo.device.heartrate.HeartRateMonitorConfig
import com.valrevo.device.notdisturb.NotDisturbConfig
import com.valrevo.device.quickreply.bean.QuickReply
import com.valrevo.device.raisewrist.RaiseWristConfig
import com.valrevo.device.sedentary.RemindSedentary
import com.valrevo.device.weather.Weather
import com.valrevo.wear.core.AlarmEntity
import com.valrevo.wear.core.IData
import com.valrevo.wear.vendors.moyang.MYDeviceManager
import com.valrevo.wear.vendors.tg.TGDeviceManager
import com.valrevo.wear.vendors.zh.ZHDeviceManager
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The one entry to the watch: holds the vendor manager (an app.data.WatchDevice) picked by the
 * product's sdkType, drives it, and fans its single listeners out to any number of app listeners.
 * Without a manager (nothing connected yet, or a vendor this build has no manager for) every call
 * with a callback answers failure at once.
 */
class WearManager private constructor(private val context: Context) {

    /** What to connect to: the product's sdkType ("OY", "MAGIC", "ZHOU_HAI"), its type and the address. */
    data class ConnectionInfo(val sdkType: String, val type: String, val address: String)

    /**
     * The manager in use. It is null until connectDevice finds one for the sdkType, and it is
     * replaced (the old one released) when the sdkType changes. Every forwarding method checks it
     * with ?., and those with a callback fall back to false, -1, null or an error.
     */
    private var device: WatchDevice? = null

    /**
     * Set by connectDevice even when no manager exists for its sdkType. Its sdkType decides
     * whether the next connectDevice reuses the current manager, and reconnect takes the address
     * from it.
     */
    var connection: ConnectionInfo? = null
        private set

    /** Link state as the manager reports it: 0 off, 1 connecting, 2 connected. */
    private var linkState = 0

    /**
     * The fan-out targets of the relays. CopyOnWriteArrayList lets a listener remove itself inside
     * forEach without a ConcurrentModificationException, and addIfAbsent keeps each listener at
     * most once.
     */
    private val readyListeners = CopyOnWriteArrayList<ResultListener>()
    private val bindDeviceListeners = CopyOnWriteArrayList<InputListener>()
    private val syncProgressListeners = CopyOnWriteArrayList<ProgressCallback>()
    private val syncSettingsListeners = CopyOnWriteArrayList<OperationListener>()
    private val deviceEventListeners = CopyOnWriteArrayList<WatchCommandListener>()
    private val alarmUpdatedListeners = CopyOnWriteArrayList<VoidCallback>()
    private val refreshListeners = CopyOnWriteArrayList<IntCallback>()
    /**
     * These three lists are not relayed. Each listener is registered on the manager itself, and
     * the lists let install register them again on a manager built later.
     */
    private val dialListeners = CopyOnWriteArrayList<InstallListener>()
    private val otaListeners = CopyOnWriteArrayList<FileTransferListener>()
    private val customDialListeners = CopyOnWriteArrayList<ByteArrayCallback>()
    /**
     * Only one listener, unlike the lists above. Replacing it drops the previous one, and records
     * synced while it is null are lost.
     */
    private var healthDataListener: HealthDataListener? = null

    /**
     * Registered once per manager by install. Besides forwarding, onProgress stores the value as
     * linkState, so isConnected follows what the manager reports; the ZH manager sends 2 when the
     * watch is ready and 0 when the link ends.
     */
    private val readyRelay = object : ResultListener {
        override fun onResult(result1: String?, result2: String, result3: String?) {
            readyListeners.forEach { it.onResult(result1, result2, result3) }
        }

        override fun onError(code: Int) {
            readyListeners.forEach { it.onError(code) }
        }

        override fun onProgress(progress: Int) {
            linkState = progress
            readyListeners.forEach { it.onProgress(progress) }
        }
    }

    /**
     * Forwards the bind handshake of the manager to every bind listener. With no bind listener
     * registered the answers go nowhere.
     */
    private val bindRelay = object : InputListener {
        override fun onConfirm() = bindDeviceListeners.forEach { it.onConfirm() }
        override fun onCancel() = bindDeviceListeners.forEach { it.onCancel() }
        override fun onSubmit(content1: String?, content2: String?, content3: String?, content4: String?, content5: String?) =
            bindDeviceListeners.forEach { it.onSubmit(content1, content2, content3, content4, content5) }
        override fun onFailed(code: Int, message: String) = bindDeviceListeners.forEach { it.onFailed(code, message) }
    }

    /**
     * Forwards the settings-sync lifecycle that the manager reports after applyConfig to every
     * settings listener.
     */
    private val settingsRelay = object : OperationListener {
        override fun onStart() = syncSettingsListeners.forEach { it.onStart() }
        override fun onProgress(progress: Int) = syncSettingsListeners.forEach { it.onProgress(progress) }
        override fun onCompleted() = syncSettingsListeners.forEach { it.onCompleted() }
        override fun onError(code: Int, message: String) = syncSettingsListeners.forEach { it.onError(code, message) }
    }

    /** Progress goes to every progress listener; the records go to the one health-data listener. */
    private val dataRelay = object : HealthDataListener {
        // onPrepared and the health records reach only healthDataListener, while start, progress,
        // completion and error also reach every sync-progress listener.
        override fun onPrepared() { healthDataListener?.onPrepared() }
        override fun onStart() {
            healthDataListener?.onStart()
            syncProgressListeners.forEach { it.onStart() }
        }
        override fun onProgress(progress: Int) {
            healthDataListener?.onProgress(progress)
            syncProgressListeners.forEach { it.onProgress(progress) }
        }
        override fun onCompleted() {
            healthDataListener?.onCompleted()
            syncProgressListeners.forEach { it.onCompleted() }
        }
        override fun onError(code: Int, message: String) {
            healthDataListener?.onError(code, message)
            syncProgressListeners.forEach { it.onError(code, message) }
        }
        override fun onSleep(data: DBSleepBean, trackSleep: Boolean) { healthDataListener?.onSleep(data, trackSleep) }
        override fun onSpo2(data: DBSpoBean, autoMonitor: Boolean) { healthDataListener?.onSpo2(data, autoMonitor) }
        override fun onStress(data: DBStressBean, autoMonitor: Boolean) { healthDataListener?.onStress(data, autoMonitor) }
        override fun onHeartRate(data: DBHeartBean, autoMonitor: Boolean) { healthDataListener?.onHeartRate(data, autoMonitor) }
        override fun onSteps(data: DBStepsBean, autoMonitor: Boolean) { healthDataListener?.onSteps(data, autoMonitor) }
        override fun onSportRecord(data: DBSportRecordBean) { healthDataListener?.onSportRecord(data) }
    }

    /**
     * Forwards watch-side events (weather request, shutter, messages, levels) to every
     * device-event listener.
     */
    private val eventRelay = object : WatchCommandListener {
        override fun onUpdateWeather() = deviceEventListeners.forEach { it.onUpdateWeather() }
        override fun onTakePhoto() = deviceEventListeners.forEach { it.onTakePhoto() }
        // An alarm change reaches both the event listeners and the separate alarm-updated
        // callbacks, in that order.
        override fun onAlarmUpdated() {
            deviceEventListeners.forEach { it.onAlarmUpdated() }
            alarmUpdatedListeners.forEach { it.onDone() }
        }
        override fun onAppMenuStyleUpdated() = deviceEventListeners.forEach { it.onAppMenuStyleUpdated() }
        override fun onMessage(replyTo: String, message: String) = deviceEventListeners.forEach { it.onMessage(replyTo, message) }
        override fun onBrightnessChanged(brightness: Int) = deviceEventListeners.forEach { it.onBrightnessChanged(brightness) }
        override fun onVolumeChanged(volume: Int) = deviceEventListeners.forEach { it.onVolumeChanged(volume) }
        override fun onBatteryChanged(battery: Int) = deviceEventListeners.forEach { it.onBatteryChanged(battery) }
        override fun onStepsChanged(steps: Int) = deviceEventListeners.forEach { it.onStepsChanged(steps) }
    }

    /**
     * Carries the value from the manager's refresh, which the ZH manager fills with the battery
     * level from onDeviceInfo.
     */
    private val refreshRelay = object : IntCallback {
        override fun onResult(value: Int) = refreshListeners.forEach { it.onResult(value) }
    }

    /** The manager for a vendor, or null when this build has none. */
    private fun createDevice(sdkType: String): WatchDevice? = when (sdkType) {
        // Matches the sdkType strings of the companion constants. Any other string gives null,
        // which connectDevice reports as ERROR_UNSUPPORTED.
        SDK_TG -> TGDeviceManager(context)
        SDK_MY -> MYDeviceManager(context)
        SDK_ZH -> ZHDeviceManager(context)
        else -> null
    }

    /**
     * Connects to the watch, first switching to the vendor's manager when the sdkType changed. For a
     * vendor without a manager the ready listeners get ERROR_UNSUPPORTED.
     */
    fun connectDevice(info: ConnectionInfo, bind: Boolean) {
        // A manager is built when none exists or the sdkType differs from the last connection's.
        // Example: last "OY", now "ZHOU_HAI" releases the TG manager and installs a ZH one, while
        // "OY" again reuses the manager. An unknown sdkType leaves device null, so the next call
        // tries createDevice again.
        if (device == null || connection?.sdkType != info.sdkType) {
            device?.release()
            device = createDevice(info.sdkType)?.also { install(it) }
        }
        // Stored before the null check, so even an unsupported connection becomes the one
        // reconnect and the sdkType comparison use.
        connection = info
        val current = device
        if (current == null) {
            AppLog.warn("no watch manager for sdkType=${info.sdkType}")
            // Sent straight to the listeners, not through readyRelay, so linkState keeps its last
            // value.
            readyListeners.forEach { it.onError(ERROR_UNSUPPORTED) }
            return
        }
        // With bind true the ZH manager also sets bindPending, which decides what its bind and
        // sync answers do.
        current.connect(info.address, bind)
    }

    /**
     * initialize runs first (for ZH it binds the service), then the relays are set, then the
     * stored per-manager listeners are registered again.
     */
    private fun install(d: WatchDevice) {
        d.initialize()
        d.setReadyListener(readyRelay)
        d.setBindDeviceListener(bindRelay)
        d.setSyncSettingsListener(settingsRelay)
        d.setSyncDataListener(dataRelay)
        d.setEventListener(eventRelay)
        d.setRefreshListener(refreshRelay)
        dialListeners.forEach { d.addOnSyncDialProcessListener(it) }
        otaListeners.forEach { d.addOnOtaProcessListener(it) }
        customDialListeners.forEach { d.addOnCustomDialListener(it) }
    }

    /** Connects again to the last watch, without binding. */
    fun reconnect() {
        // Uses the stored address with bind false. It does nothing before the first connectDevice
        // or when the last sdkType had no manager.
        val info = connection ?: return
        device?.connect(info.address, false)
    }

    fun disconnectDevice() {
        device?.disconnect()
    }

    /**
     * Runs the bind handshake with the connected watch (bind, the watch's random code, device
     * data); the bind listeners get onConfirm, then onSubmit or onFailed/onCancel.
     */
    fun pauseDevice() {
        // The manager's close starts the handshake (for ZH, bindDevice). The elvis branch runs
        // only when there is no manager, because close returns Unit, so the bind listeners still
        // get an answer.
        device?.close() ?: bindRelay.onFailed(ERROR_UNSUPPORTED, "no watch")
    }

    /**
     * Forwarded to pauseSync, which on the ZH manager drops the link.
     */
    fun scanDevices() {
        device?.pauseSync()
    }

    /**
     * On the ZH manager isSyncing reports the settings sync, not the data sync.
     */
    fun stopSync() {
        // only a running sync is stopped (pauseSync drops the link): the camera screen keeps its watch
        if (device?.isSyncing() == true) device?.pauseSync()
    }

    /**
     * Forwarded as is; the ZH manager does nothing here.
     */
    fun resetDevice() {
        device?.resetDevice()
    }

    /** Re-reads the battery when connected (refresh listeners get it), else reconnects. */
    fun refreshDevice(showTips: Boolean) {
        // showTips reaches the manager as its refresh flag; on ZH it decides whether the busy hint
        // and the success toast are shown.
        device?.refresh(showTips)
    }

    val isConnected: Boolean
        @JvmName("isLinkUp") get() = device != null && linkState == 2

    /**
     * Kept as a function for callers that use call syntax; it reads the property above.
     */
    fun isConnected(): Boolean = isConnected

    /**
     * Answers synchronously on the caller's thread from the cached state; the watch is not asked.
     */
    fun queryConnection(callback: (Boolean) -> Unit) = callback(isConnected)

    /** The vendor tag of the manager in use ("OY" for TG), or null with none. */
    val firmwareVersion: String?
        get() = device?.getDeviceName()

    /**
     * false without a manager. The ZH manager answers true only for ids 2 and 4.
     */
    fun hasFunction(function: Int): Boolean = device?.hasFunction(function) ?: false

    fun isSupported(function: Int): Boolean = hasFunction(function)

    /**
     * Without a manager the answer is a default Capability, not null.
     */
    fun getCapability(): Capability = device?.getCapability() ?: Capability()

    /**
     * false without a manager. The ZH manager turns the bytes into spaced hex text and asks its
     * service whether the record is bound and has a bind function.
     */
    fun verifyData(scanRecord: ByteArray?): Boolean = device?.verifyPacket(scanRecord) ?: false

    fun remindCall(name: String?, number: String) { device?.remindCall(name, number) }

    fun syncCallStatus(status: Int) { device?.syncCallStatus(status) }

    /** Starts a data sync; false when no watch is connected to sync from. */
    fun startSync(): Boolean {
        // Refuses when the manager exists but linkState is not 2, so callers learn nothing
        // started. The result of the sync itself arrives through dataRelay.
        val d = device
        if (d == null || !isConnected) return false
        d.syncData()
        return true
    }

    /** Sends the AGPS file the watch asked for (HealthDataListener.onPrepared); the sync then ends. */
    fun uploadAgpsFile(path: String) {
        // Without a manager nothing is sent and no listener is told.
        device?.uploadFile(path)
    }

    /** Releases the watch (unbind on the watch side); false when there is no watch to ask. */
    fun unbindDevice(callback: (Boolean) -> Unit) {
        // Forwarded to queryBindStatus; the ZH manager resets the watch to factory settings there
        // and answers true after a 3 s pause.
        device?.queryBindStatus(callback) ?: callback(false)
    }

    fun queryBattery(callback: (Int) -> Unit) {
        // -1 stands for no manager here, as it does for a timed-out battery query on ZH.
        device?.queryBatteryLevel(callback) ?: callback(-1)
    }

    /** The watch's firmware version (null on failure). */
    fun queryFirmwareVersion(callback: (String?) -> Unit) {
        // The ZH manager answers at once from the version cached by its last device-info frame.
        device?.queryFirmwareVersion(callback) ?: callback(null)
    }

    /**
     * Forwarded to queryNotDisturb, which on the ZH manager answers whether its service reports a
     * connected watch.
     */
    fun queryState(callback: (Boolean) -> Unit) {
        device?.queryNotDisturb(callback) ?: callback(false)
    }

    /**
     * A null IData is the answer when no manager exists.
     */
    fun sendCommand(cmd: IData.Cmd, callback: (IData?) -> Unit) {
        device?.requestData(cmd, callback) ?: callback(null)
    }

    fun sendData(data: IData, callback: (Boolean) -> Unit) {
        device?.sendData(data, callback) ?: callback(false)
    }

    fun setDrinkingRemind(config: RemindDrinking, callback: (Boolean) -> Unit) {
        device?.setDrinkingReminder(config, callback) ?: callback(false)
    }

    fun setSedentaryRemind(config: RemindSedentary, callback: (Boolean) -> Unit) {
        device?.setSedentaryReminder(config, callback) ?: callback(false)
    }

    fun setNotDisturb(config: NotDisturbConfig, callback: (Boolean) -> Unit) {
        device?.setNotDisturbConfig(config, callback) ?: callback(false)
    }

    fun setHeartRateMonitor(config: HeartRateMonitorConfig, callback: (Boolean) -> Unit) {
        device?.setHeartRateConfig(config, callback) ?: callback(false)
    }

    fun setRaiseWrist(config: RaiseWristConfig, callback: (Boolean) -> Unit) {
        device?.setRaiseWristConfig(config, callback) ?: callback(false)
    }

    fun queryRaiseWrist(callback: ResultCallback<RaiseWristConfig>) {
        device?.queryRaiseWristConfig(callback) ?: callback.onFailure(IllegalStateException("no watch"))
    }

    fun setQuickReplies(replies: List<QuickReply>, callback: (Boolean) -> Unit) {
        device?.setQuickReplies(replies, callback) ?: callback(false)
    }

    fun setAlarms(alarms: List<AlarmEntity>, callback: (Boolean) -> Unit) {
        device?.setAlarms(alarms, callback) ?: callback(false)
    }

    fun queryAlarms(callback: (List<AlarmEntity>?) -> Unit) {
        device?.queryAlarms(callback) ?: callback(null)
    }

    /** Display time (seconds) on the watch. */
    fun setIntSetting(value: Int, callback: (Boolean) -> Unit) {
        // Forwarded to the manager's setWatchFaceId; the ZH manager answers false at once.
        device?.setWatchFaceId(value, callback) ?: callback(false)
    }

    /** Remote camera on the watch. */
    fun setOptionEnabled(enable: Boolean, callback: (Boolean) -> Unit) {
        // Forwarded to setScreenEnabled, which on the ZH manager opens or closes the photo mode on
        // the watch.
        device?.setScreenEnabled(enable, callback) ?: callback(false)
    }

    /** Menstrual cycle settings. */
    fun setDeviceConfig(settings: ScheduleSettings) {
        // Nothing reports completion; the ZH manager only queues the command.
        device?.setPhysiologicalCycle(settings)
    }

    /** Pushes all settings after connecting (time, units, profile, reminders...). */
    fun syncSettings(languageId: Long, config: DeviceConfig?) {
        // Results arrive through settingsRelay; the ZH manager refuses while a big transfer runs
        // and ignores a second call while one sync is running.
        device?.applyConfig(languageId, config)
    }

    /**
     * false without a manager. The ZH manager answers true as soon as its queued command has been
     * sent.
     */
    fun syncTime(callback: (Boolean) -> Unit) {
        device?.syncTime(callback) ?: callback(false)
    }

    /** Sends the signed-in user's profile. */
    fun syncUserProfile(callback: (Boolean) -> Unit) {
        // The elvis return answers false and leaves the function when there is no manager. A
        // missing login result sends an empty gender, which the ZH manager treats as not "M".
        val d = device ?: return callback(false)
        d.setUserProfile(
            UserSession.getHeight(), UserSession.getWeight(),
            UserSession.getLoginResult()?.gender ?: "", UserSession.getBirthDate(), callback
        )
    }

    /**
     * The callback is called in each case, also without a manager, so a caller waiting on it is
     * released.
     */
    fun sendWeather(enable: Boolean, city: String? = null, weather: Weather? = null, callback: () -> Unit) {
        device?.syncWeather(enable, city, weather, callback) ?: callback()
    }

    /**
     * Fire and forget: no result and nothing when there is no manager.
     */
    fun sendNotification(packageName: String, name: String, number: String, content: String) {
        device?.sendNotification(packageName, name, number, content)
    }

    /**
     * The empty lambda drops the manager's result.
     */
    fun syncMusic(name: String, playing: Boolean, volume: Int, maxVolume: Int) {
        device?.syncMusic(name, playing, volume, maxVolume) {}
    }

    /** Starts a firmware update with the file of the task; progress goes to the OTA listeners. */
    fun sendEntity(task: FileTask) {
        // The ZH manager sends errors to the OTA listeners registered through
        // addOnOtaProcessListener, not through a return value.
        device?.startOta(task)
    }

    /**
     * Progress goes to the dial listeners registered through addOnSyncDialProcessListener.
     */
    fun syncDial(config: WatchFaceInfo) {
        device?.syncDial(config)
    }

    /**
     * Another name for syncDial, with the same effect.
     */
    fun setDialConfig(config: WatchFaceInfo) = syncDial(config)

    /** Whether the dial can be sent (fits the watch). */
    suspend fun checkDial(config: WatchFaceInfo): Boolean = device?.sendAndAwait(config) ?: false

    /**
     * -1 answers the call when there is no manager; the ZH manager also answers -1.
     */
    fun switchDial(dialId: Int, callback: (Int) -> Unit) {
        device?.switchDial(dialId, callback) ?: callback(-1)
    }

    /**
     * false without a manager; the ZH manager also answers false.
     */
    fun deleteDial(dialId: Int, callback: (Boolean) -> Unit) {
        device?.deleteDial(dialId, callback) ?: callback(false)
    }

    /**
     * The ZH manager does nothing here.
     */
    fun setDialImage(filePath: String, background: Bitmap) {
        device?.setAvatarBitmap(filePath, background)
    }

    /**
     * Forwarded to setDeviceName with the dial id and path; the ZH manager does nothing with them.
     */
    fun sendFileChunk(dialId: Int, filePath: String) {
        device?.setDeviceName(dialId, filePath)
    }

    /**
     * On the ZH manager the composed dial comes back through the custom-dial listeners.
     */
    fun drawWatchFace(data: ByteArray, r: Int, g: Int, b: Int, background: Bitmap, cover: Bitmap) {
        device?.sendWatchFace(data, r, g, b, background, cover)
    }

    /**
     * On the ZH manager type becomes the dial id of the transfer.
     */
    fun sendRawData(type: Int, data: ByteArray) {
        device?.sendRawData(type, data)
    }

    /**
     * Reaches only the manager present now; a manager built later does not get it.
     */
    fun setCallback(callback: WatchFaceLayoutCallback) {
        device?.addCallback(callback)
    }

    fun setWatchFaceLayout(info: CRPWatchFaceLayoutInfo) {
        device?.setWatchFaceLayout(info)
    }

    fun setWatchFaceBackground(info: CRPWatchFaceBackgroundInfo) {
        device?.setWatchFaceBackground(info)
    }

    /** The one listener that receives synced records (DeviceService, which stores them). */
    fun setHealthDataListener(listener: HealthDataListener?) {
        // Only one listener is kept; passing null detaches it, and records are then dropped in
        // dataRelay.
        healthDataListener = listener
    }

    /**
     * Each add returns whether the listener was new and each remove whether it was present, as
     * addIfAbsent and remove do.
     */
    fun addOnReadyListener(l: ResultListener) = readyListeners.addIfAbsent(l)
    fun removeOnReadyListener(l: ResultListener) = readyListeners.remove(l)
    fun addOnBindDeviceListener(l: InputListener) = bindDeviceListeners.addIfAbsent(l)
    fun removeOnBindDeviceListener(l: InputListener) = bindDeviceListeners.remove(l)
    /**
     * Lets a caller see whether any screen is waiting for the bind handshake before starting one.
     */
    fun hasBindDeviceListeners(): Boolean = bindDeviceListeners.isNotEmpty()
    fun addOnSyncProgressListener(l: ProgressCallback) = syncProgressListeners.addIfAbsent(l)
    fun removeOnSyncProgressListener(l: ProgressCallback) = syncProgressListeners.remove(l)
    fun addOnSyncSettingsListener(l: OperationListener) = syncSettingsListeners.addIfAbsent(l)
    fun removeOnSyncSettingsListener(l: OperationListener) = syncSettingsListeners.remove(l)
    fun addOnDeviceEventListener(l: WatchCommandListener) = deviceEventListeners.addIfAbsent(l)
    fun removeOnDeviceEventListener(l: WatchCommandListener) = deviceEventListeners.remove(l)
    fun addOnAlarmUpdatedListener(l: VoidCallback) = alarmUpdatedListeners.addIfAbsent(l)
    fun removeOnAlarmUpdatedListener(l: VoidCallback) = alarmUpdatedListeners.remove(l)
    fun addOnRefreshListener(l: IntCallback) = refreshListeners.addIfAbsent(l)
    fun removeOnRefreshListener(l: IntCallback) = refreshListeners.remove(l)

    /**
     * The manager gets the listener only when it is new to the list, so it is not registered
     * twice; install registers it on later managers.
     */
    fun addOnSyncDialProcessListener(l: InstallListener) {
        if (dialListeners.addIfAbsent(l)) device?.addOnSyncDialProcessListener(l)
    }

    /**
     * Removed from both the list and the current manager even when the list did not hold it.
     */
    fun removeOnSyncDialProcessListener(l: InstallListener) {
        dialListeners.remove(l)
        device?.removeOnSyncDialProcessListener(l)
    }

    /**
     * Same pattern as the dial listeners: registered on the current manager only when newly added.
     */
    fun addOnOtaProcessListener(l: FileTransferListener) {
        if (otaListeners.addIfAbsent(l)) device?.addOnOtaProcessListener(l)
    }

    /**
     * Removed from the list and from the manager in use.
     */
    fun removeOnOtaProcessListener(l: FileTransferListener) {
        otaListeners.remove(l)
        device?.removeOnOtaProcessListener(l)
    }

    /**
     * On the ZH manager these receive the raw frames of onRawData.
     */
    fun addOnCustomDialListener(l: ByteArrayCallback) {
        if (customDialListeners.addIfAbsent(l)) device?.addOnCustomDialListener(l)
    }

    /**
     * Removed from the list and from the manager in use.
     */
    fun removeOnCustomDialListener(l: ByteArrayCallback) {
        customDialListeners.remove(l)
        device?.removeOnCustomDialListener(l)
    }

    companion object {
        /**
         * The sdkType strings that createDevice matches; SDK_TG is also the tag the TG manager
         * reports.
         */
        const val SDK_TG = "OY"
        const val SDK_MY = "MAGIC"
        const val SDK_ZH = "ZHOU_HAI"

        /** Ready-listener error for a vendor this build has no manager for. */
        const val ERROR_UNSUPPORTED = -2

        /**
         * Holds only the application context taken in getInstance, not an Activity.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: WearManager? = null

        @JvmStatic
        fun getInstance(context: Context): WearManager =
            instance ?: synchronized(this) {
                instance ?: WearManager(context.applicationContext).also { instance = it }
            }
    }
}
