/*
 * Loads and saves an activity-center item list and a style setting through ActivityCenterModel
 * inside launch blocks, exposing results as LiveData and reporting outcomes with toast string
 * resources. Fetched items are copied into a cached list, which is then posted to items. A fetched
 * style reaches style only when it is non-null.
 */
package com.valrevo.device.activtycenter

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chart.showFailureRes
import app.chart.showSuccessRes
import app.data.ActivityCenterData
import app.data.ItemIdsData
import com.skg.watchV9.R
import com.valrevo.device.activtycenter.bean.EditActivityCenterBean
import com.valrevo.mvvm.base.BaseViewModel
import javax.inject.Inject

class ActivityCenterViewModel @Inject constructor(
    private val application: Application,
    val activityCenterModel: ActivityCenterModel
) : BaseViewModel<ActivityCenterModel>(application, activityCenterModel) {

    /**
     * Cleared before each refill, and this same list instance is what gets posted.
     */
    private val cachedItems = ArrayList<EditActivityCenterBean>()
    private val mutableItems = MutableLiveData<List<EditActivityCenterBean>>()
    val items: LiveData<List<EditActivityCenterBean>> = mutableItems

    private val mutableStyle = MutableLiveData<ItemIdsData?>()
    val style: LiveData<ItemIdsData?> = mutableStyle

    fun fetchItems() {
        launch {
            val data = activityCenterModel.getConfig()
            cachedItems.clear()
            data?.items?.let {
                cachedItems.addAll(it)
            } ?: application.showFailureRes(R.string.toast_unknown_error)
            // Posted even after a failure, so observers then see an empty list.
            mutableItems.postValue(cachedItems)
        }
    }

    fun fetchStyle() {
        launch {
            val data = activityCenterModel.getStyleConfig()
            data?.let {
                mutableStyle.postValue(it)
            } ?: application.showFailureRes(R.string.toast_unknown_error)
        }
    }

    fun saveToJson(data: List<EditActivityCenterBean>, success: (() -> Unit)?) {
        // An empty list counts as success without calling setConfig, so nothing is sent and no
        // toast shows.
        if (data.isEmpty()) {
            success?.invoke()
            return
        }
        launch {
            val activityCenterData = ActivityCenterData(data)
            if (activityCenterModel.setConfig(activityCenterData)) {
                // The callback runs before the success toast and is skipped on failure.
                success?.invoke()
                application.showSuccessRes(R.string.toast_set_success)
            } else {
                application.showFailureRes(R.string.state_sync_failure)
            }
        }
    }

    fun setStyle(style: Int) {
        launch {
            // setStyleConfig yields a Boolean, which run exposes as this.
            activityCenterModel.setStyleConfig(ItemIdsData(style)).run {
                if (this) {
                    application.showSuccessRes(R.string.toast_set_success)
                } else {
                    application.showFailureRes(R.string.state_sync_failure)
                }
            }
        }
    }
}
