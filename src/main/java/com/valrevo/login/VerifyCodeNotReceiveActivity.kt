/*
 * Shows help for a verification code that never arrived, with phone or email wording chosen by
 * isPhone. initData runs ARouter injection, which copies the intent's "isPhone" extra into the
 * field, and initView reads that field to pick its strings. The phone wording therefore appears
 * only if injection has already run when initView executes. Otherwise isPhone stays false and the
 * email wording is shown.
 */
package com.valrevo.login

import android.os.Bundle
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.BaseViewModel
import app.ext.setOnSingleClickListener
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityVerifycodeSolutionBinding
import dagger.hilt.android.AndroidEntryPoint
import com.alibaba.android.arouter.launcher.ARouter

@AndroidEntryPoint
@Route(path = "/verify_code_not_receive/activity")
class VerifyCodeNotReceiveActivity : Hilt_VerifyCodeNotReceiveActivity<BaseViewModel<BaseModel>, ActivityVerifycodeSolutionBinding>() {
    /**
     * The default false selects the email wording whenever the caller passes no extra.
     */
    @JvmField
    @Autowired(name = "isPhone")
    var isPhone = false

    override fun isImmersive(): Boolean {
        return true
    }

    override fun initView() {
        setStatusBarColor(R.color.main_background)
        viewBinding.run {
            ibBack.setOnSingleClickListener {
                finish()
            }
            if (isPhone) {
                tvSubTitle.setText(R.string.login_regist_phone_verifycode_no_receive)
                tvTip.setText(R.string.login_regist_phone_verifycode_no_receive_tip)
            } else {
                tvSubTitle.setText(R.string.login_regist_email_verifycode_no_receive)
                val appName = getString(R.string.app_name)
                // String.format fills the placeholders in order, each with the app name. A tip
                // string needing more than five arguments would throw
                // MissingFormatArgumentException, while extra arguments are ignored.
                val tips = getString(R.string.login_regist_email_verifycode_no_receive_tip).format(
                    appName, appName,
                    appName, appName,
                    appName
                )
                tvTip.text = tips
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
    }

    override fun getBinding(): ActivityVerifycodeSolutionBinding {
        return ActivityVerifycodeSolutionBinding.inflate(layoutInflater)
    }


}
