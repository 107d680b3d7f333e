/*
 * Shows the notification settings screen, with entries for SMS and app notifications and a status
 * label for each. The labels come from the view model's config live data, which is refreshed on
 * every resume. An entry shows as enabled only when its stored flag and its matching permission
 * are both on. Tapping app notifications without listener access opens a hint dialog, and the
 * dialog can open the system Notification Access page. When the user returns with access granted,
 * the monitor service starts and the app list screen opens.
 */
package com.valrevo.device.notification

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityDeviceNotificationBinding
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.service.NotificationMonitorService
import app.chart.PermissionDialogs
import app.chart.PermissionUtils
import dagger.hilt.android.AndroidEntryPoint
import app.ext.PermissionHelper
import app.ext.setOnSingleClickListener

@Route(path = "/device/message/remind/activity")
@AndroidEntryPoint
class NotificationActivity : Hilt_NotificationActivity<NotificationViewModel, ActivityDeviceNotificationBinding>() {

    override fun initView() {
        viewBinding.toolbar.setBackAction { finish() }
        viewBinding.toolbar.setToolbarTitle(R.string.device_notification)

        // The SMS entry navigates without any permission check, and the SMS permission only
        // affects the displayed status.
        viewBinding.smsNotification.setOnSingleClickListener {
            ARouter.getInstance().build("/device/message/remind/sms/activity").navigation()
        }

        viewBinding.appNotification.setOnSingleClickListener {
            // Listener access is checked at each tap, so revoking it in system settings sends the
            // next tap back through the hint dialog.
            if (PermissionUtils.isNotificationListenerEnabled(activityContext)) {
                ARouter.getInstance().build("/device/message/remind/app/activity").navigation()
            } else {
                // Ask the user to grant notification access first.
                promptEnableNotification()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The observer is bound to this activity's lifecycle, and each emitted config repaints
        // both status labels.
        viewModel.configLiveData.observe(this) { refreshStatus(it) }
    }

    private fun refreshStatus(config: DeviceConfig) {
        // For example, if smsNotification is true but the receive-SMS permission is not granted,
        // the label shows disabled.
        val smsEnabled = config.smsNotification && PermissionHelper.hasReceiveSmsPermission(this)
        viewBinding.tvEnableSms.text = getString(if (smsEnabled) R.string.enabled else R.string.disabled)
        val appEnabled = config.appNotification && PermissionUtils.isNotificationListenerEnabled(this)
        viewBinding.tvEnableApp.text = getString(if (appEnabled) R.string.enabled else R.string.disabled)
    }

    // ── Settings hint dialog ──────────────────────────────────────────────────────

    /**
     * Hint dialog displayed when the user taps the app notification entry while the
     * notification listener is disabled.
     *
     * - Positive → jump to system Notification Access page
     * - Cancel   → dismiss
     */
    private fun promptEnableNotification() {
        // This dialog tag must match the one passed in onStart, or a restored dialog would keep
        // stale callbacks.
        PermissionDialogs.showOrUpdateNotificationDialog(
            activity             = this,
            titleRes             = R.string.message_enable_notification_hints,
            later                = { /* dismiss */ },
            enable               = { openNotificationListenerSettings() },
            manager              = supportFragmentManager,
            tag                  = "dialog_enable_notification"
        )
    }

    // ── Settings page ─────────────────────────────────────────────────────────────

    /**
     * Opens the system Notification Access settings page so the user can grant
     * the listener permission for this app.
     */
    private fun openNotificationListenerSettings() {
        // Only the request code is checked when this page returns, and the listener state is read
        // again rather than trusting the result code.
        startActivityForResult(
            Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS),
            REQUEST_ENABLE_NOTIFICATION_LISTENER
        )
    }

    private fun reloadConfig() {
        viewModel.refreshConfig()
    }

    // ── Lifecycle ────────────────────────────────────────────────────────────

    override fun onStart() {
        // The same tag and lambdas are used as in promptEnableNotification, so a dialog that
        // survives recreation calls into this activity instance.
        super.onStart()
        // Re-attach the callbacks of an already shown hint dialog.
        PermissionDialogs.updateNotificationDialogCallbacks(
            activity        = this,
            later           = { /* dismiss */ },
            enable          = { openNotificationListenerSettings() },
            manager         = supportFragmentManager,
            tag             = "dialog_enable_notification"
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for other request codes go straight to super.
        if (requestCode == REQUEST_ENABLE_NOTIFICATION_LISTENER) {
            // If access is still off, nothing happens here, and the labels update through the
            // onResume refresh.
            if (PermissionUtils.isNotificationListenerEnabled(this)) {
                NotificationMonitorService.start(this)
                ARouter.getInstance().build("/device/message/remind/app/activity").navigation()
                reloadConfig()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
    override fun onResume() {
        super.onResume()
        // Refreshing on every resume keeps the labels in step with permission changes made outside
        // the app, such as in the Notification Access page.
        viewModel.refreshConfig()
    }
    override fun getBinding() = ActivityDeviceNotificationBinding.inflate(layoutInflater)

    companion object {
        // This value is only compared against the request code in onActivityResult.
        const val REQUEST_ENABLE_NOTIFICATION_LISTENER = 100
    }
}
