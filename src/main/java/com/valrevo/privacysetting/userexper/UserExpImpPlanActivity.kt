/*
 * Shows one switch for the experience-improvement plan, backed by PrivacySettingViewModel. On
 * start it observes the config LiveData, then requests a fetch, so the loaded config sets the
 * switch. A reload panel is toggled from the status value, and its button repeats the fetch.
 * Tapping the switch sends its state to the view model under index 0.
 */
package com.valrevo.privacysetting.userexper

import android.os.Bundle
import com.valrevo.mvvm.base.BaseActivity
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.valrevo.databinding.ActivityUserExpImpPlanBinding
import com.valrevo.privacysetting.PrivacySettingViewModel
import com.valrevo.privacysetting.cloudstorage.bean.CloudStorageConfig
import dagger.hilt.android.AndroidEntryPoint
import app.ext.setOnSingleClickListener as setClickListener
import ui.setGone

@Route(path = "/user_exp_imp_plan/activity")
@AndroidEntryPoint
class UserExpImpPlanActivity : BaseActivity<PrivacySettingViewModel, ActivityUserExpImpPlanBinding>() {

    override fun getBinding(): ActivityUserExpImpPlanBinding {
        return ActivityUserExpImpPlanBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.titleBar.setBackAction { onBackClicked(it) }
        // A click listener is used rather than a checked-change listener, so setting isChecked in
        // onConfigLoaded does not send an update back.
        viewBinding.scUserExprImpPlan.setClickListener {
            viewModel?.updateSwitch(0, viewBinding.scUserExprImpPlan.isChecked)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewBinding.reloadLayout.btnReload.setClickListener {
            viewModel?.fetchCloudStorageConfig()
        }
        // Status 1 passes false to setGone for the reload panel, and any other status passes true.
        this.observeStatus {
            if (1 == it) {
                viewBinding.reloadLayout.root.setGone(false)
            } else {
                viewBinding.reloadLayout.root.setGone(true)
            }
        }
        // The observer is registered before the fetch, so the fetched config reaches
        // onConfigLoaded.
        viewModel?.cloudStorageConfig?.observe(this) { onConfigLoaded(it) }
        viewModel?.fetchCloudStorageConfig()
    }

    private fun onConfigLoaded(config: CloudStorageConfig) {
        viewBinding.scUserExprImpPlan.isChecked = config.isExperiencePlanOn()
    }

    private fun onBackClicked(view: View) {
        finish()
    }
}
