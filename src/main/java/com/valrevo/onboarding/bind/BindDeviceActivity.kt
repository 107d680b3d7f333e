/*
 * Runs the screen that binds a found or scanned device. Route extras are injected into the fields,
 * passed to the view model, and shown on screen. startBind reports (stepNo, status) pairs. Each
 * pair updates the matching entry in the step list, and some pairs switch the screen to the done
 * or error state, or restore the cached device and close. The back actions and the operation
 * button are blocked while the view model reports binding. After success they open the main screen
 * or a permission guide screen.
 */
package com.valrevo.onboarding.bind

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityBindDeviceBinding
import com.valrevo.device.bean.DeviceEntity
import com.valrevo.frame.dialog.HintDialog
import com.valrevo.main.MainActivity
import com.valrevo.onboarding.permission.bean.PermissionGuide
import com.valrevo.product.Product
import dagger.hilt.android.AndroidEntryPoint
import app.ext.PermissionHelper
import app.ext.addStatusBarTopMargin
import app.ext.gone
import app.ext.hasPermissions
import app.ext.showToast
import app.ext.visible
import app.geometry.Size
import app.log.AppLog
import app.chart.PermissionUtils

/**
 *
 * 搜索列表-绑定页面
 */
@AndroidEntryPoint
@Route(path = "/bind/bindDevice/activity")
class BindDeviceActivity :
    Hilt_BindDeviceActivity<BindDeviceViewModel, ActivityBindDeviceBinding>() {

    /**
     * Filled from the "name" extra. It is shown in tips2 and sent to the view model through setSn.
     */
    @Autowired(name = "name")
    @JvmField
    var deviceName: String? = null

    /**
     * Filled from the "address" extra and sent to the view model through setDeviceMac.
     */
    @Autowired(name = "address")
    @JvmField
    var deviceAddress: String? = null

    /**
     * initView dereferences this with !!, so the route must supply it. navigateToMain also sends
     * its type to the guide screen, or "" when it is null.
     */
    @Autowired(name = "product")
    @JvmField
    var product: Product? = null

    @Autowired(name = "device")
    @JvmField
    var device: DeviceEntity? = null

    /**
     * Copied into the view model's isSearchEnabled in initData.
     */
    @Autowired(name = "fromQrcode")
    @JvmField
    var isFromQrcode: Boolean = false

    /**
     * Only showDoneState sets this, and nothing resets it. Once set, the back actions and the
     * operation button call navigateToMain instead of finishing or retrying.
     */
    private var bindSucceed = false

    private lateinit var adapter: MultiTypeAdapter

    /**
     * Each Size stores the step number as its width and the status as its height. Updates change
     * these entries in place, and the adapter holds this same list.
     */
    private var steps: ArrayList<Size> = arrayListOf()

    /**
     * Loaded once, then restarted on image2 by showBindingState at each bind attempt.
     */
    private lateinit var loadAnimation: Animation

    override fun getBinding() = ActivityBindDeviceBinding.inflate(layoutInflater)

    override fun initPreLayout() {
        // Copies the @Autowired extras into the fields above; until this runs they keep their
        // defaults.
        ARouter.getInstance().inject(this)
        loadAnimation = AnimationUtils.loadAnimation(this, R.anim.binding_rotate_anim)
    }

    override fun initView() {
        deviceName = deviceName
        // 动态适配状态栏高度
        if (isImmersive()) {
            viewBinding.toolbar.addStatusBarTopMargin()
        } else {
            setStatusBarColor(R.color.search_bind_status_bar)
        }
        // Does nothing beyond a toast while binding. After success it goes to navigateToMain;
        // otherwise it only closes this screen.
        viewBinding.toolbar.setBackAction {
            if (viewModel?.isBinding() == true) {
                showToast(R.string.bind_binding_toast)
            } else {
                if (bindSucceed) {
                    // 跳转到主界面
                    navigateToMain()
                } else {
                    finish()
                }
            }

        }
        viewBinding.toolbar.getTvToolbarIcon()?.gone()
        viewBinding.backgroundImage.start()
        loadAnimation.interpolator = LinearInterpolator()
        viewBinding.image2.startAnimation(loadAnimation)
        viewBinding.tips2.text = deviceName
        // The adapter is built over this same list, so changes made by resetSteps and updateStep
        // appear after notifyDataSetChanged.
        steps = viewModel?.getStepList()!!
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = MultiTypeAdapter(steps)
        viewBinding.recyclerView.adapter = adapter
        adapter.register(Size::class.java, BindProcessViewDelegate())
        // Acts as the retry button after showErrorState and as the Done button after
        // showDoneState.
        viewBinding.operationText.setOnClickListener {
            if (viewModel?.isBinding() == true) {
                showToast(R.string.bind_binding_toast)
            } else {
                if (bindSucceed) {
                    // 跳转到主界面
                    navigateToMain()
                } else {
                    startBindDevice()
                }
            }
        }
        // MY products replace the first tip text with bind_tips.
        if (product!!.isMY()) {
            viewBinding.tips1.text = getString(R.string.bind_tips)
        }
        // The first bind attempt starts without a tap.
        startBindDevice()
    }

    override fun initData(savedInstanceState: Bundle?) {
        initBindViewModel()
        // The dialog text and action depend on whether the view model already has a device MAC.
        viewModel?.connectErrorLiveData?.observe(this) {
            // 连接错误
            showCancelPairDialog(viewModel?.hasDeviceMac() ?: false)
        }
        // Only code 2, device already bound, gets a dialog; other codes change nothing here.
        viewModel?.bindErrorLiveData?.observe(this) {
            // 绑定错误
            // 设备已被绑定
            if (it == 2) {
                showDeviceBoundDialog()
            }
        }
        viewModel?.setSn(deviceName)
        viewModel?.setDeviceMac(deviceAddress)
        viewModel?.setProduct(product)
        viewModel?.setDeviceEntity(device)
        viewModel?.isSearchEnabled = isFromQrcode
    }

    /**
     * Unlike the toolbar action, after success this calls navigateToMain and then also runs the
     * default back handling. Before success it only runs the default back handling.
     */
    override fun onBackPressed() {
        if (viewModel.isBinding()) {
            showToast(R.string.bind_binding_toast)
        } else {
            if (bindSucceed) {
                // 跳转到主界面
                navigateToMain()
            }
            super.onBackPressed()
        }
    }

    private fun initBindViewModel() {
        viewModel.loadCacheDeviceId()
    }

    /**
     * Sets every status to 0 so a retry starts from a blank list. An empty list is left as it is
     * and not redrawn.
     */
    private fun resetSteps() {
        if (steps.isNotEmpty()) {
            steps.forEach { step ->
                step.setHeight(0)
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Entries are matched by step number. For example, Size(5, 3) sets status 3 on the entry whose
     * width is 5. An unknown step number changes nothing, but the list still redraws.
     */
    private fun updateStep(size: Size) {
        val step = steps.find { it.getWidth() == size.getWidth() }
        step?.setHeight(size.getHeight())
        adapter.notifyDataSetChanged()
    }

    private fun startBindDevice() {
        showBindingState()
        // Every callback first updates the list, then may change the screen state.
        viewModel?.startBind { stepNo, status ->
            AppLog.debug("stepNo=$stepNo, status=$status")
            val size = Size(stepNo, status)
            updateStep(size)
            // Status 4 is checked first, so it wins even at step 8. For example, (8,2) shows done,
            // (5,3) shows the step 5 error, (8,4) restores and closes, and (3,1) only updates the
            // list.
            if (status == 4) {
                // 恢复服务的缓存绑定记录
                restoreCacheDevice(true)
            } else if (stepNo == 8 && status == 2) {
                // 绑定完成
                showDoneState()
            }else if (status == 3){
                // 绑定失败
                showErrorState(stepNo)
            }
        }
    }

    /**
     * With quit true the screen closes once the restore completes; with false it stays open for a
     * retry.
     */
    private fun restoreCacheDevice(quit: Boolean){
        viewModel.restoreCacheDevice {
            if (quit){
                finish()
            }
        }
    }

    /**
     * Hides the error text and the operation button, restarts both animations and clears the
     * statuses.
     */
    private fun showBindingState() {
        viewBinding.toolbar.getTvToolbarIcon()?.gone()
        viewBinding.errorHints.gone()
        viewBinding.operationText.gone()
        viewBinding.backgroundImage.start()
        viewBinding.image2.startAnimation(loadAnimation)
        resetSteps()
    }

    /**
     * Marks success, offers Done, stops the animations, hides image2 and clears the cached device
     * id.
     */
    private fun showDoneState() {
        bindSucceed = true
        viewBinding.toolbar.getTvToolbarIcon()?.visible()
        viewBinding.errorHints.gone()
        viewBinding.operationText.text = getString(R.string.done)
        viewBinding.operationText.visible()
        viewBinding.backgroundImage.stop()
        viewBinding.image2.clearAnimation()
        viewBinding.image2.gone()
        releaseViewModel()
    }


    /**
     * Steps 4, 5 and 6 get their own message, and any other step gets the generic one; for
     * example, step 7 uses bind_help_tips_part1. The step number is also the help type for the
     * link. The cached device is restored while the screen stays open.
     */
    private fun showErrorState(stepNo: Int) {
        viewBinding.toolbar.getTvToolbarIcon()?.visible()
        viewBinding.errorHints.visible()
        val tipsTextRes = when (stepNo) {
            4 -> {
                R.string.bind_connect3
            }

            5 -> {
                R.string.bind_with_server3
            }

            6 -> {
                R.string.bind_with_device3
            }

            else -> {
                R.string.bind_help_tips_part1
            }
        }
        val helpHint = getString(tipsTextRes)
        setHelpView(viewBinding.errorHints, helpHint, stepNo)
        viewBinding.operationText.text = getString(R.string.retry)
        viewBinding.operationText.visible()
        viewBinding.backgroundImage.stop()
        viewBinding.image2.clearAnimation()
        viewBinding.image2.gone()
        restoreCacheDevice(false)
    }

    /**
     * Appends a linked suffix after the message. For a 10-character text and a 4-character suffix,
     * both spans cover offsets 10 to 14.
     */
    private fun setHelpView(textView: TextView, text: String, helpType: Int) {
        val suffix = getString(R.string.bind_help_tips_part2)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(v: View) {
                // The view model supplies the help URL for this helpType, and the callback opens
                // it in the web route.
                viewModel?.bindHelp(helpType) { url ->
                    ARouter.getInstance().build("/web/activity")
                        .withString("web_title", getString(R.string.bind_help))
                        .withString("web_url", url)
                        .navigation(v.context)
                }
            }
        }
        val linkSpannableString = SpannableStringBuilder().apply {
            append(text + suffix)
            setSpan(
                clickableSpan,
                text.length,
                text.length + suffix.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(getColor(R.color.text_link_color)),
                text.length,
                text.length + suffix.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = linkSpannableString
    }

    private fun showCancelPairDialog(bonded: Boolean) {
        // With a known MAC, the user is asked to cancel the pairing, and confirming opens the
        // system Bluetooth settings. Otherwise the user is asked to toggle Bluetooth, and
        // confirming only closes the dialog.
        val message = if (bonded) {
            R.string.dialog_hint_cancel_pair
        } else {
            R.string.dialog_hint_switch_bluetooth
        }
        HintDialog.newInstance()
            .setDialogMessage(getString(message))
            .setDoneCallback {
                if (bonded) {
                    // 去蓝牙页面取消配对
                    val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                    startActivity(intent)
                }
            }
            .setCancelCallback {

            }
            .show(supportFragmentManager)
    }

    /**
     * Collects guides for missing access: guide2 when notification listener access is off and
     * guide3 when location permissions are missing. If either is added, guide0 is put in front.
     * For example, both missing gives [0, 2, 3], and none missing gives an empty list.
     */
    private fun getPermissionGuides(): ArrayList<PermissionGuide> {
        val permissionGuides = arrayListOf<PermissionGuide>()
        val guide2 = PermissionGuide(
            code = PermissionGuide.GUIDE_CODE2, titleRes = R.string.permission_guide_title2,
            hintsRes = R.string.permission_guide_hints2,
        )
        val guide3 = PermissionGuide(
            code = PermissionGuide.GUIDE_CODE3, titleRes = R.string.permission_guide_title3,
            hintsRes = R.string.permission_guide_hints3,
        )
        if (!PermissionUtils.isNotificationListenerEnabled(this)) {
            permissionGuides.add(guide2)
        }
        if (!hasPermissions(PermissionHelper.getLocationPermissions())) {
            permissionGuides.add(guide3)
        }
        if (permissionGuides.isNotEmpty()) {
            val guide0 = PermissionGuide(
                code = PermissionGuide.GUIDE_CODE0, titleRes = R.string.permission_guide_title0,
                hintsRes = R.string.permission_guide_hints0,
            )
            permissionGuides.add(0, guide0)
        }
        return permissionGuides
    }

    /**
     * 跳转到主界面
     */
    private fun navigateToMain() {
        // 跳转到主界面
        val permissionGuides = getPermissionGuides()
        // An empty list opens the main screen flagged from_bind; otherwise the guide screen gets
        // the list and the product type.
        if (permissionGuides.isEmpty()) {
            ARouter.getInstance().build("/main/activity").withBoolean(
                "from_bind",
                true
            ).navigation(this)
        } else {
            ARouter.getInstance().build("/bind/permission/guide/activity")
                .withString("device_type", product?.type ?: "")
                .withParcelableArrayList(
                    "permission_guides",
                    permissionGuides
                ).navigation(this)
        }
        // Closes every open activity other than MainActivity.
        ActivityUtils.finishOtherActivities(MainActivity::class.java)
    }

    private fun releaseViewModel() {
        viewModel.clearCacheDeviceId()
    }

    /**
     * Message-only dialog, used for bind error code 2.
     */
    private fun showDeviceBoundDialog(){
        val message = getString(R.string.dialog_hint_device_bound)
        HintDialog.newInstance()
            .setDialogMessage(message)
            .show(supportFragmentManager)
    }

    override fun isStatusBarDarkFont(): Boolean = false

    /**
     * Always false, so initView always sets the status bar color instead of adding a top margin to
     * the toolbar.
     */
    override fun isImmersive(): Boolean = false

}
