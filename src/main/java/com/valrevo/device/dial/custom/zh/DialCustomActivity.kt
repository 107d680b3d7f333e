/*
 * Drives the custom watch dial screen: it shows the dial cover, lets the user pick and crop a
 * gallery image, and starts downloading or syncing the dial to the watch. A picked image goes to
 * startCrop, where UCrop writes it into outputFile. handleCropResult then gives that file to the
 * view model's cropBitmap and routes to the style screen with request code 0xF3. onActivityResult
 * takes the colour that screen returns and passes it to setDialColor. LiveData observers from the
 * view model drive the progress text, the progress bar and updateApplyButton. The result launchers
 * must be registered in initPreLayout before any click can use them.
 */
package com.valrevo.device.dial.custom.zh

import com.alibaba.android.arouter.launcher.ARouter
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityDeviceWatchDialCustomBinding
import com.valrevo.device.dial.custom.zh.bean.GetDialWallpaperData
import com.yalantis.ucrop.UCrop
import dagger.hilt.android.AndroidEntryPoint
import app.ext.loadImage
import app.ext.loadImageWithPlaceholder
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import app.ext.showToast
import app.log.AppLog
import app.image.BitmapTintHelper
import java.io.File
import kotlin.math.min

/**
 * 自定义表盘Activity
 *
 * <p>负责自定义表盘的界面展示和交互，包括表盘背景选择和编辑功能。
 * 处理表盘文件的下载、同步和预览，支持自定义背景图片的选择和裁剪，
 * 以及表盘颜色和样式的预览。
 */
@Route(path = "/device/watch/dial/custom/zh/activity")
@AndroidEntryPoint
class DialCustomActivity : Hilt_DialCustomActivity<DialCustomViewModel, ActivityDeviceWatchDialCustomBinding>() {

    companion object

    // Activity Result Launcher
    private lateinit var pickImageLauncher: ActivityResultLauncher<Intent>
    /**
     * Both launchers are assigned in initPreLayout, and being lateinit they throw if used before
     * that runs.
     */
    private lateinit var cropImageLauncher: ActivityResultLauncher<Intent>

    /**
     * The crop destination is created in startCrop and read again in handleCropResult, so both
     * steps share this one reference.
     */
    private var outputFile: File? = null

    override fun getBinding() = ActivityDeviceWatchDialCustomBinding.inflate(layoutInflater)

    /**
     * 初始化自定义表盘页面
     *
     * <p>初始化界面控件，设置事件监听器，配置按钮点击事件和返回操作
     */
    override fun initView() {
        viewBinding.apply {
            // 设置返回按钮点击事件
            toolbar.setBackAction { onBackPressed() }

            // 设置更换壁纸按钮点击事件
            tvChangeWallpaper.setOnSingleClickListener {
                // Picking a new background is refused while the view model reports a sync in
                // progress.
                if (viewModel.syncing) {
                    showToast(R.string.device_is_busy_toast)
                    return@setOnSingleClickListener
                }
                val intent = Intent().apply {
                    action = Intent.ACTION_PICK
                    type = "image/*"
                }
                pickImageLauncher.launch(intent)
            }

            // Both buttons run the same power check and sync; updateApplyButton decides which of
            // them is visible.
            tvApply.setOnSingleClickListener { syncDial() }
            tvDownload.setOnSingleClickListener { syncDial() }
            // Reload runs the dial resource download again; a message with what 36 is what shows
            // this reload layout.
            reloadLayout.btnReload.setOnSingleClickListener { reloadDial() }
        }
        // init reads the required intent extra and sets the first button state after the listeners
        // are in place.
        init()
    }

