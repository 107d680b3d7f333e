/*
 * Reads a device capability flag in the background at creation and sends a user-chosen list of
 * display states to the watch as dial records. replaceDial stays false until the capability lookup
 * finishes. saveItems shows loading and sends the batch through WearManager. On the send result it
 * clears loading, asks UserModel to refresh only on success, then runs the callback.
 */
package com.valrevo.device.dial

import android.app.Application
import app.data.DialInfo
import app.data.AlsaNexData
import com.valrevo.device.ConfigModel
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.user.UserModel
import com.valrevo.wear.WearManager
import javax.inject.Inject
import belvalia.injection.DisplayState

class WatchDialViewModel @Inject constructor(
    val app: Application,
    model: BaseModel,
    val userModel: UserModel,
    val configModel: ConfigModel
) :
    DataViewModel<BaseModel>(app, model) {
    var replaceDial = false

    init {
        launch(false) {
            configModel.getCapability().let {
                replaceDial = it.replaceDial
            }
        }
    }

    fun saveItems(items: List<DisplayState>, callback: (() -> Unit)?) {
        // On failure the loading state is dropped and the caller is still notified
        launch(false, {
            showLoading()
            val wearManager = WearManager.getInstance(app)
            // Each DisplayState becomes one DialInfo, with height going to flag and width to
            // dialId. An empty list still sends an empty batch.
            val alsaNex: List<DialInfo> = items.map {
                DialInfo(
                    flag = it.height,
                    dialId = it.width
                )
            }
            wearManager.sendData(AlsaNexData(alsaNex)) {
                dismissLoading()
                if (it) {
                    userModel.notifyRefresh()
                }
                callback?.invoke()
            }
        }, {
            dismissLoading()
            callback?.invoke()
        })
    }
}
