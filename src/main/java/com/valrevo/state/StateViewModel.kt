/*
 * Gathers today's health readings (steps, calories, recent sport, sleep, heart rate, blood oxygen,
 * stress and the women's cycle state) into an ordered list of card objects for the home page. A
 * private cards list holds one object per card class. It is seeded in init with default
 * placeholder objects, and each fetch swaps a fresh object into the same slot so the order stays
 * stable. buildCards filters and orders that list by the saved edit layout, device capability and
 * gender, and cardsLiveData reruns it for each value posted to updateTrigger. Refreshes come from
 * device id changes, EventBus messages and direct calls, and only some of them post to
 * updateTrigger.
 */
package com.valrevo.state

import android.app.Application
import android.os.Bundle
import android.os.Message
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import org.greenrobot.eventbus.EventBus
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrevo.database.entities.DBHeartBean
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.database.entities.DBSpoBean
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.database.entities.DBStressBean
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.ota.OtaInfo
import com.valrevo.login.bean.LoginResultDataEnty
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.livedata.SingleLiveEvent
import com.valrevo.service.NotificationMonitorService
import com.valrevo.state.bean.ActiveCardGroup
import com.valrevo.state.bean.BannerItem
import com.valrevo.state.bean.BannerItemCard
import com.valrevo.state.bean.CalorieBean
import com.valrevo.state.bean.SportRecordItem
import com.valrevo.state.bean.StateBottomItem
import com.valrevo.state.bean.StateEditItem
import com.valrevo.state.bean.StateOtaItem
import com.valrevo.state.bean.WomenHealthState
import com.valrevo.state.editcard.bean.EditCardBean
import com.valrevo.user.UserModel
import app.date.DateUtils
import ui.result.BundleResult
import app.log.AppLog
import app.user.session.UserSession
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页 ViewModel，负责首页卡片数据聚合、设备状态监听、OTA 提示与用户相关逻辑。
 */
