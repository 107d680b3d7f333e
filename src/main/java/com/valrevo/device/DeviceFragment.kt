/*
 * Shows the watch tab of the app: connection and battery status, a sync button, a horizontal strip
 * of watch dials, feature entries that open other screens, and a banner for users without a
 * device. The class wires click listeners in initView, then initData subscribes to LiveData from
 * its own DeviceViewModel and the activity-scoped MainViewModel. The device-state observer feeds
 * applyDeviceState, which sets the shared isConnected flag. Most entries check that flag before
 * navigating. The call-reminder and music switches go through permission launchers and dialogs,
 * and end in performCallRemind or setMusicSwitch, which send the change through the view model.
 */
package com.valrevo.device

import com.alibaba.android.arouter.launcher.ARouter
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Message
import android.provider.Settings
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentDeviceBinding
import com.valrevo.device.dial.bean.Dial
import com.valrevo.device.moresettings.MoreSettingsViewModel
import com.valrevo.device.notification.app.DisableNotificationDialog
import com.valrevo.http.bean.BannerResp
import com.valrevo.main.MainViewModel
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.valrevo.service.DeviceServiceHelper
import com.valrevo.service.NotificationMonitorService
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import dagger.hilt.android.AndroidEntryPoint
import app.device.DeviceSettings
import app.device.BleNameMapper
import app.chart.PermissionDialogs
import app.chart.PermissionUtils
import app.ext.PermissionHelper
import app.ext.addStatusBarPadding
import app.ext.gone
import app.ext.loadImageWithPlaceholder
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import app.ext.showToast
import app.ext.visible
import app.callback2.Callback
import app.log.AppLog
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

/**
 * Fragment whose state comes from LiveData. The lateinit adapters are assigned in initView and
 * read by the observers registered in initData.
 */
@AndroidEntryPoint
class DeviceFragment : Hilt_DeviceFragment<DeviceViewModel, FragmentDeviceBinding>() {

    /**
     * Backed by dialItems, the same list instance, so the dialsLive observer changes that list in
     * place and then notifies this adapter.
     */
    private lateinit var adapter: MultiTypeAdapter
    /**
     * Holds whatever the dialsLive observer last delivered. It is registered for Dial items only,
     * through dialItemBinder.
     */
    private val dialItems: ArrayList<Any> = ArrayList()

