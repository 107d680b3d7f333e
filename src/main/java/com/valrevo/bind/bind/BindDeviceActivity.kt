/*
 * Drives a device-binding screen: it receives the device, product and QR flag through ARouter
 * injection, copies them into BindDeviceViewModel, and starts binding as soon as the view is set
 * up. The view model reports each step back through a callback as a step number and status. That
 * callback updates the shared bindProcesses list shown by the MultiTypeAdapter and switches the
 * page between its binding, retry and done states. After a finished bind, navigateAfterBind opens
 * either the main page or a permission guide, depending on the location and nearby-device checks.
 * A ManageViewModel loads a saved device id on start, restores the cached device after a failure,
 * and resets the last device id when binding finishes.
 */
package com.valrevo.bind.bind

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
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
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.bind.permission.bean.PermissionGuide
import com.valrevo.bind.selectproduct.Product
import com.valrevo.databinding.ActivityBindDeviceBinding
import com.valrevo.device.bean.DeviceEntity
import com.valrevo.device.manage.ManageViewModel
import com.valrevo.main.MainActivity
import com.valrevo.mvvm.base.BaseMvvmActivity
import com.valrevo.widget.HintDialog
import dagger.hilt.android.AndroidEntryPoint
import process.BindProcess
import log.Logger
import chart.AppStateUtils
import ui.PermissionChecker
import app.ext.PermissionHelper
import ui.fitStatusBar
import app.ext.gone
import app.ext.visible
import ArouterHelper.Router

/**
 * 绑定设备页面：展示绑定进度
 */
@Route(path = "/bind/bindDevice/activity")
@AndroidEntryPoint
class BindDeviceActivity : BaseMvvmActivity<ActivityBindDeviceBinding, BindDeviceViewModel>() {

