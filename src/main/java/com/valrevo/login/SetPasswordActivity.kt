/*
 * Lets the user set a password in a single field and save it through the view model, or skip that
 * step. ARouter injection fills back_login and username from route extras. Next is enabled once
 * the trimmed input reaches six characters, and a warning appears when the input equals username.
 * Skip clears the password in the view model before routing on. Back navigation, from the button
 * or the system, logs out and reopens login when back_login is true.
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
import com.valrevo.databinding.ActivitySetPasswordBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ext.setOnDrawableRightClick as setDrawableClick
import app.ext.setRightDrawable as setEndIcon
import app.ext.setOnSingleClickListener as setOnClick
import app.ext.setVisible
import app.ext.showToast
import app.user.session.UserSession

/**
 * 设置密码页面
 */
@Route(path = "/set_password/activity")
@AndroidEntryPoint // 启用Hilt依赖注入
class SetPasswordActivity : Hilt_SetPasswordActivity<LoginRegistViewModel, ActivitySetPasswordBinding>() {
    /**
     * When true, leaving by back ends the session and opens the login route.
     */
    @JvmField
    @Autowired(name = "back_login")
    var backLogin = false
    /**
     * Used only for the equals-username warning, unlike the reset screen where it also gates Next.
     */
    @JvmField
    @Autowired(name = "username")
    var username: String = ""

    override fun initData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
    }

    override fun getBinding() = ActivitySetPasswordBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.ibBack.setOnClick {
            // Calls onBackPressed instead of finish, so the back_login logout rule also applies to
            // this button.
            onBackPressed()
        }

        viewBinding.btnNext.setOnClick {
            val password = viewBinding.etPassword.text.toString().trim()
            when {
                password.isEmpty() -> showToast(R.string.login_activity_password)
                // Also guards the click path, e.g. "  abc  " trims to "abc", has length 3 and
                // shows this toast.
                password.length < 6 -> showToast(R.string.register_password_null)
                else -> viewModel?.savePassword(password)  // 调用新密码设置接口
            }
        }

        viewBinding.tvSkip.setOnClick {
            // The password is cleared before routeAfterLogin runs.
            viewModel?.clearPassWord()
            viewModel?.routeAfterLogin()
        }
        viewBinding.btnNext.isEnabled = false

        // 密码输入变化监听
        val editTextChange: (Editable?) -> Unit = {
            val password = viewBinding.etPassword.text.toString().trim()
            viewBinding.btnNext.isEnabled = password.isNotEmpty() && password.length >= 6
            viewBinding.ivChangePwdWarn.setVisible(username == password)
            viewBinding.tvChangePwdTip.setVisible(username == password)
        }
        // A single field with no confirmation, so the watcher only needs the length rule.
        viewBinding.etPassword.doAfterTextChanged(editTextChange)
        // 绑定密码显隐图标
        viewBinding.etPassword.setDrawableClick {
            // Same reveal toggle as the reset screen, with isSelected holding the state.
            viewBinding.etPassword.isSelected = !viewBinding.etPassword.isSelected
            if (viewBinding.etPassword.isSelected) {
                viewBinding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                viewBinding.etPassword.setEndIcon(R.mipmap.login_password_invisible)
            } else {
                viewBinding.etPassword.setEndIcon(R.mipmap.login_password_visible)
                viewBinding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
    }

    override fun onBackPressed() {
        if (backLogin) {
            UserSession.logout()
            ARouter.getInstance().build("/login_regist/activity").navigation()
        }
        // Runs in both branches, so the default back handling follows the logout and login
        // navigation.
        super.onBackPressed()
    }

    fun hideKeyboardOnTouchOutside(): Boolean = true
}
