/*
 * Adapts the watch SDK client (TGClient) to the app's DeviceController interface. Calls from the
 * app become SDK commands, and SDK callbacks are fanned out to one plain ArrayList of app
 * listeners per kind. initialize must run before anything else: it registers four SDK listeners
 * and creates the bind, settings and data helpers; unInit undoes this and releases the client. A
 * connection runs connect, then onReady, then either a direct ready report in bind mode or a bind
 * and optional auth handshake. Mutable state shared across callbacks is the last address, the bind
 * mode flag, the cached firmware version and the last find-phone state.
 */
package com.valrevo.device.tg

import android.content.Context
import android.graphics.Bitmap
import android.location.Location
import app.AppStateUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ThreadUtils
import com.google.gson.Gson
import com.skg.watchV9.R
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.device.AlarmEntity
import com.valrevo.device.IData
import com.valrevo.device.SportStatus
import com.valrevo.device.SwitchConfig
import com.valrevo.device.activtycenter.bean.ActivityCenterConfig
import com.valrevo.device.activtycenter.bean.ActivityCenterStyleConfig
import com.valrevo.device.bean.Capability
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.device.bean.HeartRateMonitorConfig
import com.valrevo.device.bean.NotDisturbConfig
import com.valrevo.device.bean.PhysiologicalCycleConfig
import com.valrevo.device.bean.RaiseWristConfig
import com.valrevo.device.bean.RemindDrinking
import com.valrevo.device.bean.RemindSedentary
import com.valrevo.device.bean.Weather
import com.valrevo.device.dial.bean.DialConfig
import com.valrevo.device.eventreminder.bean.EventReminderConfig
import com.valrevo.device.zennetro.bean.ZenneTroConfig
import com.valrevo.device.motionmode.bean.MotionModeConfig
import com.valrevo.device.quickreply.bean.QuickReply
import com.valrevo.device.target.bean.TargetConfig
import com.valrevo.device.topcontacts.bean.ContactsConfig
import com.valrevo.sport.bean.GpsEntity
import com.valrevo.sport.bean.PaceEntity
import com.valrevo.sport.bean.SwimEntity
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
import com.talbeto.sdk.bean.TGWorkoutRecord
import config.CustomConfig
import date.DateUtils
import deviceapi.BindDeviceListener
import deviceapi.Callback
import deviceapi.CustomDialListener
import deviceapi.DeviceController
import deviceapi.DeviceEventListener
import deviceapi.OtaProcessListener
import deviceapi.ReadyListener
import deviceapi.RefreshListener
import deviceapi.ResultCallback
import deviceapi.SportStatusListener
import deviceapi.Spo2DataListener
import deviceapi.SyncDialProcessListener
import deviceapi.SyncProgressListener
import deviceapi.SyncSettingsListener
import helper.BindHelper
import helper.CommandHelper
import helper.DataConverter
import helper.NotifyReadyListenersState
import helper.SyncDeviceSettingsHelper
import helper.WeatherSender
import log.Logger
import login.LoginSession
import org.json.JSONArray
import org.json.JSONObject
import app.ext.showToast
import java.io.File
import java.util.Date
import java.util.Locale

/**
 * One manager owns one lazily built client. The context is used to build that client and the
 * helpers, to show toasts and to read the phone's 24-hour time setting.
 */
class TGDeviceManager(val context: Context) : DeviceController {

    /**
     * Bind Helper
     */
    private lateinit var bindHelper: BindHelper

    /**
     * Device Setting Helper
     */
    private lateinit var syncDeviceSettingsHelper: SyncDeviceSettingsHelper

    /**
     * Data Helper
     */
    private lateinit var syncDataHelper: TGSyncDataHelper

    /**
     * Device Client
     */
    private val talbeTo: TGClient by lazy { TGBleClient.Builder(context).setOtaRetryCount(3).build() }

    /**
     * Last address passed to connect. refresh reuses it to reconnect when the link is down. It
     * stays null until connect is first called, and refresh then only logs an error.
     */
    private var curAddress: String? = null
    /**
     * Set by connect and cleared by each terminal callback of bindCallback. While it is true,
     * onReady(TGDevice) skips the bind and auth handshake and reports ready at once.
     */
    private var isBindMode = false
    /**
     * Cached from the settings sync's onVersion. setUnit compares it with one exact version string
     * to decide whether to skip. It is null until a settings sync reports a version.
     */
    private var deviceVersion: String? = null

    /**
     * The notify helpers iterate these lists directly. A listener must not add or remove listeners
     * from inside a callback, or the ArrayList iterator throws ConcurrentModificationException.
     */
    private val readyListeners = ArrayList<ReadyListener>()
    private val deviceEventListeners = ArrayList<DeviceEventListener>()

    //********************************************** Base Section **********************************************
    private var connectionState = 1
    /**
     * Stores every find-phone state in connectionState, which starts at 1, before fanning it out.
     * The connection listener reads this value to send a closing find-phone state of 1 when the
     * link drops while the state is 0.
     */
    private val findPhoneListener: TGEventListener = object : TGEventListener {
        override fun onFindPhone(state: Int) {
            connectionState = state
            notifyFindPhone(state)
        }
    }

    /**
     * Routes raw SDK event codes to app listeners. Some codes are forwarded unchanged, a few
     * become refresh or transfer notifications, 10 to 12 are only logged, and codes not listed are
     * dropped silently.
     */
    private val deviceEventListener: TGEventListener = object : TGEventListener {

        override fun onEvent(event: Int) {
            // Example: event 294 calls onRefreshRequest on every device event listener, while
            // event 3 matches no branch and nothing is sent.
            when (event) {
                1, 2, 4, 5, 8, 9 -> notifyDeviceEvent(event)
                294 -> notifyRefreshRequest()
                769 -> notifyTransferStart()
                770 -> notifyTransferEnd()
                10 -> {
                    Logger.d("打开相机")
                }
                11 -> {
                    Logger.d("关闭相机")
                }
                12 -> {
                    Logger.d("接听电话")
                }
                // Both codes reach onKeyEvent unchanged, so listeners must tell 13 and 14 apart
                // themselves.
                13, 14 -> notifyKeyEvent(event)
            }
        }

        // 快捷回复
        override fun onQuickReply(reply: TGQuickReply) {
            // The message type and content are passed through as-is. No lookup or conversion
            // happens here.
            val msgType = reply.msgType
            val content = reply.content
            notifyQuickReply(msgType, content)
        }
    }

    /**
     * Every state change reaches ready listeners through onState first. The find-phone check runs
     * after that.
     */
    private val connectionListener: TGConnectionListener = object : TGConnectionListener {
        override fun onConnectionStateChange(state: Int, address: String?) {
            notifyReadyListenersState(state)
            // Disconnected while the phone is being searched: end the search
            if (state == 0 && connectionState == 0) {
                notifyFindPhone(1)
            }
        }

        // Outside bind mode, ready listeners hear onReady only after bindWithDevice (and possibly
        // authDevice) succeeds. A failed handshake reaches them as onError instead.
        override fun onReady(device: TGDevice) {
            if (isBindMode) {
                notifyReadyListenersReady(device.name, device.address)
            } else {
                bindWithDevice(device)
            }
        }

        // This overload reports ready directly, with no bind or auth step and no look at
        // isBindMode. address!! throws a NullPointerException if the SDK passes a null address.
        override fun onReady(name: String?, address: String?, deviceType: Int, isSyncData: Boolean) {
            notifyReadyListenersReady(name, address!!)
        }

        // The SDK status code is passed to ready listeners unchanged. These codes share listener
        // onError with the handshake codes 1 to 3 used below.
        override fun onError(status: Int) {
            Logger.e("连接失败：errorCode=$status")
            notifyReadyListenersError(status)
        }
    }

