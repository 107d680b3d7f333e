/*
 * Runs the device's initial setup as one chain of asynchronous SDK commands, each started from the
 * previous command's callback. Bind comes first, then authentication when bind returns random
 * data, then device info, firmware version, unit config, time, profile, target, serial number and
 * Bluetooth address, after which the gathered values go to the listener. Bind and auth failures
 * end the chain through onError, while every later step logs its failure and moves on to the next
 * step. Results live in the fields below and are never cleared between runs, so a value from an
 * earlier run stays until a later success overwrites it.
 */
package app.device.sync

import android.content.Context
import app.date.DateUtils
import app.log.AppLog
import app.user.session.UserSession
import com.talbeto.sdk.TGCallback
import com.talbeto.sdk.TGClient
import com.talbeto.sdk.TGLanguage
import com.talbeto.sdk.bean.TGBindResult
import com.talbeto.sdk.bean.TGDeviceInfo
import com.talbeto.sdk.bean.TGProfile
import com.talbeto.sdk.bean.TGTarget
import com.talbeto.sdk.bean.TGUnitConfig
import com.talbeto.sdk.bean.TGVersionInfo

/**
 * 设备同步管理器：封装设备初始同步流程
 * 1. 绑定设备 (Bind)
 * 2. 认证设备 (Auth) - 绑定结果带随机数时
 * 3. 获取设备信息 (DeviceInfo)
 * 4. 获取固件版本 (VersionInfo)
 * 5. 同步单位配置 (UnitConfig) - 视固件版本
 * 6. 同步时间、个人资料、目标
 * 7. 获取 SN 和 MAC 地址
 */
class DeviceSyncManager(private val context: Context, private val client: TGClient) {

    /**
     * Written by queryDeviceSn on success, possibly with null, and handed to onDeviceData at the
     * end of the chain.
     */
    private var deviceSn: String? = null
    private var btMac: String? = null
    /**
     * Set only when bind returns non-empty random data; it is also forwarded to onDeviceData.
     */
    private var randomData: String? = null
    private var deviceName: String? = null
    private var version: String? = null
    private var deviceInfo: TGDeviceInfo? = null
    /**
     * While true, each step that checks it tells the listener onCancel before sending its command,
     * and the step still runs; markBusy sets it and reset clears it.
     */
    private var busy: Boolean = false
    /**
     * Callbacks use whatever listener is set when they fire; with none set, results and errors are
     * dropped.
     */
    private var listener: SyncListener? = null


    /**
     * 同步过程回调接口
     */
    interface SyncListener {
        /**
         * 获取到设备基本数据后回调
         * @param sn 设备SN号
         * @param version 设备固件版本
         * @param name 设备名称
         * @param randomData 绑定返回的认证随机数
         * @param btMac 蓝牙MAC地址
         */
        fun onDeviceData(sn: String?, version: String?, name: String?, randomData: String?, btMac: String?)

        /**
         * 同步出错回调
         * @param errorCode 错误码: 1、2 来自绑定结果 (认证失败也为 2), 其余情况为 3
         */
        fun onError(errorCode: Int, msg: String)

        fun onCancel()
        fun onReset()
    }
    fun markBusy() {
        busy = true
    }
    /**
     * Clears the busy flag, tells the listener onReset, then starts a fresh chain from bind;
     * stored results from the previous run are kept until overwritten.
     */
    fun reset(){
        busy = false
        listener?.onReset()
        bindDevice()
    }

    private fun queryBtMac() {
        if (busy) {
            cancelListener()
        }

        client.commandBuilder.btMac.execute(object : TGCallback<String> {
            override fun onSuccess(result: String?) {
                // An all-zero address, compared ignoring case, is stored as null; any other
                // result, null included, is stored as given.
                btMac = if ("00:00:00:00:00:00".equals(result, true)) {
                    null
                } else {
                    result
                }
                // Final step: success and failure both hand off to pushSyncResult.
                pushSyncResult()
            }

            override fun onFailure(t: Throwable) {
                AppLog.errorThrowable(t)
                pushSyncResult()
            }
        })
    }

    private fun pushSyncResult() {
        if (busy) {
            cancelListener()
        }
        // Fields not set in this run arrive as null or as their value from an earlier run.
        listener?.onDeviceData(deviceSn, version, deviceName, randomData, btMac)
    }

    private fun queryDeviceSn() {
        if (busy) {
            cancelListener()
        }
        client.commandBuilder.deviceSn.execute(object : TGCallback<String> {
            override fun onSuccess(result: String?) {
                deviceSn = result
                queryBtMac()
            }

            override fun onFailure(throwable: Throwable) {
                AppLog.errorThrowable(throwable)
                queryBtMac()
            }
        })
    }

    fun queryDeviceInfo() {
        if (busy) {
            cancelListener()
        }
        client.commandBuilder.deviceInfo.execute(object : TGCallback<TGDeviceInfo> {
            override fun onSuccess(result: TGDeviceInfo?) {
                deviceInfo = result
                queryVersionInfo()
            }

            override fun onFailure(throwable: Throwable) {
                AppLog.errorThrowable(throwable)
                queryVersionInfo()
            }
        })
    }

    private fun queryVersionInfo() {
        if (busy) {
            cancelListener()
        }
        client.commandBuilder.versionInfo.execute(object : TGCallback<TGVersionInfo> {
            override fun onSuccess(result: TGVersionInfo?) {
                version = result?.detailVersion
                // Exact string match: a device reporting this detailVersion skips syncUnitConfig
                // and goes straight to syncTime, while any other version, null included, syncs
                // units first.
                if ("1.6.0.22" == result?.detailVersion) {
                    syncTime()
                } else {
                    syncUnitConfig()
                }
            }

            override fun onFailure(throwable: Throwable) {
                AppLog.errorThrowable(throwable)
                // On failure, version keeps its previous value and unit config is skipped.
                syncTime()
            }
        })
    }

