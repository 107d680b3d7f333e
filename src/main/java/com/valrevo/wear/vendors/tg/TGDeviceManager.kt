/*
 * Adapts the TG SDK client to the app's WatchDevice interface. Most overrides either build an SDK
 * bean from app data and send it through talbeToClient.commandBuilder or dialManager, or hand the
 * work to SettingsSyncHelper, TGSyncDataHelper, SdkCommandBridge or a result-callback class. SDK
 * connection and event callbacks arrive in tgConnectionListener and tgEventListener, which turn
 * them into calls on the nullable app listeners held in fields and replaced by their setters.
 * Binding runs from connect through onReady into either a login query or bindDevice and
 * authDevice. Settings and health-data syncs report back through syncSettingsCallback and
 * syncHelperListener, and dial installs pass through replaceDial, which may free a slot first.
 * initialize has to run before the helper-backed methods, and release removes what it registered.
 */
package com.valrevo.wear.vendors.tg

import android.content.Context
import android.graphics.Bitmap
import android.location.Location
import app.data.ActivityCenterData
import app.data.ByteArrayCallback
import app.data.ContactsData
import app.data.AlsaNexData
import app.data.EmptyData
import app.data.EventReminderData
import app.data.ZenneTroListData
import app.data.FileTask
import app.data.FileTransferListener
import app.data.HealthDataListener
import app.data.InputListener
import app.data.InstallListener
import app.data.IntCallback
import app.data.ItemIdsData
import app.data.MotionModeData
import app.data.OperationListener
import app.data.ResultCallback
import app.data.ResultListener
import app.data.ScheduleSettings
import app.data.SportStatusListener
import app.data.StateInfo
import app.data.TimeParts
import app.data.ValueCallback2
import app.data.WatchCommandListener
import app.data.WatchDevice
import app.data.WatchFaceInfo
import app.data.WorldClockData
import app.date.DateUtils
import app.ext.showToast
import app.log.AppLog
import app.device.sync.AppTypeCache
import app.device.sync.DeviceSyncManager
import app.device.sync.SdkCommandBridge
import app.device.sync.SettingsSyncHelper
import app.device.sync.WeatherIconMapper
import sync.WeatherSyncer
import app.user.session.UserSession
import com.blankj.utilcode.util.GsonUtils as GsonHelper
import ble.callback.WatchFaceLayoutCallback
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ZipUtils
import com.crrepa.ble.conn.bean.CRPWatchFaceBackgroundInfo
import com.crrepa.ble.conn.bean.CRPWatchFaceLayoutInfo
import com.google.gson.Gson
import com.skg.watchV9.R
import com.valrevo.device.bean.Capability
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.device.drinking.RemindDrinking
import com.valrevo.device.heartrate.HeartRateMonitorConfig
import com.valrevo.device.notdisturb.NotDisturbConfig
import com.valrevo.device.quickreply.bean.QuickReply
import com.valrevo.device.raisewrist.RaiseWristConfig
import com.valrevo.device.sedentary.RemindSedentary
import com.valrevo.device.weather.Weather
import com.valrevo.sport.bean.GpsEntity
import com.valrevo.sport.bean.PaceEntity
import com.valrevo.sport.bean.SwimEntity
import com.valrevo.wear.core.AlarmEntity
import com.valrevo.wear.core.IData
import com.valrevo.wear.core.SosConfig
import com.valrevo.wear.core.SportStatus
import com.valrevo.wear.core.SwitchConfig
import com.valrevo.wear.core.WashConfig
import com.talbeto.sdk.TGBleClient
import com.talbeto.sdk.TGCallback
import com.talbeto.sdk.TGClient
import com.talbeto.sdk.TGConnectionListener
import com.talbeto.sdk.TGDial
import com.talbeto.sdk.TGEventListener
import com.talbeto.sdk.TGLanguage
import com.talbeto.sdk.TGOTAManager
import com.talbeto.sdk.TGPhotoDialBuilder
import com.talbeto.sdk.bean.TGAlarm
import com.talbeto.sdk.bean.TGBatteryInfo
import com.talbeto.sdk.bean.TGBindResult
import com.talbeto.sdk.bean.TGDevice
import com.talbeto.sdk.bean.TGHeartRateData
import com.talbeto.sdk.bean.TGHeartRateMonitoringModeConfig
import com.talbeto.sdk.bean.TGHeartRateRangeConfig
import com.talbeto.sdk.bean.TGMyDials
import com.talbeto.sdk.bean.TGNotDisturbConfig
import com.talbeto.sdk.bean.TGPhysiologicalCycle
import com.talbeto.sdk.bean.TGProfile
import com.talbeto.sdk.bean.TGQuickReply
import com.talbeto.sdk.bean.TGRaiseWristConfig
import com.talbeto.sdk.bean.TGRemindDrinking
import com.talbeto.sdk.bean.TGSedentaryConfig
import com.talbeto.sdk.bean.TGSleepData
import com.talbeto.sdk.bean.TGSportStatus
import com.talbeto.sdk.bean.TGSportStatusEvent
import com.talbeto.sdk.bean.TGStepData
import com.talbeto.sdk.bean.TGStressData
import com.talbeto.sdk.bean.TGSyncSpo2
import com.talbeto.sdk.bean.TGSyncSwim
import com.talbeto.sdk.bean.TGUnitConfig
import com.talbeto.sdk.bean.TGVersionInfo
import com.talbeto.sdk.bean.TGWorkoutHeartRateConfig
import com.talbeto.sdk.bean.TGWorkoutRecord
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.Date
import java.util.Locale

/**
 * WatchDevice backed by TGClient. initialize must run first, because the lateinit helpers are
 * assigned only there and any method that touches them throws until then.
 */
class TGDeviceManager(val context: Context) : WatchDevice {

    /**
     * Built on first access with an OTA retry count of 3. The SDK commands, the dial and OTA
     * managers and the listener registrations in this class all go through this one instance. It
     * is also handed to the helpers and to WeatherSyncer.
     */
    internal val talbeToClient: TGClient by lazy {
        TGBleClient.Builder(context)
            .setOtaRetryCount(3)
            .build()
    }

    /**
     * Assigned in initialize. close installs bindCallback on it and resets it. pauseSync marks it
     * busy, and bindCallback detaches itself from it once a bind ends.
     */
    private lateinit var bindHelper: DeviceSyncManager
    /**
     * Drives the settings sync that applyConfig starts. isSyncing reports this helper's state, not
     * the state of the data helper.
     */
    private lateinit var syncDeviceSettingsHelper: SettingsSyncHelper
    /**
     * Runs the health-data sync (startSyncData), the workout sync (requestVersion) and AGPS file
     * uploads (uploadFile). release unregisters its callbacks.
     */
    private lateinit var syncDataHelper: TGSyncDataHelper

    /**
     * App-side listeners. Each one is set only through its setter and may be null. Every notify
     * goes through a ?. call, so an event that arrives while its listener is unset is dropped
     * without error.
     */
    private var bindDeviceListener: InputListener? = null
    private var syncSettingsListener: OperationListener? = null
    private var syncDataListener: HealthDataListener? = null
    private var readyListener: ResultListener? = null
    private var eventListener: WatchCommandListener? = null
    private var refreshListener: IntCallback? = null
    private var sportStatusListener: SportStatusListener? = null

    /**
     * Set by connect. When true, onReady sends the deviceSn query with DeviceLoginCallback instead
     * of bindDevice. bindCallback clears it after bind data, an error or a cancel.
     */
    private var bindPending: Boolean = false
    /**
     * Holds the last address passed to connect. refresh reconnects to it with bind=false when the
     * client is not connected.
     */
    private var curAddress: String? = null
    /**
     * Starts at 1 and is changed only by onFindPhone, which stores the raw event value.
     * onConnectionStateChange reads it when the state is 0 to decide whether to send sport event
     * 1.
     */
    private var connectionState = 1
    /**
     * Filled from TGVersionInfo.detailVersion during a settings sync and null before the first
     * one. setLocaleSettings compares it with one fixed version string.
     */
    private var deviceVersion: String? = null

