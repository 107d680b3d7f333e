/*
 * Keeps the watch's alarm slots in step with the screen, the watch and, in server-sync mode, a
 * server or local store chosen by userModel.canUploadSettingInfo(). deviceAlarms holds every slot
 * the watch reports, shown or hidden, while the alarms LiveData holds what the UI renders. Each
 * edit changes an AlarmEntity in place and then pushes a whole list to the watch through
 * WearManager.setAlarms. In server-sync mode the store is written first and the watch second.
 * Deletes are two-step: removeAlarm only marks a slot hidden and records its sort, and deleteAll
 * later commits every recorded sort.
 */
package com.valrevo.device.alarm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.skg.watchV9.R
import com.valrevo.device.DeviceStateModel
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import com.valrevo.wear.WearManager
import com.valrevo.wear.core.AlarmEntity

import javax.inject.Inject

import app.chart.showFailure
import app.chart.showFailureRes
import app.chart.showSuccessRes
import app.chart.PermissionUtils

import app.data.VoidCallback

import app.ext.showToast

import app.log.AppLog

/**
 * 闹钟视图模型类，负责管理闹钟列表的业务逻辑。
 *
 * @param app 应用程序实例
 * @param alarmModel 闹钟列表数据模型
 * @param userModel 用户数据模型
 */
