/*
 * Walks the user through a list of permission guide steps passed in the intent, one screen at a
 * time. The view model holds the list and the current position, and its guideLiveData emits each
 * step to showGuide; a null emission ends the flow and opens the main screen. Agree picks one of
 * three result launchers by the step's code, and their callbacks usually call nextGuide, which
 * drives the next emission. Ignore skips a step, and both back actions leave for the main screen.
 * All launchers are registered in onCreate, because registerForActivityResult must run before the
 * activity is started.
 */
package com.valrevo.onboarding.permission

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import app.chart.PermissionDialogs
import app.chart.PermissionUtils
import org.greenrobot.eventbus.EventBus
import app.ext.PermissionHelper
import app.ext.loadImageWithPlaceholder
import app.ext.setInvisibleIf
import app.ext.setOnSingleClickListener
import app.ext.showToast
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityBindPermissionGuideBinding
import com.valrevo.onboarding.permission.bean.PermissionGuide
import dagger.hilt.android.AndroidEntryPoint

/**
 * 权限引导页：在绑定设备后逐步引导用户授予所需权限。
 */
@Route(path = "/bind/permission/guide/activity")
@AndroidEntryPoint
class PermissionGuideActivity :
    Hilt_PermissionGuideActivity<PermissionGuideViewModel, ActivityBindPermissionGuideBinding>() {

    /**
     * Nullable only because they are assigned in onCreate; a launch before then is skipped by the
     * safe call.
     */
    private var locationPermissionLauncher: androidx.activity.result.ActivityResultLauncher<Array<String>>? =
        null
    private var callPermissionLauncher: androidx.activity.result.ActivityResultLauncher<Array<String>>? =
        null
    private var notificationSettingsLauncher: androidx.activity.result.ActivityResultLauncher<Intent>? =
        null

    override fun initView() {
        viewBinding.tvAgree.setOnSingleClickListener {
            // The code is read at click time, so Agree acts on whichever step the view model
            // currently holds.
            handleAgreeClick(viewModel?.getCurrentGuideCode())
        }
        // Skips without requesting anything; the button is hidden on GUIDE_CODE0 steps.
        viewBinding.tvIgnore.setOnSingleClickListener { viewModel?.nextGuide() }

        viewBinding.toolbar.setBackAction {
            navigateToMain()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A missing device type becomes an empty string and is passed with index 0 at the end of
        // this method.
        val currentType = intent?.getStringExtra("device_type")

        // The guides are handed over before the observer is attached and before initCurrentIndex
        // is called.
        viewModel?.setGuides(intent?.getParcelableArrayListExtra("permission_guides"))

        // 观察当前引导数据
        viewModel?.guideLiveData?.observe(this) { guide ->
            if (guide != null) {
                showGuide(guide)
            } else {
                // 所有引导已完成，直接进入主页
                navigateToMain()
            }
        }

        viewModel?.initCurrentIndex(currentType ?: "", 0)
    }

    /**
     * A null or unknown code does nothing. GUIDE_CODE0 needs no permission and just advances.
     */
    private fun handleAgreeClick(stepCode: Int?) = when (stepCode) {
        PermissionGuide.GUIDE_CODE1 -> callPermissionLauncher?.launch(PermissionHelper.getPhonePermissions())
        // Notification listener access has no runtime dialog, so the system settings screen is
        // opened instead.
        PermissionGuide.GUIDE_CODE2 -> notificationSettingsLauncher?.launch(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
        PermissionGuide.GUIDE_CODE3 -> locationPermissionLauncher?.launch(PermissionHelper.getLocationPermissions())
        PermissionGuide.GUIDE_CODE0 -> {
            viewModel?.nextGuide()
        }
        else -> Unit
    }

    private fun showGuide(guide: PermissionGuide) {
        viewBinding.tvTitle.setText(guide.titleRes)
        viewBinding.tvHints.setText(guide.hintsRes)
        // A null URL is passed as an empty string, and bind_img serves as the placeholder.
        viewBinding.imageView.loadImageWithPlaceholder(guide.imgUrl ?: "", R.drawable.bind_img)
        // A GUIDE_CODE0 step shows Next and hides Ignore, because there is nothing to grant or
        // skip.
        if (guide.code == PermissionGuide.GUIDE_CODE0) {
            viewBinding.tvAgree.setText(R.string.next)
            viewBinding.tvIgnore.setInvisibleIf(true)
        } else {
            viewBinding.tvAgree.setText(R.string.agree)
            viewBinding.tvIgnore.setInvisibleIf(false)
        }
    }

    /**
     * 创建权限请求启动器
     */
    private fun createCallPermissionLauncher(): androidx.activity.result.ActivityResultLauncher<Array<String>> {
        // The callback gets a map from each requested permission to whether it was granted.
        return registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { values ->

            // 1. 找出允许的权限
            val allowList = values.filter { it.value }.map { it.key }
            // True only when every requested permission was granted. For example, 2 of 3 granted
            // gives false. An empty result map (request cancelled) also gives false.
            val isAllowAll = values.isNotEmpty() && allowList.size == values.size
            // 2. 找出禁止的权限
            val denyList = values.filter { !allowList.contains(it.key) }

            // 3. 在禁止的权限内，找出再次询问的权限
            val askAgainList = denyList
                .map { it.key }
                .filter {
                    // For a denied permission, false means the system will not ask again. Example:
                    // with A granted, B denied with rationale and C denied without,
                    // denyForeverList holds only C, so the dialog branch runs.
                    ActivityCompat.shouldShowRequestPermissionRationale(this, it)
                }

            // 4. 在禁止的权限内，找出不再询问的权限
            val denyForeverList = denyList - askAgainList.toSet()

            // 5. 一次性处理所有逻辑
            when {
                // 如果 isAllowAll 为 true，直接执行这里
                isAllowAll -> {
                    // Every permission was granted, so move to the next step.
                    viewModel?.nextGuide()
                }

                // 选项一：有权限被拒绝且不再询问，提示后可跳转到应用设置
                denyForeverList.isNotEmpty() -> {
                    // Positive advances. Negative opens app settings without advancing, so this
                    // step stays on screen.
                    PermissionDialogs.showLaunchActivityPermissionDialog(
                        this,
                        positiveClick = { viewModel?.nextGuide() },
                        negativeClick = {
                            PermissionUtils.openAppSettings(this)
                        }
                    )
                }

                // 选项二：拒绝了权限，但还能再次申请
                else -> {
                    // Only askable denials remain: show a toast and move on anyway.
                    showToast(R.string.permisssion_denied)
                    viewModel?.nextGuide()
                }
            }
        }
    }

    /**
     * 定位权限启动器（用于请求定位相关权限）。
     */
    private fun createLocationPermissionLauncher(): androidx.activity.result.ActivityResultLauncher<Array<String>> {
        // Classifies results like the call launcher. The difference is that an askable denial only
        // shows a toast and keeps the current step, so Agree can ask again.
        return registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { values ->
            // 1. 找出允许的权限
            val allowList = values.filter { it.value }.map { it.key }
            val isAllowAll = values.isNotEmpty() && allowList.size == values.size
            // 2. 找出禁止的权限
            val denyList = values.filter { !allowList.contains(it.key) }

            // 3. 在禁止的权限内，找出再次询问的权限
            val askAgainList = denyList
                .map { it.key }
                .filter {
                    ActivityCompat.shouldShowRequestPermissionRationale(this, it)
                }

            // 4. 在禁止的权限内，找出不再询问的权限
            val denyForeverList = denyList - askAgainList.toSet()

            // 5. 一次性处理所有逻辑
            when {
                // 如果 isAllowAll 为 true，直接执行这里
                isAllowAll -> {
                    viewModel?.nextGuide()
                }

                // 选项一：有权限被拒绝且不再询问，提示后可跳转到应用设置
                denyForeverList.isNotEmpty() -> {
                    PermissionDialogs.showLaunchActivityPermissionDialog(
                        this,
                        positiveClick = { viewModel?.nextGuide() },
                        negativeClick = {
                            PermissionUtils.openAppSettings(this)
                        }
                    )
                }

                // 选项二：拒绝了权限，但还能再次申请
                else -> showToast(R.string.permisssion_denied)
            }
        }
    }

    /**
     * 通知权限启动器（用于引导到系统设置页授予通知访问权限）。
     */
    private fun createNotificationSettingsLauncher(): androidx.activity.result.ActivityResultLauncher<Intent> {
        // The result code is ignored. The flow advances on return whatever the user did in
        // settings.
        return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            EventBus.getDefault().post(Message.obtain().apply {
                // Posted to the default EventBus each time the user comes back from settings,
                // before the step advances.
                this.what = 43
            })
            viewModel?.nextGuide()
        }
    }

    private fun navigateToMain() {
        // Opens the main screen with from_bind set to true. This activity is not finished here.
        ARouter.getInstance().build("/main/activity")
            .withBoolean("from_bind", true)
            .navigation(this)
    }

    override fun onBackPressed() {
        // Replaces the default back behaviour, so back goes to the main screen and does not just
        // close this page.
        navigateToMain()
    }

    override fun getBinding(): ActivityBindPermissionGuideBinding {
        // Supplies the inflated layout binding to the base activity.
        return ActivityBindPermissionGuideBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 初始化权限启动器
        locationPermissionLauncher = createLocationPermissionLauncher()
        // All three launchers are registered here in one pass. Their order does not matter, since
        // each is used only after a click.
        notificationSettingsLauncher = createNotificationSettingsLauncher()
        callPermissionLauncher = createCallPermissionLauncher()
    }

}
