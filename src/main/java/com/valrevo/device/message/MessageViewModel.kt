/*
 * Drives the message-notification settings screen. getConfig fetches the message items, marks each
 * one enabled when the user's reminder config contains its id, and saves the list into
 * MessageStore, whose LiveData backs messageList. The reminder config comes from the server when
 * logged in and from the local cache otherwise. setAllEnable and setPackageEnable both go through
 * setConfig, which updates the store and then persists its items. getBackgroundProtect opens a
 * help web page built from a fetched URL. Every network call runs inside the base class's request,
 * with the same error-toast handling.
 */
package com.valrevo.device.message

import android.app.Application
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.NetworkUtils
import com.skg.watchV9.R
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.LocalConfigModel
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import app.ext.PermissionHelper
import logging.Logger
import store.MessageStore
import java.util.Locale
import javax.inject.Inject

class MessageViewModel @Inject constructor(
    val app: Application,
    val messageModel: MessageModel,
    private val userModel: UserModel,
    private val deviceStateModel: DeviceStateModel,
    private val localConfigModel: LocalConfigModel
) : DataViewModel<MessageModel>(app, messageModel) {

    /**
     * This is the LiveData handed out by the MessageStore singleton, so observers see whatever
     * getConfig and setConfig save into the store.
     */
    val messageList: MutableLiveData<ArrayList<MessageItem>> = MessageStore.getInstance(app).getMessageLiveData()

    fun setAllEnable(isChecked: Boolean) {
        // Passes a null package name, which setConfig forwards unchanged to
        // MessageStore.updatePackage.
        setConfig(isChecked, null)
    }

    fun setPackageEnable(isChecked: Boolean, packageName: String) {
        setConfig(isChecked, packageName)
    }

    fun getBackgroundProtect(deviceType: String) {
        // Checked before request, so an offline device gets a toast and no loading indicator.
        if (!NetworkUtils.isConnected()) {
            PermissionHelper.showToastRes(app, R.string.please_check_network_connection)
            return
        }

        request(showLoading = true, block = {
            val response: BaseResponse<String> = messageModel.fetchProtectUrl(deviceType)
            if (!response.data.isNullOrEmpty()) {
                // Appends the lowercased device brand to the fetched URL; for example, a brand of
                // "Samsung" adds "?brand=samsung".
                ARouter.getInstance().build("/web/activity").withString(
                    "web_title",
                    app.getString(R.string.message_notification_help)
                ).withString(
                    "web_url",
                    response.data + "?brand=" + Build.BRAND.lowercase(Locale.getDefault())
                ).navigation(app)
            } else {
                PermissionHelper.showToast(app, "invalid data")
            }
        }, error = { e ->
            if (e is ApiException) PermissionHelper.showToast(
                app, e.message ?: app.getString(R.string.toast_network_error)
            )
            else PermissionHelper.showToastRes(app, R.string.toast_network_error)
        })
    }

    fun getConfig() {
        request(
            showLoading = true,
            {
                val userId = userModel.getUserId()
                val tenantId = userModel.getTenantId()

                // The enabled ids come from the server config when logged in, otherwise from the
                // cache that setConfig writes. If the remote config has null data, messages is
                // null.
                val messages = if (userModel.isLoggedIn()) {
                    // 登录状态
                    val config = messageModel.fetchDeviceConfig(
                        getApplication<Application>(), userId, tenantId, deviceStateModel.getDeviceType()!!
                    )
                    config.data?.remindMessage
                } else {
                    //未登录 读取本地缓存
                    val localConfig = localConfigModel.getLocalConfig()
                    localConfig.remindMessage
                }

                val deviceType = deviceStateModel.getDeviceType()!!
                val response = messageModel.fetchMessageItems(deviceType)
                // An item is enabled only if its id appears in messages. For example, items 1, 2
                // and 3 with a config holding only 2 leave just item 2 enabled, and null messages
                // disable every item.
                response.data?.forEach { item ->
                    val configItem = messages?.find { it.id == item.id }
                    item.enable = configItem != null
                }
                MessageStore.getInstance(app).saveMessageList(response.data)
            },
            error = { e ->
                Logger.logError(e)
                if (e is ApiException) PermissionHelper.showToast(
                    app, e.message ?: app.getString(R.string.toast_network_error)
                )
                else PermissionHelper.showToastRes(app, R.string.toast_network_error)
            }
        )
    }

    fun setConfig(enable: Boolean, packageName: String?) {
        request(
            showLoading = false,
            {
                val userId = userModel.getUserId()
                val tenantId = userModel.getTenantId()
                // The store is updated before items are read, so the saved list includes this
                // change.
                MessageStore.getInstance(app).updatePackage(enable, packageName)
                val data = MessageStore.getInstance(app).items

                // If the remote save throws, the error handler runs and the local save below is
                // skipped.
                if (userModel.isLoggedIn()) {
                    messageModel.saveMessageItems(userId, tenantId, data)
                }
                // Runs for logged-out users too, keeping the cache that getConfig reads when not
                // logged in.
                localConfigModel.saveLocalMessages(data)
            },
            error = { e ->
                Logger.logError(e)
                if (e is ApiException) PermissionHelper.showToast(
                    app, e.message ?: app.getString(R.string.toast_network_error)
                )
                else PermissionHelper.showToastRes(app, R.string.toast_network_error)
            }
        )
    }
}
