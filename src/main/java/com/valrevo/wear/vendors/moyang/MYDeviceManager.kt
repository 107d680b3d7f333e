/*
 * Drives one watch over a BLE session. It connects the session's callbacks to the app's listeners,
 * turns app settings and records into session commands, and posts results to the main thread
 * through a Handler. initialize must run first, because it creates the handler and the connect
 * helper that later calls use. When the helper hands over a device and session, registerListeners
 * attaches the handlers. A settings sync and a data sync each have a flag under its own lock, so a
 * second sync of either kind is refused while one runs, and a disconnect ends both with an error.
 * An OTA upgrade runs as a chain: startOta disconnects and marks the upgrade pending, the
 * disconnect handler schedules startDfu, and the DFU callbacks clear the flag and reconnect.
 */
package com.valrevo.wear.vendors.moyang

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.graphics.Bitmap
import android.location.Location
import android.os.Handler
import android.os.Looper
import ble.callback.WatchFaceLayoutCallback
import bluetooth.BluetoothClient
import callback.SwitchCallback
import callback.BloodOxygenCallback
import callback.IntCallback
import callback.ProgressIntCallback
import callback.VoidCallback
import callback.ErrorCallback
import callback.HeartRateCallback
import callback.StepCallback
import callback.TransferCallback
import callback.WatchOperationCallback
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
import com.crrepa.ble.conn.bean.CRPSupportWatchFaceInfo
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
import com.valrevo.device.bean.Capability
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.device.drinking.RemindDrinking
import com.valrevo.device.heartrate.HeartRateMonitorConfig
import com.valrevo.device.notdisturb.NotDisturbConfig
import com.valrevo.device.raisewrist.RaiseWristConfig
import com.valrevo.device.sedentary.RemindSedentary
import com.valrevo.device.weather.Weather
import com.valrevo.wear.core.AlarmEntity
import com.valrevo.wear.core.IData
import app.chart.PermissionUtils
import app.data.ByteArrayCallback
import app.data.EmptyData
import app.data.HealthDataListener
import app.data.InputListener
import app.data.InstallListener
import app.data.OperationListener
import app.data.ResultListener
import app.data.TimeParts
import app.data.WatchCommandListener
import app.data.WatchFaceInfo
import app.data.FileTask
import com.blankj.utilcode.util.GsonUtils
import app.device.connection.WatchDevice as BleDevice
import app.device.connection.WatchSession
import dfu.DfuManager
import app.ext.showToast
import app.langset.LanguageUtils2
import app.log.AppLog
import app.mapping.DeviceTypeMapper
import app.mapping.HealthDataSync
import app.user.session.UserSession
import app.date.DateUtils
import app.data.FileTransferListener
import app.data.ScheduleSettings
import app.data.SportStatusListener
import app.data.WatchDevice
import java.io.File
import java.util.Date
import java.util.Locale

/**
 * WatchSession names its commands by payload shape. Where the tree tells same-shape commands apart,
 * the call follows it: the language goes out as 0x1B (its answer 0x2B is LanguageParser's), the
 * time system as 0x17 (TimeCommand), the temperature unit as 0x7C (its answer 0x8C is the unit
 * change settingChangeHandler hears), the city as 0x45 (a short name) and the song title as 0x44
 * (long text), find watch as 0x66 (the watch's own 0x66 is find phone), the end of a call as the
 * blank message 0x41, stopFindDevice (the other copy's stopMusic) as 0x44 FF, which clears the
 * song-title text; startCalibration's 0x1F 00 is the goal's command, so it resets the layout and
 * heart-rate timing off is 0x53 0E (sent after the goal in every settings sync, 0x1F 00 would clear
 * it). Where nothing does, the calls take the same-shape members in the order both stand,
 * WatchSession's and this file's: music state 0x7B and metric system 0x1A; heart-rate interval 0x7D
 * and display time 0x16; raise wrist 0x18 and sedentary 0x1D; raise-wrist period 0x72 and
 * do-not-disturb period 0x71.
 */
class MYDeviceManager(val context: Context) : WatchDevice {
    /**
     * Set by connect and again by the helper's callback from initialize. Its name and address go
     * to the ready listener, and refresh and reconnect reuse its address.
     */
    private var bleDevice: BleDevice? = null
    /**
     * Every command goes through this with a safe call, so commands issued before a session exists
     * are dropped without an error.
     */
    private var bleConnection: WatchSession? = null
    /**
     * Created in initialize on the main looper. Any method that reaches it before initialize
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var handler: Handler
    /**
     * Also built in initialize. connect, syncData, startOta and queryBatteryLevel ask it whether
     * the watch is connected.
     */
    private lateinit var connectHelper: MYConnectHelper

    /**
     * Lazy, so the client is only fetched when initialize builds the connect helper.
     */
    private val bleClient by lazy { BluetoothClient.getInstance(context) }

    /**
     * settingsLock guards the check and set of syncingSettings. dataLock guards syncingData, and
     * the main thread clears that flag under the same lock.
     */
    private val settingsLock = Any()
    private val dataLock = Any()

    /**
     * Set by applyConfig. Cleared when the firmware version reply arrives, or on a disconnect
     * through onSyncSettingsError.
     */
    private var syncingSettings = false
    /**
     * Set by syncData. Cleared only inside handler posts, by postSyncCompleted or postSyncError.
     */
    private var syncingData = false
    /**
     * The latest data sync task. The heart-rate handler forwards 24-hour results to it and tells
     * it to move on after movement lists.
     */
    private var syncTask: HealthDataSync? = null

    /**
     * History heart-rate types, queried in this order. postReady starts at the first one and
     * advanceRateType moves on after each movement list.
     */
    private val heartRateTypes = arrayOf(
        CRPHistoryDynamicRateType.FIRST_HEART_RATE,
        CRPHistoryDynamicRateType.SECOND_HEART_RATE,
        CRPHistoryDynamicRateType.THIRD_HEART_RATE,
    )
    /**
     * Reset to 0 in postReady. Once it reaches 3 (the array size), advanceRateType sends no more
     * queries.
     */
    private var rateTypeIndex = 0

    /**
     * Whether the next battery refresh should show a toast
     */
    private var refreshPending: Boolean = false

    /**
     * Receives actions that start on the watch: controls, photo, find phone and setting changes.
     */
    private var eventListener: WatchCommandListener? = null
    private var spo2Listener: app.data.ValueCallback2? = null

