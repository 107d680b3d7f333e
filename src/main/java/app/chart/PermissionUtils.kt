package app.chart

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import androidx.fragment.app.Fragment
import app.date.LanguageManager
import app.date.PrefKeys
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.skg.watchV9.R
import com.valrevo.retrofit.RetrofitManager
import com.valrevo.service.NotificationMonitorService
import com.valrevo.wear.WearManager
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.temporal.WeekFields
import java.util.Date
import java.util.Locale

/**
 * 权限工具类，统一管理所有权限相关的方法
 */
object PermissionUtils {

    // 统一的Gson实例
    @JvmStatic
    val gson: Gson = Gson()


    /**
     * 中国地区
     */
    @JvmStatic
    val isChinaRegion: Boolean
        get() = SPUtils.getInstance().getString(PrefKeys.currentAreaCode, "1") == "86"


    /**
     * 根据区域代码动态更新BaseUrl
     * @param countryCode 区域代码，如"86"表示中国
     */
    @JvmStatic
    fun updateBaseUrl(countryCode: String) {
        // 根据区域代码选择不同的BaseUrl
        val isChina = countryCode == "86"
        // Only "86" selects the China host; every other code, including an empty one, selects the
        // other host.
        // -Dapp.backend=http://127.0.0.1:PORT/ sends both hosts to a local backend stand-in.
        val newBaseUrl = System.getProperty("app.backend") ?: if (isChina) {
            "https://api-cn.example/watch/"
        } else {
            "https://api-us.example/watch/"
        }
        RetrofitManager.getInstance().putDomain("dynamic", newBaseUrl)
        // 根据id更新
        val httpUrl = RetrofitManager.getInstance().get("dynamic")
        // If no domain is stored under "dynamic", the current base URL stays as it is.
        if (httpUrl != null) {
            RetrofitManager.getInstance().setBaseUrl(httpUrl)
        }
    }


    /**
     * 获取以首日为基准的一周日期顺序
     * @return 包含一周七天(DayOfWeek枚举)的数组，顺序从系统设置的首日开始，
     * 默认遵循ISO标准（周一开始）
     */
    @JvmStatic
    val weekDaysStartingFromFirstDay: Array<DayOfWeek>
        get() = run {
            // 获取当前设备语言环境下的一周起始日
            val locale = Locale.getDefault()
            // The first day comes from the default locale; for example it is SUNDAY for en_US.
            val firstDay = WeekFields.of(locale).firstDayOfWeek

            // 原始完整顺序（ISO标准，周一开始）
            val allDays = DayOfWeek.values()

            // 调整顺序：从系统设置的首日开始重新排列
            if (firstDay != DayOfWeek.MONDAY) {
                // 从firstDay的索引位置开始截取
                val startIndex = firstDay.ordinal
                // For example, a locale whose week starts on Sunday (ordinal 6) gives [SUNDAY]
                // followed by MONDAY..SATURDAY. Monday (ordinal 0) needs no rotation.
                allDays.copyOfRange(startIndex, allDays.size) +
                        allDays.copyOfRange(0, startIndex)
            } else {
                allDays
            }
        }

    // ==================== 时间处理相关 ====================

    /**
     * 获取消息时间格式
     */
    @JvmStatic
    fun formatMessageTime(context: Context, ts: Long): String {
        // The distance is in milliseconds. Under 24 h, or for a future ts, the result is only
        // "HH:mm". Between 24 h and 48 h it gets the yesterday prefix, and between 48 h and 72 h
        // the before-yesterday prefix. From 72 h on it becomes the full date. Exactly 86,400,000
        // or 172,800,000 ms reaches the third branch, so it also gets the full date. The largest
        // product, 259,200,000, still fits in an Int.
        val distance = Date().time - ts
        var preFix = ""
        var pattern = "HH:mm"
        when {
            distance > 2 * 24 * 3600 * 1000 && distance < 3 * 24 * 3600 * 1000 -> {
                preFix = context.resources.getString(R.string.before_yesterday) + " "
            }

            distance < 2 * 24 * 3600 * 1000 && distance > 24 * 3600 * 1000 -> {
                preFix = context.resources.getString(R.string.yesterday) + " "
            }

            distance >= 24 * 3600 * 1000 -> {
                pattern = "yyyy-MM-dd HH:mm"
            }
        }
        // A new formatter is made on every call, in the default locale and time zone.
        val simpleDateFormat = SimpleDateFormat(pattern)
        return preFix + simpleDateFormat.format(ts)
    }

