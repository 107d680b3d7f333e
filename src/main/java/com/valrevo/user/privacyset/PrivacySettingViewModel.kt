/*
 * Loads, edits and saves the user's cloud storage config through PrivacySettingModel, keeping it
 * in a private LiveData and copying each stored result into userModel.cloudStorageConfig.
 * getCloudStorageConfig fills the LiveData first. updateCloudConfig copies the current value,
 * changes one switch and passes it to saveCloudStorageConfig. cleanUserCloudData clears server
 * data for one category, or all of them, and marks those switches closed. Switch values are 1 for
 * open and 2 for closed, and only the load path writes statusLiveData, with 1 for success and 2
 * for failure.
 */
package com.valrevo.user.privacyset

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ext.PermissionHelper as ToastUtils
import app.log.AppLog
import app.user.session.UserSession
import com.skg.watchV9.R
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import com.valrevo.user.privacyset.cloudstorage.bean.CloudStorageConfig
import javax.inject.Inject

//1--个人信息  2--铁人三项 3--健康信息  4--设置信息
class PrivacySettingViewModel @Inject constructor(
    private val app: Application,
    private val model: PrivacySettingModel,
    private val userModel: UserModel
) : BaseViewModel<PrivacySettingModel>(app, model) {

    /**
     * Holds the latest known config and starts with no value, so a switch change made before any
     * load starts from a default CloudStorageConfig; getCloudStorageConfigLiveData hands out this
     * same object.
     */
    private var cloudStorageConfig = MutableLiveData<CloudStorageConfig>()

    //获取用户云存储配置
    //状态: 1--成功  2--失败
    fun getCloudStorageConfig() {
        launch(showDialog = true, block = {
            val response = model.getCloudStorageConfig()
            if (response.isSuccess) {
                statusLiveData.value = 1
                // A successful response without data still gives a default config, so observers
                // and userModel receive a non-null value.
                val config = response.data ?: CloudStorageConfig()
                cloudStorageConfig.value = config
                //同步
                userModel.cloudStorageConfig = config

            } else {
                ToastUtils.showToast(
                    app, response.message ?: app.getString(R.string.toast_network_error)
                )
                statusLiveData.value = 2
            }
        }, error = {
            AppLog.errorThrowable(it)
            if (it is ApiException) {
                // Error code 450 is handled like an empty config: a default is published and
                // synced, no toast is shown and statusLiveData is left unchanged.
                if (it.errorCode == 450){
                    val config = CloudStorageConfig()
                    cloudStorageConfig.value = config
                    //同步
                    userModel.cloudStorageConfig = config
                }else{
                    // Any other ApiException counts as a failed load and shows the server message
                    // if there is one.
                    statusLiveData.value = 2
                    ToastUtils.showToast(app, it.message ?: app.getString(R.string.toast_network_error))
                }
            } else {
                statusLiveData.value = 2
                ToastUtils.showToastRes(app, R.string.toast_network_error)
            }
        })
    }

    //清除用户云数据
    //1--个人信息  2--铁人三项 3--健康信息  4--设置信息  5--所有
    fun cleanUserCloudData(type: Int) {
        launch(showDialog = true, block = {
            val response = model.cleanUserCloudData(UserSession.getUserId(), type)
            if (response.isSuccess) {
                //成功后修改对应信息，2--关闭
                val config = cloudStorageConfig.value
                // For example, type 3 sets only health to 2, while type 5 closes all four
                // categories. Any other type changes nothing, and if no config was loaded, config
                // is null and no field is set.
                when (type) {
                    1 -> config?.personalInfo = 2//个人信息
                    2 -> config?.exercise = 2//2--铁人三项
                    3 -> config?.health = 2//3--健康信息
                    4 -> config?.settingInfo = 2//4--设置信息
                    5 -> {
                        config?.personalInfo = 2
                        config?.exercise = 2
                        config?.health = 2
                        config?.settingInfo = 2
                    }
                }
                // The value is assigned back to the LiveData so its observers are notified after
                // the fields change.
                cloudStorageConfig.value = config
                ToastUtils.showToast(
                    app, response.message ?: app.getString(R.string.toast_set_success)
                )
            } else {
                ToastUtils.showToast(
                    app, response.message ?: app.getString(R.string.toast_network_error)
                )
            }
        }, error = {
            AppLog.errorThrowable(it)
            if (it is ApiException) {
                ToastUtils.showToast(app, it.message ?: app.getString(R.string.toast_network_error))
            } else {
                ToastUtils.showToastRes(app, R.string.toast_network_error)
            }
        })
    }

    //修改开关值，1--打开  2--关闭
    fun updateCloudConfig(cloudType: Int, isOpen: Boolean) {
        // Working on a copy leaves the LiveData value as it is until saveCloudStorageConfig
        // publishes the result of a successful save.
        val config = cloudStorageConfig.value?.copy() ?: CloudStorageConfig()
        val newValue = if (isOpen) 1 else 2
        when (cloudType) {
            // cloudType 0 controls experienceOn, which has no matching type in cleanUserCloudData.
            // Unknown cloudType values save the config without any change.
            0 -> config.experienceOn = newValue//体验
            1 -> config.personalInfo = newValue//个人信息
            2 -> config.exercise = newValue//2--铁人三项
            3 -> config.health = newValue//3--健康信息
            4 -> config.settingInfo = newValue//4--设置信息
        }
        saveCloudStorageConfig(config)
    }

    fun getCloudStorageConfigLiveData() = cloudStorageConfig

    //保存用户云存储配置
    fun saveCloudStorageConfig(config: CloudStorageConfig?) {
        launch(showDialog = true,
            block = {
                val response = model.saveCloudStorageConfig(config ?: CloudStorageConfig())
                if (response.isSuccess) {
                    // The response data becomes the config's id before the config is published and
                    // synced to userModel.
                    config?.id = response.data
                    cloudStorageConfig.value = config
                    //同步
                    userModel.cloudStorageConfig = config
                } else {
                    ToastUtils.showToast(
                        app, response.message ?: app.getString(R.string.toast_network_error)
                    )
                }
            },
            error = {
                AppLog.errorThrowable(it)
                if (it is ApiException) {
                    ToastUtils.showToast(
                        app, it.message ?: app.getString(R.string.toast_network_error)
                    )
                } else {
                    ToastUtils.showToastRes(app, R.string.toast_network_error)
                }
            })
    }

}
