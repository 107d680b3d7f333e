/*
 * Sends the user to system screens where auto-start, permissions and battery optimisation can be
 * changed for this app, and launches runtime permission requests. Each vendor-specific opener
 * tries its startup or security manager activities in turn, logging every failure. If none of them
 * can be started, it falls back to this app's details page in system settings.
 * openAutoStartSettings picks the opener from the device brand. The request helpers check the
 * current state first and only launch a request or a settings screen when something is still
 * missing.
 */
package app.gps

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.skg.watchV9.R
import app.ext.PermissionHelper
import app.ext.showToast
import app.ext.isIgnoringBatteryOptimizations as isBatteryOptimizationIgnored
import app.log.AppLog
import java.util.Locale

/**
 * 权限设置工具类
 *
 */
object PermissionSettingsHelper {

    /**
     * 华为设备系统管理权限设置
     *
     * @param context 上下文
     */
    fun openHuaweiSettings(context: Context) {
        // Two startup manager activities are tried in turn; reaching the app details page requires
        // both to throw.
        try {
            startComponent(
                context = context,
                packageName = "com.huawei.systemmanager",
                className = "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"
            )
        } catch (e: Exception) {
            AppLog.errorThrowable(e)
            try {
                startComponent(
                    context = context,
                    packageName = "com.huawei.systemmanager",
                    className = "com.huawei.systemmanager.optimize.bootstart.BootStartActivity"
                )
            } catch (e: Exception) {
                AppLog.errorThrowable(e)
                openAppSettings(context)
            }
        }
    }

    /**
     * 魅族设备权限设置
     *
     * @param context 上下文
     */
    fun openMeizuSettings(context: Context) {
        try {
            launchApp(context, "com.meizu.safe")
        } catch (e: Exception) {
            AppLog.errorThrowable(e)
            openAppSettings(context)
        }
    }

    /**
     * ColorOS设备权限设置
     *
     * @param context 上下文
     */
    fun openColorOsSettings(context: Context) {
        // Four candidate packages are launched in order, so the first one that starts wins; the
        // app details page opens only when all four throw.
        try {
            launchApp(context, "com.coloros.safecenter")
        } catch (e: Exception) {
            AppLog.errorThrowable(e)
            try {
                launchApp(context, "com.coloros.phonemanager")
            } catch (e: Exception) {
                AppLog.errorThrowable(e)
                try {
                    launchApp(context, "com.coloros.oppoguardelf")
                } catch (e: Exception) {
                    AppLog.errorThrowable(e)
                    try {
                        launchApp(context, "com.oppo.safe")
                    } catch (e: Exception) {
                        AppLog.errorThrowable(e)
                        openAppSettings(context)
                    }
                }
            }
        }
    }

    /**
     * 三星设备权限设置
     *
     * @param context 上下文
     */
    fun openSamsungSettings(context: Context) {
        // The first failure here is not logged; only the second attempt's error is.
        try {
            launchApp(context, "com.samsung.android.sm_cn")
        } catch (e: Exception) {
            try {
                launchApp(context, "com.samsung.android.sm")
            } catch (e: Exception) {
                AppLog.errorThrowable(e)
                openAppSettings(context)
            }
        }
    }

    /**
     * 小米设备权限设置
     *
     * @param context 上下文
     */
    fun openXiaomiSettings(context: Context) {
        try {
            startComponent(
                context = context,
                packageName = "com.miui.securitycenter",
                className = "com.miui.permcenter.autostart.AutoStartManagementActivity"
            )
        } catch (e: Exception) {
            AppLog.errorThrowable(e)
            openAppSettings(context)
        }
    }

    /**
     * Vivo设备权限设置
     *
     * @param context 上下文
     */
    fun openVivoSettings(context: Context) {
        try {
            launchApp(context, "com.iqoo.secure")
        } catch (e: Exception) {
            AppLog.errorThrowable(e)
            openAppSettings(context)
        }
    }

    /**
     * 打开当前应用的设置页面
     *
     * @param context 上下文
     */
    fun openAppSettings(context: Context) {
        // The details page is addressed with a package: URI naming this app.
        val uri: Uri = Uri.parse("package:com.skg.watchV9")
        val data = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
        // With an Activity context the screen opens for result under request code 10001; a context
        // matching neither branch opens nothing.
        when (context) {
            is Activity -> context.startActivityForResult(data, 10001)
            is Fragment -> context.startActivityForResult(data, 10001)
        }
    }

    /**
     * 自启动设置
     *
     * @param context 上下文
     */
    fun openAutoStartSettings(context: Context) {
        // The brand is lower-cased before matching, so a brand reported in any letter case reaches
        // its opener; unlisted brands get the app details page.
        when (Build.BRAND.lowercase(Locale.getDefault())) {
            "huawei", "honor" -> openHuaweiSettings(context)
            "meizu" -> openMeizuSettings(context)
            "xiaomi" -> openXiaomiSettings(context)
            "vivo" -> openVivoSettings(context)
            "samsung" -> openSamsungSettings(context)
            "oppo", "realme" -> openColorOsSettings(context)
            else -> openAppSettings(context)
        }
    }

