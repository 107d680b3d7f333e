/*
 * Declares the contract the app uses to drive a connected watch: connecting and releasing it,
 * syncing health data and settings, sending notifications, and moving files, firmware and watch
 * faces. Most operations report their outcome asynchronously, either through a Kotlin lambda
 * passed with the call or through listener objects set or added beforehand. A few members carry
 * default bodies that either report failure or do nothing, so an implementation need only override
 * what its hardware supports. WatchDevice extends WatchFaceController, so one object answers both
 * general and watch-face calls.
 */
package app.data

import android.graphics.Bitmap
import android.location.Location
import ble.callback.WatchFaceLayoutCallback
import com.crrepa.ble.conn.bean.CRPWatchFaceBackgroundInfo
import com.crrepa.ble.conn.bean.CRPWatchFaceLayoutInfo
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
import java.io.IOException
import java.util.Date
import java.util.Locale

/**
 * An implementation must supply every abstract member below plus setAvatarBitmap from
 * WatchFaceController; members with bodies may be left as they are.
 */
interface WatchDevice : WatchFaceController {
    fun initialize()
    fun pauseSync()
    @Throws(IOException::class)
    fun uploadFile(firmware: String)
    fun setBindDeviceListener(listener: InputListener?)
    fun setReadyListener(listener: ResultListener?)
    fun setPhysiologicalCycle(data: ScheduleSettings)
    /**
     * set event monitoring.
     */
    fun setEventListener(listener: WatchCommandListener?)
    /**
     * starts a data sync.
     */
    fun syncData()

    fun connect(address: String, key: Boolean)
    fun disconnect()

    fun close()

    fun syncMusic(
        name: String,
        playing: Boolean,
        volume: Int,
        maxVolume: Int,
        callback: (success: Boolean) -> Unit,
    )

    fun requestVersion()

    fun deleteDial(dialId: Int, callback: (Boolean) -> Unit)

    fun isSyncing(): Boolean

    fun sendWatchFace(data: ByteArray, a: Int, b: Int, c: Int, bitmap: Bitmap, bitmap2: Bitmap)

    /**
     * Sends a packet to the device.
     * @param info the packet to send
     */
    fun syncDial(info: WatchFaceInfo)

    /**
     * @param weatherData weather data to sync
     * */
    fun syncWeather(on: Boolean, tempUnit: String?, weatherData: Weather?, callback: () -> Unit)




    fun getDeviceName(): String
    fun setDeviceName(dialId: Int, filePath: String)
    fun setDrinkingReminder(reminder: RemindDrinking, callback: (Boolean) -> Unit)
    /**
     * The default calls callback(false) at once on the caller's thread without sending anything,
     * so a device that does not override this reports failure immediately.
     */
    fun sendData(data: IData, callback: (Boolean) -> Unit) {callback(false)}

    /**
     * Unlike deleteDial's Boolean result, this callback receives an Int.
     */
    fun switchDial(dialId: Int, callback: (Int)->Unit)

    /**
     * With the default, any function id counts as unsupported unless the implementation overrides
     * this.
     */
    fun hasFunction(functionId: Int): Boolean = false
    fun getCapability(): Capability

    fun applyConfig(id: Long, config: DeviceConfig?)




    fun syncLocation(location: Location, status: Int)
    fun refresh(cancel: Boolean)

    fun setSedentaryReminder(reminder: RemindSedentary, callback: (Boolean) -> Unit)

    fun queryNotDisturb(callback: (Boolean) -> Unit)

    fun clearCache()

    fun sendRawData(type: Int, data: ByteArray)

    /**
     * The default never reaches a device; it hands an Exception with the message "not supported"
     * to onFailure.
     */
    fun queryRaiseWristConfig(callback: ResultCallback<RaiseWristConfig>) {callback.onFailure(Exception("not supported"))}

    fun setRaiseWristConfig(config: RaiseWristConfig, callback: (success: Boolean) -> Unit)