    /**
     * 初始化数据和观察者
     *
     * <p>设置表盘背景、消息、下载和同步的观察者，并更新显示
     */
    override fun initData(savedInstanceState: Bundle?) {
        // 观察表盘背景变化
        viewModel?.dialBgPath?.observe(this) { image ->
            showCover(image)
        }
        // A message whose what is 35 hides the reload layout and loads the tinted style image, 36
        // shows the reload layout, and any other value is ignored.
        viewModel?.messageEvent?.observe(this) { message ->
            if (message?.what == 35) {
                viewBinding.apply {
                    reloadLayout.root.setVisible(false)
                    // A null style image is passed on as an empty string.
                    ivTime.loadImageWithPlaceholder(viewModel.dial.styleImg.orEmpty())
                    val colorInt = viewModel.getColorInt()
                    // The view tint stays on ivTime, so the style image is tinted when it loads.
                    ivTime.imageTintList = ColorStateList.valueOf(colorInt)
                    // 检查图片是不是BitmapDrawable类型
                    val drawable = ivTime.drawable
                    // A BitmapDrawable already in ivTime at this point is tinted here as well.
                    if (drawable is BitmapDrawable) {
                        val originalBitmap = drawable.bitmap
                        val tintedBitmap =
                            BitmapTintHelper.tint(originalBitmap, colorInt)
                        ivTime.setImageBitmap(tintedBitmap)
                    }
                }
            } else if (message?.what == 36) {
                viewBinding.reloadLayout.root.setVisible(true)
            }
        }

        // 观察下载进度
        viewModel?.progress?.observe(this) { progress ->
            showDownloadingUi()
            viewBinding.apply {
                // The same progress value fills the downloading text and the progress bar.
                tvDownload.text = String.format(getString(R.string.downloading_format), progress)
                barProgress.progress = progress
            }
        }

        // 观察下载结果
        viewModel?.downloadResult?.observe(this) { success ->
            updateApplyButton(isBusy = success, isError = !success)
        }

        // 观察同步进度
        viewModel?.syncProgress?.observe(this) { progress ->
            showDownloadingUi()
            viewBinding.apply {
                tvDownload.text = String.format(getString(R.string.syncing_format), progress)
                barProgress.progress = progress
            }
        }

        // 观察同步结果
        viewModel?.syncResult?.observe(this) { success ->
            if (success) {
                // A successful sync keeps the apply state and closes the screen; a failure keeps
                // busy but sets isError, so the button turns into retry.
                updateApplyButton(isBusy = true, isError = false)
                finish()
            } else {
                updateApplyButton(isBusy = true, isError = true)
            }
        }
    }

    /**
     * 初始化预布局，注册Activity结果启动器
     */
    override fun initPreLayout() {
        // registerForActivityResult has to be called before the activity is started, so the
        // launchers are created here and not in the click handlers.
        super.initPreLayout()
        // 使用新的 API 注册 ActivityResultLauncher
        pickImageLauncher = createPickLauncher()
        cropImageLauncher = createCropLauncher()
    }

