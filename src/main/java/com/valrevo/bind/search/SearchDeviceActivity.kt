/*
 * Android screen that searches for nearby devices to bind, lists what it finds and hands the
 * chosen device, or one read from a QR code, to the bind screen. `initView` wires the views and
 * starts the loading animation, and `observeViewModel` subscribes to the view model's device list
 * and message events. Message 20 runs `startScan`, which checks permissions before asking the view
 * model to search. Device-list updates and MotionLayout completions both read and write
 * `searchStage`, which decides which `showState` transition runs next. The `devices` list is
 * shared in place with the adapter, so every change to it must be followed by a notify call.
 */
package com.valrevo.bind.search

import android.animation.ObjectAnimator
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import chart.RationaleDialog
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.bind.bean.QRCodeInfo
import com.valrevo.bind.devicelist.DeviceViewDelegate
import com.valrevo.bind.selectproduct.Product
import com.valrevo.databinding.ActivityBindSearchDeviceBinding
import com.valrevo.device.bean.DeviceEntity
import log.Logger
import qrcode.DeviceEventListener
import ui.PermissionChecker
import app.ext.PermissionHelper
import ui.fitStatusBar
import app.ext.gone as hide
import app.ext.setOnSingleClickListener as setOnClick
import app.ext.visible as show

@Route(path = "/bind/searchDevice/activity")
class SearchDeviceActivity : Hilt_SearchDeviceActivity<SearchDeviceViewModel, ActivityBindSearchDeviceBinding>() {

    /**
     * Filled by `ARouter.inject` in `injectDependencies` from the "products" extra. When it is
     * non-null the bottom bind-option bar is hidden, and it is passed to the view model in
     * `observeViewModel`.
     */
    @Autowired(name = "products")
    @JvmField
    var products: ArrayList<Product>? = null

    /**
     * Progress of the list animation: 0 at search1, 1 after the first device has asked for the
     * move to search2, 2 once search2 is reached, 3 after the cards were asked to move up, 4 once
     * search3 is reached. The odd values mark a transition in flight, so the device observer does
     * not request the same transition twice.
     */
    private var searchStage = 0
    private val devices = ArrayList<DeviceEntity>()
    private val adapter = MultiTypeAdapter(devices)
    private var rotationAnimator: ObjectAnimator? = null
    /**
     * Bound to the main looper so the delayed `scanRunnable` runs on the UI thread; its callbacks
     * are removed in `onDestroy`.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val scanRunnable = Runnable {
        startScan()
    }

    private val qrcodeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        if (activityResult.resultCode == RESULT_OK) {
            // Null when the "result" extra is missing or the parser returns null; both cases show
            // the invalid-QR toast.
            val info: QRCodeInfo? = activityResult.data?.getStringExtra("result")?.let { result ->
                DeviceEventListener.parseQrCode(result)
            }

            if (info == null) {
                PermissionHelper.showToast(this@SearchDeviceActivity, R.string.toast_invalid_qrcode)
            } else {
                val product = viewModel()?.findProduct(info.type)
                if (product == null) {
                    PermissionHelper.showToast(this@SearchDeviceActivity, R.string.toast_device_not_support)
                } else {
                    var name = info.name

                    // Without a name in the QR code, build one from the product prefix and the MAC tail
                    if (name.isNullOrEmpty()) {
                        // Example: mac "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF"; a TE_Watch
                        // keeps the last 3 characters ("EFF"), any other type keeps the last 4
                        // ("EEFF"), giving "<prefix>_EEFF". The MAC must have at least that many
                        // characters once the colons are removed.
                        var mac = info.mac.replace(":", "")
                        if (info.type == "TE_Watch") {
                            mac = mac.substring(mac.length - 3)
                            name = "${product.prefix}_$mac"
                        } else {
                            mac = mac.substring(mac.length - 4)
                            name = "${product.prefix}_$mac"
                        }
                    }
                    // No entity is passed, so the bind screen gets a placeholder device and
                    // fromQrcode = true.
                    navigateToBindDevice(name, info.mac, product)
                }
            }
        }
    }

    /**
     * Sorts the results into granted, denied-but-askable (a rationale may still be shown) and
     * denied permanently (denied with no rationale allowed).
     */
    private val locationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        val granted = permissions.filter { (_, value) -> value }
        // Check if all permissions are granted.
        val areAllGranted = granted.keys == permissions.keys
        // Example: three permissions requested and two granted leaves one key in `denied`.
        val denied = permissions.minus(granted.keys).keys
        // Check if user denied permissions but not permanently.
        val deniedNotPermanently = denied.filter { ActivityCompat.shouldShowRequestPermissionRationale(this@SearchDeviceActivity, it) }
        // Check if user denied permissions permanently.
        val deniedPermanently = denied.minus(deniedNotPermanently)

