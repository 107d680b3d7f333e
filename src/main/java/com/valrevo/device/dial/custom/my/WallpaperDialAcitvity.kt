/*
 * Lets the user pick a gallery image, crop it with UCrop, and then open a style screen through
 * ARouter. The chosen dial, cover and background path come back through onActivityResult and are
 * written into the view model. View model LiveData (cover path, message events, progress and
 * result) switches the screen between the download, progress and apply states. Both launchers are
 * registered in initPreLayout, before initView wires the clicks that use them. While
 * viewModel.syncing is true, picking a new image and going back are both refused with a toast.
 */
package com.valrevo.device.dial.custom.my

import com.alibaba.android.arouter.launcher.ARouter
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityDeviceWatchDialCustomBinding
import com.valrevo.device.dial.custom.my.bean.GetLctDialWallpaperData
import com.yalantis.ucrop.UCrop
import app.ext.loadImageWithOptions
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import app.ext.showToast
import app.log.AppLog
import java.io.File

@Route(path = "/device/watch/dial/custom/my/activity")
class WallpaperDialAcitvity : Hilt_WallpaperDialAcitvity<WallpaperDialViewModel, ActivityDeviceWatchDialCustomBinding>() {
    /**
     * Set by startCrop and read later by handleCropResult, because the crop callback only receives
     * the result Intent. After the style screen is opened, the file is deleted and this is reset
     * to null.
     */
    private var cropOutputFile: File? = null
    private lateinit var pickImageLauncher: ActivityResultLauncher<Intent>
    private lateinit var cropImageLauncher: ActivityResultLauncher<Intent>

    override fun getBinding(): ActivityDeviceWatchDialCustomBinding {
        return ActivityDeviceWatchDialCustomBinding.inflate(layoutInflater)
    }

    override fun initPreLayout() {
        super.initPreLayout()
        // The Activity Result API needs registration before the activity reaches STARTED. Any use
        // of these lateinit launchers before this call throws.
        pickImageLauncher = createPickLauncher()
        cropImageLauncher = createCropLauncher()
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction { onBackPressed() }

        viewBinding.tvChangeWallpaper.setOnSingleClickListener {
            // A new background cannot be picked while a sync is running.
            if (viewModel.syncing) {
                showToast(this@WallpaperDialAcitvity, R.string.device_is_busy_toast)
                return@setOnSingleClickListener
            }

            val pickIntent = Intent().apply {
                action = Intent.ACTION_PICK
                type = "image/*"
            }

            pickImageLauncher.launch(pickIntent)
        }
        // Apply and download share one path: an energy check first, then a sync.
        viewBinding.tvApply.setOnSingleClickListener {
            syncDial()
        }
        viewBinding.tvDownload.setOnSingleClickListener {
            syncDial()
        }
        viewBinding.reloadLayout.btnReload.setOnSingleClickListener {
            startDownload()
        }
        // init reads the required "dial_custom" extra. If that extra is missing, the !! throws.
        init()
    }

