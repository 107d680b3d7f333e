/*
 * Wraps the SDK client's asynchronous device commands behind callbacks that use the app's own data
 * types. Each getter takes a command from the client, runs it, and converts the reply inline or
 * through SdkDataMapper before calling back. Each setter converts the app's data to an SDK bean
 * first, sends it, and reports true or false. No state is kept between calls: every method
 * receives the client as a parameter. The only chained calls are in getWorkoutSupportList, which
 * feeds its result into getWorkoutModes.
 */
package app.device.sync

import app.data.ActivityCenterData
import app.data.BtConnectedStatus
import app.data.ContactsData
import app.data.AlsaNexData
import app.data.EmptyData
import app.data.EventReminderData
import app.data.ZenneTroListData
import app.data.ItemIdsData
import app.data.MacAddress
import app.data.MotionModeData
import app.data.StateInfo
import app.data.TimeParts
import app.data.WorldClockData
import com.valrevo.wear.core.IData
import com.valrevo.wear.core.SosConfig
import com.valrevo.wear.core.SwitchConfig
import com.valrevo.wear.core.WashConfig
import com.talbeto.sdk.TGCallback
import com.talbeto.sdk.TGClient
import com.talbeto.sdk.bean.TGAppMenu
import com.talbeto.sdk.bean.TGAppMenuStyle
import com.talbeto.sdk.bean.TGContacts
import com.talbeto.sdk.bean.TGDeviceInfo
import com.talbeto.sdk.bean.TGEventReminder
import com.talbeto.sdk.bean.TGMyDials
import com.talbeto.sdk.bean.TGQuickCard
import com.talbeto.sdk.bean.TGSosConfig
import com.talbeto.sdk.bean.TGSpo2Config
import com.talbeto.sdk.bean.TGStressConfig
import com.talbeto.sdk.bean.TGTarget
import com.talbeto.sdk.bean.TGWashConfig
import com.talbeto.sdk.bean.TGWorldClock
import com.talbeto.sdk.bean.TGWorkoutHeartRateConfig
import com.talbeto.sdk.bean.TGWorkoutMode
import com.talbeto.sdk.bean.TGWorkoutSupportList

/**
 * Holds no fields, so it keeps no per-device state. A caller working with several clients passes
 * the one it wants to each call.
 */
object SdkCommandBridge {

    // ======================================================================
    // 获取（GET）
    // IData 回调以 null 表示失败。
    // ======================================================================

    fun getBtMac(client: TGClient?, callback: (MacAddress) -> Unit) {
        // With no client, MacAddress(null) is reported at once. On success t may itself be null, so
        // a MacAddress(null) does not always mean failure.
        val cmd = client?.commandBuilder?.btMac ?: return callback(MacAddress(null))
        // The callback runs only when the SDK reports back; this object sets no timeout of its
        // own, so a reply that never comes means no callback.
        cmd.execute(object : TGCallback<String> {
            override fun onSuccess(t: String?) { callback(MacAddress(t)) }
            override fun onFailure(throwable: Throwable?) { callback(MacAddress(null)) }
        })
    }

    /**
     * Of the whole device info, only the btStatus field reaches the caller; every other field of
     * TGDeviceInfo is dropped here.
     */
    fun getDeviceInfo(client: TGClient?, callback: (BtConnectedStatus) -> Unit) {
        if (client != null) {
            // 设备不支持该功能时直接回调 -1
            if (!client.hasFunction(34146592)) {
                // The -1 is reported without sending anything. Failure and a null info both give
                // 0, so -1 is the only value that marks an unsupported device. A null client skips
                // this check and reports 0 at the next line.
                return callback(BtConnectedStatus(-1))
            }
        }
        // This also catches a client whose command builder or deviceInfo command is null, which
        // then reports 0 just like a failure.
        val cmd = client?.commandBuilder?.deviceInfo ?: return callback(BtConnectedStatus(0))
        cmd.execute(object : TGCallback<TGDeviceInfo?> {
            override fun onSuccess(info: TGDeviceInfo?) {
                // A non-null info whose btStatus is null also gives 0, so the caller cannot tell
                // it from a failed request.
                callback(BtConnectedStatus(info?.btStatus ?: 0))
            }
            override fun onFailure(throwable: Throwable?) {
                callback(BtConnectedStatus(0))
            }
        })
    }