    /**
     * Set while an OTA upgrade is waiting for the disconnect before DFU starts
     */
    private var otaPending: Boolean = false
    /**
     * The part of the reported version before the first "-". queryFirmwareVersion returns it, and
     * sendNotification turns it into a version code.
     */
    private var firmwareVersion: String? = null
    /**
     * Written by startOta and read by startDfu once the disconnect has happened.
     */
    private var otaFile: File? = null

    private var syncSettingsListener: OperationListener? = null
    private var readyListener: ResultListener? = null
    private var bindDeviceListener: InputListener? = null
    private var syncDataListener: HealthDataListener? = null
    private var refreshListener: app.data.IntCallback? = null
    /**
     * Latest step reading from stepHandler. syncData passes it to each new HealthDataSync.
     */
    private var stepInfo: CRPStepInfo? = null

    /**
     * Actions triggered from the watch
     */
    private val operationHandler = WatchOperationCallback { operation ->
        AppLog.debug("手表控制app - $operation")
        // Maps the watch's operation code to an app control code. For example, 6 becomes
        // notifyControl(1) and 3 becomes a photo request. Codes not listed are ignored. The value
        // passes through toByte, so anything above 127 wraps to a negative number and matches no
        // branch.
        when (operation.toByte().toInt()) {
            0 -> notifyControl(255)
            6 -> notifyControl(1)
            7 -> notifyControl(2)
            1 -> notifyControl(4)
            2 -> notifyControl(5)
            4 -> notifyControl(8)
            5 -> notifyControl(9)
            3 -> notifyTakePhoto(13)
        }
    }

    /**
     * State 0 means disconnected and 2 means connected. Any other state only reaches the ready
     * listener, which is told about every state before anything else runs.
     */
    private val connectionStateHandler = IntCallback { state ->
        postConnectionState(state)
        if (state == 0) {
            AppLog.debug("断开连接")
            // Without ending them here, a running sync would keep its flag set, and later syncs
            // would be refused.
            if (syncingSettings) {
                onSyncSettingsError(-1, "disconnect")
            }
            if (syncingData) {
                postSyncError(-1, "disconnect")
            }
            // Tells the helper whether this disconnect is the one startOta requested.
            connectHelper.onDisconnected(otaPending)
            if (otaPending) {
                // Waits 5 seconds after the disconnect before handing the file to DFU. startDfu
                // then checks that Bluetooth is on.
                handler.postDelayed({ startDfu() }, 5000L)
            }
        } else if (state == 2) {
            AppLog.debug("已连接")
            connectHelper.markConnected()
            // The address is force-unwrapped, so this throws if no device was recorded before the
            // connected state arrives.
            postReady(bleDevice?.name, bleDevice?.address!!, null)
            // The status listener only logs the watch-face support info it receives.
            bleConnection?.setStatusListener { info -> logSupportInfo(info) }
        }
    }

    /**
     * 数据同步
     */
    private val syncDataHandler = object : HealthDataListener {
        // Record callbacks are forwarded on the thread that calls them. Only onStart and
        // onProgress are posted to the main thread.
        override fun onSleep(data: DBSleepBean, z: Boolean) {
            syncDataListener?.onSleep(data, z)
        }

        override fun onSportRecord(data: DBSportRecordBean) {
            syncDataListener?.onSportRecord(data)
        }

        override fun onSteps(data: DBStepsBean, z: Boolean) {
            syncDataListener?.onSteps(data, z)
        }

        override fun onHeartRate(data: DBHeartBean, z: Boolean) {
            syncDataListener?.onHeartRate(data, z)
        }

        // Each finished data sync also reads the battery, so the refresh listener gets a fresh
        // level afterwards.
        override fun onCompleted() {
            postSyncCompleted()
            refreshBattery()
        }

        override fun onError(code: Int, message: String) {
            postSyncError(code, message)
        }

        override fun onProgress(progress: Int) {
            handler.post { syncDataListener?.onProgress(progress) }
        }

        override fun onStart() {
            handler.post { syncDataListener?.onStart() }
        }

        override fun onPrepared() {
        }

        override fun onSpo2(data: DBSpoBean, z: Boolean) {
        }

        override fun onStress(data: DBStressBean, z: Boolean) {
        }
    }

    /**
     * Handles history heart-rate and movement results. A history result is kept until the next
     * movement list uses it to fill in that list's sport records.
     */
    private val heartRateHandler = object : HeartRateCallback {
        /**
         * Last history heart rate, used to fill heart rates of the movement records
         */
        var lastHeartRateInfo: CRPHeartRateInfo? = null

        override fun onProgress(value: Int) {
            AppLog.debug("onMeasuring, p0=$value")
        }

        // Each movement with both start and end times set becomes a sport record. Its heart rates
        // come from the last history result, if one has arrived.
        override fun onMovementList(list: List<CRPMovementHeartRateInfo>?) {
            AppLog.debug("onMovementMeasureResult:%s", GsonUtils.getGson().toJson(list))
            if (list != null) {
                for (info in list) {
                    if (info.startTime > 0L && info.endTime > 0L) {
                        syncDataHandler.onSportRecord(toSportRecord(info, lastHeartRateInfo))
                    }
                }
            }
            // Lets the running data sync move to its next step once the movements have been
            // handled.
            if (syncingData) {
                syncTask?.processNext()
            }
            // Moves to the next history type only when a history result came in before this list.
            // This way each type is queried once per connection.
            if (lastHeartRateInfo != null) {
                lastHeartRateInfo = null
                advanceRateType()
            }
        }

        // 24-hour results are ignored unless a sync task reports that it is syncing.
        override fun onInfo(p0: CRPHeartRateInfo) {
            AppLog.debug("on24HourMeasureResult:%s", GsonUtils.getGson().toJson(p0))
            if (syncTask?.syncing == true) {
                syncTask?.handleHeartRate(p0)
            }
        }

        override fun onCount(value: Int) {
            AppLog.debug("onOnceMeasureComplete, p0=$value")
        }

        // Keeps this history result for the next onMovementList, then calls startTest on the
        // session.
        override fun onDynamicInfo(type: CRPHistoryDynamicRateType?, info: CRPHeartRateInfo?) {
            AppLog.debug("onMeasureComplete, p0=$type")
            AppLog.debug("onMeasureComplete, p1=%s", GsonUtils.getGson().toJson(info))
            lastHeartRateInfo = info
            bleConnection?.startTest()
        }
    }

