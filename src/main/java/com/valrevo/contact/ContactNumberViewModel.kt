/*
 * Submits contact numbers through ContactNumberModel while a loading dialog shows. Accepted values
 * are copied into the cached login result and passed back through a callback, and failures only
 * produce a toast.
 */
package com.valrevo.contact

import account.LoginSession
import android.app.Application
import android.text.TextUtils
import com.skg.watchV9.R
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import javax.inject.Inject
import app.ext.PermissionHelper

/**
 * 输入个人联系方式
 *
 * 提交更新用户信息并回调最新手机号/固定电话
 *
 */
class ContactNumberViewModel @Inject constructor(
    val app: Application,
    val model: ContactNumberModel
) : BaseViewModel<ContactNumberModel>(app, model) {
    
    fun updateUserInfo(
        userId: Long,
        phoneNumber: String?,
        fixedTelNumber: String?,
        callback: (phoneNumber: String?, fixedTelNumber: String?) -> Unit
    ) {
        launch(isShowDialog = true, block = {
            model.updateUserInfo(userId, phoneNumber, fixedTelNumber).run {
                // A response that is not successful ends here with no cache change, no callback
                // and no toast.
                if (isSuccess) {
                    LoginSession.getLoginResult()?.let {
                        // Empty values are skipped, so an unfilled field never clears a number
                        // that is already cached.
                        if (!TextUtils.isEmpty(phoneNumber)) {
                            it.phone = phoneNumber
                        }
                        if (!TextUtils.isEmpty(fixedTelNumber)) {
                            it.fixedPhone = fixedTelNumber
                        }
                    }
                    callback.invoke(phoneNumber, fixedTelNumber)
                }
            }
        }, error = {
            if (it is ApiException) {
                // Server errors show their own message and fall back to the generic network error
                // text when that message is null.
                PermissionHelper.showToastMessage(app,
                    it.message ?: app.getString(R.string.toast_network_error))
            } else {
                PermissionHelper.showToast(app, R.string.toast_network_error)
            }
        })
    }
}
