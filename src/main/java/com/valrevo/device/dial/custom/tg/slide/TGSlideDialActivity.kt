/*
 * Lets the user customise a slide-style watch dial by choosing a time style, a time colour and up
 * to five background images, then downloading the resources and syncing the dial to the watch. The
 * screen starts from a GetTGDialWallpaperData parcel passed in the intent. The view model takes
 * that parcel and pushes the wallpaper path, style list, colour list, image paths, download or
 * sync status and reload messages back through LiveData observers. The picker and crop launchers
 * must be registered before the activity starts. A picked image goes to UCrop, and the cropped
 * file is handed to the view model. Most user actions are refused while viewModel.syncing is true.
 */
package com.valrevo.device.dial.custom.tg.slide

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback2.Callback
import app.ext.loadImageWithOptions
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import app.ext.showToast
import app.image.BitmapTintHelper
import app.log.AppLog
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.device.dial.custom.tg.DialImageViewBinder
import com.valrevo.device.dial.custom.tg.bean.DialImage
import com.valrevo.device.dial.custom.tg.bean.GetTGDialWallpaperData
import com.valrevo.device.dial.custom.tg.bean.TGDialCustomStyleV2Item
import com.valrevo.device.dial.custom.tg.v2.TGDialTextColorItemV2ViewBinder
import com.valrevo.device.dial.custom.tg.v2.TGDialTimeStyleItemV2ViewBinder
import com.valrevo.device.dial.detail.DialStatus
import com.valrevo.databinding.ActivityDeviceWatchDialSlideBinding
import com.yalantis.ucrop.UCrop
import dial.state.DialStatusState
import java.io.File

/**
 * ARouter opens this screen by this path; callers must put a GetTGDialWallpaperData parcel under
 * "dial_custom", because init() dereferences it with !!.
 */
@Route(path = "/device/watch/dial/custom/slide/activity")
class TGSlideDialActivity : Hilt_TGSlideDialActivity<TGSlideDialViewModel, ActivityDeviceWatchDialSlideBinding>() {

    /**
     * Each adapter below wraps its backing list directly, so the list is changed first and the
     * matching notify call is made afterwards.
     */
    private val styleItems = mutableListOf<TGDialCustomStyleV2Item>()
    private val styleAdapter = MultiTypeAdapter(styleItems)
    private val timeColorList = mutableListOf<String>() // 颜色值列表
    private val timeColorAdapter = MultiTypeAdapter(timeColorList)
    /**
     * Besides the real images, this list may end with the DialImage.ADD_ITEM tile (see
     * onDialImagesLoaded).
     */
    private val dialImages = mutableListOf<DialImage>() // 关联页面背景图列表
    /**
     * Built in setupDialImageView; onDialImagesLoaded depends on that having run first.
     */
    private lateinit var dailImageAdapter: MultiTypeAdapter

    /**
     * Holds the highlighted colour index; it is created in setupTimeColorView and read when the
     * colour list arrives.
     */
    private lateinit var timeColorBinder: TGDialTextColorItemV2ViewBinder
    /**
     * Registered in initPreLayout because the Activity Result API needs launchers registered
     * before the activity reaches STARTED.
     */
    private lateinit var pickImageLauncher: ActivityResultLauncher<Intent>

    /** 裁剪结果启动器 */
    private lateinit var cropImageLauncher: ActivityResultLauncher<Intent>

    /** 当前裁剪文件路径（用于缓存） */
    private var cropFile: File? = null

    /**
     * 启动相册选择
     */
    private fun openImagePicker() {
        // Same busy guard as the other click handlers, so no new image can be added while a sync
        // runs.
        if (viewModel.syncing) {
            showToast(R.string.device_is_busy_toast)
            return
        }
        // The picked image's Uri comes back through the callback built in registerImagePicker.
        val intent = Intent(Intent.ACTION_PICK).apply {
            type = "image/*"
        }
        pickImageLauncher.launch(intent)
    }
    
    override fun initPreLayout() {
        super.initPreLayout()
        pickImageLauncher = registerImagePicker()
        cropImageLauncher = registerCropLauncher()
    }

    /**
     * Both the download button and the reload button trigger the same resource download; init()
     * runs last and reads the launching intent.
     */
    override fun initView() {
        viewBinding.toolbar.setBackAction { onBackClicked(it) }
        setupTimeStyleView()
        setupTimeColorView()
        setupDialImageView()
        viewBinding.tvDownload.setOnSingleClickListener {
            downloadWallpaper()
        }
        viewBinding.tvApply.setOnSingleClickListener {
            syncDial()
        }
        viewBinding.reloadLayout.btnReload.setOnSingleClickListener {
            downloadWallpaper()
        }
        init()
    }

