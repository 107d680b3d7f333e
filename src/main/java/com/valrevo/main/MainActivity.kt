/*
 * Runs the main screen, which holds four tab fragments keyed by tag. initData creates or recovers
 * them, the bottom RadioGroup shows one at a time through hide/show transactions, and the current
 * tag is saved for recreation. View model LiveData events feed a dialog queue: onDialogAction maps
 * each action string to a bluetooth, location, notification or login check, and each check or
 * launcher result calls nextDialog to advance or clearDialog to stop. After settings sync reports
 * done, a firmware check may show an OTA dialog before data sync is requested. A newer app version
 * opens an update dialog. Permission launchers are registered in onCreate, before the activity
 * starts.
 */
package com.valrevo.main

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.view.Window
import android.widget.RadioGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import org.greenrobot.eventbus.EventBus
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SPUtils
import com.skg.watchV9.R
import com.valrevo.appset.AppSetViewModel
import com.valrevo.databinding.ActivityMainBinding
import com.valrevo.device.DeviceFragment
import com.valrevo.device.ota.OtaInfo
import com.valrevo.device.ota.OtaViewModel
import com.valrevo.frame.dialog.AppUpdateDialog
import com.valrevo.frame.dialog.HintDialog
import com.valrevo.frame.dialog.ProgressDialog
import com.valrevo.main.bean.AppNewVersion
import com.valrevo.service.DeviceServiceHelper
import com.valrevo.sport.SportFragment
import com.valrevo.state.StateFragment
import com.valrevo.user.UserFragment
import com.valrevo.user.privacyset.PrivacySettingViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.date.DateUtils
import app.log.AppLog
import app.chart.PermissionDialogs
import app.chart.PermissionUtils
import com.alibaba.android.arouter.launcher.ARouter
import app.user.session.UserSession
import app.ext.PermissionHelper
import app.ext.hasPermissions
import app.ext.isGpsEnabled
import app.ext.isIgnoringBatteryOptimizations
import app.ext.openLocationSettings
import app.ext.setVisible
import app.ext.showToast
import java.util.Date