    /**
     * 自定义注入
     */
    override fun injectDependencies() {
        // 注入 ARouter 参数
        Router.getInstance().inject(this)
        // 绑定动态效果
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.binding_rotate_anim)
    }

    /**
     * Injected from the "name" route extra, passed to the view model as mac and shown as the
     * device name.
     */
    @JvmField
    @Autowired(name = "name")
    var deviceName: String? = null

    /**
     * Injected from the "address" route extra and passed to the view model as sn.
     */
    @JvmField
    @Autowired(name = "address")
    var deviceAddress: String? = null

    @JvmField
    @Autowired(name = "product")
    var product: Product? = null

    /**
     * Injected from the "device" route extra and handed to the view model as deviceEntity.
     */
    @JvmField
    @Autowired(name = "device")
    var device: DeviceEntity? = null

    /**
     * 是否来自二维码
     */
    @JvmField
    @Autowired(name = "fromQrcode")
    var fromQrcode: Boolean = false

    /**
     * 获取布局ViewBinding
     */
    override fun getViewBinding(): ActivityBindDeviceBinding {
        return ActivityBindDeviceBinding.inflate(layoutInflater)
    }

    /**
     * 是否进入页面绑定完成状态
     */
    private var isDoneState = false

    /**
     * 跳转页面
     * - 如果[buildPermissionGuides]已有权限齐全，跳转首页，否则跳转权限引导页
     */
    private fun navigateAfterBind() {
        // An empty list means location is on and nearby-device permission is granted, so the guide
        // page would have nothing to show.
        val permissions = buildPermissionGuides()
        if (permissions.isEmpty()) {
            Router.getInstance().build("/main/activity")
                .withBoolean("from_bind", true).navigation(this)
        } else {
            // A missing product sends an empty device_type rather than null.
            Router.getInstance().build("/bind/permission/guide/activity")
                .withString("device_type", product?.type ?: "")
                .withParcelableArrayList("permission_guides", permissions).navigation(this)
        }
        // Runs after navigation is started, so this page and any other non-MainActivity screens
        // are closed.
        ActivityUtils.finishOtherActivities(MainActivity::class.java)
    }

    /**
     * 显示取消配对或打开蓝牙的提示对话框
     */
    private fun showCancelPairDialog(gotoSettings: Boolean) {
        // True shows the cancel-pair hint and opens this app's settings on confirm; false shows
        // the Bluetooth hint, and confirming does nothing more here.
        val message = getString(if (gotoSettings) R.string.dialog_hint_cancel_pair else R.string.dialog_hint_switch_bluetooth)
        val dialog = HintDialog.newInstance().setMessage(message)
        dialog.setOnPositiveClickListener {
            if (gotoSettings) {
                AppUtils.launchAppDetailsSettings()
            }
        }
        dialog.setOnNegativeClickListener {
        }
        dialog.show(supportFragmentManager)
    }

    /**
     * Assigned in initView; used by refreshProcessList and updateProcess after that.
     */
    private lateinit var adapter: MultiTypeAdapter

    /**
     * Replaced by the view model's menuItems in initView, so the adapter and the view model share
     * one list, and status changes made here show up after a notify.
     */
    private var bindProcesses = ArrayList<BindProcess>()

    /**
     * 初始化viewModel相关
     */
    override fun initViewModel(savedInstanceState: Bundle?) {
        // Loads the saved device id before any bind result can ask ManageViewModel to restore or
        // reset it.
        initManageService()
        viewModel?.bindStateEvent?.observe(this) {
            // The dialog variant depends on whether the view model holds a valid SN at the time
            // the event fires.
            showCancelPairDialog(this.viewModel?.isSnValid() ?: false)
        }
        viewModel?.bindErrorEvent?.observe(this) { errorCode ->
            if (errorCode == 2) {
                showBoundDialog()
            }
        }
        // The route arguments are handed to the view model; bindDevice is expected to read them
        // from there.
        viewModel?.mac = deviceName
        viewModel?.sn = deviceAddress
        viewModel?.product = product
        viewModel?.deviceEntity = device
        viewModel?.needBind = fromQrcode
    }

    /**
     * 初始化布局相关设置
     */
    override fun initView() {
        deviceName = deviceName
        // isStatusBarTransparent is fixed to false below, so the else branch runs on this page.
        if (isStatusBarTransparent()) {
            // 自定义状态栏高度
            mBinding.toolbar.fitStatusBar()
        } else {
            setStatusBarColor(R.color.search_bind_status_bar)
        }
        // While binding, the back action is ignored; after a finished bind it goes on to the next
        // page instead of just closing.
        mBinding.toolbar.setBackAction {
            if (viewModel?.isBinding() != true) {
                if (isDoneState) {
                    navigateAfterBind()
                } else {
                    finish()
                }
            }
        }
        mBinding.toolbar.tvToolbarIcon?.gone()
        mBinding.loadingAnim.start()
        rotateAnimation.interpolator = LinearInterpolator()//设置图片运动规律，LinearInterpolator意为线性、均速
        // rotateAnimation was loaded in injectDependencies, which has to run before this line.
        mBinding.ivImg2.startAnimation(rotateAnimation)
        mBinding.tvDeviceName.text = deviceName
        // 设置绑定选项菜单
        bindProcesses = viewModel?.menuItems!!
        mBinding.rvProcess.layoutManager = LinearLayoutManager(this)
        adapter = MultiTypeAdapter(bindProcesses)
        mBinding.rvProcess.adapter = adapter
        adapter.register(BindProcess::class.java, BindProcessViewDelegate())
        mBinding.tvOperation.setOnClickListener {
            if (viewModel?.isBinding() != true) {
                if (isDoneState) {
                    navigateAfterBind()
                } else {
                    startBindDevice()
                }
            }
        }
        // product must be supplied by the route, since the non-null assertion throws otherwise; MY
        // products replace the default tips text.
        if (product!!.isMY()) {
            mBinding.tvTips.text = getString(R.string.bind_tips)
        }
        // 进入绑定页面时绑定设备
        startBindDevice()
    }

    /**
     * 启动绑定流程
     */
    private fun startBindDevice() {
        // 切换到绑定中状态
        startBindingAnimation()
        // Invoked once per reported step. Tracing the branches: (8, 2) switches the page to the
        // done state, (5, 3) shows the server help text with a retry button, and any status 4
        // restores the cached device and allows a disconnect.
        viewModel?.bindDevice { stepNo, status ->
            Logger.log("stepNo=$stepNo, status=$status")
            // 更新绑定进度
            updateProcess(BindProcess(stepNo, status))
            if (status == 4) {
                restoreCacheDevice(true)
            } else {
                // Step 8 with status 2 is the only case that sets isDoneState, which changes what
                // the back action and the operation button do.
                if (stepNo == 8 && status == 2) {
                    isDoneState = true
                    // 显示右上方图标
                    mBinding.toolbar.tvToolbarIcon?.visible()
                    mBinding.tvErrorHints.gone()
                    mBinding.tvOperation.text = getString(R.string.done)
                    mBinding.tvOperation.visible()
                    mBinding.loadingAnim.stop()
                    mBinding.ivImg2.clearAnimation()
                    mBinding.ivImg2.gone()
                    resetManageState()
                } else if (status == 3) {
                    // 显示右上方图标
                    mBinding.toolbar.tvToolbarIcon?.visible()
                    mBinding.tvErrorHints.visible()
                    // Steps 4, 5 and 6 get their own lead-in text; every other failing step falls
                    // back to the generic help prefix.
                    when (stepNo) {
                        4 -> setHelpView(
                            mBinding.tvErrorHints,
                            getString(R.string.bind_connect3),
                            stepNo
                        )

                        5 -> setHelpView(
                            mBinding.tvErrorHints,
                            getString(R.string.bind_with_server3),
                            stepNo
                        )

                        6 -> setHelpView(
                            mBinding.tvErrorHints,
                            getString(R.string.bind_with_device3),
                            stepNo
                        )

                        else -> {
                            setHelpView(
                                mBinding.tvErrorHints,
                                getString(R.string.bind_help_tips_part1),
                                stepNo
                            )
                        }
                    }
                    // With isDoneState still false, the same button starts binding again through
                    // startBindDevice.
                    mBinding.tvOperation.text = getString(R.string.retry)
                    mBinding.tvOperation.visible()
                    mBinding.loadingAnim.stop()
                    mBinding.ivImg2.clearAnimation()
                    mBinding.ivImg2.gone()
                    // false: after a step failure the cached device is restored, but no disconnect
                    // is requested even if the restore fails.
                    restoreCacheDevice(false)
                }
            }
        }
    }

    override fun onBackPressed() {
        // The whole press is swallowed while binding. After a finished bind, navigation starts and
        // super then finishes this page.
        if (viewModel?.isBinding() != true) {
            if (isDoneState) {
                navigateAfterBind()
            }
            super.onBackPressed()
        }
    }

    override fun isStatusBarTransparent(): Boolean = false

    override fun isImmersive(): Boolean = false

    /**
     * 恢复缓存的设备
     */
    private fun restoreCacheDevice(disconnect: Boolean) {
        // The callback reports whether the restore succeeded; a disconnect happens only when it
        // failed and the caller asked for one.
        getViewModel(ManageViewModel::class.java).restoreCacheDevice { restored ->
            // 恢复失败时断开连接
            if (!restored && disconnect) {
                viewModel?.disconnect()
            }
        }
    }

    /**
     * 更新进度绑定页面状态为绑定中状态
     */
    private fun startBindingAnimation() {
        // 隐藏右上方图标
        mBinding.toolbar.tvToolbarIcon?.gone()
        mBinding.tvErrorHints.gone()
        mBinding.tvOperation.gone()
        mBinding.loadingAnim.start()
        mBinding.ivImg2.startAnimation(rotateAnimation)
        // Clears the previous attempt's step states so a retry starts from a clean list.
        refreshProcessList()
    }

    /**
     * 重置绑定进度列表
     */
    private fun refreshProcessList() {
        // An empty list skips the adapter notify.
        if (bindProcesses.isNotEmpty()) {
            for (process in bindProcesses) {
                process.status = 0
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 更新特定步骤绑定进度状态
     */
    private fun updateProcess(process: BindProcess) {
        // An unknown stepNo leaves every item unchanged, but the list is still redrawn.
        val contains = bindProcesses.firstOrNull { it.stepNo == process.stepNo }
        contains?.status = process.status
        adapter.notifyDataSetChanged()
    }

    private fun showBoundDialog() {
        val message = getString(R.string.dialog_hint_device_bound)
        val dialog = HintDialog.newInstance().setMessage(message)
        dialog.show(supportFragmentManager)
    }

    private fun resetManageState() {
        val manageViewModel = getViewModel(ManageViewModel::class.java)
        manageViewModel.resetLastDeviceId()
    }

    /**
     * For example, with location off and the permission granted, the result is [0, 2]. The entry
     * with id 0 is put first only when at least one other entry was added.
     */
    private fun buildPermissionGuides(): ArrayList<PermissionGuide> {
        val permissions = ArrayList<PermissionGuide>()
        if (!AppStateUtils.isLocationEnabled(this)) {
            permissions.add(PermissionGuide(2, R.string.permission_guide_title2, R.string.permission_guide_hints2))
        }
        if (!PermissionHelper.isGranted(this, PermissionChecker.Permission.nearbyDevices())) {
            permissions.add(PermissionGuide(3, R.string.permission_guide_title3, R.string.permission_guide_hints3))
        }
        if (permissions.isNotEmpty()) {
            permissions.add(0, PermissionGuide(0, R.string.permission_guide_title0, R.string.permission_guide_hints0))
        }
        return permissions
    }

    /**
     * 部分步骤失败可拼接帮助链接
     */
    private fun setHelpView(textView: TextView, preTips: String, step: Int) {
        // 定义点击事件
        val clickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The help URL is fetched per failing step, and the web page opens only once the
                // view model returns it.
                viewModel?.getHelpUrl(step) { helpUrl ->
                    Router.getInstance().build("/web/activity")
                        .withString("web_title", getString(R.string.bind_help))
                        .withString("web_url", helpUrl)
                        .navigation(widget.context)
                }
            }
        }
        // 设置文本样式
        val ssb = SpannableStringBuilder()
        // Only the appended part2 text is clickable. With a preTips of length 10 and a part2 of
        // length 4, both spans cover 10 to 14.
        ssb.append(preTips + getString(R.string.bind_help_tips_part2))
        ssb.setSpan(
            clickSpan,
            preTips.length,
            preTips.length + getString(R.string.bind_help_tips_part2).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            ForegroundColorSpan(getColor(R.color.text_link_color)),
            preTips.length,
            preTips.length + getString(R.string.bind_help_tips_part2).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpan.
        textView.movementMethod = LinkMovementMethod.getInstance() // 启用点击事件
        // 将文本设置为TextView的文本
        textView.text = ssb
    }

    private fun initManageService() {
        val manageViewModel = getViewModel(ManageViewModel::class.java)
        // Called from initViewModel so the saved id is in place before binding results arrive.
        manageViewModel.loadSavedDeviceId()
    }

    /**
     * Loaded in injectDependencies and reused by initView and startBindingAnimation, so it must be
     * set before either one runs.
     */
    private lateinit var rotateAnimation: Animation

}
