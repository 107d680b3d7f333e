/*
 * Scans a QR code with the camera and hands the decoded text back to the caller as the "result"
 * extra with RESULT_OK. initView points the scanner's callbacks at this activity, limits decoding
 * to QR codes and wires the flashlight toggle. onStart runs the camera-permission check, which
 * starts the camera and spotting when permission is held, or else asks for it (after a rationale
 * dialog when the system wants one); a grant re-runs the same check. onStop stops the camera, and
 * a successful decode vibrates and finishes.
 */
package com.valrevo.bind

import android.Manifest
import android.content.Context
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
import app.ext.setOnSingleClickListener as click
import app.ext.setVisible
import utils.showShortToast

@Route(path = "/bind/scan_qrcode/activity")
@AndroidEntryPoint
class ScanQrcodeActivity : Hilt_ScanQrcodeActivity(),
    QRCodeView.Delegate {

    override fun inflateViewBinding(): ActivityBindScanQrcodeBinding =
        ActivityBindScanQrcodeBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {}

    /**
     * Gives 200 ms of vibration as feedback, called only from onScanQRCodeSuccess.
     */
    private fun vibrate2() {
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(200L)
    }

    override fun isTransparentStatusBar(): Boolean = true

    override fun initView() {
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)  //设置返回箭头
            setTitle("")    //设置标题
            viewBinding.toolbar.setNavigationIcon(R.mipmap.ic_back)
            viewBinding.toolbar.setNavigationOnClickListener {
                finish()
            }
        }
        // The toolbar's navigation icon above already finishes the activity, so backActivityQrcode
        // is hidden.
        viewBinding.backActivityQrcode.setVisible(false)
        // Registering this activity as delegate routes decode results to onScanQRCodeSuccess, and
        // ONLY_QR_CODE keeps other barcode formats from being reported.
        viewBinding.qrCodeView.setDelegate(this)
        viewBinding.qrCodeView.setType(BarcodeType.ONLY_QR_CODE, null)
        // The icon's isSelected flag is the flashlight state: unselected means off, so a tap opens
        // the light and flips the flag, and checkCameraPermission reads the same flag to reopen
        // the light when the camera restarts.
        viewBinding.ivFlashLight.click {
            if (!it.isSelected) {
                viewBinding.qrCodeView.openFlashlight()
            } else {
                viewBinding.qrCodeView.closeFlashlight()
            }
            it.isSelected = !it.isSelected
        }
        viewBinding.ivFlashLight.isSelected = false
        viewBinding.tvScanTips.setVisible(true)
        viewBinding.tvScanTips.click {
            finish()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Spotting restarts when the activity gets a result back from another screen.
        viewBinding.qrCodeView.startSpotAndShowRect()
    }

    override fun onDestroy() {
        viewBinding.qrCodeView.onDestroy()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // 1000 matches the request code used in checkCameraPermission; on a grant the check is
        // re-run, now finds the permission and starts the camera, while a denial only shows a
        // toast and leaves the camera off.
        if (requestCode == 1000) {
            if (PermissionHelper.hasPermissions(this, permissions)) {
                checkCameraPermission()
            } else {
                showShortToast(R.string.toast_not_camera_permissions)
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onScanQRCodeSuccess(result: String?) {
        vibrate2()
        viewBinding.qrCodeView.startSpot()
        // The decoded text is returned as is under "result"; a null result is put as null.
        setResult(RESULT_OK, Intent().putExtra("result", result))
        finish()
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {

    }

    override fun onScanQRCodeOpenCameraError() {

    }


    override fun onStart() {
        super.onStart()
        // Running the check on each start pairs with stopCamera in onStop, so the camera comes
        // back whenever the screen returns to the foreground.
        checkCameraPermission()
    }

    private fun checkCameraPermission() {
        val perms = arrayOf(Manifest.permission.CAMERA)
        if (ContextCompat.checkSelfPermission(this, perms[0]) == PackageManager.PERMISSION_GRANTED) {
            viewBinding.qrCodeView.startCamera()
            viewBinding.qrCodeView.startSpotAndShowRect()
            if (viewBinding.ivFlashLight.isSelected) {
                viewBinding.qrCodeView.openFlashlight()
            }
        } else {
            // When the system asks for a rationale, the dialog's done button sends the request;
            // the dialog has no cancel button.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, perms[0])) {
                AlertDialog.Builder(this)
                    .setMessage(getString(R.string.dialog_message_camera_permissions_rationale))
                    .setPositiveButton(R.string.done) { _, _ ->
                        ActivityCompat.requestPermissions(this, perms, 1000)
                    }
                    .show()
            } else {
                ActivityCompat.requestPermissions(this, perms, 1000)
            }
        }
    }

    override fun onStop() {
        viewBinding.qrCodeView.stopCamera()
        if (!viewBinding.ivFlashLight.isSelected) {
            viewBinding.qrCodeView.closeFlashlight()
        }
        super.onStop()
    }
}
