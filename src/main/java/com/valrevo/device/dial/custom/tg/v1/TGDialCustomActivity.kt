/*
 * Screen where the user picks a photo, crops it to the watch screen's size and shape, previews it
 * as the dial background, and downloads and syncs the dial to the watch. The dial data comes from
 * the launching intent and is handed to the view model in init. Picking runs through two chained
 * launchers: picker, then startCrop, then UCrop, then handleCropResult, which passes the crop file
 * to the view model. The view model's LiveData drive the cover preview, the reload layout and the
 * progress and button state. While viewModel.syncing is true, both going back and changing the
 * wallpaper are blocked.
 */
package com.valrevo.device.dial.custom.tg.v1

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityDeviceWatchDialCustomBinding
import com.valrevo.device.dial.custom.tg.bean.GetTGDialWallpaperData
import com.yalantis.ucrop.UCrop
import java.io.File
import kotlin.math.min
import app.ext.loadImageWithOptions
import app.ext.loadImageWithPlaceholder
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import app.ext.showToast
import app.log.AppLog

/**
 * 1.0 自定义表盘
 */
@Route(path = "/device/watch/dial/custom/tg/activity")
class TGDialCustomActivity : Hilt_TGDialCustomActivity<TGDialCustomViewModel, ActivityDeviceWatchDialCustomBinding>() {

    private lateinit var pickImageLauncher: ActivityResultLauncher<Intent>
    private lateinit var cropImageLauncher: ActivityResultLauncher<Intent>
    /**
     * Temporary file that receives the crop output; set in startCrop, then deleted and cleared
     * once viewModel.cropBitmap calls back. Null when no crop is pending.
     */
    private var cropFile: File? = null

    override fun onBackPressed() {
        // Back is swallowed with a toast during a sync, so the screen stays open until
        // syncCompleted arrives.
        if (viewModel.syncing) {
            showToast(this, R.string.device_dial_syncing)
            return
        }
        super.onBackPressed()
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction { onBackPressed() }

        viewBinding.tvChangeWallpaper.setOnSingleClickListener {
            if (viewModel.syncing) {
                showToast(this@TGDialCustomActivity, R.string.device_is_busy_toast)
            } else {
                // 选择照片
                val albumIntent = Intent().apply {
                    action = Intent.ACTION_PICK
                    type = "image/*"
                }
                pickImageLauncher.launch(albumIntent)
            }
        }

        // Apply and download/retry both run the same energy-checked sync, while the reload button
        // retries the resource download instead.
        viewBinding.tvApply.setOnSingleClickListener {
            syncDial()
        }
        viewBinding.tvDownload.setOnSingleClickListener {
            syncDial()
        }
        viewBinding.reloadLayout.btnReload.setOnSingleClickListener {
            downloadDial()
        }

        // Runs after the listeners are set and derives the first button state from whether a watch
        // file already exists.
        init()
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel.backgroundPath.observe(this) {
            loadCover(it)
        }

        viewModel.messageEvent.observe(this) { statusMessage ->
            //正常
            if (statusMessage != null && statusMessage.what == 35) {
                viewBinding.reloadLayout.root.setVisible(false)
                viewBinding.ivTime.loadImageWithPlaceholder(viewModel.dial.styleImg ?: "")
            } else if (statusMessage != null && statusMessage.what == 36) {
                viewBinding.reloadLayout.root.setVisible(true)
            }
        }

        viewModel.downloadProgress.observe(this) {
            // Each progress value forces the progress views visible and the apply button hidden,
            // then writes the same percentage into the label and the bar.
            showProgress()
            viewBinding.tvDownload.text = getString(R.string.downloading_format).format(it)
            viewBinding.barProgress.progress = it
        }

        viewModel.downloadSuccess.observe(this) {
            // true gives setButtonState(true, false), which shows apply and hides download and
            // bar; false gives (false, true), an enabled retry button.
            setButtonState(it, !it)
        }


        viewModel.syncProgress.observe(this) {
            showProgress()
            viewBinding.tvDownload.text = getString(R.string.syncing_format).format(it)
            viewBinding.barProgress.progress = it
        }
        viewModel.syncCompleted.observe(this) {
            // A successful sync closes the screen; a failed one keeps the dial ready but offers
            // retry.
            if (it) {
                setButtonState(true, false)
                finish()
            } else {
                setButtonState(true, true)
            }
        }
    }

    override fun initPreLayout() {
        super.initPreLayout()
        // registerForActivityResult has to be called before the activity reaches STARTED, so both
        // launchers are registered here rather than at click time.
        pickImageLauncher = createPickLauncher()
        cropImageLauncher = createCropLauncher()
    }

