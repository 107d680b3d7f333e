/*
 * Loads the app-list state once at creation into a LiveData. The two handlers write changes back
 * through the model and then update or mutate that state. Both handlers read the apps from
 * whatever state the load last posted.
 */
package com.valrevo.device.notification.app

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import apps.AppListState
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.user.UserModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/**
 * App notifications: the on/off switch and the apps whose notifications go to the watch, kept in
 * the current device's local config.
 */
class AppNotificationViewModel @Inject constructor(
    context: Context,
    val model: AppNotificationModel,
    private val userModel: UserModel
) : DataViewModel<AppNotificationModel>(context.applicationContext as Application, model) {

    private val mutableState = MutableLiveData<AppListState>()
    val state: LiveData<AppListState> = mutableState

    init {
        // Each state the model's flow emits is posted. If loading fails, an off switch with an
        // empty app list is posted instead.
        launch(true, { model.loadConfig(false).flowOn(Dispatchers.IO).collect { mutableState.value = it } }) {
            mutableState.value = AppListState(false, emptyList())
        }
    }

    fun onAllAppsSwitched(enabled: Boolean) {
        // With no state loaded yet, the switch is saved with an empty app list.
        val apps = mutableState.value?.apps ?: emptyList()
        launch {
            model.saveConfig(enabled)
            // The state is replaced only after the save returns, and it keeps the current app
            // list.
            mutableState.value = AppListState(enabled, apps)
        }
    }

    fun onAppChecked(selected: Boolean, packageName: String) {
        val apps = mutableState.value?.apps ?: return
        // Mutates the matching entry in place without re-posting the LiveData. An unknown package
        // changes nothing, but the whole list is still saved.
        apps.find { it.packageName == packageName }?.selected = selected
        launch { model.saveConfig(apps) }
    }
}