    fun getAppMenus(client: TGClient?, callback: (IData?) -> Unit) {
        val cmd = client?.commandBuilder?.appMenus ?: return callback(null)
        cmd.execute(object : TGCallback<List<TGAppMenu>?> {
            override fun onSuccess(l: List<TGAppMenu>?) {
                // The list goes to the mapper even when it is null, so what a null reply becomes
                // depends on SdkDataMapper. The style, dials and config getters instead skip the
                // mapper for a null reply.
                callback(SdkDataMapper.fromAppMenuList(l))
            }
            override fun onFailure(t: Throwable?) { callback(null) }
        })
    }

    fun getAppMenuStyle(client: TGClient?, callback: (IData?) -> Unit) {
        val cmd = client?.commandBuilder?.appMenuStyle ?: return callback(null)
        cmd.execute(object : TGCallback<TGAppMenuStyle?> {
            override fun onSuccess(s: TGAppMenuStyle?) {
                // A successful call that returns no style is reported as null, the same as a
                // failure.
                callback(s?.let { SdkDataMapper.fromAppMenuStyle(it) })
            }
            override fun onFailure(t: Throwable?) { callback(null) }
        })
    }

    fun getContacts(client: TGClient?, callback: (IData?) -> Unit) {
        val cmd = client?.commandBuilder?.contacts ?: return callback(null)
        cmd.execute(object : TGCallback<List<TGContacts>?> {
            override fun onSuccess(l: List<TGContacts>?) {
                callback(SdkDataMapper.fromContactsList(l))
            }
            override fun onFailure(t: Throwable?) { callback(null) }
        })
    }

    fun getEventReminders(client: TGClient?, callback: (IData?) -> Unit) {
        val cmd = client?.commandBuilder?.eventReminders ?: return callback(null)
        cmd.execute(object : TGCallback<List<TGEventReminder>?> {
            override fun onSuccess(l: List<TGEventReminder>?) {
                callback(SdkDataMapper.fromEventReminderList(l))
            }
            override fun onFailure(t: Throwable?) { callback(null) }
        })
    }

    fun getMyDials(client: TGClient?, callback: (IData?) -> Unit) {
        // Dials come from the client's dialManager rather than its commandBuilder, so a client
        // whose builder works but whose dial manager is null still reports null here.
        val cmd = client?.dialManager?.myDials ?: return callback(null)
        cmd.execute(object : TGCallback<TGMyDials?> {
            override fun onSuccess(d: TGMyDials?) {
                callback(d?.let { SdkDataMapper.fromMyDials(it) })
            }
            override fun onFailure(t: Throwable?) { callback(null) }
        })
    }

    fun getQuickCards(client: TGClient?, callback: (IData?) -> Unit) {
        val cmd = client?.commandBuilder?.quickCards ?: return callback(null)
        cmd.execute(object : TGCallback<List<TGQuickCard>?> {
            override fun onSuccess(l: List<TGQuickCard>?) {
                callback(SdkDataMapper.fromQuickCardList(l))
            }
            override fun onFailure(t: Throwable?) { callback(null) }
        })
    }

    fun getSpo2Config(client: TGClient?, callback: (IData?) -> Unit) {
        val cmd = client?.commandBuilder?.spo2Config ?: return callback(null)
        cmd.execute(object : TGCallback<TGSpo2Config?> {
            override fun onSuccess(c: TGSpo2Config?) {
                // Unlike the mapped getters, a success always yields a SwitchConfig, even when c
                // is null. For example, c null or c.mode 0 gives enabled false, and only c.mode
                // 136 gives enabled true. Null from this getter therefore means a missing command
                // or a failure, never "switched off".
                callback(
                    SwitchConfig(
                        c?.mode == 136,
                        SwitchConfig.Type.Spo2
                    )
                )
            }
            override fun onFailure(t: Throwable?) { callback(null) }
        })
    }

    fun getSosConfig(client: TGClient?, callback: (IData?) -> Unit) {
        val cmd = client?.commandBuilder?.sosConfig ?: return callback(null)
        cmd.execute(object : TGCallback<TGSosConfig?> {
            override fun onSuccess(c: TGSosConfig?) {
                callback(c?.let { SdkDataMapper.fromSosConfig(it) })
            }
            override fun onFailure(t: Throwable?) { callback(null) }
        })
    }

