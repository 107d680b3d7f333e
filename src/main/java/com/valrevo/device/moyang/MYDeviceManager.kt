/*
 * Adapts one kind of Bluetooth watch to the app's DeviceController contract: controller calls
 * become commands on the current BleGatt connection, and the connection's callbacks become calls
 * on the app's listener lists. MYConnectHelper owns connecting. When it hands over a device and
 * connection, they are stored and the watch callbacks are registered. connectionStateListener then
 * drives ready notifications, the three-step heart-rate history query and the start of a firmware
 * upgrade. Data sync runs through SyncTask, whose events pass through syncProgressDispatcher and
 * end with a refresh request. initialize must run first, and the flags syncingData,
 * syncingSettings, refreshing and otaInProgress are shared between these paths and gate repeated
 * requests.
 */
package com.valrevo.device.moyang

import appstate.AppStateUtils
import blecallback.DataCallback
import bleclient.BleClient
import bleconnection.BleDevice
import bleconnection.BleGatt
import blelistener.BloodOxygenListener
import blelistener.ConnectionStateListener
import blelistener.DialSyncListener
import blelistener.DisconnectListener
import blelistener.HeartRateMeasureListener
import blelistener.OtaCallback
import blelistener.RefreshCallback
import blelistener.StepListener
import blelistener.TemperatureUnitListener
import blelistener.WatchControlListener
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.graphics.Bitmap
import android.location.Location
import android.os.Handler
import android.os.Looper
import com.crrepa.ble.conn.bean.CRPAlarmClockInfo
import com.crrepa.ble.conn.bean.CRPBloodOxygenInfo
import com.crrepa.ble.conn.bean.CRPCustomizeWatchFaceInfo
import com.crrepa.ble.conn.bean.CRPDrinkWaterPeriodInfo
import com.crrepa.ble.conn.bean.CRPFutureWeatherInfo
import com.crrepa.ble.conn.bean.CRPHeartRateInfo
import com.crrepa.ble.conn.bean.CRPMessageInfo
import com.crrepa.ble.conn.bean.CRPMovementHeartRateInfo
import com.crrepa.ble.conn.bean.CRPPeriodTimeInfo
import com.crrepa.ble.conn.bean.CRPPhysiologcalPeriodInfo
import com.crrepa.ble.conn.bean.CRPSedentaryReminderPeriodInfo
import com.crrepa.ble.conn.bean.CRPStepInfo
import com.crrepa.ble.conn.bean.CRPTodayWeatherInfo
import com.crrepa.ble.conn.bean.CRPUserInfo
import com.crrepa.ble.conn.bean.CRPWatchFaceBackgroundInfo
import com.crrepa.ble.conn.bean.CRPWatchFaceLayoutInfo
import com.crrepa.ble.conn.type.CRPHistoryDynamicRateType
import com.skg.watchV9.R
import com.valrevo.database.entities.DBHeartBean
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.database.entities.DBSpoBean
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.database.entities.DBStressBean
import com.valrevo.device.AlarmEntity
import com.valrevo.device.IData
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
import dateutils.DateUtils
import devicecontract.BindDeviceListener
import devicecontract.CustomDialListener
import devicecontract.DeviceController
import devicecontract.DeviceEventListener
import devicecontract.DeviceLocaleResolver
import devicecontract.OtaEntity
import devicecontract.OtaProcessListener
import devicecontract.ReadyListener
import devicecontract.RefreshListener
import devicecontract.SportStatusListener
import devicecontract.Spo2DataListener
import devicecontract.SyncDialProcessListener
import devicecontract.SyncProgressListener
import devicecontract.SyncSettingsListener
import devicehelper.DeviceLanguageHelper
import devicehelper.SyncTask
import java.io.File
import java.util.Date
import java.util.Locale
import logging.Logger
import ota.OtaManager
import session.LoginSession
import app.ext.toast

/**
 * Every command goes through bleConnection with a null-checked call, so while no connection is
 * held the commands are skipped and most callbacks still report true.
 */
