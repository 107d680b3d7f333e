/*
 * Loads the card list from a JSON string in SharedPreferences, matches it against the card types
 * EditCardBean declares, and publishes it through cards as soon as the view model is created.
 * saveCards writes under the same key that loadCards reads, so a saved order and grouping come
 * back next time. Cards added for types that had no saved entry, and the stress filter, only reach
 * storage once saveCards runs.
 */
package com.valrevo.state.editcard

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrevo.device.DeviceStateModel
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.state.editcard.bean.EditCardBean
import app.user.session.UserSession
import app.log.AppLog
import javax.inject.Inject

class EditCardViewModel @Inject constructor(
    app: Application,
    model: BaseModel,
    private val deviceStateModel: DeviceStateModel,
) : DataViewModel<BaseModel>(app, model) {
    private val gson by lazy { Gson() }
    /**
     * Set once in init and not updated afterwards in this class.
     */
    private val cardsLiveData: MutableLiveData<List<EditCardBean>> = MutableLiveData()
    val cards: LiveData<List<EditCardBean>> = cardsLiveData

    init {
        //读取本地缓存json，转成bean对象
        // 如果取出值为null则新增一条完整的新卡片数据
        val cardList = loadCards()
        cardsLiveData.value = cardList
    }

    private fun loadCards(): MutableList<EditCardBean> {
        var newInstall = false
        // A parse exception is logged and handled like having no data: the list starts empty and
        // newInstall is set.
        val list: MutableList<EditCardBean> = try {
            val json = SPUtils.getInstance().getString("item_card_json_v2")
            gson.fromJson(json, object : TypeToken<MutableList<EditCardBean>>() {}.type)
        } catch (e: Exception) {
            //打印错误日志
            AppLog.errorThrowable(e)
            null
        } ?: mutableListOf<EditCardBean>().also { newInstall = true }
        //移除固定类型卡片
        EditCardBean.fixedTypes.forEach { type ->
            list.removeIf { it.type == type }
        }
        //添加新卡片
        EditCardBean.allTypes.forEach { type ->
            if (!EditCardBean.fixedTypes.contains(type)) {
                // Saved entries keep their order and group, and only types that are absent are
                // added.
                val exist = list.firstOrNull { it.type == type }
                //不存在原有数据，新增到末尾
                if (exist == null) {
                    val item = EditCardBean(type)
                    // On a first install, new cards go to group 0, except type 8, which goes to 0
                    // or 1 depending on UserSession.isFemale(). On later loads, newly added types
                    // always go to group 1.
                    item.groupType = if (newInstall) {
                        when (type) {
                            8 -> {
                                if (UserSession.isFemale()) 0 else 1
                            }

                            else -> 0
                        }
                    } else {
                        1
                    }
                    list.add(item)
                }
            }
        }

        //未开启压力功能时过滤掉压力卡片
        if (UserSession.getCurrentDeviceId() > 0) {
            // Only runs when a device id above 0 is current. Without one, stress cards are kept.
            if (!deviceStateModel.deviceInfo.getDeviceBean().stress) {
                list.removeIf { it.type == EditCardBean.Type.STRESS }
            }
        }
        return list
    }

    fun saveCards(data: List<EditCardBean>) {
        val json = gson.toJson(data)
        SPUtils.getInstance().put("item_card_json_v2", json)
    }
}