class AlarmListViewModel @Inject constructor(
    val app: Application,
    val alarmModel: AlarmListModel,
    val userModel: UserModel,
    stateModel: DeviceStateModel
) : DataViewModel<AlarmListModel>(app, alarmModel) {

    /**
     *  获取当前ui显示的闹钟数据
     */
    val alarms = MutableLiveData<List<AlarmEntity>>()

    //  原始数据
    private val deviceAlarms: ArrayList<AlarmEntity> = ArrayList()
    /**
     * Holds sort values, not ids, collected by removeAlarm; deleteFromServer resolves them to
     * entity ids, and only a successful deleteFromDevice clears the list.
     */
    private val deletedIds = ArrayList<Int>()              //  待删除的闹钟sort


    /// <summary>
    /// 监听设备闹钟更新
    /// </summary>
    private val listener = object : VoidCallback {
        // Fires whenever the watch reports its alarms changed, and reloads through syncAlarms so
        // the mode decides between a device-only or a server-merged reload.
        override fun onDone() {
            AppLog.debug("更新闹钟事件")
            syncAlarms {
                if(it){
                    AppLog.debug("更新闹钟成功")
                }else{
                    AppLog.debug("更新闹钟失败")
                }
            }
        }
    }

    /**
     * WearManager is reached through getInstance and keeps this listener, so onDestroy must remove
     * it again.
     */
    init {
        WearManager.getInstance(app).addOnAlarmUpdatedListener(listener)
    }

    /**
     * 获取闹钟列表大小。
     *
     * @return 闹钟列表大小
     */
    fun getListSize(): Int = deviceAlarms.size

    /**
     * 获取当前闹钟列表长度
     */
    fun getAlarmCount(): Int = deviceAlarms.size

    /// <summary>
    /// 添加闹钟
    /// </summary>
    /// <param name="time">时间</param>
    /// <param name="repeat">重复</param>
    fun addAlarm(time: String, repeat: Int, type: Int, callback: (success: Boolean) -> Unit) {
        // Reuses the first hidden slot rather than growing the list, so the number of alarms is
        // bounded by the slots the watch reported; with no hidden slot the user gets an error
        // toast and the callback is never called.
        deviceAlarms.firstOrNull { !it.isShow }?.run {
            // The time must be "H:m", e.g. "07:30" gives hour 7 and minute 30; a string with no
            // colon has no index 1.
            time.split(":").let {
                hour = it[0].toInt()
                minute = it[1].toInt()
            }
            this.repeat = repeat
            isShow = true
            this.type = type
            //需要判断是否同步到服务器
            if (PermissionUtils.isServerSyncMode(app)) {
                addToServer(this,callback)
            } else {
                addToDevice(this,callback)
            }
            // Returning here skips the "no free slot" toast below, which runs only when
            // firstOrNull found nothing.
            return
        }

        showToast(app,R.string.toast_set_error)
    }


    /// <summary>
    /// 只向手表添加
    /// </summary>
    /// <param name="entity">闹钟实体</param>
    /// <param name="callback">回调</param>
    fun addToDevice(entity: AlarmEntity, callback: (success: Boolean) -> Unit) {
        // Sends the full deviceAlarms, hidden slots included, so the watch receives every slot and
        // not just the visible ones.
        showLoading()

        //  上传到设备端
        WearManager.getInstance(app).setAlarms(deviceAlarms) {
            dismissLoading()
            if (it) {//上传到设备成功
                // Re-derives the visible list from deviceAlarms so the slot just marked isShow
                // appears in the UI.
                alarms.postValue(deviceAlarms.filter { item ->
                    item.isShow
                })
                callback(true)
                return@setAlarms
            }

            callback(false)
        }
    }

    /// <summary>
    /// 手表有更改
    /// </summary>
    /// <returns></returns>
    fun hasPendingChanges(): Boolean {
        // Counts visible alarms in the UI list; with 5 slots and 3 shown, 5 > 3 gives true, and it
        // is false only when every slot is shown or alarms holds more than deviceAlarms.
        val filter = alarms.value?.filter {
            it.isShow
        }?.size ?: 0
        return deviceAlarms.size > filter
    }


    /// <summary>
    /// 往服务器添加闹钟
    /// </summary>
    /// <param name="entity">闹钟实体</param>
    /// <param name="callback">回调</param>
    fun addToServer(entity: AlarmEntity, callback: (success: Boolean) -> Unit) {
        // The first lambda runs the store calls; the second receives any failure, in which case
        // addToDevice is not reached and the callback gets false.
        launch(true, {
            val params = AlarmBody()

            params.userId = userModel.getUserId()
            params.deviceId = userModel.getCurrentDeviceId()
            params.hour = entity.hour
            params.minute = entity.minute
            params.type = entity.type
            params.repeat = entity.repeat
            params.sort = entity.sort

            // Without upload permission the alarm goes to the local database instead; either way
            // the returned id is copied onto the entity so later update and delete calls can
            // address it.
            if (!userModel.canUploadSettingInfo()) {
                //存入本地数据库
                val alarmEntity = alarmModel.addAlarmToLocal(params)
                entity.id = alarmEntity.id
            } else {
                //向服务器添加闹钟
                val data = alarmModel.addAlarm(params)
                entity.id = data.data!!.id
            }

            // The watch is written only after the store succeeded, so a failed store call leaves
            // the watch unchanged, although the entity already holds the new time and isShow.
            addToDevice(entity, callback)


        }, {
            if (it is ApiException) {
                showToast(app, it.message ?: app.getString(R.string.toast_network_error))
            } else {
                showToast(app, R.string.toast_network_error)
            }
            callback(false)
        })
    }


    /// <summary>
    /// 收集删除闹钟sort
    /// </summary>
    /// <param name="sort">闹钟sort</param>
    fun removeAlarm(sort: Int) {
        // An unknown sort is ignored silently, and nothing reaches the watch or store until
        // deleteAll runs.
        val find = findAlarmBySort(sort)
        find ?: return

        deletedIds.add(sort)
        find.isShow = false

        //需要刷新ui
        this.alarms.postValue(alarms.value)
    }

    /// <summary>
    /// 向服务器删除闹钟
    /// </summary>
    /// <param name="callback">回调</param>
    fun deleteFromServer(callback: (success: Boolean) -> Unit) {
        launch(true, {
            for (i in deletedIds) {
                // A sort that is no longer in the visible list is skipped rather than failing the
                // whole batch.
                val entity = findAlarmBySort(i) ?: continue
                if (userModel.canUploadSettingInfo()) {
                    alarmModel.deleteAlarm(entity.id)
                } else {
                    alarmModel.deleteAlarmFromLocal(userModel.getUserId(),userModel.getCurrentDeviceId(),entity.id)
                }
            }
            // The watch delete runs only after every store delete returned; an exception partway
            // leaves the remaining sorts in deletedIds for a later attempt.
            deleteFromDevice {
                if (it) {
                    app.showSuccessRes(R.string.toast_set_success)
                } else {
                    app.showFailureRes(R.string.toast_set_error)
                }
                callback(it)
            }

        }, {
            if (it is ApiException) {
                app.showFailure(it.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.showFailureRes(R.string.toast_network_error)
            }
            callback(false)
        })
    }

    /// <summary>
    /// 更新闹钟
    /// </summary>
    /// <param name="sort">闹钟sort</param>
    fun updateAlarm(sort: Int, time: String, repeat: Int,type:Int, callback: (success: Boolean) -> Unit) {
        // An unknown sort returns without calling the callback, so a caller waiting on it gets no
        // answer.
        val find = findAlarmBySort(sort)
        find ?: return

        //   构造参数
        time.split(":").let {
            // Edits the entity in place; since the same object sits in both deviceAlarms and
            // alarms, both lists see the change before any upload.
            find.hour = it[0].toInt()
            find.minute = it[1].toInt()
        }

        find.repeat = repeat
        find.type = type

        //需要判断是否同步到服务器
        if (PermissionUtils.isServerSyncMode(app)) {
            updateToService(find,callback)
        } else {
            updateToDevice(find,callback)
        }
    }

    /// <summary>
    /// 开启或关闭闹钟
    /// </summary>
    /// <param name="sort">闹钟sort</param>
    /// <param name="isEnable">激活</param>
    fun setAlarmEnabled(sort: Int, isEnable: Boolean, callback: (success: Boolean) -> Unit) {
        // Bit 0 of repeat is the on/off switch; e.g. repeat 86 enabled becomes 86 or 1 = 87, and
        // 87 disabled becomes 87 and -2 = 86, so the other bits stay as they were.
        val find = findAlarmBySort(sort)
        find?.updatedAt = null

        // Throws if the sort is not in the visible list; the old value is kept so a failed upload
        // can roll the switch back.
        val oldValue = find!!.repeat!!

        find.repeat = if(isEnable){
            oldValue or 1
        }else{
            oldValue and 1.inv()
        }

        //先上传到服务器
        if (PermissionUtils.isServerSyncMode(app)) {
            enableToServer(find,oldValue,callback)
        } else {
            enableToDevice(find, oldValue,callback)
        }
    }


    /// <summary>
    /// 启用关闭上传设备
    /// </summary>
    /// <param name="entity">闹钟实体</param>
    /// <param name="callback">回调</param>
    fun enableToDevice(entity: AlarmEntity,oldValue:Int, callback: (success: Boolean) -> Unit) {
        showLoading()
        // Pushes the visible list, not deviceAlarms, unlike addToDevice and deleteFromDevice.
        WearManager.getInstance(app).setAlarms(alarms.value!!) {

            dismissLoading()
            if (it) {
                alarms.postValue(alarms.value)
                callback(true)
                return@setAlarms
            }

            // Restores the switch bit and reposts so the UI toggle snaps back to the value the
            // watch still has.
            entity.repeat = oldValue
            alarms.postValue(alarms.value)
            callback(false)
        }
    }

    /// <summary>
    /// 启用关闭上传服务器
    /// </summary>
    /// <param name="entity">闹钟实体</param>
    /// <param name="oldValue">失败时恢复的重复值</param>
    /// <param name="callback">回调</param>
    fun enableToServer(entity: AlarmEntity,oldValue: Int,callback: (success: Boolean) -> Unit){
        showLoading()
        // Passes false and calls showLoading itself, so every path below must pair it with
        // dismissLoading.
        launch(false, {
            val param = AlarmBody()
            param.id = entity.id
            param.sort = entity.sort
            param.userId = userModel.getUserId()
            param.deviceId = userModel.getCurrentDeviceId()
            param.hour = entity.hour
            param.minute = entity.minute
            param.repeat = entity.repeat
            if (userModel.canUploadSettingInfo()) {
                //上传到服务器
                alarmModel.updateAlarm(param)
            } else {
                alarmModel.updateAlarmToLocal(param)
            }

            // Runs only after the store call returned; a watch failure here rolls back the
            // in-memory entity but not the stored record.
            WearManager.getInstance(app).setAlarms(alarms.value!!){
                dismissLoading()
                if(it){
                    alarms.postValue(alarms.value)
                    callback(true)
                    return@setAlarms
                }

                entity.repeat = oldValue
                alarms.postValue(alarms.value)
                callback(false)

            }

        },{
            // Any failure in the store call lands here and undoes the local toggle the same way a
            // watch failure does.
            dismissLoading()
            entity.repeat = oldValue
            alarms.postValue(alarms.value)
            callback(false)
            AppLog.errorThrowable(it)
        })
    }

    /// <summary>
    /// 上传到设备端
    /// </summary>
    /// <param name="entity">闹钟实体</param>
    /// <param name="callback">回调</param>
    fun updateToDevice(entity: AlarmEntity, callback: (success: Boolean) -> Unit) {
        showLoading()
        // Unlike the other uploads, the callback runs before dismissLoading here.
        WearManager.getInstance(app).setAlarms(alarms.value!!) {
            if (it) {
                alarms.postValue(alarms.value)
                callback(true)
            } else {
                callback(false)
            }

            dismissLoading()
        }
    }

    /// <summary>
    /// 根据闹钟sort查找
    /// </summary>
    /// <param name="sort">闹钟sort</param>
    /// <returns></returns>
    fun findAlarmBySort(sort: Int): AlarmEntity? {
        // Searches only the visible LiveData list, so hidden slots cannot be found, and it returns
        // null until a sync has posted a value; because postValue applies later on the main
        // thread, a lookup right after a post may still see the previous list.
        if (alarms.value != null) {
            alarms.value?.forEach {
                if (it.sort == sort) {
                    return it
                }
            }

            return null
        }
        return null
    }

    /// <summary>
    /// 跟设备同步
    /// </summary>
    fun syncWithDevice(callback: (isSuccess: Boolean) -> Unit) {
        // A null result means the query failed; the cached slots are then left as they were.
        WearManager.getInstance(app).queryAlarms {
            if (null == it) {
                callback(false)
                return@queryAlarms
            }
            // Replaces the cache wholesale so slots removed on the watch do not linger.
            deviceAlarms.clear()

            deviceAlarms.addAll(it)
            val list = deviceAlarms.filter { item ->
                item.isShow
            }
            //  主线程更新ui
            alarms.postValue(list)
            callback(true)
        }
    }


    /// <summary>
    /// 删除全部
    /// </summary>
    /// <param name="callback">回调</param>
    fun deleteAll(callback: (success: Boolean) -> Unit) {
        //需要同步服务器时删除服务器以及设备端
        if (PermissionUtils.isServerSyncMode(app)) {
            deleteFromServer(callback)
            //否则只删除设备
        } else {
            deleteFromDevice(callback)
        }
    }

    /// <summary>
    /// 同步闹钟
    /// </summary>
    fun syncAlarms(callback: (isSuccess: Boolean) -> Unit) {
        if (PermissionUtils.isServerSyncMode(app)) {
            syncWithServer(callback)
        } else {
            syncWithDevice(callback)
        }
    }

    /// <summary>
    /// 只删除手表上
    /// </summary>
    /// <param name="callback">回调</param>
    fun deleteFromDevice(callback: (success: Boolean) -> Unit) {
        showLoading()

        //  上传到设备端
        WearManager.getInstance(app).setAlarms(deviceAlarms) {
            dismissLoading()
            if (it) {
                //删除成功之后就清除deletedIds
                deletedIds.clear()
                alarms.postValue(alarms.value)
                callback(true)
                return@setAlarms
            }

            callback(false)
        }
    }

    /// <summary>
    /// 同步服务器闹钟
    /// </summary>
    fun syncWithServer(callback: (isSuccess: Boolean) -> Unit) {
        // Reads the record list from the local database or the server, by the same permission
        // check used for writes, before asking the watch.
        launch(true, {
            val response = if (!userModel.canUploadSettingInfo()) {
                alarmModel.getAlarmListFromLocal(userModel.getUserId(), userModel.getCurrentDeviceId())
            } else {
                alarmModel.getAlarmList(userModel.getUserId(), userModel.getCurrentDeviceId()).data
            }
            // Merges by sort: a device slot with a matching record is replaced by that record and
            // forced visible, while a device-only slot keeps its own isShow flag.
            WearManager.getInstance(app).queryAlarms {
                if (null == it) {
                    callback(false)
                    return@queryAlarms
                }
                deviceAlarms.clear()
                it?.forEach {
                    val items = response?.find { item ->
                        item.sort == it.sort
                    }
                    //已同步的，ui显示开关
                    if (items != null) {
                        items.isShow = true
                        deviceAlarms.add(items)
                    } else {
                        //只存在于手表之中的
                        deviceAlarms.add(it)
                    }
                }
                //显示
                val list = deviceAlarms.filter { item ->
                    item.isShow
                }
                //  主线程更新ui
                alarms.postValue(list)
                callback(true)
            }
        }, {
            // On any failure the user is told, the error is logged, and the watch's slots are
            // still loaded into deviceAlarms so later adds have slots to reuse.
            if (it is ApiException) {
                showToast(app, it.message ?: app.getString(R.string.toast_network_error))
            } else {
                showToast(app, R.string.toast_network_error)
            }
            //  写入日志
            AppLog.errorThrowable(it)
            //  从设备端获取闹钟
            WearManager.getInstance(app).queryAlarms {
                deviceAlarms.clear()
                //需要将设备端的闹钟也同步下
                if (it != null) {
                    deviceAlarms.addAll(it)
                }
                //清空ui
                alarms.postValue(arrayListOf())
                callback(false)
            }
        })
    }


    /// <summary>
    /// 更新到服务器
    /// </summary>
    /// <param name="entity">闹钟实体</param>
    /// <param name="callback">回调</param>
    fun updateToService(entity: AlarmEntity, callback: (success: Boolean) -> Unit) {
        // Writes the store first; addToDevice-style sequencing means a failed store call skips the
        // watch and reports false.
        launch(true, {

            val params = AlarmBody()
            params.id = entity.id
            params.userId = userModel.getUserId()
            params.deviceId = userModel.getCurrentDeviceId()
            params.hour = entity.hour
            params.minute = entity.minute
            params.repeat = entity.repeat
            params.sort = entity.sort

            if (userModel.canUploadSettingInfo()) {
                //向服务器更新闹钟
                alarmModel.updateAlarm(params)
            } else {
                alarmModel.updateAlarmToLocal(params)
            }

            // Pushes the visible list to the watch after the store call; its success decides the
            // callback result.
            updateToDevice(entity, callback)

        }, {
            if (it is ApiException) {
                showToast(app, it.message ?: app.getString(R.string.toast_network_error))
            } else {
                showToast(app, R.string.toast_network_error)
            }
            callback(false)
        })
    }


    /**
     * Unregisters the listener before the base teardown so the watch manager no longer triggers
     * syncs on this view model.
     */
    override fun onDestroy() {
        WearManager.getInstance(app).removeOnAlarmUpdatedListener(listener)

        super.onDestroy()
    }
}