    /**
     * 刷新同步
     */
    private val batteryHandler = object : SwitchCallback {
        // The level goes to the refresh listener on the calling thread. The toast is posted to the
        // main thread and shown at most once per user refresh, because refreshPending is cleared
        // right away.
        override fun onValue(level: Int) {
            refreshListener?.onResult(level)
            handler.post {
                if (refreshPending) {
                    refreshPending = false
                    showToast(context, R.string.refresh_success)
                }
            }
        }

        override fun onEnabled(enabled: Boolean) {
        }
    }

    /**
     * onStart reports a setting change to the event listener. onProgress, which carries the new
     * unit, is only logged.
     */
    private val settingChangeHandler = object : ProgressIntCallback {
        override fun onStart() {
            // The event listener hears setting changes as onBatteryChanged(0).
            notifySettingChanged()
        }

        override fun onProgress(unit: Int) {
            AppLog.info("温度单位改变了")
        }
    }

    /**
     * Each listener is held at most once, because addOnSyncDialProcessListener skips duplicates.
     */
    private val syncDialListeners: MutableList<InstallListener> = ArrayList()

    /**
     * 自定义表盘同步
     */
    private val syncDialHandler = object : TransferCallback {
        override fun onStart() {
            AppLog.debug("同步表盘 - onTransProgressStarting")
        }

        // Upload progress from the session goes to every registered dial listener.
        override fun onProgress(progress: Int) {
            syncDialListeners.forEach { it.onProgress(progress) }
        }

        override fun onFinish() {
            AppLog.debug("同步表盘 - onTransCompleted")
            syncDialListeners.forEach { it.onCompleted() }
        }

        // The numeric error code is only logged. Each listener receives a plain Exception with no
        // message.
        override fun onError(code: Int) {
            AppLog.debug("同步表盘 - onError：$code")
            syncDialListeners.forEach { it.onError(Exception()) }
        }
    }

    /**
     * Each listener is held at most once, because addOnOtaProcessListener skips duplicates.
     */
    private val otaListeners: MutableList<FileTransferListener> = ArrayList()

    /**
     * ota升级
     */
    private val otaHandler = object : ErrorCallback {
        // Each ending of DFU clears otaPending and reconnects before the listeners hear about it.
        // Only onSuccess is reported as completed.
        override fun onSuccess() {
            otaPending = false
            reconnect()
            otaListeners.forEach { it.onCompleted() }
        }

        // onFinish is reported to listeners as an error, the same way onError is.
        override fun onFinish() {
            otaPending = false
            reconnect()
            otaListeners.forEach { it.onError(Exception()) }
        }

        override fun onProgress(progress: Int, speed: Float) {
            otaListeners.forEach { it.onProgress(progress) }
        }

        override fun onError(code: Int, message: String?) {
            AppLog.error("errorCode=$code, message=$message")
            otaPending = false
            reconnect()
            otaListeners.forEach { it.onError(Exception()) }
        }

        override fun onStart() {
        }
    }

    /**
     * Of these callbacks, only onValue reaches the app. The others only log.
     */
    private val bloodOxygenHandler = object : BloodOxygenCallback {
        override fun onEnabled(state: Boolean) {
            AppLog.debug("onContinueState, p0=$state")
        }

        override fun onCount(value: Int) {
            AppLog.debug("onTimingMeasure, p0=$value")
        }

        override fun onInfo(info: CRPBloodOxygenInfo?) {
            AppLog.debug(GsonUtils.getGson().toJson(info))
        }

        override fun onValue(value: Int) {
            AppLog.debug("onBloodOxygenChange, p0=$value")
            // Zero or negative readings never reach the SpO2 listener.
            if (value <= 0) {
                return
            }
            spo2Listener?.onValue(value)
        }
    }

    private val stepHandler = object : StepCallback {
        override fun onInfo(info: CRPStepInfo?) {
            AppLog.debug(GsonUtils.getGson().toJson(info))
            // The latest step reading is handed to the next HealthDataSync.
            stepInfo = info
        }

        // Step info for a given day is only logged and not stored.
        override fun onIndexedInfo(day: Int, info: CRPStepInfo?) {
            AppLog.debug(GsonUtils.getGson().toJson(day))
        }
    }

    /**
     * The watch's find-phone request goes to notifyFindPhone.
     */
    private val findPhoneHandler = VoidCallback { notifyFindPhone() }

    /**
     * Works only while connected. It reports progress 0, asks the helper to disconnect, then marks
     * the upgrade pending and stores the file. The upgrade itself starts from
     * connectionStateHandler when the disconnect arrives.
     */
    override fun startOta(listener: FileTask) {
        if (connectHelper.isConnected()) {
            otaListeners.forEach {
                it.onProgress(0)
            }
            connectHelper.disconnect(false)
            otaPending = true
            otaFile = File(listener.filePath)
        } else {
            // When not connected, each OTA listener gets an error with the message "disconnect",
            // and nothing is sent.
            otaListeners.forEach {
                it.onError(Exception("disconnect"))
            }
        }
    }

    /**
     * Must run before any other method, because handler and connectHelper are lateinit and nearly
     * every path uses them.
     */
    override fun initialize() {
        handler = Handler(Looper.getMainLooper())
        // Each time the helper has a device and session, they are stored and the handlers are
        // registered on the new session.
        connectHelper = MYConnectHelper(context, bleClient, connectionStateHandler, { device, connection ->
            bleDevice = device
            bleConnection = connection
            registerListeners()
        }, handler)
        connectHelper.registerReceiver()
    }

    override fun addCallback(callback: WatchFaceLayoutCallback?) {
        bleConnection?.setDataCallback(callback)
    }

    override fun setWatchFaceLayout(info: CRPWatchFaceLayoutInfo?) {
        bleConnection?.setWatchFaceLayout(info)
    }

    override fun resetSettings() {
        bleConnection?.startCalibration()
    }

    /**
     * Sends nothing and always answers -1.
     */
    override fun switchDial(type: Int, callback: (Int) -> Unit) {
        callback(-1)
    }

    /**
     * Reports only the settings sync. A data sync in progress does not count.
     */
    override fun isSyncing(): Boolean {
        return syncingSettings
    }

    /**
     * The locale is mapped to a device type and sent with setReminderEnabled, then the distance
     * and temperature units follow.
     */
    override fun setLocaleSettings(unit: Int, tempUnit: Int, locale: Locale) {
        bleConnection?.setReminderEnabled(DeviceTypeMapper.getLocaleType(locale))
        syncUnits(unit, tempUnit)
    }

