/*
 * Adds nothing to BaseViewModel beyond typing it with the injected AppVersionModel.
 */
package com.valrevo.appset.about

import android.app.Application
import com.valrevo.mvvm.base.BaseViewModel
import javax.inject.Inject

class AppVersionViewModel @Inject constructor(app: Application, model: AppVersionModel) : BaseViewModel<AppVersionModel>(app, model) {

}