    fun getStressConfig(client: TGClient?, callback: (IData?) -> Unit) {
        val cmd = client?.commandBuilder?.stressConfig ?: return callback(null)
        cmd.execute(object : TGCallback<TGStressConfig?> {
            override fun onSuccess(c: TGStressConfig?) {
                // The mode is converted with toInt() before the comparison, so a null mode gives
                // false. The rule matches getSpo2Config: 136 means enabled.
                callback(
                    SwitchConfig(
                        c?.mode?.toInt() == 136,
                        SwitchConfig.Type.Stress
                    )
                )
            }
            override fun onFailure(t: Throwable?) { callback(null) }
        })
    }

    fun getWashConfig(client: TGClient?, callback: (IData?) -> Unit) {
        val cmd = client?.commandBuilder?.washConfig ?: return callback(null)
        cmd.execute(object : TGCallback<TGWashConfig?> {
            override fun onSuccess(c: TGWashConfig?) {
                callback(c?.let { SdkDataMapper.fromWashConfig(it) })
            }
            override fun onFailure(t: Throwable?) { callback(null) }
        })
    }

    fun getWorldClocks(client: TGClient?, callback: (IData?) -> Unit) {
        val cmd = client?.commandBuilder?.worldClocks ?: return callback(null)
        cmd.execute(object : TGCallback<List<TGWorldClock>?> {
            override fun onSuccess(l: List<TGWorldClock>?) {
                // A null list gives a null result, while a null list in getContacts or
                // getQuickCards is still handed to the mapper.
                callback(l?.let { SdkDataMapper.fromWorldClockList(it) })
            }
            override fun onFailure(t: Throwable?) { callback(null) }
        })
    }

    fun getWorkoutHeartRateConfig(client: TGClient?, callback: (IData?) -> Unit) {
        val cmd = client?.commandBuilder?.workoutHeartRateConfig ?: return callback(null)
        cmd.execute(object : TGCallback<TGWorkoutHeartRateConfig?> {
            override fun onSuccess(c: TGWorkoutHeartRateConfig?) {
                callback(c?.let { SdkDataMapper.fromWorkoutHeartRateConfig(it) })
            }
            override fun onFailure(t: Throwable?) { callback(null) }
        })
    }

    fun getWorkoutModes(
        client: TGClient?,
        supportIds: List<Int>?,
        callback: (IData?) -> Unit,
    ) {
        // Like the other getters, a null client is reported as null at once.
        val cmd = client?.commandBuilder?.workoutMode ?: return callback(null)
        cmd.execute(object : TGCallback<TGWorkoutMode?> {
            override fun onSuccess(m: TGWorkoutMode?) {
                // The mapper is called even when m is null, and its result is used without a null
                // check. Its return therefore has to be an object on which selectedIds can be set.
                val modes = SdkDataMapper.fromWorkoutMode(m)
                // Whatever the mapper put in selectedIds is replaced by the ids passed in. This is
                // null when called from a failed support-list query.
                modes.selectedIds = supportIds
                callback(modes)
            }
            override fun onFailure(t: Throwable?) { callback(null) }
        })
    }

    /**
     * 查询运动支持列表。
     * 注意：TGWorkoutSupportList 回调类型是 TGCallback<TGWorkoutSupportList>，
     * 而非 <List<Int>>；取 items 后再串接 workoutMode 查询。
     */
    fun getWorkoutSupportList(client: TGClient?, callback: (IData?) -> Unit) {
        // Two SDK requests run one after the other: first the support list, then the workout
        // modes. The caller's callback fires once, after the second request.
        val cmd = client?.commandBuilder?.workoutSupportList ?: return callback(null)
        cmd.execute(object : TGCallback<TGWorkoutSupportList?> {
            override fun onSuccess(list: TGWorkoutSupportList?) {
                // The captured client is non-null here, because cmd could only be obtained from
                // it. getWorkoutModes still reads commandBuilder again and may report null if it
                // has since become unavailable.
                getWorkoutModes(client, list?.items, callback)
            }
            override fun onFailure(t: Throwable?) {
                // A failed support-list query does not end the chain. Workout modes are still
                // fetched, and the result carries null selectedIds instead of an error.
                getWorkoutModes(client, null, callback)
            }
        })
    }