    override fun setWatchFaceBackground(watchFaceInfo: CRPWatchFaceBackgroundInfo?) {
        bleConnection?.setWatchFaceBackground(watchFaceInfo, syncDialHandler)
    }

    /**
     * The face's sortIndex is used as the index. A missing path becomes an empty path.
     */
    override fun syncDial(config: WatchFaceInfo) {
        setDeviceName(config.sortIndex, config.filePath ?: "")
    }

    /**
     * 恢复出厂设置
     */
    override fun queryBindStatus(callback: (Boolean) -> Unit) {
        // Sends reset and answers true after 3 seconds, whatever the watch replies.
        bleConnection?.reset()
        handler.postDelayed({
            callback(true)
        }, 3000L)
    }

    /**
     * Fields are mapped as follows: label holds the start date string, progress the cycle length
     * and mode the menstrual length. All four reminders are switched on.
     */
    override fun setPhysiologicalCycle(config: ScheduleSettings) {
        val info = CRPPhysiologcalPeriodInfo()
        val startDate = config.label
        // Without a label, the start date is left null.
        info.setStartDate(if (startDate == null) null else DateUtils.parseDate(startDate))
        info.setPhysiologcalPeriod(config.progress)
        info.setMenstrualPeriod(config.mode)
        info.setMenstrualReminder(true)
        info.setOvulationDayReminder(true)
        info.setOvulationReminder(true)
        info.setOvulationEndReminder(true)
        // If no hour or minute is given, the reminder time falls back to 10:00.
        info.setReminderHour(config.startHour ?: 10)
        info.setReminderMinute(config.startMinute ?: 0)
        bleConnection?.setPhysiologicalPeriod(info)
    }

    override fun queryAlarms(callback: (List<AlarmEntity>?) -> Unit) {
        // Sends no request of its own. The callback runs whenever the session delivers an alarm
        // list.
        bleConnection?.setReminderCallback { alarmList ->
            callback(alarmList.map { alarm ->
                val entity = AlarmEntity()
                entity.isShow = true
                entity.sort = alarm.id
                entity.hour = alarm.hour
                entity.minute = alarm.minute
                // bit 0 is the enable flag, the week days follow
                val weekBinary = intArrayOf(128, 2, 4, 8, 16, 32, 64)
                var repeat = if (alarm.isEnable) 1 else 0
                for (index in 0..6) {
                    if ((alarm.repeatMode shr index and 1) == 1) {
                        repeat += weekBinary[index]
                    }
                }
                entity.repeat = repeat
                entity
            })
        }
    }

    override fun applyConfig(languageId: Long, config: DeviceConfig?) {
        AppLog.debug("syncSettings 1")
        // Checks and sets the flag in one step, so a second call during a sync returns without
        // sending anything.
        synchronized(settingsLock) {
            if (syncingSettings) {
                AppLog.debug("正在同步设置...")
                return
            }
            syncingSettings = true
        }
        AppLog.debug("syncSettings 2")
        // The time format flag is 1 for a 24-hour clock and 0 otherwise.
        bleConnection?.setSleepMode((if (DateUtils.is24HourFormat(context)) 1 else 0).toByte())
        bleConnection?.syncTime()
        // The goal comes from the login result, with defaults of 6000 steps and 500 calories. Its
        // result callback does nothing.
        setGoal(UserSession.getLoginResult()?.steps_goal?.toInt() ?: 6000, UserSession.getLoginResult()?.calories ?: 500) {}
        // A null config skips the language, reminders and units. Time, goal and profile are still
        // sent.
        if (config != null) {
            bleConnection?.setReminderEnabled(DeviceTypeMapper.getLocaleType(LanguageUtils2.getLocale(languageId)))
            // A freshly bound watch's config holds none of these yet.
            config.remindSedentary?.let { setSedentaryReminder(it) {} }
            config.remindDrinking?.let { setDrinkingReminder(it) {} }
            config.heartRateMonitorConfig?.let { setHeartRateConfig(it) {} }
            config.raiseWristConfig?.let { setRaiseWristConfig(it) {} }
            // When the login result has no unit, the region feature flag decides it. The overseas
            // flag fills in a missing temperature unit in the same way.
            val distanceUnit = UserSession.getLoginResult()?.unit ?: PermissionUtils.getRegionFeatureFlag()
            val tempUnit = UserSession.getLoginResult()?.tempUnit ?: PermissionUtils.getOverseasFeatureFlag()
            syncUnits(distanceUnit, tempUnit)
        }
        // An empty or missing birthday is sent as today's date.
        val birthday = UserSession.getLoginResult()?.birthday
        setUserProfile(
            UserSession.getLoginResult()?.height?.toInt() ?: 170,
            UserSession.getLoginResult()?.weight?.toInt() ?: 65,
            UserSession.getLoginResult()?.gender ?: "M",
            if (birthday.isNullOrEmpty()) Date() else DateUtils.parseDate(birthday)
        ) {}
        // The settings sync ends only when the version reply arrives. For example, "1.2.3-abc" is
        // stored as "1.2.3".
        bleConnection?.setBloodOxygenListener { version ->
            firmwareVersion = version.split("-").first()
            onSyncSettingsCompleted()
        }
    }

    override fun getCapability(): Capability {
        return Capability().apply {
            sleepTimeExcludeAwake = hasFunction(4)
            trackingCycle = hasFunction(2)
        }
    }

    /**
     * Accepts the data but sends nothing to the watch.
     */
    override fun sendWatchFace(
        sourceData: ByteArray,
        dialType: Int,
        width: Int,
        height: Int,
        bgBitmap: Bitmap,
        textBitmap: Bitmap
    ) {
        AppLog.info("Not yet implemented")
    }

    override fun sendRawData(type: Int, sourceData: ByteArray) {
        AppLog.info("魔样不使用此接口！！！")
    }

    /**
     * 远程拍照控制开关是否开启
     */
    override fun setScreenEnabled(on: Boolean, callback: (Boolean) -> Unit) {
        AppLog.info("远程拍照开关接口不支持")
        callback(true)
    }

    private fun findDevice() {
        // Reached through sendData with an EmptyData.
        bleConnection?.startHeartRate()
    }

    override fun setHeartRateConfig(config: HeartRateMonitorConfig, callback: (Boolean) -> Unit) {
        // The interval is sent only when monitoring is on. When it is off, resetCount is sent
        // instead.
        if (config.isOn) {
            bleConnection?.setBrightness(config.interval)
        } else {
            bleConnection?.resetCount()
        }
        // The maximum heart rate keeps only its low 8 bits, so 200 goes out as 0xC8. The alert
        // flag is on only when alert_max is 1.
        bleConnection?.setToggle(config.maxHr.toByte(), config.alert_max == 1)
        callback(true)
    }

