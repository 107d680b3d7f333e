/*
 * Keeps the reminder list for the screen and syncs it to the watch through the model's getConfig
 * and setConfig. initData loads the list. addData and editData build a changed copy and send it,
 * and only replace items and notify observers if setConfig reports success. removeItem changes
 * items locally, and saveData later sends that list as it stands. Observers receive the items list
 * itself, not a copy.
 */
package com.valrevo.device.eventreminder

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chart.showFailureRes
import app.chart.showSuccessRes
import app.data.EventReminderData
import app.log.AppLog
import com.skg.watchV9.R
import com.valrevo.device.eventreminder.bean.EventReminderInfo
import com.valrevo.mvvm.base.BaseViewModel
import javax.inject.Inject

class EventReminderViewModel @Inject constructor(val app: Application, val model: EventReminderModel) :
    BaseViewModel<EventReminderModel>(app, model) {

    /**
     * The committed list: it changes only on load, on removeItem, or on a successful add or edit.
     */
    private val items = ArrayList<EventReminderInfo>()

    private val _itemsLiveData = MutableLiveData<List<EventReminderInfo>>()

    fun removeItem(itemData: EventReminderInfo) {
        // Nothing happens when the reminder is absent, and the removal reaches the watch only when
        // saveData runs.
        if (this.items.contains(itemData)) {
            this.items.remove(itemData)
            _itemsLiveData.value = items
        }
    }

    val itemsLiveData: LiveData<List<EventReminderInfo>>
        get() = _itemsLiveData

    /**
     * 添加一条事件提醒，并同步到手表
     */
    fun addData(content: String, date: String, time: String, type: Int) {
        launch {
            val index = nextAvailableIndex()
            // 0 means all ten slots are taken; the add is then dropped with only a log line and no
            // toast.
            if (index <= 0) {
                AppLog.debug("\u4e8b\u4ef6\u63d0\u9192\u5df2\u6ee1")
                return@launch
            }
            // 创建新条目
            val newData = EventReminderInfo(content, date, time, type).apply { this.index = index }
            // 双阶段预提交数据
            val newItems = items.toMutableList()
            newItems.add(newData)
            // 同步数据至手表
            val eventReminderData = EventReminderData(newItems)
            val isSuccess = model.setConfig(eventReminderData)

            if (isSuccess) {
                // 成功：更新本地数据
                items.clear()
                items.addAll(newItems)
                _itemsLiveData.value = items
                app.showSuccessRes(R.string.toast_set_success)
            } else {
                // 失败：不提交，提示错误
                app.showFailureRes(R.string.state_sync_failure)
            }
        }
    }

    /**
     * 修改一条事件提醒，并同步到手表
     */
    fun editData(dataId: Int, content: String, date: String, time: String, repeat: Int) {
        // dataId is a position in items, not the reminder's index field. The edit goes into a new
        // object in the copy below, so items keeps the old reminder until the sync succeeds.
        val edited = EventReminderInfo(content, date, time, repeat).apply { index = items[dataId].index }
        // Because edited is made before launch, a dataId outside items throws in the caller before
        // any sync starts.
        launch {
            // 双阶段预提交数据
            val newItems = items.toMutableList()
            newItems[dataId] = edited
            // 同步数据至手表
            val eventReminderData = EventReminderData(newItems)
            val isSuccess = model.setConfig(eventReminderData)

            if (isSuccess) {
                // 成功：更新本地数据
                items.clear()
                items.addAll(newItems)
                _itemsLiveData.value = items
                app.showSuccessRes(R.string.toast_set_success)
            } else {
                // 失败：不提交，提示错误
                app.showFailureRes(R.string.state_sync_failure)
            }
        }
    }

    /**
     * 查找当前列表中未被占用的最小index（1~10），已满时返回0
     */
    private fun nextAvailableIndex(): Int {
        // Marks each slot in use by index. For indexes 1, 2 and 4 the first free slot is 3.
        // Indexes outside 1 to 10 are ignored.
        val used = IntArray(10)
        for (item in items) {
            if (item.index in 1..10) used[item.index - 1] = 1
        }
        for (i in 0 until 10) {
            if (used[i] == 0) return i + 1
        }
        return 0
    }

    fun initData() {
        launch {
            // 获取事件提醒配置
            val eventReminderInfo = model.getConfig()
            items.clear()
            // result is null only when getConfig returned null or held no reminders; an empty
            // reminders list still counts as loaded.
            val result = eventReminderInfo?.reminders?.let { items.addAll(it) }
            if (result == null) {
                app.showFailureRes(R.string.toast_unknown_error)
            }
            // Posted even after a failure, so the screen then shows an empty list.
            _itemsLiveData.postValue(items)
        }
    }

    fun saveData(callback: (() -> Unit)?) {
        launch {
            // 同步数据至手表
            val eventReminderData = EventReminderData(items)
            val isSuccess = model.setConfig(eventReminderData)
            // The callback runs only when setConfig reports success.
            if (isSuccess) {
                callback?.invoke()
                app.showSuccessRes(R.string.toast_set_success)
            } else {
                app.showFailureRes(R.string.state_sync_failure)
            }
        }
    }

}
