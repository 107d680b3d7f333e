/*
 * Adds no behaviour; it passes the Application and the injected BaseModel straight to
 * DataViewModel.
 */
package com.valrevo.user.editnickname

import android.app.Application
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.DataViewModel
import javax.inject.Inject

class EditNicknameViewModel @Inject constructor(
    application: Application,
    model: BaseModel
) : DataViewModel<BaseModel>(application, model)
