/*
 * Shows a list of per-app message reminder rows with a master switch, and keeps both in step with
 * whether notification listener access is granted. The view model's messageList feeds
 * onItemsLoaded, which refills the shared items list and calls refreshViews. refreshViews reads
 * listener access, passes it to the delegate as masterEnabled, redraws the adapter and sets the
 * master switch, list and hint texts. Toggles from the master switch or a row reach the view model
 * only while access is on; otherwise the system listener settings open, and onActivityResult
 * re-checks access on return and enables everything if it is now granted.
 */
package com.valrevo.device.message

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import apps.InstalledAppManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityDeviceMessageBinding
import com.valrevo.device.NotificationMonitorService
import com.valrevo.manager.DeviceManager
import dagger.hilt.android.AndroidEntryPoint
import helpers.AppStateUtils
import helpers.DialogUtils
import logging.Logger
import app.ext.PermissionHelper
import app.ext.gone as hide
import app.ext.visible as show

@Route(path = "/device/message/remind/activity")
@AndroidEntryPoint
class MessageActivity : BaseActivity<MessageViewModel, ActivityDeviceMessageBinding>() {

    /**
     * Backing list handed to the MultiTypeAdapter. It is changed in place so that the adapter sees
     * the new contents after notifyDataSetChanged.
     */
    private val items = arrayListOf<MessageItem>()
    private lateinit var adapter: MultiTypeAdapter
    /**
     * A row toggle is forwarded to the view model only while listener access is granted. Otherwise
     * the listener settings screen opens, using the request code that onActivityResult matches.
     */
    private val delegate =
        MessageViewDelegate(object : MessageViewDelegate.OnToggleListener {
            override fun onPackageToggled(packageName: String, enabled: Boolean) {
                val isNLEnabled = AppStateUtils.isNotificationListenerEnabled(this@MessageActivity)
                if (isNLEnabled) {
                    viewModel?.setPackageEnable(enabled, packageName)
                } else {
                    startActivityForResult(
                        Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS),
                        REQUEST_CODE_NOTIFICATION_LISTENER,
                    )
                }
            }
        })

    override fun createViewBinding(): ActivityDeviceMessageBinding {
        return ActivityDeviceMessageBinding.inflate(layoutInflater)
    }

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, so this call
     * has to stay in the setup path.
     */
    override fun initData(savedInstanceState: Bundle?) {
        registerPermissionLauncher()

        // Each new list from the view model rebuilds the rows, the master switch and the hint
        // visibility.
        viewModel?.messageList?.observe(this) {
            onItemsLoaded(it)
        }

        viewModel?.config

    }

    private fun openNotificationSettings() {
        startActivityForResult(
            Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS),
            REQUEST_CODE_NOTIFICATION_LISTENER,
        )
    }

    /**
     * Passes the default SMS app's package to the view model, or an empty string when none is
     * reported.
     */
    private fun updateSmsPackage() {
        viewModel?.getBackgroundProtect(AppStateUtils.getDefaultSmsPackage(this) ?: "")
    }

    /**
     * Splits the result into granted and denied permissions. Example: {A=true, B=false} gives
     * granted [A], so isSmsGranted is false. If the system would show a rationale for B, B lands
     * in retryPermissions and the rationale dialog leads to this app's details settings; otherwise
     * only a toast is shown. An empty map counts as all granted, because both sizes are zero.
     */
    private fun onPermissionsResult(permissions: Map<String, Boolean>) {
        val smsPermission = permissions.filter { it.value }.keys.toList()
        val isSmsGranted = smsPermission.size == permissions.size
        val deniedPermission = permissions.keys - smsPermission
        val rationalePermission =
            deniedPermission.filter {
                ActivityCompat.shouldShowRequestPermissionRationale(this, it)
            }
        val retryPermissions = deniedPermission.intersect(rationalePermission)

        if (isSmsGranted) {
            Logger.log("同意了发送短信权限")
            return
        }

        if (retryPermissions.isNotEmpty()) {
            DialogUtils.showRationale(this, {}) {
                startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", packageName, null),
                    )
                )
            }
        } else {
            PermissionHelper.showToast(
                this,
                R.string.permisssion_denied,
            )
        }
    }

    private fun registerPermissionLauncher(): ActivityResultLauncher<Array<String>> {
        return registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            onPermissionsResult(it)
        }
    }

    /**
     * Turning on enables every package only when listener access is granted. Without it, a hint
     * dialog offers the settings screen, and its cancel path sets the switch back to off. Turning
     * off always goes through a confirmation dialog first.
     */
    private fun setNotificationEnabled(isChecked: Boolean) {
        if (isChecked) {
            val isNLEnabled = AppStateUtils.isNotificationListenerEnabled(this)
            if (isNLEnabled) {
                viewModel?.setAllEnable(isChecked)
            } else {
                showEnableNotificationHintDialog()
            }
        } else {
            showDisableNotificationDialog()
        }
    }

    /**
     * Cancel sets the master switch back to on, because the user's tap has already moved it to
     * off. onStart attaches the same object to a dialog found by tag.
     */
    private val disableDialogListener = object : DisableNotificationDialog.Listener {
        override fun onConfirm() {
            viewModel?.setAllEnable(false)
        }

        override fun onCancel() {
            viewBinding?.enableSwitch?.isChecked = true
        }
    }

    /**
     * The tag is looked up first, so an existing dialog instance is reused rather than a new one
     * being built. In both cases the listener is attached before show.
     */
    private fun showDisableNotificationDialog() {
        (supportFragmentManager.findFragmentByTag("dialog_disable_notification")
            ?: DisableNotificationDialog()).apply {
                if (this is DisableNotificationDialog) {
                    setListener(disableDialogListener)
                    show(supportFragmentManager, "dialog_disable_notification")
                }
            }
    }

    private fun showEnableNotificationHintDialog() {
        DialogUtils.showWithTitle(
            this,
            R.string.message_enable_notification_hints,
            { viewBinding?.enableSwitch?.isChecked = false },
            {
                openNotificationSettings()
            },
            supportFragmentManager,
            "dialog_enable_notification",
        )
    }

    /**
     * An empty list gives false; otherwise the result is true as soon as any row is enabled.
     */
    private fun hasEnabledItem(list: MutableList<MessageItem>): Boolean {
        if (list.isEmpty()) return false

        return list.any { it.enable }
    }

    override fun initView() {
        viewBinding?.let { binding ->
            binding.toolbar.setBackAction {
                finish()
            }
            binding.toolbar.setToolbarTitle(R.string.device_message_title)

            val hintPart1 = getString(R.string.message_solution_hints_part1)
            val hintPart2 = getString(R.string.message_solution_hints_part2)
            // Both hint views get the same text with the same clickable second part.
            setClickableHint(binding.tvMessageHint2, hintPart1, hintPart2, 2)
            setClickableHint(binding.tvMessageHint4, hintPart1, hintPart2, 2)


            // isPressed filters out programmatic changes, such as refreshViews or the dialog
            // callbacks setting isChecked. Only a user tap reaches setNotificationEnabled.
            binding.enableSwitch.setOnCheckedChangeListener { button, isChecked ->
                if (button.isPressed.not()) {
                    return@setOnCheckedChangeListener
                }

                setNotificationEnabled(isChecked)

            }

            // adapter is lateinit and assigned only here, so refreshViews must not run before
            // initView.
            adapter = MultiTypeAdapter(items)
            binding.rvList.layoutManager = LinearLayoutManager(this)
            binding.rvList.adapter = adapter

            // Seeds the row switches with the current listener state before the first list
            // arrives.
            delegate.masterEnabled =
                AppStateUtils.isNotificationListenerEnabled(this)
            adapter.register(MessageItem::class.java, delegate)
        }
    }

    private fun setClickableHint(
        view: TextView,
        hintPart1: String,
        hintPart2: String,
        urlIndex: Int,
    ) {
        // Both spans cover only hintPart2. Example: a part1 of 10 characters and a part2 of 4 give
        // the range 10 to 14, end exclusive, so the click and the link colour apply to the second
        // part alone.
        val urlSpan = ClickableHintSpan(urlIndex, this)

        val spannableString = SpannableStringBuilder()
        spannableString.append(hintPart1 + hintPart2)

        spannableString.setSpan(
            urlSpan,
            hintPart1.length,
            hintPart1.length + hintPart2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        spannableString.setSpan(
            ForegroundColorSpan(getColor(R.color.text_link_color)),
            hintPart1.length,
            hintPart1.length + hintPart2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        view.movementMethod = LinkMovementMethod.getInstance()
        view.text = spannableString
    }

    /**
     * The contents are replaced rather than the reference, because the adapter holds this same
     * list.
     */
    private fun onItemsLoaded(list: ArrayList<MessageItem>?) {
        items.clear()
        items.addAll(list!!)
        refreshViews()
    }

    /**
     * Without listener access, the master switch is off and the list is hidden even if the stored
     * items are enabled. masterEnabled likewise forces every row switch off.
     */
    private fun refreshViews() {
        val isNotificationListenerEnabled =
            AppStateUtils.isNotificationListenerEnabled(
                this@MessageActivity,
            )
        delegate.masterEnabled = isNotificationListenerEnabled
        adapter.notifyDataSetChanged()
        val hasEnabledItem =
            if (isNotificationListenerEnabled) hasEnabledItem(items) else false

        viewBinding?.let {
            it.enableSwitch.isChecked = hasEnabledItem

            if (hasEnabledItem) {
                // 有开启，显示
                it.rvList.show()
                it.lastDivider.show()
                it.tvMessageHint1.hide()
                it.tvMessageHint2.show()
                it.tvMessageHint3.show()
                it.tvMessageHint4.hide()
            } else {
                // 无开启
                it.rvList.hide()
                it.lastDivider.hide()
                it.tvMessageHint1.show()
                it.tvMessageHint2.hide()
                it.tvMessageHint3.hide()
                it.tvMessageHint4.show()
            }
        }
        // setMessageState(1) is sent only when some item is on and the package com.android.mms is
        // installed.
        if (hasEnabledItem) {
            val hasAndroidMms = InstalledAppManager.getInstance(this).hasPackage("com.android.mms")
            if (hasAndroidMms) {
                DeviceManager.getInstance(this).setMessageState(1)
            }
        }
    }

    /**
     * refreshViews runs first, so the UI shows the access state on return. If access is now
     * granted, the monitor service is initialized and every package is enabled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_NOTIFICATION_LISTENER) {
            refreshViews()

            val isNLEnabled = AppStateUtils.isNotificationListenerEnabled(this)
            if (isNLEnabled) {
                NotificationMonitorService.initialize(this)
                viewModel?.setAllEnable(isNLEnabled)
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Each start without listener access prompts for it again, and the cancel path forces the
     * switch off. A disable dialog that the fragment manager still holds gets the listener
     * attached again, so its buttons reach this activity.
     */
    override fun onStart() {
        super.onStart()
        if (!AppStateUtils.isNotificationListenerEnabled(this)) DialogUtils.show(
            this,
            { viewBinding?.enableSwitch?.isChecked = false },
            {
                openNotificationSettings()
            },
            supportFragmentManager,
            "dialog_enable_notification",
        )
        supportFragmentManager.findFragmentByTag("dialog_disable_notification").apply {
            if (this is DisableNotificationDialog) {
                setListener(disableDialogListener)
            }
        }
    }

    /**
     * Tapping the hint's link part calls updateSmsPackage on the owning activity.
     */
    private class ClickableHintSpan(
        private val index: Int,
        private val activity: MessageActivity,
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            activity.updateSmsPackage()
        }
    }

    companion object {
        /**
         * Request code shared by every launch of the listener settings screen and matched in
         * onActivityResult.
         */
        private const val REQUEST_CODE_NOTIFICATION_LISTENER = 100
    }
}