class MYDeviceManager(val context: Context) : DeviceController {
    /**
     * Created on first use; initialize passes it to MYConnectHelper.
     */
    val bleClient by lazy {
        BleClient.create(context)
    }
    /**
     * Both this and handler are set only in initialize; touching either one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var connectHelper: MYConnectHelper
    private lateinit var handler: Handler
    /**
     * Device and connection are replaced both by connect and by the helper's callback in
     * initialize; every command reads bleConnection at call time.
     */
    private var bleDevice: BleDevice? = null
    private var bleConnection: BleGatt? = null
    /**
     * True from the start of syncData until notifyDeviceError or notifySyncDataCompleted clears
     * it; written under syncLock.
     */
    private var syncingData = false
    /**
     * settingsLock guards syncingSettings and syncLock guards syncingData, so the check-and-set in
     * syncSettings and syncData lets only one run of each start at a time.
     */
    private val settingsLock = Any()
    private val syncLock = Any()
    /**
     * Order of the history heart-rate queries: notifyReadyDelayed asks for the first, and each
     * movement result that follows a stored history record moves heartRateTypeIndex on to the next
     * until all three are done.
     */
    private val heartRateTypes = arrayOf(
        CRPHistoryDynamicRateType.FIRST_HEART_RATE,
        CRPHistoryDynamicRateType.SECOND_HEART_RATE,
        CRPHistoryDynamicRateType.THIRD_HEART_RATE
    )
    /**
     * Set by refresh(true), so only a full refresh shows the success toast.
     */
    private var refreshing = false
    private var heartRateTypeIndex = 0
    /**
     * Most add methods skip listeners already present, but addOnDeviceEventListener does not, so a
     * device event listener added twice receives each event twice.
     */
    private val bindDeviceListeners = mutableListOf<BindDeviceListener>()
    private val deviceEventListeners = mutableListOf<DeviceEventListener>()
    private val syncDialListeners = mutableListOf<SyncDialProcessListener>()
    private val otaListeners = mutableListOf<OtaProcessListener>()
    private val syncProgressListeners = mutableListOf<SyncProgressListener>()
    private val readyListeners = mutableListOf<ReadyListener>()
    private val refreshListeners = mutableListOf<RefreshListener>()
    /**
     * Sits between SyncTask and the registered sync listeners. Start and progress are posted to
     * the main thread, while data records are forwarded on whatever thread SyncTask calls from.
     * Stress and SpO2 records are dropped here.
     */
    private val syncProgressDispatcher = object : SyncProgressListener {
        override fun onStart() {
            handler.post {
                syncProgressListeners.forEach { it.onStart() }
            }
        }

        override fun onProgress(progress: Int) {
            handler.post {
                syncProgressListeners.forEach { it.onProgress(progress) }
            }
        }

        // Completion first clears syncingData and notifies listeners, then asks the watch for a
        // refresh so that live values follow the finished sync.
        override fun onCompleted() {
            notifySyncDataCompleted()
            startRefresh()
        }

        // Routed through notifyDeviceError so that the syncingData flag is cleared and a later
        // syncData can start again.
        override fun onError(errorCode: Int, message: String) {
            notifyDeviceError(errorCode, message)
        }

        override fun onSleepData(data: DBSleepBean, isTemp: Boolean) {
            syncProgressListeners.forEach {
                it.onSleepData(data, isTemp)
            }
        }

        override fun onSportRecord(data: DBSportRecordBean) {
            syncProgressListeners.forEach {
                it.onSportRecord(data)
            }
        }

        override fun onStepsData(data: DBStepsBean, isTemp: Boolean) {
            syncProgressListeners.forEach {
                it.onStepsData(data, isTemp)
            }
        }

        override fun onStressData(data: DBStressBean, isTemp: Boolean) {
        }

        override fun onHeartData(data: DBHeartBean, isTemp: Boolean) {
            syncProgressListeners.forEach {
                it.onHeartData(data, isTemp)
            }
        }

        override fun onSyncBegin() {
            // Not implemented
        }

        override fun onSpoData(data: DBSpoBean, isTemp: Boolean) {
            // Not implemented
        }
    }
    /**
     * Installed by startRefresh. The toast appears only when refresh(true) set refreshing, and the
     * flag is reset on the main thread, so one full refresh yields one toast.
     */
    private val refreshCallback = object : RefreshCallback {
        override fun onStateChanged(enabled: Boolean) {
            // Not implemented
        }

        override fun onRefreshed(value: Int) {
            refreshListeners.forEach {
                it.onRefreshed(value)
            }
            handler.post {
                if (refreshing) {
                    refreshing = false
                    context.toast(R.string.refresh_success)
                }
            }
        }
    }
    private val temperatureUnitListener = object : TemperatureUnitListener {
        override fun onTemperatureUnitChanged(unit: Int) {
            Logger.debug("温度单位改变了")
        }

        // A settings change on the watch is passed on to device event listeners as
        // onSettingChanged.
        override fun onSettingChanged() {
            notifyDeviceReady()
        }
    }
    /**
     * Shared by watch-face background transfers and custom watch-face transfers. The device error
     * code is only logged; listeners receive a plain Exception.
     */
    private val syncDialListener = object : DialSyncListener {
        override fun onTransCompleted() {
            Logger.info("同步表盘 - onTransCompleted")
            syncDialListeners.forEach {
                it.onCompleted()
            }
        }

        override fun onTransProgressChanged(progress: Int) {
            syncDialListeners.forEach {
                it.onProgress(progress)
            }
        }

        override fun onTransProgressStarting() {
            Logger.info("同步表盘 - onTransProgressStarting")
        }

        override fun onError(code: Int) {
            Logger.info("同步表盘 - onError：$code")
            syncDialListeners.forEach {
                it.onError(Exception())
            }
        }
    }
    /**
     * Each end state (completed, aborted, error) clears otaInProgress and reconnects to the stored
     * MAC address through updateConnectAddress before listeners are told, so the normal connection
     * is requested again whatever the outcome.
     */
    private val otaCallback = object : OtaCallback {
        override fun onStarted() {
        }

        override fun onCompleted() {
            otaInProgress = false
            updateConnectAddress()
            otaListeners.forEach {
                it.onCompleted()
            }
        }

        override fun onAborted() {
            otaInProgress = false
            updateConnectAddress()
            otaListeners.forEach {
                it.onError(Exception())
            }
        }

        // Speed is ignored; only the progress value is forwarded.
        override fun onProgress(value: Int, speed: Float) {
            otaListeners.forEach {
                it.onProgress(value)
            }
        }

        override fun onError(errorCode: Int, message: String?) {
            Logger.warn("errorCode=$errorCode, message=$message")
            otaInProgress = false
            updateConnectAddress()
            otaListeners.forEach {
                it.onError(Exception())
            }
        }
    }
    /**
     * Only onBloodOxygenChange reaches the app. Values of zero or below are dropped, and the rest
     * go to the single Spo2DataListener if one is set.
     */
    private val bloodOxygenListener = object : BloodOxygenListener {
        override fun onContinueState(isDev: Boolean) {
            Logger.info("onContinueState, p0=$isDev")
        }

        override fun onTimingMeasure(value: Int) {
            Logger.info("onTimingMeasure, p0=$value")
        }

        override fun onMeasureResult(info: CRPBloodOxygenInfo?) {
            Logger.info(AppStateUtils.gson().toJson(info))
        }

        override fun onBloodOxygenChange(value: Int) {
            Logger.info("onBloodOxygenChange, p0=$value")
            if (value <= 0) return
            spo2DataListener?.onSpo2(value)
        }
    }
    /**
     * The latest step snapshot is kept so that syncData can hand it to the next SyncTask; history
     * steps are only logged.
     */
    private val stepListener = object : StepListener {
        override fun onStepChange(info: CRPStepInfo?) {
            Logger.info(AppStateUtils.gson().toJson(info))
            stepInfo = info
        }

        override fun onHistoryStep(value: Int, info: CRPStepInfo?) {
            Logger.info(AppStateUtils.gson().toJson(value))
        }
    }
    private val disconnectListener = object : DisconnectListener {
        override fun onDisconnected() {
            notifyDeviceDisconnected()
        }
    }
    /**
     * Part of the heart-rate history chain. onMeasureComplete stores the history record in
     * lastInfo and asks for movement heart rates. The movement result then builds sport records
     * with that record and, if one was stored, advances to the next history type.
     */
    private val heartRateMeasureListener = object : HeartRateMeasureListener {
        var lastInfo: CRPHeartRateInfo? = null
        override fun onMeasuring(p0: Int) {
            Logger.info("onMeasuring, p0=$p0")
        }

        override fun onMovementMeasureResult(info: MutableList<CRPMovementHeartRateInfo>?) {
            Logger.info("onMovementMeasureResult:%s", AppStateUtils.gson().toJson(info))
            // Movements lacking a start or end time are skipped, since toSportRecord needs both to
            // pick out heart-rate samples.
            info?.forEach { movement ->
                if (movement.startTime > 0 && movement.endTime > 0) {
                    syncProgressDispatcher.onSportRecord(toSportRecord(movement, lastInfo))
                }
            }
            // The same callback also serves the data sync, so SyncTask is told the movement step
            // is done only while a sync is running.
            if (syncingData) {
                syncTask?.onMovementSynced()
            }
            // Advancing only when a history record was stored keeps a movement result that was not
            // preceded by one from moving the heart-rate chain forward.
            if (lastInfo != null) {
                lastInfo = null
                advanceHeartRateType()
            }
        }

        // Passed on only while SyncTask reports it is in its heart-rate step; otherwise the result
        // is just logged.
        override fun on24HourMeasureResult(p0: CRPHeartRateInfo) {
            Logger.info("on24HourMeasureResult:%s", AppStateUtils.gson().toJson(p0))
            syncTask?.let {
                if (it.isSyncingHeartRate()) {
                    it.on24HourHeartRate(p0)
                }
            }
        }

        override fun onOnceMeasureComplete(p0: Int) {
            Logger.info("onOnceMeasureComplete, p0=$p0")
        }

        override fun onMeasureComplete(p0: CRPHistoryDynamicRateType?, p1: CRPHeartRateInfo?) {
            Logger.info("onMeasureComplete, p0=$p0")
            Logger.info("onMeasureComplete, p1=%s", AppStateUtils.gson().toJson(p1))
            // Kept until the movement result arrives, which uses it and then clears it.
            lastInfo = p1
            bleConnection?.queryMovementHeartRate()
        }
    }
    /**
     * Set under settingsLock by syncSettings and cleared by onSettingsSynced or
     * notifySyncSettingsError.
     */
    private var syncingSettings = false
    /**
     * Set by startOta; while it is true, a disconnect starts the upgrade instead of being treated
     * only as a drop.
     */
    private var otaInProgress = false
    private val syncSettingsListeners = mutableListOf<SyncSettingsListener>()
    /**
     * Replaced by each syncData run; the heart-rate callbacks check it to route sync results.
     */
    var syncTask: SyncTask? = null
    private var spo2DataListener: Spo2DataListener? = null
    /**
     * Holds the version text before the first '-', for example 2.0.5 from 2.0.5-x; it stays null
     * until the watch answers a version query.
     */
    private var firmwareVersion: String? = null
    private var otaFile: File? = null
    private var stepInfo: CRPStepInfo? = null

