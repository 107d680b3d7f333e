/*
 * Shows a switch for the SMS notification setting, keeps it in step with the value observed from
 * the view model, and writes user changes back through the view model. Turning the switch on by
 * hand first checks the receive-SMS permissions; if any are missing it launches a permission
 * request whose callback either saves the setting or resets the switch and guides the user. A
 * separate path opens the system notification-listener settings with request code 100. When the
 * activity gets that result and listener access is on, it starts the monitor service and navigates
 * to another route.
 */
package com.valrevo.device.notification.sms

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import app.chart.PermissionDialogs
import app.chart.PermissionUtils
import app.ext.PermissionHelper
import app.ext.hasPermissions
import app.ext.showToast
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityDeviceNotificationSmsBinding
import com.valrevo.service.NotificationMonitorService
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/device/message/remind/sms/activity")
class SmsNotificationActivity : Hilt_SmsNotificationActivity<SmsNotificationViewModel, ActivityDeviceNotificationSmsBinding>() {

    /**
     * Nullable because it is only assigned in initData; until then, a tap that needs permissions
     * does nothing because of the null-safe launch.
     */
    private var smsPermissionLauncher: ActivityResultLauncher<Array<String>>? = null

    override fun getBinding() = ActivityDeviceNotificationSmsBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.toolbar.setBackAction { finish() }
        viewBinding.toolbar.setToolbarTitle(R.string.user_message_remind)

        viewBinding.scEnable.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                if (isChecked) {
                    // With permissions already held the value is saved at once; otherwise the
                    // launcher callback decides what happens.
                    if (hasPermissions(PermissionHelper.getReceiveSmsPermissions())) {
                        setSmsNotificationEnabled(true)
                    } else {
                        smsPermissionLauncher?.launch(PermissionHelper.getReceiveSmsPermissions())
                    }
                } else {
                    setSmsNotificationEnabled(false)
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        smsPermissionLauncher = createPermissionLauncher()

        viewModel.enableLiveData().observe(this) {
            // The switch shows on only when the saved value is true and the permission is held,
            // e.g. a saved true with a revoked permission shows off without changing what is
            // stored.
            viewBinding.scEnable.isChecked = it and PermissionHelper.hasReceiveSmsPermission(this)
        }
    }

    fun openNotificationListenerSettings() {
        val intent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
        // Code 100 is the only request code handled in onActivityResult.
        startActivityForResult(intent, 100)
    }

    fun setSmsNotificationEnabled(enabled: Boolean) {
        viewModel.updateSmsEnabled(enabled)
    }


    fun createPermissionLauncher(): ActivityResultLauncher<Array<String>> {
        // The callback receives a map from each requested permission to whether it was granted.
        return registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // 过滤出已授权的
            val granted = it.filter { pair -> pair.value }
            val grantedSet = granted.mapNotNull { entry -> entry.key }.toSet()
            // Compares granted entries with every requested permission, so one denial means not
            // all granted. An empty result (request cancelled) is not all granted.
            val isAllGranted = it.isNotEmpty() && grantedSet.size == it.size

            // 获取被拒绝的
            val denied = it - grantedSet
            val deniedList = denied.map { pair -> pair.key }

            // 区分拒绝和永久拒绝
            val rationalePermissions = deniedList.filter { permission ->
                ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
            }
            // Denied permissions for which no rationale should be shown; e.g. requesting two and
            // having one denied this way leads to the app-settings dialog, while a denial that
            // still allows a rationale only shows the toast.
            val deniedPermissions = deniedList - rationalePermissions.toSet()

            // The tap has already flipped the switch on, so it is turned back off whenever the
            // request does not fully succeed.
            if (!isAllGranted) viewBinding.scEnable.isChecked = false
            // 检查权限授权状态
            when {
                isAllGranted -> {
                    setSmsNotificationEnabled(true)
                }
                // 部分权限被拒绝，需要弹窗引导手动开启
                deniedPermissions.isNotEmpty() -> {
                    PermissionDialogs.showLaunchActivityPermissionDialog(
                        this,
                        negativeClick = {
                        },
                        positiveClick = {
                            PermissionUtils.openAppSettings(this)
                        })
                }
                // 权限被拒绝，提示用户
                else -> {
                    showToast(this, R.string.permisssion_denied)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes go straight to super.
        if (requestCode == 100) {
            // The user can come back without enabling access, so the real listener state is
            // checked rather than resultCode.
            if (PermissionUtils.isNotificationListenerEnabled(this)) {
                NotificationMonitorService.ensureStarted(this)
                ARouter.getInstance()
                    .build("/device/message/remind/app/activity")
                    .navigation()

                onNotificationAccessGranted()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun onNotificationAccessGranted() {
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so the dialog with this tag gets callbacks tied to the current
        // activity instance; its enable action opens the listener settings.
        PermissionDialogs.updateNotificationDialogCallbacks(
            this,
            later = {
            },
            enable = {
                openNotificationListenerSettings()
            },
            manager = supportFragmentManager,
            tag = "dialog_enable_notification"
        )
    }
}
