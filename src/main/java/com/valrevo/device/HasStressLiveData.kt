/*
 * Single-event Boolean LiveData that mirrors each assigned value into SPUtils under a per-user
 * key; assigning null deletes that key.
 */
package com.valrevo.device

import com.blankj.utilcode.util.SPUtils
import com.valrevo.mvvm.base.livedata.SingleLiveEvent

import app.user.session.UserSession

class HasStressLiveData : SingleLiveEvent<Boolean>() {

    /**
     * The key is rebuilt on every call, so a changed session user gets its own entry.
     */
    override fun postValue(value: Boolean?) {
        super.postValue(value)
        if (value != null) {
            SPUtils.getInstance().put("has_stress_${UserSession.getUserId()}", value)
        } else {
            SPUtils.getInstance().remove("has_stress_${UserSession.getUserId()}")
        }
    }

    override fun setValue(value: Boolean?) {
        super.setValue(value)
        if (value != null) {
            SPUtils.getInstance().put("has_stress_${UserSession.getUserId()}", value)
        } else {
            SPUtils.getInstance().remove("has_stress_${UserSession.getUserId()}")
        }
    }
}