    override fun syncMusic(musicName: String, playing: Boolean, volume: Int, maxVolume: Int, callback: (Boolean) -> Unit) {
        // The playing state goes out as 1 or 0, followed by the title. The volume arguments are
        // not sent.
        bleConnection?.setRaiseToWake(if (playing) 1.toByte() else 0.toByte())
        bleConnection?.setAlias(musicName)
    }

    override fun setDrinkingReminder(config: RemindDrinking, callback: (Boolean) -> Unit) {
        if (config.isOn()) {
            val info = CRPDrinkWaterPeriodInfo()
            info.setStartHour(config.getStartHour())
            info.setStartMinute(config.getStartMinute())
            info.setPeriod(config.interval.toInt())
            // The count is the number of minutes in the window divided by the interval, rounded
            // down. For example, 08:00 to 20:00 every 60 minutes gives 720 / 60 = 12. An interval
            // of 0 throws ArithmeticException, and an end before the start gives a negative count.
            info.setCount(((config.getEndHour() - config.getStartHour()) * 60 + config.getEndMinute() - config.getStartMinute()) / config.interval.toInt())
            info.setCurrentCups(0)
            bleConnection?.setDrinkWaterPeriod(info)
        } else {
            // Switching off sends stopHeartRate and nothing else.
            bleConnection?.stopHeartRate()
        }
        callback(true)
    }

    override fun pauseSync() {
        // If the device already reports that it is not connected, state 0 is posted here. In every
        // case it then asks the device to disconnect. With no device, nothing happens.
        if (bleDevice?.isConnected == false) {
            postConnectionState(0)
        }
        bleDevice?.disconnect()
    }

    override fun close() {
        // Sends the same defaults as when a watch is bound.
        boundInitSettings()
    }

    override fun setRaiseWristConfig(config: RaiseWristConfig, callback: (Boolean) -> Unit) {
        // The enable flag and the time window are always sent, even when the feature is off.
        bleConnection?.setUnitEnabled(config.isOn())
        val info = CRPPeriodTimeInfo()
        info.setStartHour(config.getStartHour())
        info.setStartMinute(config.getStartMinute())
        info.setEndHour(config.getEndHour())
        info.setEndMinute(config.getEndMinute())
        bleConnection?.setPeriodTime(info)
        callback(true)
    }

    override fun deleteDial(index: Int, callback: (Boolean) -> Unit) {
        callback(true)
    }

    override fun setSedentaryReminder(config: RemindSedentary, callback: (Boolean) -> Unit) {
        // Hours and interval are cut to single bytes, and minutes are not sent.
        bleConnection?.setEnabled(config.isOn())
        val info = CRPSedentaryReminderPeriodInfo()
        info.setStartHour(config.startHour().toByte())
        info.setEndHour(config.endHour().toByte())
        info.setPeriod(config.interval.toByte())
        bleConnection?.setSedentaryReminder(info)
        callback(true)
    }

    override fun queryLinkStatus(callback: (Boolean) -> Unit) {
        callback(true)
    }

    override fun sendData(data: IData, callback: (Boolean) -> Unit) {
        // A TimeParts is used as the goal here: hour carries the steps and minute the calories.
        // The goal callback reports whether the watch took the steps.
        if (data is TimeParts) {
            setGoal(data.hour, data.minute, callback)
        } else if (data is EmptyData) {
            findDevice()
            callback(true)
        } else {
            // Any other data goes to the interface's default sendData.
            super.sendData(data, callback)
        }
    }

    /**
     * The level arrives through the observer listener set here. This is why refreshBattery sets
     * batteryHandler again before each of its own requests.
     */
    override fun queryBatteryLevel(callback: (Int) -> Unit) {
        if (connectHelper.isConnected()) {
            bleConnection?.setObserverListener(object : SwitchCallback {
                override fun onValue(level: Int) {
                    callback(level)
                }

                override fun onEnabled(enabled: Boolean) {
                }
            })
            bleConnection?.clearData()
        } else {
            // When not connected, the answer is -1 and nothing is sent.
            callback(-1)
        }
    }

    /**
     * 设置闹钟
     */
    override fun setAlarms(alarms: List<AlarmEntity>, callback: (Boolean) -> Unit) {
        // Each alarm is sent separately. The callback reports true once all are sent, without
        // waiting for the watch.
        alarms.forEach { item ->
            val crpAlarmClockInfo = CRPAlarmClockInfo()
            crpAlarmClockInfo.setId(item.sort)
            crpAlarmClockInfo.setEnable(item.repeat and 1 == 1)
            crpAlarmClockInfo.setHour(item.hour)
            crpAlarmClockInfo.setMinute(item.minute)
            // bit 0 is the enable flag, the week days follow
            var weeks = 0
            // This reverses the mapping in queryAlarms: repeat bits 1 to 6 give 2 through 64, and
            // bit 7 (128) gives 1. For example, 131 becomes enabled with weeks = 2 + 1 = 3.
            val dayKey = byteArrayOf(2, 4, 8, 16, 32, 64, 1)
            for (i in 0..6) {
                if (((item.repeat shr i + 1) and 1) == 1) {
                    weeks += dayKey[i]
                }
            }
            crpAlarmClockInfo.setRepeatMode(weeks)
            bleConnection?.setAlarmClock(crpAlarmClockInfo)
        }
        callback(true)
    }

    override fun resetDevice() {
        // Sends only startSync.
        bleConnection?.startSync()
    }

    override fun setNotDisturbConfig(config: NotDisturbConfig, callback: (Boolean) -> Unit) {
        val info = CRPPeriodTimeInfo()
        info.setStartHour(config.startHour)
        info.setStartMinute(config.startMinute)
        info.setEndHour(config.endHour)
        info.setEndMinute(config.endMinute)
        // The do-not-disturb period uses setPeriodTimeRemind, which is separate from the
        // raise-wrist setPeriodTime.
        bleConnection?.setPeriodTimeRemind(info)
        callback(true)
    }

    override fun release() {
        // Disconnects before unregistering the receiver. After this, connecting again needs a new
        // registerReceiver, which initialize provides.
        connectHelper.disconnect(false)
        connectHelper.unregisterReceiver()
    }