    /**
     * Sends bind and chooses by the result. Result 0 with no randomData reports ready. Result 0
     * with randomData authenticates with that data. Result 2 authenticates with a key saved in
     * SPUtils, or disconnects and reports error 2 when none is saved. Any other result, including
     * null, disconnects and reports error 1. A command failure reports error 3 and does not
     * disconnect.
     */
    private fun bindWithDevice(device: TGDevice) {
        talbeTo.commandBuilder.bind().execute(object : TGCallback<TGBindResult?> {
            override fun onSuccess(result: TGBindResult?) {
                if (result != null && result.result == 0 && result.randomData.isNullOrEmpty()) {
                    notifyReadyListenersReady(device.name, device.address)
                } else if (result != null && result.result == 0 && !result.randomData.isNullOrEmpty()) {
                    authDevice(device, result.randomData!!)
                } else if (result != null && result.result == 2) {
                    // Example: for address AA:BB the key read is "random_code_AA:BB". This class
                    // only reads that key and never writes it.
                    val key = "random_code_" + device.address
                    val authKey = SPUtils.getInstance().getString(key, null)
                    // The saved key is used only when it is non-null and non-empty. An empty
                    // string falls into the disconnect branch.
                    if (authKey != null && authKey.isNotEmpty()) {
                        authDevice(device, authKey)
                    } else {
                        talbeTo.disconnect()
                        notifyReadyListenersError(2)
                    }
                } else {
                    talbeTo.disconnect()
                    notifyReadyListenersError(1)
                }
            }

            override fun onFailure(t: Throwable?) {
                Logger.exception(t)
                notifyReadyListenersError(3)
            }
        })
    }

    /**
     * These three helpers deliver one event to each registered ReadyListener in order of
     * registration.
     */
    private fun notifyReadyListenersError(status: Int) {
        for (l in readyListeners) {
            l.onError(status)
        }
    }

    private fun notifyReadyListenersState(state: Int) {
        for (l in readyListeners) {
            l.onState(state)
        }
    }

    private fun notifyReadyListenersReady(name: String?, address: String) {
        for (l in readyListeners) {
            l.onReady(name, address)
        }
    }

    /**
     * Echoes the random data or saved key back through auth. Success reports ready with the
     * device's name and address. Any failure reports error 2, the same code used when no saved key
     * exists.
     */
    private fun authDevice(device: TGDevice, randomData: String) {
        talbeTo.commandBuilder.auth(randomData).execute(object : TGCallback<Any?> {
            override fun onSuccess(result: Any?) {
                notifyReadyListenersReady(device.name, device.address)
            }

            override fun onFailure(t: Throwable?) {
                notifyReadyListenersError(2)
            }
        })
    }

    //********************************************** Ready Section **********************************************
    override fun initialize() {
        // Must run before any other call. The helpers are lateinit, and talbeTo is built on first
        // access with 3 OTA retries.
        talbeTo.addConnectionListener(connectionListener)
        talbeTo.addEventListener(findPhoneListener)
        talbeTo.addEventListener(deviceEventListener)
        talbeTo.addEventListener(sportStatusEventListener)
        // All three helpers receive the same client instance, so their commands go over the
        // connection this manager opens.
        bindHelper = BindHelper(context, talbeTo)
        syncDeviceSettingsHelper = SyncDeviceSettingsHelper(context, talbeTo)
        syncDataHelper = TGSyncDataHelper(context, talbeTo)
    }

    /**
     * Stops data sync first, then detaches the four SDK listeners, disconnects and releases the
     * client. The app listener lists are not cleared. Because the helpers are lateinit, calling
     * this before initialize throws UninitializedPropertyAccessException at syncDataHelper.stop().
     */
    override fun unInit() {
        Logger.d("unInit")
        syncDataHelper.stop()
        talbeTo.removeConnectionListener(connectionListener)
        talbeTo.removeEventListener(findPhoneListener)
        talbeTo.removeEventListener(deviceEventListener)
        talbeTo.removeEventListener(sportStatusEventListener)
        talbeTo.disconnect()
        talbeTo.release()
    }

    /**
     * Address and bind mode are stored before connecting. onReady reads isBindMode, and refresh
     * reuses curAddress later.
     */
    override fun connect(address: String, isBindMode: Boolean) {
        Logger.d("connect:$address")
        curAddress = address
        // The qualified name is needed because the isBindMode parameter shadows the property of
        // the same name.
        this@TGDeviceManager.isBindMode = isBindMode
        talbeTo.connect(address)
    }

    override fun disconnect() {
        Logger.d("disconnect 3")
        talbeTo.disconnect()
    }

    /**
     * These helpers deliver one device event to each DeviceEventListener. That list can hold
     * duplicates, see addOnDeviceEventListener.
     */
    private fun notifyQuickReply(msgType: Int, content: String) {
        for (l in deviceEventListeners) {
            l.onQuickReply(msgType, content)
        }
    }

    private fun notifyTransferStart() {
        for (l in deviceEventListeners) {
            l.onTransferStart()
        }
    }

    private fun notifyRefreshRequest() {
        for (l in deviceEventListeners) {
            l.onRefreshRequest()
        }
    }

    private fun notifyFindPhone(state: Int) {
        for (l in deviceEventListeners) {
            l.onFindPhone(state)
        }
    }

    private fun notifyDeviceEvent(event: Int) {
        for (l in deviceEventListeners) {
            l.onDeviceEvent(event)
        }
    }

    private fun notifyTransferEnd() {
        for (l in deviceEventListeners) {
            l.onTransferEnd()
        }
    }

    private fun notifyKeyEvent(event: Int) {
        for (l in deviceEventListeners) {
            l.onKeyEvent(event)
        }
    }

    /**
     * Builds a fresh Capability from the client's current answers on every call. Nothing is
     * cached, so the result follows whatever device is connected at that moment.
     */
    override fun getCapability(): Capability = Capability().apply {
        // hasFunction(4) and the Spo2 and stress checks go through the index mapping below.
        this.setSleepTimeExcludeAwake(hasFunction(4))
        // Only the platform value 50 sets the V2 custom dial flag. Every other value leaves it
        // false.
        this.setCustomDialTGV2(talbeTo.devicePlatform == 50)
        this.setSpo2Config(this@TGDeviceManager.hasFunction(6))
        this.setStressConfig(this@TGDeviceManager.hasFunction(5))
    }

    //********************************************** Bind Section **********************************************
    private val bindDeviceListeners = ArrayList<BindDeviceListener>()
    /**
     * The success, error and cancel callbacks each fan out, then detach this callback from
     * BindHelper and clear isBindMode. onStart only fans out.
     */
    private val bindCallback: BindHelper.BindCallback = object : BindHelper.BindCallback {
        override fun onStart() {
            Logger.d("开始绑定")
            for (l in bindDeviceListeners) {
                l.onStart()
            }
        }

        override fun onSuccess(
            address: String?, name: String?, serialNumber: String?, accessToken: String?, isreAuth: String?
        ) {
            Logger.d("绑定成功")
            for (l in bindDeviceListeners) {
                l.onSuccess(address, name, serialNumber, accessToken, isreAuth)
            }
            bindHelper.setCallback(null)
            isBindMode = false
        }

        override fun onError(code: Int, message: String) {
            Logger.d("绑定失败：code=$code, message=$message")
            for (l in bindDeviceListeners) {
                l.onError(code, message)
            }
            bindHelper.setCallback(null)
            isBindMode = false
        }

        override fun onCancel() {
            Logger.d("取消绑定")
            for (l in bindDeviceListeners) {
                l.onCancel()
            }
            bindHelper.setCallback(null)
            isBindMode = false
        }
    }

