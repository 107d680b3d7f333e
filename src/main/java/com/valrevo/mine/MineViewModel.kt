package com.valrevo.mine

import android.app.Application
import androidx.lifecycle.LiveData
import app.user.session.UserSession
import com.valrevo.login.bean.LoginResultDataEnty
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.BaseViewModel
import javax.inject.Inject

/**
 * View model of the old me screen: the signed-in profile as the session holds it.
 */
class MineViewModel @Inject constructor(app: Application) : BaseViewModel<BaseModel>(app) {

    fun loginResult(): LiveData<LoginResultDataEnty> = UserSession.getLoginResultLiveData()
}
