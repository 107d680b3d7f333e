/*
 * Drives a firmware update screen. initView wires the back action and the update button, then asks
 * the view model to check for an update. initData observes the view model's LiveData streams to
 * show the offered version, download and install progress, and the final status. Tapping update
 * may first ask for confirmation before downloading over mobile data; the view model then checks
 * connection and energy before otaUpdate runs. Both toolbar back and system back stay blocked
 * while an upgrade runs or while a forced update is pending.
 */
package com.valrevo.device.ota

import com.alibaba.android.arouter.launcher.ARouter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import app.chart.PermissionUtils
import app.ext.setOnSingleClickListener
import app.ext.showToast
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.NetworkUtils
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityDeviceOtaBinding
import com.valrevo.frame.dialog.HintDialog
import dagger.hilt.android.AndroidEntryPoint

@Route(path = "/device/ota/dial/activity")
@SuppressLint("CheckResult")
@AndroidEntryPoint
class OtaActivity : Hilt_OtaActivity<OtaViewModel, ActivityDeviceOtaBinding>() {
    override fun initView() {
        viewBinding.toolbar.run {
            // Applies the same three-way check as onBackPressed. A running upgrade or a pending
            // forced update shows a toast and keeps the screen open; otherwise the activity
            // finishes.
            setBackAction {
                if (viewModel.upgrading){
                    showToast(R.string.device_ota_updating)
                }else if (needForceUpdate()){
                    showToast(R.string.device_ota_force_update)
                }else{
                    finish()
                }

            }
            setToolbarTitle(R.string.device_ota_title)
        }
        viewBinding.tvUpdate.setOnSingleClickListener {
            startUpdate()
        }
        // Triggers the view model's update check; this screen renders only what its observers in
        // initData receive.
        viewModel.checkUpdate()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Download and install progress share the button label and the progress bar, so the stream
        // that emitted last decides what is shown.
        viewModel.downloadProgressLiveData.observe(this) {
            viewBinding.tvUpdate.text = String.format(getString(R.string.downloading_format), it)
            viewBinding.barProgress.progress = it
        }
        viewModel.otaProgressLiveData.observe(this) {
            viewBinding.tvUpdate.text = String.format(getString(R.string.updating_format), it)
            viewBinding.barProgress.progress = it
        }
        // Only in the wear mode checked here does per-file progress drive the tip; otherwise it is
        // fixed at file 1 of 1. The otaInfo observer below can still replace this text with the
        // size tip.
        if (PermissionUtils.isWearModeOy(this)) {
            viewModel.fileProgressLiveData.observe(this) {
                viewBinding.otaDataTip.text = getString(R.string.device_ota_progress_tip, it.currentFileIndex, it.totalFiles)
            }
        }else{
            viewBinding.otaDataTip.text = getString(R.string.device_ota_progress_tip, 1, 1)
        }
        viewModel.otaStatusLiveData.observe(this) { otaStatus ->
            when (otaStatus) {
                OtaStatus.OTA_STARTED -> {
                    // Keeps the screen on for the whole run and disables the button so a second
                    // update cannot be started. The success branch and both failure branches clear
                    // the flag and re-enable the button.
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    viewBinding.tvUpdate.isEnabled = false
                }

                // Only the label changes here; the button stays disabled until success or failure.
                OtaStatus.DOWNLOAD_SUCCESS -> {
                    viewBinding.tvUpdate.text =
                        getString(R.string.download_completed)
                }

                OtaStatus.OTA_SUCCESS -> {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    viewBinding.tvUpdate.isEnabled = true
                    viewBinding.tvUpdate.text =
                        getString(R.string.update_completed)
                    // The dialog cannot be cancelled, so Done is the only way out; Done routes to
                    // the main activity, and this activity is not finished here.
                    AlertDialog.Builder(this)
                        .setTitle(R.string.hint)
                        .setMessage(R.string.ota_success_tips)
                        .setPositiveButton(R.string.done) { _, _ -> navigateToMain() }
                        .setCancelable(false)
                        .show()
                }

                OtaStatus.DOWNLOAD_FAIL -> {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    viewBinding.tvUpdate.isEnabled = true
                    viewBinding.tvUpdate.text =
                        getString(R.string.download_error)
                }

                OtaStatus.OTA_FAIL -> {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    viewBinding.tvUpdate.isEnabled = true
                    viewBinding.tvUpdate.text = getString(R.string.update_error)
                }

                else -> {}
            }
        }
        // A plain message is shown as the version text, and every update-related view, including
        // the button and the progress bar, is hidden.
        viewModel.otaMessageLiveData.observe(this) {
            viewBinding.tvVersionTitle.text =
                getString(R.string.device_ota_lastest_version)
            viewBinding.currentVersionLayout.visibility = View.GONE
            viewBinding.tvVersion.text = it
            viewBinding.tvDescTitle.visibility = View.GONE
            viewBinding.tvDesc.visibility = View.GONE
            viewBinding.tvCarefulTitle.visibility = View.GONE
            viewBinding.tvCareful.visibility = View.GONE
            viewBinding.barProgress.visibility = View.GONE
            viewBinding.tvUpdate.visibility = View.GONE
        }
        // A null value leaves the views unchanged. The current-version row stays hidden in both
        // this observer and the message observer.
        viewModel.otaInfoLiveData.observe(this) {
            if (null != it) {
                viewBinding.tvVersionTitle.text =
                    getString(R.string.device_ota_new_version)
                viewBinding.tvVersion.text = it.fileVersion
                viewBinding.currentVersionLayout.visibility = View.GONE
                viewBinding.currentVersionTitle.text =
                    getString(R.string.device_ota_current_version)
                viewBinding.tvDescTitle.visibility = View.VISIBLE
                viewBinding.tvDesc.visibility = View.VISIBLE
                viewBinding.tvDesc.text = it.desc
                viewBinding.tvCarefulTitle.visibility = View.VISIBLE
                viewBinding.tvCareful.visibility = View.VISIBLE
                viewBinding.barProgress.visibility = View.VISIBLE
                viewBinding.tvUpdate.visibility = View.VISIBLE
                viewBinding.otaDataTip.visibility = View.VISIBLE
                // Unpacked size in MB
                val fileSize = it.unpackSize.toFloat() / (1024 * 1024)
                // Integer division by 614400, raised to at least 1. For example, an unpackSize of
                // 1,500,000 gives about 1.43 MB and 2. Any size below 614400 gives 0, which
                // becomes 1.
                var fileNum : Long= it.unpackSize / 614400
                if(fileNum<1L){
                    fileNum = 1L
                }
                viewBinding.otaDataTip.text =
                    getString(R.string.device_ota_tip, fileSize, fileNum)
            }
        }
    }

