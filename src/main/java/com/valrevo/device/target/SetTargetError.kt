/*
 * Handles a failed target update in the same way. The callback gets false before anything else,
 * and an expired-token ApiException opens the login route on a cleared task. The toast shows the
 * exception's message, or network-error text when there is none or when the throwable is not an
 * ApiException.
 */
package com.valrevo.device.target

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.skg.watchV9.R
import com.valrevo.mvvm.base.http.ApiException
import app.ext.showToast

internal fun setTargetError(t: Throwable, callback: (Boolean) -> Unit, viewModel: TargetViewModel) {
    callback.invoke(false)
    if (t is ApiException) {
        // The redirect does not stop the toast below, which still shows.
        if (t.isTokenExpried) {
            ARouter.getInstance()
                .build("/login_regist/activity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation()
        }
        var message = t.message
        if (message == null) {
            message = viewModel.app.getString(R.string.toast_network_error)
        }
        viewModel.app.showToast(message)
    } else {
        viewModel.app.showToast(R.string.toast_network_error)
    }
}
