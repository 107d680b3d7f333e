/*
 * DeviceManager is a single shared front for a bound DeviceService. It binds, starts and stops
 * that service and forwards most calls to it, with a fallback result or no action while nothing is
 * bound. Callers are expected to call bindService first: onServiceConnected stores the service and
 * registers listeners, and connect or connectDevice then starts the service with the connection
 * details as extras. Ready, bind and sport-status events reach the public lists through one
 * private relay object each, which is registered with the service. Sync-settings and sync-progress
 * listeners are registered with the service directly, and addListeners registers them again on
 * every new binding.
 */
package com.valrevo.manager

import watchface.DataCallback
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.location.Location
import android.os.Build
import android.os.IBinder
import com.crrepa.ble.conn.bean.CRPWatchFaceBackgroundInfo
import com.crrepa.ble.conn.bean.CRPWatchFaceLayoutInfo
import com.valrevo.bind.selectproduct.Product
import com.valrevo.device.AlarmEntity
import com.valrevo.device.DeviceService
import com.valrevo.device.IData
import com.valrevo.device.SportStatus
import com.valrevo.device.bean.Capability
import com.valrevo.device.bean.HeartRateMonitorConfig
import com.valrevo.device.bean.NotDisturbConfig
import com.valrevo.device.bean.PhysiologicalCycleConfig
import com.valrevo.device.bean.RaiseWristConfig
import com.valrevo.device.bean.RemindDrinking
import com.valrevo.device.bean.RemindSedentary
import com.valrevo.device.bean.Weather
import com.valrevo.device.dial.bean.DialConfig
import com.valrevo.device.moyang.MYDeviceScanner
import com.valrevo.device.quickreply.bean.QuickReply
import com.valrevo.device.tg.TGDeviceScanner
import com.valrevo.device.weather.WeatherService
import com.valrevo.device.zh.ZHDeviceScanner
import java.util.Date
import device.AlarmUpdatedListener
import device.BindDeviceListener
import device.Callback
import device.ConfigCallback
import device.CustomDialListener
import device.DeviceScanner
import device.OtaProcessListener
import device.ReadyListener
import device.SportStatusListener
import device.SyncDialProcessListener
import device.SyncSettingsListener
import session.LoginSession
import permission.PermissionChecker
import util.DateUtils
import log.Logger

class DeviceManager(private val context: Context) {

    /**
     * These lists are held by the manager rather than the service, so subscribers survive a
     * rebinding; the relay objects below iterate them for every event.
     */
    val readyListeners = mutableListOf<ReadyListener>()
    val bindDeviceListeners = mutableListOf<BindDeviceListener>()
    val syncSettingsListeners = mutableListOf<SyncSettingsListener>()
    /**
     * Kept here so addListeners and removeListeners can register or unregister each entry with
     * whichever service instance is currently bound.
     */
    val syncProgressListeners = mutableListOf<DeviceService.SyncProgressListener>()
    val sportStatusListeners = mutableListOf<SportStatusListener>()

    /**
     * Set only in onServiceConnected and cleared on disconnection or releaseService; null means
     * unbound, and most methods then do nothing.
     */
    private var service: DeviceService? = null

    /**
     * Remembered so reconnectIfNeeded can start the same connection again and getDeviceAddress can
     * report it; disconnect and releaseService clear it.
     */
    private var connectParams: ConnectParams? = null