    /**
     * Registered in initialize and removed in release. Turns SDK event codes into
     * WatchCommandListener calls through the notify helpers.
     */
    private val tgEventListener = object : TGEventListener {

        override fun onFindPhone(event: Int) {
            // The same value is stored for onConnectionStateChange and passed on to
            // eventListener.onVolumeChanged through notifySportEvent.
            connectionState = event
            notifySportEvent(event)
        }

        override fun onEvent(event: Int) {
            // Codes 1, 2, 4, 5, 8 and 9 go to onBatteryChanged. Codes 294, 769 and 770 go to the
            // photo, weather and menu-style callbacks, 13 and 14 go to onBrightnessChanged, and 10
            // to 12 are only logged. Any other code falls through to onStepsChanged.
            if (event == 1 || event == 2 || event == 4 || event == 5 || event == 8 || event == 9) {
                notifySyncSettings(event)
            } else if (event == 294) {
                notifyTakePhoto()
            } else if (event == 769) {
                notifyUpdateWeather()
            } else if (event == 770) {
                notifyAppMenuStyleUpdated()
            } else if (event == 10) {
                AppLog.debug("打开相机")
            } else if (event == 11) {
                AppLog.debug("关闭相机")
            } else if (event == 12) {
                AppLog.debug("接听电话")
            } else if (event == 13 || event == 14) {
                notifyControlEvent(event)
            } else {
                // Code 257 also disconnects the client before it is forwarded. For example, event
                // 257 results in disconnect() and then onStepsChanged(257).
                if (event == 257) {
                    disconnect()
                }
                eventListener?.onStepsChanged(event)
            }
        }

        override fun onQuickReply(event: TGQuickReply) {
            // A null replyTo becomes an empty string. notifyBindDevice passes replyTo as the first
            // argument and content as the second, and both end up in eventListener.onMessage.
            notifyBindDevice(event.replyTo ?: "", event.content)
        }

        override fun onSportStatusEvent(status: TGSportStatusEvent) {
            // Status changes reach sportStatusListener only when the watch asks for app GPS data.
            // Events 1 to 5 map to READY, START, PAUSE, STOP and RESUME, and any other value maps
            // to STOP.
            if (status.isNeedAppGpsData) {
                when (status.event) {
                    1 -> {
                        sportStatusListener?.onStatusChanged(SportStatus.READY)
                    }

                    2 -> {
                        sportStatusListener?.onStatusChanged(SportStatus.START)
                    }

                    3 -> {
                        sportStatusListener?.onStatusChanged(SportStatus.PAUSE)
                    }

                    4 -> {
                        sportStatusListener?.onStatusChanged(SportStatus.STOP)
                    }

                    5 -> {
                        sportStatusListener?.onStatusChanged(SportStatus.RESUME)
                    }

                    else -> {
                        sportStatusListener?.onStatusChanged(SportStatus.STOP)
                    }
                }
            }
            // This check is independent of the GPS flag, so a stop (event 4) also sends code 289
            // to onStepsChanged even when no status change was reported above.
            if (status.event == 4) {
                eventListener?.onStepsChanged(289)
            }
        }
    }

    /**
     * Registered in initialize and removed in release. Reports connection progress and errors to
     * readyListener and starts the bind handshake once the device is ready.
     */
    private val tgConnectionListener = object : TGConnectionListener {

        override fun onReady(device: TGDevice) {
            // bindPending decides the path. When connect asked for a bind, the device sn is
            // queried and DeviceLoginCallback continues with this manager and the device.
            // Otherwise bindDevice runs the bind/auth exchange.
            if (bindPending) {
                talbeToClient.commandBuilder.deviceSn
                    .execute(DeviceLoginCallback(
                        this@TGDeviceManager,
                        device
                    ))
            } else {
                bindDevice(device)
            }
        }

        override fun onReady(address: String?, deviceName: String?, deviceType: Int, isCustomDevice: Boolean) {
            // Forwards straight to notifyReady with a null login value. deviceName is asserted
            // non-null here.
            notifyReady(address, deviceName!!, null)
        }

        override fun onConnectionStateChange(state: Int, address: String?) {
            // Every state is passed to readyListener.onProgress. State 0 also reports STOP to the
            // sport listener, and before that it sends sport event 1 when the last onFindPhone
            // value was 0.
            notifyConnectionState(state)
            if (state == 0) {
                if (connectionState == 0) {
                    notifySportEvent(1)
                }
                sportStatusListener?.onStatusChanged(SportStatus.STOP)
            }
        }

        override fun onError(errorCode: Int) {
            AppLog.error("连接失败：errorCode=$errorCode")
            // The raw SDK error code goes to readyListener.onError. bindDevice uses the same
            // channel for its own codes 1, 2 and 3, so the receiver cannot tell the two sources
            // apart by channel.
            notifySyncError(errorCode)
        }
    }

    /**
     * Each call builds new helper instances, replacing earlier ones. release removes the two
     * listeners added here.
     */
    override fun initialize() {
        // The listener objects are fields, so release can remove the same instances that are
        // registered here.
        talbeToClient.addConnectionListener(tgConnectionListener)
        talbeToClient.addEventListener(tgEventListener)

        // All three helpers share this context and talbeToClient, so their commands go over the
        // same connection as the direct commands in this class.
        bindHelper = DeviceSyncManager(context, talbeToClient)
        syncDeviceSettingsHelper = SettingsSyncHelper(context, talbeToClient)
        syncDataHelper = TGSyncDataHelper(context, talbeToClient)
    }

    override fun getDeviceName(): String {
        // Returns a fixed string and does not consult the device or the client.
        return "OY"
    }

    override fun connect(address: String, bind: Boolean) {
        AppLog.debug("connect:$address, bind=$bind")
        // The address and bind flag are stored before connecting because onReady and refresh read
        // them later, after the SDK calls back.
        this.curAddress = address
        this.bindPending = bind
        talbeToClient.connect(address)
    }

    override fun disconnect() {
        AppLog.debug("disconnect 3")
        // Also reached from tgEventListener when event 257 arrives.
        talbeToClient.disconnect()
    }

    override fun refresh(showTips: Boolean) {
        AppLog.debug("refresh, showTips=$showTips")
        // When connected, the battery level is sent to refreshListener, and a toast is shown only
        // if showTips is set. A failed battery query is only logged. When not connected, a known
        // address is reconnected without a bind, and with no address the call only logs.
        if (talbeToClient.isConnected) {
            talbeToClient.commandBuilder.batteryInfo
                .execute(object : TGCallback<TGBatteryInfo?> {
                    override fun onSuccess(info: TGBatteryInfo?) {
                        refreshListener?.onResult(info!!.level)
                        if (showTips) {
                            context.showToast(R.string.refresh_success)
                        }
                    }

                    override fun onFailure(throwable: Throwable) {
                        AppLog.error("获取电量失败$throwable")
                    }
                })
        } else if (curAddress != null) {
            connect(curAddress!!, false)
        } else {
            AppLog.error("curAddress is null")
        }
    }

    /**
     * The listener setters below replace the stored reference. Passing null stops that channel,
     * because every notify uses a ?. call.
     */
    override fun setBindDeviceListener(listener: InputListener?) {
        this.bindDeviceListener = listener
    }

    override fun setSyncDataListener(listener: HealthDataListener?) {
        this.syncDataListener = listener
    }

    override fun setSyncSettingsListener(listener: OperationListener?) {
        this.syncSettingsListener = listener
    }

    override fun setReadyListener(listener: ResultListener?) {
        this.readyListener = listener
    }

    override fun setEventListener(listener: WatchCommandListener?) {
        this.eventListener = listener
    }

    override fun setRefreshListener(listener: IntCallback?) {
        this.refreshListener = listener
    }

    override fun setSportStatusListener(listener: SportStatusListener?) {
        this.sportStatusListener = listener
    }

    /**
     * Ignores its argument. SpO2 records from a data sync reach syncDataListener.onSpo2 through
     * syncHelperListener instead.
     */
    override fun setSpo2DataListener(listener: ValueCallback2?) {
    }