    /**
     * Must be called before any other method. The helper's lambda is where device and connection
     * are stored and the watch callbacks registered, so the listeners are attached to the
     * connection the helper actually opened.
     */
    override fun initialize() {
        handler = Handler(Looper.getMainLooper())
        connectHelper = MYConnectHelper(context, bleClient, connectionStateListener, { device, connection ->
            bleDevice = device
            bleConnection = connection
            registerCallbacks()
        }, handler)
        connectHelper.start()
    }

    override fun stopConnection() {
        connectHelper.disconnect(false)
        connectHelper.release()
    }

    override fun bindInitialSettings() {
        boundInitSettings()
    }

    /**
     * Initial push after binding: time format and clock, language, heart-rate alert, units, then
     * the user profile from the login session. Defaults of 170, 65 and M apply when a field is
     * missing. Height and weight are strings here, so a non-numeric value makes toInt throw. An
     * empty birthday falls back to the current date. The firmware version reply goes to bind
     * listeners with only the version field filled.
     */
    fun boundInitSettings() {
        val is24HourFormat = if (DateUtils.is24HourFormat(context)) 1 else 0
        bleConnection?.sendTimeSystem(is24HourFormat.toByte())
        bleConnection?.syncTime()
        bleConnection?.sendLanguage(DeviceLanguageHelper.currentLanguage())
        bleConnection?.setMaxHeartRateAlert(0xDC.toByte(), true)
        val unit = LoginSession.getLoginResult()?.unit ?: AppStateUtils.defaultUnit()
        applyUnits(unit, AppStateUtils.defaultTemperatureUnit())
        val height = LoginSession.getLoginResult()?.height ?: "170"
        val weight = LoginSession.getLoginResult()?.weight ?: "65"
        val sex = LoginSession.getLoginResult()?.gender ?: "M"
        val dateText = LoginSession.getLoginResult()?.birthday.orEmpty()
        val birthday = if (dateText.isNotEmpty()) {
            DateUtils.parse(dateText)
        } else {
            Date()
        }
        setUserInfo(height.toInt(), weight.toInt(), sex, birthday) { }
        bleConnection?.queryFirmwareVersion { version ->
            val moyangVersion = version.split("-")[0]
            firmwareVersion = moyangVersion
            bindDeviceListeners.forEach {
                it.onDeviceInfo(null, firmwareVersion, null, null, null)
            }
        }
    }

    override fun addOnBindDeviceListener(h: BindDeviceListener) {
        if (!bindDeviceListeners.contains(h)) {
            bindDeviceListeners.add(h)
        }
    }

    override fun removeOnBindDeviceListener(h: BindDeviceListener) {
        bindDeviceListeners.remove(h)
    }

    /**
     * When a device is known but not connected, ready listeners get state 0, the same value
     * connectionStateListener reports on a disconnect. The disconnect is then sent in either case.
     */
    override fun cancelBind() {
        if (bleDevice?.isConnected() == false) {
            postReadyProgress(0)
        }
        bleDevice?.disconnect()
    }

    override fun addOnDeviceEventListener(h: DeviceEventListener) {
        deviceEventListeners.add(h)
    }

    override fun removeOnDeviceEventListener(h: DeviceEventListener) {
        deviceEventListeners.remove(h)
    }

    /**
     * Always answers -1 without asking the watch.
     */
    override fun queryLanguage(language: Int, callback: (Int) -> Unit) {
        callback(-1)
    }

