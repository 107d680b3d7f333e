package com.valrevo.faq

import android.app.Application
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.BaseViewModel
import javax.inject.Inject

/** The FAQ screen keeps its conversation in the activity; nothing is loaded. */
class FAQViewModel @Inject constructor(app: Application) : BaseViewModel<BaseModel>(app)