    /**
     * The default ignores the list and reports false.
     */
    fun setQuickReplies(quickReplies: List<QuickReply>, callback: (Boolean) -> Unit) {callback(false)}

    fun syncTime(callback: (Boolean) -> Unit)

    fun queryAlarms(callback: (List<AlarmEntity>?) -> Unit)

    fun setAlarms(alarmClocks: List<AlarmEntity>, callback: (Boolean) -> Unit)

    fun setLocaleSettings(h:Int, b: Int, locale: Locale)

    /**
     * The default returns true at once without suspending or using watchFaceInfo, unlike sendData
     * and requestData, whose defaults report failure.
     */
    suspend fun sendAndAwait(watchFaceInfo: WatchFaceInfo): Boolean = true

    fun remindCall(name: String?, number: String)

    /**
     * The default body is empty and there is no callback, so a caller gets no signal that nothing
     * was sent.
     */
    fun sendWatchFaceImage(filePath: String, bgBitmap: Bitmap){}



    fun sendNotification(packageName: String, name: String, number: String, content: String)

    fun startOta(task: FileTask)

    fun queryFirmwareVersion(callback: (String?) -> Unit)

    fun queryLinkStatus(callback: (Boolean) -> Unit)

    fun queryBindStatus(callback: (Boolean) -> Unit)

    fun queryBatteryLevel(callback: (Int) -> Unit)


    fun deleteAlarm(id: Int)

    fun syncCallStatus(status: Int)

    fun setSpo2DataListener(listener: ValueCallback2?)

    /**
     * The callback type is nullable; the default passes null, so callers must treat null as no
     * data.
     */
    fun requestData(cmd: IData.Cmd, callback: (IData?) -> Unit) {callback(null)}

    // HeartRateMonitorConfig
    fun setHeartRateConfig(config: HeartRateMonitorConfig, callback: (Boolean) -> Unit)

    fun setSportStatusListener(device: SportStatusListener?)

    fun setNotDisturbConfig(config: NotDisturbConfig, callback: (Boolean) -> Unit)

    /**
     * OTA progress, dial-sync progress and custom-dial listeners use add/remove pairs that take
     * non-null listeners, unlike the set*Listener members, which accept null.
     */
    fun addOnOtaProcessListener(listener: FileTransferListener)
    fun removeOnOtaProcessListener(listener: FileTransferListener)

    fun setScreenEnabled(enabled: Boolean, callback: (Boolean) -> Unit)

    fun addOnSyncDialProcessListener(listener: InstallListener)
    fun removeOnSyncDialProcessListener(listener: InstallListener)

    fun addOnCustomDialListener(listener: ByteArrayCallback)
    fun removeOnCustomDialListener(listener: ByteArrayCallback)

    fun verifyPacket(data: ByteArray?): Boolean

    fun resetDevice()
    fun release()
    fun setSyncSettingsListener(listener: OperationListener?)

    fun setSyncDataListener(listener: HealthDataListener?)

    fun resetSettings()

    fun setWatchFaceId(value: Int, callback: (Boolean) -> Unit)

    fun setRefreshListener(listener: IntCallback?)

    fun setUserProfile(height: Int, weight: Int, gender: String, birthday: Date, callback: (Boolean) -> Unit)

}

/**
 * Watch-face jobs of a watch. The CRP layout and background members belong to the MY watches; their
 * defaults do nothing.
 */
interface WatchFaceController {
    /**
     * This is the only abstract member of WatchFaceController, so every WatchDevice must implement
     * it.
     */
    fun setAvatarBitmap(filePath: String, bgBitmap: Bitmap)
    fun addCallback(callback: WatchFaceLayoutCallback?) {}
    fun setWatchFaceBackground(info: CRPWatchFaceBackgroundInfo?) {}
    fun setWatchFaceLayout(info: CRPWatchFaceLayoutInfo?) {}
}