    override fun setAvatarBitmap(filePath: String, bgBitmap: Bitmap) {
        // Registers the shared syncDialListener on the dial manager and then routes a
        // SyncDialPhotoTask through replaceDial. On deviceId 512, replaceDial may delete an old
        // dial before the task runs.
        val dialManager = talbeToClient.dialManager
        dialManager.addOnSyncDialListener(syncDialListener)
        replaceDial(SyncDialPhotoTask(dialManager, filePath, bgBitmap))
    }

    override fun setDeviceName(direction: Int, filePath: String) {
        // Takes the same path as setAvatarBitmap, but the task is a SyncDialCloudTask built from
        // direction and filePath.
        val dialManager = talbeToClient.dialManager
        dialManager.addOnSyncDialListener(syncDialListener)
        replaceDial(SyncDialCloudTask(dialManager, direction, filePath))
    }

    override fun syncDial(config: WatchFaceInfo) {
        // Modes 4 and 5 are unzipped and installed on ThreadUtils' IO pool by UnzipInstallTask.
        // Mode 0 installs directly. Any other mode does nothing.
        if (config.mode != 4 && config.mode != 5) {
            if (config.mode == 0) {
                val dialManager = talbeToClient.dialManager
                dialManager.addOnSyncDialListener(syncDialListener)
                // The replaced dial is deleted first when the device cannot replace dials itself
                if (config.replacedDialId != 0 && !talbeToClient.hasFunction(34147456)) {
                    // SyncDialCallback receives the manager, the config and this device, so it has
                    // what it needs to carry on after the delete finishes.
                    dialManager.deleteDial(config.replacedDialId)
                        .execute(SyncDialCallback(dialManager, config, this))
                } else {
                    replaceDial(SyncDialConfigTask(dialManager, config))
                }
            }
        } else {
            ThreadUtils.executeByIo(UnzipInstallTask(config, this))
        }
    }

    /**
     * Mode 5 uses the WatchDevice default. Other modes unzip the package into a tmp folder beside
     * it, pick the position.json entry whose TimePosition equals timeStyle, build a photo dial
     * with id 0, and return whatever dialManager.checkDial says about it. The method returns false
     * when the unzip or the build throws.
     */
    override suspend fun sendAndAwait(watchFace: WatchFaceInfo): Boolean {
        if (watchFace.mode == 5) {
            return super.sendAndAwait(watchFace)
        }
        var timePosition = ""
        // The unzip target sits next to the zip. For example, a filePath of /a/b/dial.zip unzips
        // into /a/b/tmp. A missing parent gives just the separator plus tmp.
        val savePath = (File(watchFace.filePath!!).parent ?: "") + File.separator + "tmp"
        var mDial: TGDial?
        try {
            val files = ZipUtils.unzipFile(watchFace.filePath, savePath)
            // 解压zip后寻找position.json中的对应时间对象返回
            val item = findTimePositionJson(files, watchFace.timeStyle)
            // 找到time区间后获取里面的watchFile字段对应文件的name
            val fileName = item?.optString("WatchFile")
            val watchFacePath = if (fileName != null) {
                // The watch file is looked up under a subfolder named after the number of
                // previews. For example, three previews and WatchFile w.bin give tmp/3/w.bin. Null
                // previews count as 0.
                val index = watchFace.previews?.size ?: 0
                File(savePath, "$index/${fileName}").absolutePath
            } else ""
            AppLog.debug("watch file:$watchFacePath")
            // 找到time区间后获取Location字段数值
            val textJsonArray = item?.optJSONArray("Location")?.toString()

            // The Location array is kept as JSON text. Without it, timePosition stays empty.
            if (textJsonArray != null) {
                timePosition = textJsonArray.toString()
            }
            mDial =
                TGPhotoDialBuilder()
                    .setDialId(0)
                    .setFilePath(watchFacePath)
                    .setSlideImages(watchFace.previews)
                    .setColor(watchFace.height)
                    .setTimePosition(timePosition).build()
        } catch (e: Exception) {
            // On any exception the source zip is deleted, so a retry needs the file to be supplied
            // again. A null mDial then makes the method return false without calling checkDial.
            FileUtils.delete(watchFace.filePath)
            mDial = null
        }

        val dialManager = talbeToClient.dialManager
        val isSuccess = if (mDial != null) dialManager.checkDial(mDial) else false

        return isSuccess
    }

    /**
     * 找到JSON数组中TimePosition等于位置编号的对象
     * [files] 文件数据
     * [index] 索引值
     */
    internal fun findTimePositionJson(files: List<File>, index: Int): JSONObject? {
        // Only a file named exactly position.json is read. If the text does not parse as a JSON
        // array, the method returns null.
        val file = files.firstOrNull { file ->
            file.name == "position.json"
        }
        val json = FileIOUtils.readFile2String(file)
        val jArray = try {
            JSONArray(json)
        } catch (e: Exception) {
            return null
        }
        val size = jArray.length()
        (0..size).forEach {
            val jObj = jArray.optJSONObject(it)
            if (jObj != null && jObj.optInt("TimePosition") == index) {
                return jObj
            }
        }
        return null
    }

    internal fun syncPhotoDial(watchFace: WatchFaceInfo, filePath: String, timePosition: String) {
        val dialManager = talbeToClient.dialManager
        dialManager.addOnSyncDialListener(syncDialListener)
        // Device id 512 gets dial id 17 whatever the watch face is. Other devices use sortIndex.
        // For example, sortIndex 3 on device 505 gives dial id 3.
        val dialId =
            if (talbeToClient.deviceId == 512) 17 else watchFace.sortIndex
        val dial = TGPhotoDialBuilder()
            .setDialId(dialId)
            .setFilePath(filePath)
            .setBackground(watchFace.preview)
            .setSlideImages(watchFace.previews)
            .setColor(watchFace.height)
            .setTimeStyle(watchFace.timeStyle)
            .setTimePosition(timePosition)
            .setReplacedDialId(watchFace.type)
            .build()
        replaceDial(SyncPhotoDialTask(dialManager, dial))
    }

    override fun switchDial(type: Int, callback: (Int) -> Unit) {
        // applyDial takes type as the dial id. IntResultCallback turns the SDK result into the Int
        // passed to callback.
        talbeToClient.dialManager.applyDial(type).execute(IntResultCallback(callback))
    }

    override fun queryLinkStatus(callback: (Boolean) -> Unit) {
        // This query sends setMusicOnOff(true), so the command is issued as a side effect. Its
        // Boolean comes from MusicOnOffResultCallback.
        talbeToClient.commandBuilder.setMusicOnOff(true).execute(MusicOnOffResultCallback(callback))
    }

    override fun resetDevice() {
        // Sends setMusicOnOff(false) with no callback, so the outcome is not reported.
        talbeToClient.commandBuilder.setMusicOnOff(false).execute(null)
    }

    override fun getCapability(): Capability {
        // Built fresh on each call from the hasFunction flags, plus the contact and dial counts
        // read from the client. customDialTGV2 repeats the platform test behind flag 18, and flag
        // 14 is not consulted here.
        val capability = Capability()
        capability.sleepTimeExcludeAwake = hasFunction(4)
        capability.spo2Config = hasFunction(6)
        capability.stress = hasFunction(3)
        capability.stressConfig = hasFunction(5)
        capability.customDialTGV2 =  arrayOf(50, 60).contains(talbeToClient.devicePlatform);
        capability.slideDial = hasFunction(15)
        capability.contactCount = talbeToClient.contactCount
        capability.dialCount = talbeToClient.dialManager.dialCount
        capability.replaceDial = hasFunction(21)
        capability.quickCard = hasFunction(9)
        capability.appMenu = hasFunction(10)
        capability.bt = hasFunction(12)
        capability.quickReply = hasFunction(1)
        capability.sportMode = hasFunction(7)
        capability.worldClock = hasFunction(16)
        capability.findDevice = hasFunction(13)
        capability.sos = hasFunction(20)
        capability.standCount = hasFunction(11)
        capability.washAlert = hasFunction(17)
        capability.eventReminder = hasFunction(8)
        capability.sportHrAlert = hasFunction(19)
        capability.trackingCycle = hasFunction(2)
        return capability
    }