    /**
     * An update is forced only when the screen was opened with from "main", otaInfo is present and
     * reports isForceUpdate, and the view model has not marked the update completed. Any other
     * from value, including null, allows leaving.
     */
    private fun needForceUpdate(): Boolean {
        return from == "main" && null != viewModel.otaInfo && viewModel.otaInfo?.isForceUpdate() == true && !viewModel.otaCompleted
    }

    /**
     * Read from the intent extra "from" in initPreLayout; it is null when the extra is absent.
     */
    private var from: String? = null
    override fun initPreLayout() {
        from = intent.getStringExtra("from")
    }
    override fun getBinding(): ActivityDeviceOtaBinding = ActivityDeviceOtaBinding.inflate(layoutInflater)

    /**
     * otaUpdate runs only when the connection and energy check reports true; on false nothing
     * happens here.
     */
    private fun performUpdate() {
        viewModel.checkConnectAndEnergy {
            if (it) {
                viewModel.otaUpdate()
            }
        }
    }

    private fun startUpdate() {
        // Confirmation is asked only on mobile data, when the file is not already downloaded and
        // its size is positive; otherwise the update proceeds directly. Cancelling the dialog does
        // nothing.
        if (NetworkUtils.isMobileData() && !viewModel.isOtaFileDownloaded() && viewModel.fileSize > 0) {
            val hintsFormat = getString(R.string.device_download_size_mobile_data_hints)
            // Formats the byte count with two decimal places and a fitting size unit.
            val hints = String.format(hintsFormat, ConvertUtils.byte2FitMemorySize(
                viewModel.fileSize, 2))
            HintDialog.newInstance()
                .setDialogMessage(hints)
                .setDoneCallback {
                    performUpdate()
                }
                .setCancelCallback {

                }.show(supportFragmentManager)
        } else {
            performUpdate()
        }
    }


    override fun onBackPressed() {
        if (viewModel.upgrading){
            showToast(R.string.device_ota_updating)
        }else if (needForceUpdate()){
            showToast(R.string.device_ota_force_update)
        }else{
            super.onBackPressed()
        }
    }

    private fun navigateToMain() {
        // Navigates by the ARouter path "/main/activity" with no extras.
        ARouter.getInstance().build("/main/activity").navigation()
    }
}
