/*
 * Drives the home dashboard: a two-column grid of health cards, a toolbar showing device
 * connection and sync status, and pull-to-refresh that asks for a device sync. Setup registers one
 * view binder per card type on a MultiTypeAdapter, and every card's click handler routes to its
 * own screen, mostly only when a device is bound. LiveData observers on StateViewModel,
 * MainViewModel and WomenHealthViewModel_v2, together with EventBus Message events, push changes
 * in as whole-list replacements, in-place swaps of single cards, or toolbar updates. All of these
 * share the items list and refreshAnimation, so handlers that end the animation rely on initView
 * having created it.
 */
package com.valrevo.state

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.date.DateUtils
import app.device.DeviceSettings
import app.device.sync.WeatherIconMapper
import app.ext.addStatusBarPadding
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import app.ext.showToast
import app.ext.showToast as showToastText
import app.callback2.Callback
import app.log.AppLog
import app.user.session.UserSession
import app.chart.PermissionUtils
import co.mobiwise.materialintro.shape.Focus
import co.mobiwise.materialintro.shape.FocusGravity
import co.mobiwise.materialintro.shape.ShapeType
import co.mobiwise.materialintro.view.MaterialIntroView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.database.entities.DBHeartBean
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.database.entities.DBSpoBean
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.database.entities.DBStressBean
import com.valrevo.databinding.FragmentStateBinding
import com.valrevo.device.ota.OtaInfo
import com.valrevo.frame.App
import com.valrevo.health.womanhealth.WomenHealthViewModel_v2
import com.valrevo.health.womanhealth.bean.WomenHealData
import com.valrevo.login.bean.LoginResultDataEnty
import com.valrevo.main.MainActivity
import com.valrevo.main.MainViewModel
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.state.bean.ActiveCardGroup
import com.valrevo.state.bean.BannerItem
import com.valrevo.state.bean.BannerItemCard
import com.valrevo.state.bean.CalorieBean
import com.valrevo.state.bean.SportRecordItem
import com.valrevo.state.bean.StateBottomItem
import com.valrevo.state.bean.StateEditItem
import com.valrevo.state.bean.StateOtaItem
import com.valrevo.state.bean.WomenHealthState
import com.valrevo.state.viewdelegate.ActiveCardItemViewBinder
import com.valrevo.state.viewdelegate.BannerItemViewBinder
import com.valrevo.state.viewdelegate.BottomItemViewBinder
import com.valrevo.state.viewdelegate.CalorieItemViewBinder
import com.valrevo.state.viewdelegate.EditItemViewBinder
import com.valrevo.state.viewdelegate.FwUpdateViewBinder
import com.valrevo.state.viewdelegate.HeartrateItemViewBinder
import com.valrevo.state.viewdelegate.SleepItemViewBinder
import com.valrevo.state.viewdelegate.SpoItemViewBinder
import com.valrevo.state.viewdelegate.SportRecordItemViewBinder
import com.valrevo.state.viewdelegate.StepsItemViewBinder
import com.valrevo.state.viewdelegate.StepsItemViewBinderV2
import com.valrevo.state.viewdelegate.StressItemViewBinder
import com.valrevo.state.viewdelegate.WomenHealthStateViewBinder
import com.valrevo.wear.WearManager
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.time.LocalDate
import java.util.SortedMap

@AndroidEntryPoint
class StateFragment : Hilt_StateFragment<StateViewModel, FragmentStateBinding>() {
    /**
     * Activity结果启动器
     */
    private lateinit var editCardLauncher: ActivityResultLauncher<Intent>
    /**
     * Written only by onConnectionStateChanged; startSync reads it to allow a sync when no device
     * id is stored but a connection was reported.
     */
    private var connected = false
    /**
     * Built in initView; the sync handlers start it and end it to spin the toolbar refresh icon.
     */
    private lateinit var refreshAnimation: ObjectAnimator
    /**
     * Epoch day at which onResume next forces a sync; 0 means unset, and it survives recreation
     * through onSaveInstanceState.
     */
    private var nextDay = 0L
    /**
     * Backing list that the adapter holds by reference; every update mutates this same instance in
     * place and then notifies the adapter.
     */
    private val items = arrayListOf<Any>()
    private val adapter: MultiTypeAdapter = MultiTypeAdapter(items)