    /**
     * Each observer forwards one view-model stream to a handler below, which rebuilds the list or
     * updates the UI.
     */
    override fun initData(savedInstanceState: Bundle?) {
        viewModel.bgPathLiveData.observe(this) {
            onWallpaperLoaded(it)
        }
        viewModel.itemsLiveData.observe(this) {
            onStyleListLoaded(it)
        }
        viewModel.colorListLiveData.observe(this) {
            onTimeColorListLoaded(it)
        }
        viewModel.imagePathsObservable.observe(this) {
            onDialImagesLoaded(it)
        }
        viewModel.dialStateObservable.observe(this) {
            updateDownloadState(it)
        }
        viewModel.messageEvent.observe(this) {
            onReloadMessage(it)
        }
    }

    private fun setupTimeColorView() {
        // Horizontal colour strip; the decoration below spaces the swatches.
        viewBinding.rvDialColor.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL, false
        )
        viewBinding.rvDialColor.adapter = timeColorAdapter

        // 设置间距
        val spacing = resources.getDimensionPixelOffset(R.dimen.dp_20)
        val itemSize = resources.getDimensionPixelOffset(R.dimen.dp_25)
        viewBinding.rvDialColor.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Only the first swatch gets a left inset of 25dp. Every swatch gets 20dp of top
                // and right space, so the first swatch sits at 25dp and each later one 20dp after
                // its neighbour.
                if (parent.getChildLayoutPosition(view) == 0) { // 第一个item
                    outRect.left = itemSize
                }
                outRect.top = spacing
                outRect.right = spacing
            }
        })

        // 注册Binder
        timeColorBinder = TGDialTextColorItemV2ViewBinder()
        timeColorBinder.onItemClickListener = (object : Callback<String> {
            override fun accept(model: String) {
                if (viewModel.syncing) {
                    this@TGSlideDialActivity.showToast(R.string.device_is_busy_toast)
                    return
                }
                // The old and new positions are both refreshed so the previous highlight clears
                // and the new one draws; the chosen hex string is then passed to the view model.
                val oldSelected = timeColorBinder.selectedPosition
                timeColorBinder.selectedPosition = timeColorList.indexOf(model)
                timeColorAdapter.notifyItemChanged(oldSelected)
                timeColorAdapter.notifyItemChanged(timeColorBinder.selectedPosition)
                viewModel.setColor(model)
            }

        })
        timeColorAdapter.register(timeColorBinder)
    }

    private fun setupDialImageView() {
        // 初始化Adapter
        dailImageAdapter = MultiTypeAdapter(dialImages)

        // 注册Binder
        val binder = DialImageViewBinder()
        // The add tile opens the gallery, and a real image becomes the selected background via its
        // url.
        binder.onItemClickListener = (object : Callback<DialImage> {
            override fun accept(model: DialImage) {
                if (model.isAddItem()) {
                    // 点击+号，跳转到相册
                    openImagePicker()
                } else {
                    // 点击已有图片，切换背景
                    viewModel.selectImage(model.url)
                }
            }
        })
        // Deleting is refused during sync; otherwise the view model removes the url and pushes a
        // new list back through onDialImagesLoaded.
        binder.setOnItemDeleteListener(object : Callback<DialImage> {
            override fun accept(model: DialImage) {
                if (viewModel.syncing) {
                    this@TGSlideDialActivity.showToast(R.string.device_is_busy_toast)
                    return
                }
                viewModel.removeImage(model.url)
            }

        })
        dailImageAdapter.register(binder)

        viewBinding.rvImages.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        viewBinding.rvImages.adapter = dailImageAdapter
    }

    private fun registerImagePicker(): ActivityResultLauncher<Intent> {
        // result.data?.data is null when the picker returns no Uri, such as on cancel; only a real
        // Uri moves on to cropping.
        return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val uri = result.data?.data
            if (uri != null) {
                startCrop(uri)
            } else {
                AppLog.debug("未选择文件")
            }
        }
    }


    /**
     * 处理手机图片URI：裁剪→更新背景
     */
    private fun startCrop(uri: Uri) {
        val context = this
        // 1. 创建缓存文件
        val cropFile = viewModel.createBgFile
        this.cropFile = cropFile

        // 2. 配置UCropOptions
        val options = UCrop.Options()
        // 2.1 基础配置
        options.setToolbarTitle("")
        options.setHideBottomControls(true)
        options.setToolbarColor(Color.BLACK)
        options.setStatusBarColor(Color.BLACK)
        options.setToolbarWidgetColor(Color.WHITE)

        // 2.2 圆形配置
        val isCircular = viewModel.isCircular
        // On a round screen the rectangular frame and grid are hidden and a circular dimmed layer
        // is shown instead.
        if (isCircular) {
            options.setShowCropFrame(false)
            options.setShowCropGrid(false)
        }
        options.setCircleDimmedLayer(isCircular)

        // 2.3 强制裁剪尺寸（按设备屏幕）
        val targetW = viewModel.screenWidth
        val targetH = viewModel.screenHeight

        // 3. 配置UCrop
        val uCrop = UCrop.of(
            uri, // 源URI
            Uri.fromFile(cropFile) // 目标URI
        )
            .withOptions(options) // 应用配置
            .withAspectRatio(targetW.toFloat(), targetH.toFloat())
            .withMaxResultSize(targetW, targetH)

        // 4. 调用裁剪并获取Intent
        val cropIntent = uCrop.getIntent(context)

        cropImageLauncher.launch(cropIntent)
    }

    /**
     * Reloads the style's time image, recolours it with the chosen colour, and stores the tinted
     * bitmap in viewModel.bitmap.
     */
    private fun updateTimePreview() {
        // 设置时间图片
        val item = viewModel.checkedItem
        // When no style is checked, the image already in the view is kept and tinted again.
        if (item != null) {
            viewBinding.ivTime.setImageResource(item.timeImageRes)
        }

        // 根据选择的颜色修改时间图片颜色
        val color = viewModel.colorInt
        // 获取Drawable → 转为Bitmap → 着色 → 回显
        val drawable = viewBinding.ivTime.drawable ?: return
        // Only BitmapDrawable is tinted; any other drawable stays as it is, and viewModel.bitmap
        // is left unchanged.
        if (drawable is BitmapDrawable) {
            val oldBitmap = drawable.bitmap
            val tintedBitmap = BitmapTintHelper.tint(oldBitmap, color)
            viewBinding.ivTime.setImageBitmap(tintedBitmap)
            viewModel.bitmap = tintedBitmap
        }
    }

    /**
     * 注册裁剪结果回调
     */
    private fun registerCropLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onCropActivityResult(result)
        }
    }

    /**
     * 裁剪成功且有返回数据时处理裁剪结果
     */
    private fun onCropActivityResult(result: ActivityResult) {
        val intent = result.data
        // A cancelled crop or a missing result intent is ignored, and cropFile stays as it was.
        if (result.resultCode == RESULT_OK && intent != null) {
            handleCropResult(intent)
        }
    }


    /**
     * 处理裁剪结果
     */
    private fun handleCropResult(intent: Intent) {
        // With no output Uri the method stops before saving.
        UCrop.getOutput(intent) ?: return
        // 调用保存逻辑
        val cropFile = cropFile
        if (cropFile != null) {
            // The callback reads the field again when it runs, deletes that cache file and clears
            // the field, so the next crop starts with no leftover file.
            viewModel.addImage(cropFile) {
                this.cropFile?.delete() // 保存后删除缓存文件
                this.cropFile = null
            }
        }
    }

    /**
     * 加载壁纸
     */
    private fun loadWallpaper(path: String) {
        // Defaults are used when config is absent: 360x400 and a corner radius of 50.
        val config = viewModel.globalConfig
        val targetW = config?.deviceConfig?.screenWidth ?: 360
        val targetH = config?.deviceConfig?.screenHeight ?: 400
        // 核心：圆形取宽高最小值一半
        val targetR = if (config?.isCircular() == true) {
            // A circular screen uses half the shorter side as the radius: min(360, 400) / 2 = 180.
            minOf(targetW, targetH) / 2
        } else {
            config?.deviceConfig?.corners ?: 50
        }
        // The target size and radius are also set on the view itself, not only passed to the image
        // loader.
        viewBinding.ivWallpaper.targetR = targetR.toFloat()
        viewBinding.ivWallpaper.targetW = targetW
        viewBinding.ivWallpaper.targetH = targetH
        viewBinding.ivWallpaper.loadImageWithOptions(
            path,
            targetW,
            targetH,
            targetR,
            R.drawable.default_device_img
        )
    }

    private fun init() {
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        val wallpaperData =
            intent.getParcelableExtra<Parcelable>("dial_custom")!! as GetTGDialWallpaperData
        viewModel.initItems(wallpaperData)
        viewBinding.toolbar.setToolbarTitle(wallpaperData.watchName)
        // The first button state assumes no download failure; it shows Apply when the view model
        // already has a base dial.
        updateApplyButton(viewModel.hasBaseDial(), false)
    }

    private fun setupTimeStyleView() {
        viewBinding.rvTimeStyle.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL, false
        )
        viewBinding.rvTimeStyle.adapter = styleAdapter

        // 设置 item 间距
        val spacing = resources.getDimensionPixelOffset(R.dimen.dp_8)
        // The first style gets an 8dp left inset, and every style gets 8dp on its right.
        viewBinding.rvTimeStyle.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                if (parent.getChildLayoutPosition(view) == 0) { // 第一个item
                    outRect.left = spacing
                }
                outRect.right = spacing
            }
        })

        // 注册Binder
        val binder = TGDialTimeStyleItemV2ViewBinder()
        binder.onItemClickListener = (object : Callback<TGDialCustomStyleV2Item> {
            override fun accept(model: TGDialCustomStyleV2Item) {
                if (viewModel.syncing) {
                    this@TGSlideDialActivity.showToast(R.string.device_is_busy_toast)
                    return
                }
                // 取消之前选中状态
                val oldChecked = styleItems.firstOrNull { it.checked }
                oldChecked?.let {
                    it.checked = false
                    styleAdapter.notifyItemChanged(styleItems.indexOf(it))
                }

                // 设置新选中状态
                model.checked = true
                styleAdapter.notifyItemChanged(styleItems.indexOf(model))

                // 通知ViewModel
                viewModel.selectTimePosition(model.timePosition)

            }

        })
        styleAdapter.register(binder)
    }

    private fun onWallpaperLoaded(path: String?) {
        loadWallpaper(path!!)
    }

    private fun onStyleListLoaded(it: ArrayList<TGDialCustomStyleV2Item>?) {
        // The whole list is replaced and redrawn.
        styleItems.clear()
        styleItems.addAll(it!!)
        styleAdapter.notifyDataSetChanged()
    }

    private fun onTimeColorListLoaded(it: List<String>?) {
        timeColorList.clear()
        timeColorList.addAll(it!!)
        // The highlight follows the view model's current hex and falls back to index 0 when it is
        // null or absent. For example, a hex "#FF0000" at index 2 highlights 2, and an unknown hex
        // highlights 0.
        val selectedHex = viewModel.colorHex
        val index = selectedHex?.let { timeColorList.indexOf(it) } ?: -1
        timeColorBinder.selectedPosition = if (index == -1) 0 else index
        timeColorAdapter.notifyDataSetChanged()
    }

    private fun onBackClicked(it: View?) {
        onBackPressed()
    }

    /**
     * 下载+同步按钮状态
     *
     * @param isSyncSuccess 下载&同步是否已成功
     */
    private fun updateApplyButton(isSyncSuccess: Boolean, isDownloadFailed: Boolean) {
        // 下载/重试按钮
        if (isDownloadFailed) {
            viewBinding.tvDownload.text = getString(R.string.retry)
            viewBinding.tvDownload.isEnabled = true
        } else if (!isSyncSuccess) {
            viewBinding.tvDownload.text = getString(R.string.device_dial_download_apply)
            viewBinding.tvDownload.isEnabled = true
        } else {
            viewBinding.tvDownload.isEnabled = false
        }
        // 按钮可见性
        val isVisible = isSyncSuccess && !isDownloadFailed
        viewBinding.tvDownload.visibility = if (isVisible) View.GONE else View.VISIBLE
        viewBinding.barProgress.visibility = if (isVisible) View.GONE else View.VISIBLE
        viewBinding.tvApply.visibility = if (!isVisible) View.GONE else View.VISIBLE
    }

    /**
     * 处理重新加载消息
     *
     * @param message what 为 35 时隐藏重新加载布局并刷新时间预览，为 36 时显示重新加载布局
     */
    private fun onReloadMessage(message: Message?) {
        if (message?.what == 35) {
            viewBinding.reloadLayout.root.setVisible(false)
            updateTimePreview()
        } else if (message?.what == 36) {
            viewBinding.reloadLayout.root.setVisible(true)
        }
    }

    override fun getBinding() = ActivityDeviceWatchDialSlideBinding.inflate(layoutInflater)

    private fun onDialImagesLoaded(images: List<String>) {
        dialImages.clear()
        // Each path becomes a DialImage. The add tile is appended only while there are fewer than
        // five, so 3 images give 4 tiles, and 5 images give 5 tiles with no add tile.
        dialImages.addAll(images.map { DialImage(it) })
        if (dialImages.size < 5) {
            dialImages.add(DialImage.ADD_ITEM)
        }
        dailImageAdapter.notifyDataSetChanged()
    }

    /**
     * 更新同步+下载按钮UI
     */
    private fun updateDownloadState(state: DialStatusState) {
        // Maps each dial status to the button text, enabled state and Apply visibility. INSTALLED
        // only logs, and any other status leaves the UI unchanged.
        when (state.status) {
            DialStatus.NOT_DOWNLOADED -> {
                viewBinding.tvDownload.text = getString(R.string.device_dial_download_apply)
                viewBinding.tvDownload.isEnabled = true
                setApplyVisible(false)
            }

            DialStatus.DOWNLOADING -> {
                // The same progress value fills the format string and drives the progress bar.
                viewBinding.tvDownload.text =
                    String.format(getString(R.string.downloading_format), state.progress)
                viewBinding.barProgress.progress = state.progress
                viewBinding.tvDownload.isEnabled = false
                setApplyVisible(false)
            }

            DialStatus.DOWNLOADED -> {
                viewBinding.tvDownload.text = getString(R.string.download_completed)
                viewBinding.tvDownload.isEnabled = true
                setApplyVisible(true)
            }

            // Downloaded but not yet syncing: the button shows completion, is disabled, and Apply
            // stays hidden.
            DialStatus.SYNC_READY -> {
                // 下载/同步按钮：显示"下载完成"，不可点击
                viewBinding.tvDownload.text = getString(R.string.download_completed)
                viewBinding.tvDownload.isEnabled = false

                // 应用按钮：隐藏
                setApplyVisible(false)
            }

            DialStatus.SYNCING -> {
                viewBinding.tvDownload.text =
                    String.format(getString(R.string.syncing_format), state.progress)
                viewBinding.barProgress.progress = state.progress
                viewBinding.tvDownload.isEnabled = false

                // 正在同步，隐藏应用按钮
                setApplyVisible(false)
            }

            DialStatus.INSTALLING -> {
                viewBinding.tvDownload.text = getString(R.string.device_dial_installing)
                viewBinding.tvDownload.isEnabled = false

                // 正在安装，隐藏应用按钮
                setApplyVisible(false)
            }

            // Successful sync shows a toast and closes the screen.
            DialStatus.SYNC_COMPLETED -> {
                viewBinding.tvDownload.text = getString(R.string.download_completed)
                viewBinding.tvDownload.isEnabled = true
                setApplyVisible(true)
                showToast(R.string.device_dial_apply_success)
                finish() // 同步完成，关闭界面
            }

            // Both failures share one retry state; the download button re-runs downloadWallpaper.
            DialStatus.DOWNLOAD_FAILED, DialStatus.SYNC_FAILED -> {
                viewBinding.tvDownload.text = getString(R.string.retry)
                viewBinding.tvDownload.isEnabled = true
                setApplyVisible(false)
            }

            DialStatus.INSTALLED -> {
                AppLog.debug("已安装")
            }

            else -> {}
        }
    }

    /**
     * The download button and progress bar are always shown or hidden together, opposite to the
     * Apply button.
     */
    private fun setApplyVisible(isVisible: Boolean) {
        viewBinding.tvDownload.visibility = if (isVisible) View.GONE else View.VISIBLE
        viewBinding.barProgress.visibility = if (isVisible) View.GONE else View.VISIBLE
        viewBinding.tvApply.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The toolbar back action also ends up here through onBackClicked.
     */
    override fun onBackPressed() {
        // Back is blocked while a sync runs.
        if (viewModel.syncing) {
            showToast(R.string.device_dial_syncing)
            return
        }
        super.onBackPressed()
    }

    /**
     * 开始下载背景+关联页面背景
     */
    private fun downloadWallpaper() {
        // Triggers the view model's resource download; progress and results come back through
        // updateDownloadState.
        viewModel.downloadDialResource()
    }

    /**
     * 开始同步表盘
     */
    private fun syncDial() {
        // Sync starts only when the view model reports enough battery; otherwise this callback
        // returns without syncing.
        viewModel.checkEnerge { enough ->
            if (!enough) {
                return@checkEnerge // 电量不足，中止同步
            }
            viewModel.syncDial()
        }
    }
}