    /**
     * 同步天气
     */
    override fun syncWeather(
        hasWeatherProvide: Boolean,
        cityName: String?,
        weather: Weather?,
        callback: () -> Unit
    ) {
        // The city is also sent by itself, before and separately from the weather packet.
        cityName?.let { bleConnection?.setDeviceName(it) }
        if (weather != null) {
            val today = CRPTodayWeatherInfo()
            today.setCity(cityName)
            // Lunar and festival are sent as single spaces and never left empty.
            today.setLunar(" ")
            today.setFestival(" ")
            // Numbers are read as floats and cut down, so "21.7" becomes 21. A missing value
            // becomes 0.
            today.setPm25(weather.pM?.toFloat()?.toInt() ?: 0)
            today.setTemp(weather.current_temp?.toFloat()?.toInt() ?: 0)
            today.setWeatherId(DeviceTypeMapper.weatherTypeToCode(weather.weather_type))
            bleConnection?.sendTodayWeather(today)
            val futureCount = weather.daily?.size ?: 0
            // The first forecast entry is built from today's type and min and max, followed by one
            // entry per daily item, so n daily items make n + 1 entries. No forecast is sent when
            // daily is empty or missing.
            if (futureCount > 0) {
                val future = ArrayList<CRPFutureWeatherInfo.FutureBean>()
                var futureBean = CRPFutureWeatherInfo.FutureBean()
                futureBean.setWeatherId(DeviceTypeMapper.weatherTypeToCode(weather.weather_type))
                futureBean.setLowTemperature(weather.min_temp?.toFloat()?.toInt() ?: 0)
                futureBean.setHighTemperature(weather.max_temp?.toFloat()?.toInt() ?: 0)
                future.add(futureBean)
                weather.daily?.forEach { daily ->
                    futureBean = CRPFutureWeatherInfo.FutureBean()
                    futureBean.setWeatherId(DeviceTypeMapper.weatherTypeToCode(daily.weather_type))
                    futureBean.setLowTemperature(daily.min_temp?.toFloat()?.toInt() ?: 0)
                    futureBean.setHighTemperature(daily.max_temp?.toFloat()?.toInt() ?: 0)
                    future.add(futureBean)
                }
                val futureInfo = CRPFutureWeatherInfo()
                futureInfo.setFuture(future)
                bleConnection?.sendFutureWeather(futureInfo)
            }
        }

        // The callback is called at once, even when there was no weather to send.
        callback()
    }

    /**
     * 设置自定义表盘
     */
    override fun setDeviceName(index: Int, filePath: String) {
        // Uploads a custom watch face and does not set a name. Progress 0 goes to the listeners
        // first, and the session's transfer callbacks report the rest.
        syncDialListeners.forEach { it.onProgress(0) }
        val crpCustomizeWatchFaceInfo = CRPCustomizeWatchFaceInfo(index, File(filePath))
        bleConnection?.setCustomWatchFace(crpCustomizeWatchFaceInfo, syncDialHandler, 30)
    }

    override fun queryNotDisturb(callback: (Boolean) -> Unit) {
        // Sends nothing and always answers false.
        callback(false)
    }

    override fun syncTime(callback: (Boolean) -> Unit) {
        bleConnection?.syncTime()
        callback(true)
    }

    /**
     * 发送新消息
     */
    override fun sendNotification(packageName: String, name: String, number: String, content: String) {
        val messageInfo = CRPMessageInfo()
        messageInfo.setType(DeviceTypeMapper.getAppType(packageName))
        // Sent as "name:content"; a sender without a name (an SMS from a number) is its number.
        messageInfo.setMessage("${name.ifEmpty { number }}:$content")
        try {
            // The dots are removed from the version, so "2.0.5" becomes 205. A missing version
            // also gives 205, and a version that does not parse as a number falls back to 205 in
            // the catch.
            val code = firmwareVersion?.replace(".", "")?.let { Integer.parseInt(it) } ?: 205
            messageInfo.setVersionCode(code)
        } catch (e: Exception) {
            messageInfo.setVersionCode(205)
        }
        messageInfo.setHs(false)
        messageInfo.setSmallScreen(false)
        bleConnection?.sendMessage(messageInfo)
    }

    override fun syncData() {
        // When not connected, the sync listener gets a "disconnect" error through the main thread.
        if (connectHelper.isConnected()) {
            AppLog.debug("syncData 1")
            // Checks and sets the flag in one step, so a second call during a sync returns and the
            // first sync carries on.
            synchronized(dataLock) {
                if (syncingData) {
                    AppLog.debug("正在同步数据...")
                    return
                }
                syncingData = true
            }
            AppLog.debug("syncData 2")
            bleConnection?.let {
                // Each sync builds a new task from the current session and the last step reading,
                // and the handlers forward its results.
                syncTask = HealthDataSync(it, stepInfo, syncDataHandler)
                syncTask!!.startSync()
            }
        } else {
            postSyncError(-1, "disconnect")
        }
    }

    override fun setUserProfile(height: Int, weight: Int, gender: String, birthday: Date, callback: (Boolean) -> Unit) {
        val age = DateUtils.getAge(birthday)
        // Any gender other than "M" is sent as 1. The age is worked out from the birthday.
        val userInfo = CRPUserInfo(weight, height, if (gender != "M") 1 else 0, age)
        bleConnection?.setUserInfo(userInfo)
        callback(true)
    }

    override fun queryFirmwareVersion(callback: (String?) -> Unit) {
        // Stays null until a version reply has arrived since the settings sync or the bind
        // defaults.
        callback(firmwareVersion)
    }

    override fun setWatchFaceId(on: Int, callback: (Boolean) -> Unit) {
        // The value is sent with setWaterGoal, and the answer is always true.
        bleConnection?.setWaterGoal(on)
        callback(true)
    }

    override fun addOnCustomDialListener(listener: ByteArrayCallback) {
        AppLog.info("Not yet implemented")
    }

    override fun addOnOtaProcessListener(listener: FileTransferListener) {
        // Duplicates are skipped, so a listener is notified once per event.
        if (!otaListeners.contains(listener)) {
            otaListeners.add(listener)
        }
    }

    override fun addOnSyncDialProcessListener(listener: InstallListener) {
        if (!syncDialListeners.contains(listener)) {
            syncDialListeners.add(listener)
        }
    }

