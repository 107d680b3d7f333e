/*
 * Requests the banner list once when constructed and exposes it read-only as rotation.
 * requestRotation can be called again to refresh it. A null data field and a failed request both
 * publish an empty list, so observers receive a list either way and can show their fallback.
 */
package com.valrevo.onboarding

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valrevo.http.bean.BannerResp
import com.valrevo.mvvm.base.BaseViewModel
import javax.inject.Inject

class BindEntryViewModel @Inject constructor(
    app: Application,
    val model: BindEntryModel
) : BaseViewModel<BindEntryModel>(app, model) {

    private val mutableRotation: MutableLiveData<List<BannerResp>> = MutableLiveData()
    val rotation: LiveData<List<BannerResp>> = mutableRotation

    init {
        requestRotation()
    }

    /**
     * 获取轮播图
     */
    fun requestRotation() {
        launch(
            showDialog = false,
            block = {
                val response = model.getRotationList()
                mutableRotation.value = response.data ?: emptyList()
            },
            error = {
                mutableRotation.value = emptyList()
            }
        )
    }
}