    override fun hasFunction(flag: Int): Boolean {
        // Maps app flags 1 to 21 onto SDK function codes. Flag 14 is true only when one code is
        // absent and another is present, and flag 18 tests the device platform instead of a code.
        // Unknown flags fall back to the WatchDevice default. syncDial, setHeartRateRange and
        // syncData check some of these codes directly, so changing a code here does not change
        // those checks.
        return when (flag) {
            1 -> talbeToClient.hasFunction(33687816)
            2 -> talbeToClient.hasFunction(34014465)
            3 -> talbeToClient.hasFunction(34014480)
            4 -> talbeToClient.hasFunction(34017028)
            5 -> talbeToClient.hasFunction(34146624)
            6 -> talbeToClient.hasFunction(34146688)
            7 -> talbeToClient.hasFunction(34146312)
            8 -> talbeToClient.hasFunction(34146561)
            9 -> talbeToClient.hasFunction(34146308)
            10 -> talbeToClient.hasFunction(34146320)
            11 -> talbeToClient.hasFunction(34146368)
            12 -> talbeToClient.hasFunction(34146592)
            13 -> talbeToClient.hasFunction(34146564)
            14 -> !talbeToClient.hasFunction(34015104) && talbeToClient.hasFunction(34013953)
            15 -> talbeToClient.hasFunction(34144784)
            16 -> talbeToClient.hasFunction(34147200)
            17 -> talbeToClient.hasFunction(34145282)
            18 -> arrayOf(50, 60).contains(talbeToClient.devicePlatform)
            19 -> talbeToClient.hasFunction(34145794)
            20 -> talbeToClient.hasFunction(34147080)
            21 -> talbeToClient.hasFunction(34147456)
            else -> super.hasFunction(flag)
        }
    }

    private fun notifyControlEvent(event: Int) {
        // These helpers route onto WatchCommandListener methods whose names differ from the event.
        // Control codes 13 and 14 go to onBrightnessChanged, find-phone values to onVolumeChanged,
        // and quick replies to onMessage.
        eventListener?.onBrightnessChanged(event)
    }

    private fun notifyTakePhoto() {
        eventListener?.onTakePhoto()
    }

    private fun notifyUpdateWeather() {
        eventListener?.onUpdateWeather()
    }

    private fun notifyAppMenuStyleUpdated() {
        eventListener?.onAppMenuStyleUpdated()
    }

    private fun notifySportEvent(event: Int) {
        eventListener?.onVolumeChanged(event)
    }

    private fun notifyBindDevice(address: String, deviceName: String) {
        // Callers pass the reply target and the reply content in these two parameters.
        eventListener?.onMessage(address, deviceName)
    }

    internal fun notifyReady(address: String?, deviceName: String, login: String?) {
        // After onResult, action 0 is sent through notifySyncSettings (onBatteryChanged), the same
        // path that onEvent codes 1, 2, 4, 5, 8 and 9 take.
        readyListener?.onResult(address, deviceName, login)
        notifySyncSettings(0)
    }

    private fun notifyConnectionState(state: Int) {
        // Receives the raw connection state from onConnectionStateChange.
        readyListener?.onProgress(state)
    }

    internal fun notifySyncError(errorCode: Int) {
        readyListener?.onError(errorCode)
    }

    /**
     * Installed on bindHelper by close. onReset only reports onConfirm. The data, error and cancel
     * callbacks each detach this listener from bindHelper and clear bindPending, so a later bind
     * starts clean.
     */
    private val bindCallback = object : DeviceSyncManager.SyncListener {
        override fun onReset() {
            AppLog.debug("开始绑定")
            bindDeviceListener?.onConfirm()
        }

        override fun onDeviceData(logo: String?, banner: String?, name: String?, code: String?, model: String?) {
            AppLog.debug("绑定成功")
            bindDeviceListener?.onSubmit(logo, banner, name, code, model)
            bindHelper.setListener(null)
            bindPending = false
        }

        override fun onError(code: Int, message: String) {
            AppLog.debug("绑定失败：code=$code, message=$message")
            bindDeviceListener?.onFailed(code, message)
            bindHelper.setListener(null)
            bindPending = false
        }

        override fun onCancel() {
            AppLog.debug("取消绑定")
            bindDeviceListener?.onCancel()
            bindHelper.setListener(null)
            bindPending = false
        }
    }

    private fun bindDevice(device: TGDevice) {
        // A result of 0 with no random data means the device is ready. A result of 0 with random
        // data leads to authDevice with that data. A result of 2 authenticates with the code saved
        // for this address, or disconnects and reports 2 when none is saved. Any other result,
        // including null, disconnects and reports 1. A failed command reports 3 without
        // disconnecting.
        talbeToClient.commandBuilder.bind().execute(object : TGCallback<TGBindResult?> {
            override fun onSuccess(result: TGBindResult?) {
                if (result != null && result.result == 0 && result.randomData.isNullOrEmpty()) {
                    notifyReady(device.name, device.address, null)
                    return
                }
                if (result != null && result.result == 0 && !result.randomData.isNullOrEmpty()) {
                    authDevice(device, result.randomData!!)
                    return
                }
                if (result != null && result.result == 2) {
                    // Reuse the random code saved for this address
                    val randomCode = SPUtils.getInstance().getString("random_code_" + device.address, null)
                    if (!randomCode.isNullOrEmpty()) {
                        authDevice(device, randomCode)
                    } else {
                        talbeToClient.disconnect()
                        notifySyncError(2)
                    }
                } else {
                    talbeToClient.disconnect()
                    notifySyncError(1)
                }
            }

            override fun onFailure(throwable: Throwable) {
                AppLog.errorThrowable(throwable)
                notifySyncError(3)
            }
        })
    }

    override fun pauseSync() {
        AppLog.debug("cancelBindDevice")
        // Needs initialize first because it touches bindHelper. The busy flag is set before the
        // client is told to disconnect.
        bindHelper.markBusy()
        talbeToClient.disconnect()
    }

    override fun setLocaleSettings(unit: Int, timeFormat: Int, locale: Locale) {
        // Skipped entirely when the settings sync reported this version, so language and time mode
        // are not sent either. A null deviceVersion before any sync does not match, so the command
        // is sent.
        if ("1.6.0.22" == deviceVersion) {
            //此版本不同步单位
            AppLog.debug("1.6.0.22 不同步单位")
            return
        }

        val unitConfig = TGUnitConfig()
        if (locale.language == "in") {
            // Indonesian ("in") is sent as language 0x14
            unitConfig.language = 0x14
        } else {
            unitConfig.language = TGLanguage.getLanguage(locale)
        }
        // Distance and weight are 1 when unit is 0 and 2 otherwise. Temperature follows
        // timeFormat, not unit. timeMode follows the phone's 24-hour setting and ignores
        // timeFormat. For example, unit=1, timeFormat=0 on a 12-hour phone gives distance 2,
        // weight 2, temp 1 and timeMode 2.
        unitConfig.distance = if (unit == 0) 1 else 2
        unitConfig.weight = if (unit == 0) 1 else 2
        unitConfig.temp = if (timeFormat == 0) 1 else 2
        unitConfig.timeMode = if (DateUtils.is24HourFormat(context)) 1 else 2
        talbeToClient.commandBuilder.setUnit(unitConfig).execute(SyncUnitLogCallback())
    }

    override fun setPhysiologicalCycle(data: ScheduleSettings) {
        // Reuses ScheduleSettings fields. mode becomes the duration, progress the cycle days,
        // endMinute the ovulation reminder and endHour the menstrual reminder. The start hour and
        // minute set the reminder time, which defaults to 10:00. A null label leaves lastDate
        // unset. The command has no result callback.
        val physiologicalCycle = TGPhysiologicalCycle()
        physiologicalCycle.setEnable(data.enabled)
        val label = data.label
        if (label != null) {
            physiologicalCycle.lastDate = DateUtils.parseDate(label)
        }
        physiologicalCycle.menstrualDuration = data.mode
        physiologicalCycle.menstrualCycleDays = data.progress
        physiologicalCycle.remindOvulation = data.endMinute ?: 0
        physiologicalCycle.remindMenstrual = data.endHour ?: 0
        physiologicalCycle.remindHour = data.startHour ?: 10
        physiologicalCycle.remindMinute = data.startMinute ?: 0
        talbeToClient.commandBuilder.setPhysiologicalCycle(physiologicalCycle).execute(null)
    }

