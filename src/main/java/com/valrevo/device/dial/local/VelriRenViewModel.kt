/*
 * Loads the dial list for the connected device and publishes it to observers through LiveData.
 * getLocalDials runs a coroutine that checks the config capability: without replace-dial support
 * it reads stored dials for the user and device type, and with it, it fetches dials through the
 * device dial model. Both paths fill one shared list, post status 1, and set loading by comparing
 * currentPage with totalPages. Failures show a toast and post status 2, and refresh resets the
 * page before reloading.
 */
package com.valrevo.device.dial.local

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ext.showToast
import com.skg.watchV9.R
import com.valrevo.database.entities.DBDialBean
import com.valrevo.device.ConfigModel
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.dial.device.DeviceDialModel
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import javax.inject.Inject
import belvalia.injection.DisplayState

class VelriRenViewModel @Inject constructor(
    val app: Application,
    val model: VelriRenModel,
    val deviceDialModel: DeviceDialModel,
    val userModel: UserModel,
    val stateModel: DeviceStateModel,
    private val configModel: ConfigModel,
) : BaseViewModel<VelriRenModel>(app, model) {

    val userLiveData get() = userModel.refreshTrigger

    val dials = MutableLiveData<ArrayList<Any>>()
    val loading = MutableLiveData(false)

    /**
     * 当前页码
     */
    private var currentPage = 1
    /**
     * 总页数
     */
    private var totalPages = 1

    /**
     * Backing list reused for every emission; dials is given this same instance each time, so
     * later clears and additions change what observers already hold.
     */
    private val alsaNex = ArrayList<Any>()

    fun getLocalDials() {
        launch(
            false,
            block = {
                val userId = userModel.getUserId()
                if (!supportReplaceDial()) {
                    val dbPage = model.getLocalDials(userId, stateModel.deviceType!!)
                    appendDials(dbPage)
                    totalPages = 1
                    // totalPages is fixed at 1 here, so loading becomes false whenever currentPage
                    // is 1 or more.
                    loading.value = currentPage < totalPages
                } else {
                    val list = deviceDialModel.getDials(stateModel.deviceType!!)
                    // When exactly one dial comes back, that entry is marked not enabled; null,
                    // empty or longer lists pass through unchanged.
                    if (list != null && list.size == 1) {
                        list[0].isEnabled = false
                    }
                    replaceDials(list)
                    totalPages = 1
                    loading.value = currentPage < totalPages
                }
            }, error = {
                if (it is ApiException) {
                    showToast(
                        app,
                        it.message ?: app.getString(R.string.toast_network_error)
                    )
                } else {
                    showToast(app, R.string.toast_network_error)
                }
                // load failed
                postStatus(2)
            }
        )
    }

    private fun appendDials(page: List<DBDialBean>?) {
        // Only page 1 clears, so later pages would append to earlier results; a null page adds
        // nothing but still posts status 1.
        if (currentPage == 1) {
            alsaNex.clear()
        }
        if (page != null) {
            alsaNex.addAll(page)
        }
        postStatus(1)
        dials.value = alsaNex
    }

    private fun replaceDials(page: List<DisplayState>?) {
        alsaNex.clear()
        if (page != null) {
            alsaNex.addAll(page)
        }
        postStatus(1)
        dials.value = alsaNex
    }

    fun loadNextPage() {
        // currentPage is incremented before the check, so from 1 it becomes 2, nothing loads, and
        // it stays past totalPages until refresh sets it back to 1.
        currentPage++
        if (currentPage <= totalPages) {
            getLocalDials()
        }
    }

    fun loadCurrentPage() {
        getLocalDials()
    }

    fun refresh() {
        currentPage = 1
        getLocalDials()
    }

    private suspend fun supportReplaceDial(): Boolean {
        return configModel.getCapability().replaceDial
    }

}
