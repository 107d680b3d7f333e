/*
 * Runs a scanner screen that reads only QR codes and returns the decoded text to its caller.
 * onStart calls checkPermissionAndStartScan, which either starts the camera or asks for the camera
 * permission. A granted permission result calls the same method again. The scanning view reports
 * through the QRCodeView.Delegate callbacks. onStop stops the camera and onDestroy releases the
 * view, so the camera is started again each time the screen becomes visible.
 */
package com.valrevo.onboarding

import android.Manifest
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.BaseViewModel
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Vibrator
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import cn.bingoogolapple.qrcode.core.BarcodeType
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityBindScanQrcodeBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ext.PermissionHelper
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import app.ext.showToast

/**
 * 扫描二维码，识别成功后将结果通过 "result" 返回给调用方
 */
@Route(path = "/bind/scan_qrcode/activity")
@AndroidEntryPoint
class ScanQrcodeActivity : Hilt_ScanQrcodeActivity<BaseViewModel<BaseModel>, ActivityBindScanQrcodeBinding>(),
        QRCodeView.Delegate {

    override fun getBinding(): ActivityBindScanQrcodeBinding = ActivityBindScanQrcodeBinding.inflate(layoutInflater)
    /**
     * Sets up the toolbar back arrow, limits decoding to QR codes and wires the flashlight toggle,
     * whose selected flag starts as false for "light off".
     */
    override fun initView() {
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)  //设置返回键可用
            title = ""
            viewBinding.toolbar.setNavigationIcon(R.drawable.ic_back)
            viewBinding.toolbar.setNavigationOnClickListener {
                finish()
            }
        }
        viewBinding.backActivityQrcode.setVisible(false)
        viewBinding.zxingView.setDelegate(this)
        viewBinding.zxingView.setType(BarcodeType.ONLY_QR_CODE, null)
        viewBinding.ivFlashLight.setOnSingleClickListener {
            // The light is opened or closed by the current flag, then the flag is flipped so the
            // next tap does the opposite.
            if (!isSelected) {
                viewBinding.zxingView.openFlashlight()
            } else {
                viewBinding.zxingView.closeFlashlight()
            }
            isSelected = !isSelected
        }
        viewBinding.ivFlashLight.isSelected = false
        viewBinding.tvScanTips.setVisible(false)
        viewBinding.tvScanTips.setOnSingleClickListener {
            finish()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    /**
     * With permission granted, starts the preview and detection box, and reopens the flashlight if
     * its icon is marked selected. Otherwise it shows a rationale dialog first when the system
     * asks for one, or requests the permission directly.
     */
    fun checkPermissionAndStartScan() {
        val permissions = arrayOf(Manifest.permission.CAMERA)
        if (ContextCompat.checkSelfPermission(this, permissions[0])
                == PackageManager.PERMISSION_GRANTED
        ) {
            viewBinding.zxingView.startCamera()
            viewBinding.zxingView.startSpotAndShowRect()
            if (viewBinding.ivFlashLight.isSelected) {
                viewBinding.zxingView.openFlashlight()
            }
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
            // 向用户说明需要相机权限后再次申请
            val builder = AlertDialog.Builder(this)
            builder.setMessage(getString(R.string.dialog_message_camera_permissions_rationale))
            builder.setPositiveButton(R.string.done) { _, _ ->
                ActivityCompat.requestPermissions(this, permissions, REQUEST_CAMERA_PERMISSION)
            }.show()
        } else {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CAMERA_PERMISSION)
        }
    }

    /**
     * Gives 200 ms of vibration as feedback for a successful scan.
     */
    fun vibrate2() {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(200)
    }

    /**
     * Resumes detection after returning from another activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewBinding.zxingView.startSpotAndShowRect()
    }

    /**
     * Releases the scanner view before the activity's own teardown.
     */
    override fun onDestroy() {
        viewBinding.zxingView.onDestroy()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        // Only this screen's camera request is handled. On grant the scan start is retried; on
        // denial a toast is shown and the camera stays off until the next onStart.
        if (REQUEST_CAMERA_PERMISSION == requestCode) {
            if (PermissionHelper.hasPermissions(this, permissions)) {
                checkPermissionAndStartScan()
            } else {
                showToast(this, R.string.toast_not_camera_permissions)
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onScanQRCodeSuccess(result: String) {
        vibrate2()
        viewBinding.zxingView.startSpot()
        // The caller reads the decoded text from the "result" extra of a RESULT_OK result.
        val bundle = Intent().putExtra("result", result)
        setResult(Activity.RESULT_OK, bundle)
        finish()
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {

    }

    override fun onScanQRCodeOpenCameraError() {
    }

    override fun onStart() {
        super.onStart()
        // Starting here rechecks the permission and restarts the camera each time the screen
        // becomes visible.
        checkPermissionAndStartScan()
    }

    override fun onStop() {
        viewBinding.zxingView.stopCamera()
        if (!viewBinding.ivFlashLight.isSelected) {
            viewBinding.zxingView.closeFlashlight()
        }
        super.onStop()
    }

    companion object {
        /**
         * Request code matched in onRequestPermissionsResult to recognise the camera request.
         */
        private const val REQUEST_CAMERA_PERMISSION = 1000
    }

    override fun isImmersive(): Boolean = true
}