    // ======================================================================
    // 设置（SET）
    // 回调 (Boolean) -> Unit；IData → SDK 先 DataMapper 转换再发送。
    // ======================================================================

    fun setAppMenus(client: TGClient?, data: ActivityCenterData, callback: (Boolean) -> Unit) {
        // With the safe call, SdkDataMapper.toAppMenuList runs only when the client and its
        // command builder exist. A missing builder means no conversion, no command and no
        // callback.
        client?.commandBuilder?.setAppMenus(SdkDataMapper.toAppMenuList(data))
            ?.execute(object : TGCallback<Void?> {
                // The command returns Void, so reaching onSuccess is the only sign of success.
                // True is reported without checking a result value.
                override fun onSuccess(r: Void?) { callback(true) }
                override fun onFailure(t: Throwable?) { callback(false) }
            })
    }

    fun setMyDials(client: TGClient?, data: AlsaNexData, callback: (Boolean) -> Unit) {
        // Like getMyDials, this goes through dialManager, so commandBuilder being present does not
        // matter here.
        client?.dialManager?.setMyDials(SdkDataMapper.toMyDials(data))
            ?.execute(object : TGCallback<Void?> {
                override fun onSuccess(r: Void?) { callback(true) }
                override fun onFailure(t: Throwable?) { callback(false) }
            })
    }

    fun setContacts(client: TGClient?, data: ContactsData, callback: (Boolean) -> Unit) {
        client?.commandBuilder?.setContacts(SdkDataMapper.toContactsList(data))
            ?.execute(object : TGCallback<Int?> {
                // Success needs a reply of exactly 0. For example, a reply of 1 or null reports
                // false, even though the SDK called onSuccess.
                override fun onSuccess(r: Int?) { callback(r == 0) }
                override fun onFailure(t: Throwable?) { callback(false) }
            })
    }

    fun setAppMenuStyle(client: TGClient?, data: ItemIdsData, callback: (Boolean) -> Unit) {
        client?.commandBuilder?.setAppMenuStyle(SdkDataMapper.toAppMenuStyle(data))
            ?.execute(object : TGCallback<Void?> {
                override fun onSuccess(r: Void?) { callback(true) }
                override fun onFailure(t: Throwable?) { callback(false) }
            })
    }

    fun setEventReminders(client: TGClient?, data: EventReminderData, callback: (Boolean) -> Unit) {
        client?.commandBuilder?.setEventReminders(SdkDataMapper.toEventReminderList(data))
            ?.execute(object : TGCallback<Int?> {
                // Same rule as setContacts: only a reply of 0 counts as success.
                override fun onSuccess(r: Int?) { callback(r == 0) }
                override fun onFailure(t: Throwable?) { callback(false) }
            })
    }

    fun findDevice(client: TGClient?, data: EmptyData, callback: (Boolean) -> Unit) {
        // The arguments true and 10 are fixed here; the EmptyData argument has no effect on them.
        client?.commandBuilder?.findDevice(true, 10)
            ?.execute(object : TGCallback<Void?> {
                override fun onSuccess(r: Void?) { callback(true) }
                override fun onFailure(t: Throwable?) { callback(false) }
            })
    }

    fun setWorkoutMode(client: TGClient?, data: MotionModeData, callback: (Boolean) -> Unit) {
        client?.commandBuilder?.setWorkoutMode(SdkDataMapper.toWorkoutMode(data))
            ?.execute(object : TGCallback<Int?> {
                // Any reply, including null or a nonzero value, reports true. This differs from
                // setContacts and setEventReminders, which require 0.
                override fun onSuccess(r: Int?) { callback(true) }
                override fun onFailure(t: Throwable?) { callback(false) }
            })
    }

    fun setSosConfig(client: TGClient?, data: SosConfig, callback: (Boolean) -> Unit) {
        // The SOS bean comes entirely from SdkDataMapper.toSosConfig; no fields are fixed in this
        // method.
        client?.commandBuilder?.setSosConfig(SdkDataMapper.toSosConfig(data))
            ?.execute(object : TGCallback<Void?> {
                override fun onSuccess(r: Void?) { callback(true) }
                override fun onFailure(t: Throwable?) { callback(false) }
            })
    }