    /**
     * Opens the system notification-listener settings screen. The result comes back to the
     * callback in registerNotificationSettingsLauncher, which re-reads the real permission state.
     */
    private fun launchNotificationSettings() {
        notificationSettingsLauncher?.launch(Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"))
    }

    override fun inflateBinding(): FragmentDeviceBinding =
        FragmentDeviceBinding.inflate(layoutInflater)

    /**
     * Set only by applyDeviceState, from connectionState == 2 plus hasRouteFlag. The connectedLive
     * observer uses its own lambda parameter of the same name and does not touch this field.
     */
    private var isConnected = false

    override fun initView() {
        // The Activity Result API accepts registration only before the fragment is started, so the
        // launchers are created before any listener can launch them. The SMS launcher's return
        // value is not kept.
        permissionLauncher = registerCallPermissionLauncher()
        registerSmsPermissionLauncher()

        // Stays null until this line runs. launchNotificationSettings uses a safe call, so an
        // early launch is silently skipped.
        notificationSettingsLauncher = registerNotificationSettingsLauncher()

        viewBinding.topBlurView.addStatusBarPadding()
        viewBinding.titleMotion.addStatusBarPadding()

        // Right toolbar button → device search
        viewBinding.toolbarRightBtn.setOnSingleClickListener { startDeviceSearch() }

        // The blur view redraws the root behind it at radius 25. Each frame is first cleared with
        // the window's decor background, so see-through areas show that background.
        val rootBackground = requireActivity().window.decorView.background
        viewBinding.topBlurView
            .setupWith(viewBinding.root)
            .setFrameClearDrawable(rootBackground)
            .setBlurRadius(25f)

        // Opens the device list without checking the connection, so it also works while
        // disconnected.
        viewBinding.connectStateLayout.setOnSingleClickListener {
            ARouter.getInstance()
                .build("/device/devicelist/activity")
                .navigation(requireContext())
        }

        // bindDevice hands back a device id string, which showBtConnectHintDialog maps to a
        // Bluetooth name.
        viewBinding.tvBindBtHelp.setOnSingleClickListener {
            viewModel?.bindDevice { showBtConnectHintDialog(it) }
        }

        initDialView()

        // isPressed is true only during a user touch. Setting isChecked from code (observers,
        // launcher results, dialog callbacks) therefore does not re-enter callRemind.
        viewBinding.scCallRemind.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                if (!isConnected) {
                    requireContext().showToast(R.string.user_toast_not_connected)
                    return@setOnCheckedChangeListener
                }
                callRemind(isChecked)
            }
        }
        // Same guard as most entries below: while disconnected, show a toast and skip navigation.
        // Quick reply and more settings navigate without it.
        viewBinding.tvTopContacts.setOnSingleClickListener {
            if (!isConnected) {
                requireContext().showToast(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            ARouter.getInstance().build("/device_top_contacts/activity")
                .navigation(context)
        }
        viewBinding.tvSos.setOnSingleClickListener {
            if (!isConnected) {
                requireContext().showToast(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            ARouter.getInstance().build("/device/sos/config/activity")
                .navigation(context)
        }
        // Only user-initiated changes reach toggleMusicSwitch. Reverting the switch from dialog
        // callbacks does not loop back here.
        viewBinding.scMusicSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                toggleMusicSwitch(isChecked)
            }
        }

        // The switch starts checked only if the saved music_switch preference is true and
        // notification-listener access is still granted. Either one false gives unchecked, for
        // example when access was revoked in system settings.
        viewBinding.scMusicSwitch.isChecked = if (SPUtils.getInstance().getBoolean("music_switch")) {
            PermissionUtils.isNotificationListenerEnabled(requireContext())
        } else false
        viewBinding.tvDrinkingRemind.setOnSingleClickListener {
            if (!isConnected) {
                requireContext().showToast(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            ARouter.getInstance().build("/device/drinking/activity")
                .navigation(context)
        }
        viewBinding.tvSedentaryRemind.setOnSingleClickListener {
            if (!isConnected) {
                requireContext().showToast(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            ARouter.getInstance().build("/device/sedentary/activity")
                .navigation(context)
        }
        viewBinding.tvAlarmRemind.setOnSingleClickListener {
            if (!isConnected) {
                requireContext().showToast(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            ARouter.getInstance().build("/device/alarm/activity")
                .navigation(context)
        }

        viewBinding.tvMessageRemind.setOnSingleClickListener {
            if (!isConnected) {
                requireContext().showToast(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            ARouter.getInstance().build("/device/message/remind/activity")
                .navigation(context)
        }
        viewBinding.tvDailyRemind.setOnSingleClickListener {
            if (!isConnected) {
                requireContext().showToast(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            ARouter.getInstance().build("/device_daily_reminder/activity")
                .navigation(context)
        }

        viewBinding.tvHeartRateMonitor.setOnSingleClickListener {
            if (!isConnected) {
                requireContext().showToast(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            ARouter.getInstance().build("/device/heartrate/activity")
                .navigation(context)
        }

        viewBinding.tvSpo2Monitor.setOnSingleClickListener {
            if (!isConnected) {
                requireContext().showToast(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            ARouter.getInstance().build("/device/spo2/config/activity")
                .navigation(context)
        }
        viewBinding.tvPressureMonitor.setOnSingleClickListener {
            if (!isConnected) {
                requireContext().showToast(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            ARouter.getInstance().build("/device/stress/config/activity")
                .navigation(context)
        }
        // Not guarded by isConnected. applyDeviceState also hides this entry.
        viewBinding.tvQuickReply.setOnSingleClickListener {
            ARouter.getInstance().build("/device/quick/reply/activity")
                .navigation(requireContext())
        }

        viewBinding.tvSportType.setOnSingleClickListener {
            if (!isConnected) {
                requireContext().showToast(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            ARouter.getInstance().build("/device_motion_mode/activity")
                .navigation(context)
        }
        viewBinding.tvFindWatch.setOnSingleClickListener {
            if (!isConnected) {
                requireContext().showToast(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            ARouter.getInstance().build("/device_find_watch/activity")
                .navigation(context)
        }
        viewBinding.tvEventRemind.setOnSingleClickListener {
            if (!isConnected) {
                requireContext().showToast(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            ARouter.getInstance().build("/device_event_reminder/activity")
                .navigation(context)
        }
        viewBinding.tvWeather.setOnSingleClickListener {
            if (!isConnected) {
                requireContext().showToast(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            ARouter.getInstance().build("/device/weather/dial/activity")
                .navigation(context)
        }
        viewBinding.tvWashReminder.setOnSingleClickListener {
            if (!isConnected) {
                requireContext().showToast(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            ARouter.getInstance().build("/device/wash/activity")
                .navigation(context)
        }
        viewBinding.tvWorldClock.setOnSingleClickListener {
            if (!isConnected) {
                requireContext().showToast(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            ARouter.getInstance().build("/device/world_clock/activity")
                .navigation(context)
        }

        // The camera entry has its own routing logic, so it is wired separately instead of inline
        // like the others.
        initCameraControl()

        viewBinding.tvMoreSettings.setOnSingleClickListener {
            ARouter.getInstance().build("/device/more/settings/dial/activity")
                .navigation(context)
        }
        viewBinding.tvUseGuide.setOnSingleClickListener { jumpToUseGuide() }
        viewBinding.noDeviceLayout.pairLinkText.setOnSingleClickListener { jumpToUseGuide() }

        // Has to run before initData's bannersLive observer, which calls notifyDataSetChanged on
        // the lateinit rotationAdapter.
        initBanner()

        viewBinding.noDeviceLayout.pairButton.setOnSingleClickListener { startDeviceSearch() }

        // Sync is requested through the activity-scoped MainViewModel. The button's enabled state
        // is set in applyDeviceState.
        viewBinding.tvSync.setOnSingleClickListener {
            ViewModelProvider(requireActivity())[MainViewModel::class.java].requestSyncData()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A positive user id starts the view model's countdown and shows the device layout. Zero
        // or a negative id shows the pairing layout with the banner instead.
        ViewModelProvider(requireActivity())[MainViewModel::class.java].userIdLiveData.observe(this) {
            if (it > 0) {
                viewModel?.setCountingDown(true)
                viewModel?.startCounting()
            }
            updateDeviceLayout(it > 0L)
        }
        // Name and image come from MainViewModel. applyDeviceState also writes tvName, so
        // whichever observer fires last wins.
        ViewModelProvider(requireActivity())[MainViewModel::class.java].currentDeviceLiveData.observe(
            this
        ) {
            val name = it.name
            viewBinding.tvName.text = name
            val imgUrl = it.imgUrl
            // A null or empty URL falls back to the built-in watch icon. A non-empty one loads
            // with the same icon as placeholder.
            if (imgUrl != null && imgUrl.isNotEmpty()) {
                viewBinding.icon.loadImageWithPlaceholder(
                    imgUrl, R.drawable.icon_device_watch
                )
            } else {
                viewBinding.icon.setImageResource(R.drawable.icon_device_watch)
            }
        }

        this.viewModel?.let {
            it.deviceStateLive?.observe(this) { deviceSettings ->
                applyDeviceState(deviceSettings)
            }
        }

        this.viewModel?.let {
            // A null emission empties the strip. Because dialItems backs the adapter, clear plus
            // addAll must be followed by a full notify.
            it.dialsLive?.observe(this) { items ->
                dialItems.clear()
                if (items != null) {
                    dialItems.addAll(items)
                }
                adapter.notifyDataSetChanged()
            }
        }

        this.viewModel?.let {
            it.configLive?.observe(this) { config ->
                adapter.notifyDataSetChanged()
            }
        }

        this.viewModel?.let {
            // While connected, the call switch mirrors whether the call-log permissions are held.
            // While disconnected it is forced off. The service flag follows the connection either
            // way.
            it.connectedLive?.observe(this) { isConnected ->
                viewBinding.scCallRemind.isChecked =
                    if (isConnected) PermissionHelper.hasPermissions(
                        requireContext(), PermissionHelper.getCallLogPermissions()
                    ) else false
                DeviceServiceHelper.getOrCreate(requireContext()).setServiceFlag(isConnected)
            }
        }

        this.viewModel?.let {
            // Replaces the banner list in place, then shows either the banner or the default
            // image. An empty list shows only the image.
            it.bannersLive?.observe(this) {
                banners.clear()
                banners.addAll(it)
                rotationAdapter.notifyDataSetChanged()
                viewBinding.noDeviceLayout.banner.setVisible(banners.isNotEmpty())
                viewBinding.noDeviceLayout.defaultImage.setVisible(banners.isEmpty())
            }
        }

        // Title shows the device count
        ViewModelProvider(requireActivity())[MainViewModel::class.java].countLiveData.observe(this) {
            viewBinding.tvCount.text =
                getString(R.string.device_fragment_title_format, it)
        }

    }

    /**
     * Show/hide transactions do not trigger onResume. onHiddenChanged covers those switches, and
     * this check avoids refreshing while the tab is hidden.
     */
    override fun onResume() {
        super.onResume()
        if (!isHidden) onVisible()
    }

    /**
     * Each time the tab is shown, onVisible refreshes data again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) onInvisible() else onVisible()
    }

    /**
     * Requests a refresh, then points any notification dialog already held by childFragmentManager
     * at this fragment's current callbacks.
     */
    private fun onVisible() {
        ViewModelProvider(requireActivity())[MainViewModel::class.java].requestRefresh()

        // Re-attach callbacks to the enable notification dialog
        PermissionDialogs.updateNotificationDialogCallbacks(
            fragment = this,
            later = { viewBinding.scMusicSwitch.isChecked = false },
            enable = { launchNotificationSettings() },
            manager = childFragmentManager,
            tag = "dialog_enable_notification"
        )

        // Re-attach listeners for disable notification dialog
        val disableDialog =
            childFragmentManager.findFragmentByTag("dialog_disable_notification") as? DisableNotificationDialog
        // The lookup uses the same tag that showDisableNotificationDialog uses, so the dialog
        // shown there is the one found here.
        disableDialog?.listener = disableNotificationListener
    }

    private fun onInvisible() {

    }

    /**
     * Readable from outside but assigned only in initView. It stays null until then, and
     * callRemind uses a safe call.
     */
    var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
        private set
    private var notificationSettingsLauncher: ActivityResultLauncher<Intent>? = null

    companion object

    /**
     * type_id 0 is passed to the search screen. Used by both the toolbar button and the pair
     * button.
     */
    private fun startDeviceSearch() {
        ARouter.getInstance().build("/bind/searchDevice/activity").withInt("type_id", 0)
            .navigation(requireContext())
    }

    /**
     * Call reminder permission launcher
     */

    private fun registerCallPermissionLauncher(): ActivityResultLauncher<Array<String>> {
        // In the callback, `permissions` maps each requested permission to whether it was granted.
        return registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            val granted = permissions.filterValues { it }
            // Subtracting the granted keys leaves the denied entries. Example: {A=true, B=false}
            // gives [B].
            val notGrantedPermissions: List<String> = (permissions - granted.keys).map { it.key }

            // Denied permissions that still allow a rationale are split from those that do not.
            // The second group is only logged.
            val permanentlyDeniedShouldShow = notGrantedPermissions.filter {
                ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), it)
            }
            val permanentlyDeniedDontShow = notGrantedPermissions - permanentlyDeniedShouldShow
            if (permanentlyDeniedDontShow.isNotEmpty()) {
                AppLog.debug(PermissionUtils.gson.toJson(permanentlyDeniedDontShow))
            }
            // The outcome is decided by checking the call-log permissions again, not by the
            // returned map. The switch is then set to match, so a denial turns it back off.
            val result =
                PermissionHelper.hasPermissions(requireContext(), PermissionHelper.getCallLogPermissions())
            viewBinding.scCallRemind.isChecked = result
            if (result) {
                performCallRemind(true)
            } else {
                requireActivity().showToast(R.string.permisssion_denied)
            }
        }
    }

    /**
     * Turning on requires the phone permissions. Without them, a dialog explains the need: its
     * negative button reverts the switch, and its positive button launches permissionLauncher.
     * Turning off applies directly.
     */
    private fun callRemind(open: Boolean) {
        if (open) {
            if (PermissionHelper.hasPermissions(requireContext(), PermissionHelper.getPhonePermissions())) {
                performCallRemind(true)
            } else {
                PermissionDialogs.showIncomingCallPermissionDialog(
                    activity = requireActivity() as AppCompatActivity,
                    negativeClick = { viewBinding.scCallRemind.isChecked = false },
                    positiveClick = {
                        permissionLauncher?.launch(PermissionHelper.getPhonePermissions())
                    }
                )
            }
        } else {
            performCallRemind(false)
        }
    }

    /**
     * The rotation adapter wraps the shared banners list. The banner is tied to this fragment's
     * lifecycle and gets a circle indicator.
     */
    private fun initBanner() {
        rotationAdapter =
            RotationAdapter(banners)
        viewBinding.noDeviceLayout.banner.apply {
            this.addBannerLifecycleObserver(this@DeviceFragment)
                .setIndicator(CircleIndicator(requireContext()))
                .setAdapter(rotationAdapter)
                .addOnPageChangeListener(bannerListener)
        }
    }

    /**
     * Page events are received but not acted on.
     */
    private val bannerListener = object : OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    /**
     * Guarded by the connection like the other entries. It then picks one of two camera screens.
     */
    private fun initCameraControl() {
        viewBinding.tvCamera.setOnSingleClickListener {
            if (!isConnected) {
                requireContext().showToast(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            // Either wear-mode check being true routes to the camerax screen with a slide-in
            // transition. Otherwise the remote-picture screen opens.
            val useCameraX =
                PermissionUtils.isCameraWearMode(requireContext()) || PermissionUtils.isCameraxWearMode(
                    requireContext()
                )
            if (useCameraX) {
                ARouter.getInstance().build("/camerax/activity")
                    .withTransition(R.anim.slide_in_right, 0).navigation(context)
            } else {
                ARouter.getInstance()
                    .build("/device/remotepicture/activity").navigation(
                        context
                    )
            }
        }
    }

    /**
     * The true branch shows only the device layout and the false branch shows only the pairing
     * layout, so exactly one is visible.
     */
    private fun updateDeviceLayout(isLogin: Boolean) {
        if (isLogin) {
            viewBinding.hasDeviceLayout.visible()
            viewBinding.noDeviceLayout.root.gone()
        } else {
            viewBinding.hasDeviceLayout.gone()
            viewBinding.noDeviceLayout.root.visible()
        }
    }

    /**
     * Created on first startRefreshAnimation and reused afterwards.
     */
    private var refreshAnimator: ObjectAnimator? = null

    private lateinit var rotationAdapter: RotationAdapter

    private val banners: MutableList<BannerResp> = ArrayList()

    /**
     * Same denied/rationale split as the call launcher. Here success requires every requested
     * permission to be granted.
     */
    private fun registerSmsPermissionLauncher(): ActivityResultLauncher<Array<String>> {
        return registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            val granted = permissions.filterValues { it }
            val notGrantedPermissions: List<String> = (permissions - granted.keys).map { it.key }
            val permanentlyDeniedShouldShow = notGrantedPermissions.filter {
                ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), it)
            }
            val permanentlyDeniedDontShow = notGrantedPermissions - permanentlyDeniedShouldShow
            // Example: three requested with two granted gives false. It then depends on whether
            // any denial no longer allows a rationale.
            val result = granted.size == permissions.size
            if (result) {
                performCallRemind(true)
            } else if (permanentlyDeniedDontShow.isNotEmpty()) {
                PermissionDialogs.showLaunchActivityPermissionDialog(
                    fragment = this,
                    negativeClick = {},
                    positiveClick = { PermissionUtils.openAppSettings(this) }
                )
            } else {
                requireActivity().showToast(R.string.permisssion_denied)
            }
        }
    }

    /**
     * end() jumps to the final 360° rotation, which looks the same as the start, and stops the
     * infinite repeat.
     */
    private fun stopRefreshAnimation() {
        refreshAnimator?.end()
    }

    /**
     * Music switch linkage logic
     */

    private fun toggleMusicSwitch(checked: Boolean) {
        // Enabling without notification-listener access shows the hint dialog and does not persist
        // anything. Disabling always asks for confirmation first.
        if (checked) {
            val hasNotification = PermissionUtils.isNotificationListenerEnabled(requireContext())
            if (!hasNotification) {
                showEnableNotificationHintDialog()
                return
            }
            setMusicSwitch(checked)
        } else {
            showDisableNotificationDialog()
        }
    }


    /**
     * Its later button reverts the switch and its enable button opens the listener settings.
     * onVisible re-attaches these same callbacks under the same tag.
     */
    private fun showEnableNotificationHintDialog() {
        PermissionDialogs.showOrUpdateNotificationDialog(
            fragment = this,
            titleRes = R.string.message_enable_notification_hints,
            later = { viewBinding.scMusicSwitch.isChecked = false },
            enable = { launchNotificationSettings() },
            manager = childFragmentManager,
            tag = "dialog_enable_notification"
        )
    }

    /**
     * The dialog's confirm button opens the system Bluetooth settings in a new task. Cancel does
     * nothing besides closing.
     */
    private fun showBtConnectHintDialog(deviceId: String) {
        val btName = BleNameMapper.resolveName(deviceId)
        BtConnectHintDialog.newInstance()
            .setBtName(btName)
            .setCancelButton(R.string.bt_connect_cancel) {
            }
            .setConfirmButton(R.string.bt_connect_ok) {
                val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                requireActivity().startActivity(intent)
            }
            .show(childFragmentManager)
    }

    /**
     * Confirm persists the switch as off and closes music control on the device. Cancel puts the
     * switch back to checked, because the user had already unchecked it.
     */
    private val disableNotificationListener = object : DisableNotificationDialog.DisableNotificationListener {
        override fun onConfirm() {
            setMusicSwitch(false)
        }

        override fun onCancel() {
            viewBinding.scMusicSwitch.isChecked = true
        }
    }

    /**
     * A dialog already held under the tag is reused instead of creating a second one. The is-check
     * also skips a fragment of another type held under that tag.
     */
    private fun showDisableNotificationDialog() {
        val disableFragment = childFragmentManager.findFragmentByTag("dialog_disable_notification")
            ?: DisableNotificationDialog(
                true
            )
        if (disableFragment is DisableNotificationDialog) {
            disableFragment.listener = disableNotificationListener
            disableFragment.show(childFragmentManager, "dialog_disable_notification")
        }
    }

    /**
     * Whatever the settings screen returns, access is checked again. If granted, the notification
     * service is rebound and music control turned on. The switch always ends up matching access.
     */
    private fun registerNotificationSettingsLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val hasNotification = PermissionUtils.isNotificationListenerEnabled(requireContext())
            if (hasNotification) {
                NotificationMonitorService.rebindNotificationService(requireContext())
                setMusicSwitch(true)
            }
            viewBinding.scMusicSwitch.isChecked = hasNotification
        }
    }

    /**
     * The service flag changes only after the view model reports success. On failure a toast
     * appears and the switch is left as the user set it.
     */
    private fun performCallRemind(enabled: Boolean) {
        viewModel?.updateCallRemind(enabled) { isSuccess ->
            if (isSuccess) {
                DeviceServiceHelper.getOrCreate(requireContext()).setServiceFlag(enabled)
            } else {
                requireContext().showToast(R.string.user_remind_call_set_error_toast)
            }
        }
    }

    /**
     * The preference is saved before the device call, so it records the request even if the device
     * reports failure.
     */
    private fun setMusicSwitch(enabled: Boolean) {
        SPUtils.getInstance().put("music_switch", enabled)
        if (enabled) {
            viewModel.openMusicSwitch { isSuccess ->
                if (isSuccess) {
                    NotificationMonitorService.rebindNotificationService(requireContext())
                    // On success a Message with what 41 is posted on the default EventBus.
                    val message = Message.obtain()
                    message.what = 41
                    EventBus.getDefault().post(message)
                }
            }
        } else {
            viewModel.closeMusicSwitch()
        }
    }

    /**
     * Handles results of the older request-code API. Only code 4099 is handled here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Granted call-log permissions enable the reminder. Otherwise the switch is reset to off.
        if (requestCode == 4099) {
            if (PermissionHelper.hasPermissions(requireContext(), PermissionHelper.getCallLogPermissions())) {
                performCallRemind(true)
            } else {
                viewBinding.scCallRemind.isChecked = false
            }
        }
    }

    /**
     * Turns one DeviceSettings snapshot into status text, battery display, sync button state,
     * entry icons and which entries are visible. It also updates the isConnected field that the
     * click guards read.
     */
    private fun applyDeviceState(deviceSettings: DeviceSettings) {
        // Both conditions are required. Example: connectionState 2 without hasRouteFlag counts as
        // not connected and shows the connecting text.
        val connected = deviceSettings.connectionState == 2 && deviceSettings.hasRouteFlag
        this.isConnected = connected
        // The Bluetooth help link shows only while connected and with deviceId 0 or 1.
        viewBinding.tvBindBtHelp.setVisible(connected && deviceSettings.deviceId in 0..1)
        // The first matching branch wins. Example: connected with batteryLevel 105 shows charging.
        // Connected with 0 or with 60 both show the connected text.
        viewBinding.tvStatus.text = when {
            connected && deviceSettings.batteryLevel > 100 -> getString(R.string.charging)
            connected && deviceSettings.batteryLevel > 0 -> getString(R.string.user_format_connected)
            connected -> getString(R.string.user_format_connected)
            deviceSettings.connectionState == 1 -> getString(R.string.connecting)
            deviceSettings.connectionState == 2 -> getString(R.string.connecting)
            deviceSettings.connectionState == 3 -> getString(R.string.disconnecting)
            else -> getString(R.string.disconnect)
        }
        viewBinding.ivStatus.isSelected = connected

        // Levels below 20 use the secondary progress layer with the primary at 0. Example: 15
        // gives progress 0 and secondary 15, while 80 gives progress 80 and secondary 0.
        if (deviceSettings.batteryLevel < 20) {
            viewBinding.level.progress = 0
            viewBinding.level.secondaryProgress = deviceSettings.batteryLevel
        } else {
            viewBinding.level.progress = deviceSettings.batteryLevel
            viewBinding.level.secondaryProgress = 0
        }
        viewBinding.tvLevel.text = deviceSettings.batteryLevel.toString() + "%"

        viewBinding.tvName.text = deviceSettings.name

        // State 0 enables the sync button and hides the spinner and battery views. This later text
        // overrides tvStatus set above only in the two spinner branches.
        if (deviceSettings.connectionState == 0) {
            viewBinding.tvSync.text = getString(R.string.device_sync_button_text3)
            viewBinding.tvSync.isEnabled = true
            viewBinding.ivRefresh.setVisible(false)
            stopRefreshAnimation()
            viewBinding.level.setVisible(false)
            viewBinding.tvLevel.setVisible(false)
            viewBinding.ivStatus.setVisible(false)
        } else if (deviceSettings.isConnected) {
            viewBinding.tvSync.text = ""
            viewBinding.tvSync.isEnabled = false
            viewBinding.ivRefresh.setVisible(true)
            viewBinding.tvStatus.text = getString(R.string.device_sync_button_text2)
            startRefreshAnimation()
            viewBinding.level.setVisible(false)
            viewBinding.tvLevel.setVisible(false)
            viewBinding.ivStatus.setVisible(false)
        } else if (connected) {
            viewBinding.tvSync.text = getString(R.string.device_sync_button_text1)
            viewBinding.tvSync.isEnabled = true
            viewBinding.ivRefresh.setVisible(false)
            stopRefreshAnimation()
            viewBinding.level.setVisible(deviceSettings.batteryLevel > 0)
            viewBinding.tvLevel.setVisible(deviceSettings.batteryLevel > 0)
            viewBinding.ivStatus.setVisible(deviceSettings.batteryLevel > 0)
        } else {
            viewBinding.tvSync.text = ""
            viewBinding.tvSync.isEnabled = false
            viewBinding.tvStatus.text = getString(R.string.device_sync_button_text4)
            viewBinding.ivRefresh.setVisible(true)
            startRefreshAnimation()
            viewBinding.level.setVisible(false)
            viewBinding.tvLevel.setVisible(false)
            viewBinding.ivStatus.setVisible(false)
        }
        // Icon resource of each feature entry; 0 means no icon
        val configMap = mapOf(
            viewBinding.tvCallRemind to R.drawable.device_call_remind_icon,
            viewBinding.scCallRemind to 0, // Switch 特殊处理
            viewBinding.tvMessageRemind to R.drawable.device_message_remind_icon,
            viewBinding.tvTopContacts to R.drawable.device_top_contacts_icon,
            viewBinding.tvSos to R.drawable.device_sos_icon,
            viewBinding.tvHeartRateMonitor to R.drawable.device_heart_rate_icon,
            viewBinding.tvSpo2Monitor to R.drawable.device_spo2_icon,
            viewBinding.tvDailyRemind to R.drawable.device_daily_reminder_icon,
            viewBinding.tvCamera to R.drawable.device_camera_icon,
            viewBinding.tvMusicSwitch to R.drawable.device_music_switch_icon,
            viewBinding.scMusicSwitch to 0,
            viewBinding.tvQuickReply to R.drawable.device_quick_reply_icon,
            viewBinding.tvSedentaryRemind to R.drawable.device_sedentary_icon,
            viewBinding.tvAlarmRemind to R.drawable.device_alarm_remind_icon,
            viewBinding.tvDrinkingRemind to R.drawable.device_drinking_remind_icon,
            viewBinding.tvWorldClock to R.drawable.device_world_clock,
            viewBinding.tvPressureMonitor to R.drawable.device_pressure_icon,
            viewBinding.tvFindWatch to R.drawable.device_find_watch_icon,
            viewBinding.tvWeather to R.drawable.device_settings_weather_icon,
        )

        // Enable each entry and tint its icon by connection state
        configMap.forEach { (view, iconRes) ->
            view.isEnabled = isConnected
            // Every entry's enabled state follows the connection. Only TextViews with a non-zero
            // icon get their start drawable replaced.
            if (view is TextView && iconRes > 0) {   // 只要是带图标的视图都处理
                // Relative index 2 is the end drawable. It is read first so replacing the start
                // icon keeps it.
                val rightDrawable = view.compoundDrawablesRelative.get(2) // 保留右侧图标
                val leftDrawable = AppCompatResources.getDrawable(view.context, iconRes)
                if (isConnected) {
                    leftDrawable?.clearColorFilter()         // 恢复原始颜色
                    leftDrawable?.setBounds(0, 0, leftDrawable.minimumWidth, leftDrawable.minimumHeight)
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        leftDrawable, null, rightDrawable, null
                    )
                } else {
                    (leftDrawable as? BitmapDrawable)?.apply {
                        // The gray multiply filter is applied only when the drawable is a
                        // BitmapDrawable. Other drawable types keep whatever start icon the view
                        // already had.
                        setColorFilter(
                            requireContext().getColor(R.color.device_gray_icon_mask),
                            PorterDuff.Mode.MULTIPLY
                        )

                        setBounds(0, 0, minimumWidth, minimumHeight)
                        view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            this, null, rightDrawable, null
                        )
                    }
                }
            }

        }

        // ==================== 根据设备能力动态显示/隐藏功能项 ====================
        viewBinding.llCallRemind.setVisible(false)
        // Call reminder, quick reply and sport mode are always hidden. The remaining entries
        // follow their capability flags on each update.
        viewBinding.tvQuickReply.setVisible(false)
        viewBinding.tvSpo2Monitor.setVisible(deviceSettings.capability.spo2Config)
        viewBinding.tvPressureMonitor.setVisible(deviceSettings.capability.stressConfig)
        viewBinding.llSportMode.setVisible(false)
        viewBinding.tvWorldClock.setVisible(deviceSettings.capability.worldClock)
        viewBinding.tvTopContacts.setVisible(deviceSettings.capability.bt)
        viewBinding.tvFindWatch.setVisible(deviceSettings.capability.findDevice)
        viewBinding.tvSos.setVisible(deviceSettings.capability.sos)

    }

    /**
     * Only one animator is built: a full turn every 1500 ms, repeated forever at constant speed.
     * Later calls restart that same instance.
     */
    private fun startRefreshAnimation() {
        if (refreshAnimator == null) {
            refreshAnimator = ObjectAnimator.ofFloat(viewBinding.ivRefresh, "rotation", 0f, 360f).apply {
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
                duration = 1500
                interpolator = LinearInterpolator()
            }
        }
        refreshAnimator?.start()
    }

    /**
     * Wires the more-dials entry with type 0, then sets up the horizontal dial list.
     */
    private fun initDialView() {
        viewBinding.tvMoreWatchDial.setOnSingleClickListener {
            ARouter.getInstance().build("/device/watch/dial/activity").withInt("type", 0)
                .navigation(context)
        }

        // Keeps the horizontal list out of nested scrolling with its parent.
        viewBinding.rvWatchAlsaNex.isNestedScrollingEnabled = false

        // Wraps dialItems directly, so the dialsLive observer changes this adapter's data without
        // passing a new list.
        adapter = MultiTypeAdapter(dialItems)

        viewBinding.rvWatchAlsaNex.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        viewBinding.rvWatchAlsaNex.adapter = adapter

        // Every item, including the last, gets 8dp of right spacing.
        val dimenPx = resources.getDimensionPixelOffset(R.dimen.dp_8)
        viewBinding.rvWatchAlsaNex.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.right = dimenPx
            }
        })

        // The binder has to be registered before items arrive, because MultiTypeAdapter has no
        // binder for unregistered classes.
        adapter.register(Dial::class.java, dialItemBinder)

    }

    /**
     * Tapping a dial opens the detail screen with source 0 and the Dial passed as a parcelable.
     */
    private val dialItemBinder = MyDialItemViewBinder(
        listener = object : Callback<Dial> {
            override fun accept(dial: Dial) {
                ARouter.getInstance().build("/device/watch/dial/detail/activity")
                    .withInt("source", 0).withParcelable("dial", dial)
                    .navigation(requireContext())
            }
        }
    )

    /**
     * The guide URL comes from a MoreSettingsViewModel scoped to this fragment. The web screen
     * opens only once usedGuide supplies it.
     */
    private fun jumpToUseGuide() {
        ViewModelProvider(this)[MoreSettingsViewModel::class.java].usedGuide {
            ARouter.getInstance()
                .build("/web/activity")
                .withString("web_title", getString(R.string.user_use_guide))
                .withString("web_url", it)
                .navigation(requireContext())
        }
    }
}