    /**
     * 连接设备
     */
    override fun connect(address: String, reConnect: Boolean) {
        AppLog.debug("连接：$address")
        // A connect that is already running or already finished is ignored.
        if (connectHelper.isConnecting()) {
            AppLog.info("正在连接中，请勿重复连接")
            return
        }
        if (connectHelper.isConnected()) {
            AppLog.info("已连接")
            return
        }
        connectHelper.connect(address)
        // The device and session are read right after the request starts. The helper's callback
        // from initialize sets them again when it delivers them.
        bleDevice = connectHelper.getBleDevice()
        bleConnection = connectHelper.getGatt()
    }

    override fun disconnect() {
        connectHelper.disconnect(false)
    }

    /**
     * Functions 2 and 4 are always reported as supported. getCapability therefore always sets
     * both flags.
     */
    override fun hasFunction(function: Int): Boolean {
        return if (function != 2 && function != 4) super.hasFunction(function) else true
    }

    /**
     * Queries the history heart rates of the next type
     */
    private fun advanceRateType() {
        // Queries the next history type while any remain. With three types, the index stops being
        // used once it reaches 3.
        rateTypeIndex += 1
        if (rateTypeIndex < heartRateTypes.size) {
            bleConnection?.setHistoryRateType(heartRateTypes[rateTypeIndex])
        }
    }

    /**
     * Sends bind-time defaults: time format, time, the default language and a maximum heart rate
     * of 0xDC with its alert on. The temperature unit always comes from the overseas flag.
     */
    private fun boundInitSettings() {
        bleConnection?.setSleepMode((if (DateUtils.is24HourFormat(context)) 1 else 0).toByte())
        bleConnection?.syncTime()
        bleConnection?.setReminderEnabled(DeviceTypeMapper.getDefaultLocaleType())
        bleConnection?.setToggle(0xDC.toByte(), true)
        val distanceUnit = UserSession.getLoginResult()?.unit ?: PermissionUtils.getRegionFeatureFlag()
        syncUnits(distanceUnit, PermissionUtils.getOverseasFeatureFlag())
        val birthday = UserSession.getLoginResult()?.birthday
        setUserProfile(
            UserSession.getLoginResult()?.height?.toInt() ?: 170,
            UserSession.getLoginResult()?.weight?.toInt() ?: 65,
            UserSession.getLoginResult()?.gender ?: "M",
            if (birthday.isNullOrEmpty()) Date() else DateUtils.parseDate(birthday)
        ) {}
        bleConnection?.setBloodOxygenListener { version ->
            val shortVersion = version.split("-").first()
            firmwareVersion = shortVersion
            // The bind listener gets only the short version. Every other field it takes is null.
            bindDeviceListener?.onSubmit(null, shortVersion, null, null, null)
            // the bind's listener took the place of a settings sync's started before it: that ends too
            if (syncingSettings) onSyncSettingsCompleted()
        }
    }

    private fun notifyFindPhone() {
        // The event listener hears find phone as onVolumeChanged(0).
        eventListener?.onVolumeChanged(0)
    }

    /**
     * Builds a sport record from a movement, taking the heart rates measured during it
     */
    fun toSportRecord(data: CRPMovementHeartRateInfo, heartRateInfo: CRPHeartRateInfo?): DBSportRecordBean {
        // The record's date and time of day come from the movement's start time in milliseconds.
        val (year, month, day) = DateUtils.getYearMonthDay(Date(data.startTime))
        val (hour, minute, second) = DateUtils.getTimeOfDay(Date(data.startTime))
        val bean = DBSportRecordBean(0L, 0L, 0L, year, month, day)
        bean.hour = hour
        bean.minute = minute
        bean.second = second
        // The movement type is mapped through getWeatherIcon.
        bean.type = DeviceTypeMapper.getWeatherIcon(data.type)
        bean.avg_pace_secs = 0
        bean.step = data.steps
        bean.duration = data.validTime.toLong()
        bean.distance = data.distance.toLong()
        bean.calories = data.calories.toFloat()
        // -1 marks a record with no heart rate. It stays when no sample falls inside the movement.
        bean.avg_hr = -1
        bean.max_hr = -1
        bean.warm_up = 0
        bean.aerobic_exercise = 0
        bean.anaerobic_exercise = 0
        bean.extreme_exercise = 0
        bean.fat_burn_minutes = 0
        if (heartRateInfo != null && !heartRateInfo.heartRateList.isNullOrEmpty()) {
            val rates = ArrayList<Int>()
            val heartRateList = heartRateInfo.heartRateList
            for (index in heartRateList.indices) {
                // Sample i is taken timeInterval minutes apart, in milliseconds. For example, with
                // an interval of 5, index 3 is startTime + 900000.
                val time = heartRateInfo.startTime + heartRateInfo.timeInterval * index * 1000 * 60
                val rate = heartRateInfo.heartRateList[index]
                // Only samples inside the movement's start and end times, and above 0, are
                // counted.
                if (time >= data.startTime && time <= data.endTime && rate > 0) {
                    rates.add(heartRateInfo.heartRateList[index])
                }
            }
            if (rates.isNotEmpty()) {
                // The average is cut down to a whole number, so 100 and 101 give 100.
                bean.avg_hr = rates.average().toInt()
                bean.max_hr = rates.maxOrNull() ?: -1
            }
        }
        return bean
    }

    private fun notifyTakePhoto(code: Int) {
        // The code is not passed on, and the listener only hears onTakePhoto.
        eventListener?.onTakePhoto()
    }

    private fun notifySettingChanged() {
        // The event listener hears a setting change as onBatteryChanged(0).
        eventListener?.onBatteryChanged(0)
    }

    private fun registerListeners() {
        // Runs each time the helper provides a session, so the handlers move to each new session.
        bleConnection?.setEventListener(operationHandler)
        bleConnection?.setDataListener(settingChangeHandler)
        bleConnection?.setConfigListener(bloodOxygenHandler)
        bleConnection?.setQueryListener(stepHandler)
        bleConnection?.setSleepListener(findPhoneHandler)
        bleConnection?.setSettingsListener(heartRateHandler)
    }

    private fun postConnectionState(state: Int) {
        // Connection states reach the ready listener on the main thread, in the order they were
        // posted.
        handler.post {
            readyListener?.onProgress(state)
        }
    }

    private fun postReady(name: String?, address: String, extra: String?) {
        // After 100 ms the ready listener is told, and the history heart-rate chain restarts at
        // the first type.
        handler.postDelayed({
            readyListener?.onResult(name, address, extra)
            rateTypeIndex = 0
            bleConnection?.setHistoryRateType(CRPHistoryDynamicRateType.FIRST_HEART_RATE)
        }, 100L)
    }

