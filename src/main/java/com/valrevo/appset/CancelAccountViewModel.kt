/*
 * Checks the user id and verification code entered on the cancel-account screen, then submits the
 * cancellation through the injected model and closes the calling Activity once the call returns.
 * The Activity passes in itself and its view binding, so a validation failure can mark the
 * offending field and show a toast directly. Request failures are shown as toasts through the
 * application context.
 */
package com.valrevo.appset

import android.app.Activity
import android.app.Application
import android.text.Editable
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.skg.watchV9.R
import com.valrevo.appset.http.CancleAccountModel
import com.valrevo.databinding.ActivityCancelAccountBinding
import com.valrevo.device.DeviceModel
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import app.ext.PermissionHelper
import util.EditTextUtils
import java.util.Timer
import javax.inject.Inject

/**
 * 注销账户VM
 */
class CancelAccountViewModel @Inject constructor(
    val app: Application,
    model: CancleAccountModel,
    deviceModel: DeviceModel,
) : BaseViewModel<CancleAccountModel>(app, model) {
    val accountModel: CancleAccountModel = model
    val timeValusString by lazy { MutableLiveData<String>() }
    var timer: Timer? = null


    fun cancellationAccount(
        mActivity: Activity,
        userId: String,
        verifyCode: Editable,
        bind: ActivityCancelAccountBinding
    ) {
        // An empty id ends here with a toast and an error mark on the username field, and no
        // request is sent.
        if (TextUtils.isEmpty(userId)) {
            var string: String = mActivity.getString(R.string.register_username_null)
            PermissionHelper.showToast(mActivity, string)

            EditTextUtils.showError(
                bind.currentUsernameActivityCancelAccount,
                bind.currentUsernameActivityCancelAccount
            )

        } else {
            // A code such as "123" (under 4 characters) marks the code field, shows a toast and
            // returns before any request is made.
            if (TextUtils.isEmpty(verifyCode) || verifyCode.length < 4) {
                EditTextUtils.showError(
                    bind.securityCodeActivityRegister,
                    bind.securityCodeActivityRegister
                )
                PermissionHelper.showToast(
                    mActivity,
                    mActivity.getString(R.string.register_activity_security_code)
                )
                return
            }

            launch(
                true,
                {
                    accountModel.cancellationAccount(userId, verifyCode.toString())
                    // Reached only if the cancellation call returns without throwing, so a failed
                    // request leaves the screen open for another try.
                    mActivity.finish()
                },
                onFailed = { it ->
                    if (it is ApiException) PermissionHelper.showToast(
                        app,
                        it.message ?: app.getString(R.string.toast_network_error)
                    )
                    else PermissionHelper.showToast(app, R.string.toast_network_error)
                }
            )

        }
    }


    fun cancelTimer() {
        timer?.cancel()
    }


    override fun onDestroy() {
        // Stops any running timer before the base teardown.
        cancelTimer()
        super.onDestroy()
    }
}