    fun setQuickCards(client: TGClient?, data: ZenneTroListData, callback: (Boolean) -> Unit) {
        // The quick-card list is converted only when the builder exists, and the Void reply makes
        // onSuccess alone mean true.
        client?.commandBuilder?.setQuickCards(SdkDataMapper.toQuickCardList(data))
            ?.execute(object : TGCallback<Void?> {
                override fun onSuccess(r: Void?) { callback(true) }
                override fun onFailure(t: Throwable?) { callback(false) }
            })
    }

    fun setWorkoutHeartRateConfig(client: TGClient?, data: StateInfo, callback: (Boolean) -> Unit) {
        // The StateInfo is turned into the SDK's heart-rate config by SdkDataMapper before
        // sending; this method adds no fields of its own.
        client?.commandBuilder?.setWorkoutHeartRateConfig(SdkDataMapper.toWorkoutHeartRateConfig(data))
            ?.execute(object : TGCallback<Void?> {
                override fun onSuccess(r: Void?) { callback(true) }
                override fun onFailure(t: Throwable?) { callback(false) }
            })
    }

    fun setTarget(client: TGClient?, data: TimeParts, callback: (Boolean) -> Unit) {
        client?.commandBuilder?.setTarget(
            TGTarget().also {
                it.step = data.hour
                it.calorie = data.minute
                it.standingTime = data.millisecond
                it.workoutTime = data.second
            }
        )?.execute(object : TGCallback<Void?> {
            override fun onSuccess(r: Void?) { callback(true) }
            override fun onFailure(throwable: Throwable?) { callback(false) }
        })
    }

    fun setSwitchConfig(client: TGClient?, data: SwitchConfig, callback: (Boolean) -> Unit) {
        // The when expression covers both enum values, so every SwitchConfig type gives a command.
        // That command is null only when the client or its builder is missing.
        val command = when (data.type) {
            SwitchConfig.Type.Spo2 -> client?.commandBuilder?.setSpo2Config(
                TGSpo2Config().apply {
                    // The interval is always 10, whatever the data holds; only the on/off state
                    // comes from the caller.
                    interval = 10
                    // Enabled maps to 136 and disabled to 0, the same value getSpo2Config tests
                    // for. For example, writing enabled true and reading back gives mode 136,
                    // which reads as enabled true.
                    mode = if (!data.enabled) 0
                    else 136
                    // Range reporting is turned off in every config this method sends.
                    setHasRange(false)
                }
            )
            SwitchConfig.Type.Stress -> client?.commandBuilder?.setStressConfig(
                TGStressConfig().apply {
                    interval = 10
                    // Stress uses the same 136/0 rule and fixed interval as Spo2, matching the
                    // check in getStressConfig.
                    mode = if (!data.enabled) 0
                    else 136
                    setHasRange(false)
                }
            )
        }
        // This is the only setter that reports false when the client or command builder is null.
        // The other setters then return without ever calling back.
        command?.execute(object : TGCallback<Void?> {
            // Success here means only that the SDK accepted the command; the Void reply carries no
            // status to check.
            override fun onSuccess(result: Void?) { callback(true) }
            override fun onFailure(throwable: Throwable?) { callback(false) }
        }) ?: callback(false)
    }

    fun setWashConfig(client: TGClient?, data: WashConfig, callback: (Boolean) -> Unit) {
        // The wash bean comes from SdkDataMapper.toWashConfig and is built only when the command
        // builder is present.
        client?.commandBuilder?.setWashConfig(SdkDataMapper.toWashConfig(data))
            ?.execute(object : TGCallback<Void?> {
                override fun onSuccess(r: Void?) { callback(true) }
                override fun onFailure(t: Throwable?) { callback(false) }
            })
    }

    fun setWorldClocks(client: TGClient?, data: WorldClockData, callback: (Boolean) -> Unit) {
        client?.commandBuilder?.setWorldClocks(SdkDataMapper.toWorldClockList(data))
            ?.execute(object : TGCallback<Int?> {
                // As in setWorkoutMode, any Int reply counts as success, whatever its value.
                override fun onSuccess(r: Int?) { callback(true) }
                override fun onFailure(throwable: Throwable?) { callback(false) }
            })
    }
}