    /**
     * Always clears the flag and reports the error, even when no sync was running.
     */
    private fun postSyncError(code: Int, message: String) {
        AppLog.error("code=$code, message=$message")
        handler.post {
            AppLog.debug("onSyncDataListener onError 1")
            synchronized(dataLock) {
                syncingData = false
            }
            AppLog.debug("onSyncDataListener onError 2")
            syncDataListener?.onError(code, message)
        }
    }

    private fun postSyncCompleted() {
        handler.post {
            AppLog.debug("notifySyncDataCompleted 1")
            synchronized(dataLock) {
                // Completion is reported only while the flag is still set, so a completion that
                // arrives after an error is dropped.
                if (syncingData) {
                    syncingData = false
                    syncDataListener?.onCompleted()
                }
            }
            AppLog.debug("notifySyncDataCompleted 2")
        }
    }

    private fun onSyncSettingsCompleted() {
        AppLog.debug("syncSettings 3")
        // Clears the flag before the listener runs, so the listener may start a new sync.
        synchronized(settingsLock) {
            syncingSettings = false
        }
        AppLog.debug("syncSettings 4")
        syncSettingsListener?.onCompleted()
    }

    private fun onSyncSettingsError(code: Int, message: String) {
        // Runs from the disconnect path, where no other settings call is checking the flag at the
        // same time.
        syncingSettings = false
        syncSettingsListener?.onError(code, message)
    }

    private fun refreshBattery() {
        // Sets batteryHandler again before each request, because queryBatteryLevel may have put
        // its own observer in place.
        bleConnection?.setObserverListener(batteryHandler)
        bleConnection?.clearData()
    }

    private fun syncUnits(unit: Int, tempUnit: Int) {
        // Unit 0 goes out as 0 and any other value as 1. Any temperature unit other than 0 goes
        // out as 1. The time format is sent again as well.
        bleConnection?.setMode((if (unit == 0) 0 else 1).toByte())
        bleConnection?.setWristMode((if (tempUnit != 0) 1 else 0).toByte())
        bleConnection?.setSleepMode((if (DateUtils.is24HourFormat(context)) 1 else 0).toByte())
    }

    fun reconnect() {
        // Reconnects to the last known address. The OTA callbacks use this after DFU.
        connectHelper.establishConnection(bleDevice?.address)
    }

    private fun notifyControl(code: Int) {
        // Control codes reach the event listener as onBrightnessChanged.
        eventListener?.onBrightnessChanged(code)
    }

    private fun startDfu() {
        // With Bluetooth off, every OTA listener gets a "not enable" error and DFU does not start.
        if (BluetoothAdapter.getDefaultAdapter().isEnabled) {
            DfuManager.getInstance().setListener(otaHandler)
            DfuManager.getInstance().startUpgrade(bleDevice?.address, otaFile)
        } else {
            otaListeners.forEach {
                it.onError(Exception("not enable"))
            }
        }
    }

    private fun logSupportInfo(info: CRPSupportWatchFaceInfo) {
        AppLog.debug(GsonUtils.getGson().toJson(info))
    }

    fun setGoal(steps: Int, calories: Int, callback: (Boolean) -> Unit) {
        // Only the steps are sent; calories are not. The callback reports true only if the goal
        // the watch returns equals the requested steps, and it runs on the main thread.
        bleConnection?.setGoalSteps(steps)
        bleConnection?.queryGoalSteps { goalSteps ->
            AppLog.debug("目标步数=$steps, $goalSteps")
            handler.post {
                callback(goalSteps == steps)
            }
        }
    }

    override fun refresh(fromUser: Boolean) {
        // While connected and syncing data, only a user refresh shows a hint. While connected and
        // idle, the battery is read and a user refresh ends with a toast. While disconnected, it
        // reconnects to the last device if there is one.
        if (bleDevice?.isConnected == true) {
            if (syncingData) {
                if (fromUser) {
                    showToast(context, R.string.refresh_hint_synchronization_in_progress)
                }
            } else {
                refreshPending = fromUser
                refreshBattery()
            }
        } else {
            if (bleDevice != null) {
                connect(bleDevice!!.address, false)
            } else {
                AppLog.debug("未连接")
            }
        }
    }

    /**
     * Without a name (none, or empty when contacts may not be read), only the number is sent,
     * with a space on each side.
     */
    override fun remindCall(name: String?, number: String) {
        val messageInfo = CRPMessageInfo()
        // Calls go out as message type 0.
        messageInfo.setType(0)
        messageInfo.setMessage(if (!name.isNullOrEmpty()) "$name:$number" else " $number ")
        bleConnection?.sendMessage(messageInfo)
    }

    override fun removeOnCustomDialListener(listener: ByteArrayCallback) {
        AppLog.info("Not yet implemented")
    }

    override fun removeOnOtaProcessListener(listener: FileTransferListener) {
        otaListeners.remove(listener)
    }

    override fun removeOnSyncDialProcessListener(listener: InstallListener) {
        syncDialListeners.remove(listener)
    }

    override fun setBindDeviceListener(listener: InputListener?) {
        bindDeviceListener = listener
    }

    override fun setEventListener(listener: WatchCommandListener?) {
        eventListener = listener
    }

    override fun setReadyListener(listener: ResultListener?) {
        readyListener = listener
    }

    override fun setRefreshListener(listener: app.data.IntCallback?) {
        refreshListener = listener
    }

    override fun setSpo2DataListener(listener: app.data.ValueCallback2?) {
        spo2Listener = listener
    }

    override fun setSyncDataListener(listener: HealthDataListener?) {
        syncDataListener = listener
    }

    override fun setSyncSettingsListener(listener: OperationListener?) {
        syncSettingsListener = listener
    }

    override fun syncCallStatus(status: Int) {
        // The status is not used. Every call sends the same requestData.
        bleConnection?.requestData()
    }

    override fun deleteAlarm(mode: Int) {
    }

    override fun syncLocation(location: Location, type: Int) {
    }

    override fun uploadFile(filePath: String) {
    }

    override fun clearCache() {
    }

    override fun getDeviceName(): String {
        // Always the same fixed name.
        return "MAGIC"
    }

    override fun verifyPacket(bytes: ByteArray?): Boolean {
        // Always false; no packet is checked.
        return false
    }

    override fun setSportStatusListener(listener: SportStatusListener?) {
    }

    override fun requestVersion() {
    }

    override fun setAvatarBitmap(filePath: String, bgBitmap: Bitmap) {
    }
}