    /**
     * Only one settings sync runs at a time: a call during a run returns at once without notifying
     * anyone. The flag is cleared only by onSettingsSynced, reached from the firmware-version
     * reply, or by notifySyncSettingsError, so the version query acts as the end marker of the
     * run.
     */
    override fun syncSettings(id: Long?, config: DeviceConfig?) {
        Logger.info("syncSettings 1")
        synchronized(settingsLock) {
            if (syncingSettings) {
                Logger.info("正在同步设置...")
                return
            }
            syncingSettings = true
        }
        Logger.info("syncSettings 2")
        try {
            val is24HourFormat = if (DateUtils.is24HourFormat(context)) 1 else 0
            bleConnection?.sendTimeSystem(is24HourFormat.toByte())
            bleConnection?.syncTime()
            // The step goal comes from the login result, defaulting to 6000 steps and 500
            // calories.
            val unit = LoginSession.getLoginResult()?.steps_goal?.toInt() ?: 6000
            val calories = LoginSession.getLoginResult()?.calories ?: 500
            syncStepGoal(unit, calories) {

            }
            // When a config is given, its sedentary, drinking, heart-rate and raise-wrist parts
            // must all be non-null. Otherwise !! throws, and the catch below reports the error and
            // rethrows.
            config?.let {
                bleConnection?.sendLanguage(DeviceLanguageHelper.languageOf(DeviceLocaleResolver.localeOf(config.deviceId)))
                setSedentaryRemind(it.remindSedentary!!) { }
                setRemindDrinking(it.remindDrinking!!) { }
                setHeartRateMonitor(it.heartRateMonitorConfig!!) { }
                setRaiseWrist(it.raiseWristConfig!!) { }
                applyUnits(
                    LoginSession.getLoginResult()?.unit ?: AppStateUtils.defaultUnit(),
                    it.weatherConfig?.unit ?: AppStateUtils.defaultTemperatureUnit()
                )
            }
            val height = LoginSession.getLoginResult()?.height?.toInt() ?: 170
            val weight = LoginSession.getLoginResult()?.weight?.toInt() ?: 65
            val sex = LoginSession.getLoginResult()?.gender ?: "M"
            val dateText = LoginSession.getLoginResult()?.birthday.orEmpty()
            val birthday = if (dateText.isNotEmpty()) {
                DateUtils.parse(dateText)
            } else {
                Date()
            }
            setUserInfo(height, weight, sex, birthday) { }
            // Without a connection no version reply can arrive, so this error is what ends the run
            // and clears the flag.
            if (bleConnection == null) {
                notifySyncSettingsError(-1, "disconnect")
            }
            bleConnection?.queryFirmwareVersion { version ->
                val moyangVersion = version.split("-")[0]
                firmwareVersion = moyangVersion
                onSettingsSynced()
            }
        } catch (e: RuntimeException) {
            notifySyncSettingsError(-1, e.message ?: "error")
            throw e
        }
    }

    override fun addOnSyncSettingsListener(h: SyncSettingsListener) {
        if (!syncSettingsListeners.contains(h)) {
            syncSettingsListeners.add(h)
        }
    }

    override fun removeOnSyncSettingsListener(h: SyncSettingsListener) {
        syncSettingsListeners.remove(h)
    }

    override fun isSyncingSettings(): Boolean {
        return syncingSettings
    }

    /**
     * Sent as message type 0. Without a name, the number is padded with a space on each side.
     */
    override fun remindCall(name: String?, number: String) {
        val info = CRPMessageInfo()
        info.setType(0)
        info.setMessage(if (name != null) "$name:$number" else " $number ")
        bleConnection?.sendMessage(info)
    }

    override fun cancelSyncData() {

    }

    /**
     * Reports true right after sending, without waiting for the watch.
     */
    override fun syncTimeOnly(callback: (Boolean) -> Unit) {
        bleConnection?.syncTime()
        callback(true)
    }

    override fun stopMusic() {
        bleConnection?.stopMusic()
    }

    override fun setDataCallback(cb: DataCallback) {
        bleConnection?.setDataCallback(cb)
    }

    override fun setOnSpo2DataListener(listener: Spo2DataListener?) {
        spo2DataListener = listener
    }

    /**
     * Only TargetConfig is handled here; any other data goes to the interface default.
     */
    override fun setTargetDefault(data: IData, callback: (Boolean) -> Unit) {
        if (data is TargetConfig) {
            syncStepGoal(data.step, data.calorie, callback)
        } else {
            super.setTargetDefault(data, callback)
        }
    }

    override fun setRemoteCamera(ppp: Boolean, callback: (Boolean) -> Unit) {
        Logger.debug("远程拍照开关接口不支持")
        callback(true)
    }

    /**
     * The reminder period is fixed at 60 whatever the config holds; only on/off and the hour range
     * are taken from it.
     */
    override fun setSedentaryRemind(config: RemindSedentary, callback: (Boolean) -> Unit) {
        bleConnection?.setSedentaryReminder(config.isOn)
        val info = CRPSedentaryReminderPeriodInfo()
        info.setStartHour(config.startHour().toByte())
        info.setEndHour(config.endHour().toByte())
        info.setPeriod(60.toByte())
        bleConnection?.sendSedentaryPeriod(info)
        callback(true)
    }

    /**
     * The count is the number of intervals that fit in the window, truncated: 09:00 to 21:30 every
     * 60 gives (12*60 + 30) / 60 = 12. The interval is the divisor, so it must be non-zero.
     * Turning the reminder off sends a disable command instead of a period.
     */
    override fun setRemindDrinking(config: RemindDrinking, callback: (Boolean) -> Unit) {
        if (config.isOn) {
            val info = CRPDrinkWaterPeriodInfo()
            info.setStartHour(config.startHour)
            info.setStartMinute(config.startMinute)
            info.setPeriod(config.interval.toInt()) // 间隔
            info.setCount(
                ((config.endHour - config.startHour) * 60 + config.endMinute - config.startMinute) / config.interval.toInt() // 次数
            )
            info.setCurrentCups(0)
            bleConnection?.sendDrinkWaterPeriod(info)
        } else {
            bleConnection?.disableDrinkWaterReminder()
        }
        callback(true)
    }

    /**
     * Ignored while the helper is connecting or already connected. Device and connection are read
     * back from the helper right away. The helper's callback in initialize also sets them and
     * registers the watch callbacks.
     */
    override fun connect(address: String, isGoalDev: Boolean) {
        Logger.info("连接：$address")
        if (connectHelper.isConnecting()) {
            Logger.debug("正在连接中，请勿重复连接")
            return
        }
        if (connectHelper.isConnected()) {
            Logger.debug("已连接")
            return
        }
        connectHelper.connect(address)
        bleDevice = connectHelper.currentDevice()
        bleConnection = connectHelper.currentConnection()
    }

    /**
     * Reconnects to the stored device's MAC address; called when an upgrade ends in any state.
     */
    fun updateConnectAddress() {
        connectHelper.connect(bleDevice?.macAddress)
    }

    /**
     * The version code is the cached firmware version with its dots removed, so 2.0.5 gives 205.
     * When no version is cached or the text is not a number, 205 is used.
     */
    override fun sendNotification(appName: String, title: String, description: String) {
        val info = CRPMessageInfo()
        info.setType(DeviceLanguageHelper.messageTypeOf(appName))
        info.setMessage("$title:$description")
        try {
            val replace = firmwareVersion?.replace(".", "")
            val version = replace?.toInt() ?: 205
            info.setVersionCode(version)
        } catch (t: Exception) {
            info.setVersionCode(205)
        }
        info.setHs(false)
        info.setSmallScreen(false)
        bleConnection?.sendMessage(info)
    }

