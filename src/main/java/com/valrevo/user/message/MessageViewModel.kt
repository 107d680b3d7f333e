/*
 * Injectable view model that passes the Application and MessageModel to BaseViewModel, with no
 * logic of its own.
 */
package com.valrevo.user.message

import android.app.Application
import com.valrevo.mvvm.base.BaseViewModel
import javax.inject.Inject

class MessageViewModel @Inject constructor(
    application: Application,
    model: MessageModel
) : BaseViewModel<MessageModel>(application, model)