    /**
     * The callback is attached again on each call because every terminal bind callback detaches
     * it.
     */
    override fun bindDevice() {
        bindHelper.setCallback(bindCallback)
        bindHelper.start()
    }

    /**
     * Disconnects right after asking BindHelper to cancel. A cancelled bind therefore also drops
     * the link.
     */
    override fun cancelBindDevice() {
        Logger.d("cancelBindDevice")
        bindHelper.cancelBind()
        talbeTo.disconnect()
    }

    /**
     * The SDK reply is reduced to true on success and false on any failure. The reply payload is
     * ignored.
     */
    override fun unbindDevice(callback: (Boolean) -> Unit) {
        talbeTo.commandBuilder.unbind(false).execute(object : TGCallback<Any?> {
            override fun onSuccess(time: Any?) {
                callback(true)
            }

            override fun onFailure(error: Throwable?) {
                callback(false)
            }
        })
    }

    /**
     * Most add methods skip a listener that is already present (compared with equals), so adding
     * it twice still delivers once. Removing an unknown listener does nothing.
     */
    override fun addOnBindDeviceListener(listener: BindDeviceListener) {
        if (!bindDeviceListeners.contains(listener)) bindDeviceListeners.add(listener)
    }

    override fun removeOnBindDeviceListener(listener: BindDeviceListener) {
        bindDeviceListeners.remove(listener)
    }

    //********************************************** Settings Section **********************************************
    private val syncSettingsListeners = ArrayList<SyncSettingsListener>()
    /**
     * Attached to the settings helper by setDeviceConfig. Apart from fanning out, it caches the
     * firmware detail version that setUnit checks.
     */
    private val syncSettingsCallback: SyncDeviceSettingsHelper.SyncCallback = object : SyncDeviceSettingsHelper.SyncCallback {
        override fun onStart() {
            Logger.d("设备设置同步开始")
            for (l in syncSettingsListeners) {
                l.onStart()
            }
        }

        override fun onVersion(version: TGVersionInfo?) {
            // A null version info clears the cache, so setUnit will send units again.
            deviceVersion = version?.detailVersion
        }

        override fun onProgress(progress: Int) {
            for (l in syncSettingsListeners) {
                l.onProgress(progress)
            }
        }

        override fun onCompleted() {
            Logger.d("设备设置同步完成")
            for (l in syncSettingsListeners) {
                l.onCompleted()
            }
        }

        override fun onError(code: Int, message: String) {
            Logger.d("设备设置同步：code=%d, message=%s", code, message)
            for (l in syncSettingsListeners) {
                l.onError(code, message)
            }
        }
    }

    private val syncProgressListeners = ArrayList<SyncProgressListener>()
    /**
     * Converts each SDK record into an app bean through DataConverter, with 0L for both leading
     * arguments, and hands it to every progress listener. The isFinished flag is passed through
     * unchanged.
     */
    private val syncDataCallback = object : TGSyncDataHelper.SyncDataCallback {
        override fun onPrepare() {
            for (l in syncProgressListeners) {
                l.onPrepare()
            }
        }

        override fun onStart() {
            Logger.d("onStart")
            notifySyncProgressStart()
        }

        override fun onProgress(progress: Int) {
            notifySyncProgressProgress(progress)
        }

        override fun onCompleted() {
            notifySyncProgressCompleted()
        }

        override fun onError(type: Int, message: String) {
            notifySyncProgressError(type, message)
        }

        override fun onHeartRateData(data: TGHeartRateData, isFinished: Boolean) {
            val heart = DataConverter.toHeartBean(0L, 0L, data)
            for (l in syncProgressListeners) {
                l.onHeartRate(heart, isFinished)
            }
        }

        override fun onStepData(data: TGStepData, isFinished: Boolean) {
            val bean = DataConverter.toStepsBean(0L, 0L, data)
            for (l in syncProgressListeners) {
                l.onSteps(bean, isFinished)
            }
        }

        override fun onSleepData(data: TGSleepData, isFinished: Boolean) {
            val bean = DataConverter.toSleepBean(0L, 0L, data)
            for (l in syncProgressListeners) {
                l.onSleep(bean, isFinished)
            }
        }

        override fun onWorkoutRecord(data: TGWorkoutRecord) {
            // Heart rate JSON comes from the record's own hearts list when it is non-empty,
            // otherwise from the summary's list. When both are empty, the bean keeps whatever
            // DataConverter set.
            val bean: DBSportRecordBean = DataConverter.toSportRecordBean(0L, 0L, data.summary)
            Logger.d(GsonUtils.toJson(bean))

            if (!data.hearts.isNullOrEmpty()) {
                bean.setHeartRate(Gson().toJson(data.hearts))
            } else if (!data.summary.hearts.isNullOrEmpty()) {
                bean.setHeartRate(Gson().toJson(data.summary.hearts))
            }

            // GPS and swim data both write setData. If a record carries both, the swim JSON is
            // written second and replaces the GPS JSON.
            if (!data.gpsData.isNullOrEmpty()) {
                bean.setData(AppStateUtils.getGson().toJson(toGpsEntity(data.gpsData!!)))
            }

            if (data.swimData != null) {
                bean.setData(AppStateUtils.getGson().toJson(toSwimEntity(data.swimData!!)))
            }
            // Pace JSON goes to its own field, so it never competes with the GPS or swim data.
            if (!data.paceData.isNullOrEmpty()) {
                Logger.d(GsonUtils.toJson(data.paceData))
                bean.setPacesPerKm(AppStateUtils.getGson().toJson(toPaceEntity(data.paceData!!)))
            }

            for (l in syncProgressListeners) {
                l.onWorkoutRecord(bean)
            }
        }

        override fun onSpo2Data(data: TGSyncSpo2, isFinished: Boolean) {
            val bean = DataConverter.toSpoBean(0L, 0L, data)
            for (l in syncProgressListeners) {
                l.onSpo2(bean, isFinished)
            }
        }

        override fun onStressData(data: TGStressData, isFinished: Boolean) {
            val bean = DataConverter.toStressBean(0L, 0L, data)
            for (l in syncProgressListeners) {
                l.onStress(bean, isFinished)
            }
        }

        // Copies every swim field one to one. detail becomes null when the SDK item list is null,
        // and each item keeps the order swolf, strokes, posture, duration, distance.
        fun toSwimEntity(swim: TGSyncSwim): SwimEntity = SwimEntity().also {
            it.date = swim.date
            it.type = swim.type
            it.calories = swim.calories
            it.distance = swim.distance
            it.confirm_distance = swim.confirmDistance
            it.trips = swim.trips
            it.duration = swim.duration
            it.average_swolf = swim.avgSwolf
            it.total_strokes = swim.totalStrokes
            it.swimming_posture = swim.posture
            it.pool_distance = swim.poolDistance
            it.detail = swim.items?.map { item -> SwimEntity.SwimItem(item.swolf, item.strokesNum, item.posture, item.duration, item.distance) }
        }

        // Maps each GPS point in order to latitude, longitude and offset. An empty input gives an
        // empty list.
        fun toGpsEntity(gps: List<TGWorkoutRecord.Gps>): GpsEntity = GpsEntity().also {
            it.gps = gps.map { item -> GpsEntity.GpsLatLng(item.latitude, item.longitude, item.offset) }
        }

        // Sorts paces by type: type 5 is appended to kmPace, type 6 to milePace, and any other
        // type is dropped. Example: types [5, 6, 5, 7] with values [300, 480, 310, 999] give
        // kmPace [300, 310] and milePace [480].
        fun toPaceEntity(gps: List<TGWorkoutRecord.Pace>): PaceEntity = PaceEntity().also {
            for (pace in gps) {
                when (pace.type) {
                    5 -> it.kmPace.add(pace.value)
                    6 -> it.milePace.add(pace.value)
                }
            }
        }
    }