    /**
     * The city is sent on its own when present. Numeric fields are strings parsed as Float and
     * truncated toward zero, so 23.7 becomes 23 and a missing value becomes 0; non-numeric text
     * makes toFloat throw. The callback runs whether or not anything was sent.
     */
    override fun setWeatherReport(
        isForceUpdate: Boolean,
        cityName: String?,
        weather: Weather?,
        callback: () -> Unit
    ) {
        if (cityName != null) {
            bleConnection?.sendCity(cityName)
        }
        if (weather != null) {
            val info = CRPTodayWeatherInfo()
            info.setCity(cityName)
            info.setLunar(" ")
            info.setFestival(" ")
            info.setPm25(weather.PM?.toFloat()?.toInt() ?: 0)
            info.setTemp(weather.current_temp?.toFloat()?.toInt() ?: 0)
            info.setWeatherId(DeviceLanguageHelper.weatherIdOf(weather.weather_type))
            bleConnection?.sendTodayWeather(info)
            // The forecast is sent only when daily entries exist. It starts with today's low and
            // high, followed by one entry per daily item in order.
            if ((weather.daily?.size ?: 0) > 0) {
                val futureList = ArrayList<CRPFutureWeatherInfo.FutureBean>()

                val today = CRPFutureWeatherInfo.FutureBean()
                today.setWeatherId(DeviceLanguageHelper.weatherIdOf(weather.weather_type))
                today.setLowTemperature(weather.min_temp?.toFloat()?.toInt() ?: 0)
                today.setHighTemperature(weather.max_temp?.toFloat()?.toInt() ?: 0)
                futureList.add(today)

                val futureBeans = weather.daily?.map { daily ->
                    val future = CRPFutureWeatherInfo.FutureBean()
                    future.setWeatherId(DeviceLanguageHelper.weatherIdOf(daily.weather_type))
                    future.setLowTemperature(daily.min_temp?.toFloat()?.toInt() ?: 0)
                    future.setHighTemperature(daily.max_temp?.toFloat()?.toInt() ?: 0)
                    future
                }
                futureBeans?.apply {
                    futureList.addAll(futureBeans)
                }

                val futureInfo = CRPFutureWeatherInfo()
                futureInfo.setFuture(futureList)
                bleConnection?.sendFutureWeather(futureInfo)
            }
        }
        callback()
    }

    /**
     * Gender M maps to 0 and any other text to 1; the age is derived from the birthday.
     */
    override fun setUserInfo(
        height: Int,
        weight: Int,
        gender: String,
        birthday: Date,
        callback: (Boolean) -> Unit
    ) {
        val age = DateUtils.ageOf(birthday)
        val info = CRPUserInfo(weight, height, if (gender == "M") 0 else 1, age)
        bleConnection?.sendUserInfo(info)
        callback(true)
    }

    /**
     * Replaces the connection's refresh callback with one that hands the value to the caller,
     * which is why startRefresh installs refreshCallback again before its own request. When not
     * connected, the answer is -1 at once.
     */
    override fun readRssi(callback: (Int) -> Unit) {
        if (connectHelper.isConnected()) {
            bleConnection?.setRefreshCallback(object : RefreshCallback {
                override fun onRefreshed(value: Int) {
                    callback(value)
                }

                override fun onStateChanged(enabled: Boolean) {
                }
            })
            bleConnection?.requestRefresh()
        } else {
            callback(-1)
        }
    }

    override fun isReady(callback: (Boolean) -> Unit) {
        callback(true)
    }

    override fun addOnReadyListener(listener: ReadyListener) {
        if (!readyListeners.contains(listener)) {
            readyListeners.add(listener)
        }
    }

    override fun removeOnReadyListener(listener: ReadyListener) {
        readyListeners.remove(listener)
    }

    /**
     * Converts each watch alarm to the app's bit layout. Bit 0 is the enabled flag, watch repeat
     * bits 1 to 6 stay at bits 1 to 6, and watch bit 0 moves to bit 7 (128). Example: an enabled
     * alarm with watch repeat 0b11 gives 1 + 128 + 2 = 131. setAlarms performs the reverse
     * mapping.
     */
    override fun getAlarms(callback: (List<AlarmEntity>) -> Unit) {
        bleConnection?.queryAllAlarms {
            val selectList = it.map { info ->
                AlarmEntity().apply {
                    show = true
                    sort = info.id
                    hour = info.hour
                    minute = info.minute
                    val array = intArrayOf(
                        128,
                        0b00000010,
                        0b00000100,
                        0b00001000,
                        0b00010000,
                        0b00100000,
                        0b01000000
                    )
                    var repeatBinary =
                        if (info.isEnable) 0b00000001 else 0x00
                    // Seven repeat bits, 0 to 6, are each tested in the watch value.
                    for (i in 0 until (6 + 1)) {
                        if ((info.repeatMode shr i and 0b00000001) == 1) {
                            repeatBinary += array[i]
                        }
                    }
                    repeat = repeatBinary
                }
            }
            callback(selectList)
        }
    }

    /**
     * While connected, a sync in progress blocks the refresh, and only a full refresh shows a
     * hint. Otherwise refreshing records whether the success toast should follow. A known but
     * disconnected device is reconnected instead, and with no device only a log line is written.
     */
    override fun refresh(isFully: Boolean) {
        val device = bleDevice
        if (device?.isConnected() == true) {
            if (syncingData) {
                if (isFully) {
                    context.toast(R.string.refresh_hint_synchronization_in_progress)
                }
            } else {
                refreshing = isFully
                startRefresh()
            }
        } else if (device != null) {
            val macAddr = device.macAddress
            connect(macAddr, false)
        } else {
            Logger.info("未连接")
        }
    }

    override fun addOnSportStatusListener(l: SportStatusListener) {
        Logger.warn("Not yet implemented")
    }

    override fun removeOnSportStatusListener(l: SportStatusListener) {
        Logger.warn("Not yet implemented")
    }

    override fun addOnRefreshListener(listener: RefreshListener) {
        if (!refreshListeners.contains(listener)) {
            refreshListeners.add(listener)
        }
    }

    override fun removeOnRefreshListener(listener: RefreshListener) {
        refreshListeners.remove(listener)
    }

    override fun addOnOtaProcessListener(h: OtaProcessListener) {
        if (!otaListeners.contains(h)) {
            otaListeners.add(h)
        }
    }

    override fun removeOnOtaProcessListener(h: OtaProcessListener) {
        otaListeners.remove(h)
    }