    // ==================== 国际化相关 ====================

    /**
     * 获取feature区域
     * @return 功能区域标识 (0:国内功能 1:国际版功能)
     */
    @JvmStatic
    fun getOverseasFeatureFlag(): Int {
        // When no area code is stored, the default "1" is used, and it is in this list, so the
        // flag is 1.
        val currentAreaCode = SPUtils.getInstance().getString(PrefKeys.currentAreaCode, "1")
        val overseasAreaCodes = arrayOf("1", "501", "1242", "1345", "1787", "1671")
        if(overseasAreaCodes.contains(currentAreaCode)){
            return 1
        }else{
            return 0
        }
    }

    /**
     * 获取feature区域
     * @return 功能区域标识 (0:国内功能 1:国际版功能)
     */
    @JvmStatic
    fun getRegionFeatureFlag(): Int {
        // The same default "1" applies here, and it is also in this list.
        val currentAreaCode = SPUtils.getInstance().getString(PrefKeys.currentAreaCode, "1")
        val overseasAreaCodes = arrayOf("1","95","231")
        if(overseasAreaCodes.contains(currentAreaCode)){
            return 1
        }else{
            return 0
        }
    }

    /**
     * 跳转app详情页面
     */
    @SuppressLint("IntentReset")
    @JvmStatic
    fun openAppSettings(activity: Activity) {
        val packageURI = Uri.parse("package:com.skg.watchV9")
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI)
        // Request code 0x1003 (4099) lets the result handler recognise the return from the
        // settings screen.
        activity.startActivityForResult(intent, 0x1003)
    }
    /**
     * 跳转app详情页面
     */
    @SuppressLint("IntentReset")
    @JvmStatic
    fun openAppSettings(fragment: Fragment) {
        val packageURI = Uri.parse("package:com.skg.watchV9")
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI)
        fragment.startActivityForResult(intent, 0x1003)
    }

    /**
     * 判断当前语言环境是否为中文
     * @return true 如果是中文环境，否则返回 false
     */
    @JvmStatic
    fun isChineseLanguage(): Boolean {
        val locale = LanguageManager.getCurrentLocale()
        locale.country

        // 检查语言代码是否包含 "zh"
        return locale.language.lowercase().contains("zh")
    }

    /**
     * 检查指定地址的蓝牙设备是否已经绑定
     *
     * @param address 蓝牙地址
     * @return true 如果设备已绑定，否则返回 false
     */
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun isBluetoothDeviceBonded(address: String): Boolean {
        // 检查参数有效性
        if (address.isEmpty()) {
            // An empty address returns before the Bluetooth adapter is used.
            return false
        }

        // 获取蓝牙适配器
        val bluetoothAdapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

        // 获取指定地址的蓝牙设备
        val device = bluetoothAdapter.getRemoteDevice(address)

        // 检查绑定状态
        return device.bondState == BluetoothDevice.BOND_BONDED
    }

    /**
     * 校验手机号是否有效
     * @param phone 手机号
     * @return 是否有效
     */
    @JvmStatic
    fun isValidPhoneNumber(phone: String): Boolean = if (TextUtils.isEmpty(phone)) false else try {
        // The region argument is the text "UNSPECIFIED", not a region code. Only numbers written
        // with a leading + and a country code can parse; others throw.
        PhoneNumberUtil.getInstance().run {
            isValidNumber(
                parse(
                    phone,
                    Phonenumber.PhoneNumber.CountryCodeSource.UNSPECIFIED.name
                )
            )
        }
    } catch (e: Exception) {
        // Any parse failure makes the number count as invalid.
        false
    }

    /**
     * 通知监听服务是否已启用
     */
    @SuppressLint("WrongConstant")
    @JvmStatic
    fun isNotificationListenerEnabled(context:Context):Boolean =
        NotificationMonitorService.isNotificationListenerEnabled(context)


    /**
     * 固件标识是否为 OY
     */
    @JvmStatic
    fun isWearModeOy(context:Context):Boolean = WearManager.getInstance(context).firmwareVersion == "OY"
    /**
     * 是否是Magic
     */
    @JvmStatic
    fun isWearModeMagic(context:Context):Boolean = WearManager.getInstance(context).firmwareVersion == "MAGIC"

    /**
     * 固件标识是否为 ZHOU_HAI
     */
    @JvmStatic
    fun isWearModeZh(context:Context):Boolean = WearManager.getInstance(context).firmwareVersion == "ZHOU_HAI"

    /**
     * 闹钟是否保存在服务器: the ZH watch keeps five alarm slots and cannot be asked for them
     */
    @JvmStatic
    fun isServerSyncMode(context:Context):Boolean = isWearModeZh(context)

    /**
     * 是否是中国区域
     */
    @JvmStatic
    fun isChinaRegionEnabled():Boolean = isChinaRegion

    /**
     * 固件标识是否为 WANG_LEI 定制版本
     */
    @JvmStatic
    fun isWearModeCustomBuild(context:Context):Boolean = WearManager.getInstance(context).firmwareVersion == "WANG_LEI"

    /**
     * Sleep time without awake stages (firmware tag inferred from the callers: the MAGIC watch,
     * which also shows no REM)
     */
    @JvmStatic
    fun isWearModeExcludeAwake(context:Context):Boolean = isWearModeMagic(context)

    /**
     * The watch scores the sleep itself (firmware tag inferred from the callers: WANG_LEI)
     */
    @JvmStatic
    fun isWearModeDeviceScore(context:Context):Boolean = isWearModeCustomBuild(context)

    /**
     * Period reminders without a reminder time (firmware tag inferred from the callers: WANG_LEI)
     */
    @JvmStatic
    fun isWearModeWithoutRemindTime(context:Context):Boolean = isWearModeCustomBuild(context)

    // Settings-screen modes, written from their callers: the ZH watch keeps only an on/off switch
    // for raise-to-wake (turn-over-wrist, no time range, saved at once) and for wash reminders, and
    // offers only the 60-240 minute drinking and sedentary intervals without a noon break.
    @JvmStatic
    fun isInstantSaveWearMode(context:Context):Boolean = isWearModeZh(context)
    @JvmStatic
    fun isNoTimeRangeWearMode(context:Context):Boolean = isWearModeZh(context)
    @JvmStatic
    fun isTurnOverWristWearMode(context:Context):Boolean = isWearModeZh(context)
    @JvmStatic
    fun isFixedReminderMode(context:Context):Boolean = isWearModeZh(context)
    @JvmStatic
    fun isLongIntervalMode(context:Context):Boolean = isWearModeZh(context)
    @JvmStatic
    fun isLimitedWearMode(context:Context):Boolean = isWearModeZh(context)
    /** The camera is driven from the phone (CRP camera view / ZH CameraX page), not by the TG switch. */
    @JvmStatic
    fun isCameraWearMode(context:Context):Boolean = isWearModeMagic(context)
    @JvmStatic
    fun isCameraxWearMode(context:Context):Boolean = isWearModeZh(context)
    /** Only the custom build lacks raise-to-wake; every manager in the tree implements it. */
    @JvmStatic
    fun isWearModeWithoutRaiseWrist(context:Context):Boolean = isWearModeCustomBuild(context)
}