    override fun deleteAlarm(index: Int) {
        // Sends syncAppGpsStatus rather than an alarm command. Index 0 sends (1, 2), and any other
        // index sends (0, 0).
        talbeToClient.commandBuilder
            .syncAppGpsStatus(if (index == 0) 1 else 0, if (index == 0) 2 else 0)
            .execute(null)
    }

    override fun queryAlarms(callback: (List<AlarmEntity>?) -> Unit) {
        talbeToClient.commandBuilder.syncAlarms()
            .execute(AlarmListCallback(callback))
    }

    override fun setAlarms(alarms: List<AlarmEntity>, callback: (Boolean) -> Unit) {
        // Each alarm keeps its sort value as the SDK id, and snooze is forced to 0. An empty list
        // sends an empty setAlarms command.
        val tgAlarms = alarms.map { alarm ->
            TGAlarm().apply {
                id = alarm.sort
                setShow(alarm.isShow)
                type = alarm.type
                hour = alarm.hour
                minute = alarm.minute
                repeat = alarm.repeat
                snooze = 0
            }
        }
        talbeToClient.commandBuilder.setAlarms(tgAlarms)
            .execute(SetAlarmsResultCallback(callback))
    }

    override fun queryRaiseWristConfig(callback: ResultCallback<RaiseWristConfig>) {
        // RaiseWristCallback converts the SDK reply into a RaiseWristConfig for the
        // ResultCallback.
        talbeToClient.commandBuilder.raiseWrist.execute(RaiseWristCallback(callback))
    }

    override fun deleteDial(vibrationLevel: Int, callback: (Boolean) -> Unit) {
        // The parameter is passed to dialManager.deleteDial as the dial id, and replaceDial relies
        // on this. ZeroCodeCallback turns the SDK result into the Boolean.
        talbeToClient.dialManager.deleteDial(vibrationLevel).execute(ZeroCodeCallback(callback))
    }

    override fun setSedentaryReminder(config: RemindSedentary, callback: (Boolean) -> Unit) {
        val sedentary = TGSedentaryConfig()
        // Times must be H:mm strings. They are split on a colon and parsed with toInt, so a value
        // with no colon or with non-digits throws. For example, 09:30 becomes hour 9 and minute
        // 30. Without a full enabled range the hours stay at their defaults and repeat is 0. With
        // a range, repeat is 0xFF.
        val isStartEnd = config.on == 1 && config.startTime != null && config.endTime != null
        if (isStartEnd) {
            val start = config.startTime!!.split(":")
            sedentary.startHour = start[0].toInt()
            sedentary.startMinute = start[1].toInt()
            val end = config.endTime!!.split(":")
            sedentary.stopHour = end[0].toInt()
            sedentary.stopMinute = end[1].toInt()
        }
        sedentary.interval = config.interval
        sedentary.repeat = if (isStartEnd) 0xFF else 0
        // The noon break is sent only when both noon times exist and noon_on is 1. Its strings are
        // parsed the same way as the main range.
        sedentary.isNoontimeOnOff = config.noon_start != null && config.noon_end != null && config.noon_on == 1
        if (sedentary.isNoontimeOnOff) {
            val noonStart = config.noon_start!!.split(":")
            sedentary.noontimeStartHour = noonStart[0].toInt()
            sedentary.noontimeStartMinute = noonStart[1].toInt()
            val noonEnd = config.noon_end!!.split(":")
            sedentary.noontimeStopHour = noonEnd[0].toInt()
            sedentary.noontimeStopMinute = noonEnd[1].toInt()
        }
        talbeToClient.commandBuilder.setSedentary(sedentary)
            .execute(SetSedentaryResultCallback(callback))
    }

    override fun applyConfig(authKey: Long, config: DeviceConfig?) {
        // syncSettingsCallback is installed before each start, so progress, errors and the device
        // version reach this manager. Needs initialize first.
        syncDeviceSettingsHelper.setListener(syncSettingsCallback)
        syncDeviceSettingsHelper.startSync(authKey, config)
    }

    override fun addCallback(callback: WatchFaceLayoutCallback?) {
        super.addCallback(callback)
    }

    private fun authDevice(device: TGDevice, address: String) {
        // The second argument is the random code from bindDevice or from preferences, not an
        // address. RandomCodeCallback receives the device, that code and this manager.
        talbeToClient.commandBuilder.auth(address).execute(RandomCodeCallback(device, address, this))
    }

    private fun notifySyncSettings(action: Int) {
        // Every settings-sync trigger, including action 0 from notifyReady, is delivered as
        // onBatteryChanged.
        eventListener?.onBatteryChanged(action)
    }

    private fun notifySyncProgress(progress: Int) {
        syncDataListener?.onProgress(progress)
    }

    private fun notifySyncStart() {
        syncDataListener?.onStart()
    }

    /**
     * Passed to syncDataHelper.startSync. Each SDK record is converted by WeatherIconMapper with 0
     * as the first two arguments and then forwarded with its isTest flag.
     */
    private val syncHelperListener = object : TGSyncDataHelper.SyncListener {

        override fun onNeedUpdateAgps() {
            // An AGPS update request is reported to the app as onPrepared.
            this@TGDeviceManager.syncDataListener?.onPrepared()
        }

        override fun onStart() {
            AppLog.debug("onStart")
            notifySyncStart()
        }

        override fun onProgress(progress: Int) {
            notifySyncProgress(progress)
        }

        override fun onStepData(stepData: TGStepData, isTest: Boolean) {
            val steps = WeatherIconMapper.convertSteps(0, 0, stepData)
            this@TGDeviceManager.syncDataListener?.onSteps(steps, isTest)
        }

        override fun onSleepData(sleepData: TGSleepData, isTest: Boolean) {
            val sleep = WeatherIconMapper.convertSleep(0, 0, sleepData)
            this@TGDeviceManager.syncDataListener?.onSleep(sleep, isTest)
        }

        override fun onHeartRateData(heartData: TGHeartRateData, isTest: Boolean) {
            val heart = WeatherIconMapper.convertHeart(0, 0, heartData)
            this@TGDeviceManager.syncDataListener?.onHeartRate(heart, isTest)
        }

        override fun onStressData(stressData: TGStressData, isTest: Boolean) {
            val stress = WeatherIconMapper.convertStress(0, 0, stressData)
            this@TGDeviceManager.syncDataListener?.onStress(stress, isTest)
        }

        override fun onSpo2Data(spo2Data: TGSyncSpo2, isTest: Boolean) {
            val spo2 = WeatherIconMapper.convertSpo2(0, 0, spo2Data)
            this@TGDeviceManager.syncDataListener?.onSpo2(spo2, isTest)
        }

        override fun onWorkoutRecord(data: TGWorkoutRecord) {
            val dbSport = WeatherIconMapper.convertSportRecord(0, 0, data.summary)
            AppLog.debug(GsonUtils.toJson(dbSport))
            // heartRate prefers the record-level hearts and uses the summary hearts only when the
            // record has none. Both are serialized with a plain Gson instance.
            if (data.hearts?.isNotEmpty() == true) {
                dbSport.heartRate = Gson().toJson(data.hearts)
            } else if (data.summary.hearts?.isNotEmpty() == true) {
                dbSport.heartRate = Gson().toJson(data.summary.hearts)
            }
            if (data.gpsData != null && data.gpsData?.isNotEmpty() == true) {
                dbSport.data = GsonHelper.getGson().toJson(toGpsEntity(data.gpsData!!))
            }

            // Swim data is written to the same data field as GPS, so when both are present the
            // swim JSON replaces the GPS JSON.
            if (data.swimData != null) {
                dbSport.data = GsonHelper.getGson().toJson(toSwimEntity(data.swimData!!))
            }

            // Paces are stored only when the list is non-empty. Otherwise pacesPerKm keeps
            // whatever convertSportRecord set.
            if (data.paceData != null && data.paceData!!.isNotEmpty()) {
                AppLog.debug(GsonUtils.toJson(data.paceData))
                dbSport.pacesPerKm = GsonHelper.getGson().toJson(toPaceEntity(data.paceData!!))
            }
            this@TGDeviceManager.syncDataListener?.onSportRecord(dbSport)
        }

        // Type 5 values go to kmPace and type 6 values to milePace, in record order. Other types
        // are dropped. For example, types 5, 6, 5 give two km paces and one mile pace.
        private fun toPaceEntity(pacesData: List<TGWorkoutRecord.Pace>): PaceEntity {
            val result = PaceEntity()
            pacesData.forEach { pace ->
                if (pace.type == 5) {
                    result.kmPace.add(pace.value)
                } else if (pace.type == 6) {
                    result.milePace.add(pace.value)
                }
            }
            return result
        }

        private fun toGpsEntity(gpsData: List<TGWorkoutRecord.Gps>): GpsEntity {
            val gps = GpsEntity()
            // Copies each point with its offset into an ArrayList, keeping the order.
            gps.gps = gpsData.map {
                GpsEntity.GpsLatLng(it.latitude, it.longitude, it.offset)
            }.toCollection(ArrayList())
            return gps
        }

        private fun toSwimEntity(swim: TGSyncSwim): SwimEntity {
            // A field-by-field copy. detail stays null when the SDK record has no items.
            return SwimEntity().apply {
                date = swim.date
                type = swim.type
                calories = swim.calories
                distance = swim.distance
                confirm_distance = swim.confirmDistance
                trips = swim.trips
                duration = swim.duration
                average_swolf = swim.avgSwolf
                total_strokes = swim.totalStrokes
                swimming_posture = swim.posture
                pool_distance = swim.poolDistance
                detail = swim.items?.map { item ->
                    SwimEntity.SwimItem(
                        item.swolf,
                        item.strokesNum,
                        item.posture,
                        item.duration,
                        item.distance
                    )
                }
            }
        }

        override fun onCompleted() {
            notifySyncCompleted()
        }

        override fun onError(code: Int, message: String) {
            notifySyncFailure(code, message)
        }
    }

