/*
 * Pushes the app's stored user and device settings to a connected watch as one chain of
 * asynchronous TGClient commands. startSync stores the sync time and optional DeviceConfig, marks
 * the helper busy and queries device info. Each command's callback then starts the next step, in
 * this order: device info, version, unit (skipped for one firmware), time, profile, target,
 * sedentary, heart-rate mode, heart-rate range, drinking reminder and raise wrist. A failed step
 * is logged and the chain goes on, except the final raise-wrist command, whose failure ends the
 * run through notifyError. The syncing flag blocks overlapping runs, and the SyncListener receives
 * the start, progress, version, completion and error events.
 */
package app.device.sync

import android.content.Context
import app.date.DateUtils
import app.langset.LanguageUtils2
import app.log.AppLog
import app.user.session.UserSession
import com.valrevo.device.bean.DeviceConfig
import com.talbeto.sdk.TGCallback
import com.talbeto.sdk.TGClient
import com.talbeto.sdk.TGLanguage
import com.talbeto.sdk.bean.TGDeviceInfo
import com.talbeto.sdk.bean.TGHeartRateMonitoringModeConfig
import com.talbeto.sdk.bean.TGHeartRateRangeConfig
import com.talbeto.sdk.bean.TGProfile
import com.talbeto.sdk.bean.TGRaiseWristConfig
import com.talbeto.sdk.bean.TGRemindDrinking
import com.talbeto.sdk.bean.TGSedentaryConfig
import com.talbeto.sdk.bean.TGTarget
import com.talbeto.sdk.bean.TGUnitConfig
import com.talbeto.sdk.bean.TGVersionInfo

/**
 * Keeps one run's state in fields (sync time, config, busy flag), so an instance handles one sync
 * at a time; the context is only read for the 24-hour clock setting.
 */