    /**
     * The upgrade does not run on the current connection. Listeners get 0, the normal connection
     * is dropped, and connectionStateListener starts OtaManager with otaFile once the disconnect
     * is reported. Without a connection, listeners get an error at once.
     */
    override fun startOta(entity: OtaEntity) {
        if (connectHelper.isConnected()) {
            otaListeners.forEach {
                it.onProgress(0)
            }
            connectHelper.disconnect(false)
            otaInProgress = true
            otaFile = File(entity.filePath)
        } else {
            otaListeners.forEach {
                it.onError(Exception("disconnect"))
            }
        }
    }

    /**
     * Returns the cached value without asking the watch, so it is null until a version query has
     * answered.
     */
    override fun getFirmwareVersion(callback: (String?) -> Unit) {
        callback(firmwareVersion)
    }

    override fun addOnSyncProgressListener(h: SyncProgressListener) {
        if (!syncProgressListeners.contains(h)) {
            syncProgressListeners.add(h)
        }
    }

    override fun removeOnSyncProgressListener(h: SyncProgressListener) {
        syncProgressListeners.remove(h)
    }

    /**
     * Starts a data sync only when connected and when none is running; a second call during a run
     * just returns. A new SyncTask gets the current connection, the last step snapshot and
     * syncProgressDispatcher, which later clears the flag on completion or error.
     */
    override fun syncData() {
        if (connectHelper.isConnected()) {
            Logger.info("syncData 1")
            synchronized(syncLock) {
                if (syncingData) {
                    Logger.info("正在同步数据...")
                    return
                }
                syncingData = true
            }
            Logger.info("syncData 2")
            bleConnection?.let {
                syncTask = SyncTask(it, stepInfo, syncProgressDispatcher)
                syncTask?.start()
            }
        } else {
            notifyDeviceError(-1, "disconnect")
        }
    }

    override fun isSupportedFeature(callback: (Boolean) -> Unit) {
        callback(false)
    }

    /**
     * Keys 2 and 4 are reported as supported, and getCapability reads key 4 for
     * sleepTimeExcludeAwake. Any other key uses the interface default.
     */
    override fun hasFunction(jsonKey: Int): Boolean {
        return when (jsonKey) {
            2 -> true
            4 -> true
            else -> super.hasFunction(jsonKey)
        }
    }

    override fun disconnect() {
        connectHelper.disconnect(false)
    }

    override fun sendCmd(data: IData.Cmd, callback: (IData) -> Unit) {
        super.sendCmd(data, callback)
    }

    override fun setWatchFaceBackground(watchFaceInfo: CRPWatchFaceBackgroundInfo) {
        bleConnection?.sendWatchFaceBackground(watchFaceInfo, syncDialListener)
    }

    override fun setWatchFaceLayout(info: CRPWatchFaceLayoutInfo) {
        bleConnection?.sendWatchFaceLayout(info)
    }

    override fun setLocaleAndUnits(weatherUnit: Int, timeFormat: Int, locale: Locale) {
        bleConnection?.sendLanguage(DeviceLanguageHelper.languageOf(locale))
        applyUnits(weatherUnit, timeFormat)
    }

    override fun setNotDisturb(config: NotDisturbConfig, callback: (Boolean) -> Unit) {
        bleConnection?.sendDoNotDisturbTime(
            CRPPeriodTimeInfo().apply {
                setStartHour(config.startHour)
                setStartMinute(config.startMinute)
                setEndHour(config.endHour)
                setEndMinute(config.endMinute)
            }
        )
        callback(true)
    }

    override fun updateLocation(location: Location, value: Int) {
        Logger.warn("Not yet implemented")
    }

    override fun getCapability(): Capability {
        return Capability().apply {
            sleepTimeExcludeAwake = hasFunction(4)
        }
    }

    override fun isSupportedPacket(bytes: ByteArray): Boolean {
        return false
    }

    override fun setCustomDial(
        centralPoint: ByteArray,
        startPoint: Int,
        startAngle: Int,
        dir: Int,
        bg: Bitmap,
        thumb: Bitmap
    ) {
        Logger.debug("Not yet implemented")
    }

    override fun setRaiseWrist(config: RaiseWristConfig, callback: (Boolean) -> Unit) {
        bleConnection?.setRaiseWristEnabled(config.isOn)
        bleConnection?.sendRaiseWristPeriod(
            CRPPeriodTimeInfo().apply {
                setStartHour(config.startHour)
                setStartMinute(config.startMinute)
                setEndHour(config.endHour)
                setEndMinute(config.endMinute)
            }
        )
        callback(true)
    }

    override fun setWearMode(value: Int, callback: (Boolean) -> Unit) {
        bleConnection?.sendWearMode(value)
        callback(true)
    }

    override fun setScreenPower(value: Int) {
        Logger.warn("Not yet implemented")
    }

    override fun findDevice() {
        bleConnection?.findDevice()
    }

    /**
     * The callback fires 3000 ms later on the main thread, without checking the watch's response.
     */
    override fun resetDevice(callback: (Boolean) -> Unit) {
        bleConnection?.reset()
        handler.postDelayed({
            callback(true)
        }, 3000)
    }

    override fun syncCallStatus(status: Int) {
        bleConnection?.endCall()
    }

    /**
     * Reverse of getAlarms: bit 0 of repeat is the enabled flag, app bits 1 to 6 go to watch bits
     * 1 to 6, and app bit 7 goes to watch bit 0. Example: repeat 131 (bits 0, 1 and 7) gives an
     * enabled alarm with repeatMode 2 + 1 = 3. Each alarm is sent separately, and the callback
     * reports true without a reply.
     */
    override fun setAlarms(alarms: List<AlarmEntity>, callback: (Boolean) -> Unit) {
        alarms.forEach { alarm ->
            val info = CRPAlarmClockInfo()
            info.setId(alarm.sort)
            info.setEnable(alarm.repeat and 0b00000001 == 1)
            info.setHour(alarm.hour)
            info.setMinute(alarm.minute)
            val array = byteArrayOf(2, 4, 8, 16, 32, 64, 1)
            var repeatMode = 0
            for (i in 0 until (6 + 1)) {
                if ((alarm.repeat shr (i + 1) and 0b00000001) == 1) {
                    repeatMode += array[i]
                }
            }
            info.setRepeatMode(repeatMode)
            bleConnection?.sendAlarm(info)
        }
        callback(true)
    }

    override fun setCustomDialFile(resultFile: String) {
    }

    /**
     * The max-heart-rate alert is sent in both cases and is switched on only when alert_max is 1.
     */
    override fun setHeartRateMonitor(config: HeartRateMonitorConfig, callback: (Boolean) -> Unit) {
        if (config.isOn) {
            bleConnection?.enableTimingHeartRate(config.interval)
        } else {
            bleConnection?.disableTimingHeartRate()
        }
        bleConnection?.setMaxHeartRateAlert(config.maxHr.toByte(), config.alert_max == 1)
        callback(true)
    }