    /**
     * Shared by the data callback to send lifecycle events to every SyncProgressListener.
     */
    private fun notifySyncProgressError(type: Int, message: String) {
        for (l in syncProgressListeners) {
            l.onError(type, message)
        }
    }

    private fun notifySyncProgressCompleted() {
        for (l in syncProgressListeners) {
            l.onCompleted()
        }
    }

    private fun notifySyncProgressProgress(progress: Int) {
        for (l in syncProgressListeners) {
            l.onProgress(progress)
        }
    }

    private fun notifySyncProgressStart() {
        for (l in syncProgressListeners) {
            l.onStart()
        }
    }

    /**
     * Delegates straight to the data helper. No callback is attached here; that only happens in
     * startSync.
     */
    override fun syncDataFile(filePath: String) {
        val helper = syncDataHelper
        helper.syncDataFile(filePath)
    }

    /**
     * Reports the settings helper's state only. startSync checks the data helper's own isSyncing
     * separately.
     */
    override fun isSyncing(): Boolean {
        val helper = syncDeviceSettingsHelper
        return helper.isSyncing()
    }

    override fun addOnSyncSettingsListener(listener: SyncSettingsListener) {
        if (!syncSettingsListeners.contains(listener)) syncSettingsListeners.add(listener)
    }

    override fun removeOnSyncSettingsListener(listener: SyncSettingsListener) {
        syncSettingsListeners.remove(listener)
    }

    /**
     * Attaches the settings callback again before each call, so progress from this sync reaches
     * syncSettingsListeners.
     */
    override fun setDeviceConfig(alertFlag: Long?, config: DeviceConfig?) {
        val helper = syncDeviceSettingsHelper
        helper.setListener(syncSettingsCallback)
        helper.setDeviceConfig(alertFlag, config)
    }

    override fun addOnSyncProgressListener(listener: SyncProgressListener) {
        if (!syncProgressListeners.contains(listener)) syncProgressListeners.add(listener)
    }

    override fun removeOnSyncProgressListener(listener: SyncProgressListener) {
        syncProgressListeners.remove(listener)
    }

    /**
     * Called only from syncSportStatus. A call while data sync is running just logs a warning and
     * returns, so a second syncStart with the same callback is never issued.
     */
    private fun startSync() {
        if (syncDataHelper.isSyncing()) {
            Logger.w("正在同步")
            return
        }
        syncDataHelper.syncStart(syncDataCallback)
    }

    /**
     * Cancels through the data helper. Listeners hear of it only through whatever callbacks the
     * helper sends.
     */
    override fun cancelSyncData() {
        val helper = syncDataHelper
        helper.cancelSync()
    }

    //********************************************** Dial Section **********************************************
    private val refreshListeners = ArrayList<RefreshListener>()
    private val syncDialProcessListeners = ArrayList<SyncDialProcessListener>()
    /**
     * One instance built with this manager. Each dial sync path passes it to the dial manager's
     * addOnSyncDialListener.
     */
    private val syncDialListener = SyncDialListener(this)