    override fun initData(savedInstanceState: Bundle?) {
        // Restores the saved rollover day; a fresh start yields 0, which onResume treats as not
        // yet computed.
        nextDay = savedInstanceState?.getLong("nextDay") ?: 0
        initObserver()
        
        // 注册Activity结果启动器
        editCardLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                // Result codes come from screens launched through this launcher; any other code is
                // ignored.
                1 -> {
                    // 卡片编辑变化，刷新数据
                    viewModel?.loadCardConfig()
                }
                8 -> {
                    // A fresh launcher callback reloads women-health data, and the observers set
                    // up in initObserver pass it on to the card.
                    obtainViewModel(WomenHealthViewModel_v2::class.java).loadWomenHealth()
                }
            }
        }
    }

    private fun onWomenHealthStateChanged(state: WomenHealthState) {
        // Only type and state are copied into a new instance before it is handed to the view
        // model.
        val item = WomenHealthState(state.type, state.state,)
        viewModel?.updateWomenHealth(item)
    }

    private fun onWomenHealthMapChanged(dateTypes: SortedMap<*, *>) {
        // The map argument is not read; instead, today's state is requested for the current local
        // date.
        obtainViewModel(WomenHealthViewModel_v2::class.java).getTodayState(requireContext(), LocalDate.now())
    }

    private fun onRefreshDone(it: Int?) {
        // The Int argument is not used; any refresh-finished signal stops the spinner and hides
        // the icon.
        refreshAnimation.end()
        viewBinding.toolbarRefresh.setVisible(false)
        // the sync stored today's records: the cards read them again
        viewModel?.getCurDayData()
    }

    override fun inflateBinding(): FragmentStateBinding {
        return FragmentStateBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.toolbarRightBtn.setOnSingleClickListener {
            // type_id is passed as 0 to the device search screen.
            ARouter.getInstance().build("/bind/searchDevice/activity").withInt("type_id", 0).navigation(requireContext())
        }
        viewBinding.topBlurView.addStatusBarPadding()
        viewBinding.titleMotion.addStatusBarPadding()

        val windowBackground: Drawable? = requireActivity().window.decorView.background
        // The blur samples the root view, using the window background as the clear drawable so
        // that transparent areas do not blur to black.
        viewBinding.topBlurView.setupWith(viewBinding.root).setFrameClearDrawable(windowBackground).setBlurRadius(25f)
        viewBinding.refreshLayout.setEnableLoadMore(false)
        // One full turn every 1500 ms, repeated until end() is called by the refresh, failure,
        // disconnect or device-state handlers.
        refreshAnimation = ObjectAnimator.ofFloat(viewBinding.toolbarRefresh, "rotation", 0f, 360f);
        refreshAnimation.repeatCount = ObjectAnimator.INFINITE // 无限循环
        refreshAnimation.repeatMode = ObjectAnimator.RESTART // 重新开始循环
        refreshAnimation.duration = 1500L // 动画持续时间，毫秒为单位
        refreshAnimation.interpolator = LinearInterpolator() // 匀速插值器

        viewBinding.refreshLayout.setOnRefreshListener {
            ///<- 开始同步
            startSync()
            if (UserSession.getCurrentDeviceId() > 0) {
                // The flag is seeded from the pull_sync_tip preference during setup; the first
                // pull with a bound device clears it both in memory and in the preference, so this
                // block runs once, and then the steps card is rebound.
                if (App.isNightModeEnabled()) {
                    SPUtils.getInstance().put("pull_sync_tip", false)
                    App.setNightModeEnabled(false)

                    notifyStepsChanged() //->更新卡片
                }
            }
        }

        // The adapter is attached before the layout manager; the RecyclerView only lays out once
        // both are set later in this method.
        viewBinding.remainingBody.adapter = adapter
        val dp_13 = resources.getDimensionPixelOffset(R.dimen.dp_13)
        viewBinding.remainingBody.addItemDecoration(object : RecyclerView.ItemDecoration() {

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val itemPosition: Int = parent.getChildLayoutPosition(view)
                if (arrayOf(11000, 10005).contains(11000)) {
                    // Each card gets a horizontal inset of dp_13 on both sides.
                    outRect.right = dp_13
                    outRect.left = dp_13
                } else {
                    //睡眠下标
                    val sleepPosition = items.indexOfFirst { it is DBSleepBean } + 1
                    if (itemPosition <= sleepPosition || (itemPosition - sleepPosition) % 2 == 0 || itemPosition == state.itemCount - 1) {
                        outRect.left = dp_13
                    }
                    outRect.right = dp_13
                }
            }
        })

        adapter.run {

            val manager = GridLayoutManager(context, 2)
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Every position spans both columns, including positions outside the list, so
                    // cards stack one per row.
                    val item = items.getOrNull(position)?: return 2
                    return when(item){
                        is StateBottomItem -> 2
                        else -> 2
                    }
                }
            }
            viewBinding.remainingBody.layoutManager = manager

            // Defaults to true when the preference has never been written.
            App.setNightModeEnabled(SPUtils.getInstance().getBoolean("pull_sync_tip", true))

            //->计步数....
            val click = Callback<DBStepsBean> { model ->
                if (UserSession.getCurrentDeviceId() > 0) {
                    ARouter.getInstance().build("/step/activity").navigation(context)
                } else {
                    showToast(requireContext(), R.string.not_device)
                }
            }
            val viewBinderV1: BaseItemViewBinder<DBStepsBean, StepsItemViewBinder.ViewHolder> = StepsItemViewBinder()
            viewBinderV1.onItemClickListener = (click)

            val viewBinderV2: BaseItemViewBinder<DBStepsBean, StepsItemViewBinderV2.ViewHolder> = StepsItemViewBinderV2()
            viewBinderV2.onItemClickListener = (click)

            // Both binders are registered for the same bean class, and StepsClassLinker picks one
            // per position.
            register(DBStepsBean::class).to(viewBinderV1, viewBinderV2).withKotlinClassLinker(StepsClassLinker())

            //运动记录
            val viewBinderSportRecord: SportRecordItemViewBinder = SportRecordItemViewBinder()
            viewBinderSportRecord.setOnRecordClickListener { item ->
                if (item.s_id > 0) {
                    item.isQueryDetail = true
                    item.id = item.s_id
                }
                // Applied to the item before its fields are copied into the parcel, so any changes
                // it makes are carried along.
                WeatherIconMapper.fixGpsRecord(item)
                // Any exception while building the parcel or navigating is logged and shown as a
                // generic toast instead of crashing the click.
                try {
                    val dbSportRecordBean = DBSportRecordBean(item.id)
                    dbSportRecordBean.type = item.type
                    dbSportRecordBean.isQueryDetail = item.isQueryDetail

                    ARouter.getInstance()
                        .build("/sport_record_detail/activity")
                        .withInt("sport_type", item.type)
                        .withParcelable("sport_record", dbSportRecordBean)
                        .navigation(context)
                } catch (e: Exception) {
                    AppLog.debugThrowable(e)
                    showToastText(requireContext(), "unknown error")
                }
            }
            viewBinderSportRecord.setOnHistoryClickListener {
                ARouter.getInstance().build("/sportrecord/list/activity").navigation(context)
            }
            register<SportRecordItem>(viewBinderSportRecord)
            //睡眠
            val viewBinderSleep: BaseItemViewBinder<DBSleepBean, *> = SleepItemViewBinder()
            // Each health card below follows the same rule: with a stored device id above 0 it
            // opens its route, otherwise it shows the not_device toast.
            viewBinderSleep.onItemClickListener = (Callback<DBSleepBean> {
                if (UserSession.getCurrentDeviceId() > 0) {
                    ARouter.getInstance().build("/sleep/activity").navigation(context)
                } else {
                    showToast(requireContext(), R.string.not_device)
                }
            })
            register(viewBinderSleep)
            //心率
            val viewBinderHeartrate: BaseItemViewBinder<DBHeartBean, *> = HeartrateItemViewBinder()
            viewBinderHeartrate.onItemClickListener = (Callback<DBHeartBean> {
                if (UserSession.getCurrentDeviceId() > 0) {
                    ARouter.getInstance().build("/heartrate/activity").navigation(context)
                } else {
                    showToast(requireContext(), R.string.not_device)
                }
            })
            register(viewBinderHeartrate)

            //spo2
            val viewBinderSpo: BaseItemViewBinder<DBSpoBean, *> = SpoItemViewBinder()
            viewBinderSpo.onItemClickListener = (Callback<DBSpoBean> {
                if (UserSession.getCurrentDeviceId() > 0) {
                    ARouter.getInstance().build("/spo/activity").navigation(context)
                } else {
                    showToast(requireContext(), R.string.not_device)
                }
            })
            register(viewBinderSpo)

            //calorie
            val viewBinderCalorie: BaseItemViewBinder<CalorieBean, *> = CalorieItemViewBinder()
            viewBinderCalorie.onItemClickListener = (Callback<CalorieBean> {
                if (UserSession.getCurrentDeviceId() > 0) {
                    ARouter.getInstance().build("/calorie/activity").navigation(context)
                } else {
                    showToast(requireContext(), R.string.not_device)
                }
            })
            register(viewBinderCalorie)

            //stress
            val viewBinderStress: BaseItemViewBinder<DBStressBean, *> = StressItemViewBinder()
            viewBinderStress.onItemClickListener = (Callback<DBStressBean> {
                if (UserSession.getCurrentDeviceId() > 0) {
                    ARouter.getInstance().build("/stress/activity").navigation(context)
                } else {
                    showToast(requireContext(), R.string.not_device)
                }
            })
            register(viewBinderStress)

            //固件更新
            val stateOtaItemViewBinder = FwUpdateViewBinder()
            // Opening the OTA screen requires a live WearManager connection, unlike the health
            // cards, which only need a bound device id.
            stateOtaItemViewBinder.setListener {
                // 升级固件
                val wearManager = WearManager.getInstance(requireContext())
                if (wearManager.isConnected) {
                    ARouter.getInstance().build("/device/ota/dial/activity").withString("from", "main").navigation(context)
                } else {
                    showToast(requireContext(), R.string.user_toast_not_connected)
                }
            }
            register<StateOtaItem>(stateOtaItemViewBinder)

            //banner
            val viewBinderBanner = BannerItemViewBinder(this@StateFragment)
            viewBinderBanner.setOnCardClickListener { item ->
                when (item?.type) {
                    BannerItemCard.Type.FirmwareUpdateTip -> {
                        // 升级固件
                        val wearManager = WearManager.getInstance(requireContext())
                        if (wearManager.isConnected) {
                            ARouter.getInstance().build("/device/ota/dial/activity").withString("from", "main").navigation(context)
                        } else {
                            showToast(requireContext(), R.string.user_toast_not_connected)
                        }
                    }

                    BannerItemCard.Type.NotificationEnableTip -> {
                        openNotificationSettings()
                    }
                    else -> Unit
                }
            }
            register<BannerItem>(viewBinderBanner)

            //women Health
           val womenHealthViewBinder = WomenHealthStateViewBinder()
            womenHealthViewBinder.onItemClickListener = (Callback<WomenHealthState> {
                // Resolving the route into a plain Intent lets it be launched through
                // editCardLauncher, so this screen's result code reaches the callback in initData;
                // navigating through ARouter directly would not report back to this launcher.
                val postcard = ARouter.getInstance().build("/woman_health/activity/v2")
                LogisticsCenter.completion(postcard)
                val intent = Intent(activity, postcard.destination)
                intent.putExtras(postcard.extras)
                editCardLauncher.launch(intent)
            })
            register<WomenHealthState>(womenHealthViewBinder)

            //active card
            val activeCardViewBinder = ActiveCardItemViewBinder()
            register<ActiveCardGroup>(activeCardViewBinder)
            
            //编辑卡片
            val editItemViewBinder: EditItemViewBinder = EditItemViewBinder()
            editItemViewBinder.onItemClickListener = (Callback<StateEditItem> {
                // Uses the same launcher as the women-health card, so both screens' result codes
                // are handled by the same when block in initData.
                val postcard = ARouter.getInstance().build("/editcard/activity")
                LogisticsCenter.completion(postcard)
                val intent = Intent(activity, postcard.destination)
                intent.putExtras(postcard.extras)
                editCardLauncher.launch(intent)
            })
            register(editItemViewBinder)
            
            //底部空间
            register(BottomItemViewBinder())
        }

        (activity as? MainActivity)?.let {
            // Only applies when the host is MainActivity; any other host skips this sync request.
            if (!it.isLogin) {
                ///<- 刷新数据
                requestSync()
            }
        }
        // Loads today's cards; the list arrives later through cardsLiveData and onItemsChanged.
        viewModel?.getCurDayData()
        obtainViewModel(WomenHealthViewModel_v2::class.java).loadWomenHealth()
    }

    private fun onConnectionStateChanged(connected: Boolean) {
        this.connected = connected
        // Switches the MotionLayout between its two transitions; the add-device button and the
        // subtitle are shown as opposites.
        viewBinding.root.setTransition(if (connected) R.id.state_device else R.id.state_device_empty)
        viewBinding.toolbarRightBtn.setVisible(!connected)
        viewBinding.toolbarSubTitle.setVisible(connected)
        // On disconnect, the spinner is stopped and a sync is still requested through
        // MainViewModel.
        if (!connected) {
            viewBinding.toolbarRefresh.setVisible(false)
            refreshAnimation.end()
            requestSync()
        }
    }

    private fun onAddDeviceTipChanged(need: Boolean?) {
        // Only an explicit false gives true here; for example, need == true gives false. The
        // observer turns null into true first, so null never shows the tip.
        val showAddDeviceTip = need == false
        showAddDeviceIntro(showAddDeviceTip)
    }

    private fun onSyncTimeChanged(syncTime: Long?) {
        // A null time counts as 0; only a positive timestamp, such as 1, triggers a sync request.
        val time = syncTime ?: 0
        if (time > 0) {
            requestSync()
        }
    }

    /**
     * 设备状态变化
     */
    private fun onDeviceStateChanged(deviceSettings: DeviceSettings) {
        updateDeviceStatus(deviceSettings)
    }

    private fun onWomenHealDataChanged(data: WomenHealData?) {
        // A null payload resets the card to a default WomenHealthState instead of leaving old data
        // visible.
        if (data == null) {
            viewModel?.updateWomenHealth(WomenHealthState())
        } else {
            obtainViewModel(WomenHealthViewModel_v2::class.java).calcHealthData(data)
        }
    }

    /**
     * 添加设备提示
     * @param showMaterial
     */
    private fun showAddDeviceIntro(showMaterial: Boolean) {

        if (arrayOf(10003, 11000, 10005).contains(11000)) {
            return
        }

        // Circular focus on the add-device button with a custom layout; the usage id is the key
        // the library uses to remember this intro.
        val materialIntroView = MaterialIntroView.Builder(requireActivity()).enableDotAnimation(false).enableIcon(false).setFocusGravity(FocusGravity.CENTER).setFocusType(Focus.NORMAL).setDelayMillis(500).enableFadeAnimation(true)
            .performClick(true).setShape(ShapeType.CIRCLE).setTarget(viewBinding.toolbarRightBtn).setUsageId("add_device").dismissOnTouch(true)
            .setCustomView(R.layout.layout_material_add_device).setListener {
                AppLog.debug(it)
            }

        // true only calls build() on the builder, while false calls show().
        if (showMaterial) {
            materialIntroView.build()
        } else {
            materialIntroView.show()
        }

    }

    /**
     * 请求同步
     */
    private fun requestSync() {
        // Unlike startSync, this performs no device check and does not touch the refresh layout;
        // it only forwards the request to the activity-scoped MainViewModel.
        obtainActivityViewModel(requireActivity(), MainViewModel::class.java).requestSyncData()
    }

    private fun onItemsChanged(items: List<Any>) {
        // The list is cleared and refilled rather than reassigned, because the adapter keeps the
        // original instance; a full notify follows because positions may all have changed.
        this.items.clear()
        this.items.addAll(items)
        adapter.notifyDataSetChanged()
    }

    private fun onSpoChanged(bean: DBSpoBean?) {
        // Null emissions are ignored, so the card keeps its previous value.
        bean?.let {
            replaceSpoItem(it)
        }
    }

    private fun onWomenHealthChanged(state: WomenHealthState?) {
        state?.let {
            replaceWomenHealthItem(it)
        }
    }

    private fun onSportRecordChanged(item: SportRecordItem?) {
        item?.let {
            replaceSportRecordItem(it)
        }
    }

    /**
     * 更新卡值
     */
    private fun notifyStepsChanged() {
        // Only the first matching card is rebound; indexOfFirst returns -1 when there is none, and
        // then nothing happens.
        val index = items.indexOfFirst { it is DBStepsBean }
        if (index > -1) {
            adapter.notifyItemChanged(index)
        }
    }

    private fun onStepsSupportChanged(support: Boolean) {
        val index = items.indexOfFirst { it is DBStepsBean }
        if (index > -1) {
            (items[index] as? DBStepsBean)?.let {
                it.supportStand = support
                adapter.notifyItemChanged(index)
            }
        }
    }

    private fun onLoginResult(loginResult: LoginResultDataEnty?) {
        // The login payload is not read; the three cards are simply rebound from their current
        // items.
        notifyStepsChanged() //步数刷新
        notifyCalorieChanged() //卡路里刷新
        notifySportRecordChanged() //刷新运动记录
    }

    /**
     * 更新卡值
     */
    private fun notifyCalorieChanged() {
        val index = items.indexOfFirst { it is CalorieBean }
        if (index > -1) {
            adapter.notifyItemChanged(index)
        }
    }

    private fun replaceSpoItem(bean: DBSpoBean) {
        // The card keeps its position. For example, a spo card at index 3 is removed and the new
        // bean is inserted back at 3; with no spo card in the list, the bean is dropped, not
        // appended.
        val index = items.indexOfFirst { it is DBSpoBean }
        if (index > -1) {
            items.removeAt(index)
            items.add(index, bean)
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * 更新卡值
     */
    private fun notifySportRecordChanged() {
        val index = items.indexOfFirst { it is SportRecordItem }
        if (index > -1) {
            adapter.notifyItemChanged(index)
        }
    }

    private fun replaceSportRecordItem(item: SportRecordItem) {
        // Same in-place swap as replaceSpoItem: if no SportRecordItem is present, the update is
        // discarded.
        val index = items.indexOfFirst { it is SportRecordItem }
        if (index > -1) {
            items.removeAt(index)
            items.add(index, item)
            adapter.notifyItemChanged(index)
        }
    }

    private fun replaceWomenHealthItem(item: WomenHealthState) {
        // Same in-place swap; an update is dropped unless a WomenHealthState card is already in
        // the list.
        val index = items.indexOfFirst { it is WomenHealthState }
        if (index > -1) {
            items.removeAt(index)
            items.add(index, item)
            adapter.notifyItemChanged(index)
        }
    }

    private fun initObserver() {
        // observe returns Unit, so each .run block executes on Unit; inside it, this@StateFragment
        // is needed as the lifecycle owner. The chain simply registers the observers one after
        // another.
        viewModel?.cardsLiveData?.observe(this) {
            ///<- 监听数据更新
            onItemsChanged(it)
        }.run {
            viewModel?.spoLiveEvent?.observe(this@StateFragment) {
                ///<- 监听数据更新
                onSpoChanged(it)
            }
        }.run {
            viewModel?.womenLiveEvent?.observe(this@StateFragment) {
                onWomenHealthChanged(it)
            }
        }.run {
            viewModel?.sportLiveEvent?.observe(this@StateFragment) {
                onSportRecordChanged(it)
            }
        }.run {
            viewModel?.standSupportLiveData?.observe(this@StateFragment) {
                onStepsSupportChanged(it)
            }
        }.run {
            viewModel?.getUserInfoLiveData()?.observe(this@StateFragment) {
                onLoginResult(it)
            }
        }


        //设备 连接状态
        obtainViewModel(MainViewModel::class.java).connectedLiveData.observe(this) {
            onConnectionStateChanged(it)
        }
        //设备 是否需要显示添加设备提示
        obtainActivityViewModel(requireActivity(), MainViewModel::class.java).showAddDeviceTip.observe(this) {
            // A null value becomes true, which onAddDeviceTipChanged maps to showing no tip.
            onAddDeviceTipChanged(it ?: true)
        }
        //设备 同步时间
        obtainActivityViewModel(requireActivity(), MainViewModel::class.java).getDataSyncTimeLive().observe(this) {
            onSyncTimeChanged(it)
        }
        //设备 状态 live
        viewModel?.getDeviceInfoLiveData()?.observe(this) {
            onDeviceStateChanged(it)
        }
        //统一处理 刷新结束状态
        obtainActivityViewModel(requireActivity(), MainViewModel::class.java).getRefreshFinished().observe(this) {
            onRefreshDone(it)
        }
        // Women-health flow: raw data goes to calcHealthData, calendar changes ask for today's
        // state, and each state is copied into StateViewModel.
        obtainViewModel(WomenHealthViewModel_v2::class.java).womenHealDataLiveData.observe(this) {
            onWomenHealDataChanged(it)
        }
        obtainViewModel(WomenHealthViewModel_v2::class.java).calendarLiveData.observe(this) {
            onWomenHealthMapChanged(it)
        }
        obtainViewModel(WomenHealthViewModel_v2::class.java).stateLiveData.observe(this) {
            onWomenHealthStateChanged(it)
        }
    }

    /**
     * 开启通知的设置
     */
    private fun openNotificationSettings() {
        try {
            // This is the system notification-listener settings action; launching it can throw
            // when no activity handles it, which is logged and ignored.
            val intent = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
            // Request code 100 is matched in onActivityResult, which reloads today's data after
            // the user returns.
            startActivityForResult(intent, 100)
        } catch (e: Exception) {
            AppLog.errorThrowable(e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            viewModel?.getCurDayData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with registration in onViewCreated, so Message events that write to viewBinding
        // only arrive while the view exists.
        EventBus.getDefault().unregister(this)
    }


    /**
     * Delivered on the main thread because each branch updates views or view-model state tied to
     * them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: Message) {
        when (message.what) {
            2 -> {  ///<- 同步进度
                val value = message.arg1
                // arg1 is inserted into the state_sync_progress format string as the subtitle
                // text.
                viewBinding.toolbarSubTitle.text = String.format(getString(R.string.state_sync_progress), value)
            }

            3, 5 -> {
                requestSync()
            }

            4 -> {
                // A failed sync stops the spinner and replaces the subtitle with the failure text.
                refreshAnimation.end()
                viewBinding.toolbarRefresh.setVisible(false)
                viewBinding.toolbarSubTitle.text = getString(R.string.state_sync_failure)
            }

            7 -> {
                viewModel?.updateSportRecord()
            }

            32 -> {
                val otaInfo = message.obj
                // The payload is used only if obj is an OtaInfo; any other object is ignored.
                if (otaInfo is OtaInfo) {
                    viewModel?.updateFirmwareTip(otaInfo)
                }
            }

            33 -> {
                //不需要升级
                viewModel?.removeFirmwareTip()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val currentEpochDay = DateUtils.getEpochDay()
        // An unset value is computed before the comparison, so the very first resume has a
        // threshold to compare against.
        if (nextDay == 0L) nextDay = DateUtils.getNextEpochDay()
        AppLog.debug("当前时间：$currentEpochDay，跨天时间戳：$nextDay，diff：${currentEpochDay - nextDay}")
        // If nextDay is 101, resuming on day 101 or later syncs and advances nextDay.
        if (currentEpochDay >= nextDay) {
            AppLog.debug("跨天刷新数据")
            // startSync finishes the refresh layout and needs a bound device or connection;
            // otherwise it shows the not_device toast.
            startSync()
            nextDay = DateUtils.getNextEpochDay()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read back in initData, so a recreated fragment keeps its rollover threshold instead of
        // starting again from 0.
        outState.putLong("nextDay", nextDay)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
    }

    /**
     * 更新设备连接状态
     */
    private fun updateDeviceStatus(deviceSettings: DeviceSettings) {
        val isSynchronising = deviceSettings.connectionState == 2
        // Connected needs connectionState 2 together with the route flag. For example, connectionState 2
        // without the flag shows "connecting".
        val connected = isSynchronising && deviceSettings.hasRouteFlag()
        // For example, when connected, a batteryLevel of 101 shows charging, while 50 or 0 both
        // show the connected text, because the next two branches produce the same string.
        val state = if (connected && deviceSettings.batteryLevel > 100) { //充电状态
            getString(R.string.charging)
        } else if (connected && deviceSettings.batteryLevel > 0) {
            getString(R.string.user_format_connected)
        } else if (connected) {//连接状态
            getString(R.string.user_format_connected)
        } else if (deviceSettings.connectionState == 1) {//连接状态
            getString(R.string.connecting)
        } else if (deviceSettings.connectionState == 2) {
            getString(R.string.connecting)
        } else if (deviceSettings.connectionState == 3) {//断开状态
            getString(R.string.disconnecting)
        } else {//断开状态
            getString(R.string.disconnect)
        }

        // When connected, the subtitle shows the last completed sync time; otherwise it shows the
        // state text chosen above.
        if (connected) {
            updateLastSyncTime()
        } else viewBinding.toolbarSubTitle.text = state

        // This block may overwrite the subtitle set above. For example, with connectionState 1,
        // isConnected false and connected false, "connecting" is first written, then replaced by
        // device_sync_button_text4, and the spinner starts.
        if (deviceSettings.connectionState == 0) {
            viewBinding.toolbarRefresh.setVisible(false)
            refreshAnimation.end()
        } else if (deviceSettings.isConnected) {
            viewBinding.toolbarRefresh.setVisible(true)
            viewBinding.toolbarSubTitle.text = getString(R.string.device_sync_button_text2)
            refreshAnimation.start()
        } else if (connected) {
            viewBinding.toolbarRefresh.setVisible(false)
            refreshAnimation.end()
        } else {
            viewBinding.toolbarSubTitle.text = getString(R.string.device_sync_button_text4)
            viewBinding.toolbarRefresh.setVisible(true)
            refreshAnimation.start()
        }
    }

    private fun updateLastSyncTime() {
        var endSyncTime = try {
            // A read failure falls back to 0, which is shown as "--:--".
            SPUtils.getInstance().getLong("sync_data_completed_time", 0)
        } catch (e: Exception) {
            0L
        }
        var time = if (endSyncTime > 0) PermissionUtils.formatMessageTime(requireContext(), endSyncTime) else "--:--"
        // The state_toolbar_recent text and the time are joined with one space.
        viewBinding.toolbarSubTitle.text = getString(R.string.state_toolbar_recent).plus(" ").plus(time)
    }

    private fun startSync() {
        if (UserSession.getCurrentDeviceId() > 0) {
            // Every branch finishes the pull indicator first, so a pull never leaves it spinning.
            viewBinding.refreshLayout.finishRefresh()
            obtainActivityViewModel(requireActivity(), MainViewModel::class.java).requestSyncData()
        } else if (connected) {
            viewBinding.refreshLayout.finishRefresh()
            obtainActivityViewModel(requireActivity(), MainViewModel::class.java).requestSyncData()
        } else {
            AppLog.debug("未绑定设备")
            viewBinding.refreshLayout.finishRefresh()
            // context is null once the fragment is detached, and in that case the toast is
            // skipped.
            context?.let { showToast(it, R.string.not_device) }
        }
    }
}
