/*
 * Loads the device's motion-mode configuration, merges it with the selected type ids into one
 * display list and publishes that list through list. saveData sends an edited list back to the
 * device. Load before saving, because saveData does nothing while displayList is empty.
 * deviceModes and typeIds keep their contents between loads.
 */
package com.valrevo.device.motionmode

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chart.showFailureRes
import app.chart.showSuccessRes
import app.data.MotionModeData
import com.skg.watchV9.R
import com.valrevo.device.motionmode.bean.MotionModeBean
import com.valrevo.mvvm.base.BaseViewModel
import javax.inject.Inject

class MotionModeViewModel @Inject constructor(
    val app: Application, val model: MotionModeModel
) : BaseViewModel<MotionModeModel>(app, model) {

    /**
     * The same instance is posted on every build, so it is cleared and refilled in place.
     */
    private val displayList = ArrayList<MotionModeBean>()
    private val listLiveData = MutableLiveData<List<MotionModeBean>>()
    val list: LiveData<List<MotionModeBean>> = listLiveData
    private var deviceModes: MutableList<MotionModeBean> = ArrayList()
    private val typeIds = arrayListOf<Int>()

    fun initData() {
        launch {
            model.getConfig()?.let { config ->
                deviceModes.clear()
                deviceModes.addAll(config.modes ?: emptyList())
                typeIds.clear()
                // When the device sends no selection, every type in totalTypes is used.
                typeIds.addAll(config.selectedIds ?: MotionModeBean.totalTypes)
            }

            // This runs even when getConfig returns null, using whatever deviceModes and typeIds already
            // hold.
            buildDisplayList()
        }
    }

    fun saveData(data: List<MotionModeBean>, callback: (() -> Unit)?) {
        // If no load has produced entries, the save is skipped but the callback still runs.
        if (displayList.isEmpty()) {
            callback?.invoke()
            return
        }
        launch {
            // Sends the caller's list; displayList only decides whether a save is attempted.
            val isSuccess = model.setConfig(MotionModeData(data))
            if (isSuccess) {
                callback?.invoke()
                app.showSuccessRes(R.string.toast_set_success)
            } else {
                app.showFailureRes(R.string.state_sync_failure)
            }
        }
    }

    private fun buildDisplayList() {
        displayList.clear()
        displayList.addAll(deviceModes)
        // Types missing from the device list are added; 48 and 49 go to the front
        typeIds.forEach { type ->
            val firstOrNull = deviceModes.firstOrNull { it.type == type }
            // Example: deviceModes holds type 1 and typeIds are [1, 5, 48]. Type 1 is skipped, 5
            // is appended as HIDE_CARD, and 48 is inserted at index 0 as SHOW_CARD, giving [48, 1,
            // 5].
            if (firstOrNull == null) {
                if (type != 48 && type != 49) {
                    displayList.add(MotionModeBean(type, MotionModeBean.GroupType.HIDE_CARD))
                } else {
                    displayList.add(0, MotionModeBean(type, MotionModeBean.GroupType.SHOW_CARD))
                }
            }
        }

        listLiveData.postValue(displayList)
    }
}
