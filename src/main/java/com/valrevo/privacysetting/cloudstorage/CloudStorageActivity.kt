/*
 * Screen with four cloud-sync switches and a clear-data entry, all backed by
 * PrivacySettingViewModel through integer type codes: 1 personal info, 2 sport or exercise, 3
 * health, 4 settings and 5 all. initData registers an observer on cloudStorageConfig that copies
 * the four flags into the switches, then requests the config; the reload button repeats that
 * request. Tapping a row whose switch is on asks for confirmation before updateSwitch(type,
 * false), while an off row calls updateSwitch(type, true) at once. Clearing goes from
 * ClearCloudDataDialog to a confirm dialog and then to cleanUserCloudData with the same type code.
 */
package com.valrevo.privacysetting.cloudstorage

import android.os.Bundle
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityCloudStorageBinding
import com.valrevo.mvvm.base.BaseActivity
import com.valrevo.mvvm.base.livedata.StatusEvent
import com.valrevo.privacysetting.PrivacySettingViewModel
import com.valrevo.privacysetting.cloudstorage.bean.CloudStorageConfig
import com.valrevo.widget.ConfirmWithAttentionDialog
import com.valrevo.widget.HintDialog
import dagger.hilt.android.AndroidEntryPoint
import app.ext.setOnSingleClickListener as click
import ui.setViewEnabled

/**
 * 云存储服务
 */
@Route(path = "/cloud_storage/activity")
@AndroidEntryPoint
class CloudStorageActivity :
    BaseActivity<ActivityCloudStorageBinding, PrivacySettingViewModel>() {

    override fun createViewBinding(): ActivityCloudStorageBinding =
        ActivityCloudStorageBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.titleBar.setBackAction {
            finish()
        }
        // The app name is inserted into the store_data_on_cloud template with String.format.
        viewBinding.storeDataText.text =
            getString(R.string.store_data_on_cloud).format(getString(R.string.app_name))
        // Here a switch is only read, not changed: checked leads to the turn-off confirmation,
        // unchecked turns sync on directly.
        viewBinding.flSyncPersonInfo.click {
            if (viewBinding.personalInfoSwitch.isChecked) {
                showLoginHintDialog(1)
            } else {
                viewModel?.updateSwitch(1,true)
            }
        }
        viewBinding.flSyncSportData.click {
            if (viewBinding.sportDataSwitch.isChecked) {
                showLoginHintDialog(2)
            } else {
                viewModel?.updateSwitch(2,true)
            }
        }
        viewBinding.flSyncHealthData.click {
            if (viewBinding.healthDataSwitch.isChecked) {
                showLoginHintDialog(3)
            } else {
                // Unlike the personal and sport rows, the health and settings rows set their
                // switch to checked locally before the request.
                viewBinding.healthDataSwitch.isChecked = true
                viewModel?.updateSwitch(3,true)
            }
        }
        viewBinding.flSyncSettingsInfo.click {
            if (viewBinding.settingInfoSwitch.isChecked) {
                showLoginHintDialog(4)
            } else {
                viewBinding.settingInfoSwitch.isChecked = true
                viewModel?.updateSwitch(4,true)
            }
        }
        viewBinding.tvClearCloudData.click {
            // The picked code, 1 to 5, is passed to the confirm dialog; the dialog reference from
            // the callback is not used.
            ClearCloudDataDialog.createInstance().setOnDialogClickListener { type, _ ->
                showClearConfirmDialog(type)
            }.show(supportFragmentManager)
        }
    }

    private fun showLoginHintDialog(type: Int) {
        val title = getString(R.string.confirm_close)
        // Only codes 1 to 4 reach here from the rows; any other code yields an empty name, leaving
        // a blank in the message.
        val name = when (type) {
            1 -> {
                getString(R.string.personal_info)
            }
            2 -> {
                getString(R.string.motion_data)
            }
            3 -> {
                getString(R.string.health_data)
            }
            4 -> {
                getString(R.string.setting_information)
            }
            else -> {
                ""
            }
        }
        // For example, type 2 puts the motion_data string into the close_cloud_storage_hint
        // template.
        val message = getString(R.string.close_cloud_storage_hint).format(name)
        HintDialog.newInstance()
            .setTitle(title)
            .setMessage(message)
            .onlyShowPositiveButton()
            .setOnPositiveClickListener {
                // Sync is turned off only after the positive button is pressed, which is the only
                // button shown.
                viewModel?.updateSwitch(type,false)
            }.show(supportFragmentManager)
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewBinding.reloadLayout.btnReload.click {
            viewModel?.fetchCloudStorageConfig()
        }
        addStatusListener(object : StatusEvent.StatusListener {
            override fun onStatusChanged(status: Int) {
                // Status 1 disables the reload layout; every other status enables it.
                if (1 == status) {
                    viewBinding.reloadLayout.root.setViewEnabled(false)
                } else {
                    viewBinding.reloadLayout.root.setViewEnabled(true)
                }
            }
        })
        // Each emission overwrites all four switches, so after a fetch they match the config
        // regardless of earlier local changes.
        viewModel?.cloudStorageConfig?.observe(this, Observer<CloudStorageConfig> { config ->
            viewBinding.personalInfoSwitch.isChecked = config.isPersonalInfoOn
            viewBinding.sportDataSwitch.isChecked = config.isExerciseDataOn
            viewBinding.healthDataSwitch.isChecked = config.isHealthDataOn
            viewBinding.settingInfoSwitch.isChecked = config.isSettingInfoOn
        })
        // The first fetch runs after the observer is attached, so its result reaches the switches.
        viewModel?.fetchCloudStorageConfig()
    }

    private fun showClearConfirmDialog(type: Int) {
        val title = getString(R.string.clear_data_close_service)
        var message = getString(R.string.clear_data_close_service_hint)
        var attention = getString(R.string.clear_data_close_service_attention)
        // Codes 1 to 4 fill the shared hint template with the category name. Code 5 replaces the
        // message and adds the motion-data warning as a second attention line. Any other code
        // keeps the template unformatted.
        when (type) {
            1 -> {
                message = message.format(getString(R.string.personal_info))
            }
            2 -> {
                message = message.format(getString(R.string.motion_data))
            }
            3 -> {
                message = message.format(getString(R.string.health_data))
            }
            4 -> {
                message = message.format(getString(R.string.setting_information))
            }
            5 -> {
                message = getString(R.string.clear_all_data_close_service_hint)
                val attentionMotionData = getString(R.string.clear_close_motion_data_attention)
                attention = "${attention}\n${attentionMotionData}"
            }
        }
        // The first click lambda does nothing; the second clears cloud data for the chosen type.
        ConfirmWithAttentionDialog.newInstance().setTitle(title)
            .setMessage(message)
            .setAttention(attention)
            .setOnDialogClickListener({}, {
                viewModel?.cleanUserCloudData(type)
            }).show(supportFragmentManager)
    }
}
