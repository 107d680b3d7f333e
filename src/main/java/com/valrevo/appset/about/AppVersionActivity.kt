/*
 * Shows the about screen: the installed version name, a back toolbar that closes the activity, and
 * privacy and agreement entries whose taps are passed to a PrivacyAndAgreementViewModel.
 * getBinding inflates the layout that viewBinding refers to.
 */
package com.valrevo.appset.about

import android.annotation.SuppressLint
import android.os.Bundle
import app.ext.setOnSingleClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.valrevo.databinding.ActivityAppVersionBinding
import com.valrevo.login.PrivacyAndAgreementViewModel
import dagger.hilt.android.AndroidEntryPoint

@Route(path = "/appset/appVersionActivity")
@AndroidEntryPoint
class AppVersionActivity : Hilt_AppVersionActivity<AppVersionViewModel, ActivityAppVersionBinding>() {


    override fun initView() {
        viewBinding.backToolbar.setBackAction { finish() }
        // Each tap looks up the PrivacyAndAgreementViewModel through obtainViewModel inside the
        // handler, so this activity keeps no field for it.
        viewBinding.privacyActivityAppVersion.setOnSingleClickListener {
            obtainViewModel(PrivacyAndAgreementViewModel::class.java).privacyClick()
        }
        viewBinding.agreementActivityAppVersion.setOnSingleClickListener {
            obtainViewModel(PrivacyAndAgreementViewModel::class.java).agreementClick()
        }
    }

    @SuppressLint("ResourceAsColor")
    override fun initData(savedInstanceState: Bundle?) {
        // The version name gets a v prefix, so a version name of 2.1.0 is shown as v2.1.0.
        viewBinding.appVersionActivityAppVersion.text = "v${AppUtils.getAppVersionName()}"

    }

    override fun getBinding(): ActivityAppVersionBinding {
        return ActivityAppVersionBinding.inflate(layoutInflater)
    }

}
