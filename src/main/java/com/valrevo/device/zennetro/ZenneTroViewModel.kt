/*
 * Reads EditZenneTroBean cards from ZenneTroModel and publishes them through cards, and writes
 * edited lists back with a success or failure toast. loadConfig runs once at construction, and
 * model calls run inside launch.
 */
package com.valrevo.device.zennetro

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chart.showFailureRes
import app.chart.showSuccessRes
import app.data.ZenneTroListData
import com.skg.watchV9.R
import com.valrevo.device.zennetro.bean.EditZenneTroBean
import com.valrevo.mvvm.base.BaseViewModel
import javax.inject.Inject

class ZenneTroViewModel @Inject constructor(
    val app: Application, val model: ZenneTroModel
) : BaseViewModel<ZenneTroModel>(app, model) {

    /**
     * Buffer that loadConfig clears and refills; this same list instance is what gets posted to
     * cards.
     */
    private val cardList = ArrayList<EditZenneTroBean>()
    private val _cards = MutableLiveData<List<EditZenneTroBean>>()
    val cards: LiveData<List<EditZenneTroBean>> = _cards

    init {
        loadConfig()
    }

    /**
     * Empty data skips the model and still invokes callback, with no toast; otherwise callback
     * runs only after setConfig returns true.
     */
    fun saveData(data: List<EditZenneTroBean>, callback: (() -> Unit)?) {
        if (data.isEmpty()) {
            callback?.invoke()
            return
        }
        launch {
            if (model.setConfig(ZenneTroListData(data))) {
                callback?.invoke()
                app.showSuccessRes(R.string.toast_set_success)
            } else {
                app.showFailureRes(R.string.state_sync_failure)
            }
        }
    }

    fun loadConfig() {
        launch {
            val config = model.getConfig()
            // Cleared before the null check, so a failed load posts an empty list rather than the
            // previous cards.
            cardList.clear()
            // Missing config or card list: report an error and publish the empty list
            cardList.addAll(config?.cards ?: return@launch run {
                app.showFailureRes(R.string.toast_unknown_error)
                _cards.postValue(cardList)
            })
            _cards.postValue(cardList)
        }
    }
}
