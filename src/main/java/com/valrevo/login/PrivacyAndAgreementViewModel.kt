/*
 * Opens either the user agreement or the privacy policy in an in-app web page, using a URL fetched
 * from the model. Each click handler first checks connectivity, then hands a request block and an
 * error block to the base class's launch. A non-empty URL is routed to "/web/activity" with a
 * title and the URL as extras. Otherwise a toast is shown, using the exception message for
 * ApiException and a generic network string for other errors.
 */
package com.valrevo.login

import android.app.Application
import app.ext.showToast as toast
import app.ext.showToast as toastRes
import com.blankj.utilcode.util.NetworkUtils
import com.skg.watchV9.R
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import javax.inject.Inject
import com.alibaba.android.arouter.launcher.ARouter

class PrivacyAndAgreementViewModel @Inject constructor(
    private val app: Application,
    private var model: PrivacyAndAgreementModel,
) : DataViewModel<PrivacyAndAgreementModel>(app, model) {

    fun agreementClick() {
        // Returning here skips the request entirely while offline, so neither launch block runs.
        if (!NetworkUtils.isConnected()) {
            app.toastRes(R.string.please_check_network_connection)
            return
        }
        launch(true, {
            val agreement = model.getPrivacyAgreement()
            // Comparing with true sends both a null and an empty data value to the "invalid data"
            // toast.
            if (agreement.data?.isNotEmpty() == true) {
                ARouter.getInstance().build("/web/activity")
                    .withString("web_title", app.getString(R.string.agreement_back))
                    .withString("web_url", agreement.data)
                    .navigation(app)
            } else {
                app.toast("invalid data")
            }
        }, { errorResponse ->
            if (errorResponse is ApiException) {
                // Falls back to the generic network string when the exception carries no message.
                app.toast(errorResponse.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.toastRes(R.string.toast_network_error)
            }
        })
    }

    /**
     * Same flow as agreementClick, but it asks the model for the privacy policy and uses the
     * privacy title string.
     */
    fun privacyClick() {
        if (!NetworkUtils.isConnected()) {
            app.toastRes(R.string.please_check_network_connection)
            return
        }
        launch(true, {
            val agreement = model.getPrivacyPolicy()
            if (agreement.data?.isNotEmpty() == true) {
                ARouter.getInstance().build("/web/activity")
                    .withString("web_title", app.getString(R.string.privary_back))
                    .withString("web_url", agreement.data)
                    .navigation(app)
            } else {
                app.toast("invalid data")
            }
        }, { errorResponse ->
            if (errorResponse is ApiException) {
                app.toast(errorResponse.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.toastRes(R.string.toast_network_error)
            }
        })
    }
}
