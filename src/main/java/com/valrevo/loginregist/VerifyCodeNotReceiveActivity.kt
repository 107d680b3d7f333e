/*
 * Explains what to do when a verification code does not arrive. The routed isPhone extra chooses
 * between the phone wording and the email wording, and the email tip has the app name filled into
 * its format string.
 */
package com.valrevo.loginregist

import android.os.Bundle
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityVerifycodeSolutionBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ext.setOnSingleClickListener

@AndroidEntryPoint
@Route(path = "/verify_code_not_receive/activity")
class VerifyCodeNotReceiveActivity : BaseActivity<BaseViewModel<BaseModel>, ActivityVerifycodeSolutionBinding>() {

    /**
     * ARouter fills this from the "isPhone" extra. If the extra is absent, it stays false and the
     * email text is shown.
     */
    @Autowired(name = "isPhone")
    @JvmField
    var isPhone = false

    override fun initData(bundle: Bundle?) {
        // initView branches on isPhone, so this injection has to have run before the view is set
        // up.
        ARouter.getInstance().inject(this)
    }

    override fun getBinding(): ActivityVerifycodeSolutionBinding =
        ActivityVerifycodeSolutionBinding.inflate(layoutInflater)

    override fun initView() {
        setStatusBarColor(R.color.main_background)
        viewBinding.ibBack.setOnSingleClickListener { finish() }
        if (isPhone) {
            viewBinding.tvTitle.setText(R.string.login_regist_phone_verifycode_no_receive)
            viewBinding.tvTip.setText(R.string.login_regist_phone_verifycode_no_receive_tip)
        } else {
            viewBinding.tvTitle.setText(R.string.login_regist_email_verifycode_no_receive)
            val appName = getString(R.string.app_name)
            // All five arguments are the app name, so every placeholder in the tip shows it.
            // String.format ignores any arguments beyond those the string uses.
            viewBinding.tvTip.text = getString(R.string.login_regist_email_verifycode_no_receive_tip).format(
                appName,
                appName,
                appName,
                appName,
                appName
            )
        }
    }
}