    private fun createCropLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK && result.data != null) {
                // 处理成功后的绘制
                handleCropResult(result.data!!)
            }
        }
    }

    /**
     * 裁切后的图片
     */
    private fun handleCropResult(data: Intent) {
        // Only the presence of a UCrop output is checked; cropFile, not resultUri, is what goes to
        // the view model, and its callback removes the file.
        val resultUri = UCrop.getOutput(data)
        if (resultUri == null) {
            return
        }

        viewModel.cropBitmap(cropFile) {
            cropFile?.delete()
            cropFile = null
        }
    }

    override fun getBinding(): ActivityDeviceWatchDialCustomBinding {
        return ActivityDeviceWatchDialCustomBinding.inflate(layoutInflater)
    }


    private fun init() {
        // The launching intent must carry a GetTGDialWallpaperData under "dial_custom"; a missing
        // extra fails the !!, and another Parcelable type fails the cast.
        val item = intent.getParcelableExtra<Parcelable>("dial_custom")!! as GetTGDialWallpaperData
        viewModel.initItems(item)

        viewBinding.tvName.text = item.watchName
        // 设置 tvDownload 和 barProgress 的可见性
        setButtonState(viewModel.hasWatchFile(), false)
    }

    /**
     * 显示进度
     */
    private fun showProgress() {
        // Visibility is written only where it differs, so repeated progress events leave views
        // that are already in place untouched.
        if (viewBinding.tvDownload.visibility != View.VISIBLE) {
            viewBinding.tvDownload.visibility = View.VISIBLE
        }
        if (viewBinding.barProgress.visibility != View.VISIBLE) {
            viewBinding.barProgress.visibility = View.VISIBLE
        }
        if (viewBinding.tvApply.visibility == View.VISIBLE) {
            viewBinding.tvApply.visibility = View.GONE
        }
    }


    /**
     * 开始裁切
     */
    private fun startCrop(uri: Uri) {
        // A fresh temp file is created for each crop, and UCrop writes its output there.
        cropFile = viewModel.createTempBgFile()

        val ucropOptions = UCrop.Options()
        ucropOptions.setToolbarTitle("")
        ucropOptions.setHideBottomControls(true)
        ucropOptions.setToolbarColor(Color.BLACK)
        ucropOptions.setStatusBarColor(Color.BLACK)
        ucropOptions.setToolbarWidgetColor(Color.WHITE)

        // 圆形显示：true 自由显示 false
        if (viewModel.isCircularScreen) {
            ucropOptions.setShowCropFrame(false)
            ucropOptions.setShowCropGrid(false)
        }
        ucropOptions.setCircleDimmedLayer(viewModel.isCircularScreen)

        // 目标尺寸
        val width = viewModel.screenWidth
        val height = viewModel.screenHeight

        val intent = UCrop
            .of(uri, Uri.fromFile(cropFile))
            .withOptions(ucropOptions)
            .withAspectRatio(width.toFloat(), height.toFloat())
            .withMaxResultSize(width, height)
            .getIntent(this@TGDialCustomActivity)
        cropImageLauncher.launch(intent)
    }

    private fun createPickLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            result.data?.data?.let {
                startCrop(it)
            } ?: run {
                AppLog.debug("未选择文件")
            }
        }
    }


    private fun syncDial(){
        // The sync only starts when the energy check reports true; otherwise nothing happens.
        viewModel.checkEnerge { hasEnergy ->
            if (hasEnergy) {
                viewModel.syncDial()
            }
        }
    }


    private fun downloadDial() {
        viewModel.downloadDialResource()
    }

    private fun loadCover(url: String) {
        // 使用 globalConfig 中的宽度和高度
        val globalConfig = viewModel.globalConfig
        // A missing config falls back to 360 by 400 with a corner radius of 50.
        val width = globalConfig?.deviceConfig?.screenWidth ?: 360
        val height = globalConfig?.deviceConfig?.screenHeight ?: 400

        // 根据 isCircular 设置圆角
        val radius = if (globalConfig?.isCircular() == true) {
            // 如果是圆形，圆角半径为宽度和高度中较小值的一半
            min(width, height) / 2
        } else {
            globalConfig?.deviceConfig?.corners ?: 50 // 默认圆角半径为 50
        }

        // The same width, height and radius go to the view's target fields and to the image load,
        // so both agree.
        viewBinding.ivCover.targetR = (radius).toFloat()
        viewBinding.ivCover.targetW = width
        viewBinding.ivCover.targetH = height

        val placeholder = R.drawable.default_device_img
        viewBinding.ivCover.loadImageWithOptions(url, width, height, radius, placeholder)
    }

    /**
     * shouldRetry wins: the button reads retry and is enabled. Otherwise false for isDownloading
     * shows the enabled download-and-apply label. Only (true, false) counts as ready, showing
     * apply and hiding download and bar.
     */
    private fun setButtonState(isDownloading: Boolean, shouldRetry: Boolean) {

        if (shouldRetry) {
            viewBinding.tvDownload.text = getString(R.string.retry)
            viewBinding.tvDownload.isEnabled = true
        } else if (!isDownloading) {
            viewBinding.tvDownload.text = getString(R.string.device_dial_download_apply)
            viewBinding.tvDownload.isEnabled = true
        } else {
            // In the ready case the label keeps its text but is disabled; it is hidden below
            // anyway.
            viewBinding.tvDownload.isEnabled = false
        }

        // 已就绪且无需重试时显示应用按钮，隐藏下载按钮和进度条
        val shouldShowApplyText = isDownloading && !shouldRetry

        // 根据状态控制可见性
        viewBinding.tvDownload.visibility = if (shouldShowApplyText) View.GONE else View.VISIBLE
        viewBinding.barProgress.visibility = if (shouldShowApplyText) View.GONE else View.VISIBLE
        viewBinding.tvApply.visibility = if (shouldShowApplyText) View.VISIBLE else View.GONE
    }

}