    override fun addOnCustomDialListener(l: CustomDialListener) {
        Logger.debug("Not yet implemented")
    }

    override fun removeOnCustomDialListener(l: CustomDialListener) {
        Logger.debug("Not yet implemented")
    }

    override fun syncMusic(
        musicName: String,
        isPlaying: Boolean,
        musicId: Int,
        volume: Int,
        callback: (Boolean) -> Unit
    ) {
        val playState = if (isPlaying) 1.toByte() else 0.toByte()
        bleConnection?.sendPlayState(playState)
        bleConnection?.sendSongTitle(musicName)
    }

    override fun addOnSyncDialProcessListener(l: SyncDialProcessListener) {
        if (!syncDialListeners.contains(l)) {
            syncDialListeners.add(l)
        }
    }

    override fun removeOnSyncDialProcessListener(l: SyncDialProcessListener) {
        syncDialListeners.remove(l)
    }

    override fun sendRawData(step: Int, sourceData: ByteArray) {
        Logger.debug("Not yet implemented")
    }

    /**
     * All four reminders are always switched on. A missing start time gives a null start date, and
     * the reminder time defaults to 10:00.
     */
    override fun setPhysiologicalCycle(config: PhysiologicalCycleConfig) {
        bleConnection?.sendPhysiologicalPeriod(
            CRPPhysiologcalPeriodInfo().apply {
                startDate = config.startTime?.let { DateUtils.parse(it) }
                physiologcalPeriod = config.cycleLength
                menstrualPeriod = config.menstrualLength
                setMenstrualReminder(true)
                setOvulationDayReminder(true)
                setOvulationReminder(true)
                setOvulationEndReminder(true)
                reminderHour = config.remindHour ?: 10
                reminderMinute = config.remindMinute ?: 0
            }
        )
    }

    override fun deleteDial(deleteType: Int, callback: (Boolean) -> Unit) {
        callback(true)
    }

    /**
     * Listeners get 0 before the transfer starts; later progress, completion and errors arrive
     * through syncDialListener.
     */
    override fun setCustomWatchFace(maxProgress: Int, resultFile: String) {
        syncDialListeners.forEach {
            it.onProgress(0)
        }
        val watchFaceInfo = CRPCustomizeWatchFaceInfo(maxProgress, File(resultFile))
        bleConnection?.sendCustomizeWatchFace(watchFaceInfo, syncDialListener, 30)
    }

    override fun clearCustomDial() {
        bleConnection?.clearCustomDial()
    }

    /**
     * Attaches the watch callbacks to the current connection; called from the helper's callback
     * each time a device and connection are handed over.
     */
    private fun registerCallbacks() {
        bleConnection?.setWatchControlListener(watchControlListener)
        bleConnection?.setTemperatureUnitListener(temperatureUnitListener)
        bleConnection?.setBloodOxygenListener(bloodOxygenListener)
        bleConnection?.setStepListener(stepListener)
        bleConnection?.setDisconnectListener(disconnectListener)
        bleConnection?.setHeartRateMeasureListener(heartRateMeasureListener)
    }

    /**
     * Status 0 is handled as a disconnect and 2 as connected, and every status first goes to ready
     * listeners. On a disconnect, a running settings sync or data sync is failed so their flags
     * clear, and the helper is told whether an upgrade is pending.
     */
    private val connectionStateListener = ConnectionStateListener { status ->
        postReadyProgress(status)
        if (status == 0) {
            Logger.info("断开连接")
            if (syncingSettings) {
                notifySyncSettingsError(-1, "disconnect")
            }
            if (syncingData) {
                notifyDeviceError(-1, "disconnect")
            }
            connectHelper.onDisconnected(otaInProgress)
            if (otaInProgress) {
                // Start the firmware upgrade once the device has dropped the normal connection
                handler.postDelayed({
                    // After the 5000 ms wait the upgrade needs Bluetooth switched on; otherwise
                    // each OTA listener receives an error.
                    if (BluetoothAdapter.getDefaultAdapter().isEnabled) {
                        OtaManager.getInstance().setCallback(otaCallback)
                        OtaManager.getInstance().start(bleDevice?.macAddress, otaFile)
                    } else {
                        otaListeners.forEach {
                            it.onError(Exception("not enable"))
                        }
                    }
                }, 5000)
            }
        } else if (status == 2) {
            Logger.info("已连接")
            // bleDevice must be set by now, because the address is passed with !!. Ready listeners
            // are told after 100 ms by notifyReadyDelayed, which also starts the heart-rate
            // history chain.
            connectHelper.onConnected()
            val name = bleDevice?.name
            val address = bleDevice?.macAddress
            notifyReadyDelayed(name, address!!)
            bleConnection?.querySupportWatchFace { info ->
                Logger.info(AppStateUtils.gson().toJson(info))
            }
        }
    }
    /**
     * The code is narrowed to a byte before matching. Codes 0, 6, 7, 1, 2, 4 and 5 become button
     * codes 255, 1, 2, 4, 5, 8 and 9 for onWatchControl, code 3 becomes event 13 for onWatchEvent,
     * and other codes are ignored.
     */
    private val watchControlListener = WatchControlListener { code ->
        Logger.info("手表控制app - $code")
        when (code.toByte().toInt()) {
            0 -> notifyWatchButton(255)
            6 -> notifyWatchButton(1)
            7 -> notifyWatchButton(2)
            1 -> notifyWatchButton(4)
            2 -> notifyWatchButton(5)
            4 -> notifyWatchButton(8)
            5 -> notifyWatchButton(9)
            3 -> notifyDeviceStatus(13)
        }
    }

    fun notifyDeviceStatus(connectionStatusOrButtonCode: Int) {
        deviceEventListeners.forEach {
            it.onWatchEvent(connectionStatusOrButtonCode)
        }
    }

    fun notifyWatchButton(buttonCode: Int) {
        deviceEventListeners.forEach {
            it.onWatchControl(buttonCode)
        }
    }

    fun notifyDeviceDisconnected() {
        deviceEventListeners.forEach {
            it.onDisconnected()
        }
    }

    /**
     * Reset to 0 before a new heart-rate history chain starts.
     */
    fun setHeartRateTypeIndex(i: Int) {
        heartRateTypeIndex = i
    }