        // On success, restart the animation and search directly; unlike `startScan`, the stage-1
        // tip text is not set here.
        if (areAllGranted) {
            startRotationAnimation()
            viewModel()?.startDeviceSearch()
        } else if (deniedPermanently.isNotEmpty()) {
            // The first callback opens this app's system settings with request code 4099, and
            // `onActivityResult` then re-runs `startScan`; the second shows the no-permission
            // state.
            RationaleDialog.show(this@SearchDeviceActivity, {
                startActivityForResult(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)),
                    4099
                )
            }, {
                showState(6)
            })
        } else {
            // Denied but still askable: show a toast and the no-permission state; the next
            // `startScan` will ask again.
            PermissionHelper.showToast(this@SearchDeviceActivity, R.string.permisssion_denied)
            showState(6)
        }
    }

    override fun isImmersive(): Boolean {
        return false
    }

    override fun useToolbar(): Boolean {
        return false
    }

    override fun observeViewModel(savedInstanceState: Bundle?) {
        viewModel()?.devicesLiveData()?.observe(this) { data: List<DeviceEntity> ->
            devices.clear()
            devices.addAll(data)
            adapter.notifyDataSetChanged()

            // The cast relies on the LinearLayoutManager set in `initView`.
            val layoutManager = viewBinding().recyclerView.layoutManager
            val lastVisiblePos = (layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
            Logger.d("lastVisiblePos=%s", lastVisiblePos)
            // The first non-empty list at stage 0 brings in the device cards. Later, when the list
            // overflows the viewport, the cards move up; for example, with 5 devices and row 3 as
            // the last fully visible row, 5 > 3 triggers state 3. The `> 0` check also excludes
            // -1, which is returned when no row is fully visible.
            if (devices.size > 0 && searchStage == 0) {
                searchStage = 1
                showState(2)
            } else if (lastVisiblePos > 0 && searchStage == 2 && devices.size > lastVisiblePos) {
                searchStage = 3
                showState(3)
            }
        }

        // Codes handled: 20 hides the reload view and scans, 22 shows the reload view and stops
        // the animation, 23 shows the empty or completed state depending on whether devices were
        // found.
        viewModel()?.messageEvent()?.observe(this) { message ->
            when (message?.what) {
                20 -> {
                    viewBinding().reloadLayout.root.hide()
                    startScan()
                }

                22 -> {
                    viewBinding().reloadLayout.root.show()
                    stopRotationAnimation()
                }

                23 -> {
                    if (devices.isEmpty()) {
                        showState(4)
                    } else {
                        showState(5)
                    }
                }
            }
        }

        // Called after both observers are registered.
        viewModel()?.setProducts(products)
    }

    /**
     * Must run before `products` is read in `observeViewModel` and `initView`.
     */
    override fun injectDependencies() {
        ARouter.getInstance().inject(this)
    }

    override fun initView() {
        if (useToolbar()) {
            viewBinding().toolbar.fitStatusBar()
        } else {
            setStatusBarColor(R.color.search_bind_status_bar)
        }

        //主标题
        viewBinding().toolbar.setToolbarTitle(R.string.bind_search_device)
        //返回
        viewBinding().toolbar.setBackAction {
            finish()
        }

        viewBinding().ivImg1.setOnClick {
            // Taps restart the scan only when the view model reports it is not busy; a null view
            // model also skips it.
            if (viewModel()?.isBusy() == false) {
                resetScan()
            }
        }

        // RecyclerView
        viewBinding().recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding().recyclerView.adapter = adapter
        adapter.register(DeviceEntity::class.java, DeviceViewDelegate().apply {
            // Both `!!` require every listed entity to carry an address and a product.
            setOnItemClickListener { model ->
                navigateToBindDevice(model.name, model.address!!, model.product!!, model)
            }
        })

        //根据产品绑定
        viewBinding().tvBindByProduct.setOnClick {
            ARouter.getInstance().build("/bind/series/activity").navigation(this)
        }
        //扫码绑定
        viewBinding().tvBindByQrcode.setOnClick {
            // `completion` resolves the route's destination class, so the screen can be started
            // through `qrcodeLauncher` and its result delivered back here, rather than through
            // ARouter navigation.
            val postcard = ARouter.getInstance().build("/bind/scan_qrcode/activity")
            LogisticsCenter.completion(postcard)
            val intent = Intent(this, postcard.destination)
            intent.putExtras(postcard.extras)
            qrcodeLauncher.launch(intent)
        }

        viewBinding().motionSearch.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                // Only completed transitions advance `searchStage`; states not listed leave it
                // unchanged.
                when (currentId) {
                    R.id.search1 -> searchStage = 0
                    R.id.search2 -> searchStage = 2
                    R.id.search3 -> searchStage = 4
                }
            }

            override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) {
            }

            override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) {
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) {
            }
        })

        viewBinding().motionBottom.visibility = if (products != null) View.GONE else View.VISIBLE
        viewBinding().motionBottom.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) {
                // Past the halfway point of the bottom-bar transition, both buttons switch from
                // gray to the default style.
                if (progress > 0.5) {
                    viewBinding().tvBindByProduct.setBackgroundResource(R.drawable.shape_default_button)
                    viewBinding().tvBindByQrcode.setBackgroundResource(R.drawable.shape_default_button)
                } else {
                    viewBinding().tvBindByProduct.setBackgroundResource(R.drawable.shape_gray_button)
                    viewBinding().tvBindByQrcode.setBackgroundResource(R.drawable.shape_gray_button)
                }
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
            }

            override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) {
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) {
            }
        })

        viewBinding().reloadLayout.btnReload.setOnClick {
            viewModel()?.reload()
        }

        // Only the animation starts here; the search itself begins on message 20 or after
        // `resetScan`.
        startRotationAnimation()
    }

    private fun navigateToBindDevice(name: String?, address: String, product: Product, entity: DeviceEntity? = null) {
        // Marks scanning on the view model and stops the loading animation before leaving for the
        // bind screen.
        setScanningState(true)
        ARouter.getInstance().build("/bind/bindDevice/activity")
            .withString("name", name)
            .withString("address", address)
            .withParcelable("product", product)
            .withParcelable("device", entity ?: DeviceEntity(name ?: "", address))
            .withBoolean("fromQrcode", entity == null)
            .navigation(this)
    }

    /**
     * Clears the list, then rewinds the search animation. Only the last branch also rewinds the
     * bottom bar and regrays its buttons.
     */
    private fun resetScan() {
        devices.clear()
        adapter.notifyDataSetChanged()

        viewBinding().apply {
            when {
                motionSearch.endState == R.id.search4 -> {
                    motionSearch.transitionToStart()
                }

                motionSearch.endState == R.id.search3 -> {
                    motionSearch.transitionToStart()
                }

                else -> {
                    motionSearch.transitionToStart()
                    motionBottom.transitionToStart()
                    tvBindByProduct.setBackgroundResource(R.drawable.shape_gray_button)
                    tvBindByQrcode.setBackgroundResource(R.drawable.shape_gray_button)
                }
            }
        }

        // The scan starts 1500 ms later, after the rewinds have been started; `onDestroy` cancels
        // it if the screen closes first.
        handler.postDelayed(scanRunnable, 1500)
    }

    private fun startScan() {
        // Android 12 (S) and above use a different permission set than older versions.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionChecker.sdk31Permissions()
        } else {
            PermissionChecker.legacyPermissions()
        }

        // Three paths: already granted, scan now; a rationale is due, explain then ask; otherwise
        // ask directly.
        if (PermissionHelper.hasPermissions(this, permissions)) {
            showState(1)
            viewModel()?.startDeviceSearch()
        } else if (PermissionChecker.shouldShowRationale(this, permissions)) {
            // On S and above the system request is launched without the app's own explanation
            // dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                locationPermissionLauncher.launch(permissions)
            } else {
                AlertDialog.Builder(this)
                    .setMessage(getString(R.string.dialog_message_location_permissions_rationale))
                    .setPositiveButton(R.string.done) { _, _ ->
                        locationPermissionLauncher.launch(permissions)
                    }
                    .show()
            }
        } else {
            locationPermissionLauncher.launch(permissions)
        }
    }

    private fun setScanningState(value: Boolean) {
        viewModel()?.setScanning(value)
        viewBinding().loadingAnim.stop()
    }

    /**
     * The animator is created once and reused; starting it again restarts the 1.5 s linear,
     * endless spin of `ivImg2`.
     */
    private fun startRotationAnimation() {
        viewBinding().apply {
            loadingAnim.start()

            ivImg1.show()
            ivImg2.setImageResource(R.drawable.bind_watch_img)

            if (rotationAnimator == null) {
                rotationAnimator = ObjectAnimator.ofFloat(ivImg2, "rotation", 0f, 360f).apply {
                    repeatCount = ObjectAnimator.INFINITE
                    repeatMode = ObjectAnimator.RESTART
                    duration = 1500L
                    this.interpolator = LinearInterpolator()
                }
            }
            rotationAnimator?.start()
        }
    }

    private fun stopRotationAnimation() {
        viewBinding().apply {
            loadingAnim.stop()
            ivImg1.hide()
            ivImg2.clearAnimation()
            ivImg2.setImageDrawable(null)
            // `end()` jumps to the final value of 360°, which looks the same as 0°.
            rotationAnimator?.end()
        }
    }

    /**
     * Stages: 1 scanning tips, 2 bring in the device cards, 3 move the cards up, 4 nothing found,
     * 5 search finished, 6 no permission; any other value does nothing.
     */
    private fun showState(stage: Int) {
        viewBinding().apply {
            when (stage) {
                1 -> { //开始扫描
                    tvTips1.text = getString(R.string.bind_search_device_tips1)
                    tvTips2.text = getString(R.string.bind_search_device_tips2)
                    ivImg1.setImageResource(R.drawable.bind_watch_img3)
                    startRotationAnimation()
                }

                2 -> { //显示 设备卡片
                    motionSearch.setTransition(R.id.search12)
                    motionSearch.transitionToEnd()
                    motionBottom.setTransition(R.id.search_bottom12)
                    motionBottom.transitionToEnd()
                }

                3 -> { //上移设备卡片
                    motionSearch.setTransition(R.id.search23)
                    motionSearch.transitionToEnd()
                }

                4 -> { //搜不到
                    stopRotationAnimation()
                    // The transition is built from whatever state the layout is in now, so the
                    // empty state is reached from any stage.
                    motionSearch.setTransition(motionSearch.currentState, R.id.search4)
                    motionSearch.transitionToEnd()
                    tvTips1.text = getString(R.string.bind_search_no_device)
                    tvTips2.text = ""
                    ivImg1.setImageResource(R.drawable.bind_watch_img4)
                    motionBottom.setTransition(R.id.search_bottom12)
                    motionBottom.transitionToEnd()
                    contentLayout.setBackgroundResource(R.color.content_background)
                }

                5 -> { //搜索完成
                    // The completed message is formatted with the device count.
                    tvTips1.text = getString(R.string.bind_search_completed, devices.size)
                    tvTips2.text = ""
                    ivImg1.setImageResource(R.drawable.bind_watch_img4)
                    stopRotationAnimation()
                }

                6 -> { //定位没有权限
                    stopRotationAnimation()
                    tvTips1.text = getString(R.string.permisssion_denied)
                    tvTips2.text = ""
                    ivImg1.setImageResource(R.drawable.bind_watch_img4)
                }
            }
        }
    }

    override fun inflateBinding(): ActivityBindSearchDeviceBinding {
        return ActivityBindSearchDeviceBinding.inflate(layoutInflater)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The scan is retried after any return from settings, whatever the result code, so
        // permissions are checked again.
        if (requestCode == 4099) {
            startScan()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a scan still pending from `resetScan`, clears the view model's scanning flag and
        // cancels the spin.
        handler.removeCallbacks(scanRunnable)
        setScanningState(false)
        rotationAnimator?.cancel()
    }

}