    /**
     * Only type 4 acts. It builds and sends a photo dial on an IO thread, with an empty file path
     * and an empty time position. Other types do nothing, and so does the success callback.
     */
    override fun prepareDial(config: DialConfig) {
        if (config.type == 4) {
            ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Unit>() {
                override fun doInBackground() {
                    syncPhotoDial(config, "", "")
                }

                override fun onSuccess(result: Unit?) {
                }
            })
        }
    }

    /**
     * Registers the dial listener, then sends the file through replaceDial, which may first delete
     * a dial on some devices.
     */
    override fun syncDial(id: Int, filePath: String) {
        val dialManager = talbeTo.dialManager.apply { addOnSyncDialListener(syncDialListener) }
        replaceDial { dialManager.syncDial(id, filePath) }
    }

    /**
     * Same path as the id-based overload, but sends a file plus a background bitmap.
     */
    override fun syncDial(filePath: String, bgBitmap: Bitmap) {
        val dialManager = talbeTo.dialManager.apply { addOnSyncDialListener(syncDialListener) }
        replaceDial { dialManager.syncDial(filePath, bgBitmap) }
    }

    /**
     * Any success counts as true. The reply payload is ignored.
     */
    override fun deleteDial(id: Int, callback: (Boolean) -> Unit) {
        talbeTo.dialManager.deleteDial(id).execute(object : TGCallback<Any?> {
            override fun onSuccess(data: Any?) {
                callback(true)
            }

            override fun onFailure(error: Throwable?) {
                callback(false)
            }
        })
    }

    /**
     * Returns the id the device reports, or 0 when the reply is null or the command fails. A 0
     * therefore cannot be told apart from failure.
     */
    override fun applyDial(id: Int, callback: (Int) -> Unit) {
        talbeTo.dialManager.applyDial(id).execute(object : TGCallback<Int> {
            override fun onSuccess(id: Int?) {
                callback(id ?: 0)
            }

            override fun onFailure(error: Throwable?) {
                callback(0)
            }
        })
    }

    /**
     * Only deviceId 512 is handled specially. The installed dial list is read; with 5 or more
     * items, the last dial marked deletable is deleted before callback runs. Otherwise, or when
     * the list cannot be read, callback runs at once. Other devices run callback synchronously.
     * Example: 6 dials with items 2 and 4 deletable means item 4 is deleted first.
     */
    private fun replaceDial(callback: () -> Unit) {
        when (talbeTo.deviceId) {
            // With 5 or more dials installed, remove the last deletable one first
            512 -> {
                talbeTo.dialManager.myDials.execute(object : TGCallback<TGMyDials> {
                    override fun onSuccess(dials: TGMyDials?) {
                        val dial: TGMyDials.ItemBean? = dials?.items?.run {
                            if (size >= 5) lastOrNull { it.isCanDelete } else null
                        }
                        // The Boolean from deleteDial is ignored, so the sync goes ahead even when
                        // the deletion fails.
                        dial?.run { deleteDial(dial.dialId) { callback() } } ?: callback()
                    }

                    override fun onFailure(t: Throwable?) {
                        callback()
                    }
                })
            }
            else -> callback()
        }
    }

    /**
     * On deviceId 512 the dial id is fixed to 0x11; other devices use the id from the config. The
     * build and send go through replaceDial like the other dial paths.
     */
    private fun syncPhotoDial(dial: DialConfig, filePath: String, timePosition: String) {
        val dialManager = talbeTo.dialManager.apply { addOnSyncDialListener(syncDialListener) }
        val id = if (talbeTo.deviceId == 512) 0x11 else dial.id
        val photoDial: TGDial = TGPhotoDialBuilder()
            .setDialId(id)
            .setFilePath(filePath)
            .setBackground(dial.bgBitmap)
            .setColor(dial.timeColor)
            .setTimePosition(timePosition)
            .build()
        replaceDial { dialManager.syncPhotoDial(photoDial) }
    }

    /**
     * Looks up the entry of position.json whose TimePosition matches [timePosition].
     */
    private fun findTimePosition(files: List<File>, timePosition: Int): JSONObject? {
        val file = files.firstOrNull { it.name == "position.json" }
        val json = FileIOUtils.readFile2String(file)
        try {
            val array = JSONArray(json)
            for (i in 0..array.length()) {
                val item = array.optJSONObject(i)
                if (item != null && item.optInt("TimePosition") == timePosition) {
                    return item
                }
            }
        } catch (e: Exception) {
        }
        return null
    }

    override fun addOnRefreshListener(listener: RefreshListener) {
        if (!refreshListeners.contains(listener)) refreshListeners.add(listener)
    }

    override fun removeOnRefreshListener(listener: RefreshListener) {
        refreshListeners.remove(listener)
    }

    override fun addOnSyncDialProcessListener(listener: SyncDialProcessListener) {
        if (!syncDialProcessListeners.contains(listener)) syncDialProcessListeners.add(listener)
    }

    override fun removeOnSyncDialProcessListener(listener: SyncDialProcessListener) {
        syncDialProcessListeners.remove(listener)
    }

    //********************************************** Alarm Section **********************************************

    override fun syncAlarms(callback: (List<AlarmEntity>) -> Unit) {
        // Maps SDK alarms to AlarmEntity, storing the alarm id in sort. A null list and a failure
        // both give an empty list, so callers cannot tell failure from having no alarms.
        talbeTo.commandBuilder.syncAlarms().execute(object : TGCallback<List<TGAlarm>> {
            override fun onSuccess(data: List<TGAlarm>?) {
                val alarms = data?.map { alarm ->
                    AlarmEntity().also {
                        it.sort = alarm.id
                        it.isShow = alarm.isShow
                        it.type = alarm.type
                        it.hour = alarm.hour
                        it.minute = alarm.minute
                        it.repeat = alarm.repeat
                    }
                } ?: listOf()
                callback(alarms)
            }

            override fun onFailure(error: Throwable?) {
                callback(listOf())
            }
        })
    }

    /**
     * The reverse mapping: sort becomes the SDK id and snooze is always sent as 0.
     */
    override fun setAlarms(alarms: List<AlarmEntity>, callback: (Boolean) -> Unit) {
        val tGAlarms = alarms.map { alarm ->
            TGAlarm().also {
                it.id = alarm.sort
                it.isShow = alarm.isShow
                it.type = alarm.type
                it.hour = alarm.hour
                it.minute = alarm.minute
                it.repeat = alarm.repeat
                it.snooze = 0
            }
        }

        talbeTo.commandBuilder.setAlarms(tGAlarms).execute(object : TGCallback<Any?> {
            override fun onSuccess(data: Any?) {
                callback(true)
            }

            override fun onFailure(error: Throwable?) {
                callback(false)
            }
        })
    }

    //********************************************** System Section **********************************************

    override fun setWeatherReport(
        isFullData: Boolean,
        cityName: String?,
        weather: Weather?,
        callback: () -> Unit
    ) {
        // A new WeatherSender is created per call. The callback is passed to it, and it decides
        // when to call it.
        WeatherSender(talbeTo).setWeatherReport(isFullData, cityName, weather, callback)
    }

    /**
     * isOn is true only when on equals 1. The range is sent only when both the startTime and
     * endTime strings are non-empty, but the hour and minute values come from the separate hour
     * and minute properties. Example: on = 1 with startTime "" gives isOn true and isHasRange
     * false.
     */
    override fun setRaiseWrist(config: RaiseWristConfig, callback: (Boolean) -> Unit) {
        val config2 = TGRaiseWristConfig().also {
            it.isOn = config.on == 1
            if (!config.startTime.isNullOrEmpty() && !config.endTime.isNullOrEmpty()) {
                it.isHasRange = true
                it.startHour = config.startHour
                it.startMinute = config.startMinute
                it.stopHour = config.endHour
                it.stopMinute = config.endMinute
            } else {
                it.isHasRange = false
            }
        }

        talbeTo.commandBuilder.setRaiseWrist(config2).execute(object : TGCallback<Any?> {
            override fun onSuccess(data: Any?) {
                callback(true)
            }

            override fun onFailure(error: Throwable?) {
                callback(false)
            }
        })
    }

    override fun getRaiseWrist(callback: ResultCallback<RaiseWristConfig>) {
        talbeTo.commandBuilder.getRaiseWrist().execute(object : TGCallback<Any?> {
            override fun onSuccess(data: Any?) {
                callback.onResult(RaiseWristConfig())
            }

            override fun onFailure(error: Throwable?) {
                callback.onResult(RaiseWristConfig())
            }
        })
    }

    /**
     * A field-by-field copy; end times map to the SDK's stop fields. Any success counts as true.
     */
    override fun setNotDisturb(config: NotDisturbConfig, callback: (Boolean) -> Unit) {
        val nConfig: TGNotDisturbConfig = TGNotDisturbConfig().also {
            it.isOn = config.isOn
            it.startHour = config.startHour
            it.startMinute = config.startMinute
            it.stopHour = config.endHour
            it.stopMinute = config.endMinute
        }

        talbeTo.commandBuilder.setNotDisturbMode(nConfig).execute(object : TGCallback<Any?> {
            override fun onSuccess(data: Any?) {
                callback(true)
            }

            override fun onFailure(error: Throwable?) {
                callback(false)
            }
        })
    }

    /**
     * lastDate is set only when startTime is non-null. Null reminder flags default to 0, and a
     * null reminder time defaults to 10:00. With execute(null) no callback is given, so the
     * outcome is never reported.
     */
    override fun setPhysiologicalCycle(config: PhysiologicalCycleConfig) {
        val physiologicalCycle = TGPhysiologicalCycle().also {
            it.isEnable = config.on
            config.startTime?.let { startTime -> it.lastDate = DateUtils.parseDate(startTime) }
            it.menstrualDuration = config.menstrualLength
            it.menstrualCycleDays = config.cycleLength
            it.remindOvulation = config.remindOvulation ?: 0
            it.remindMenstrual = config.remindMenstrual ?: 0
            it.remindHour = config.remindHour ?: 10
            it.remindMinute = config.remindMinute ?: 0
        }

        talbeTo.commandBuilder.setPhysiologicalCycle(physiologicalCycle).execute(null)
    }

    /**
     * Used only as a reachability check: any reply counts as true, whatever data it carries.
     */
    override fun getDeviceStatus(callback: (Boolean) -> Unit) {
        talbeTo.commandBuilder.getDeviceInfo().execute(object : TGCallback<Int?> {
            override fun onSuccess(data: Int?) {
                callback(true)
            }

            override fun onFailure(error: Throwable?) {
                callback(false)
            }
        })
    }

    /**
     * Sends the same command as getDeviceStatus but passes on the returned id, with 0 for a null
     * reply or a failure.
     */
    override fun getDeviceInfo(callback: (id: Int) -> Unit) {
        talbeTo.commandBuilder.getDeviceInfo().execute(object : TGCallback<Int?> {
            override fun onSuccess(data: Int?) {
                callback(data ?: 0)
            }

            override fun onFailure(error: Throwable?) {
                callback(0)
            }
        })
    }

    /**
     * Falls back to an empty string on a null reply or a failure. Callers must treat "" as
     * unknown.
     */
    override fun getFirmwareVersion(callback: (String) -> Unit) {
        talbeTo.commandBuilder.getVersionInfo().execute(object : TGCallback<TGVersionInfo?> {
            override fun onSuccess(data: TGVersionInfo?) {
                callback(data?.detailVersion ?: "")
            }

            override fun onFailure(error: Throwable?) {
                callback("")
            }
        })
    }

    override fun setUnit(distance: Int, temperature: Int, locale: Locale) {
        // if version = 1.6.0.22 不同步单位
        if (deviceVersion == "1.6.0.22") {
            Logger.d("1.6.0.22 不同步单位")
            return
        }
        val config = TGUnitConfig()
        // Java's Locale reports Indonesian with the legacy code "in". It is matched here before
        // the TGLanguage lookup runs.
        if (locale.language == "in")
            config.language = 20
        else
            config.language = TGLanguage.getLanguage(locale)
        // Weight follows the distance argument rather than a separate setting. Example: distance 1
        // and temperature 0 send distance 0x2, weight 0x2 and temp 0x1.
        config.distance = if (distance == 0) 0x1 else 0x2
        config.weight = if (distance == 0) 0x1 else 0x2
        config.temp = if (temperature == 0) 0x1 else 0x2
        config.timeMode = if (DateUtils.is24HourFormat(context)) 0x01 else 0x02
        // The result is ignored either way, so a failed unit sync is silent.
        talbeTo.commandBuilder.setUnit(config).execute(object : TGCallback<Any?> {
            override fun onSuccess(data: Any?) {
            }

            override fun onFailure(error: Throwable?) {
            }
        })
    }

    override fun syncTime(callback: (Boolean) -> Unit) {
        talbeTo.commandBuilder.syncTime().execute(object : TGCallback<Any?> {
            override fun onSuccess(data: Any?) {
                callback(true)
            }

            override fun onFailure(error: Throwable?) {
                callback(false)
            }
        })
    }

    /**
     * The mapping is inverted: isOpen 0 sends (1, 2), and any other value sends (0, 0).
     */
    override fun syncAppGpsStatus(isOpen: Int) {
        talbeTo.commandBuilder.syncAppGpsStatus(if (isOpen == 0) 1 else 0, if (isOpen == 0) 2 else 0).execute(null)
    }

    override fun syncGpsData(location: Location, status: Int) {
        // Sent with no callback, so delivery failures are not reported.
        talbeTo.commandBuilder.syncAppGpsData(location, status).execute(null)
    }

    override fun syncCallStatus(status: Int) {
        talbeTo.commandBuilder.syncCallStatus(status).execute(object : TGCallback<Any?> {
            override fun onSuccess(data: Any?) {
            }

            override fun onFailure(error: Throwable?) {
            }
        })
    }

    /**
     * The message type is derived from the package name by NotifyReadyListenersState. The second
     * text field is always sent empty, and any result is ignored.
     */
    override fun syncMessage(packageName: String, name: String, content: String) {
        val msgType = NotifyReadyListenersState.getMessageType(context, packageName)
        talbeTo.commandBuilder.syncMessage(name, "", content, msgType).execute(object : TGCallback<Any?> {
            override fun onSuccess(data: Any?) {
            }

            override fun onFailure(error: Throwable?) {
            }
        })
    }

    /**
     * Sent with no callback, unlike startMusic, which reports success.
     */
    override fun stopMusic() {
        talbeTo.commandBuilder.setMusicOnOff(false).execute(null)
    }

    override fun startMusic(callback: (Boolean) -> Unit) {
        talbeTo.commandBuilder.setMusicOnOff(true).execute(object : TGCallback<Any?> {
            override fun onSuccess(data: Any?) {
                callback(true)
            }

            override fun onFailure(error: Throwable?) {
                callback(false)
            }
        })
    }

    /**
     * All four arguments are passed straight through. Any success counts as true.
     */
    override fun syncMusic(musicName: String, isGPSEnable: Boolean, pitchCode: Int, speed: Int, callback: (Boolean) -> Unit) {
        talbeTo.commandBuilder.syncMusic(musicName, isGPSEnable, pitchCode, speed).execute(object : TGCallback<Any?> {
            override fun onSuccess(data: Any?) {
                callback(true)
            }

            override fun onFailure(error: Throwable?) {
                callback(false)
            }
        })
    }

    /**
     * Each QuickReply keeps its index and content. List order is kept as given.
     */
    override fun syncQuickReply(quickReply: List<QuickReply>, callback: (Boolean) -> Unit) {
        talbeTo.commandBuilder.syncQuickReply(quickReply.map {
            TGQuickReply().also { itt ->
                itt.msgIndex = it.index
                itt.content = it.msgContent
            }
        }).execute(object : TGCallback<Any?> {
            override fun onSuccess(data: Any?) {
                callback(true)
            }

            override fun onFailure(error: Throwable?) {
                callback(false)
            }
        })
    }

    /**
     * Both on and off use the same command. Only the Boolean argument differs.
     */
    override fun setCameraOnOff(on: Boolean, callback: (Boolean) -> Unit) {
        talbeTo.commandBuilder.setCameraOnOff(on).execute(object : TGCallback<Any?> {
            override fun onSuccess(data: Any?) {
                callback(true)
            }

            override fun onFailure(error: Throwable?) {
                callback(false)
            }
        })
    }

    /**
     * The reminder is active only when on equals 1 and both times are non-null. Times are parsed
     * from "HH:mm"; for example "09:30" gives hour 9, minute 30. interval is always 60, and repeat
     * is 0xFF when active, 0 otherwise. A string without ':' or with non-digits throws out of this
     * method before any command is sent.
     */
    override fun setSedentaryRemind(config: RemindSedentary, callback: (Boolean) -> Unit) {

        val state = config.on == 1 && config.startTime != null && config.endTime != null
        val sedentaryConfig = TGSedentaryConfig()
        if (state) {
            sedentaryConfig.startHour = config.startTime!!.split(":")[0].toInt()
            sedentaryConfig.startMinute = config.startTime!!.split(":")[1].toInt()
            sedentaryConfig.stopHour = config.endTime!!.split(":")[0].toInt()
            sedentaryConfig.stopMinute = config.endTime!!.split(":")[1].toInt()
        }
        sedentaryConfig.interval = 60
        sedentaryConfig.repeat = if (state) 0xFF else 0

        // The noon window is parsed the same way. It is enabled only when noon_on equals 1 and
        // both noon strings are non-null.
        val isNoontime = config.noon_start != null && config.noon_end != null && config.noon_on == 1
        sedentaryConfig.isNoontimeOnOff = isNoontime
        if (isNoontime) {
            sedentaryConfig.noontimeStartHour = config.noon_start!!.split(":")[0].toInt()
            sedentaryConfig.noontimeStartMinute = config.noon_start!!.split(":")[1].toInt()
            sedentaryConfig.noontimeStopHour = config.noon_end!!.split(":")[0].toInt()
            sedentaryConfig.noontimeStopMinute = config.noon_end!!.split(":")[1].toInt()
        }

        talbeTo.commandBuilder.setSedentary(sedentaryConfig).execute(object : TGCallback<Any?> {
            override fun onSuccess(data: Any?) {
                callback(true)
            }

            override fun onFailure(error: Throwable?) {
                callback(false)
            }
        })
    }

    /**
     * Active needs on equal to 1 and both time strings non-null. The hour and minute values come
     * from separate properties, not from parsing.
     */
    override fun setRemindDrinking(config: RemindDrinking, callback: (Boolean) -> Unit) {
        val state = config.on == 1 && config.startTime != null && config.endTime != null

        val drinking = TGRemindDrinking()
        if (state) {
            drinking.startHour = config.startHour
            drinking.startMinute = config.startMinute
            drinking.stopHour = config.endHour
            drinking.stopMinute = config.endMinute
        }
        drinking.interval = config.interval.toInt()
        // The if expression is added to 0xFE, so repeat is 0xFF when active and 0xFE otherwise.
        drinking.repeat = 0xFE + if (state) 1 else 0

        // The noon flag is stored first and then read back to decide whether to parse the "HH:mm"
        // noon strings.
        drinking.isNoontimeOnOff = config.noon_start != null && config.noon_end != null && config.noon_on == 1
        if (drinking.isNoontimeOnOff) {
            drinking.noontimeStartHour = config.noon_start!!.split(":")[0].toInt()
            drinking.noontimeStartMinute = config.noon_start!!.split(":")[1].toInt()
            drinking.noontimeStopHour = config.noon_end!!.split(":")[0].toInt()
            drinking.noontimeStopMinute = config.noon_end!!.split(":")[1].toInt()
        }

        talbeTo.commandBuilder.setRemindDrinking(drinking).execute(object : TGCallback<Any?> {
            override fun onSuccess(data: Any?) {
                callback(true)
            }

            override fun onFailure(error: Throwable?) {
                callback(false)
            }
        })
    }

    /**
     * Dispatches on the runtime type of data to the matching CommandHelper routine. Branches are
     * tried in order, so a value matching two types takes the first. Unmatched types fall back to
     * the interface default.
     */
    override fun applyDialConfig(data: IData, callback: (Boolean) -> Unit) {
        when (data) {
            is EventReminderConfig -> CommandHelper.onEventReminderConfig(talbeTo, data, callback)
            is ContactsConfig -> CommandHelper.onContactsConfig(talbeTo, data, callback)
            is ZenneTroConfig -> CommandHelper.onZenneTroConfig(talbeTo, data, callback)
            is ActivityCenterConfig -> CommandHelper.onActivityCenterConfig(talbeTo, data, callback)
            is ActivityCenterStyleConfig -> CommandHelper.onActivityCenterStyleConfig(talbeTo, data, callback)
            is SwitchConfig -> CommandHelper.onSwitchConfig(talbeTo, data, callback)
            is MotionModeConfig -> CommandHelper.onMotionModeConfig(talbeTo, data, callback)
            is TargetConfig -> CommandHelper.onTargetConfig(talbeTo, data, callback)
            is CustomConfig -> CommandHelper.onCustomConfig(talbeTo, data, callback)
            else -> super.applyDialConfig(data, callback)
        }
    }

    /**
     * Dispatches on the command enum. Any command not listed uses the interface default
     * implementation.
     */
    override fun getData(data: IData.Cmd, callback: (IData?) -> Unit) {
        when (data) {
            IData.Cmd.EventReminder -> CommandHelper.onGetEventReminderConfig(talbeTo, callback)
            IData.Cmd.Contacts -> CommandHelper.onGetContactsConfig(talbeTo, callback)
            IData.Cmd.QuickCard -> CommandHelper.onGetZenneTroConfig(talbeTo, callback)
            IData.Cmd.AppCenter -> CommandHelper.onGetActivityCenterConfig(talbeTo, callback)
            IData.Cmd.AppCenterStyle -> CommandHelper.onGetActivityCenterStyleConfig(talbeTo, callback)
            IData.Cmd.Spo2 -> CommandHelper.onGetSpo2Config(talbeTo, callback)
            IData.Cmd.Stress -> CommandHelper.onGetStressConfig(talbeTo, callback)
            IData.Cmd.MotionMode -> CommandHelper.onGetMotionModeConfig(talbeTo, callback)
            IData.Cmd.BtMac -> CommandHelper.onGetRemoteBtMac(talbeTo, callback)
            IData.Cmd.BtConnected -> CommandHelper.onGetBTConnectedConfig(talbeTo, callback)
            else -> super.getData(data, callback)
        }
    }

    //********************************************** DataSync Section **********************************************
    override fun remindCall(name: String?, number: String) {
        // A null caller name is sent as an empty string. The result is ignored.
        talbeTo.commandBuilder.remindCall(name ?: "", number).execute(object : TGCallback<Any?> {
            override fun onSuccess(data: Any?) {
            }

            override fun onFailure(error: Throwable?) {
            }
        })
    }

    /**
     * Maps the app's feature indices 1 to 14 to SDK function codes. Index 14 is true only when the
     * device lacks 34015104, the function syncSportStatus checks, and has 34013953. Any other
     * index uses the interface default.
     */
    override fun hasFunction(x: Int): Boolean = when (x) {
        1 -> talbeTo.hasFunction(33687816)
        2 -> talbeTo.hasFunction(34014465)
        3 -> talbeTo.hasFunction(34014480)
        4 -> talbeTo.hasFunction(34017028)
        5 -> talbeTo.hasFunction(34146624)
        6 -> talbeTo.hasFunction(34146688)
        7 -> talbeTo.hasFunction(34146312)
        8 -> talbeTo.hasFunction(34146561)
        9 -> talbeTo.hasFunction(34146308)
        10 -> talbeTo.hasFunction(34146320)
        11 -> talbeTo.hasFunction(34146368)
        12 -> talbeTo.hasFunction(34146592)
        13 -> talbeTo.hasFunction(34146564)
        14 -> !talbeTo.hasFunction(34015104) && talbeTo.hasFunction(34013953)
        else -> super.hasFunction(x)
    }

    override fun notYetImplemented() {
        Logger.w("Not yet implemented")
    }

    //********************************************** Equipment Section **********************************************
    override fun refresh(showTips: Boolean) {
        Logger.d("refresh, showTips=$showTips")
        // When connected, the battery level goes to every refresh listener, followed by a toast if
        // showTips is set. batteryInfo!! throws if the SDK reports success with null. When not
        // connected, the manager reconnects to the last address outside bind mode, so the bind
        // handshake runs again and no battery level is reported.
        if (talbeTo.isConnected) {
            talbeTo.commandBuilder.getBatteryInfo().execute(object : TGCallback<TGBatteryInfo> {
                override fun onSuccess(batteryInfo: TGBatteryInfo?) {
                    for (l in refreshListeners) {
                        l.onBattery(batteryInfo!!.level)
                    }
                    if (showTips) {
                        context.showToast(R.string.refresh_success)
                    }
                }

                override fun onFailure(t: Throwable?) {
                    Logger.e("获取电量失败$t")
                }
            })
        } else {
            curAddress?.let { connect(it, false) } ?: run { Logger.e("curAddress is null") }
        }
    }

    //********************************************** Sport Section **********************************************
    private val sportStatusListeners = ArrayList<SportStatusListener>()
    /**
     * Only events that need app GPS data are forwarded. Codes 1 to 5 map to statuses, and any
     * other code is treated as STOP.
     */
    private val sportStatusEventListener: TGEventListener = object : TGEventListener {
        override fun onSportStatusEvent(statusEvent: TGSportStatusEvent) {
            if (statusEvent.isNeedAppGpsData) {
                val status = when (statusEvent.event) {
                    1 -> SportStatus.READY
                    2 -> SportStatus.START
                    3 -> SportStatus.PAUSE
                    4 -> SportStatus.STOP
                    5 -> SportStatus.RESUME
                    else -> SportStatus.STOP
                }
                for (l in sportStatusListeners) {
                    l.onStatus(status)
                }
            }
        }
    }

    override fun addOnSportStatusListener(listener: SportStatusListener) {
        if (!sportStatusListeners.contains(listener)) sportStatusListeners.add(listener)
    }

    override fun removeOnSportStatusListener(listener: SportStatusListener) {
        sportStatusListeners.remove(listener)
    }

    /**
     * When the device supports the sport status query, an active sport that needs app GPS reports
     * START to sport listeners instead of starting data sync. No active sport, no GPS need, a null
     * reply, a failure or lack of support all start data sync instead.
     */
    override fun syncSportStatus() {
        if (talbeTo.hasFunction(34015104)) {
            talbeTo.commandBuilder.querySportStatus().execute(object : TGCallback<TGSportStatus> {
                override fun onSuccess(status: TGSportStatus?) {
                    if (status != null && status.sportType != 0 && status.isNeedAppGpsData) {
                        for (l in sportStatusListeners) {
                            l.onStatus(SportStatus.START)
                        }
                    } else {
                        startSync()
                    }
                }

                override fun onFailure(error: Throwable?) {
                    startSync()
                }
            })
        } else {
            startSync()
        }
    }

    //********************************************** Ota Section **********************************************

    private val otaProcessListeners = ArrayList<OtaProcessListener>()
    /**
     * Relays each OTA callback unchanged to every OtaProcessListener.
     */
    private val otaCallback: TGOTAManager.OTACallback = object : TGOTAManager.OTACallback {
        override fun onProgress(progress: Int) {
            for (l in otaProcessListeners) {
                l.onProgress(progress)
            }
        }

        override fun onFileProgress(progress: Int, total: Int) {
            for (l in otaProcessListeners) {
                l.onFileProgress(progress, total)
            }
        }

        override fun onError(error: Throwable?) {
            for (l in otaProcessListeners) {
                l.onError(error)
            }
        }

        override fun onCompleted() {
            for (l in otaProcessListeners) {
                l.onCompleted()
            }
        }
    }

    /**
     * The callback is set on the OTA manager on every start. isForce is inverted before it is
     * passed to start.
     */
    override fun startOta(entity: Callback) {
        val otaManager = talbeTo.otaManager
        otaManager.setCallback(otaCallback)
        otaManager.start(entity.filePath, !entity.isForce)
    }

    override fun addOnOtaProcessListener(listener: OtaProcessListener) {
        if (!otaProcessListeners.contains(listener)) otaProcessListeners.add(listener)
    }

    override fun removeOnOtaProcessListener(listener: OtaProcessListener) {
        otaProcessListeners.remove(listener)
    }

    //********************************************** Custom Dial Section **********************************************
    override fun syncCustomDial(type: Int, sourceData: ByteArray) {
        Logger.w("Not yet implemented")
    }

    override fun setCustomDial(sourceData: ByteArray, width: Int, height: Int, alignmentX: Int, bgBitmap: Bitmap, textBitmap: Bitmap) {
        Logger.w("Not yet implemented")
    }

    override fun clearCustomDial() {
        Logger.w("Not yet implemented")
    }

    //********************************************** Sync Section **********************************************
    override fun setIntEx(key: Int, callback: (Boolean) -> Unit) {
        callback(false)
    }

    /**
     * The interval is sent as given. mode is 0x88 when heart_on equals 1 and 0x55 otherwise, and
     * no range is sent.
     */
    override fun setHeartRateMonitor(config: HeartRateMonitorConfig, callback: (Boolean) -> Unit) {
        val config2 = TGHeartRateMonitoringModeConfig().also {
            it.interval = config.interval
            it.mode = if (config.heart_on == 1) 0x88 else 0x55
            it.setHasRange(false)
        }

        talbeTo.commandBuilder.setHeartRateMonitoringMode(config2).execute(object : TGCallback<Any?> {
            override fun onSuccess(data: Any?) {
                callback(true)
            }

            override fun onFailure(error: Throwable?) {
                callback(false)
            }
        })
    }

    private fun setHeartRateRange(config: TGHeartRateRangeConfig, callback: (Boolean) -> Unit) {
        talbeTo.commandBuilder.setHeartRateRange(config).execute(object : TGCallback<Any?> {
            override fun onSuccess(data: Any?) {
                callback(true)
            }

            override fun onFailure(error: Throwable?) {
                callback(false)
            }
        })
    }

    override fun setProfile(height: Int, weight: Int, gender: String, birthday: Date, callback: (Boolean) -> Unit) {
        val profile = TGProfile()
        // Height and weight come from LoginSession, falling back to 170 and 65 when there is no
        // login result or no value.
        profile.setHeight(LoginSession.getLoginResult()?.height?.toInt() ?: 170)
        profile.setWeight(LoginSession.getLoginResult()?.weight?.toInt() ?: 65)
        // Only the exact string "M" gives 1. Any other value, or no login result, gives 0.
        profile.setGender(if (LoginSession.getLoginResult()?.gender == "M") 1 else 0)
        val userBirthday = LoginSession.getLoginResult()?.birthday
        // A blank or missing birthday is sent as the current date.
        if (!userBirthday.isNullOrEmpty()) {
            profile.setBirthday(DateUtils.parseDate(userBirthday))
        } else {
            profile.setBirthday(Date())
        }
        talbeTo.commandBuilder.setProfile(profile).execute(object : TGCallback<Any?> {
            override fun onSuccess(data: Any?) {
                callback(true)
            }

            override fun onFailure(error: Throwable?) {
                callback(false)
            }
        })
    }

    //********************************************** Listener Section **********************************************
    override fun handleRawData(data: ByteArray?): Boolean {
        return false
    }

    /**
     * Unlike the other add methods, this one has no duplicate check. A listener added twice
     * receives every device event twice, and one remove takes out only one copy.
     */
    override fun addOnDeviceEventListener(listener: DeviceEventListener) {
        deviceEventListeners.add(listener)
    }

    override fun removeOnDeviceEventListener(listener: DeviceEventListener) {
        deviceEventListeners.remove(listener)
    }

    /**
     * Ready listeners are deduplicated, so registering twice still gives one onReady per
     * connection.
     */
    override fun addOnReadyListener(listener: ReadyListener) {
        if (!readyListeners.contains(listener)) readyListeners.add(listener)
    }

    override fun removeOnReadyListener(listener: ReadyListener) {
        readyListeners.remove(listener)
    }

    override fun addOnCustomDialListener(listener: CustomDialListener) {
        Logger.w("Not yet implemented")
    }

    override fun removeOnCustomDialListener(listener: CustomDialListener) {
        Logger.w("Not yet implemented")
    }

    override fun setOnSpo2DataListener(listener: Spo2DataListener?) {
        Logger.w("Not yet implemented")
    }
}