    /**
     * Installed by applyConfig. Forwards start, progress, completion and errors to
     * syncSettingsListener, and keeps the version for setLocaleSettings.
     */
    private val syncSettingsCallback = object : SettingsSyncHelper.SyncListener {
        override fun onStart() {
            AppLog.debug("设备设置同步开始")
            syncSettingsListener?.onStart()
        }

        override fun onProgress(progress: Int) {
            syncSettingsListener?.onProgress(progress)
        }

        override fun onVersionInfo(info: TGVersionInfo?) {
            // Stores detailVersion even when it is null, which clears an earlier value.
            deviceVersion = info?.detailVersion
        }

        override fun onCompleted() {
            AppLog.debug("设备设置同步完成")
            syncSettingsListener?.onCompleted()
        }

        override fun onError(code: Int, message: String) {
            AppLog.debug("设备设置同步：code=%d, message=%s", code, message)
            syncSettingsListener?.onError(code, message)
        }
    }

    private fun notifySyncCompleted() {
        // 数据同步完成
        syncDataListener?.onCompleted()
    }

    private fun notifySyncFailure(code: Int, message: String) {
        // 数据同步失败
        syncDataListener?.onError(code, message)
    }

    /**
     * A request made while a data sync is running is dropped, so syncHelperListener never sees two
     * runs at once.
     */
    private fun startSyncData() {
        if (syncDataHelper.isSyncing()) {
            AppLog.info("正在同步")
            return
        }
        syncDataHelper.startSync(syncHelperListener)
    }

    override fun syncCallStatus(status: Int) {
        // SyncStatusLogCallback only handles the reply, and nothing reaches the caller.
        talbeToClient.commandBuilder.syncCallStatus(status).execute(SyncStatusLogCallback())
    }

    override fun setWatchFaceBackground(info: CRPWatchFaceBackgroundInfo?) {
        super.setWatchFaceBackground(info)
    }

    override fun setWatchFaceLayout(info: CRPWatchFaceLayoutInfo?) {
        super.setWatchFaceLayout(info)
    }

    override fun syncLocation(location: Location, status: Int) {
        // Sends the location and status without a result callback.
        talbeToClient.commandBuilder.syncAppGpsData(location, status).execute(null)
    }

    override fun verifyPacket(bs: ByteArray?): Boolean {
        // Returns false for every input, including null.
        return false
    }

    override fun addOnSyncDialProcessListener(listener: InstallListener) {
        // Duplicate registrations are ignored, so a listener is called once per dial event.
        if (!syncListeners.contains(listener)) {
            syncListeners.add(listener)
        }
    }

    override fun removeOnSyncDialProcessListener(listener: InstallListener) {
        syncListeners.remove(listener)
    }

    override fun removeOnCustomDialListener(listener: ByteArrayCallback) {
        AppLog.info("Not yet implemented")
    }

    override fun addOnCustomDialListener(listener: ByteArrayCallback) {
        AppLog.info("Not yet implemented")
    }

    override fun addOnOtaProcessListener(callback: FileTransferListener) {
        // Duplicate registrations are ignored, so a listener is called once per OTA event.
        if (!otaProcessListeners.contains(callback)) {
            otaProcessListeners.add(callback)
        }
    }

    override fun removeOnOtaProcessListener(callback: FileTransferListener) {
        otaProcessListeners.remove(callback)
    }

    override fun startOta(task: FileTask) {
        // The callback is set before start so that early progress is delivered. start's second
        // argument is true when the task is not yet completed.
        val otaManager = talbeToClient.otaManager
        otaManager.setCallback(otaCallback)
        otaManager.start(task.filePath, !task.completed)
    }

    /**
     * Passes each OTA event to the registered listeners in registration order, with no filtering.
     */
    private val otaCallback = object : TGOTAManager.OTACallback {

        override fun onProgress(progress: Int) {
            for (listener in otaProcessListeners) {
                listener.onProgress(progress)
            }
        }

        override fun onFileProgress(current: Int, total: Int) {
            for (listener in otaProcessListeners) {
                listener.onFileProgress(current, total)
            }
        }

        override fun onCompleted() {
            for (listener in otaProcessListeners) {
                listener.onCompleted()
            }
        }

        override fun onError(throwable: Throwable?) {
            for (listener in otaProcessListeners) {
                listener.onError(throwable)
            }
        }

    }

    /**
     * One shared instance. It is added to dialManager by each dial method before its task runs.
     */
    internal val syncDialListener = SyncDialListener(this)
    private val otaProcessListeners = ArrayList<FileTransferListener>()
    internal val syncListeners = ArrayList<InstallListener>()

    override fun requestVersion() {
        // Starts only the workout sync on syncDataHelper, despite the method's name. Needs
        // initialize first.
        syncDataHelper.startWorkoutSync()
    }

    override fun close() {
        // The listener is set before reset so that the callbacks reset triggers reach
        // bindCallback.
        bindHelper.setListener(bindCallback)
        bindHelper.reset()
    }

    /**
     * Three commands run in sequence: the monitoring mode, then the range, then the workout config
     * if it is supported. The callback fires once, with false at the first failure. The mode is
     * 136 when heart_on is 1 and 85 otherwise, and no range is attached to the mode command.
     */
    override fun setHeartRateConfig(config: HeartRateMonitorConfig, callback: (Boolean) -> Unit) {
        val heartRateModeConfig = TGHeartRateMonitoringModeConfig()
        heartRateModeConfig.interval = config.interval
        heartRateModeConfig.mode = if (config.heart_on == 1) 136 else 85
        heartRateModeConfig.setHasRange(false)
        talbeToClient.commandBuilder.setHeartRateMonitoringMode(heartRateModeConfig)
            .execute(object : TGCallback<Void?> {
                override fun onSuccess(data: Void?) {
                    setHeartRateRange(config, callback)
                }

                override fun onFailure(throwable: Throwable) {
                    callback(false)
                }
            })
    }

