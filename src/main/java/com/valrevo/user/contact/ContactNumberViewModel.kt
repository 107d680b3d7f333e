/*
 * Sends a contact-number update for a user through the model and, when the response reports
 * success, copies each non-empty number into the cached login result before handing both values
 * back to the caller. A failed call never reaches the callback and only shows a toast.
 */
package com.valrevo.user.contact

import android.app.Application
import android.text.TextUtils
import app.ext.showToast
import app.user.session.UserSession
import com.skg.watchV9.R
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import javax.inject.Inject

class ContactNumberViewModel @Inject constructor(
    val app: Application,
    val model: ContactNumberModel
) : BaseViewModel<ContactNumberModel>(app, model) {

    fun updateUserInfo(
        userId: Long,
        phoneNumber: String?,
        fixedTelNumber: String?,
        callback: (String?, String?) -> Unit
    ) {
        launch(
            true,
            block = {
                val response = model.updateUserInfo(userId, phoneNumber, fixedTelNumber)
                if (response.isSuccess) {
                    val loginResult = UserSession.getLoginResult()
                    if (loginResult != null) {
                        // Empty or null numbers are skipped, so an update that changes only the
                        // fixed line keeps the cached mobile number.
                        if (!TextUtils.isEmpty(phoneNumber)) {
                            loginResult.phone = phoneNumber
                        }
                        if (!TextUtils.isEmpty(fixedTelNumber)) {
                            loginResult.fixedPhone = fixedTelNumber
                        }
                    }
                    callback(phoneNumber, fixedTelNumber)
                }
            },
            error = {
                if (it is ApiException) {
                    // Uses the server's message when there is one, otherwise the generic
                    // network-error text.
                    app.showToast(it.message ?: app.getString(R.string.toast_network_error))
                } else {
                    app.showToast(R.string.toast_network_error)
                }
            }
        )
    }
}