class StateViewModel @Inject constructor(
    private val app: Application,
    private val model: StateModel,
    private val userModel: UserModel,
    val deviceStateModel: DeviceStateModel
) : BaseViewModel<StateModel>(app, model) {

    /** 设备是否支持站立数据，由设备信息映射而来。 */
    val standSupportLiveData: LiveData<Boolean>

    /**
     * Created on first use and shared by every JSON parse in this class.
     */
    val gson: Gson by lazy { Gson() }

    /**
     * The default objects below are placeholders that seed cards and are put back when a fetch
     * returns null; the steps default starts with supportStand set to true.
     */
    private val stepsBean = DBStepsBean().apply { supportStand = true }
    private val sportRecordItem = SportRecordItem()
    private val sleepBean = DBSleepBean()
    private val heartBean = DBHeartBean()
    private val spoBean = DBSpoBean()
    private val calorieBean = CalorieBean()
    private val stressBean = DBStressBean()
    private val otaItem = StateOtaItem()

    // 通知栏提示和固件更新提示都放在这个卡片里
    private var bannerItem = BannerItem()
    /**
     * Gender only matters when the default order is in use: buildCards shows this card to female
     * users only, and only while editCards is empty.
     */
    private val womenHealthState = WomenHealthState()

    private val activeCardGroup = ActiveCardGroup()
    private val editItem = StateEditItem()
    private val bottomItem = StateBottomItem()

    /** 血氧发生变化后，获取到最新的血氧数据，然后刷新，用于卡片刷新 */
    val spoLiveEvent = SingleLiveEvent<DBSpoBean>()

    /** 运动记录数据变化时回调。 */
    val sportLiveEvent = SingleLiveEvent<SportRecordItem>()

    /** 女性生理周期实体变化时回调。 */
    val womenLiveEvent = SingleLiveEvent<WomenHealthState>()

    /** 初始卡片集合，构造时复制到 cards。 */
    private val initialCards = mutableListOf<Any>()

    /** 完整的模块， 用于卡片刷新 */
    private val cards = mutableListOf<Any>()

    /** 这个页面卡片会发生些变化，需要增加一个变化记录 */
    private val updateTrigger = MutableLiveData<Int>()

    /** 最后要显示到页面上的卡片集合 */
    val cardsLiveData: LiveData<List<Any>> = updateTrigger.map { buildCards(it) }

    /** 主页编辑保存的卡片配置（只保留 groupType 为 0 的卡片） */
    val editCards = mutableListOf<EditCardBean>()

    /** 是否使用自带的卡片列表 */
    var useDefaultCards = false

    /** 是否显示 OTA 卡片。 */
    var otaVisible = false

    /**
     * Fields are initialized in declaration order before this block runs, so cards and
     * updateTrigger already exist, and standSupportLiveData is set here before any fetch can read
     * it.
     */
    init {
        // 初始化提示卡片集合，后续通过动态增减实现提示展示。
        bannerItem.items = ArrayList()
        // A null device info maps to false; distinctUntilChanged keeps repeated equal values from
        // reaching observers.
        standSupportLiveData = deviceStateModel.deviceInfoData.map {
            it?.standSupportQuery() ?: false
        }.distinctUntilChanged()

        // The steps card always comes first in cards; buildCards later picks cards by class, so
        // this order only fixes where in-place replacements land.
        initialCards.add(stepsBean)

        // 11000 在该组内时使用顶部提示卡片，否则使用 OTA 卡片
        if (arrayOf(11000, 10003, 10005).contains(11000)) {
            // The membership test uses constants only, so the branch taken is fixed for every
            // instance; the banner holds the notification and firmware tips.
            initialCards.add(bannerItem)
        } else {
            initialCards.add(otaItem)
        }

        initialCards.add(sportRecordItem)

        if (arrayOf(11000, 10003, 10005).contains(11000)) {
            initialCards.add(activeCardGroup)
        }

        // 按卡片类型取对应的默认数据
        for (cardType in EditCardBean.allTypes) {
            // Each type code is mapped to its default object here; a code with no match here adds
            // nothing, so cards has one slot per matched class.
            val card: Any? = when (cardType) {
                3 -> sleepBean
                4 -> heartBean
                5 -> spoBean
                6 -> calorieBean
                7 -> stressBean
                8 -> womenHealthState
                else -> null
            }
            card?.let {
                // At most one object per class is added, which the later indexOfFirst lookups rely
                // on.
                initialCards.add(it)
            }
        }

        initialCards.add(editItem)
        // From here on, cards is the only list that the fetch and update methods change;
        // initialCards stays as built.
        cards.addAll(initialCards)

        // 主页编辑卡片布局
        loadCardConfig()

        // Each device id emission reloads all of today's data, so switching devices rebuilds every
        // card for the new id.
        launch {
            UserSession.deviceIdFlowStateFlow.collect {
                getCurDayData()
            }
        }
    }

    /**
     * 获得最新的血氧数据
     */
    suspend fun getCurSpoRecord(): DBSpoBean? {
        val (year, month, day) = DateUtils.getToday()
        val data = model.getSpo(
            UserSession.getUserId(),
            UserSession.getCurrentDeviceId(),
            year,
            month,
            day
        )

        data?.records?.let {
            try {
                // If parsing throws, the error is logged and data is still returned with records
                // unparsed and recordList unchanged.
                data.recordList = gson.fromJsonOf(it)
            } catch (e: Exception) {
                AppLog.errorThrowable(e)
            }
        }
        return data
    }

    /**
     * 设备是否已经连接/连上
     */
    fun isDeviceConnected() = deviceStateModel.isConnected()

    /**
     * 获得最新的运动步数数据
     */
    suspend fun getCurDayStepData(): DBStepsBean? {
        val (year, month, day) = DateUtils.getToday()
        val data = model.getStepsInfo(
            UserSession.getUserId(),
            UserSession.getCurrentDeviceId(),
            year,
            month,
            day
        )
        data?.stepdetailed?.let {
            try {
                data.recordList = gson.fromJsonOf(it)
            } catch (e: Exception) {
                AppLog.errorThrowable(e)
            }
        }
        return data
    }

    /**
     * 获得最新的数据
     */
    fun getCurDayData() {
        // Fetches run one after another, and each result is swapped into its existing slot in
        // cards; updateTrigger is posted once, only after the last swap.
        launch(false, block = {
            // 获得最新的运动步数
            val newStepsBean = getCurDayStepData()
            if (newStepsBean != null) {
                // standSupportLiveData only holds a value after it has emitted (a mapped LiveData
                // updates while observed), so before that this falls back to false.
                newStepsBean.supportStand = standSupportLiveData.value ?: false
                val index = cards.indexOfFirst { it is DBStepsBean }
                // A slot is replaced only when a card of that class is present and the new object
                // is not equal to it, so an unchanged value leaves the slot as it is.
                if (index != -1 && newStepsBean != cards[index]) {
                    cards.removeAt(index)
                    // 替换原来的数据
                    cards.add(index, newStepsBean)
                }

                // Calories are derived from the new steps record; when the copy returns null, the
                // calorie slot keeps what it held.
                val calorieBean = CalorieBean.copy(newStepsBean)
                val calorieIndex = cards.indexOfFirst { it is CalorieBean }
                if (calorieIndex != -1 && calorieBean != null && calorieBean != cards[calorieIndex]) {
                    cards.removeAt(calorieIndex)
                    // 替换原来的数据
                    cards.add(calorieIndex, calorieBean)
                }
            } else {
                // With no steps record for today, both slots go back to the class defaults;
                // calorieBean here is the field, since the local copy only exists in the branch
                // above.
                val index = cards.indexOfFirst { it is DBStepsBean }
                if (index != -1 && stepsBean != cards[index]) {
                    cards.removeAt(index)
                    // 替换原来的数据
                    cards.add(index, stepsBean)
                }

                val calorieIndex = cards.indexOfFirst { it is CalorieBean }
                if (calorieIndex != -1 && calorieBean != cards[calorieIndex]) {
                    cards.removeAt(calorieIndex)

                    // 替换原来的数据
                    cards.add(calorieIndex, calorieBean)
                }
            }

            // 通过事件总线发送今日步数、卡路里和距离
            // 创建一个Bundle对象来封装数据
            val bundle = Bundle().apply {
                // Missing steps data sends zeros for all three values, so subscribers always
                // receive the keys.
                putInt("extra_steps", newStepsBean?.step ?: 0)
                putInt("extra_calorie", newStepsBean?.cal ?: 0)
                putInt("extra_distance", newStepsBean?.distance ?: 0)
            }
            // 使用BundleResult包装Bundle对象
            val bundleResult = BundleResult(1, bundle)
            EventBus.getDefault().post(bundleResult)

            // 获得最新的最近运动记录
            val newSportRecordItem = getCurSportRecord()
            var index = cards.indexOfFirst { it is SportRecordItem }
            if (index != -1 && newSportRecordItem != cards[index]) {
                // getCurSportRecord never returns null, so this slot is replaced whenever the new
                // item differs, even when its record list is null.
                cards.removeAt(index)

                // 替换原来的数据
                cards.add(index, newSportRecordItem)
            }

            // 获取最新的睡眠数据
            val newSleepBean = getCurSleepRecord() ?: sleepBean
            index = cards.indexOfFirst { it is DBSleepBean }
            if (index != -1 && newSleepBean != cards[index]) {
                // Sleep, heart rate, blood oxygen and stress each fall back to their defaults, so
                // a day with no data clears the previous reading.
                cards.removeAt(index)

                // 替换原来的数据
                cards.add(index, newSleepBean)
            }

            // 获得最新的心率
            val newHeartBean = getCurHeartRate() ?: heartBean
            index = cards.indexOfFirst { it is DBHeartBean }
            if (index != -1 && newHeartBean != cards[index]) {
                cards.removeAt(index)

                // 替换原来的数据
                cards.add(index, newHeartBean)
            }

            // 获得最新的血氧
            val newSpoBean = getCurSpoRecord() ?: spoBean
            index = cards.indexOfFirst { it is DBSpoBean }
            if (index != -1 && newSpoBean != cards[index]) {
                cards.removeAt(index)

                // 替换原来的数据
                cards.add(index, newSpoBean)
            }

            // 获得最新的压力数据
            val newStressBean = getCurStressRecord() ?: stressBean
            index = cards.indexOfFirst { it is DBStressBean }
            if (index != -1 && newStressBean != cards[index]) {
                cards.removeAt(index)

                // 替换原来的数据
                cards.add(index, newStressBean)
            }

            updateTrigger.postValue(2)
        }) {
        }
    }

    /**
     * 获得最新的心率
     */
    suspend fun getCurHeartRate(): DBHeartBean? {
        // Heart rate uses the same key set as the other fetches: user id, current device id and
        // today's date.
        val (year, month, day) = DateUtils.getToday()
        val data = model.getHeartrate(
            UserSession.getUserId(),
            UserSession.getCurrentDeviceId(),
            year,
            month,
            day
        )

        data?.records?.let {
            try {
                data.recordList = gson.fromJsonOf(it)
            } catch (e: Exception) {
                AppLog.errorThrowable(e)
            }
        }

        // A missing minute_offset counts as 0 in the sort key.
        val offset = data?.minute_offset ?: 0
        data?.recordList?.sortedBy { it.offset + offset }
        return data
    }

    /**
     * 获得最新的睡眠数据
     */
    suspend fun getCurSleepRecord(): DBSleepBean? {
        val (year, month, day) = DateUtils.getToday()
        val data = model.getSleep(
            UserSession.getUserId(),
            UserSession.getCurrentDeviceId(),
            year,
            month,
            day
        )
        data?.records?.let {
            try {
                data.recordList = gson.fromJsonOf(it)
            } catch (e: Exception) {
                AppLog.errorThrowable(e)
            }
        }
        return data
    }

    /**
     * 获得最新的压力数据
     */
    suspend fun getCurStressRecord(): DBStressBean? {
        val (year, month, day) = DateUtils.getToday()
        val data = model.getStress(
            UserSession.getUserId(),
            UserSession.getCurrentDeviceId(),
            year,
            month,
            day
        )
        data?.records?.let {
            try {
                data.recordList = gson.fromJsonOf(it)
            } catch (e: Exception) {
                AppLog.errorThrowable(e)
            }
        }
        return data
    }

    /**
     * 获得最新的最近运动记录
     */
    suspend fun getCurSportRecord(): SportRecordItem {
        val (year, month, day) = DateUtils.getToday()
        // The trailing 5 is passed to the model as given.
        val data = model.getLastSportRecord(
            UserSession.getUserId(),
            year,
            month,
            day,
            UserSession.getCurrentDeviceId(),
            5
        )

        // Records are ordered newest first by timestamp and nulls are dropped; a null result from
        // the model yields an item whose recordList is null.
        return SportRecordItem(
            recordList = data?.sortedByDescending { it.timestamp() }?.filterNotNull()
        )
    }

    /**
     * Unlike getCurDayData, this does not post updateTrigger: it updates the slot in cards and
     * emits the value so only the blood oxygen card refreshes.
     */
    fun updateSpo() {
        launch {
            val spoBean = getCurSpoRecord()
            val index = cards.indexOfFirst { it is DBSpoBean }
            if (index != -1 && spoBean != null && spoBean != cards[index]) {
                cards.removeAt(index)
                // 替换原来的数据
                cards.add(index, spoBean)
            }

            // A null fetch still emits, using the default blood oxygen object; the qualified name
            // is needed because the local val hides the field.
            spoLiveEvent.value = spoBean ?: this@StateViewModel.spoBean
        }
    }

    /**
     * Same pattern as updateSpo: the slot is swapped and the event always fires, with no full
     * rebuild.
     */
    fun updateSportRecord() {
        launch {
            val sportRecord = getCurSportRecord()
            val index = cards.indexOfFirst { it is SportRecordItem }
            if (index != -1 && sportRecord != cards[index]) {
                cards.removeAt(index)
                // 替换原来的数据
                cards.add(index, sportRecord)
            }
            sportLiveEvent.value = sportRecord
        }
    }

    /**
     * 主要功能是构建和更新页面卡片数据，根据传入的页面卡片状态更新触发器，
     * 重新构建页面卡片列表，并根据用户设置、设备信息等对卡片进行筛选和排序，
     * 最终返回一个包含页面卡片数据的 ArrayList。
     *
     * @param index 触发本次更新的原因编号，仅用于日志。
     * @return 返回一个包含页面卡片数据的 ArrayList，包括顶部卡片、固定叠加卡片和用户自定义卡片。
     */
    fun buildCards(index: Int): ArrayList<Any> {
        // The index is only logged; callers post distinct values (0, 1, 2, 4, 5) so the log shows
        // which path caused the rebuild.
        AppLog.debug("更新卡片: $index")
        val displayCards = ArrayList<Any>()

        // 加上状态头部
        if (arrayOf(11000, 10005).contains(11000)) {
            // The banner appears only while it holds at least one tip; in the other branch the OTA
            // card depends on otaVisible.
            bannerItem.items?.let {
                if (it.isNotEmpty()) {
                    displayCards.add(bannerItem)
                }
            }
        } else {
            if (otaVisible) {
                displayCards.add(otaItem)
            }
        }

        // 先把固定卡片放入
        for (cardType in EditCardBean.fixedTypes) {
            // Matching compares exact runtime classes, so a subclass instance in cards does not
            // match, and only the first match per type is used.
            val cardClass = EditCardBean.cardClass[cardType]

            var card: Any? = null

            for (targetCard in cards) {
                if (cardClass == targetCard.javaClass) {
                    card = targetCard
                    break
                }
            }
            card?.let { displayCards.add(it) }
        }

        // When this branch runs, the banner goes in right after the first fixed card and the
        // active group two places before the end.
        if (arrayOf(10003).contains(11000)) {
            bannerItem.items?.let {
                if (it.isNotEmpty()) {
                    // 0： 设备卡片的位置
                    displayCards.add(1, bannerItem)
                }
            }
            displayCards.add(displayCards.size - 2, activeCardGroup)
        }

        if (arrayOf(11000, 10005).contains(11000)) {
            displayCards.add(activeCardGroup)
        }

        // The full default type list is used only when no saved layout exists and editCards is
        // empty; a saved but empty layout gives no custom cards.
        val curCardList = (if (useDefaultCards && editCards.isEmpty()) {
            EditCardBean.allTypes
        } else {
            editCards.map { it.type }
        })

        for (type in curCardList) {
            // 固定卡片已经在上面加入
            val fixedCards = EditCardBean.fixedTypes
            // Fixed types were added above, so they are skipped here to avoid adding them twice.
            if (fixedCards.contains(type)) {
                continue
            }

            val curTypeClass = EditCardBean.cardClass[type]
            // A type with no mapped class in cardClass is dropped.
            if (curTypeClass == null) {
                continue
            } else {
                // 取第一个类型匹配的卡片
                var targetCard: Any? = null
                for (card in cards) {
                    if (curTypeClass == card.javaClass) {
                        targetCard = card
                        break
                    }
                }
                if (targetCard != null) {
                    // 判断是不是压力
                    if (
                        userModel.getCurrentDeviceId() > 0L && (targetCard is DBStressBean)
                    ) {
                        // 设备如果不支持压力，也不需要添加
                        if (deviceStateModel.deviceInfo.capability.stress) {
                            // The stress check only runs when a device is bound (id > 0); with no
                            // device the stress card reaches the final else and is always shown.
                            // Example: a saved layout of types 3 and 7 on device 5 without stress
                            // capability shows sleep but not stress.
                            displayCards.add(targetCard)
                        }
                    } else if (
                        editCards.isEmpty() &&
                        targetCard is WomenHealthState
                    ) {
                        // 如果是女性，而且当前是默认排序就放女性生理周期的卡片
                        if (UserSession.isFemale()) {
                            // With a saved layout, the women's card skips this gender check and is
                            // added through the final else like any other card.
                            displayCards.add(targetCard)
                        }
                    } else {
                        displayCards.add(targetCard)
                    }
                }
            }
        }

        // The edit entry and the bottom item always close the list, after all data cards.
        displayCards.add(editItem)

        // 加上底部增加item
        displayCards.add(bottomItem)
        return displayCards
    }

    /**
     * Reads the saved layout, refreshes editCards and useDefaultCards, then asks for a rebuild.
     */
    fun loadCardConfig() {
        // 读取本地保存的卡片配置
        val sp = SPUtils.getInstance()
        val cardJson = sp.getString("item_card_json_v2")
        // A missing or empty stored string makes Gson return null, which sends control to the
        // default branch.
        val newEditCards = gson.fromJsonOf<List<EditCardBean>?>(cardJson)
        if (newEditCards != null) {
            useDefaultCards = false
            editCards.clear()
            // Only entries whose group is SHOW_CARD are kept; the others are hidden cards and
            // never reach buildCards.
            editCards.addAll(newEditCards.filter { it.groupType == EditCardBean.GroupType.SHOW_CARD })
        } else {
            // editCards is not cleared here, so entries from an earlier load stay and still take
            // priority in buildCards.
            useDefaultCards = true
        }

        updateTrigger.postValue(0)
    }

    /**
     * 通知栏tip跟固件更新提示tip都是加到泛型为BannerItem的卡片里面
     */
    fun updateNotificationTip() {
        // The list is created if it is missing, so the find and add below always have a list to
        // work on.
        if (bannerItem.items == null) {
            bannerItem.items = ArrayList()
        }

        val isNotificationEnable =
            NotificationMonitorService.isNotificationListenerEnabled(app)
        if (!isNotificationEnable) {
            // 判断Tip是否存在,如果不存在才添加
            val tipExist =
                bannerItem.items?.find { it.type == BannerItemCard.Type.NotificationEnableTip } != null
            // The check keeps at most one notification tip in the banner, however often this is
            // called.
            if (!tipExist) {
                bannerItem.items
                    ?.add(BannerItemCard(BannerItemCard.Type.NotificationEnableTip))
            }
        } else {
            // 该开关开启, 移除tip
            bannerItem.items?.removeIf { bannerItemCard ->
                bannerItemCard.type == BannerItemCard.Type.NotificationEnableTip
            }
        }
        // The banner object is changed in place, so a rebuild is posted for buildCards to
        // reconsider whether the banner is shown.
        updateTrigger.postValue(1)
    }

    /**
     * The otaInfo argument is not read; the tip only records that an update exists.
     */
    fun updateFirmwareTip(otaInfo: OtaInfo) {
        if (bannerItem.items == null) {
            bannerItem.items = ArrayList()
            // A new list gets the tip directly; an existing list gets it only if it is not already
            // there, so there is never more than one.
            bannerItem.items?.add(BannerItemCard(BannerItemCard.Type.FirmwareUpdateTip))
        } else {
            // 判断Tip是否存在,如果不存在才添加
            val tipExist =
                bannerItem.items?.find { it.type == BannerItemCard.Type.FirmwareUpdateTip } != null
            if (!tipExist) {
                bannerItem.items?.add(BannerItemCard(BannerItemCard.Type.FirmwareUpdateTip))
            }
        }
        updateTrigger.postValue(4)
    }

    fun removeFirmwareTip() {
        // With no list yet this does nothing, but a rebuild is still posted.
        bannerItem.items?.removeIf { bannerItemCard ->
            bannerItemCard.type == BannerItemCard.Type.FirmwareUpdateTip
        }
        updateTrigger.postValue(5)
    }

    /**
     * Both getters pass through existing LiveData sources from the device model and the session.
     */
    fun getDeviceInfoLiveData() = deviceStateModel.observeDeviceInfo()

    fun getUserInfoLiveData(): MutableLiveData<LoginResultDataEnty> = UserSession.getLoginResultLiveData()

    fun updateWomenHealth(state: WomenHealthState) {
        // The slot is swapped only when the state differs, and womenLiveEvent always fires; no
        // rebuild is posted.
        val index = cards.indexOfFirst { it is WomenHealthState }
        if (index != -1 && state != cards[index]) {
            cards.removeAt(index)
            // 替换原来的数据
            cards.add(index, state)
        }

        womenLiveEvent.value = state
    }

    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops further events from reaching this object once
        // it is torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread; 42 refreshes blood oxygen, 43 rechecks the notification
     * listener tip, and any other what value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onMessageEvent(message: Message) {
        when (message.what) {
            42 -> {
                updateSpo()
            }

            43 -> {
                updateNotificationTip()
            }
        }
    }
}

/** 按目标类型解析 JSON */
private inline fun <reified T> Gson.fromJsonOf(json: String?): T =
    fromJson<T>(json, object : TypeToken<T>() {}.type)