    /**
     * Posted to the main thread: clears syncingData under syncLock so that a new sync can start,
     * then passes the error to every sync listener. Used both for sync failures and for
     * disconnects during a sync.
     */
    fun notifyDeviceError(errorCode: Int, message: String) {
        Logger.warn("code=$errorCode, message=$message")
        handler.post {
            Logger.info("onSyncDataListener onError 1")
            synchronized(syncLock) {
                syncingData = false
            }
            Logger.info("onSyncDataListener onError 2")
            syncProgressListeners.forEach {
                it.onError(errorCode, message)
            }
        }
    }

    /**
     * Installs refreshCallback each time, because readRssi may have put its own callback on the
     * same connection.
     */
    fun startRefresh() {
        bleConnection?.setRefreshCallback(refreshCallback)
        bleConnection?.requestRefresh()
    }

    fun notifyDeviceReady() {
        deviceEventListeners.forEach {
            it.onSettingChanged()
        }
    }

    /**
     * Zero is sent as 0 and any other value as 1, for both the metric and the temperature setting;
     * the phone's 12/24-hour format is sent again as well.
     */
    fun applyUnits(unit: Int, i2: Int) {
        bleConnection?.sendMetricSystem((if (unit == 0) 0 else 1).toByte())
        bleConnection?.sendTemperatureUnit((if (i2 == 0) 0 else 1).toByte())
        bleConnection?.sendTimeSystem((if (DateUtils.is24HourFormat(context)) 1 else 0).toByte())
    }

    /**
     * Notifies only while syncingData is still true, so a completion after an error, or a repeated
     * completion, is not passed on.
     */
    fun notifySyncDataCompleted() {
        handler.post {
            Logger.info("notifySyncDataCompleted 1")
            synchronized(syncLock) {
                if (syncingData) {
                    syncingData = false
                    syncProgressListeners.forEach {
                        it.onCompleted()
                    }
                }
            }
            Logger.info("notifySyncDataCompleted 2")
        }
    }

    /**
     * Sends the goal and reads it back. The callback runs on the main thread and is true only if
     * the watch reports the same step count. The calorie goal is not sent.
     */
    fun syncStepGoal(
        targetSteps: Int,
        calorieGoal: Int,
        callback: (Boolean) -> Unit
    ) {
        bleConnection?.sendGoalSteps(targetSteps)
        bleConnection?.queryGoalSteps { steps ->
            Logger.info("目标步数=$targetSteps, $steps")
            handler.post {
                callback(steps == targetSteps)
            }
        }
    }

    /**
     * Posted to the main thread with the raw connection status value; cancelBind sends 0 through
     * here as well.
     */
    fun postReadyProgress(progress: Int) {
        handler.post {
            readyListeners.forEach {
                it.onConnectionStateChanged(progress)
            }
        }
    }

    /**
     * Runs 100 ms later on the main thread. Ready listeners are told first, then the heart-rate
     * history chain restarts at index 0 with the first type.
     */
    fun notifyReadyDelayed(name: String?, address: String) {
        handler.postDelayed({
            readyListeners.forEach {
                it.onReady(name, address)
            }
            setHeartRateTypeIndex(0)
            bleConnection?.queryHistoryHeartRate(CRPHistoryDynamicRateType.FIRST_HEART_RATE)
        }, 100)
    }

    /**
     * Clears the flag under settingsLock before notifying, so a listener may start another
     * settings sync from onCompleted.
     */
    fun onSettingsSynced() {
        Logger.info("syncSettings 3")
        synchronized(settingsLock) {
            syncingSettings = false
        }
        Logger.info("syncSettings 4")
        syncSettingsListeners.forEach {
            it.onCompleted()
        }
    }

    /**
     * Clears the flag and notifies listeners; called on a disconnect, on a missing connection and
     * on a runtime error during syncSettings.
     */
    fun notifySyncSettingsError(errorCode: Int, message: String) {
        syncingSettings = false
        syncSettingsListeners.forEach {
            it.onError(errorCode, message)
        }
    }

    /**
     * With three types, indexes 1 and 2 query the second and third history. Once the index reaches
     * 3 nothing more is asked, which ends the chain.
     */
    fun advanceHeartRateType() {
        heartRateTypeIndex += 1
        if (heartRateTypeIndex < heartRateTypes.size) {
            bleConnection?.queryHistoryHeartRate(heartRateTypes[heartRateTypeIndex])
        }
    }

    /**
     * Builds a sport record from one movement. Date and time come from startTime read as epoch
     * milliseconds, and the zone and pace fields are zero. avg_hr and max_hr stay -1 unless a
     * stored history record has samples inside the movement's time window.
     */
    fun toSportRecord(data: CRPMovementHeartRateInfo, lastInfo: CRPHeartRateInfo?): DBSportRecordBean {
        val date = Date(data.startTime)
        val (year, month, day) = DateUtils.timeOf(date)
        val (hour, minute, second) = DateUtils.clockOf(date)
        val dbBean = DBSportRecordBean(0L, 0L, 0L, year, month, day)

        dbBean.hour = hour
        dbBean.minute = minute
        dbBean.second = second
        dbBean.type = DeviceLanguageHelper.sportTypeOf(data.type)
        dbBean.avg_pace_secs = 0
        dbBean.step = data.steps
        dbBean.duration = data.validTime
        dbBean.distance = data.distance
        dbBean.calories = data.calories
        dbBean.avg_hr = -1
        dbBean.max_hr = -1
        dbBean.warm_up = 0
        dbBean.aerobic_exercise = 0
        dbBean.anaerobic_exercise = 0
        dbBean.extreme_exercise = 0
        dbBean.fat_burn_minutes = 0

        val hasHrList = lastInfo?.heartRateList?.isNotEmpty() == true
        if (hasHrList && lastInfo != null) {
            // Keep only the heart rate samples recorded during the movement
            val validHrList = mutableListOf<Int>().apply {
                // Sample i is dated startTime plus i intervals of minutes: with an interval of 5,
                // sample 3 falls 15 minutes (900000 ms) after the start. Samples of 0 or below are
                // dropped.
                lastInfo.heartRateList.indices.forEach { i ->
                    val timestamp =
                        lastInfo.startTime + lastInfo.timeInterval * i * 1000 * 60
                    val hr = lastInfo.heartRateList[i]
                    if (timestamp >= data.startTime && timestamp <= data.endTime && hr > 0) {
                        add(lastInfo.heartRateList[i])
                    }
                }
            }
            // The average is truncated: samples 70, 90 and 85 give 81.67, stored as 81, with a max
            // of 90.
            if (validHrList.isNotEmpty()) {
                dbBean.avg_hr = validHrList.average().toInt()
                dbBean.max_hr = validHrList.maxOrNull() ?: -1
            }
        }
        return dbBean
    }
}