    private fun setHeartRateRange(config: HeartRateMonitorConfig, callback: (Boolean) -> Unit) {
        // Both alerts are enabled together when alert is 1. The five zone bounds are the fixed
        // values below whatever the config holds.
        val heartRateRangeConfig = TGHeartRateRangeConfig()
        heartRateRangeConfig.maxHr = config.alert_max
        heartRateRangeConfig.setEnableMax(config.alert == 1)
        heartRateRangeConfig.minHr = config.alert_min
        heartRateRangeConfig.setEnableMin(config.alert == 1)
        heartRateRangeConfig.range1 = 98
        heartRateRangeConfig.range2 = 118
        heartRateRangeConfig.range3 = 138
        heartRateRangeConfig.range4 = 158
        heartRateRangeConfig.range5 = 177
        talbeToClient.commandBuilder.setHeartRateRange(heartRateRangeConfig)
            .execute(object : TGCallback<Void?> {
                override fun onSuccess(data: Void?) {
                    // Uses the same function code as hasFunction(19). Without it, success is
                    // reported right after the range command.
                    if (talbeToClient.hasFunction(34145794)) {
                        setSportHeartRateConfig(config, callback)
                    } else {
                        callback(true)
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    callback(false)
                }
            })
    }

    private fun setSportHeartRateConfig(config: HeartRateMonitorConfig, callback: (Boolean) -> Unit) {
        val workoutHeartRateConfig = TGWorkoutHeartRateConfig()
        workoutHeartRateConfig.setEnableAlert(config.sportHrAlert == 1)
        workoutHeartRateConfig.maxHr = config.sportHr
        // The final step. SetWorkoutHeartRateResultCallback reports the last Boolean.
        talbeToClient.commandBuilder.setWorkoutHeartRateConfig(workoutHeartRateConfig)
            .execute(SetWorkoutHeartRateResultCallback(callback))
    }

    override fun setScreenEnabled(enable: Boolean, callback: (Boolean) -> Unit) {
        // Sends setCameraOnOff with the same flag. IntegerZeroCallback turns the reply into the
        // Boolean.
        talbeToClient.commandBuilder.setCameraOnOff(enable).execute(IntegerZeroCallback(callback))
    }

    override fun queryFirmwareVersion(callback: (String?) -> Unit) {
        talbeToClient.commandBuilder.versionInfo.execute(VersionCallback(callback))
    }

    override fun syncTime(callback: (Boolean) -> Unit) {
        talbeToClient.commandBuilder.syncTime().execute(SyncTimeResultCallback(callback))
    }

    override fun sendWatchFace(sourceData: ByteArray, index: Int, id: Int, ability: Int, bgBitmap: Bitmap, textBitmap: Bitmap) {
        // Only logs. None of the arguments are used.
        AppLog.info("Not yet implemented")
    }

    override fun queryBatteryLevel(callback: (Int) -> Unit) {
        // Uses the deviceInfo command. queryNotDisturb sends the same command but reads it with
        // DeviceInfoCallback.
        talbeToClient.commandBuilder.deviceInfo.execute(EnergyCallback(callback))
    }

    override fun setRaiseWristConfig(config: RaiseWristConfig, callback: (Boolean) -> Unit) {
        val raiseWrist = TGRaiseWristConfig()
        raiseWrist.setOn(config.on == 1)
        // A range is sent only when both times are non-empty. Otherwise hasRange is false and the
        // hour and minute fields are not set.
        if (config.startTime.isNullOrEmpty() || config.endTime.isNullOrEmpty()) {
            raiseWrist.setHasRange(false)
        } else {
            raiseWrist.setHasRange(true)
            raiseWrist.startHour = config.getStartHour()
            raiseWrist.startMinute = config.getStartMinute()
            raiseWrist.stopHour = config.getEndHour()
            raiseWrist.stopMinute = config.getEndMinute()
        }
        talbeToClient.commandBuilder.setRaiseWrist(raiseWrist)
            .execute(SetRaiseWristResultCallback(callback))
    }

    override fun queryNotDisturb(callback: (Boolean) -> Unit) {
        talbeToClient.commandBuilder.deviceInfo.execute(DeviceInfoCallback(callback))
    }

    override fun sendNotification(packageName: String, name: String, number: String, content: String) {
        // The message type comes from AppTypeCache for the package. The sender falls back to the
        // number when name is empty.
        val type = AppTypeCache.getAppType(context, packageName)
        talbeToClient.commandBuilder.syncMessage(
            name.ifEmpty { number },
            number,
            content,
            type
        ).execute(MessageSyncLogCallback())
    }

    override fun setUserProfile(height: Int, weight: Int, gender: String, birthday: Date, callback: (Boolean) -> Unit) {
        // Ignores its height, weight, gender and birthday parameters and reads the login result
        // instead. The defaults are 170 and 65, the gender is 1 only for "M", and the birthday is
        // the current date when missing. For example, with no login result it sends 170, 65, 0 and
        // today.
        val profile = TGProfile()
        profile.height = UserSession.getLoginResult()?.height?.toInt() ?: 170
        profile.weight = UserSession.getLoginResult()?.weight?.toInt() ?: 65
        profile.gender = if (UserSession.getLoginResult()?.gender == "M") 1 else 0
        val birthdayText = UserSession.getLoginResult()?.birthday
        if (birthdayText.isNullOrEmpty()) {
            profile.birthday = Date()
        }else{
            profile.birthday = DateUtils.parseDate(birthdayText)
        }
        talbeToClient.commandBuilder.setProfile(profile)
            .execute(SetProfileResultCallback(callback))
    }

    override fun setQuickReplies(replies: List<QuickReply>, callback: (Boolean) -> Unit) {
        // Copies the index and content of each reply. An empty list sends an empty sync.
        val tgReplies = replies.map { reply ->
            TGQuickReply().apply {
                msgIndex = reply.index
                content = reply.msgContent
            }
        }
        talbeToClient.commandBuilder.syncQuickReply(tgReplies)
            .execute(VoidLogCallback(callback))
    }

    override fun remindCall(remindCallName: String?, remindCallNumber: String) {
        // A null name is sent as an empty string. SyncReminderCallback handles the reply, and
        // nothing reaches the caller.
        talbeToClient.commandBuilder.remindCall(remindCallName ?: "", remindCallNumber)
            .execute(SyncReminderCallback())
    }

    override fun setNotDisturbConfig(config: NotDisturbConfig, callback: (Boolean) -> Unit) {
        // Copies the on flag and the times unchanged. The end hour and minute go into the stop
        // fields.
        val notDisturbConfig = TGNotDisturbConfig()
        notDisturbConfig.setOn(config.isOn)
        notDisturbConfig.startHour = config.startHour
        notDisturbConfig.startMinute = config.startMinute
        notDisturbConfig.stopHour = config.endHour
        notDisturbConfig.stopMinute = config.endMinute
        talbeToClient.commandBuilder.setNotDisturbMode(notDisturbConfig)
            .execute(VoidResultCallback(callback))
    }

    override fun setDrinkingReminder(config: RemindDrinking, callback: (Boolean) -> Unit) {
        val drinking = TGRemindDrinking()
        // Uses the same range rule as the sedentary reminder, but without a range repeat is 0xFE
        // instead of 0. The interval is converted with toInt. The noon strings are parsed as H:mm
        // and throw when malformed.
        val isStartEnd = config.on == 1 && config.startTime != null && config.endTime != null
        if (isStartEnd) {
            drinking.startHour = config.getStartHour()
            drinking.startMinute = config.getStartMinute()
            drinking.stopHour = config.getEndHour()
            drinking.stopMinute = config.getEndMinute()
        }
        drinking.interval = config.interval.toInt()
        drinking.repeat = if (isStartEnd) 0xFF else 0xFE
        drinking.isNoontimeOnOff = config.noon_start != null && config.noon_end != null && config.noon_on == 1
        if (drinking.isNoontimeOnOff) {
            val noonStart = config.noon_start!!.split(":")
            drinking.noontimeStartHour = noonStart[0].toInt()
            drinking.noontimeStartMinute = noonStart[1].toInt()
            val noonEnd = config.noon_end!!.split(":")
            drinking.noontimeStopHour = noonEnd[0].toInt()
            drinking.noontimeStopMinute = noonEnd[1].toInt()
        }
        talbeToClient.commandBuilder.setRemindDrinking(drinking)
            .execute(SetResultCallback(callback))
    }

    override fun syncWeather(isReady: Boolean, cityName: String?, weather: Weather?, callback: () -> Unit) {
        // Creates a new WeatherSyncer for each call on the shared client, so no state carries over
        // between syncs.
        val weatherSyncer = WeatherSyncer(talbeToClient)
        weatherSyncer.syncWeather(isReady, cityName, weather, callback)
    }

    override fun syncMusic(musicName: String, isFlowCard: Boolean, ota2: Int, ota3: Int, callback: (Boolean) -> Unit) {
        // The four values are passed to syncMusic unchanged. ConnectResultCallback turns the reply
        // into the Boolean.
        talbeToClient.commandBuilder.syncMusic(
            musicName,
            isFlowCard,
            ota2,
            ota3
        ).execute(ConnectResultCallback(callback))
    }

    override fun sendRawData(cmd: Int, sourceData: ByteArray) {
        // Only logs. Raw commands are not sent for this device.
        AppLog.info("泰辑不使用此接口！！！")
    }

    override fun setWatchFaceId(type: Int, callback: (Boolean) -> Unit) {
        // Reports false at once without contacting the device.
        callback(false)
    }

    override fun queryBindStatus(callback: (Boolean) -> Unit) {
        // Sends unbind(false). IsOneCallback turns the reply into the Boolean.
        talbeToClient.commandBuilder.unbind(false).execute(IsOneCallback(callback))
    }

    override fun isSyncing(): Boolean {
        // Reflects only the settings sync. A data sync in progress is tracked separately inside
        // startSyncData.
        return syncDeviceSettingsHelper.isSyncing()
    }

    override fun clearCache() {
        AppLog.info("Not yet implemented")
    }

    override fun resetSettings() {
        AppLog.info("Not yet implemented")
    }

    override fun syncData() {
        // When this function code is supported, the sport status is checked first. An active sport
        // (non-zero type) that needs app GPS reports START and skips the data sync. Any other
        // status, or a failed query, starts the sync.
        if (talbeToClient.hasFunction(34015104)) {
            talbeToClient.commandBuilder
                .querySportStatus()
                .execute(object : TGCallback<TGSportStatus?> {
                    override fun onSuccess(data: TGSportStatus?) {
                        if (data != null && data.sportType != 0 && data.isNeedAppGpsData) {
                            sportStatusListener?.onStatusChanged(SportStatus.START)
                        } else {
                            startSyncData()
                        }
                    }

                    override fun onFailure(throwable: Throwable) {
                        startSyncData()
                    }
                })
        } else {
            startSyncData()
        }
    }

    override fun uploadFile(filePath: String) {
        // Passes the path to syncDataHelper unchanged. Needs initialize first.
        syncDataHelper.syncAgpsFile2(filePath)
    }

    private fun replaceDial(task: () -> Unit) {
        // Only deviceId 512 checks the dial list before installing. A failed query still runs the
        // task. For example, with five dials whose last deletable one has id 7, deleteDial(7) runs
        // and then the task.
        if (talbeToClient.deviceId == 512) {
            talbeToClient.dialManager.myDials.execute(object : TGCallback<TGMyDials?> {
                override fun onSuccess(dials: TGMyDials?) {
                    val count = dials?.items?.size ?: 0
                    // With five or more dials, the last deletable one is removed first
                    val bean = if (count >= 5) dials?.items?.lastOrNull { it.isCanDelete } else null
                    if (bean != null) {
                        // deleteDial deletes the dial with this id. The task runs whatever
                        // the delete result was, because the Boolean is ignored.
                        deleteDial(bean.dialId) { task() }
                    } else {
                        task()
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    task()
                }
            })
        } else {
            task()
        }
    }

    override fun requestData(issue: IData.Cmd, callback: (IData?) -> Unit) {
        // Each supported Cmd goes to the matching SdkCommandBridge getter, which answers through
        // callback. Other Cmd values go to the WatchDevice default.
        when (issue) {
            IData.Cmd.EventReminder -> SdkCommandBridge.getEventReminders(talbeToClient, callback)
            IData.Cmd.Contacts -> SdkCommandBridge.getContacts(talbeToClient, callback)
            IData.Cmd.AppCenter -> SdkCommandBridge.getAppMenus(talbeToClient, callback)
            IData.Cmd.AppCenterStyle -> SdkCommandBridge.getAppMenuStyle(talbeToClient, callback)
            IData.Cmd.QuickCard -> SdkCommandBridge.getQuickCards(talbeToClient, callback)
            IData.Cmd.Spo2 -> SdkCommandBridge.getSpo2Config(talbeToClient, callback)
            IData.Cmd.Stress -> SdkCommandBridge.getStressConfig(talbeToClient, callback)
            IData.Cmd.MotionMode -> SdkCommandBridge.getWorkoutSupportList(talbeToClient, callback)
            IData.Cmd.SportHrConfig -> SdkCommandBridge.getWorkoutHeartRateConfig(talbeToClient, callback)
            IData.Cmd.Wash -> SdkCommandBridge.getWashConfig(talbeToClient, callback)
            IData.Cmd.MyDials -> SdkCommandBridge.getMyDials(talbeToClient, callback)
            IData.Cmd.BtMac -> SdkCommandBridge.getBtMac(talbeToClient, callback)
            IData.Cmd.BtConnected -> SdkCommandBridge.getDeviceInfo(talbeToClient, callback)
            IData.Cmd.WorldClock -> SdkCommandBridge.getWorldClocks(talbeToClient, callback)
            IData.Cmd.Sos -> SdkCommandBridge.getSosConfig(talbeToClient, callback)
            else -> super.requestData(issue, callback)
        }
    }

    override fun sendData(data: IData, callback: (Boolean) -> Unit) {
        // The types are tested in this order with is, so a value matching more than one branch
        // takes the first. EmptyData triggers findDevice, and unmatched types go to the
        // WatchDevice default.
        if (data is SwitchConfig) {
            SdkCommandBridge.setSwitchConfig(talbeToClient, data, callback)
        } else if (data is MotionModeData) {
            SdkCommandBridge.setWorkoutMode(talbeToClient, data, callback)
        } else if (data is TimeParts) {
            SdkCommandBridge.setTarget(talbeToClient, data, callback)
        } else if (data is WashConfig) {
            SdkCommandBridge.setWashConfig(talbeToClient, data, callback)
        } else if (data is EventReminderData) {
            SdkCommandBridge.setEventReminders(talbeToClient, data, callback)
        } else if (data is EmptyData) {
            SdkCommandBridge.findDevice(talbeToClient, data, callback)
        } else if (data is ContactsData) {
            SdkCommandBridge.setContacts(talbeToClient, data, callback)
        } else if (data is AlsaNexData) {
            SdkCommandBridge.setMyDials(talbeToClient, data, callback)
        } else if (data is ActivityCenterData) {
            SdkCommandBridge.setAppMenus(talbeToClient, data, callback)
        } else if (data is ZenneTroListData) {
            SdkCommandBridge.setQuickCards(talbeToClient, data, callback)
        } else if (data is ItemIdsData) {
            SdkCommandBridge.setAppMenuStyle(talbeToClient, data, callback)
        } else if (data is WorldClockData) {
            SdkCommandBridge.setWorldClocks(talbeToClient, data, callback)
        } else if (data is StateInfo) {
            SdkCommandBridge.setWorkoutHeartRateConfig(talbeToClient, data, callback)
        } else if (data is SosConfig) {
            SdkCommandBridge.setSosConfig(talbeToClient, data, callback)
        } else {
            super.sendData(data, callback)
        }
    }

    override fun release() {
        AppLog.debug("unInit")
        // Data-helper callbacks are unregistered first. Both SDK listeners are removed before
        // disconnect, so the disconnect's callbacks no longer reach this manager. Only then is the
        // client disconnected and released.
        syncDataHelper.unregisterCallbacks()
        talbeToClient.removeConnectionListener(tgConnectionListener)
        talbeToClient.removeEventListener(tgEventListener)
        talbeToClient.disconnect()
        talbeToClient.release()
    }
}