    override fun initData(foldId: Bundle?) {
        viewModel?.pathLiveData?.observe(this) {
            loadCover(it)
        }
        viewModel?.messageEvent?.observe(this) {
            // A what of 35 hides the reload layout and 36 shows it. Any other value leaves it
            // unchanged.
            if (it?.what == 35) {
                viewBinding.reloadLayout.root.setVisible(false)
            } else if (it?.what == 36) {
                viewBinding.reloadLayout.root.setVisible(true)
            }
        }
        viewModel?.progressLiveData?.observe(this) {
            // Each progress value forces the progress views visible and hides apply before the
            // percentage is written.
            updateActionViews()
            viewBinding.tvDownload.text = getString(R.string.syncing_format).format(it)
            viewBinding.barProgress.progress = it
        }
        viewModel?.resultLiveData?.observe(this) {
            // On success the activity closes. On failure the download button becomes an enabled
            // retry, with the progress bar still visible.
            if (it) {
                updateApplyButton(true, false)
                finish()
            } else {
                updateApplyButton(true, true)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for REQUEST_DIAL_CUSTOM_STYLE are handled. Each extra is applied on its
        // own, so a missing one keeps the current value.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_DIAL_CUSTOM_STYLE) {
            data?.getParcelableExtra<GetLctDialWallpaperData>("dial_custom")?.let {
                viewModel?.dial = it
            }
            data?.getStringExtra("dial_custom_cover_img")?.let {
                viewModel?.postPath(it)
            }
            data?.getStringExtra("dial_custom_bg_path")?.let {
                viewModel?.updateBgPath(it)
            }
        }
    }

    override fun onBackPressed() {
        // The toolbar back action also comes here, so it is blocked during a sync too.
        if (viewModel?.syncing == true) {
            showToast(this, R.string.device_dial_syncing)
        } else {
            super.onBackPressed()
        }
    }

    private fun loadCover(cover: String) {
        val globalConfig = viewModel.globalConfig
        // With no config this falls back to 360x400 and a radius of 50. A circular screen uses
        // half the smaller side, for example 360x400 gives a radius of 180.
        val screenWidth = globalConfig?.deviceConfig?.screenWidth ?: 360
        val screenHeight = globalConfig?.deviceConfig?.screenHeight ?: 400
        val corners = if (globalConfig?.isCircular() == true) {
            (minOf(screenWidth, screenHeight) / 2)
        } else {
            globalConfig?.deviceConfig?.corners ?: 50
        }
        viewBinding.ivCover.targetR = (corners).toFloat()
        viewBinding.ivCover.targetW = screenWidth
        viewBinding.ivCover.targetH = screenHeight
        viewBinding.ivCover.loadImageWithOptions(cover, screenWidth, screenHeight, corners, R.drawable.default_device_img)
    }

    private fun createPickLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data: Intent? = result.data
            val sourceUri: Uri? = data?.data
            // A cancelled pick returns no Uri and is only logged.
            if (sourceUri != null) {
                startCrop(sourceUri)
            } else {
                AppLog.debug("未选择文件")
            }
        }
    }

    private fun createCropLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A cancelled crop is ignored, and cropOutputFile stays set until the next startCrop
            // replaces it.
            if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                handleCropResult(it.data!!)
            }
        }
    }

    private fun startCrop(sourceUri: Uri) {
        // Each crop writes to a fresh file from the view model. Its file Uri is the UCrop
        // destination.
        val file = viewModel.createBgFile()
        this.cropOutputFile = file
        val destinationUri: Uri = Uri.fromFile(file)

        val options = UCrop.Options().apply {
            setToolbarTitle("")
            setFreeStyleCropEnabled(true)
            setToolbarColor(Color.BLACK)
            setStatusBarColor(Color.BLACK)
            setToolbarWidgetColor(Color.WHITE)
        }

        val intent = UCrop.of(sourceUri, destinationUri)
            .withOptions(options)
            .withAspectRatio(240f, 280f)
            .withMaxResultSize(240, 280)
            .getIntent(this)

        cropImageLauncher.launch(intent)
    }

    private fun handleCropResult(data: Intent) {
        // The returned Uri only gates the next step. cropBitmap reads cropOutputFile instead.
        val resultUri: Uri? = UCrop.getOutput(data)
        if (resultUri != null) {
            viewModel?.cropBitmap(cropOutputFile) { dial, customBgPath ->
                //跳转样式界面
                ARouter.getInstance().build("/device/watch/dial/custom/my/style/activity")
                    .withString("dial_custom_bg_path", customBgPath)
                    .withParcelable("dial_custom", dial)
                    .navigation(this@WallpaperDialAcitvity, REQUEST_DIAL_CUSTOM_STYLE)
                // The temp file is removed only after navigation has been requested, inside the
                // cropBitmap callback.
                cropOutputFile?.delete()
                cropOutputFile = null
            }
        }
    }

    private fun updateActionViews() {
        // Each visibility is written only when it differs from the target.
        if (viewBinding.tvDownload.visibility != View.VISIBLE) viewBinding.tvDownload.visibility = View.VISIBLE
        if (viewBinding.barProgress.visibility != View.VISIBLE) viewBinding.barProgress.visibility = View.VISIBLE
        if (viewBinding.tvApply.visibility == View.VISIBLE) viewBinding.tvApply.visibility = View.GONE
    }

    private fun init() {
        val dial = intent.getParcelableExtra<GetLctDialWallpaperData>("dial_custom")!!
        viewModel?.initItems(dial)
        // Only the digits of watchName are kept, so "Album_07" shows as "07".
        val setId = viewModel?.dial?.watchName?.filter { it.isDigit() }
        viewBinding.tvName.text = "${getString(R.string.device_dial_album_dial)} $setId"
        updateApplyButton(viewModel.isAvailable(), false)
    }

    /**
     * The three states are: (any, true) gives an enabled retry; (false, false) gives an enabled
     * download-and-apply; (true, false) hides download and the bar and shows apply.
     */
    private fun updateApplyButton(isAvailable: Boolean, isFinish: Boolean) {
        if (isFinish) {
            viewBinding.tvDownload.text = getString(R.string.retry)
            viewBinding.tvDownload.isEnabled = true
        } else if (isAvailable.not()) {
            viewBinding.tvDownload.text = getString(R.string.device_dial_download_apply)
            viewBinding.tvDownload.isEnabled = true
        } else {
            viewBinding.tvDownload.isEnabled = false
        }
        val available = (isAvailable && isFinish.not())
        viewBinding.tvDownload.visibility = if (available) View.GONE else View.VISIBLE
        viewBinding.barProgress.visibility = if (available) View.GONE else View.VISIBLE
        viewBinding.tvApply.visibility = if (available) View.VISIBLE else View.GONE
    }

    private fun syncDial() {
        viewModel?.checkEnerge { isSynced ->
            if (isSynced) {
                viewModel?.syncDial()
            }
        }
    }

    private fun startDownload() {
        viewModel?.downloadDialResource()
    }

    companion object {
        /**
         * Passed to ARouter navigation and matched again in onActivityResult.
         */
        private const val REQUEST_DIAL_CUSTOM_STYLE = 243
    }
}