@Route(path = "/main/activity")
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<MainViewModel, ActivityMainBinding>(),
    RadioGroup.OnCheckedChangeListener {

    /**
     * These are null until onCreate registers them, and calling launch through ?. on a null
     * launcher does nothing. Each result callback routes back into the dialog queue.
     */
    private var bluetoothPermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var bluetoothEnableLauncher: ActivityResultLauncher<Intent>? = null
    private var locationPermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var backgroundLocationLauncher: ActivityResultLauncher<Array<String>>? = null
    private var notificationPermissionLauncher: ActivityResultLauncher<Array<String>>? = null

    /**
     * This is the fragment currently shown in flcontent. It is lateinit, so initData must assign
     * it before initView or onSaveInstanceState read it.
     */
    lateinit var currentFragment: Fragment
    /**
     * Holds the tab fragments in the same order as fragmentTags, so an index into one list selects
     * the matching entry in the other. It is built once in initData.
     */
    val fragments = arrayListOf<Fragment>()


    private var fragmentManager: FragmentManager? = null

    /**
     * Holds the tags in tab order and is filled in initPreLayout. Index 0 (TAG_MAIN) is the
     * default tab and the fallback when no saved tag exists.
     */
    private val fragmentTags = ArrayList<String>()

    /**
     * The generated ARouter injector sets this from the "is_login" extra, and it stays true when
     * the extra is absent. It is passed to initDevice and decides whether onCreate calls
     * resetDialogQueue.
     */
    @Autowired(name = "is_login")
    @JvmField
    var isLogin: Boolean = true

    companion object {
        private const val TAG_MAIN = "state"  // 默认显示的tag
        private const val TAG_SPORT = "sport"
        private const val TAG_DEVICE = "device"
        private const val TAG_USER = "user"
        /**
         * Bundle key under which onSaveInstanceState stores the visible fragment's tag and
         * initData reads it back.
         */
        private const val KEY_CURRENT_TAG = "current_fragment_tag"

    }


    override fun isImmersive(): Boolean {
        return true
    }

    override fun isStatusBarDarkFont(): Boolean {
        // Status bar icon darkness comes from a boolean resource, so it can vary by resource
        // qualifier.
        return resources.getBoolean(R.bool.main_status_bar_dark)
    }

    override fun getBinding(): ActivityMainBinding =
        ActivityMainBinding.inflate(layoutInflater)

    /**
     * Injection runs first so isLogin holds the intent value before the base class setup. The tags
     * are added here so they exist before initView and initData index fragmentTags.
     */
    override fun initPreLayout() {
        ARouter.getInstance().inject(this)
        super.initPreLayout()

        fragmentTags.apply {
            addAll(arrayOf(TAG_MAIN, TAG_SPORT, TAG_DEVICE, TAG_USER))
        }
    }

    override fun initView() {
        // After initPreLayout the list holds TAG_USER, so the mine tab button is made visible.
        if (fragmentTags.contains(TAG_USER)) {
            viewBinding.mineRb.setVisible(true)
        }


        fragmentManager = this.supportFragmentManager
        viewBinding.selectPageRG.setOnCheckedChangeListener(this)
        // Adds the current fragment only if it is not attached yet, since a recreated activity
        // already has it. The other tabs are added lazily by switchFragment.
        fragmentManager!!.beginTransaction().apply {
            if (!currentFragment.isAdded) {
                add(R.id.flcontent, currentFragment, fragmentTags[0]).commit()
            }
        }

        // If the background-running dialog was closed before, the banner shows only while the app
        // is not exempt from battery optimizations; otherwise it always shows.
        if (SPUtils.getInstance().getBoolean("close_background_running_dialog", false)) {
            viewBinding.floatSettingView.setVisible(!isIgnoringBatteryOptimizations())
        } else {
            viewBinding.floatSettingView.setVisible(true)
        }

        viewBinding.floatSettingView.setOnSettingClick {
            obtainViewModel(AppSetViewModel::class.java).openBackgroundProtect()
        }

        // The flag lives only in memory for this activity instance and stops onResume from
        // updating the banner's visibility again.
        viewBinding.floatSettingView.setOnCloseClick {
            floatSettingDismissed = true
        }

        // The window background is the blur view's frame clear drawable, so the bottom bar blurs
        // the root layout (radius 25) over that background.
        val windowBackground = window.decorView.background

        with(viewBinding.bottomBlurView) {
            setupWith(viewBinding.root)
                .setFrameClearDrawable(windowBackground)
                .setBlurRadius(25f)
        }
    }

    /**
     * 初始化数据
     *
     * @param savedInstanceState Bundle?
     */
    override fun initData(savedInstanceState: Bundle?) {
        // A restored activity resumes the saved tab; otherwise the first tag, TAG_MAIN, is
        // current.
        val tag = savedInstanceState?.getString(KEY_CURRENT_TAG) ?: fragmentTags[0]
        // Builds fragments in fragmentTags order and reuses fragments that the FragmentManager
        // recreated (found by tag), so no duplicates are added after recreation. Tags outside the
        // when yield null and are skipped.
        for (tag2 in fragmentTags) {
            // 检查系统是否有已创建的 Fragment（旋转屏幕等场景）
            var fragment = supportFragmentManager.findFragmentByTag(tag2)
            if (fragment == null) {
                // 系统没有，根据 tag 创建新的
                fragment = when (tag2) {
                    TAG_DEVICE -> DeviceFragment()
                    TAG_USER -> UserFragment()
                    TAG_SPORT -> SportFragment()
                    TAG_MAIN -> StateFragment()
                    else -> null
                }
            }

            if (fragment != null) {
                fragments.add(fragment)
                // 如果是当前页面，设置为 currentFragment
                if (tag == tag2) {
                    currentFragment = fragment
                }
            }
        }

        // After recreation the FragmentManager restores every previously added tab. All except the
        // saved current one are hidden in one transaction so pages do not overlap. Example: saved
        // tag "sport" with state and sport both added hides only the state fragment.
        if (savedInstanceState?.getString(KEY_CURRENT_TAG) != null) {
            // 1. 获取当前可见的那个 Fragment
            val currentFragment = supportFragmentManager.findFragmentByTag(tag)
            val transaction = supportFragmentManager.beginTransaction()
            for (f in fragments) {
                // 只要是添加过的，且不是当前这个，就无条件隐藏
                if (f.isAdded && currentFragment != f) {
                    transaction.hide(f)
                }
            }
            // 提交事务
            transaction.commit()
        }

        // Both settings view models report loading as a boolean: true shows the loading indicator
        // and false dismisses it.
        obtainViewModel(AppSetViewModel::class.java).loadingEvent.observe(this) {
            onAppSetChanged(it)
        }

        obtainViewModel(PrivacySettingViewModel::class.java).loadingEvent.observe(this) {
            onPrivacySettingChanged(it)
        }

        // A positive user id queues the permission dialogs; zero or negative ids do nothing.
        viewModel.userIdLiveData.observe(this) {
            onDeviceIdChanged(it)
        }

        // When a check is requested, the device service starts directly if location permissions
        // are held; otherwise location dialogs are queued.
        viewModel.connectedLiveData.observe(this) {
            onBackgroundLocationCheck(it)
        }

        // View model messages are reposted on the default EventBus for Message subscribers.
        viewModel.messageEvent.observe(this) {
            sendMessage(it)
        }

        viewModel.readyErrorEvent.observe(this) {
            onConnectStateChanged(it)
        }

        // This observer is attached forever rather than to this lifecycle, so the firmware check
        // also runs while the activity is stopped. onDestroy removes it, because a forever
        // observer keeps the activity referenced until removed.
        observeForeverFirmwareCheck()

        observeDeviceState()

        viewModel.deviceIdEvent.observe(this) {
            onRestoreDevice(it)
        }

        viewModel.dialogEvent.observe(this) {
            onDialogAction(it)
        }


        viewModel.initDevice(isLogin)

        // The update dialog opens only when the callback delivers a non-null version.
        viewModel.checkAppNewVersion { bean ->
            if (bean != null) {
                showAppUpdateDialog(bean)
            }
        }
    }


    private fun onDeviceIdChanged(deviceId: Long) {
        if (deviceId > 0) {
            viewModel.queuePermissionDialogs()
        }
    }

    /**
     * Null and zero ids mean no earlier device, so only a real id is saved back through the view
     * model.
     */
    private fun onRestoreDevice(deviceId: Long?) {
        if (deviceId != null && deviceId != 0L) {
            AppLog.debug("恢复之前的设备, deviceId=${deviceId}")
            viewModel.saveDeviceId(deviceId!!)
        }
    }

    private fun onBackgroundLocationCheck(needCheck: Boolean?) {
        if (needCheck == true) {
            val needPermissions = PermissionHelper.LOCATION_PERMISSIONS
            // From API 29 background location is a separate runtime permission, so it is required
            // together with the base set; older versions need only the base set.
            val granted = if (Build.VERSION.SDK_INT >= 29) {
                PermissionHelper.hasPermissions(
                    context = this,
                    permissions = needPermissions + Manifest.permission.ACCESS_BACKGROUND_LOCATION
                )
            } else {
                hasPermissions(needPermissions)
            }
            if (granted) {
                viewModel.startDeviceService()
            } else {
                viewModel.queueLocationDialogs()
            }

        }
    }

    /**
     * Dispatch point for the view model's dialog queue. Each action string runs one check, and
     * that check or its launcher result calls nextDialog or clearDialog, which is how the queue
     * moves on in this class. Null or unlisted actions do nothing.
     */
    fun onDialogAction(action: String?) {
        when (action) {
            "check_bluetooth_enable" -> {
                checkBluetoothEnable()
            }

            "unbind_hints" -> {
                showUnbindOnDeviceDialog()
            }

            "check_bluetooth_permission" -> {
                checkBluetoothPermission()
            }

            "err_bind" -> {
                showBindFailDialog()
            }

            "err_connect_fail" -> {
                showConnectFailDialog()
            }

            "err_auth" -> {
                showAuthFailDialog()
            }

            "dialog_check_location_permission" -> {
                checkLocationPermission()
            }

            "check_notification_permission" -> {
                checkNotificationPermission()
            }

            "dialog_check_location_permission_force" -> {
                // The force variant passes false, so the stored skip flags are ignored and the
                // explanation dialogs show again.
                checkLocationPermission(false)
            }

            "dialog_check_location_enable" -> {
                checkLocationEnable()
            }

            "check_call_permission" -> onCallPermissionDone()

            "check_login_hint" -> checkGuestLogin()
        }
    }

    private fun sendMessage(message: Message) {
        EventBus.getDefault().post(message)
    }


    private fun checkBluetoothPermission() {
        // Runtime bluetooth permissions exist only from Android 12 (S), so older versions go
        // straight to the next dialog.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            viewModel.nextDialog()
            return
        }

        if (hasPermissions(PermissionHelper.BLUETOOTH_PERMISSIONS)) {
            // 已有权限，直接通过
            viewModel.nextDialog()
        } else {
            // 请求缺少的权限
            bluetoothPermissionLauncher?.launch(PermissionHelper.BLUETOOTH_PERMISSIONS)
        }
    }

    private fun checkBluetoothEnable() {
        // If bluetooth is off, the system enable request runs through bluetoothEnableLauncher, and
        // onBluetoothEnableResult advances or clears the queue. A launch exception is only logged
        // and leaves the queue where it is.
        val bluetoothManager = getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
        if (bluetoothManager.adapter.isEnabled) {
            viewModel.nextDialog()
        } else {
            try {
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                bluetoothEnableLauncher?.launch(enableBtIntent)
            } catch (e: Exception) {
                AppLog.errorThrowable(e)
            }
        }
    }

    /**
     * 检查定位服务是否开启（位置开关）
     */
    private fun checkLocationEnable() {
        if (isGpsEnabled()) {
            // 定位服务已开启，直接通过
            viewModel.nextDialog()
            return
        }

        // Cancel moves on. Confirm opens system location settings and sets pendingLocationCheck so
        // onResume checks again when the user returns.
        PermissionDialogs.showLocationEnableDialog(
            this,
            negativeClick = {
                viewModel.nextDialog()
            },
            positiveClick = {
                openLocationSettings()
                pendingLocationCheck = true
            }
        )
    }

    /**
     * 检查定位权限
     * @param isFirstChange 是否是第一次尝试打开
     */
    private fun checkLocationPermission(isFirstChange: Boolean = true) {

        // Works in two stages: base location permissions first, then background location on API
        // 29+. With isFirstChange true, a stored skip flag for the missing stage advances at once;
        // false ignores the flags. Example: base granted, background missing,
        // skip_background_location_permission true, isFirstChange true gives nextDialog with no
        // dialog.
        val needPermissions = PermissionHelper.LOCATION_PERMISSIONS
        val hasBasePermissions = hasPermissions(needPermissions)

        if (!hasBasePermissions) {
            // 没有权限
            val isSkip = SPUtils.getInstance().getBoolean("skip_location_permission")
            if (isFirstChange && isSkip) {
                viewModel.nextDialog()
            } else {
                // Declining stores the skip flag so later non-forced checks pass without asking.
                // Accepting launches the base request, and onLocationPermissionResult handles its
                // result.
                PermissionDialogs.showBluetoothOrWeatherPermissionDialog(
                    this,
                    negativeClick = {
                        SPUtils.getInstance().put("skip_location_permission", true)
                        viewModel.nextDialog()
                    },
                    positiveClick = {
                        locationPermissionLauncher?.launch(PermissionHelper.LOCATION_PERMISSIONS)
                    }
                )
            }
            return
        }

        // 检查后台定位权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val needBackgroundPermissions =
                arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            val hasBackgroundPermissions = hasPermissions(needBackgroundPermissions)

            if (!hasBackgroundPermissions) {
                val isSkip = SPUtils.getInstance().getBoolean("skip_background_location_permission")
                if (isFirstChange && isSkip) {
                    viewModel.nextDialog()
                } else {
                    // The background request's result goes to onBackgroundLocationResult, which
                    // also starts the device service when the permission is granted.
                    PermissionDialogs.showLocationPermissionDialog(
                        this,
                        negativeClick = {
                            SPUtils.getInstance().put("skip_background_location_permission", true)
                            viewModel.nextDialog()
                        },
                        positiveClick = {
                            backgroundLocationLauncher?.launch(needBackgroundPermissions)
                        }
                    )
                }
                return
            }
        }
        // 所有权限都满足
        viewModel.nextDialog()
    }


    private fun checkNotificationPermission() {
        // Notification permission is requested at runtime only on Android 13 (TIRAMISU) and above;
        // earlier versions skip to the next dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permission = PermissionHelper.NOTIFICATION_PERMISSIONS
            if (!PermissionHelper.hasPermissions(this, permission)) {
                // 直接申请系统通知权限
                notificationPermissionLauncher?.launch(permission)
            } else {
                // 已开启，进入下一个弹窗
                viewModel.nextDialog()
            }
        } else {
            // 跳过通知权限检查
            viewModel.nextDialog()
        }
    }

    private fun onCallPermissionDone() {
        viewModel.nextDialog()
    }


    /**
     * Last step of the queue. On the sync path, the upload dialog's callbacks end the queue later;
     * the direct else branches end it here.
     */
    private fun checkGuestLogin() {
        if (viewModel.isLoggedIn()) {
            // A missing guest_login_time defaults to now, so the elapsed time is about zero and no
            // hint is shown.
            val preLoginDate = SPUtils.getInstance()
                .getLong("guest_login_time", Date().time)

            // 259,200,000 ms is 3 × 86,400,000 ms. Example: a guest time 4 days ago gives about
            // 345,600,000 ms elapsed, which is over the threshold, so the hint shows unless
            // guest_hint_login_time falls on today.
            val isOverThreeDays = Date().time - preLoginDate > 259200000L
            val hintDate = SPUtils.getInstance()
                .getLong("guest_hint_login_time")
            // An unset key yields SPUtils' default value, a moment long before today, so it never
            // counts as today.
            val isHintToday = DateUtils.isDateToday(Date(hintDate))

            if (isOverThreeDays && !isHintToday) {
                showLoginHintDialog(false)
            } else {
                viewModel.clearDialog()
            }
        } else {
            // 检查是否需要同步游客数据
            val shouldSync = SPUtils.getInstance()
                .getBoolean("sync_guest_data", false)
            if (shouldSync) {
                showUploadDataDialog()
            } else {
                viewModel.clearDialog()
            }
        }
    }

    /**
     * Called when settings sync reports done. A dialog shows for a forced update, or at most once
     * a day per device for other updates, stamped under main_ota_<deviceId>. Otherwise data sync
     * is requested unless an OTA dialog is open, because that dialog requests sync when cancelled.
     * Either way a Message is posted: what 32 with the OtaInfo, or what 33 when there is no
     * update.
     */
    fun checkFirmwareVersion() {
        AppLog.debug("checkFirmwareVersion")
        val otaViewModel = obtainViewModel(OtaViewModel::class.java)
        otaViewModel.checkUpdate { ota ->
            if (ota != null && (ota.isForceUpdate() || isOtaCheckNeeded())) {
                SPUtils.getInstance().put("main_ota_" + UserSession.getCurrentDeviceId(), Date().time)
                showOtaDialog(ota)
            } else {
                if (!otaDialogShowing) {
                    viewModel.requestSyncData()
                }
            }

            if (ota != null) {
                sendOtaMessage(ota)
            } else {
                // 无ota时也发送检查结束的消息
                val msg = Message.obtain()
                msg.what = 33
                EventBus.getDefault().post(msg)
            }
        }
    }

    private fun sendOtaMessage(ota: OtaInfo) {
        val message = Message.obtain()
        message.what = 32
        message.obj = ota
        EventBus.getDefault().post(message)
    }

    private fun observeForeverFirmwareCheck() {
        viewModel.syncSettingsDoneEvent.observeForever(firmwareCheckObserver)
    }

    /**
     * Property initializers run during construction in declaration order, so this is set well
     * before initData attaches it.
     */
    private val firmwareCheckObserver = Observer<Boolean> { done ->
        if (done == true) {
            checkFirmwareVersion()
        }
    }

    private fun observeDeviceState() {
        viewModel.syncSettingsErrorEvent.observe(this) {
            onDeviceStateChanged(it)
        }
    }

    /**
     * Settings-sync errors: 1 shows the bind failure dialog, 2 the auth failure dialog, and any
     * other value, including null, is ignored.
     */
    private fun onDeviceStateChanged(state: Int?) {
        when (state) {
            1 -> {
                showBindFailDialog()
            }

            2 -> {
                showAuthFailDialog()
            }
        }
    }

    /**
     * Unlike onDeviceStateChanged, any other value, including null, falls through to the generic
     * connection failure dialog.
     */
    private fun onConnectStateChanged(state: Int?) {
        when (state) {
            1 -> {
                showBindFailDialog()
            }

            2 -> {
                showAuthFailDialog()
            }

            else -> {
                showConnectFailDialog()
            }
        }
    }

    /**
     * Time of the last back press that only showed the exit toast; onBackPressed compares against
     * it.
     */
    private var lastBackPressTime = 0L

    // 检查位置权限后是否需要返回位置权限检查页面
    private var pendingLocationCheck = false

    // 标记状态
    private var floatSettingDismissed = false

    /**
     * Stops OTA dialogs from stacking. It is set when one is shown and cleared by its buttons and
     * in onDestroy. While it is set, checkFirmwareVersion does not request sync.
     */
    private var otaDialogShowing = false

    private fun onAppSetChanged(networkState: Boolean) {
        if (networkState) {
            showLoading(false)
        } else {
            dismissLoading()
        }
    }

    private fun onPrivacySettingChanged(networkState: Boolean) {
        if (networkState) {
            showLoading(false)
        } else {
            dismissLoading()
        }
    }

    /**
     * True when there is no stamp (0 or less) or the stamp is not from today, so a non-forced OTA
     * dialog appears at most once per calendar day per device id.
     */
    private fun isOtaCheckNeeded(): Boolean {
        // 检测是要 显示 ota 升级窗口
        val sp = SPUtils.getInstance()
        val time = sp.getLong("main_ota_" + UserSession.getCurrentDeviceId())


        return time <= 0 || !DateUtils.isDateToday(Date(time))
    }

    /**
     * Unlisted ids fall back to TAG_MAIN. The tag's position in fragmentTags indexes fragments,
     * which relies on both lists sharing the same order; a tag that is not found uses index 0.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {

        val tag = when (checkedId) {
            R.id.mineRb -> {
                TAG_USER
            }

            R.id.sportRb -> {
                TAG_SPORT
            }

            R.id.deviceRb -> {
                TAG_DEVICE
            }

            else -> TAG_MAIN
        }

        // 直接使用之前存储的 fragments 列表
        val index = fragmentTags.indices.firstOrNull { fragmentTags[it] == tag }
        val newFragment = fragments[index ?: 0]

        // 切换显示
        switchFragment(currentFragment, newFragment, tag)
    }

    /**
     * 切换Fragment的隐藏和显示
     */
    private fun switchFragment(from: Fragment, to: Fragment, tag: String) {

        // Selecting the tab already shown does nothing. The first visit adds the fragment under
        // its tag and later visits only show it. The previous fragment is hidden rather than
        // removed, so its state survives.
        if (currentFragment != to) {
            currentFragment = to
            val transaction = fragmentManager!!.beginTransaction()
            if (!to.isAdded) {
                // to没有被添加，先隐藏from再添加to
                transaction.hide(from).add(R.id.flcontent, to, tag).commit()
            } else {
                // to已被添加显示出要添加的 to
                transaction.hide(from).show(to).commit()
            }
        }
    }


    /**
     * 定位权限申请返回结果
     */
    private fun onLocationPermissionResult(permissions: Map<String, Boolean>) {
        // A denied permission for which the system offers no rationale is counted in
        // needShowSettingDialog. Such a permission can no longer be requested from a dialog, so
        // the user is offered the app settings instead.
        val actualGranted = permissions.filterValues { it }.keys.toList()
        // An empty result map (request cancelled) does not count as all granted.
        val allGranted = permissions.isNotEmpty() && actualGranted.size == permissions.size

        val deniedPermissions = permissions.filterValues { !it }.keys.toList()

        val shouldShowRationaleList = deniedPermissions.filter {
            ActivityCompat.shouldShowRequestPermissionRationale(this, it)
        }

        val needShowSettingDialog = deniedPermissions - shouldShowRationaleList
        // When base location is granted on API 29+, the background request follows at once. This
        // handler then does not advance the queue; onBackgroundLocationResult does.
        if (allGranted) {
            // 所有基础权限已授予
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                backgroundLocationLauncher?.launch(arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION))
            } else {
                // Android 10以下，基础权限已授予
                viewModel.nextDialog()
            }
        } else {
            if (needShowSettingDialog.isNotEmpty()) {
                PermissionDialogs.showLaunchActivityPermissionDialog(
                    this,
                    negativeClick = {
                        viewModel.nextDialog()
                    },
                    positiveClick = {
                        PermissionUtils.openAppSettings(this)
                    }
                )
            } else {
                showToast(this, R.string.permisssion_denied)
                viewModel.nextDialog()
            }
        }
    }


    /**
     * Tries the store app URI for this package first, and falls back to the web listing when no
     * activity can handle the market scheme.
     */
    private fun openMarket() {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            startActivity(intent)
        }
    }

    /**
     * Reuses a dialog already held by the FragmentManager under the class's simple name and shows
     * it only if it is not added, so repeated version checks do not stack dialogs. A reused
     * instance keeps its original message and click listener.
     */
    private fun showAppUpdateDialog(newVersion: AppNewVersion) {
        var dialog = supportFragmentManager.findFragmentByTag(AppUpdateDialog::class.java.simpleName)
        if (dialog == null) {
            dialog = AppUpdateDialog.newInstance()
                .setMessage(newVersion.versionTxt)
                .setForceUpdate(newVersion.isForceUpdate())
                .setOnUpdateClickListener {
                    openUrl(newVersion.url)
                }
        }

        if (dialog is AppUpdateDialog && !dialog.isAdded) {
            dialog.show(supportFragmentManager, AppUpdateDialog::class.java.simpleName)
        }
    }

    /**
     * A null or empty URL falls back to the store listing.
     */
    private fun openUrl(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } else {
            openMarket()
        }
    }

    private fun clearBindingFlag() {
        viewModel.requestRefresh(false)
    }

    /**
     * The sync flag is cleared before the upload starts, so a failed upload is not offered again
     * by checkGuestLogin. Success and failure both end the dialog queue.
     */
    private fun uploadGuestData() {
        val dialog = ProgressDialog.newInstance()
        dialog.setTitle(getString(R.string.dialog_title_upload))
            .setDoneText(getString(R.string.dialog_done_get_it))
            .show(supportFragmentManager)
        SPUtils.getInstance().put("sync_guest_data", false)

        viewModel.syncGuestData(
            progressCallback = { progress ->
                dialog.setProgress(progress)
            },
            completed = {
                dialog.showSuccess(getString(R.string.dialog_title_upload_success))
                viewModel.clearDialog()
            },
            error = {
                dialog.showFailure(
                    getString(R.string.dialog_title_upload_failure),
                    getString(R.string.dialog_message_upload_failure)
                )
                viewModel.clearDialog()
            }
        )
    }

    /**
     * Only one OTA dialog shows at a time. Update now opens the OTA screen and, for a forced
     * update, finishes this activity. Cancel requests sync and posts the what-32 Message with the
     * OtaInfo. Forced updates show only the done button, and outside taps never dismiss the
     * dialog.
     */
    private fun showOtaDialog(ota: OtaInfo) {
        if (otaDialogShowing) {
            AppLog.warn("已显示了固件升级框")
            return
        }

        otaDialogShowing = true

        val title = getString(R.string.device_ota_new_version) + " " + ota.fileVersion
        val isForceUpdate = ota.isForceUpdate()
        val message = getString(R.string.main_ota_new_version_hint)

        val dialog = HintDialog.newInstance()
        dialog
            .setDialogTitle(title)
            .setDialogMessage(message)
            .setDoneButton(R.string.main_ota_update_now) {
                otaDialogShowing = false
                ARouter.getInstance().build("/device/ota/dial/activity")
                    .withString("from", "main")
                    .navigation(this)
                if (isForceUpdate) {
                    finish()
                }
            }
            .setCancelCallback {
                otaDialogShowing = false
                viewModel.requestSyncData()
                val msg = Message.obtain()
                msg.what = 32
                msg.obj = ota
                EventBus.getDefault().post(msg)
            }
        dialog.setOutCancel(false)
        if (isForceUpdate) {
            dialog.setOnlyShowDone()
        }
        dialog.show(supportFragmentManager)
    }

    /**
     * Both buttons finish the activity; done first opens the system bluetooth settings.
     */
    private fun showUnbindSuccessTips() {
        HintDialog
            .newInstance()
            .setDialogMessage(getString(R.string.device_unbind_success_tips))
            .setDoneCallback {
                startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                finish()
            }
            .setCancelCallback {
                finish()
            }
            .show(supportFragmentManager)
    }

    // =============== 蓝牙 ===============

    private fun registerBluetoothPermissionLauncher(): ActivityResultLauncher<Array<String>> {
        return registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            onBluetoothPermissionResult(permissions)
        }
    }

    // 开启蓝牙
    private fun registerBluetoothEnableLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onBluetoothEnableResult(it)
        }
    }

    /**
     * 注册定位权限启动器
     * 当第一个权限弹窗关闭后，检查是否需要展示后台权限弹窗
     */
    private fun registerLocationPermissionLauncher(): ActivityResultLauncher<Array<String>> {
        return registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            onLocationPermissionResult(permissions)
        }
    }

    /**
     * 注册后台权限启动器
     */
    private fun registerBackgroundLocationLauncher(): ActivityResultLauncher<Array<String>> {
        return registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            onBackgroundLocationResult(permissions)
        }
    }

    /**
     * 注册权限启动器，结果返回后进入下一个弹窗
     */
    private fun registerRationaleLauncher(): ActivityResultLauncher<Array<String>> {
        return registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            onRationalePermissionResult(permissions)
        }
    }

    /**
     * 权限申请返回结果
     */
    private fun onBluetoothPermissionResult(permissions: Map<String, Boolean>) {

        // Granted advances the queue. A denial with no rationale available also advances it. A
        // denial that can still show a rationale shows a toast and clears the whole queue, and an
        // empty map ends up in that same branch.
        val actualGranted = permissions.filterValues { it }.keys.toList()
        val allGranted = permissions.isNotEmpty() && actualGranted.size == permissions.size

        val deniedPermissions = permissions.filterValues { !it }.keys.toList()
        // 判断是否需要显示权限说明（只针对被拒绝的权限）
        val shouldShowRationaleList = deniedPermissions.filter {
            ActivityCompat.shouldShowRequestPermissionRationale(this, it)
        }
        val needShowSettingDialog = deniedPermissions - shouldShowRationaleList

        if (allGranted) {
            viewModel.nextDialog()
        } else if (needShowSettingDialog.isNotEmpty()) {
            viewModel.nextDialog()
        } else {
            showToast(this, R.string.permisssion_denied)
            viewModel.clearDialog()
        }
    }

    /**
     * 权限申请返回结果
     */
    private fun onBackgroundLocationResult(permissions: Map<String, Boolean>) {
        val actualGranted = permissions.filterValues { it }.keys.toList()
        val allGranted = permissions.isNotEmpty() && actualGranted.size == permissions.size

        val deniedPermissions = permissions.filterValues { !it }.keys.toList()

        val shouldShowRationaleList = deniedPermissions.filter {
            ActivityCompat.shouldShowRequestPermissionRationale(this, it)
        }
        val needShowSettingDialog = deniedPermissions - shouldShowRationaleList

        // Granting background location also starts the device service; every branch advances the
        // queue.
        if (allGranted) {
            // 后台定位权限已授予
            viewModel.nextDialog()
            viewModel.startDeviceService()
        } else if (needShowSettingDialog.isNotEmpty()) {
            viewModel.nextDialog()
        } else {
            showToast(this, R.string.permisssion_denied)
            viewModel.nextDialog()
        }
    }

    /**
     * 通知权限申请返回结果
     */
    private fun onNotificationPermissionResult(permissions: Map<String, Boolean>) {
        // A denial only shows a toast, and the queue always advances. An empty map counts as fully
        // granted because both sizes are 0.
        val actualGranted = permissions.filterValues { it }.keys.toList()

        if (actualGranted.size != permissions.size) {
            showToast(this, R.string.permisssion_denied)
        }
        viewModel.nextDialog()
    }

    private fun onActivityPermissionResult(permission: Map<String, Boolean>) {
        val actualGranted = permission.filterValues { it }.keys.toList()
        // Unlike the location and bluetooth handlers, this has no isNotEmpty guard, so an empty
        // map counts as all granted and starts the device service.
        val allGranted = actualGranted.size == permission.size

        val deniedPermissions = permission.filterValues { !it }.keys.toList()
        val shouldShowRationaleList = deniedPermissions.filter {
            ActivityCompat.shouldShowRequestPermissionRationale(this, it)
        }
        val needShowSettingDialog = deniedPermissions - shouldShowRationaleList

        if (allGranted) {
            // 所有权限都已授予
            viewModel.startDeviceService()
            viewModel.nextDialog()
        } else {
            showToast(this, R.string.permisssion_denied)
            viewModel.nextDialog()
        }
    }

    private fun onRationalePermissionResult(permissions: Map<String, Boolean>) {
        val actualGranted = permissions.filterValues { it }.keys.toList()
        val allGranted = actualGranted.size == permissions.size

        val deniedPermissions = permissions.filterValues { !it }.keys.toList()
        val shouldShowRationaleList = deniedPermissions.filter {
            ActivityCompat.shouldShowRequestPermissionRationale(this, it)
        }
        val needShowSettingDialog = deniedPermissions - shouldShowRationaleList

        if (allGranted) {
            // 所有权限都已授予
            viewModel.nextDialog()
        } else if (needShowSettingDialog.isNotEmpty()) {
            viewModel.nextDialog()
        } else {
            showToast(this, R.string.permisssion_denied)
            viewModel.nextDialog()
        }
    }


    /**
     * Any result other than RESULT_OK, such as refusing to turn bluetooth on, clears the queue
     * instead of advancing it.
     */
    private fun onBluetoothEnableResult(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) {
            AppLog.debug("蓝牙未打开")
            viewModel.clearDialog()
        } else {
            viewModel.nextDialog()
        }
    }

    /**
     * 显示连接错误提示窗
     */
    private fun showConnectFailDialog() {
        // The tag lets the FragmentManager lookup skip showing a second copy while one is on
        // screen.
        val tag = "hint_dialog_connect_fail"

        // 如果窗口已经显示，则不再重复请求
        if (supportFragmentManager.findFragmentByTag(tag) is HintDialog) {
            return
        }

        val hint = getString(R.string.dialog_hint_switch_bluetooth)

        // 显示连接错误对话框
        HintDialog
            .newInstance()
            .setDialogMessage(hint)
            .show(supportFragmentManager, tag)
    }

    private fun showAuthFailDialog() {
        val dialogTag = "hint_dialog_auth_fail"
        val child = supportFragmentManager.findFragmentByTag(dialogTag)
        // Skips a duplicate by tag, and setOutCancel(false) keeps outside taps from dismissing the
        // dialog.
        if (child is HintDialog) return
        HintDialog
            .newInstance()
            .setDialogMessage(getString(R.string.dialog_hint_auth_failure))
            .setOutCancel(false)
            .show(supportFragmentManager, dialogTag)
    }

    private fun showBindFailDialog() {
        val tag = "hint_dialog_bind_fail"
        val child = supportFragmentManager.findFragmentByTag(tag)

        // If the dialog already exists, only its callbacks are set again so they act on this
        // activity instance. Done clears the binding flag through requestRefresh(false), and
        // cancel unbinds the device.
        if (child is HintDialog) {
            child.setCancelCallback {
                unbindDevice()
            }.setDoneCallback {
                clearBindingFlag()
            }
        } else {
            HintDialog
                .newInstance()
                .setDialogMessage(getString(R.string.dialog_hint_unbind_device))
                .setDoneCallback {
                    clearBindingFlag()
                }
                .setCancelCallback {
                    unbindDevice()
                }
                .setOutCancel(false)
                .show(supportFragmentManager, tag)
        }
    }

    private fun showUnbindOnDeviceDialog() {
        val dialogTag = "hint_dialog_unbind_on_device"
        val child = supportFragmentManager.findFragmentByTag(dialogTag)
        // Done reports true to onRefreshCheck and then unbinds; cancel reports false. An existing
        // dialog only gets its callbacks set again.
        if (child is HintDialog) {
            child.setCancelCallback {
                viewModel.onRefreshCheck(false)
            }.setDoneCallback {
                viewModel.onRefreshCheck(true)
                unbindDevice()
            }
        } else {
            HintDialog
                .newInstance()
                .apply { setOutCancel(false) }
                .setDialogMessage(getString(R.string.dialog_hint_unbind_on_device))
                .setCancelButton(R.string.cancel) {
                    viewModel.onRefreshCheck(false)
                }
                .setDoneButton(R.string.done) {
                    viewModel.onRefreshCheck(true)
                    unbindDevice()
                }
                .show(supportFragmentManager, dialogTag)
        }
    }

    /**
     * 游客登录提示
     */
    private fun showLoginHintDialog(isRemindBinding: Boolean) {
        val title = getString(
            if (isRemindBinding) R.string.dialog_message_hint_binding_title
            else R.string.dialog_message_hint_login_title
        )
        val content = getString(
            if (isRemindBinding) R.string.dialog_message_hint_binding_content
            else R.string.dialog_message_hint_login_content
        )
        HintDialog
            .newInstance()
            .setDialogTitle(title)
            .setDialogMessage(content)
            .setCancelCallback {
                // For the login variant both buttons stamp guest_hint_login_time, so
                // checkGuestLogin stays quiet for the rest of that day; done also opens the login
                // screen.
                if (!isRemindBinding) {
                    SPUtils.getInstance().put(
                        "guest_hint_login_time",
                        Date().time
                    )
                }
            }
            .setDoneButton(R.string.login_activity_login) {
                if (!isRemindBinding) {
                    SPUtils.getInstance().put(
                        "guest_hint_login_time",
                        Date().time
                    )
                }
                ARouter.getInstance().build("/login_regist/activity")
                    .navigation(this)
            }
            .show(supportFragmentManager)
    }

    /**
     * 询问是否同步游客数据
     */
    private fun showUploadDataDialog() {
        // Declining clears the sync flag and ends the queue. Accepting runs uploadGuestData, which
        // ends the queue once the upload finishes.
        val dialog = HintDialog
            .newInstance()
            .setDialogTitle(getString(R.string.dialog_sync_guest_data_title))
            .setDialogMessage(getString(R.string.dialog_sync_guest_data_message))
            .setCancelButton(R.string.dialog_unnecessary) {
                SPUtils.getInstance().put("sync_guest_data", false)
                viewModel.clearDialog()
            }
            .setDoneButton(R.string.dialog_need) {
                uploadGuestData()
            }
        dialog.show(supportFragmentManager)
    }


    /**
     * 解绑设备
     */
    private fun unbindDevice() {
        // The tips dialog appears only when the returned address is still bonded in the system;
        // its done button opens bluetooth settings.
        viewModel.unbindCurrentDevice { success, deviceAddress ->
            if (PermissionUtils.isBluetoothDeviceBonded(deviceAddress)) {
                showUnbindSuccessTips()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is added, so this precedes
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // 注册权限启动器
        bluetoothPermissionLauncher = registerBluetoothPermissionLauncher()
        bluetoothEnableLauncher = registerBluetoothEnableLauncher()
        locationPermissionLauncher = registerLocationPermissionLauncher()
        backgroundLocationLauncher = registerBackgroundLocationLauncher()
        registerRationaleLauncher()
        registerActivityPermissionLauncher()
        notificationPermissionLauncher = registerNotificationPermissionLauncher()

        // Arriving from the bind flow stops the device service; otherwise a logged-in launch
        // resets the dialog queue.
        if (intent.getBooleanExtra("from_bind", false)) {
            viewModel.stopDeviceService()
        } else if (isLogin) {
            viewModel.resetDialogQueue()
        }
    }

    private fun registerNotificationPermissionLauncher(): ActivityResultLauncher<Array<String>> {
        return registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            onNotificationPermissionResult(permissions)
        }
    }

    private fun registerActivityPermissionLauncher(): ActivityResultLauncher<Array<String>> {
        return registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            onActivityPermissionResult(permissions)
        }
    }

    override fun onDestroy() {
        // The forever observer is removed first so firmware checks no longer reach this activity.
        // With no current device id (zero or less), the service helper's listener is cleared.
        viewModel.syncSettingsDoneEvent.removeObserver(firmwareCheckObserver)
        otaDialogShowing = false
        super.onDestroy()
        if (UserSession.getCurrentDeviceId() <= 0) {
            DeviceServiceHelper.getOrCreate(this).setListener(null)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent carrying from_bind stops the device service as onCreate does; other extras,
        // including is_login, are not read again.
        if (intent?.hasExtra("from_bind") == true) {
            viewModel.stopDeviceService()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 4099 runs the bluetooth permission check again; for any other request,
        // result code 100 advances the queue.
        if (requestCode == 4099) {
            checkBluetoothPermission()
        } else if (resultCode == 100) {
            viewModel.nextDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        // Handles the flag set when the user was sent to location settings. If location is now on,
        // the permission check continues; if it is still off, the queue moves on. The flag is
        // reset either way.
        if (pendingLocationCheck) {
            // 检查定位是否已开启
            if (isGpsEnabled()) {
                // 定位已开启，检查位置权限
                checkLocationPermission()
            } else {
                viewModel.nextDialog()
            }
            pendingLocationCheck = false
        }

        // 后台运行提示
        if (!floatSettingDismissed) {
            viewBinding.floatSettingView.setVisible(!isIgnoringBatteryOptimizations())
        }
    }

    override fun onBackPressed() {
        // Exit needs two presses less than 1000 ms apart. Presses at t=0 and t=800 exit. Presses
        // at t=0 and t=1500 only show the toast again and restart the window.
        if (System.currentTimeMillis() - lastBackPressTime < 1000) {
            super.onBackPressed()
        } else {
            lastBackPressTime = System.currentTimeMillis()
            showToast(this, R.string.press_agagin_exit)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // 存储当前 Fragment 的 Tag
        outState.putString(KEY_CURRENT_TAG, currentFragment.tag)
        super.onSaveInstanceState(outState)
    }

}
