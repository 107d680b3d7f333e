/*
 * Drives the device search screen. On resume it starts the search animation, checks the permission
 * set for the running Android version and asks the view model to search for the routed product.
 * Results arrive through two LiveData streams: a device list routes to the device list screen and
 * finishes this one, while not-found or scan-error messages switch the UI into an error state.
 * While errorShown is set, onResume and onPause skip scanning, so the retry button is the way
 * back. For TG products a QR scan can instead supply an address that routes straight to binding.
 */
package com.valrevo.bind.search

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.skg.watchV9.R
import com.valrevo.bind.selectproduct.Product
import com.valrevo.databinding.ActivityBindSearchBinding
import com.valrevo.device.bean.DeviceEntity
import qrcode.QrCodeParser
import utils.PermissionChecker
import app.ext.gone as hide
import app.ext.setOnSingleClickListener as setClickListener
import app.ext.showToast

@Route(path = "/bind/search/activity")
class SearchActivity : Hilt_SearchActivity<ActivityBindSearchBinding, SearchViewModel>() {

    @Autowired(name = "product")
    @JvmField
    var product: Product? = null

    /**
     * Set only by setError; while true, the lifecycle callbacks leave the error image and retry
     * button in place instead of restarting the scan.
     */
    var errorShown = false

    override fun createViewBinding(): ActivityBindSearchBinding =
        ActivityBindSearchBinding.inflate(layoutInflater)

    override fun observeViewModel(bundle: Bundle?) {
        // Both known messages lead to the same error state; any other message is ignored.
        viewModel?.messageEvent?.observe(this) {
            when (it) {
                "message_not_found_device" -> {
                    setError(true)
                }

                "message_scan_device_error" -> {
                    setError(true)
                }
            }
        }
        // Passes the product along with the found devices, then finishes so that backing out of
        // the list does not land on a running scan.
        viewModel?.devicesLiveData?.observe(this) {
            ARouter.getInstance().build("/bind/device_list/activity")
                .withParcelable("product", product).withParcelableArrayList("devices", it)
                .navigation(this)
            finish()
        }
    }

    override fun inject() {
        ARouter.getInstance().inject(this)
    }

    fun startScan() {
        val anim = AnimationUtils.loadAnimation(this, R.anim.binding_rotate_anim)
        anim.interpolator = LinearInterpolator()
        viewBinding.ivImg2.startAnimation(anim)
        viewBinding.ivImgBg.start()
        // Android 12 (S) and later use a different permission set than older releases.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionChecker.permissionsForAndroid12()
        } else {
            PermissionChecker.permissionsLegacy()
        }
        if (PermissionChecker.hasPermissions(this, permissions)) {
            // product is force-unwrapped, so it must have been injected from the route extras
            // before the first scan.
            viewModel?.startSearch(product!!)
        } else {
            // When a rationale is due, the system request waits until the user confirms the
            // dialog; request code 1000 is matched in onRequestPermissionsResult.
            if (PermissionChecker.shouldShowRationale(this, permissions)) {
                val builder = AlertDialog.Builder(this)
                builder.setMessage(getString(R.string.dialog_message_location_permissions_rationale))
                builder.setPositiveButton(
                    R.string.done
                ) { _, _ ->
                    ActivityCompat.requestPermissions(
                        this,
                        permissions,
                        1000
                    )
                }.show()
            } else {
                ActivityCompat.requestPermissions(this, permissions, 1000)
            }
        }
    }

    fun stopScan() {
        viewModel?.stopSearch()
        viewBinding.ivImg2.clearAnimation()
    }

    /**
     * Serves both to show an error (true) and to reset before a retry (false). Either way the
     * animation is cleared and the background hidden, and exactly one of retry or cancel is
     * visible.
     */
    fun setError(error: Boolean) {
        errorShown = error
        val imgId =
            if (error) R.mipmap.bind_search_error_icon else R.drawable.bind_watch_img
        viewBinding.ivImg2.setImageResource(imgId)
        viewBinding.ivImg2.clearAnimation()
        viewBinding.ivImgBg.visibility = View.INVISIBLE
        viewBinding.tvRetry.visibility = if (error) View.VISIBLE else View.INVISIBLE
        viewBinding.tvCancel.visibility = if (!error) View.VISIBLE else View.INVISIBLE
    }

    override fun initView() {
        viewBinding.toolbar.setToolbarTitle(R.string.bind_search_device)
        viewBinding.toolbar.setBackAction {
            finish()
        }
        // Only TG products get the QR scan action, whose result returns with request code 1001.
        if (product?.isTG() == true) {
            viewBinding.toolbar.setRigthAction {
                ARouter.getInstance().build("/bind/scan_qrcode/activity")
                    .navigation(this@SearchActivity, 1001)
            }
        } else {
            viewBinding.toolbar.tvToolbarRight?.hide()
        }
        viewBinding.ivImgBg.visibility = View.INVISIBLE
        viewBinding.tvCancel.setOnClickListener {
            finish()
        }
        viewBinding.tvRetry.setClickListener {
            setError(false)
            startScan()
        }
    }

    fun navigateToBinding(name: String, address: String) {
        ARouter.getInstance().build("/bind/binding/activity")
            .withString("name", name)
            .withString("address", address)
            .withParcelable("product", product)
            .withParcelable("device", DeviceEntity(name, address))
            .withBoolean("fromQrcode", true)
            .navigation(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // 二维码
            val address =
                data?.getStringExtra("result")?.let { QrCodeParser.parseAddress(it) }
            val name = data?.getStringExtra("result")?.let { QrCodeParser.parseName(it) }
            if (!address.isNullOrEmpty() && !name.isNullOrEmpty()) {
                // With address "AA:BB:CC:DD:EE:FF" and prefix "X", stripping colons and keeping
                // the last 4 characters gives "X_EEFF". The parsed name is not passed on. The
                // address must keep at least 4 characters after stripping, or substring throws.
                val noColonsAddress = address.replace(":", "")
                var name =
                    product?.prefix + "_" + noColonsAddress.substring(noColonsAddress.length - 4)
                navigateToBinding(name, address)
            } else if (!address.isNullOrEmpty()) {
                val noColonsAddress = address.replace(":", "")
                // Without a parsed name, TE_Watch keeps 3 trailing characters and other types keep
                // 4, so "AA:BB:CC:DD:EE:FF" gives "X_EFF" for TE_Watch.
                var name =
                    product?.prefix + "_" + noColonsAddress.substring(noColonsAddress.length - if (product?.type == "TE_Watch") 3 else 4)
                navigateToBinding(name, address)
            } else {
                showToast(R.string.toast_invalid_qrcode)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onPause() {
        // Skipped in the error state because setError has already cleared the animation.
        if (!errorShown) {
            stopScan()
        }
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // On a grant, startScan runs again, finds the permissions and starts the search. A refusal
        // shows a toast and sets the error state, so the next onResume does not ask again.
        if (requestCode == 1000) {
            if (PermissionChecker.hasPermissions(
                    this,
                    permissions
                )
            ) {
                startScan()
            } else {
                showToast(R.string.toast_not_location_permissions)
                setError(true)
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Each return to the foreground restarts the scan and animation unless the error state is
        // showing.
        if (!errorShown) {
            startScan()
        }
    }

    companion object
}
