/*
 * A bottom-anchored dialog with three setup rows: auto-start, app permissions and battery
 * optimization. Each row's click opens a system or device-maker settings screen. If the brand has
 * no match or a launch throws, the error is logged and the host's fallback listener runs. The
 * permission and battery rows are re-checked on every resume, and each is also re-checked in
 * onActivityResult for its own request code. A row that is already satisfied is disabled and shows
 * the "have set" text.
 */
package com.valrevo.widget

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.TextView
import com.skg.watchV9.BuildConfig
import com.skg.watchV9.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder
import date.AutoStartHelper
import logger.e
import ui.PermissionChecker
import app.ext.isIgnoringBatteryOptimizations

/**
 * The fallback listener is only stored when setOnSetupClickListener is called before the dialog is
 * shown. Without it, failed or unmatched launches are only logged.
 */
class BackgroundRunningDialog : BaseDialog() {

    /**
     * 无法直接跳转设置时的回调
     */
    private var mOnSetupClickListener: (() -> Unit)? = null

    /**
     * 自启动
     */
    private var tvAutoRunSetup: TextView? = null

    /**
     * 应用权限
     */
    private var tvAppPermissionSetup: TextView? = null

    /**
     * 省电模式
     */
    private var tvBatterySaverSetup: TextView? = null

    /**
     * 跳转到应用详情的请求码
     */
    private val REQUEST_CODE_APP_DETAIL_SETTING = 10001

