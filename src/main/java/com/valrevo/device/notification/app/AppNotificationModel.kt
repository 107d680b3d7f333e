/*
 * Builds the data for the app notification settings: the installed launcher apps, ordered by a
 * list from the server, and the current device's stored choices. getInstallApps queries the
 * package manager. getMessageApps puts the apps the server lists first and then appends the
 * remaining installed apps. loadConfig marks each app as selected from the device's saved config
 * and emits the list once, together with the master switch. Each saveConfig overload re-reads the
 * device row, changes one field of its config, turns the whole config back into JSON and updates
 * the row, so the other field keeps its stored value.
 */
package com.valrevo.device.notification.app

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import app.chart.PermissionUtils
import app.data.provider.DataFactory
import app.log.AppLog
import app.network.ApiService
import app.user.session.UserSession
import apps.AppItem
import apps.AppListState
import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.DeviceDao
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.mvvm.base.BaseModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AppNotificationModel @Inject constructor(
    val application: Application,
    dataRepository: DataFactory
) : BaseModel(dataRepository) {


    /**
     * The database and the DAO are created on first use, not when the model is constructed.
     */
    private val deviceDao: DeviceDao by lazy { createDatabase(AppDatabase::class.java).deviceDao }

    /**
     * Looks up the row for the session's user and current device. It returns null when no row is
     * stored, and callers then treat the device as having no config.
     */
    private fun getCurrentUserDevice(): DBDeviceBean? {
        val userId = UserSession.getUserId()
        val deviceId = UserSession.getCurrentDeviceId()
        return deviceDao.getUserDevice(userId, deviceId)
    }


    private val service: ApiService by lazy { createService(ApiService::class.java) }

    // 不在应用列表中显示的内置应用
    private val messagePackages = arrayOf(
        "com.android.mms",
        "com.android.camera",
        "com.android.contacts",
        "com.android.deskclock",
        "com.android.fileexplorer",
        "com.android.settings",
        "com.android.stk",
        "com.android.thememanager",
        "com.android.soundrecorder",
        "com.hihonor.mms",
        "com.android.mms.service",
        "com.oneplus.mms",
        "com.android.messaging"
    )

    /**
     * queryIntentActivities returns one entry per launcher activity, so a package with several
     * launcher activities appears several times. Packages in messagePackages are skipped, and
     * every item starts unselected.
     */
    suspend fun getInstallApps(context: Context): List<AppItem> = withContext(Dispatchers.IO) {
        val packageManager = context.packageManager
        val mainIntent = Intent(Intent.ACTION_MAIN, null)
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        val list: List<ResolveInfo>? = packageManager?.queryIntentActivities(mainIntent, 0)

        val appItems = ArrayList<AppItem>()
        if (list != null) {
            for (resolveInfo in list) {
                val packageName = resolveInfo.activityInfo.applicationInfo.packageName
                // 跳过列表中的内置应用
                if (messagePackages.contains(packageName)) {
                    continue
                }
                // The label comes from the given context's package manager, but the icon comes
                // from the application's package manager.
                val appName = resolveInfo.loadLabel(packageManager).toString()
                val appIcon = resolveInfo.loadIcon(application.packageManager)
                val apkItem = AppItem(appName, packageName)
                apkItem.icon = appIcon
                apkItem.selected = false
                appItems.add(apkItem)
            }
        }
        appItems
    }

    /**
     * Returns the installed apps that the server lists first, in the server's order, followed by
     * every other installed app. For example, with server entries [B, X, other] and installed apps
     * [A, B, C], the result is [B, A, C]. X is dropped because it is not installed.
     */
    suspend fun getMessageApps(deviceType: String): ArrayList<AppItem> =
        withContext(Dispatchers.IO) {
            val response = service.getAppMessageList(deviceType)
            val systemApps = getInstallApps(application)

            val messageItems = ArrayList<AppItem>()
            response.data?.forEach { apps ->
                // 过滤掉系统短信应用和"other"
                if (apps.packageName != "com.android.mms" && apps.packageName != "other") {
                    systemApps.find { it.packageName == apps.packageName }?.let {
                        // The server entry's id is stored on the installed item through
                        // setLastUpdated.
                        it.setLastUpdated(apps.id)
                        messageItems.add(it)
                    }
                }
            }
            // 合并去重
            systemApps.forEach {
                // This check relies on AppItem equality. The items added above are the same
                // instances taken from systemApps, so they are not added a second time.
                if (!messageItems.contains(it)) {
                    messageItems.add(it)
                }
            }
            messageItems
        }


    /**
     * A cold flow, so the database read and the network call run again on each collection, and
     * exactly one state is emitted. When no device is stored, deviceType is empty, no app is
     * selected and the switch is false.
     */
    fun loadConfig(default: Boolean): Flow<AppListState> = flow {
        val userDevice = getCurrentUserDevice()
        val deviceConfig = userDevice?.getDeviceConfig()
        var deviceType = ""
        userDevice?.let {
            deviceType = it.deviceType ?: ""
        }
        val systemApps = getMessageApps(deviceType)
        systemApps.forEach { apps ->
            apps.selected =
                deviceConfig?.appNotificationPackages?.find { it == apps.packageName } != null
        }
        emit(
            AppListState(
                deviceConfig?.appNotification ?: false,
                systemApps
            )
        )
    }

    /**
     * If no device is stored, this logs a warning and returns without writing anything.
     */
    suspend fun saveConfig(enable: Boolean): Unit = withContext(Dispatchers.IO) {
        val userDevice = getCurrentUserDevice()
        if (userDevice == null) {
            AppLog.warn("未找到设备:${UserSession.getUserId()}, deviceId=${UserSession.getCurrentDeviceId()}")
            return@withContext
        }
        val deviceConfig = userDevice.getDeviceConfig()
        deviceConfig.appNotification = enable
        // The whole config is written back, so the stored package list stays as it was read.
        userDevice.config = PermissionUtils.gson.toJson(deviceConfig)
        //保存本地
        deviceDao.update(userDevice)
    }

    suspend fun saveConfig(apps: List<AppItem>): Unit = withContext(Dispatchers.IO) {
        val userDevice = getCurrentUserDevice()
        if (userDevice == null) {
            AppLog.warn("未找到设备:${UserSession.getUserId()}, deviceId=${UserSession.getCurrentDeviceId()}")
            return@withContext
        }
        val deviceConfig = userDevice.getDeviceConfig()
        // Replaces the stored list with only the selected package names. If nothing is selected,
        // the list is cleared.
        deviceConfig.appNotificationPackages =
            apps.filter { it.selected }.map { it.packageName }

        userDevice.config = PermissionUtils.gson.toJson(deviceConfig)
        //保存本地
        deviceDao.update(userDevice)
    }
}
