/*
 * Shows one switch for the experience plan and keeps it in step with the cloud storage config held
 * by PrivacySettingViewModel. initView wires back navigation and sends each switch click to
 * updateCloudConfig. initData wires the reload button and shows or hides the reload layout on
 * status events. It then observes the config LiveData to set the switch, and only after that
 * starts the first load.
 */
package com.valrevo.user.privacyset.userexper

import android.os.Bundle
import androidx.lifecycle.Observer
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.valrevo.databinding.ActivityUserExpImpPlanBinding
import com.valrevo.mvvm.base.livedata.StatusEvent
import com.valrevo.user.privacyset.PrivacySettingViewModel
import com.valrevo.user.privacyset.cloudstorage.bean.CloudStorageConfig
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/user_exp_imp_plan/activity")
class UserExpImpPlanActivity : Hilt_UserExpImpPlanActivity<PrivacySettingViewModel, ActivityUserExpImpPlanBinding>() {


    override fun getBinding() = ActivityUserExpImpPlanBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.toolbar.setBackAction { onBackClicked() }
        viewBinding.scUserExprImpPlan.setOnSingleClickListener {
            // Sends the switch's checked state, read when the click happens, with a leading
            // argument of 0; nothing is sent while viewModel is null.
            viewModel?.updateCloudConfig(
                0,
                viewBinding.scUserExprImpPlan.isChecked
            )
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewBinding.reloadLayout.btnReload.setOnSingleClickListener {
            // Runs the same fetch as the initial load at the end of initData.
            viewModel?.getCloudStorageConfig()
        }
        // Hide the reload layout once loading succeeded, show it otherwise
        observeStatus(object : StatusEvent.StatusObserver {
            override fun onStatus(status: Int) {
                if (1 == status) {
                    viewBinding.reloadLayout.root.setVisible(false)
                } else {
                    viewBinding.reloadLayout.root.setVisible(true)
                }
            }
        })
        viewModel?.getCloudStorageConfigLiveData()?.observe(this, Observer {
            // Each emitted config overwrites the switch, so the screen shows the most recently
            // delivered state.
            syncSwitchState(it)
        })
        viewModel?.getCloudStorageConfig()
    }

    private fun syncSwitchState(cloudStorageConfig: CloudStorageConfig) {
        // Setting isChecked in code does not fire the click listener, so syncing the switch never
        // calls updateCloudConfig.
        viewBinding.scUserExprImpPlan.isChecked = cloudStorageConfig.isExperiencePlanOn()
    }

    private fun onBackClicked() {
        finish()
    }

}
