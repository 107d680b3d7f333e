/*
 * Validates the account-cancellation form and, when the server answers with code 200, tears down
 * the watch connection and the session before opening the login screen as a fresh task.
 * cancellationAccount checks the user id and the code, showing a toast and shaking the field when
 * either fails, then sends the request through launch, whose second lambda handles thrown errors.
 */
package com.valrevo.user.account.cancel

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.ext.showToast
import app.ext.showToastRes
import app.gps.shake
import app.user.session.UserSession
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityCancelAccountBinding
import com.valrevo.device.DeviceModel
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.wear.WearManager
import com.alibaba.android.arouter.launcher.ARouter
import java.util.Timer
import javax.inject.Inject

class CancelAccountViewModel @Inject constructor(
  val app: Application,
  val model: CancleAccountModel,
  val deviceModel: DeviceModel,
) : BaseViewModel<CancleAccountModel>(app, model) {

  private var timer: Timer? = null
  val timeValusString by lazy { MutableLiveData<String>() }

  fun cancelTimer() {
    timer?.cancel()
  }

  fun cancellationAccount(
    mActivity: Activity,
    userId: String,
    verifyCode: Editable,
    bind: ActivityCancelAccountBinding,
  ) {
    // An empty id stops here before any request is sent. The code must be non-empty and at least
    // four characters long, so "123" is rejected.
    if (TextUtils.isEmpty(userId)) {
      val userName = mActivity.getString(R.string.register_username_null)
      mActivity.showToast(userName)
      bind.currentUsernameText.shake()
      return
    } else if (TextUtils.isEmpty(verifyCode) || verifyCode.length < 4) {
      bind.securityCodeInput.shake()
      val code = mActivity.getString(R.string.register_activity_security_code)
      mActivity.showToast(code)
      return
    }

    launch(true, {
      val params = HashMap<String, Any>()
      // toInt throws NumberFormatException for a non-numeric id such as "abc", even though the
      // empty check passed.
      params["userId"] = userId.toInt()
      params["verifyCode"] = verifyCode.toString()
      val response = model.cancelAccount(params)
      if (response.code != 200) {
        mActivity.showToast("${response.message}")
      } else {
        mActivity.showToast("${response.message}")
        // On success the watch link and the device service close before the session is cleared.
        // The new-task and clear-task flags then empty the back stack, so the signed-in screens
        // cannot be returned to.
        WearManager.getInstance(app).disconnectDevice()
        deviceModel.closeService()
        UserSession.logout()
        ARouter.getInstance()
          .build("/login_regist/activity")
          .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
          .navigation()
      }
    }, {
      if (it is ApiException) {
        val error = it.message ?: app.getString(R.string.toast_network_error)
        app.showToast(error)
      } else {
        app.showToastRes(R.string.toast_network_error)
      }
    })
  }

  override fun onDestroy() {
    cancelTimer()
    super.onDestroy()
  }
}