class SettingsSyncHelper(
    private val context: Context,
    private val client: TGClient
) {
    /**
     * onStart fires once per accepted startSync and onProgress only when device info succeeds;
     * onVersionInfo fires only when the version query succeeds; each run ends with onCompleted or
     * with onError carrying code 3.
     */
    interface SyncListener {
        fun onStart()
        fun onProgress(progress: Int)
        fun onCompleted()
        fun onError(errorCode: Int, errorMessage: String)
        fun onVersionInfo(versionInfo: TGVersionInfo?)
    }

    /**
     * True from notifyStart until notifyCompleted or notifyError; while it is set, startSync
     * returns without doing anything.
     */
    private var syncing = false
    private val lock = Any()
    private var listener: SyncListener? = null
    /**
     * Only used as the argument to LanguageUtils2.getLocale when the unit settings are built.
     */
    private var lastSyncTime = 0L
    /**
     * When null, every config-based step passes straight to the next step without sending a
     * command.
     */
    private var deviceConfig: DeviceConfig? = null

    fun isSyncing(): Boolean = syncing

    /**
     * A call made while a run is active is only logged, and its arguments are discarded rather
     * than queued.
     */
    fun startSync(syncTime: Long, config: DeviceConfig?) {
        if (syncing) {
            AppLog.warn("正在同步设置中...")
            return
        }
        // Both fields must be set before the chain starts, because the later callbacks read them
        // instead of taking parameters.
        this.lastSyncTime = syncTime
        this.deviceConfig = config
        notifyStart()
        syncDeviceInfo()
    }

    private fun notifyStart() {
        AppLog.debug("TGSyncSettingsHelper notifyStart 1")
        synchronized(lock) { syncing = true }
        AppLog.debug("TGSyncSettingsHelper notifyStart 2")
        listener?.onStart()
    }

    /**
     * A failure is only logged, and the profile step follows either way.
     */
    private fun syncTime() {
        client.commandBuilder.syncTime().execute(object : TGCallback<Void> {
            override fun onSuccess(v: Void?) {
                syncProfile()
            }

            override fun onFailure(t: Throwable) {
                AppLog.errorThrowable(t)
                syncProfile()
            }
        })
    }

    private fun syncUnit() {
        if (deviceConfig == null) {
            syncTime()
            return
        }
        val unitConfig = TGUnitConfig()
        // The watch language comes from the locale that getLocale returns for lastSyncTime.
        unitConfig.language = TGLanguage.getLanguage(LanguageUtils2.getLocale(lastSyncTime))

        unitConfig.distance = UserSession.getUnit()
        // Weight uses getUnitOrDefault while distance uses getUnit, so the two units can come from
        // different lookups.
        unitConfig.weight = UserSession.getUnitOrDefault()
        unitConfig.temp = UserSession.getTempUnit()
        // Sends 1 for a 24-hour clock and 2 for a 12-hour clock.
        unitConfig.setTimeMode(if (DateUtils.is24HourFormat(context)) 1 else 2)

        client.commandBuilder.setUnit(unitConfig).execute(object : TGCallback<Void> {
            override fun onSuccess(v: Void?) {
                syncTime()
            }

            override fun onFailure(t: Throwable) {
                AppLog.errorThrowable(t)
                syncTime()
            }
        })
    }

    private fun syncDeviceInfo() {
        client.commandBuilder.deviceInfo.execute(object : TGCallback<TGDeviceInfo> {
            override fun onSuccess(deviceInfo: TGDeviceInfo?) {
                // Sends the device info's getEnerge() value as the progress figure; when this
                // query fails, no progress event is sent.
                notifyProgress(deviceInfo!!.getEnerge())
                syncVersion()
            }

            override fun onFailure(t: Throwable) {
                AppLog.errorThrowable(t)
                syncVersion()
            }
        })
    }

    fun setListener(listener: SyncListener?) {
        this.listener = listener
    }

    private fun notifyProgress(progress: Int) {
        listener?.onProgress(progress)
    }

    /** 通知错误 */
    private fun notifyError(errorCode: Int, errorMessage: String) {
        AppLog.debug("TGSyncSettingsHelper notifyError 1")
        // The flag is cleared before the listener runs, so onError can start a new sync right
        // away; notifyCompleted follows the same order.
        synchronized(lock) { syncing = false }
        AppLog.debug("TGSyncSettingsHelper notifyError 2")
        listener?.onError(errorCode, errorMessage)
    }

    private fun notifyCompleted() {
        AppLog.debug("TGSyncSettingsHelper notifyCompleted 1")
        synchronized(lock) { syncing = false }
        AppLog.debug("TGSyncSettingsHelper notifyCompleted 2")
        listener?.onCompleted()
    }


    private fun syncHr() {
        val source = deviceConfig
        if (source == null) {
            syncHrRange()
            return
        }
        val dbConfig = source.heartRateMonitorConfig
        val builder =
            TGHeartRateMonitoringModeConfig()
        if (dbConfig != null) {
            builder.interval = dbConfig.interval
            // heart_on equal to 1 selects 0x88, and any other value selects 0x55; if there is no
            // monitor config, a default TGHeartRateMonitoringModeConfig is sent.
            builder.mode = if (dbConfig.heart_on == 1) 0x88 else 0x55
            builder.setHasRange(false)
        }
        client.commandBuilder.setHeartRateMonitoringMode(builder)
            .execute(object : TGCallback<Void> {
                override fun onSuccess(v: Void?) {
                    syncHrRange()
                }

                override fun onFailure(t: Throwable) {
                    AppLog.errorThrowable(t)
                    syncHrRange()
                }
            })
    }

    private fun syncHrRange() {
        val source = deviceConfig
        if (source == null) {
            syncRemindDrinking()
            return
        }
        val dbConfig = source.heartRateMonitorConfig
        val builder = TGHeartRateRangeConfig()
        if (dbConfig != null) {
            builder.maxHr = dbConfig.alert_max
            // The max and min alerts are both switched on or off by the single alert flag.
            builder.enableMax = dbConfig.alert == 1
            builder.minHr = dbConfig.alert_min
            builder.enableMin = dbConfig.alert == 1

            // These five range values are fixed constants and do not depend on the stored alert
            // thresholds.
            builder.range1 = 0x62
            builder.range2 = 118
            builder.range3 = 138
            builder.range4 = 158
            builder.range5 = 177
        }
        client.commandBuilder.setHeartRateRange(builder)
            .execute(object : TGCallback<Void> {
                override fun onSuccess(v: Void?) {
                    syncRemindDrinking()
                }

                override fun onFailure(t: Throwable) {
                    AppLog.errorThrowable(t)
                    syncRemindDrinking()
                }
            })
    }

    private fun syncRemindDrinking() {
        val source = deviceConfig
        if (source == null) {
            syncRaiseWrist()
            return
        }
        val dbConfig = source.remindDrinking
        val builder = TGRemindDrinking()
        if (dbConfig != null) {
            val onOff = dbConfig.on == 1
            var hasRange = false
            // A time window counts only when the reminder is on and both times are present, so a
            // reminder that is off never carries hours.
            if (onOff) {
                hasRange = (dbConfig.startTime != null
                        && dbConfig.endTime != null)
            }
            if (hasRange) {
                builder.startHour = dbConfig.getStartHour()
                builder.startMinute = dbConfig.getStartMinute()
                builder.stopHour = dbConfig.getEndHour()
                builder.stopMinute = dbConfig.getEndMinute()
            }
            // The interval is sent whether or not the reminder is on.
            builder.interval = (dbConfig.interval).toInt()
            // 254 plus 1 when a time range is set
            builder.repeat = if (hasRange) {
                0xff
            } else {
                0xfe
            }
            // Noon quiet time needs both noon times and noon_on equal to 1; each time is read as
            // an "hour:minute" string.
            builder.isNoontimeOnOff = dbConfig.noon_start != null && dbConfig.noon_end != null && dbConfig.noon_on == 1
            if (builder.isNoontimeOnOff) {
                // For example, noon_start "12:30" splits into ["12","30"], giving a start hour of
                // 12 and a start minute of 30.
                val start = dbConfig.noon_start!!.split(":")
                builder.noontimeStartHour = start[0].toInt()
                builder.noontimeStartMinute = start[1].toInt()
                val end = dbConfig.noon_end!!.split(":")
                builder.noontimeStopHour = end[0].toInt()
                builder.noontimeStopMinute = end[1].toInt()
            }
        }


        client.commandBuilder.setRemindDrinking(builder).execute(object : TGCallback<Void> {
            override fun onSuccess(v: Void?) {
                syncRaiseWrist()
            }

            override fun onFailure(t: Throwable) {
                AppLog.errorThrowable(t)
                syncRaiseWrist()
            }
        })
    }

    private fun syncRaiseWrist() {
        // Raise-wrist settings are only sent to devices without this function
        if (!client.hasFunction(0x2070F01)) {
            val source = deviceConfig
            if (source != null) {
                val dbConfig = source.raiseWristConfig
                val builder = TGRaiseWristConfig()
                if (dbConfig != null) {
                    builder.isOn = dbConfig.on == 1
                    // Unlike the drinking and sedentary steps, this range does not depend on the
                    // on flag, and empty strings count as missing.
                    val hasRange = !dbConfig.startTime.isNullOrEmpty() && !dbConfig.endTime.isNullOrEmpty()
                    builder.setHasRange(hasRange)
                    if (hasRange) {
                        builder.startHour = dbConfig.getStartHour()
                        builder.startMinute = dbConfig.getStartMinute()
                        builder.stopHour = dbConfig.getEndHour()
                        builder.stopMinute = dbConfig.getEndMinute()
                    }
                }

                client.commandBuilder.setRaiseWrist(builder).execute(object : TGCallback<Void> {
                    override fun onSuccess(v: Void?) {
                        notifyCompleted()
                    }

                    override fun onFailure(t: Throwable) {
                        AppLog.errorThrowable(t)
                        // This is the only place that ends a run with an error, and then only when
                        // the final command fails.
                        notifyError(3, "completed")
                    }
                })
                return
            }
        }
        // Reached when the device reports function 0x2070F01 or when there is no config; the run
        // then completes without sending raise-wrist settings.
        notifyCompleted()
    }

    private fun syncProfile() {
        val profile = TGProfile()
        profile.height = UserSession.getHeight()
        profile.weight = UserSession.getWeight()
        profile.gender = UserSession.getGenderCode()
        profile.birthday = UserSession.getBirthDate()
        client.commandBuilder.setProfile(profile).execute(object : TGCallback<Void> {
            override fun onSuccess(v: Void?) {
                syncTarget()
            }

            override fun onFailure(t: Throwable) {
                AppLog.errorThrowable(t)
                syncTarget()
            }
        })
    }

    private fun syncTarget() {
        // Each goal falls back to a default when the login result or its field is null: 8000
        // steps, 2000 calories, 8 and 30 for the standing and workout values.
        val step = UserSession.getLoginResult()?.steps_goal?.toInt() ?: 8000
        val calory = UserSession.getLoginResult()?.calories ?: 2000
        val activeTime = UserSession.getLoginResult()?.standNum ?: 8
        val sportTime = UserSession.getLoginResult()?.sportsTimes ?: 30
        val builder = client.commandBuilder
        val target = TGTarget()
        target.step = step
        target.calorie = calory
        target.standingTime = activeTime
        target.workoutTime = sportTime
        builder.setTarget(target).execute(object : TGCallback<Void> {
            override fun onSuccess(v: Void?) {
                syncSedentary()
            }

            override fun onFailure(t: Throwable) {
                AppLog.errorThrowable(t)
                syncSedentary()
            }
        })
    }

    private fun syncSedentary() {
        val source = deviceConfig
        if (source == null) {
            syncHr()
            return
        }
        val dbConfig = source.remindSedentary
        val builder = TGSedentaryConfig()
        if (dbConfig != null) {
            var hasRange = false
            if (dbConfig.on == 1) {
                hasRange =
                    dbConfig.startTime != null && dbConfig.endTime != null
            }
            if (hasRange) {
                // For example, startTime "22:05" gives a start hour of 22 and a start minute of 5;
                // the string needs at least one colon.
                val start = dbConfig.startTime!!.split(":")
                builder.startHour = start[0].toInt()
                builder.startMinute = start[1].toInt()
                val end = dbConfig.endTime!!.split(":")
                builder.stopHour = end[0].toInt()
                builder.stopMinute = end[1].toInt()
            }
            // The interval is always 60, whatever is stored.
            builder.interval = 60
            // Repeat is 0xff when a window is set and 0x00 otherwise; the drinking step uses 0xfe
            // instead for the same case.
            builder.repeat = if (hasRange) 0xff else 0x00
            builder.isNoontimeOnOff = dbConfig.noon_start != null && dbConfig.noon_end != null && dbConfig.noon_on == 1
            if (builder.isNoontimeOnOff) {
                val start = dbConfig.noon_start!!.split(":")
                builder.noontimeStartHour = start[0].toInt()
                builder.noontimeStartMinute = start[1].toInt()
                val end = dbConfig.noon_end!!.split(":")
                builder.noontimeStopHour = end[0].toInt()
                builder.noontimeStopMinute = end[1].toInt()
            }
        }

        client.commandBuilder.setSedentary(builder).execute(object : TGCallback<Void> {
            override fun onSuccess(v: Void?) {
                syncHr()
            }

            override fun onFailure(t: Throwable) {
                AppLog.errorThrowable(t)
                syncHr()
            }
        })
    }

    private fun syncVersion() {
        client.commandBuilder.versionInfo.execute(object : TGCallback<TGVersionInfo?> {
            override fun onSuccess(versionInfo: TGVersionInfo?) {
                // The version is forwarded, possibly null, before the branch, so the listener sees
                // it even when the unit step is skipped.
                listener?.onVersionInfo(versionInfo)
                // Firmware 1.6.0.22 skips the unit settings
                if ("1.6.0.22" == versionInfo?.detailVersion) {
                    syncTime()
                } else {
                    syncUnit()
                }
            }

            override fun onFailure(t: Throwable) {
                AppLog.errorThrowable(t)
                // When the version query fails, the unit step is skipped as well, and the chain
                // goes on at the time step.
                syncTime()
            }
        })
    }

}
