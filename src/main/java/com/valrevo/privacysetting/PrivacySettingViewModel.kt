/*
 * Manages a user's cloud storage privacy settings: it loads them from the server, flips single
 * switches, saves them, and clears stored cloud data by category. Each action runs through
 * launchRequest with a success block and an error block. Results are published through the
 * cloudStorageConfig LiveData, and fetches and saves also pass them to UserModel. Switch fields
 * hold 1 for on and 2 for off. Until a fetch succeeds, updateSwitch starts from a default
 * CloudStorageConfig and cleanUserCloudData has no config to change.
 */
package com.valrevo.privacysetting

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.skg.watchV9.R
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.privacysetting.cloudstorage.bean.CloudStorageConfig
import com.valrevo.user.UserModel
import javax.inject.Inject
import logging.Logger
import session.LoginSession
import app.ext.showToast

class PrivacySettingViewModel @Inject constructor(
    private val app: Application,
    private val model: PrivacySettingModel,
    private val userModel: UserModel
) : BaseViewModel<PrivacySettingModel>(app, model) {

    /**
     * Holds the config last returned or accepted by the server. It changes only after a successful
     * request or the 450 fallback.
     */
    val cloudStorageConfig = MutableLiveData<CloudStorageConfig?>()

    /**
     * 获取云存储配置
     */
    fun fetchCloudStorageConfig() {
        launchRequest(true, {
            val response = model.fetchConfig()
            if (response.isSuccess) {
                loadState.value = 1
                // A successful response with no data still yields a default config, so this path
                // never publishes null.
                val config = response.data ?: CloudStorageConfig()
                cloudStorageConfig.value = config
                userModel.updateCloudStorageConfig(config)
            } else {
                app.showToast(response.message ?: app.getString(R.string.toast_network_error))
                loadState.value = 2
            }
        }, { e ->
            Logger.logError(e)
            when (e) {
                is ApiException -> {
                    // Code 450 is handled like a success with defaults: the default config is
                    // published and stored, and loadState is left as it was.
                    if (e.errorCode == 450) {
                        //错误码450 使用默认配置
                        val defaultConfig = CloudStorageConfig()
                        cloudStorageConfig.value = defaultConfig
                        userModel.updateCloudStorageConfig(defaultConfig)
                    } else {
                        loadState.value = 2
                        app.showToast(e.message ?: app.getString(R.string.toast_network_error))
                    }
                }
                else -> {
                    loadState.value = 2
                    app.showToast(R.string.toast_network_error)
                }
            }
        })
    }

    /**
     * 更新开关状态
     */
    fun updateSwitch(type: Int, enable: Boolean) {
        // Edits a copy so the published value stays untouched until the save succeeds. For
        // example, updateSwitch(2, false) sets exercise to 2 in the copy.
        val config = cloudStorageConfig.value?.copy() ?: CloudStorageConfig()
        // A type outside 0 to 4 changes nothing, but the unchanged config is still saved.
        when (type) {
            0 -> config.experienceOn = if (enable) 1 else 2
            1 -> config.personalInfo = if (enable) 1 else 2
            2 -> config.exercise = if (enable) 1 else 2
            3 -> config.health = if (enable) 1 else 2
            4 -> config.settingInfo = if (enable) 1 else 2
        }
        saveCloudStorageConfig(config)
    }

    /**
     * 保存配置
     */
    fun saveCloudStorageConfig(config: CloudStorageConfig?) {
        launchRequest(true, {
            val param = config ?: CloudStorageConfig()
            val response = model.saveConfig(param)
            if (response.isSuccess) {
                // The response data is the saved record's id, which is written into the passed
                // config before it is published.
                config?.id = response.data
                cloudStorageConfig.value = config
                userModel.updateCloudStorageConfig(config)
            } else {
                app.showToast(response.message ?: app.getString(R.string.toast_network_error))
            }
        }, { e ->
            Logger.logError(e)
            when (e) {
                is ApiException -> {
                    app.showToast(e.message ?: app.getString(R.string.toast_network_error))
                }
                else -> app.showToast(R.string.toast_network_error)
            }
        })
    }

    /**
     * 清除云端数据
     * @param type 1个人信息，2运动信息，3健康信息，4配置信息，5全部
     */
    fun cleanUserCloudData(type: Int) {
        launchRequest(true, {
            val response = model.cleanCloudData(LoginSession.userId, type)
            if (response.isSuccess) {
                // 清除完数据后，关闭对应的开关
                val config = cloudStorageConfig.value
                // Type 5 turns off four fields; experienceOn is never changed by clearing.
                when (type) {
                    1 -> config?.personalInfo = 2
                    2 -> config?.exercise = 2
                    3 -> config?.health = 2
                    4 -> config?.settingInfo = 2
                    5 -> {
                        config?.personalInfo = 2
                        config?.exercise = 2
                        config?.health = 2
                        config?.settingInfo = 2
                    }
                }
                // The config object was changed in place, so setting it again is what notifies
                // observers.
                cloudStorageConfig.value = config

                app.showToast(response.message ?: app.getString(R.string.toast_set_success))
            } else {
                app.showToast(response.message ?: app.getString(R.string.toast_network_error))
            }
        }, { e ->
            Logger.logError(e)
            when (e) {
                is ApiException -> {
                    app.showToast(e.message ?: app.getString(R.string.toast_network_error))
                }
                else -> app.showToast(R.string.toast_network_error)
            }
        })
    }
}
