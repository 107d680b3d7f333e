/*
 * Runs the onboarding device search screen: it hands the injected products to the view model,
 * requests Bluetooth or location permissions when the view model sends message 20, makes sure
 * Bluetooth is on, and then starts a scan whose results fill the list. Changes to the view model's
 * device list and its message events both go through showUiState, which drives two MotionLayouts
 * (the search area mlSearch and the bottom bar llBottom). searchState records how far those
 * transitions have gone, so each automatic transition fires only once per search. Tapping a found
 * device or scanning a valid QR code ends in navigateToBindDevice. Tapping the image while idle
 * calls resetSearch, which rewinds the layouts and, after a delay, starts the permission and scan
 * cycle again.
 */
package com.valrevo.onboarding.search

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.core.LogisticsCenter
import android.animation.ObjectAnimator
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityBindSearchDeviceBinding
import com.valrevo.device.bean.DeviceEntity
import com.valrevo.product.Product
import dagger.hilt.android.AndroidEntryPoint
import app.ext.PermissionHelper
import app.ext.addStatusBarTopMargin
import app.ext.gone
import app.ext.hasPermissions
import app.ext.setOnSingleClickListener
import app.ext.showToast
import app.ext.visible
import app.log.AppLog
import app.chart.PermissionDialogs
import app.chart.PermissionUtils
import app.callback2.Callback
import app.onboarding.search.QrCodeParser

/**
 * 描述：引导-搜索设备
 */
