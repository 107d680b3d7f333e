/*
 * Holds a lazily created LiveData string that sayHello fills through postValue, so it can be
 * called from any thread, and DemoActivity observes it.
 */
package com.valrevo.frame

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.DataViewModel
import javax.inject.Inject

class DemoViewModel @Inject constructor(application: Application, model: BaseModel) : DataViewModel<BaseModel>(application, model) {

    val wordLiveData:MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    fun sayHello(){
        wordLiveData.postValue("你好，MVVM!");
    }
}