    /**
     * 权限请求结果处理
     *
     * @param result 权限请求结果
     */
    fun requestPermissions(activity: ComponentActivity, result: Map<String, Boolean>) {
        // 已授予的权限
        val grantedPermissions: Map<String, Boolean> = result.filter { it.value }

        // 被拒绝的权限
        val list: List<String> = grantedPermissions.keys.toList()
        // Subtracting the granted keys from the map leaves every permission reported as false.
        val deniedPermissions: List<String> = (result - list).map { it.key }

        // 仍可再次请求（未选择不再询问）的权限
        val rationalePermissions: List<String> = deniedPermissions.filter {
            // True means the user refused but may still be asked; false for a refused permission
            // is treated as a permanent refusal.
            ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
        }
        // Example: result {A=false, B=false} with rationale true only for A gives denied [A, B],
        // rationale [A] and difference [B], so settings open and no toast is shown; a permanent
        // refusal always wins over a plain one.
        if ((deniedPermissions - rationalePermissions).isNotEmpty()) {   // 被永久拒绝的权限，跳转设置页
            openAppSettings(activity)
        } else if (rationalePermissions.isNotEmpty()) {    // 点击拒绝按钮权限
            showToast(activity, R.string.permisssion_denied)
        }
    }

    /**
     * 请求基础权限
     *
     * @param context 上下文
     * @param launcher 活动结果启动器
     */
    fun requestBasicPermissions(
        context: Context,
        launcher: ActivityResultLauncher<Array<String>>?
    ) {
        // If every basic permission is already held, only a toast is shown; a null launcher means
        // no request is made.
        val permissions = PermissionHelper.getPhonePermissions()
        if (PermissionHelper.hasPermissions(context, permissions)) {
            showToast(context, context.getString(R.string.have_set))
        } else {
            launcher?.launch(permissions)
        }
    }

    /**
     * 请求位置权限
     *
     * @param context 上下文
     * @param launcher 活动结果启动器
     */
    fun requestLocationPermissions(
        context: Context,
        launcher: ActivityResultLauncher<Array<String>>?
    ) {
        var permissions = PermissionHelper.getLocationPermissions()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Background location is a separate permission from API 29 (Q), so it joins the
            // request there.
            permissions = permissions + Manifest.permission.ACCESS_BACKGROUND_LOCATION
        }
        if (PermissionHelper.hasPermissions(context, permissions)) {
            showToast(context, context.getString(R.string.have_set))
        } else {
            launcher?.launch(permissions)
        }
    }

    /**
     * 电池优化
     *
     * @param context 上下文
     */
    fun requestIgnoreBatteryOptimization(context: Context) {
        // The app is already exempt from battery optimisation, so only a toast is shown.
        if (isIgnoringBatteryOptimizations(context = context)) {
            showToast(context, context.getString(R.string.have_set))
        } else {
            // This system dialog asks to exempt the package named by the URI from battery
            // optimisation; when the context is an Activity, the result returns under request code
            // 10002.
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
                data = Uri.parse("package:com.skg.watchV9")
            }
            when (context) {
                is Fragment -> context.startActivityForResult(
                    intent, 10002
                )

                else -> (context as? Activity)?.startActivityForResult(
                    intent,
                    10002
                )
            }
        }
    }

    /**
     * 是否已忽略电池优化
     *
     * @param context 上下文
     */
    fun isIgnoringBatteryOptimizations(context: Context) =
        context.isBatteryOptimizationIgnored()

    /**
     * 权限设置页返回结果，目前无需处理
     *
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 返回的数据
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * 启动指定包名的应用
     *
     * @param context 上下文
     * @param packageName 应用包名
     */
    fun launchApp(context: Context, packageName: String) {
        // A package that is absent or has no launcher entry yields no launch intent; callers rely
        // on startActivity failing in that case so their catch can try the next candidate.
        val packageManager = context.packageManager
        val intent = packageManager.getLaunchIntentForPackage(packageName)
        context.startActivity(intent)
    }

    /**
     * 启动指定包名和类名的组件
     *
     * @param context 上下文
     * @param packageName 应用包名
     * @param className 组件类名
     * @param extras 额外的数据
     */
    fun startComponent(
        context: Context,
        packageName: String,
        className: String,
        extras: Map<String, String>? = null
    ) {
        val intent = Intent().apply {
            setClassName(packageName, className)
            // NEW_TASK lets this start from a non-Activity context; a class that is missing or
            // cannot be started makes startActivity throw, which the vendor openers catch.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            extras?.forEach { (key, value) ->
                putExtra(key, value)
            }
        }
        context.startActivity(intent)
    }
}