    private fun cancelListener() {
        listener?.onCancel()
    }

    /**
     * 初始同步总入口
     */
    fun bindDevice() {

        client.commandBuilder.bind()
            .execute(object : TGCallback<TGBindResult?> {
                override fun onSuccess(result: TGBindResult?) {
                    // Result 0 continues the chain; result 2 or 1 is passed through as that error
                    // code; a null result or any other code gives 3, so a result of 5 reports
                    // onError(3).
                    if (result != null && result.result == 0) {
                        if (!result.randomData.isNullOrEmpty()) {
                            this@DeviceSyncManager.randomData = result.randomData
                            // The non-null assertion holds because isNullOrEmpty was just false.
                            authenticate(result.randomData!!)
                        } else {
                            queryDeviceInfo()
                        }
                    } else if (result?.result == 2) {
                        listener?.onError(2, "bind failure")
                    } else if (result?.result == 1) {
                        listener?.onError(1, "bind failure")
                    } else {
                        listener?.onError(3, "bind failure")
                    }
                }

                override fun onFailure(e: Throwable) {
                    // A failed bind command also maps to code 3, and no further step runs.
                    listener?.onError(3, "bind failure")
                }
            })

    }

    /**
     * 认证设备
     */
    fun authenticate(randomData: String) {
        if (busy) {
            cancelListener()
        }
        client.commandBuilder.auth(randomData)
            .execute(object : TGCallback<Int?> {
                // The returned Int is not checked; any success callback moves on to device info.
                override fun onSuccess(result: Int?) {
                    queryDeviceInfo()
                }

                override fun onFailure(e: Throwable) {
                    // Auth failure reports code 2, the same code a bind result of 2 gives, and
                    // ends the chain.
                    listener?.onError(2, "auth failure")
                }
            })

    }

    fun setListener(listener: SyncListener?) {
        this.listener = listener
    }

    fun syncTarget() {
        // Each target falls back to its own default when there is no login result or the field is
        // null; with no login result the device gets 8000 steps, 2000 calories, 8 standing and 30
        // workout.
        val stepsTarget = UserSession.getLoginResult()?.steps_goal?.toInt() ?: 8000
        val caloriesTarget = UserSession.getLoginResult()?.calories ?: 2000
        val standNum = UserSession.getLoginResult()?.standNum ?: 8
        val sportsTimes = UserSession.getLoginResult()?.sportsTimes ?: 30
        val target = TGTarget()
        target.step = stepsTarget
        target.calorie = caloriesTarget
        target.standingTime = standNum
        target.workoutTime = sportsTimes
        client.commandBuilder.setTarget(target).execute(object : TGCallback<Void?> {
            override fun onSuccess(result: Void?) {
                // Target sync leads into the serial number query whether it succeeds or fails.
                queryDeviceSn()
            }

            override fun onFailure(throwable: Throwable) {
                AppLog.errorThrowable(throwable)
                queryDeviceSn()
            }
        })
    }

    fun syncProfile() {
        if (busy) {
            cancelListener()
        }

        val profile = TGProfile()
        // Profile values are read from UserSession at the moment this step runs, not at bind time.
        profile.height = UserSession.getHeight()
        profile.weight = UserSession.getWeight()
        profile.gender = UserSession.getGenderCode()
        profile.birthday = UserSession.getBirthDate()
        client.commandBuilder
            .setProfile(profile)
            .execute(object : TGCallback<Void?> {
                override fun onSuccess(result: Void?) {
                    syncTarget()
                }

                override fun onFailure(throwable: Throwable) {
                    AppLog.errorThrowable(throwable)
                    syncTarget()
                }
            })
    }


    /**
     * 同步单位配置
     */
    fun syncUnitConfig() {
        if (busy) {
            cancelListener()
        }

        val unitConfig = TGUnitConfig()
        unitConfig.language = TGLanguage.getCurrentLanguage()
        unitConfig.distance = UserSession.getUnit()
        unitConfig.weight = UserSession.getUnitOrDefault()
        unitConfig.temp = UserSession.getTempUnit()
        // Time mode code is 1 when the system uses 24-hour format, 2 otherwise.
        unitConfig.timeMode = if (DateUtils.is24HourFormat(context)) 1 else 2

        // 调用 SDK 设置单位
        client.commandBuilder.setUnit(unitConfig)
            .execute(object : TGCallback<Void?> {
                override fun onSuccess(result: Void?) {
                    // Both outcomes continue to syncTime, so a unit failure never blocks the rest
                    // of the chain.
                    syncTime() // 继续下一步：同步时间
                }

                override fun onFailure(throwable: Throwable) {
                    AppLog.errorThrowable(throwable)
                    syncTime()
                }
            })
    }

    /**
     * 同步时间
     */
    fun syncTime() {
        if (busy) {
            cancelListener()
        }

        client.commandBuilder.syncTime()
            .execute(object : TGCallback<Void?> {
                override fun onSuccess(result: Void?) {
                    // Time sync leads into syncProfile, which then runs syncTarget, regardless of
                    // this command's result.
                    syncProfile()
                }

                override fun onFailure(throwable: Throwable) {
                    AppLog.errorThrowable(throwable)
                    syncProfile()
                }
            })
    }
}