    /**
     * 忽略电池优化的请求码
     */
    private val REQUEST_CODE_IGNORE_BATTERY_OPTIMIZATIONS = 10002

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_backgroud_running
    }

    /**
     * Every click handler catches Exception. A missing activity or an unusable intent then ends in
     * the fallback listener instead of crashing the host.
     */
    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        holder.setOnClickListener(R.id.tv_cancel) {
            dialog.dismiss()
        }

        tvAutoRunSetup = holder.getView(R.id.tv_autorun_setup) as TextView?
        tvAutoRunSetup?.setOnClickListener {
            try {
                // The brand is lowercased, so "HONOR" and "honor" take the same branch. Any other
                // brand goes straight to the fallback without trying a screen.
                when (Build.BRAND.lowercase()) {
                    "huawei", "honor" -> {
                        // 华为或者荣耀
                        goHuaweiSetting()
                    }

                    "xiaomi" -> {
                        // 小米
                        goXiaomiSetting()
                    }

                    "oppo", "realme" -> {
                        // oppo or realme
                        goOppoSetting()
                    }

                    "vivo" -> {
                        // vivo
                        goVivoSetting()
                    }

                    "meizu" -> {
                        // 魅族
                        goMeizuSetting()
                    }

                    "samsung" -> {
                        // 三星
                        goSamsungSetting()
                    }

                    else -> mOnSetupClickListener?.invoke()
                }
            } catch (e: Exception) {
                // Reached only after the vendor helper has exhausted its own alternative screens,
                // where it has any.
                mOnSetupClickListener?.invoke()
                e(e)
            }
        }

        tvAppPermissionSetup = holder.getView(R.id.tv_app_permission_setup) as TextView?
        tvAppPermissionSetup?.setOnClickListener {
            try {
                goAppDetailSettings()
            } catch (e: java.lang.Exception) {
                mOnSetupClickListener?.invoke()
                e(e)
            }
        }

        tvBatterySaverSetup = holder.getView(R.id.tv_battery_saver_setup) as TextView?
        tvBatterySaverSetup?.setOnClickListener {
            try {
                requestIgnoreBatteryOptimizations()
            } catch (e: java.lang.Exception) {
                mOnSetupClickListener?.invoke()
                e(e)
            }
        }

        AutoStartHelper.startMonitoring(requireContext())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Margins of 10 and bottom placement are set before the base dialog is created by
        // super.onCreateDialog.
        setMargin(10)
            .setBottomMargin(10)
            .setShowBottom(true)

        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * Runs from onResume, so these two rows refresh however the user returns from a settings
     * screen.
     */
    private fun check() {
        checkAllPermissionGrand()
        checkIgnoringBatteryOptimized()
    }

    /**
     * 检查权限是否已授予
     */
    private fun checkAllPermissionGrand() {
        val permissions =
            PermissionChecker.basePermissions() + PermissionChecker.extraPermissions()
        // Background location is a separate runtime permission from API 29 (Q) on, so it is only
        // added to the list there.
        val checkPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions + "android.permission.ACCESS_BACKGROUND_LOCATION"
        } else {
            permissions
        }
        // A single result for the whole list decides the state of the permission row.
        val granted = PermissionChecker.isGranted(requireContext(), checkPermissions)

        // Disabling the row once granted stops a second tap from reopening settings. getString and
        // getText both fit the CharSequence text.
        tvAppPermissionSetup?.isEnabled = !granted
        tvAppPermissionSetup?.text =
            if (granted) getString(R.string.have_set) else getText(R.string.quickly_set_up)
    }

    /**
     * 检查自启动设置是否已设置
     */
    private fun checkAutoStart() {
        val enabled = AutoStartHelper.isAutoStartEnabled(requireContext())
        tvAutoRunSetup?.isEnabled = !enabled
        tvAutoRunSetup?.text =
            if (enabled) getString(R.string.have_set) else getText(R.string.quickly_set_up)
    }

    /**
     * 检查电池优化设置
     */
    private fun checkIgnoringBatteryOptimized() {
        // With no context, for example while detached, the app counts as not exempt and the row
        // stays enabled.
        val ignoring = context?.isIgnoringBatteryOptimizations() ?: false
        tvBatterySaverSetup?.isEnabled = !ignoring
        tvBatterySaverSetup?.text =
            if (ignoring) getString(R.string.have_set) else getText(R.string.quickly_set_up)
    }

    /**
     * 前往应用详情设置
     */
    private fun goAppDetailSettings() {
        // The "package:" URI opens the details page of this app's own package.
        val uri = Uri.parse("package:${BuildConfig.APPLICATION_ID}")
        // Uses a request code so onActivityResult re-checks permissions. The result code is not
        // read.
        startActivityForResult(
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                uri
            ), REQUEST_CODE_APP_DETAIL_SETTING
        )
    }

    /**
     * Tries the startup-manager list first, then the boot-start screen. A throw from the second
     * propagates to the click handler's fallback.
     */
    private fun goHuaweiSetting() {
        try {
            showActivity(
                "com.huawei.systemmanager",
                "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"
            )
        } catch (e: java.lang.Exception) {
            e(e)
            showActivity(
                "com.huawei.systemmanager",
                "com.huawei.systemmanager.optimize.bootstart.BootStartActivity"
            )
        }
    }

    /**
     * Opens the security app's launcher entry, not a specific screen.
     */
    private fun goMeizuSetting() {
        showActivity("com.meizu.safe")
    }

    /**
     * Three packages are tried in order, logging each failure. A failure of the last one
     * propagates to the caller.
     */
    private fun goOppoSetting() {
        try {
            showActivity("com.coloros.safecenter")
        } catch (e: java.lang.Exception) {
            e(e)
            try {
                showActivity("com.coloros.phonemanager")
            } catch (e1: java.lang.Exception) {
                e(e1)
                showActivity("com.coloros.oppoguardelf")
            }
        }
    }

    /**
     * Tries the first package, then the second. The first failure is not logged.
     */
    private fun goSamsungSetting() {
        try {
            showActivity("com.samsung.android.sm_cn")
        } catch (e: java.lang.Exception) {
            showActivity("com.samsung.android.sm")
        }
    }

    private fun goVivoSetting() {
        showActivity("com.iqoo.secure")
    }

    private fun goXiaomiBatterySetting() {
        showActivity(
            "com.miui.powerkeeper",
            "com.miui.powerkeeper.ui.HiddenAppsConfigActivity",
            mapOf(
                "package_name" to BuildConfig.APPLICATION_ID
            )
        )
    }

    private fun goXiaomiSetting() {
        showActivity(
            "com.miui.securitycenter",
            "com.miui.permcenter.autostart.AutoStartManagementActivity"
        )
    }

    /**
     * This system prompt asks to exempt this package from battery optimization. The request code
     * routes the return to the battery re-check.
     */
    private fun requestIgnoreBatteryOptimizations() {
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
        intent.data = Uri.parse("package:${BuildConfig.APPLICATION_ID}")
        startActivityForResult(intent, REQUEST_CODE_IGNORE_BATTERY_OPTIMIZATIONS)
    }

    /**
     * Launches whatever getLaunchIntentForPackage resolves for the package, which is its main
     * entry screen.
     */
    private fun showActivity(packageName: String) {
        startActivity(requireContext().packageManager.getLaunchIntentForPackage(packageName))
    }

    /**
     * Builds an explicit component intent. NEW_TASK starts the screen in its own task, and each
     * map entry becomes a string extra.
     */
    private fun showActivity(
        packageName: String,
        activityDir: String,
        params: Map<String, String>? = null
    ) {
        val intent = Intent()
        intent.setClassName(packageName, activityDir)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        params?.forEach { entry ->
            intent.putExtra(entry.key, entry.value)
        }

        startActivity(intent)
    }


    /**
     * Only the two request codes are handled and others are ignored. State is re-read from the
     * system, so the result code does not matter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_APP_DETAIL_SETTING) {
            // 设置跳转返回
            checkAllPermissionGrand()
        } else if (requestCode == REQUEST_CODE_IGNORE_BATTERY_OPTIMIZATIONS) {
            checkIgnoringBatteryOptimized()
        }
    }

    /**
     * Also covers screens opened with plain startActivity, which never reach onActivityResult.
     */
    override fun onResume() {
        super.onResume()
        check()
    }

    /**
     * Returns this so it can be chained after newInstance().
     */
    fun setOnSetupClickListener(listener: () -> Unit): BackgroundRunningDialog {
        mOnSetupClickListener = listener
        return this
    }

    companion object {
        /**
         * Takes no arguments. All configuration goes through the chained setters.
         */
        fun newInstance(): BackgroundRunningDialog {
            return BackgroundRunningDialog()
        }
    }
}
