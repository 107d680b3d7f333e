/*
 * Keeps the watch's world-clock list in memory and publishes it to observers through worldClocks.
 * initData loads the list from the model. addData writes an extended copy to the model and adopts
 * that copy only when the write succeeds. removeData changes only the local list, and saveData
 * later writes the current local list back to the model.
 */
package com.valrevo.device.worldclock

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chart.showFailureRes
import app.chart.showSuccessRes
import app.data.WorldClockData
import com.skg.watchV9.R
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.user.UserModel
import com.valrevo.wear.core.WorldClock
import javax.inject.Inject

class WorldClockViewModel @Inject constructor(
    val app: Application,
    val model: WorldClockModel,
    userModel: UserModel
) : BaseViewModel<WorldClockModel>(app, model) {

    private val clocks = ArrayList<WorldClock>()
    private val mutableClocks = MutableLiveData<List<WorldClock>>()

    val worldClocks: LiveData<List<WorldClock>> = mutableClocks

    /**
     * 向世界时钟列表添加世界时钟选定项
     *
     * @param name      世界时钟名
     * @param timezone  世界时钟时区
     */
    fun addData(name: String, timezone: Int) {
        launch {
            val newAddClock = WorldClock(name, timezone)
            // Duplicates are skipped silently, judged by WorldClock equality, and no toast is
            // shown.
            if (!this@WorldClockViewModel.clocks.contains(newAddClock)) {
                // Works on a copy so that the shown list stays unchanged if setConfig fails.
                val newClocks = this@WorldClockViewModel.clocks.toMutableList()
                newClocks.add(newAddClock)
                val success = model.setConfig(WorldClockData(newClocks))
                when(success){
                    true -> {
                        this@WorldClockViewModel.clocks.clear()
                        this@WorldClockViewModel.clocks.addAll(newClocks)
                        mutableClocks.value = this@WorldClockViewModel.clocks
                        app.showSuccessRes(R.string.toast_set_success)
                    }
                    false -> app.showFailureRes(R.string.state_sync_failure)
                }
            }
        }
    }

    /**
     * 从世界时钟列表中移除指定的数据
     *
     * @param itemData : WorldClock
     */
    fun removeData(itemData: WorldClock) {
        // Only the in-memory list changes here; the stored config keeps the clock until saveData
        // succeeds.
        if (this.clocks.contains(itemData)) {
            this.clocks.remove(itemData)
            mutableClocks.value = this.clocks
        }
    }

    fun initData() {
        launch {
            val config = model.getConfig()
            clocks.clear()
            // success is null when the config or its clocks list is null; because clocks was
            // cleared first, observers then receive an empty list.
            val success = config?.clocks?.let {
                clocks.addAll(it)
            }
            if (success == null) {
                app.showFailureRes(R.string.toast_unknown_error)
            }
            mutableClocks.postValue(this@WorldClockViewModel.clocks)
        }
    }

    fun saveData(callback: (() -> Unit)?) {
        launch {
            val success = model.setConfig(WorldClockData(this@WorldClockViewModel.clocks))
            when(success){
                true -> {
                    // The callback runs only after a successful write, before the success toast.
                    callback?.invoke()
                    app.showSuccessRes(R.string.toast_set_success)
                }
                false -> app.showFailureRes(R.string.state_sync_failure)
            }
        }
    }

}
