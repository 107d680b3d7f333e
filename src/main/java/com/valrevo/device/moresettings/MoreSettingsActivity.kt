/*
 * Builds the device settings screen: initView wires each row to a route or dialog, and initData
 * observes the view model's device state and display time. Most rows first check isConnected,
 * which only the device-state observer sets, so until the first state arrives those rows show a
 * not-connected toast. Unbinding goes through a confirmation dialog, the view model's unbind call
 * and an optional system Bluetooth unpairing, and ends at the main screen with switch_device set.
 * onResume refreshes the OTA badge each time the screen returns to the front.
 */
package com.valrevo.device.moresettings

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import app.device.BluetoothHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityDeviceMoreSettingsBinding
import com.valrevo.frame.dialog.HintDialog
import com.valrevo.frame.dialog.PickerIntervalDialog
import com.valrevo.wear.WearManager
import dagger.hilt.android.AndroidEntryPoint
import app.ext.gone
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import app.ext.showToast
import app.ext.visible
import com.alibaba.android.arouter.launcher.ARouter
import app.chart.PermissionUtils

@Route(path = "/device/more/settings/dial/activity")
@AndroidEntryPoint
class MoreSettingsActivity : Hilt_MoreSettingsActivity<MoreSettingsViewModel, ActivityDeviceMoreSettingsBinding>() {

    /**
     * Starts false and is written only by the deviceStateLiveData observer; the guarded click
     * handlers read it when clicked, not when they were registered.
     */
    private var isConnected = false

    override fun getBinding() = ActivityDeviceMoreSettingsBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.toolbar.setToolbarTitle(R.string.user_more_settings)
        viewBinding.toolbar.setBackAction { finish() }