    private fun createCropLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val data = result.data
            // A cancelled crop or a result without data is dropped here, so handleCropResult never
            // runs and outputFile stays set.
            if (result.resultCode == RESULT_OK && data != null) {
                handleCropResult(data)
            }
        }
    }

    /**
     * 重新加载表盘数据
     */
    private fun reloadDial() {
        // The download is restarted with no other state reset, and progress and result come back
        // through the observers.
        viewModel?.downloadDialResource()
    }

    /**
     * 处理裁剪结果，验证文件并跳转到样式选择页面
     *
     * @param data 包含裁剪结果的Intent数据
     */
    private fun handleCropResult(data: Intent) {
        // The Uri from UCrop only confirms that a result exists; the file actually processed is
        // outputFile, the destination that startCrop gave UCrop.
        UCrop.getOutput(data) ?: return
        // The callback gets the dial plus the background and text image paths and opens the style
        // screen; 0xF3 is the request code that onActivityResult matches.
        viewModel?.cropBitmap(outputFile) { dial, customBgPath, customTextPath ->
            ARouter.getInstance()
                .build("/device/watch/dial/custom/zh/style/activity")
                .withString("dial_custom_bg_path", customBgPath)
                .withString("dial_custom_text_img", customTextPath)
                .withParcelable("dial_custom", dial)
                .navigation(this, 0xF3)
            // The crop file is deleted and cleared only inside this callback, so if cropBitmap
            // never calls back the file stays on disk.
            outputFile?.delete()
            outputFile = null
        }
    }

    /**
     * 初始化自定义表盘数据
     *
     * <p>从Intent中获取传递的数据对象，初始化表盘信息，更新UI显示
     */
    private fun init() {
        // The screen needs a GetDialWallpaperData under dial_custom, and the !! throws a
        // NullPointerException when it is missing.
        val dialWallpaperData = intent.getParcelableExtra<GetDialWallpaperData>("dial_custom")!!
        viewModel?.initItems(dialWallpaperData)
        // Only the digits of the watch name are kept, so a name such as Dial 07 shows as 07 after
        // the album label.
        val nameText = viewModel?.dial?.watchName?.filter { it.isDigit() }

        viewBinding.tvName.text =
            getString(R.string.device_dial_album_dial) + " " + nameText

        // A downloaded dial is passed as isBusy true, which in updateApplyButton hides the
        // download button and bar and shows tvApply. A dial not yet downloaded shows the
        // download-and-apply button instead.
        updateApplyButton(viewModel.isDialDownloaded(), false)

    }

    /**
     * 显示下载和处理UI
     */
    private fun showDownloadingUi() {
        viewBinding.apply {
            // Whatever the previous state, the download text and bar end up visible and tvApply
            // ends up gone.
            if (!tvDownload.isVisible) {
                tvDownload.visibility = View.VISIBLE
            }
            if (!barProgress.isVisible) {
                barProgress.visibility = View.VISIBLE
            }
            if (tvApply.isVisible) {
                tvApply.visibility = View.GONE
            }
        }
    }


    /**
     * 启动图片裁剪
     *
     * @param uri 要裁剪的图片Uri
     */
    private fun startCrop(uri: Uri) {
        // Each crop gets a new file from the view model, replacing any earlier reference.
        outputFile = viewModel.createBgFile()
        val options = UCrop.Options()
        options.setToolbarTitle("")
        options.setHideBottomControls(true)
        options.setToolbarColor(Color.BLACK)
        options.setStatusBarColor(Color.BLACK)
        options.setToolbarWidgetColor(Color.WHITE)
        val uCrop = UCrop.of(uri, Uri.fromFile(outputFile))
            .withOptions(options)
            .withAspectRatio(9f, 10f)
            .withMaxResultSize(360, 400)
        val intent = uCrop.getIntent(this)
        cropImageLauncher.launch(intent)
    }


    /**
     * 创建选择图片结果启动器
     *
     * @return ActivityResultLauncher<Intent> 选择图片结果启动器
     */
    private fun createPickLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val uri = result.data?.data
            if (uri != null) {
                startCrop(uri)
            } else {
                AppLog.debug( "未选择文件")
            }
        }
    }

    /**
     * 处理Activity返回结果事件
     *
     * <p>接收样式选择页面返回的数据，更新表盘的颜色
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            // 从样式选择页面返回，接收更新的表盘数据
            RESULT_OK -> {
                // Only results from the style screen, started with 0xF3, are used, and a missing
                // colour falls back to white, #FFFFFF.
                if (requestCode == 0xF3 && data != null) {
                    val dial = data.getParcelableExtra<GetDialWallpaperData>("dial_custom")
                    dial?.let { dialData ->
                        viewModel?.setDialColor(dialData.color ?: "#FFFFFF")
                    }
                }
            }
        }
    }

    /**
     * 显示表盘封面图片
     *
     * @param coverUrl 封面图片的URL地址
     */
    private fun showCover(coverUrl: String) {
        val globalConfig =
            viewModel.globalConfig
        // Without a device config, the cover is sized to 360 by 400.
        val width = globalConfig?.deviceConfig?.screenWidth ?: 360
        val height = globalConfig?.deviceConfig?.screenHeight ?: 400
        // A circular screen uses half its shorter side as the radius, so 360 by 400 gives 180.
        // Other screens use the configured corners, and 50 is used when that or the whole config
        // is missing.
        val corners = when {
            globalConfig != null && globalConfig.isCircular() -> min(width, height) / 2
            globalConfig != null -> globalConfig.deviceConfig?.corners ?: 50
            else -> 50
        }.toInt()

        viewBinding.apply {
            // The cover view gets the same radius and size that are passed to loadImage.
            ivCover.targetR = (corners).toFloat()
            ivCover.targetW = width
            ivCover.targetH = height
            ivCover.loadImage(
                coverUrl, width, height, corners,
                R.drawable.default_device_img
            )
        }
    }

    /**
     * 更新"应用表盘"按钮的UI状态
     *
     * @param isBusy 是否在忙碌状态（下载、同步）
     * @param isError 是否处于错误状态（用于显示重试）
     */
    private fun updateApplyButton(isBusy: Boolean, isError: Boolean) {
        // Download success passes (true, false) and shows tvApply; download failure passes (false,
        // true) and shows retry. A sync failure passes (true, true), and the error still wins, so
        // retry shows with the bar visible. Only busy without an error hides the download button
        // and bar and shows tvApply.
        viewBinding.apply {
            // 1. 首先决定按钮的文本和可用状态
            when {
                isError -> {
                    tvDownload.text = getString(R.string.retry)
                    tvDownload.isEnabled = true
                }

                !isBusy -> {
                    tvDownload.text = getString(R.string.device_dial_download_apply)
                    // 在初始状态或下载成功后 (!isBusy), 按钮应该可点击
                    tvDownload.isEnabled = true
                }

                else -> {
                    tvDownload.isEnabled = false
                }
            }

            // 2. 根据是否忙碌（下载/同步中）来决定哪些UI元素可见
            val isBusyAndNoError = isBusy && !isError
            tvDownload.visibility = if (isBusyAndNoError) View.GONE else View.VISIBLE
            barProgress.visibility = if (isBusyAndNoError) View.GONE else View.VISIBLE
            tvApply.visibility = if (!isBusyAndNoError) View.GONE else View.VISIBLE
        }
    }

    override fun onBackPressed() {
        // Leaving the screen is blocked with a toast while a sync runs.
        if (viewModel?.syncing == true) {
            showToast(R.string.device_dial_syncing)
        } else {
            super.onBackPressed()
        }
    }


    /**
     * 同步表盘到设备
     */
    private fun syncDial() {
        // When checkEnergy reports too little power, this method starts nothing.
        viewModel?.checkEnergy { isEnoughPower ->
            if (isEnoughPower) {
                viewModel?.syncDial()
            }
        }
    }

}
