/*
 * Validates the reset-password form and submits it through UpdatePasswordModel, closing the
 * activity on success. retrievePasswordClick checks the inputs in a fixed order and stops at the
 * first failure with a shake and a toast. It then runs updatePassword inside BaseViewModel's
 * launch, which takes a separate error handler. onDestroy cancels countdownTimer.
 */
package com.valrevo.user.account.password

import android.app.Activity
import android.app.Application
import android.text.Editable
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.gps.shake
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityUpdatePasswordBinding
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import dagger.hilt.android.lifecycle.HiltViewModel
import app.ext.showToast
import java.util.Timer
import javax.inject.Inject

/**
 * Description: UpdatePasswordViewModel
 */
@HiltViewModel
class UpdatePasswordViewModel @Inject constructor(
    val app: Application,
    val model: UpdatePasswordModel
) : BaseViewModel<UpdatePasswordModel>(app, model) {

     /**
      * Cancelled by cancelTimer when the ViewModel is destroyed; being nullable, cancellation is
      * simply skipped when no timer is held.
      */
     var countdownTimer: Timer? = null

    val timeValusString by lazy { MutableLiveData<String>() }

    /**
     * Checks run in the order username, code, password length, then password match, so only the
     * first failing field is reported to the user.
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
            bind.currentUsernameText.shake()
            mActivity.showToast(mActivity.getString(R.string.register_username_null))
            return
        }
        // A code such as "123" (length 3) is rejected; four or more characters pass.
        if (TextUtils.isEmpty(verify_code) || verify_code.length < 4) {
            bind.securityCodeInput.shake()
            mActivity.showToast(mActivity.getString(R.string.register_security_code_null))
            return
        }
        // A password needs at least six characters, so "12345" fails here before the match check
        // runs.
        if (TextUtils.isEmpty(password) || password.length < 6) {
            bind.password1Input.shake()
            mActivity.showToast(mActivity.getString(R.string.login_regist_pwd_format_tip))
            return
        }

        // A mismatch only shows a toast; no field is shaken.
        if (!password.toString().equals(password2.toString())) {
            mActivity.showToast(mActivity.getString(R.string.register_password_different))
            return
        }
        launch(true, {
            val res = model.updatePassword(
                password.toString(),
                username.toString(),
                verify_code.toString()
            )
            res?.let {
                // A non-200 code shows the server message and returns early, so the screen stays
                // open for another try.
                if (it.code != 200) {
                    mActivity.showToast(it.message.toString())
                    return@launch
                }
            }
            // The screen closes when updatePassword returns without throwing and with a 200 code
            // or a null result.
            mActivity.finish()
        }, {
            // An ApiException without a message falls back to the generic network error string.
            if (it is ApiException) {
                app.showToast(it.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.showToast(R.string.toast_network_error)
            }
        })
    }

    fun cancelTimer() {
        countdownTimer?.cancel()
    }
        /**
         * Cancels the timer before the base class tears down.
         */
        override fun onDestroy() {
        cancelTimer()
        super.onDestroy()
    }
}