@Route(path = "/bind/searchDevice/activity")
@AndroidEntryPoint
class SearchDeviceActivity :
    Hilt_SearchDeviceActivity<SearchDeviceViewModel, ActivityBindSearchDeviceBinding>() {

    // 搜索界面当前所处的过渡阶段
    private var searchState = 0

    /**
     * Assigned in initData. Because checkBluetoothEnabled calls it with ?., no enable request is
     * sent while it is still null.
     */
    private var bluetoothLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Created on the first startRotateAnimation call and reused after that. stopRotateAnimation
     * ends it and onDestroy cancels it.
     */
    private var rotateAnimator: ObjectAnimator? = null

    /**
     * Filled by ARouter from the "products" route extra. When it is non-null, the bottom bar with
     * the QR and product-series options is hidden. In every case it is forwarded to
     * viewModel.initProducts.
     */
    @JvmField
    @Autowired(name = "products")
    var products: ArrayList<Product>? = null

    /*初始化*/
    override fun initPreLayout() {
        // Until this injection has run, products stays null, and initView and initData would treat
        // the screen as opened without products.
        ARouter.getInstance().inject(this)
    }


    /**
     * Sets up listeners, the result list and the transition listeners, then starts the rotation
     * animation before any permission has been requested.
     */
    override fun initView() {
        if (isImmersive()) {
            viewBinding.toolbar.addStatusBarTopMargin()
        } else {
            setStatusBarColor(R.color.search_bind_status_bar)
        }
        viewBinding.toolbar.setToolbarTitle(R.string.bind_search_device)
        viewBinding.toolbar.setBackAction { finish() }
        // The check on isScanning keeps a tap from rewinding the layouts and queuing a second
        // permission request while a scan is running.
        viewBinding.ivImg1.setOnSingleClickListener {
            // 没有正在搜索的时候再重新搜索
            if (!viewModel.isScanning()) {
                resetSearch()
            }
        }
        // 初始化搜索结果列表
        viewBinding.rvList.layoutManager = LinearLayoutManager(this)
        viewBinding.rvList.adapter = adapter
        // 添加设备复用布局
        adapter.register(
            DeviceEntity::class.java,
            DeviceViewDelegate().apply {
                // The tapped entity is passed as the watch argument, so navigateToBindDevice sends
                // it unchanged and fromQrcode is false.
                onItemClickListener = object : Callback<DeviceEntity> { override fun accept(data: DeviceEntity) {
                    navigateToBindDevice(
                        data.name,
                        data.address!!,
                        data.product!!,
                        data
                    )
                } }
            }
        )

        viewBinding.tvBindByProduct.setOnSingleClickListener {
            ARouter.getInstance().build("/bind/series/activity").navigation(this@SearchDeviceActivity)
        }
        // The route is resolved into a plain Intent, using the destination class and extras from
        // the postcard, so the scanner's result comes back through qrCodeLauncher.
        viewBinding.tvBindByQrcode.setOnSingleClickListener {
            val postcard = ARouter.getInstance().build("/bind/scan_qrcode/activity")
            LogisticsCenter.completion(postcard)
            val intent = Intent(this@SearchDeviceActivity, postcard.destination)
            intent.putExtras(postcard.extras)
            qrCodeLauncher.launch(intent)
        }
        viewBinding.mlSearch.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout, p1: Int, p2: Int) {
            }

            override fun onTransitionChange(
                motionLayout: MotionLayout,
                p1: Int,
                p2: Int,
                p3: Float
            ) {
            }

            // A completed state stores an even stage. initData sets the odd stages 1 and 3 while a
            // transition is still running, and search1 brings the value back to 0 after a reset.
            override fun onTransitionCompleted(motionLayout: MotionLayout, p1: Int) {
                when (p1) {
                    R.id.search1 -> {
                        searchState = 0
                    }

                    R.id.search2 -> {
                        searchState = 2
                    }

                    R.id.search3 -> {
                        searchState = 4
                    }
                }
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout,
                p1: Int,
                p2: Boolean,
                p3: Float
            ) {
            }
        })
        // 界面跳转过来的话不显示底部扫码和按产品组绑定
        viewBinding.llBottom.visibility = if (products != null) View.GONE else View.VISIBLE
        viewBinding.llBottom.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout, p1: Int, p2: Int) {
            }

            override fun onTransitionChange(
                motionLayout: MotionLayout,
                p1: Int,
                p2: Int,
                p3: Float
            ) {
                // Background switches at the halfway point of the bottom-bar transition. For
                // example, progress 0.6 gives the default button shape and 0.4 gives the gray one,
                // in both directions.
                if (p3 > 0.5f) {
                    viewBinding.tvBindByProduct.setBackgroundResource(R.drawable.shape_default_button)
                    viewBinding.tvBindByQrcode.setBackgroundResource(R.drawable.shape_default_button)
                } else {
                    viewBinding.tvBindByProduct.setBackgroundResource(R.drawable.shape_gray_button)
                    viewBinding.tvBindByQrcode.setBackgroundResource(R.drawable.shape_gray_button)
                }
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout, p1: Int) {
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout,
                p1: Int,
                p2: Boolean,
                p3: Float
            ) {
            }
        })
        // Runs initProducts again. If the view model then sends message 20, the reload layout is
        // hidden and permissions are requested.
        viewBinding.reloadLayout.btnReload.setOnSingleClickListener {
            viewModel.initProducts(products)
        }
        startRotateAnimation()

    }

    override fun isStatusBarDarkFont(): Boolean = false
    /**
     * Returns false, so initView always takes the setStatusBarColor branch.
     */
    override fun isImmersive(): Boolean = false

    override fun initData(savedInstanceState: Bundle?) {
        bluetoothLauncher = registerBluetoothLauncher()
        // 观察列表变化并同步更新适配器
        viewModel.getDeviceList().observe(this) { list ->
            devices.clear()
            devices.addAll(list)
            adapter.notifyDataSetChanged()
            // Posting waits for the layout pass after notifyDataSetChanged, so the visible
            // positions below reflect the new items.
            viewBinding.root.post {
                val layoutManager = viewBinding.rvList.layoutManager as LinearLayoutManager
                // 获取最后一个完全可见的项目位置
                val lastVisiblePos = layoutManager.findLastCompletelyVisibleItemPosition()
                val lastVisiblePos2 = layoutManager.findLastVisibleItemPosition()
                AppLog.debug("lastVisiblePos=$lastVisiblePos, pos2=$lastVisiblePos2")
                // Example: the first non-empty list with searchState 0 sets 1 and runs transition
                // search12. Once search2 completes, the state is 2. If the last visible item is
                // then only partly shown (for example completely visible 4, visible 5), the list
                // overflows, and search23 runs once.
                if (devices.size > 0 && searchState == 0) {
                    searchState = 1
                    showUiState(2)
                } else if (lastVisiblePos > 0 && searchState == 2 && lastVisiblePos2 != lastVisiblePos) {
                    searchState = 3
                    showUiState(3)
                }
            }
        }
        // 处理各种消息
        viewModel.messageEvent.observe(this) { msg ->
            when (msg?.what) {
                // Picks the empty-result state 4 when nothing was found, otherwise the completed
                // state 5 with the count.
                23 -> {
                    if (devices.isEmpty()) {
                        showUiState(4)
                    } else {
                        showUiState(5)
                    }
                }

                22 -> {
                    // Shows the reload layout and stops the spinner. The reload button then
                    // re-runs initProducts.
                    viewBinding.reloadLayout.root.visible()
                    stopRotateAnimation()
                }

                20 -> {
                    viewBinding.reloadLayout.root.gone()
                    requestPermissions()
                }
            }
        }
        // Called after both observers are registered, so events caused by this call reach them.
        viewModel.initProducts(products)

    }

    /**
     * Codes: 1 searching text with spinner, 2 first move of both layouts, 3 second move of the
     * search area, 4 nothing found or Bluetooth refused, 5 search completed, 6 permission denied.
     */
    private fun showUiState(uiState: Int) {
        when (uiState) {
            1 -> {
                viewBinding.tvHint1.text = getString(R.string.bind_search_device_tips1)
                viewBinding.tvHint2.text = getString(R.string.bind_search_device_tips2)
                viewBinding.ivImg1.setImageResource(R.drawable.bind_watch_img3)
                startRotateAnimation()
            }

            2 -> {
                viewBinding.mlSearch.setTransition(R.id.search12)
                viewBinding.mlSearch.transitionToEnd()
                viewBinding.llBottom.setTransition(R.id.search_bottom12)
                viewBinding.llBottom.transitionToEnd()
            }

            3 -> {
                viewBinding.mlSearch.setTransition(R.id.search23)
                viewBinding.mlSearch.transitionToEnd()
            }

            4 -> {
                stopRotateAnimation()
                // Starts from whatever state mlSearch is in, so state 4 can be reached from
                // search1, search2 or search3.
                viewBinding.mlSearch.setTransition(
                    viewBinding.mlSearch.currentState,
                    R.id.search4
                )
                viewBinding.mlSearch.transitionToEnd()
                viewBinding.tvHint1.text = getString(R.string.bind_search_no_device)
                viewBinding.tvHint2.text = ""
                viewBinding.ivImg1.setImageResource(R.drawable.bind_watch_img4)
                viewBinding.llBottom.setTransition(R.id.search_bottom12)
                viewBinding.llBottom.transitionToEnd()
                // Unlike state 2, this state also changes the bottom background.
                viewBinding.bottomBg.setBackgroundResource(R.color.content_background)
            }

            5 -> {
                viewBinding.tvHint1.text = getString(
                    R.string.bind_search_completed,
                    devices.size
                )
                viewBinding.tvHint2.text = ""
                viewBinding.ivImg1.setImageResource(R.drawable.bind_watch_img4)
                stopRotateAnimation()
            }

            6 -> {
                stopRotateAnimation()
                viewBinding.tvHint1.text = getString(R.string.permisssion_denied)
                viewBinding.tvHint2.text = ""
                viewBinding.ivImg1.setImageResource(R.drawable.bind_watch_img4)
            }
        }
    }


    /**
     * 跳转到匹配设备
     */
    private fun navigateToBindDevice(
        productName: String?,
        deviceMac: String,
        product: Product?,
        watch: DeviceEntity?,
    ) {
        // Passes true to viewModel.stopScan and stops the background animation before leaving for
        // the bind screen.
        setScanning(true)
        ARouter.getInstance().build("/bind/bindDevice/activity")
            .withString("name", productName)
            .withString("address", deviceMac)
            .withParcelable("product", product)
            .withParcelable("device", watch ?: DeviceEntity(productName ?: "", deviceMac))
            .withBoolean("fromQrcode", watch == null)
            .navigation(this)
    }

    /**
     * 蓝牙开关回调
     */
    private fun registerBluetoothLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                // 蓝牙已开启
                AppLog.debug("蓝牙已打开")
            } else {
                // 用户未开启蓝牙
                AppLog.debug("蓝牙未打开")
                // A refused Bluetooth request ends in the same "no device" state as an empty scan.
                showUiState(4)
            }
        }
    }

    /**
     * 一些权限定义
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        // 过滤结果，只保留授权为 true 的权限
        val filteredResult = result.filterValues { it }
        // All permissions count as granted only when every entry is true; an empty result
        // (request cancelled) does not count as granted.
        val granted = result.isNotEmpty() && filteredResult.size == result.size
        // 过滤内容并保证迭代顺序一致
        val deniedPermissions = result
            .filterValues { !it }
            .keys
            .filter { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }
        // Every denied permission is in deniedPermissions2, so deniedPermission is non-empty
        // whenever any permission is denied. That sends every denial to the settings dialog; the
        // toast branch below is reached only when the result is empty.
        val deniedPermissions2 = result
            .filterValues { !it }
            .keys.toList()
        val deniedPermission = deniedPermissions + deniedPermissions2
        // 合并列表（保证顺序）
        if (granted) {
            // Restarts the spinner, because it may have been stopped by state 6 on an earlier
            // denial.
            startRotateAnimation()
            checkBluetoothEnabled()
        } else if (deniedPermission.isNotEmpty()) {
            PermissionDialogs.showLaunchActivityPermissionDialog(this, {
                // 不给权限
                showUiState(6)
            }, {
                // 去手动打开
                PermissionUtils.openAppSettings(this)
            }
            )
        } else {
            showToast(R.string.permisssion_denied)
            showUiState(6)
        }
    }

    /**
     * 检查蓝牙是否开启
     */
    private fun checkBluetoothEnabled() {
        val bluetoothManager = getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
        val bluetoothAdapter = bluetoothManager.adapter
        // Scanning starts here only when Bluetooth is already on. Otherwise the outcome of the
        // enable request arrives in bluetoothLauncher's callback.
        if (bluetoothAdapter.isEnabled) {
            viewModel.startScan() // 启用蓝牙之后自动开始搜索
        } else {
            try {
                // 使用Intent请求启用蓝牙
                val enableIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                bluetoothLauncher?.launch(enableIntent)
            } catch (e: Exception) {
                // A failed launch is only logged, and the UI stays in its current state.
                AppLog.errorThrowable(e)
            }
        }
    }

    /**
     * 请求权限
     */
    private fun requestPermissions() {
        // On Android 12 (S) and above the Bluetooth permission set is requested; on older versions
        // the location set is requested.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionHelper.getBluetoothPermissions()
        } else {
            PermissionHelper.getLocationPermissions()
        }
        // When everything is already granted, the permission launcher is skipped: the searching
        // state is shown and Bluetooth is checked directly.
        if (hasPermissions(permissions)) {
            showUiState(1)
            checkBluetoothEnabled()
            return
        }

        // On Android 11 and below, the rationale dialog comes first and the request is sent only
        // from its positive button. Newer versions request directly.
        if (PermissionHelper.shouldShowRationale(this, permissions)) {
            // 11及以下版本用这个弹框
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                // 显示说明弹窗
                AlertDialog.Builder(this)
                    .setMessage(getString(R.string.dialog_message_location_permissions_rationale))
                    .setPositiveButton(R.string.done) { _, _ ->
                        permissionLauncher.launch(permissions)
                    }
                    .show()
            } else {
                permissionLauncher.launch(permissions)
            }

        } else {
            permissionLauncher.launch(permissions)
        }
    }

    /**
     * Also restores ivImg1 and the ivImg2 drawable, which stopRotateAnimation hides and clears.
     */
    private fun startRotateAnimation() {
        viewBinding.ivImgBg.start()
        viewBinding.ivImg1.visible()
        viewBinding.ivImg2.setImageResource(R.drawable.bind_watch_img)

        if (rotateAnimator == null) {
            // One full turn, 0 to 360 degrees, every 1500 ms at constant speed, repeated until
            // ended or cancelled.
            rotateAnimator = ObjectAnimator.ofFloat(
                viewBinding.ivImg2,
                "rotation", 0f, 360f
            ).apply {
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
                duration = 1500
                interpolator = LinearInterpolator()
            }
        }
        rotateAnimator?.start()
    }

    fun setScanning(isScanning: Boolean) {
        viewModel.stopScan(isScanning)
        viewBinding.ivImgBg.stop()
    }

    private fun stopRotateAnimation() {
        viewBinding.ivImgBg.stop()
        viewBinding.ivImg1.gone()
        viewBinding.ivImg2.clearAnimation()
        viewBinding.ivImg2.setImageDrawable(null)
        // end() jumps to 360 degrees, which looks the same as 0.
        rotateAnimator?.end()
    }

    /**
     * Runs on the main looper so the delayed permission request touches views on the UI thread.
     * onDestroy removes the pending runnable.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val resetRunnable = Runnable {
        requestPermissions()
    }

    private fun resetSearch() {
        devices.clear()
        adapter.notifyDataSetChanged()
        // After state 4 both layouts are rewound. After search3 only the search area is rewound.
        // Otherwise both are rewound and the bottom buttons are set back to gray.
        if (viewBinding.mlSearch.endState == R.id.search4) {
            viewBinding.mlSearch.transitionToStart()
            viewBinding.llBottom.transitionToStart()
        } else if (viewBinding.mlSearch.endState == R.id.search3) {
            viewBinding.mlSearch.transitionToStart()
        } else {
            viewBinding.mlSearch.transitionToStart()
            viewBinding.llBottom.transitionToStart()
            viewBinding.tvBindByProduct.setBackgroundResource(R.drawable.shape_gray_button)
            viewBinding.tvBindByQrcode.setBackgroundResource(R.drawable.shape_gray_button)
        }
        // After 1500 ms the permission check runs again, and with it Bluetooth checking and
        // scanning.
        handler.postDelayed(resetRunnable, 1500L)
    }

    // 二维码扫描回调
    private val qrCodeLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // Null when the "result" extra is missing or QrCodeParser.parse returns null. Both
            // cases show the invalid QR toast.
            val codeInfo = result.data?.getStringExtra("result")
                ?.let { QrCodeParser.parse(it) }
            if (codeInfo == null) {
                showToast(R.string.toast_invalid_qrcode)
            } else {
                // 查找产品
                val product =
                    viewModel.findProductByType(codeInfo.type)
                if (product != null) {
                    // With no name in the code, the name is built from the product prefix and the
                    // end of the MAC without colons. For example, AA:BB:CC:DD:EE:FF gives
                    // prefix_EFF for type TE_Watch and prefix_EEFF for any other type.
                    val deviceName: String? = if (codeInfo.name.isNullOrEmpty()) {
                        val macString = codeInfo.mac.replace(":", "")
                        if (codeInfo.type == "TE_Watch") {
                            "${product.prefix}_${macString.substring(macString.length - 3)}"
                        } else {
                            "${product.prefix}_${macString.substring(macString.length - 4)}"
                        }
                    } else {
                        codeInfo.name
                    }
                    val productName = deviceName
                    navigateToBindDevice(
                        productName,
                        codeInfo.mac,
                        product,
                        null
                    )
                } else {
                    // Shown when the parsed type matches no product known to the view model.
                    showToast(R.string.toast_device_not_support)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A result for request code 4099 runs the permission check again.
            4099 -> {
                requestPermissions()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(resetRunnable)
        // Passes false to viewModel.stopScan and stops the background animation.
        setScanning(false)
        rotateAnimator?.cancel()
    }

    override fun getBinding(): ActivityBindSearchDeviceBinding {
        return ActivityBindSearchDeviceBinding.inflate(layoutInflater)
    }

    /**
     * Declared after its first use in source, but it is initialized during construction, before
     * initView and initData use it.
     */
    private val devices = ArrayList<DeviceEntity>()
    private val adapter: MultiTypeAdapter = MultiTypeAdapter(devices)
}
