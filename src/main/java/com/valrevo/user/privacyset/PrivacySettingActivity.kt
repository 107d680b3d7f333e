/*
 * Shows the privacy settings screen and turns taps on its entries into ARouter navigation. The
 * toolbar back action finishes the activity. The entries use setOnSingleClickListener rather than
 * a plain click listener. The cloud storage and user experience entries navigate by path string,
 * so those strings must equal the @Route paths of their target activities or navigation finds no
 * destination.
 */
package com.valrevo.user.privacyset

import android.os.Bundle
import app.ext.setOnSingleClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.valrevo.databinding.ActivityPrivacySettingBinding
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint

@Route(path = "/privacy_setting/activity")
@AndroidEntryPoint
class PrivacySettingActivity : Hilt_PrivacySettingActivity<BaseViewModel<BaseModel>, ActivityPrivacySettingBinding>() {


    override fun getBinding(): ActivityPrivacySettingBinding = ActivityPrivacySettingBinding.inflate(layoutInflater)

    override fun initData(bundle: Bundle?) {

    }

    override fun initView() {
        viewBinding.toolbar.setBackAction {
            finish()
        }
        viewBinding.tvCloudStorage.setOnSingleClickListener {
            // This activity is passed as the context that ARouter navigates from.
            ARouter.getInstance().build("/cloud_storage/activity").navigation(this@PrivacySettingActivity)
        }
        viewBinding.tvUserExprImpPlan.setOnSingleClickListener {
            ARouter.getInstance().build("/user_exp_imp_plan/activity").navigation(this@PrivacySettingActivity)
        }
        // No action is wired up for this entry yet
        viewBinding.tvThirdPartySharedList.setOnSingleClickListener {
        }

    }

}
