/*
 * A screen that shows four cloud-sync switches loaded through PrivacySettingViewModel and lets the
 * user turn services on, turn them off, or clear stored cloud data. Turning a service on sends
 * updateCloudConfig(type, true) straight away. Turning one off first shows a HintDialog, and only
 * its done callback sends false. Clearing goes through ClearCloudDataDialog and then a
 * confirmation dialog that calls cleanUserCloudData with the same code. A status observer shows or
 * hides the reload layout, and the observed config rewrites all four switches on each emission.
 */
package com.valrevo.user.privacyset.cloudstorage

import android.annotation.SuppressLint
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityCloudStorageBinding
import com.valrevo.frame.dialog.ConfirmWithAttentionDialog
import com.valrevo.frame.dialog.HintDialog
import com.valrevo.mvvm.base.livedata.StatusEvent
import com.valrevo.user.privacyset.PrivacySettingViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ext.setOnSingleClickListener
import app.ext.setVisible

@Route(path = "/cloud_storage/activity")
@AndroidEntryPoint
class CloudStorageActivity : Hilt_CloudStorageActivity<PrivacySettingViewModel, ActivityCloudStorageBinding>() {

    override fun getBinding(): ActivityCloudStorageBinding = ActivityCloudStorageBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.toolbar.setBackAction { finish() }
        // The app name fills the placeholder in the store_data_on_cloud format string.
        viewBinding.storeDataOnCloudText.text = String.format(getString(R.string.store_data_on_cloud), getString(R.string.app_name))
        // The click is on the row, not the switch; the switch's current state decides whether this
        // tap turns the service on or asks to turn it off.
        viewBinding.flSyncPersonInfo.setOnSingleClickListener {
            if (viewBinding.personInfoSwitch.isChecked) {
                showLoginHintDialog(1)
            } else {
                // For personal info and sport data the switch isn't changed here; it changes only
                // when the observed config reports the new state.
                viewModel?.updateCloudConfig(1, true)
            }
        }
        viewBinding.flSyncSportData.setOnSingleClickListener {
            if (viewBinding.sportDataSwitch.isChecked) {
                showLoginHintDialog(2)
            } else {
                viewModel?.updateCloudConfig(2, true)
            }
        }
        viewBinding.flSyncHealthData.setOnSingleClickListener {
            if (viewBinding.healthDataSwitch.isChecked) {
                showLoginHintDialog(3)
            } else {
                // Unlike the first two rows, health and settings rows check their switch locally
                // before sending the request.
                viewBinding.healthDataSwitch.isChecked = true
                viewModel?.updateCloudConfig(3, true)
            }
        }
        viewBinding.flSyncSettingsInfo.setOnSingleClickListener {
            if (viewBinding.settingsInfoSwitch.isChecked) {
                showLoginHintDialog(4)
            } else {
                viewBinding.settingsInfoSwitch.isChecked = true
                viewModel?.updateCloudConfig(4, true)
            }
        }
        viewBinding.tvClearCloudData.setOnSingleClickListener {
            // The picker is dismissed before the confirmation opens, and the code it reports (1 to
            // 5) is passed through unchanged.
            ClearCloudDataDialog.create()
                .setDialogClickListener { serviceType, dialog ->
                    dialog.dismiss()
                    showClearConfirmDialog(serviceType)
                }
                .show(supportFragmentManager)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Retrying repeats the same config fetch that initData starts at the end.
        viewBinding.reloadLayout.btnReload.setOnSingleClickListener {
            viewModel?.getCloudStorageConfig()
        }
        observeStatus(object : StatusEvent.StatusObserver {
            override fun onStatus(status: Int) {
                // Only status 1 hides the reload layout; any other value, such as 0 or 2, shows
                // it.
                if (1 == status) {
                    viewBinding.reloadLayout.root.setVisible(false)
                } else {
                    viewBinding.reloadLayout.root.setVisible(true)
                }
            }
        })
        // Each emission sets all four switches from the config, replacing any state set locally by
        // the row handlers.
        viewModel?.getCloudStorageConfigLiveData()?.observe(this) { config ->
            viewBinding.personInfoSwitch.isChecked = config.isPersonalInfoOn()
            viewBinding.sportDataSwitch.isChecked = config.isExerciseDataOn()
            viewBinding.healthDataSwitch.isChecked = config.isHealthDataOn()
            viewBinding.settingsInfoSwitch.isChecked = config.isSettingInfoOn()
        }
        viewModel?.getCloudStorageConfig()
    }

    /**
     * @ Description: 弹出确认关闭的对话框
     * @param serviceType 服务类型
     */
    @SuppressLint("StringFormatMatches")
    private fun showClearConfirmDialog(serviceType: Int) {
        // For codes 1 to 4 the hint template is filled with the service name; for example, code 2
        // inserts the motion_data string. For any other code the template is used unformatted.
        val title: String = getString(R.string.clear_data_close_service)
        var message = getString(R.string.clear_data_close_service_hint)
        var attentionText = getString(R.string.clear_data_close_service_attention)
        //1-个人信息 2-运动数据 3-健康数据 4-设置信息
        when (serviceType) {
            1 -> {
                message = String.format(message, getString(R.string.personal_info))
            }
            2 -> {
                message = String.format(message, getString(R.string.motion_data)) // 运动数据
            }
            3 -> {
                message = String.format(message, getString(R.string.health_data)) // 健康数据
            }
            4 -> {
                message = String.format(message, getString(R.string.setting_information)) // 设置信息
            }
            // Code 5 uses a separate all-data message and adds a second attention line about
            // motion data on a new line.
            5 -> {
                message = getString(R.string.clear_all_data_close_service_hint) // 所有数据
                attentionText = attentionText + "\n" + getString(R.string.clear_close_motion_data_attention)
            }
            else -> Unit
        }
        ConfirmWithAttentionDialog.newInstance()
            .setTitleText(title)
            .setMessageText(message)
            .setAttentionText(attentionText)
            .setActions({ }, {
                // The first action is empty; the second sends the clean request with the code
                // chosen in ClearCloudDataDialog.
                viewModel?.cleanUserCloudData(serviceType)
            }).show(supportFragmentManager)
    }

    /**
     * @ Description: 弹出确认关闭的对话框
     * @param serviceType 服务类型
     */
    @SuppressLint("StringFormatMatches")
    private fun showLoginHintDialog(serviceType: Int) {
        val title: String = getString(R.string.confirm_close)
        val message = getString(R.string.close_cloud_storage_hint)
        // The callers in initView pass only 1 to 4, so each call here resolves to one of the four
        // names.
        var serviceName = ""
        //1-个人信息 2-运动数据 3-健康数据 4-设置信息
        when (serviceType) {
            1 -> serviceName = getString(R.string.personal_info)  // 个人信息
            2 -> serviceName = getString(R.string.motion_data) // 运动数据
            3 -> serviceName = getString(R.string.health_data) // 健康数据
            4 -> serviceName = getString(R.string.setting_information) // 设置信息
            else -> Unit

        }
        // The off request goes out only from the done callback; the switch is not changed here.
        HintDialog.newInstance()
            .setDialogTitle(title)
            .setDialogMessage(String.format(message, serviceName))
            .setOnlyShowDone()
            .setDoneCallback {
                viewModel?.updateCloudConfig(serviceType, false)
            }
            .show(supportFragmentManager)
    }
}
