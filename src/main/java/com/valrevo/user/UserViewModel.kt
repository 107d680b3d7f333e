/*
 * Gives the user screen the model's guest flag and user-info LiveData, passing both reads straight
 * to the injected UserModel and holding no state of its own.
 */
package com.valrevo.user

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valrevo.login.bean.LoginResultDataEnty
import com.valrevo.mvvm.base.BaseViewModel
import javax.inject.Inject

/**
 * 个人主页
 */
 class UserViewModel @Inject constructor(
    app: Application,
    private val userModel: UserModel
) : BaseViewModel<UserModel>(app, (userModel)) {

    val isGuestMode: Boolean
        get() = userModel.isGuestMode()

    fun getLoginResult(): MutableLiveData<LoginResultDataEnty> {
        return userModel.userInfo
    }

}