    /**
     * One-shot result for bindService: invoked with 2 on connection or 0 on disconnection, then
     * cleared so it fires at most once.
     */
    private var callback: ((Int) -> Unit)? = null

    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName) {
            Logger.d("服务断开:$name")
            // Must run before service is nulled, because removeListeners unregisters through the
            // service reference.
            removeListeners()
            service = null
            callback?.invoke(0)
            callback = null
        }

        override fun onServiceConnected(name: ComponentName, service: IBinder?) {
            Logger.d("连上服务:$name")
            // The cast assumes the binder is a DeviceService.DeviceBinder; any other binder type
            // makes the cast throw.
            this@DeviceManager.service = (service as DeviceService.DeviceBinder).service
            // Has to follow the assignment above, since addListeners registers through the field
            // that was just set.
            addListeners()
            callback?.invoke(2)
            callback = null
        }
    }

    /**
     * A single relay registered with the service that fans each event out to readyListeners, so
     * callers can join or leave without touching the service registration.
     */
    private val readyListener = object : ReadyListener {
        override fun onStateChanged(state: Int) {
            readyListeners.forEach { it.onStateChanged(state) }
        }

        override fun onReady(sdkType: String?, address: String) {
            readyListeners.forEach { it.onReady(sdkType, address) }
        }

        override fun onError(code: Int) {
            readyListeners.forEach { it.onError(code) }
        }
    }

    /**
     * Relays bind events to every entry in bindDeviceListeners, in the order they were added.
     */
    private val bindDeviceListener = object : BindDeviceListener {
        override fun onBindStart() {
            bindDeviceListeners.forEach { it.onBindStart() }
        }

        override fun onBindSuccess(name: String?, address: String?, sdkType: String?, deviceType: String?, version: String?) {
            bindDeviceListeners.forEach { it.onBindSuccess(name, address, sdkType, deviceType, version) }
        }

        override fun onBindError(code: Int, message: String) {
            bindDeviceListeners.forEach { it.onBindError(code, message) }
        }

        override fun onCancel() {
            bindDeviceListeners.forEach { it.onCancel() }
        }
    }

    /**
     * Relays sport status changes to every entry in sportStatusListeners.
     */
    private val sportStatusListener = object : SportStatusListener {
        override fun onStatusChanged(status: SportStatus) {
            sportStatusListeners.forEach { it.onStatusChanged(status) }
        }
    }


    fun queryDeviceData(messageType: Int, callback: (Int) -> Unit) {
        // Reports -1 straight away when no service is bound.
        service?.queryDeviceData(messageType, callback) ?: callback(-1)
    }

    fun cancelOperation() {
        service?.cancelSync()
    }

    fun sendData(bytes: ByteArray): Boolean {
        // False when no service is bound.
        val write: Boolean = service?.writeBytes(bytes) ?: false
        return write
    }

    fun syncData() {
        // With no bound service, this logs an error instead of forwarding.
        service?.let {
            it.stopMeasure()
        } ?: Logger.e("服务未绑定")
    }

    /**
     * Disconnects and stops the service but keeps the binding and the service field, so
     * isServiceBound still reports true afterwards.
     */
    fun clearDeviceState() {
        Logger.d("clearDeviceState")
        service?.let {
            it.disconnectDevice()
            val serviceIntent = Intent(context, DeviceService::class.java)
            context.stopService(serviceIntent)
        }
    }

    fun stopSync() {
        service?.stopMeasure()
    }

    /**
     * Unregisters the relays and each recorded sync listener; the lists themselves are kept so
     * addListeners can restore them after the next binding.
     */
    fun removeListeners() {
        service?.removeOnReadyListener(readyListener)
        service?.removeOnBindDeviceListener(bindDeviceListener)
        syncSettingsListeners.forEach {
            service?.removeOnSyncSettingsListener(it)
        }
        syncProgressListeners.forEach {
            service?.removeOnSyncProgressListener(it)
        }
        service?.removeOnSportStatusListener(sportStatusListener)
    }

    fun disconnectDevice() {
        service?.resetDevice()
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: DeviceManager? = null

        /**
         * Lazily creates one instance from the application context, so the static field does not
         * hold an Activity; the context argument is ignored on later calls.
         */
        fun obtain(context: Context): DeviceManager {
            if (instance == null) {
                instance = DeviceManager(context.applicationContext)
            }
            return instance as DeviceManager
        }
    }

    /**
     * The flags are checked in the order TG, ZH, MY, so a product matching several gets the first;
     * a product matching none also gets the TG scanner.
     */
    fun createScanner(product: Product): DeviceScanner {
        return if (product.isTG()) {
            TGDeviceScanner(context)
        } else if (product.isZH()) {
            ZHDeviceScanner(context)
        } else if (product.isMY()) {
            MYDeviceScanner(context)
        } else {
            TGDeviceScanner(context)
        }
    }

    fun connectDevice(connectParams: ConnectParams?, bind: Boolean) {
        // The params are stored even if null or if permission is missing, so reconnectIfNeeded can
        // retry them later.
        this.connectParams = connectParams
        connectParams?.let {
            //检查权限（Android 12 及以上）
            val granted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PermissionChecker.checkPermission(context, PermissionChecker.bluetoothPermission())
            } else {
                true
            }
            if (granted) {
                val serviceIntent = Intent(context, DeviceService::class.java)
                // Each field plus the bind flag travels to the service as an Intent extra.
                serviceIntent.putExtra("sdk_type", connectParams.sdkType)
                serviceIntent.putExtra("device_type", connectParams.deviceType)
                serviceIntent.putExtra("address", connectParams.address)
                serviceIntent.putExtra("bind", bind)
                context.startService(serviceIntent)
            }
        }
    }

    /**
     * Does nothing and never invokes the callback while unbound.
     */
    fun releaseService(callback: ((Int) -> Unit)?) {
        service?.let {
            // The field is set and then cleared before the direct invoke, so the callback can
            // receive 0 only once from this path.
            this.callback = callback
            connectParams = null
            removeListeners()
            // clearDeviceState disconnects the device and stops the service before the binding is
            // released.
            clearDeviceState()
            context.unbindService(serviceConnection)
            val serviceIntent = Intent(context, DeviceService::class.java)
            context.stopService(serviceIntent)
            service = null
            this.callback = null
            callback?.invoke(0)
        }
    }

    fun connect(address: String, deviceType: String, sdkType: String, bind: Boolean) {
        Logger.d("连接设备: $address, deviceType=$deviceType")
        // ConnectParams takes sdkType, deviceType, address, an order that differs from this
        // method's parameters.
        connectDevice(ConnectParams(sdkType, deviceType, address), bind)
    }

    fun queryDeviceStatus(messageType: Int, callback: (Boolean) -> Unit) {
        // False when no service is bound.
        service?.queryDeviceStatus(messageType, callback) ?: callback(false)
    }

    fun getCapability(): Capability {
        // Falls back to a default Capability while unbound.
        return service?.getCapability() ?: Capability()
    }

    fun disconnect() {
        Logger.d("断开连接")
        service?.disconnectDevice()
        connectParams = null
    }

    fun getDeviceAddress(): String? {
        // Null unless a service is bound and connection params are stored.
        return service?.let { connectParams?.address }
    }

    fun getFirmwareVersion(): String? {
        return service?.getDeviceType()
    }

    /**
     * Neither this callback nor queryBattery's runs while unbound.
     */
    fun fetchDeviceName(callback: (name: String?) -> Unit) {
        service?.fetchDeviceName(callback)
    }

    fun queryBattery(callback: (Int) -> Unit) {
        service?.queryBattery(callback)
    }

    fun sendWatchFace(sourceData: ByteArray, id: Int, width: Int, height: Int, bgBitmap: Bitmap, textBitmap: Bitmap) {
        service?.syncCustomDial(sourceData, id, width, height, bgBitmap, textBitmap)
    }

    fun sendData(data: IData, callback: (Boolean) -> Unit) {
        // Reports false when unbound.
        service?.sendData(data, callback) ?: callback(false)
    }

    fun hasBindDeviceListener(): Boolean {
        // True when any listener is registered.
        return bindDeviceListeners.size != 0
    }

    fun queryRaiseWristConfig(callback: ConfigCallback<RaiseWristConfig>) {
        service?.queryRaiseWristConfig(callback)
    }

    fun getBooleanSetting(featureCode: Int): Boolean {
        // False when unbound.
        return service?.hasFunction(featureCode) ?: false
    }

    /**
     * This mirrors removeListeners and is called from onServiceConnected, so every recorded
     * listener is attached to each newly bound service.
     */
    fun addListeners() {
        service?.addOnReadyListener(readyListener)
        service?.addOnBindDeviceListener(bindDeviceListener)
        syncSettingsListeners.forEach {
            service?.addOnSyncSettingsListener(it)
        }
        syncProgressListeners.forEach {
            service?.addOnSyncProgressListener(it)
        }
        service?.addOnSportStatusListener(sportStatusListener)
    }

    val isServiceReady: Boolean
        get() = service?.isDeviceBusy() ?: false

    val isServiceBound: Boolean
        get() = service != null

    /**
     * Only starts a binding when none exists; BIND_AUTO_CREATE creates the service if needed, and
     * the result arrives later through serviceConnection.
     */
    fun bindService(callback: ((Int) -> Unit)?) {
        if (isServiceBound.not()) {
            // A second call before the connection completes overwrites the stored callback, so
            // only the latest one gets the result.
            this.callback = callback
            val serviceIntent = Intent(context, DeviceService::class.java)
            context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    fun queryFirmwareVersion(callback: (Boolean) -> Unit) {
        service?.queryFirmwareVersion(callback)
    }

    fun sendEntity(entity: Callback) {
        service?.sendEntity(entity)
    }

    fun requestData(cmd: IData.Cmd, callback: (IData?) -> Unit) {
        // Null when unbound.
        service?.requestData(cmd, callback) ?: callback(null)
    }

    /**
     * The return value reports only whether a service was bound.
     */
    fun setEnabled(isPopOpen: Boolean): Boolean {
        if (service == null) {
            return false
        }
        service?.refreshDevice(isPopOpen)
        return true
    }

    fun setDataCallback(callback: DataCallback) {
        service?.addOnWatchFaceListener(callback)
    }

    fun checkFirmware(callback: (Boolean) -> Unit) {
        service?.checkFirmware(callback)
    }

    /**
     * Returns true whenever params are stored, even if no reconnect was needed. A reconnect
     * happens only when the service is bound and reports false; with service null, null == false
     * is false, so nothing runs.
     */
    fun reconnectIfNeeded(): Boolean {
        connectParams ?: return false
        if (service?.isConnected() == false) {
            Logger.d("reconnect")
            service?.disconnectDevice()
            // The early return above guarantees connectParams is non-null here.
            connectDevice(connectParams!!, false)
        }
        return true
    }

    fun setSyncEnabled(isSyncEnable: Boolean) {
        service?.setPhoneListening(isSyncEnable)
    }

    fun sendLocation(location: Location, isLocalLocation: Int) {
        service?.sendLocation(location, isLocalLocation)
    }

    fun sendWatchFaceBackground(watchFaceInfo: CRPWatchFaceBackgroundInfo) {
        service?.sendWatchFaceBackground(watchFaceInfo)
    }

    fun sendWatchFaceLayout(info: CRPWatchFaceLayoutInfo) {
        service?.sendWatchFaceLayout(info)
    }

    fun setAlarms(alarms: List<AlarmEntity>, callback: (Boolean) -> Unit) {
        service?.setAlarms(alarms, callback)
    }

    fun setDialSwitch(boolean: Boolean, callback: (Boolean) -> Unit) {
        service?.setDialSwitch(boolean, callback)
    }

    fun setFunctionSwitch(featureCode: Int, callback: (Boolean) -> Unit) {
        service?.setFunctionSwitch(featureCode, callback)
    }

    fun setFeature(feature: Int) {
        service?.setWorkMode(feature)
    }

    fun setDrinkReminder(config: RemindDrinking, callback: (Boolean) -> Unit) {
        service?.setDrinkReminder(config, callback)
    }

    fun setHeartRateMonitor(config: HeartRateMonitorConfig, callback: (Boolean) -> Unit) {
        service?.setHeartRateMonitor(config, callback)
    }

    fun setNotDisturb(config: NotDisturbConfig, callback: (Boolean) -> Unit) {
        service?.setNotDisturb(config, callback)
    }

    fun setCycleConfig(config: PhysiologicalCycleConfig) {
        service?.setPhysiologicalCycle(config)
    }

    fun setSedentaryReminder(config: RemindSedentary, callback: (Boolean) -> Unit) {
        service?.setSedentaryReminder(config, callback)
    }

    fun setRaiseWrist(config: RaiseWristConfig, callback: (Boolean) -> Unit) {
        service?.setRaiseWrist(config, callback)
    }

    fun resetSettings() {
        service?.stopWorkout()
    }

    fun fetchAlarms(callback: (List<AlarmEntity>) -> Unit) {
        service?.fetchAlarms(callback)
    }

    /**
     * This listener is passed to the current service only and not recorded, so it is not re-added
     * after a rebinding; the same holds for the custom-dial, OTA and dial-process listeners.
     */
    fun addOnAlarmUpdatedListener(listener: AlarmUpdatedListener) {
        service?.addOnAlarmUpdatedListener(listener)
    }

    /**
     * @param listener [BindDeviceListener]
     */
    fun addOnBindDeviceListener(listener: BindDeviceListener) {
        // Duplicate registrations are ignored; the list is local because the service only sees the
        // relay.
        if (!bindDeviceListeners.contains(listener)) {
            bindDeviceListeners.add(listener)
        }
    }

    fun addOnCustomDialListener(listener: CustomDialListener) {
        service?.addOnCustomDialListener(listener)
    }

    fun addOnOtaProcessListener(listener: OtaProcessListener) {
        service?.addOnOtaProcessListener(listener)
    }

    fun addOnReadyListener(listener: ReadyListener) {
        if (!readyListeners.contains(listener)) {
            readyListeners.add(listener)
        }
    }

    fun addOnSportStatusListener(listener: SportStatusListener) {
        if (!sportStatusListeners.contains(listener)) {
            sportStatusListeners.add(listener)
        }
    }

    fun addOnSyncDialProcessListener(listener: SyncDialProcessListener) {
        service?.addOnSyncDialProcessListener(listener)
    }

    /**
     * Recorded for future bindings and registered at once when a service is bound.
     */
    fun addOnSyncProgressListener(listener: DeviceService.SyncProgressListener) {
        if (!syncProgressListeners.contains(listener)) {
            syncProgressListeners.add(listener)
            service?.addOnSyncProgressListener(listener)
        }
    }

    /**
     * Same pattern as sync progress: the duplicate check also keeps the service from getting the
     * same listener twice through this path.
     */
    fun addOnSyncSettingsListener(listener: SyncSettingsListener) {
        if (!syncSettingsListeners.contains(listener)) {
            syncSettingsListeners.add(listener)
            service?.addOnSyncSettingsListener(listener)
        }
    }

    fun sendBytes(settingType: Int, sourceData: ByteArray) {
        service?.sendCommand(settingType, sourceData)
    }

    fun setDialConfig(config: DialConfig) {
        service?.setDialConfig(config)
    }

    fun setDialBackground(filePath: String, bgBitmap: Bitmap) {
        service?.setWatchFaceBackground(filePath, bgBitmap)
    }

    fun sendNotification(packageName: String, name: String, content: String) {
        service?.pushNotification(packageName, name, content)
    }

    /**
     * The result means only that a service was bound and syncSettings was forwarded.
     */
    fun startNotificationService(): Boolean {
        if (service == null) {
            return false
        }
        service?.syncSettings()
        return true
    }

    fun setQuickReplies(quickReply: MutableList<QuickReply>, callback: (Boolean) -> Unit) {
        // With no service the callback gets false once; the later safe call is then skipped, so
        // there is no second call.
        if (service == null) {
            callback(false)
        }
        service?.setQuickReplies(quickReply, callback)

    }

    fun sendMusicInfo(musicName: String, isPlaying: Boolean, volume: Int, position: Int) {
        service?.syncMusic(musicName, isPlaying, volume, position)
    }

    fun setWeatherEnabled(isWeather: Boolean) {
        WeatherService.setEnabled(context, isWeather)
    }

    /**
     * When unbound, the callback gets true without any check. When bound, the device state is
     * cleared after the connection check answers, and that answer is then passed on.
     */
    fun unbindDevice(callback: (isConnect: Boolean) -> Unit) {
        if (service == null) {
            callback(true)
        } else {
            service?.checkConnection { isConnect ->
                clearDeviceState()
                callback(isConnect)
            }
        }
    }

    /**
     * 返回值 true，服务开启
     * 返回值 false，服务关闭
     */
    fun cancelScan(): Boolean {
        if (service == null) {
            return false
        }
        service?.stopScan()
        return true
    }

    fun clearCache() {
        service?.syncUnitsAndLocale()
    }

    fun updateWeather(isWeather: Boolean, cryName: String? = null, weather: Weather? = null, callback: () -> Unit) {
        // While unbound the callback runs at once and the service call is skipped.
        if (service == null) {
            callback()
        }
        service?.updateWeather(isWeather, cryName, weather, callback)
    }

    fun setUserProfile(callback: (isSet: Boolean) -> Unit) {
        // 获取个人体征数据
        val loginResultData = LoginSession.getLoginResult()
        // Profile values fall back to fixed defaults. With no login result the service gets height
        // 170, weight 65, sex "M" and the current date as birth date.
        val height = loginResultData?.height?.toInt() ?: 170
        val weight = loginResultData?.weight?.toInt() ?: 65
        val sex = loginResultData?.gender ?: "M"
        val birthDate = loginResultData?.birthday ?: ""
        // An empty birthday string uses today's date instead of parsing.
        val dateOfBirth = if (birthDate.isNotEmpty()) DateUtils.parseDate(birthDate) else Date()
        // The callback never runs when no service is bound.
        service?.setUserProfile(height, weight, sex, dateOfBirth, callback)
    }

    fun sendFile(settingType: Int, filePath: String) {
        service?.sendFile(settingType, filePath)
    }

    fun removeOnAlarmUpdatedListener(listener: AlarmUpdatedListener) {
        service?.removeOnAlarmUpdatedListener(listener)
    }

    fun removeOnBindDeviceListener(listener: BindDeviceListener){
        // Only the local list changes, because the service holds the relay rather than caller
        // listeners; the same holds for ready and sport-status removals.
        bindDeviceListeners.remove(listener)
    }

    fun removeOnCustomDialListener(listener: CustomDialListener){
        service?.removeOnCustomDialListener(listener)
    }

    fun removeOnOtaProcessListener(listener: OtaProcessListener){
        service?.removeOnOtaProcessListener(listener)
    }

    fun removeOnReadyListener(listener: ReadyListener){
        readyListeners.remove(listener)
    }

    fun removeOnSportStatusListener(listener: SportStatusListener){
        sportStatusListeners.remove(listener)
    }

    fun removeOnSyncDialProcessListener(listener: SyncDialProcessListener){
                service?.removeOnSyncDialProcessListener(listener)
    }

    fun removeOnSyncProgressListener(listener: DeviceService.SyncProgressListener){
        // Removed from both places so a later addListeners does not register it again.
        syncProgressListeners.remove(listener)
        service?.removeOnSyncProgressListener(listener)
    }

    fun removeOnSyncSettingsListener(listener: SyncSettingsListener){
                syncSettingsListeners.remove(listener)
                service?.removeOnSyncSettingsListener(listener)
    }

    /**
     * Plain holder for the three values passed to the service as extras.
     */
    class ConnectParams(val sdkType: String, val deviceType: String, val address: String)
}