        viewBinding.tvDisplayTime.setOnSingleClickListener {
            // This check, repeated by every row except unbind, stops the handler at the toast when
            // isConnected is false.
            if (!isConnected) {
                showToast(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            showDisplayTimeDialog()
        }
        viewBinding.tvZenneTro.setOnSingleClickListener {
            if (!isConnected) {
                showToast(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            ARouter.getInstance().build("/device_express_card/activity").navigation(context)
        }
        viewBinding.tvApplicationCenter.setOnSingleClickListener {
            if (!isConnected) {
                showToast(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            // The style lookup answers through a callback. With more than one style id the style
            // picker opens, otherwise the center opens directly. Example: ids of size 3 go to the
            // picker; a null result gives size 0 and itemId 1; an itemId of 0 is also sent as
            // style_type 1, so style_type is never 0.
            viewModel.getActivityCenterStyle {
                val styleSize = it?.ids?.size ?: 0
                if (styleSize > 1) {
                    ARouter.getInstance().build("/device_activity_center_style/activity").navigation()
                } else {
                    val itemId = it?.itemId ?: 1
                    ARouter.getInstance()
                        .build("/device_activity_center/activity")
                        .withBoolean("from_activity_center_style", false)
                        .withInt("style_type", if (itemId != 0) itemId else 1)
                        .navigation()
                }
            }
        }
        viewBinding.tvSportType.setOnSingleClickListener {
            if (!isConnected) {
                showToast(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            ARouter.getInstance().build("/device_motion_mode/activity").navigation(context)
        }
        viewBinding.tvNotDisturb.setOnSingleClickListener {
            if (!isConnected) {
                showToast(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            ARouter.getInstance().build("/device/not/disturb/dial/activity").navigation(context)
        }
        viewBinding.llOta.setOnSingleClickListener {
            if (!isConnected) {
                showToast(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            ARouter.getInstance().build("/device/ota/dial/activity").navigation(context)
        }
        viewBinding.tvRaiseWrist.setOnSingleClickListener {
            if (!isConnected) {
                showToast(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            ARouter.getInstance().build("/device/raisewrist/activity").navigation(context)
        }
        viewBinding.tvSetLanguage.setOnSingleClickListener {
            if (!isConnected) {
                showToast(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            ARouter.getInstance().build("/appset/LanguageSetActivity")
                .withString("type", "set_device")
                .navigation(this@MoreSettingsActivity)
        }
        viewBinding.tvAboutDevice.setOnSingleClickListener {
            if (!isConnected) {
                showToast(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            ARouter.getInstance().build("/device/about/activity").navigation(this@MoreSettingsActivity)
        }

        // Unbind is the only row without the connection check, so it also works while the device
        // is disconnected.
        viewBinding.tvUnbind.setOnSingleClickListener {
            showUnbindDialog()
        }

        val wearManger = WearManager.getInstance(this)
        // In this wear mode the display-time row stays in its layout state until the firmware
        // query answers, and a null version hides it; in the other modes it is hidden at once.
        if (PermissionUtils.isWearModeMagic(this)) {
            viewBinding.tvRaiseWrist.setText(R.string.device_turn_over_wrist)
            // display time setting is only offered on versions newer than 2.2.7
            wearManger.queryFirmwareVersion { version ->
                viewBinding.displayTimeLayout.setVisible(version != null && isVersionAbove(version, "2.2.7"))
            }
        } else {
            viewBinding.displayTimeLayout.gone()
            viewBinding.tvRaiseWrist.setText(R.string.device_raise_wrist)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Runs on each state update, so the connection flag and the capability-driven row
        // visibility always follow the latest state; a row hidden here reappears only when a later
        // state turns its flag back on.
        viewModel.deviceStateLiveData.observe(this) { deviceState ->
            // connected (state 2) and bound
            isConnected = deviceState.connectionState == 2 && deviceState.hasRouteFlag
            if (PermissionUtils.isWearModeWithoutRaiseWrist(this@MoreSettingsActivity)) {
                viewBinding.tvRaiseWrist.gone()
            } else if (PermissionUtils.isWearModeMagic(this)) {
            }
            viewBinding.tvZenneTro.setVisible(deviceState.capability.quickCard)
            viewBinding.tvApplicationCenter.setVisible(deviceState.capability.appMenu)
            viewBinding.tvSportType.setVisible(deviceState.capability.sportMode)

        }
        viewModel.displayTimeData.observe(this) {
            // Appends the localized seconds label directly to the value, so 10 shows as 10
            // followed by that label with no space added by the code.
            viewBinding.tvDisplayTimeValue.text = "$it${getString(R.string.second)}"
        }
    }


    private fun showDisplayTimeDialog() {
        // Only these four durations are offered. The current viewModel.displayTimes is
        // preselected, and the picker hands back an Any that is cast to Int, which matches the Int
        // list passed in.
        val data = arrayListOf(5, 10, 15, 20)
        val selectedItem = viewModel.displayTimes
        PickerIntervalDialog.newInstance().setOnSelectedListener {
            viewModel.setDisplayTime(it as Int)
        }.setTitle(getString(R.string.display_duration))
            .setLabel(getString(R.string.second))
            .setRangeList(ArrayList<Any>(data))
            .setSelectedItem(selectedItem)
            .show(supportFragmentManager)
    }

    private fun showUnbindDialog() {
        val tips = getString(R.string.device_unbind_tips)
        HintDialog.newInstance()
            .setDialogMessage(tips)
            .setDoneCallback {
                unbindDevice()
            }
            .setCancelCallback { }
            .show(supportFragmentManager)
    }

    private fun unbindDevice() {
        // The callback gets the device's MAC address, and the phone's Bluetooth pairing is removed
        // only if that address is still bonded; matchCode is not read.
        viewModel.unbindCurrentDevice { matchCode, macAddress ->
            if (PermissionUtils.isBluetoothDeviceBonded(macAddress)) {
                val bluetoothHelper = BluetoothHelper.getInstance(this)
                val removeBond = bluetoothHelper.removeBond(macAddress)
                // When removeBond returns false, a dialog offers to open the system Bluetooth
                // settings; both of its buttons still end at the main screen.
                if (!removeBond) {
                    showUnbindSuccessDialog()
                } else {
                    navigateToMainSwitchDevice()
                }
            } else {
                navigateToMainSwitchDevice()
            }
        }
    }

    private fun showUnbindSuccessDialog() {
        val tips = getString(R.string.device_unbind_success_tips)
        HintDialog.newInstance()
            .setDialogMessage(tips)
            .setDoneCallback {
                // The done button opens the system Bluetooth settings and also routes to the main
                // screen, while cancel only routes.
                startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                navigateToMainSwitchDevice()
            }.setCancelCallback {
                navigateToMainSwitchDevice()
            }.show(supportFragmentManager)
    }

    private fun navigateToMainSwitchDevice() {
        // Every unbind path ends here, with switch_device set to true for the main activity.
        ARouter.getInstance().build("/main/activity")
            .withBoolean("switch_device", true)
            .navigation(this)
    }

    private fun refreshOtaVersion() {
        val address = viewModel.deviceAddress
        // deviceAddress holds the firmware version the server last offered (OtaViewModel.checkUpdate),
        // null when none is offered: then the badge hides and the text clears. Otherwise the text
        // becomes "v" followed by the offered version.
        if (address.isNullOrEmpty()) {
            viewBinding.otaBadge.gone()
            viewBinding.tvOtaVersion.text = ""
        } else {
            viewBinding.otaBadge.visible()
            viewBinding.tvOtaVersion.text = String.format("v%s", address)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume picks up a deviceAddress that changed while another screen,
        // such as the OTA one, was in front.
        refreshOtaVersion()
    }



    /** Compares dotted versions part by part as numbers, so "2.10.0" is above "2.2.7". */
    private fun isVersionAbove(version: String, other: String): Boolean {
        // Parts that don't parse as integers, such as "7b", count as 0, and missing trailing parts
        // also count as 0, so "2.2" against "2.2.7" gives 0 minus 7 at index 2 and returns false.
        val versionParts = version.split('.').map { it.trim().toIntOrNull() ?: 0 }
        val otherParts = other.split('.').map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(versionParts.size, otherParts.size)) {
            val difference = versionParts.getOrElse(i) { 0 } - otherParts.getOrElse(i) { 0 }
            if (difference != 0) return difference > 0
        }
        return false
    }
}
