/*
 * Validates the password-change form and sends the change request through UpdatePasswordModel.
 * retrievePasswordClick checks the username, the code and both passwords in that order, stopping
 * at the first failure with a toast and, for all but the mismatch check, a highlighted field. It
 * then runs the request with launchRequest, whose second lambda turns failures into toasts. A 200
 * response removes the stored password entry and closes the activity, while other codes keep the
 * screen open.
 */
package com.valrevo.appset

import android.app.Activity
import android.app.Application
import android.text.Editable
import android.text.TextUtils

import com.blankj.utilcode.util.SPUtils
import com.skg.watchV9.R
import com.valrevo.appset.http.UpdatePasswordModel
import com.valrevo.databinding.ActivityUpdatePasswordBinding
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException

import java.util.Timer

import javax.inject.Inject

import app.ext.PermissionHelper

import common.SPKey

import form.EditTextUtils

class UpdatePasswordViewModel @Inject constructor(
    val app: Application,
    val model: UpdatePasswordModel
) :
    BaseViewModel<UpdatePasswordModel>(app, model) {

    var timer: Timer? = null

    private val timeValusString by lazy { "60" }



    /**
     * Does nothing while timer is null.
     */
    fun cancelTimer() {
        timer?.let {
            it.cancel()
        }
    }

    /**
     * 提交按钮点击事件
     */
    fun retrievePasswordClick(
        mActivity: Activity,
        password: Editable,
        password2: Editable,
        username: String,
        verify_code: Editable,
        bind: ActivityUpdatePasswordBinding
    ) {

        if (TextUtils.isEmpty(username)) {
            EditTextUtils.showError(
                bind.currentUsernameActivityUpdatePassword,
                bind.currentUsernameActivityUpdatePassword
            )
            PermissionHelper.showToast(
                mActivity, mActivity.getString(R.string.register_username_null)
            )
            return
        }

        // A code shorter than 4 characters is rejected like an empty one, so "123" fails here.
        if (TextUtils.isEmpty(verify_code) || verify_code.length < 4) {//验证码不能为空
            EditTextUtils.showError(
                bind.securityCodeActivityUpdatePassword,
                bind.securityCodeActivityUpdatePassword
            )

            PermissionHelper.showToast(
                mActivity, mActivity.getString(R.string.register_security_code_null)
            )
            return
        }
        // Minimum length is 6: "abc12" is refused, while "abc123" passes on to the match check.
        if (TextUtils.isEmpty(password) || password.length < 6) {// 新密码不能为空
            EditTextUtils.showError(
                bind.password1ActivityUpdatePassword,
                bind.password1ActivityUpdatePassword
            )

            PermissionHelper.showToast(
                mActivity, mActivity.getString(R.string.login_regist_pwd_format_tip)
            )
            return
        }
        //两次密码不一致
        if (password.toString() != password2.toString()) {
            PermissionHelper.showToast(
                mActivity, mActivity.getString(R.string.register_password_different)
            )
            return
        }

        launchRequest(true, {
            val baseResponse = model.updatePassword(
                newPwd = password.toString(),
                username = username.toString(),
                verifyCode = verify_code.toString()
            )
            // A null response skips this block and still reaches finish(); only a non-200 code
            // returns early with the server message, leaving the screen open.
            baseResponse?.let { result ->
                if (result.code == 200) {
                    // The password is not kept on the device; a copy stored by an earlier version is dropped.
                    SPUtils.getInstance().remove(SPKey.PASSWORD)
                } else {
                    PermissionHelper.showToast(
                        mActivity, baseResponse.message.toString()
                    )
                    return@launchRequest
                }
            }
            mActivity.finish()
        }, {
            // Request errors are shown with the application context; an ApiException's own message
            // is preferred, falling back to the network-error text when it has none.
            if (it is ApiException) {
                PermissionHelper.showToast(app, it.message ?: app.getString(R.string.toast_network_error))
            } else {
                PermissionHelper.showToast(app, R.string.toast_network_error)
            }
        })

    }

    override fun onDestroy() {
        // Cancels any timer before the base class tears down.
        cancelTimer()
        super.onDestroy()
    }

}
