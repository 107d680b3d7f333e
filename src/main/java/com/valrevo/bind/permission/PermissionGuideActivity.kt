/*
 * Walks the user through a series of permission guides and then opens the main screen. The view
 * model publishes guides through LiveData. Each non-null guide is drawn, and a null one routes to
 * main. Tapping agree dispatches on the view model's current step to one of three result launchers
 * registered in onCreate. Their callbacks, the ignore button and step 0 all call nextGuide to move
 * on. System back, the title bar back action and running out of guides all end in navigateToMain.
 */
package com.valrevo.bind.permission

import android.content.Intent
import com.valrevo.mvvm.base.BaseActivity
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.skg.watchV9.R
import com.valrevo.bind.permission.bean.PermissionGuide
import com.valrevo.databinding.ActivityBindPermissionGuideBinding
import dagger.hilt.android.AndroidEntryPoint
import dialog.showRationaleDialog
import ui.PermissionChecker
import app.ext.PermissionHelper
import app.ext.loadImage
import app.ext.setOnSingleClickListener as setOnClick
import app.ext.setVisible

/**
 * Opened through ARouter by this path, so callers pass device_type and permission_guides as
 * extras.
 */
@Route(path = "/bind/permission/guide/activity")
@AndroidEntryPoint
class PermissionGuideActivity : BaseActivity<PermissionGuideViewModel, ActivityBindPermissionGuideBinding>() {

    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var notificationSettingsLauncher: ActivityResultLauncher<Intent>? = null
    private var locationPermissionLauncher: ActivityResultLauncher<Array<String>>? = null


    override fun initData(savedInstanceState: Bundle?) {
        val deviceType = intent?.getStringExtra("device_type")
        viewModel?.setGuides(intent?.getParcelableArrayListExtra("permission_guides"))
        // A null emission means no guide is left, so the flow leaves for the main screen instead
        // of drawing one.
        viewModel?.guides?.observe(this@PermissionGuideActivity) { it?.let { guide -> showGuide(guide) } ?: navigateToMain() }
        // A missing device type is passed as an empty string rather than null; the 0 is handed to
        // loadGuides unchanged.
        viewModel?.loadGuides(deviceType ?: "", 0)
    }

    /**
     * Launchers are registered here, before the activity is started, which
     * registerForActivityResult requires. Note the crossed names: permissionLauncher holds the
     * location-style callback and locationPermissionLauncher holds the call-style one.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionLauncher = createLocationPermissionLauncher()
        notificationSettingsLauncher = createNotificationSettingsLauncher()
        locationPermissionLauncher = createCallPermissionLauncher()
    }

    private fun showGuide(guide: PermissionGuide) {
        viewBinding.tvTitle.setText(guide.titleRes)
        viewBinding.tvHints.setText(guide.hintsRes)
        viewBinding.imageView.loadImage(
            guide.imgUrl.orEmpty(),
            R.drawable.bind_img
        )

        // Code 0 shows a skippable guide with a next label and the ignore button. Any other code
        // shows agree only.
        if (guide.code == 0) {
            viewBinding.tvAgree.setText(R.string.next)
            viewBinding.tvIgnore.setVisible(true)
        } else {
            viewBinding.tvAgree.setText(R.string.agree)
            viewBinding.tvIgnore.setVisible(false)
        }
    }

    override fun initView() {
        // Dispatch uses the view model's currentStep, not the guide code drawn above.
        viewBinding.tvAgree.setOnClick { dispatchStepAction(viewModel?.currentStep) }
        viewBinding.tvIgnore.setOnClick { viewModel?.nextGuide() }
        viewBinding.titleBar.setBackAction { navigateToMain() }
    }

    /**
     * A null step, or any value other than 0 to 3, does nothing.
     */
    private fun dispatchStepAction(step: Int?) {
        when (step) {
            // This requests the location permissions through the callback built by
            // createCallPermissionLauncher, which advances even after a plain denial.
            1 -> locationPermissionLauncher?.launch(PermissionChecker.locationPermissions())
            2 -> notificationSettingsLauncher?.launch(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
            // This requests the call permissions through the callback built by
            // createLocationPermissionLauncher, which stays on the guide after a plain denial.
            3 -> permissionLauncher?.launch(PermissionChecker.callPermissions())
            0 -> viewModel?.nextGuide()
        }
    }

    override fun getBinding(): ActivityBindPermissionGuideBinding = ActivityBindPermissionGuideBinding.inflate(layoutInflater)

    private fun createLocationPermissionLauncher(): ActivityResultLauncher<Array<String>> {
        return registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { callback ->
            val grantedItem = callback.filterValues { it }.keys.toList()
            // An empty result map counts as success, since 0 equals 0.
            val success = grantedItem.size == callback.size
            val deniedItem =
                callback.filterKeys { !grantedItem.contains(it) }.keys.map { name -> name }
            val needShowRationalePermissions =
                deniedItem.filter { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }
            // Denied permissions for which the system gives no rationale are treated as
            // permanently denied. For example, with {A:true, B:false, C:false} and a rationale
            // only for B, this yields [C], so the dialog is shown.
            val permanentlyDenied = deniedItem - needShowRationalePermissions
            if (success) {
                // 权限获取全部成功
                viewModel?.nextGuide()
            } else {
                if (permanentlyDenied.isNotEmpty()) {
                    // The first action opens this app's system details page. The second skips to
                    // the next guide.
                    showRationaleDialog(
                        this,
                        {
                            startActivity(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", packageName, null)
                                )
                            )
                        },
                        { viewModel?.nextGuide() }
                    )
                } else {
                    // The user is not advanced here, so the same guide stays up and can be
                    // retried.
                    PermissionHelper.showToast(this, R.string.permisssion_denied)
                }
            }
        }
    }

    private fun createNotificationSettingsLauncher(): ActivityResultLauncher<Intent> {
        // The result code is ignored; returning from settings always advances.
        return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel?.nextGuide()
        }
    }

    private fun createCallPermissionLauncher(): ActivityResultLauncher<Array<String>> {
        return registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { callback ->
            val grantedItem = callback.filterValues { it }.keys.toList()
            val success = grantedItem.size == callback.size
            val deniedItem =
                callback.filterKeys { !grantedItem.contains(it) }.keys.map { name -> name }
            val needShowRationalePermissions =
                deniedItem.filter { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }
            val permanentlyDenied = deniedItem - needShowRationalePermissions
            if (success) {
                // 权限获取全部成功
                viewModel?.nextGuide()
            } else {
                if (permanentlyDenied.isNotEmpty()) {
                    showRationaleDialog(
                        this,
                        {
                            startActivity(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", packageName, null)
                                )
                            )
                        },
                        { viewModel?.nextGuide() }
                    )
                } else {
                    PermissionHelper.showToast(this, R.string.permisssion_denied)
                    // Unlike the other permission callback, a plain denial also moves on to the
                    // next guide.
                    viewModel?.nextGuide()
                }
            }
        }
    }

    private fun navigateToMain() {
        ARouter.getInstance()
            .build("/main/activity")
            .withBoolean("from_bind", true)
            .navigation(this@PermissionGuideActivity)
        // Finishing removes the guide from the back stack, so back from main does not return here.
        finish()
    }

    /**
     * super is not called, so back never just closes the guide; it always routes to main.
     */
    override fun onBackPressed() {
        navigateToMain()
    }

}
