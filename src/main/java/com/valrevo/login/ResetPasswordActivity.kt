/*
 * Lets the user pick a new password, type it twice and submit it together with the username and
 * ephemeral key that arrive as route extras. ARouter injection in initData fills the two fields.
 * initView wires a shared text watcher and a click handler that together guard the Next button.
 * The watcher enables Next when username is non-empty and both trimmed fields reach six
 * characters, and the click handler checks length and equality. On success the view model's
 * callback opens the success route.
 */
package com.valrevo.login

import android.os.Bundle
import android.text.Editable
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.core.widget.doAfterTextChanged
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityResetPasswordBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ext.setOnDrawableRightClick as setDrawableClick
import app.ext.setRightDrawable as setEndIcon
import app.ext.setOnSingleClickListener as setOnClick
import app.ext.setVisible
import app.ext.showToast

/**
 * 重置密码页面
 */
@Route(path = "/reset_password/activity")
@AndroidEntryPoint // 启用Hilt依赖注入
class ResetPasswordActivity : Hilt_ResetPasswordActivity<LoginRegistViewModel, ActivityResetPasswordBinding>() {
    /**
     * Filled from the "username" extra; if it stays "", the watcher keeps Next disabled no matter
     * what is typed.
     */
    @JvmField
    @Autowired(name = "username")
    var username: String = ""
    /**
     * Filled from the "ephemeral_Key" extra and handed unchanged to resetPassword with the new
     * password.
     */
    @JvmField
    @Autowired(name = "ephemeral_Key")
    var ephemeralKey: String = ""

    override fun initData(savedInstanceState: Bundle?) {
        // Copies route extras into the @Autowired fields; without this call both fields keep their
        // "" defaults.
        ARouter.getInstance().inject(this)
    }

    override fun getBinding() = ActivityResetPasswordBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.ibBack.setOnClick {
            finish()
        }
        viewBinding.btnNext.setOnClick {
            val password = viewBinding.etPassword.text.toString().trim()
            val passwordAgain = viewBinding.etPasswordAgain.text.toString().trim()
            // Rules run in order and only the first failure shows a toast, e.g. "abc" against
            // "xyz" reports the length rule, not the mismatch.
            when {
                password.isEmpty() -> showToast(R.string.login_activity_password)
                password.length < 6 -> showToast(R.string.register_password_null)
                password != passwordAgain -> showToast(R.string.register_password_different)
                else -> viewModel?.resetPassword(username, password, ephemeralKey) {  // 调用新密码设置接口
                    // Runs only when the view model invokes the callback passed to resetPassword.
                    ARouter.getInstance().build("/modify_pwd_success/activity").navigation()
                }
            }
        }
        // Starts disabled; only the text watcher below turns it on.
        viewBinding.btnNext.isEnabled = false

        // 密码输入变化监听
        val editTextChange: (Editable?) -> Unit = {
            val password = viewBinding.etPassword.text.toString().trim()
            if (username.isNotEmpty() && password.length >= 6) {
                val passwordAgain = viewBinding.etPasswordAgain.text.toString().trim()
                // Equality is not checked here, so "abcdef" with "abcdeg" still enables Next and
                // the click handler rejects it.
                viewBinding.btnNext.isEnabled = passwordAgain.isNotEmpty() && passwordAgain.length >= 6
            } else {
                // Also reached when username is empty, so a missing route extra blocks submission
                // entirely.
                viewBinding.btnNext.isEnabled = false
            }
            viewBinding.ivResetPwdWarn.setVisible(username == password)
            viewBinding.tvResetPwdTip.setVisible(username == password)
        }
        // The same lambda is attached to both fields, so editing either one re-evaluates the
        // button and the username warning.
        viewBinding.etPassword.doAfterTextChanged(editTextChange)
        viewBinding.etPasswordAgain.doAfterTextChanged(editTextChange)
        // 绑定密码显隐图标
        viewBinding.etPassword.setDrawableClick {
            // isSelected doubles as the reveal state; selected means plain text with the invisible
            // icon, and each icon tap flips it.
            viewBinding.etPassword.isSelected = !viewBinding.etPassword.isSelected
            if (viewBinding.etPassword.isSelected) {
                viewBinding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                viewBinding.etPassword.setEndIcon(R.mipmap.login_password_invisible)
            } else {
                viewBinding.etPassword.setEndIcon(R.mipmap.login_password_visible)
                viewBinding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
        viewBinding.etPasswordAgain.setDrawableClick {
            // Keeps its own isSelected state, so each field is revealed independently.
            viewBinding.etPasswordAgain.isSelected = !viewBinding.etPasswordAgain.isSelected
            if (viewBinding.etPasswordAgain.isSelected) {
                viewBinding.etPasswordAgain.transformationMethod = HideReturnsTransformationMethod.getInstance()
                viewBinding.etPasswordAgain.setEndIcon(R.mipmap.login_password_invisible)
            } else {
                viewBinding.etPasswordAgain.transformationMethod = PasswordTransformationMethod.getInstance()
                viewBinding.etPasswordAgain.setEndIcon(R.mipmap.login_password_visible)
            }
        }
    }

    fun hideKeyboardOnTouchOutside(): Boolean = true
}
