/*
 * Lets the user build a custom watch face by picking and cropping a wallpaper, choosing a time
 * style and a time color, then downloading the face and pushing it to the device. At start the
 * activity reads a GetTGDialWallpaperData extra and hands it to the view model. After that it
 * mostly renders what the view model's LiveData emits: wallpaper path, style items, colors, sync
 * status and message events. User actions go back as view-model calls, and several of them are
 * refused with a busy toast while viewModel.syncing is true. A wallpaper change runs two activity
 * results in a row, gallery pick then UCrop, and the cropFile field carries the output file
 * between them.
 */
package com.valrevo.device.dial.custom.tg.v2

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback2.Callback
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityDeviceWatchDialCustomV2Binding
import com.valrevo.device.dial.custom.tg.bean.GetTGDialWallpaperData
import com.valrevo.device.dial.custom.tg.bean.TGDialCustomStyleV2Item
import com.valrevo.device.dial.detail.DialStatus
import com.valrevo.device.dial.device.BelvaLia
import com.valrevo.frame.dialog.HintDialog
import com.yalantis.ucrop.UCrop
import dagger.hilt.android.AndroidEntryPoint
import dial.state.DialStatusState
import app.ext.loadImageWithOptions
import app.ext.setOnSingleClickListener
import app.ext.showToast
import app.image.BitmapTintHelper
import app.log.AppLog
import java.io.File

/**
 * Screen for customizing a dial's wallpaper, time style and time color.
 */
@Route(path = "/device/watch/dial/custom/oy50/activity")
@AndroidEntryPoint
class TGDialCustomV2Activity : Hilt_TGDialCustomV2Activity<TGDialCustomV2ViewModel, ActivityDeviceWatchDialCustomV2Binding>() {

    /**
     * Both launchers are assigned in initPreLayout, because registerForActivityResult has to be
     * called before the activity is started.
     */
    private lateinit var cropLauncher: ActivityResultLauncher<Intent>
    private lateinit var pickLauncher: ActivityResultLauncher<Intent>
    /**
     * Created in startCrop as the UCrop output target and passed to viewModel.cropBitmap. The
     * cleanup callback deletes and clears it, while a cancelled crop leaves it set until the next
     * startCrop replaces it.
     */
    private var cropFile: File? = null
    /**
     * The adapter keeps this exact list instance, so the observers clear and refill it in place
     * instead of reassigning it.
     */
    private var styleItems: MutableList<TGDialCustomStyleV2Item> = mutableListOf()
    private val styleAdapter: MultiTypeAdapter = MultiTypeAdapter(styleItems)
    private var colorList = mutableListOf<String>()
    private val colorAdapter = MultiTypeAdapter(colorList)
    /**
     * The colorList observer reads selectedPosition, so setupTimeColorView must have run before
     * that list first emits.
     */
    private lateinit var timeColorBinder: TGDialTextColorItemV2ViewBinder

    override fun getBinding(): ActivityDeviceWatchDialCustomV2Binding {
        return ActivityDeviceWatchDialCustomV2Binding.inflate(layoutInflater)
    }

    /**
     * Adapters and click handlers are set up before init(), because init() triggers the view model
     * to load items that these views then display.
     */
    override fun initView() {
        viewBinding.toolbar.setBackAction { onBackPressed() }
        setupTimeStyleView()
        setupTimeColorView()
        viewBinding.ivChangeWallpaper.setOnSingleClickListener {
            if (viewModel.syncing) {
                showToast(R.string.device_is_busy_toast); return@setOnSingleClickListener
            }
            // Opens a gallery chooser for images, and the pick launcher's callback forwards the
            // chosen URI to startCrop.
            val intent = Intent().apply {
                action = Intent.ACTION_PICK
                type = "image/*"
            }
            pickLauncher.launch(intent)
        }
        // Both buttons start the same sync, and updateButtons decides which of the two is visible.
        viewBinding.tvDownload.setOnSingleClickListener {
            syncDial()
        }
        viewBinding.tvApply.setOnSingleClickListener {
            syncDial()
        }
        viewBinding.reloadLayout.btnReload.setOnSingleClickListener {
            retryLoad()
        }
        init()
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel.bgPath.observe(this) { path ->
            loadWallpaper(path)
        }
        viewModel.styleItemsLive.observe(this) { items ->
            styleItems.clear()
            styleItems.addAll(items)
            styleAdapter.notifyDataSetChanged()
        }
        // The initial selection is the index of the view model's current colorValueHex. If the
        // list is ["#FFFFFF","#FF0000"] and the current color is "#00FF00", indexOf gives -1 and
        // the first swatch is selected instead.
        viewModel.colorList.observe(this) {
            colorList.clear()
            colorList.addAll(it)
            timeColorBinder.selectedPosition = colorList.indexOf(viewModel.colorValueHex)
            if (timeColorBinder.selectedPosition == -1) {
                timeColorBinder.selectedPosition = 0
            }
            colorAdapter.notifyDataSetChanged()
        }
        viewModel.syncStateData.observe(this) { state: DialStatusState -> updateDialStatus(state) }

        // Only two codes are handled: 38 opens the space-full dialog and 35 rebuilds the tinted
        // preview, while any other value or a null event does nothing.
        viewModel.messageEvent.observe(this) {
            when (it?.what) {
                38 -> {
                    showDialSpaceFullDialog()
                }

                35 -> {
                    updatePreviewImage()
                }
            }
        }
    }

    private fun choiceReplaceDial() {
        // Reuses a dialog already attached under this tag, otherwise builds one from syncItems; a
        // fragment of another type under the tag results in nothing being shown.
        val dialog = supportFragmentManager.findFragmentByTag("dialog_replace_dial")
            ?: BelvaLia(viewModel.syncItems)
        if (dialog is BelvaLia) {
            dialog.setListeners(okListener = {
                val items = viewModel.syncItems
                val bestItem = items.find { it.isVisible } ?: items.lastOrNull()
                if (bestItem != null) {
                    viewModel.replaceDial(bestItem.width)
                }
            }, cancelListener = {
                viewModel.markDownloaded()
            })
            dialog.show(supportFragmentManager, "dialog_replace_dial")
        }
    }

    override fun initPreLayout() {
        super.initPreLayout()
        pickLauncher = registerPickLauncher()
        cropLauncher = registerCropLauncher()
    }

    private fun registerCropLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                handleCropResult(result.data!!)
            }
        }
    }

    private fun handleCropResult(data: Intent) {
        // The returned URI only decides whether to continue, because the view model reads the
        // cropped image from cropFile. Its callback then removes the temporary file.
        val resultUri = UCrop.getOutput(data)
        if (resultUri != null) {
            viewModel.cropBitmap(cropFile) {
                cropFile?.delete()
                cropFile = null
            }
        }
    }

    private fun retryLoad() {
        // The reload button simply reruns the dial resource download in the view model.
        viewModel.downloadDialResource()
    }

    private fun init() {
        // The activity requires the "dial_custom" parcelable extra, and starting it without that
        // extra throws here.
        val bean: GetTGDialWallpaperData = intent.getParcelableExtra("dial_custom")!!
        viewModel.initItems(bean)
        viewBinding.toolbar.setToolbarTitle(bean.watchName)
    }

    private fun registerPickLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val uri = result.data?.data
            if (uri != null) {
                startCrop(uri)
            } else {
                AppLog.debug("\u672a\u9009\u62e9\u6587\u4ef6")
            }
        }
    }

    /**
     * Show prompt dialog
     */
    private fun showDialSpaceFullDialog() {
        val msg = getString(R.string.dial_space_full_hints)
        val hintDialog = HintDialog.newInstance()
        // The dialog cannot be dismissed by tapping outside, so the user has to either open the
        // replace chooser or cancel. Cancel marks the dial as downloaded.
        hintDialog.setOutCancel(false)
        val dialog = hintDialog.setDialogMessage(msg)
            .setDoneButton(R.string.dial_replace) {
                choiceReplaceDial()
            }
            .setCancelCallback {
                viewModel.markDownloaded()
            }
        dialog.show(supportFragmentManager)
    }

    private fun setupTimeStyleView() {
        viewBinding.rvTimeStyle.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        viewBinding.rvTimeStyle.adapter = styleAdapter
        // The first item gets a left inset and every item gets a right inset, which gives even
        // gaps plus both edge margins.
        val spanSpaceSides = resources.getDimensionPixelOffset(R.dimen.dp_8)
        viewBinding.rvTimeStyle.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.left = spanSpaceSides
                }
                outRect.right = spanSpaceSides
            }
        })
        val binder = TGDialTimeStyleItemV2ViewBinder()
        binder.onItemClickListener = (object : Callback<TGDialCustomStyleV2Item> {
            override fun accept(model: TGDialCustomStyleV2Item) {
                if (viewModel.syncing) {
                    this@TGDialCustomV2Activity.showToast(R.string.device_is_busy_toast)
                    return
                }
                // Keeps a single selection by unchecking the previous item, checking the clicked
                // one and redrawing both positions. Clicking the item that is already checked
                // redraws the same row twice.
                val old = styleItems.find { it.checked }
                if (old != null) {
                    old.checked = false
                    styleAdapter.notifyItemChanged(styleItems.indexOf(old))
                }
                model.checked = true
                styleAdapter.notifyItemChanged(styleItems.indexOf(model))
                viewModel.setTimePosition(model.timePosition)
            }
        })
        styleAdapter.register(TGDialCustomStyleV2Item::class.java, binder)
    }

    /**
     * Update status
     */
    private fun updateDialStatus(state: DialStatusState) {
        // DOWNLOADED and SYNC_COMPLETED swap to the apply button, and every other handled state
        // keeps the download button and progress bar showing. Failed states enable a retry label
        // that runs syncDial again. INSTALLED only logs, and unlisted states change nothing.
        when (state.status) {
            DialStatus.NOT_DOWNLOADED -> {
                viewBinding.tvDownload.text = getString(R.string.device_dial_download_apply)
                viewBinding.tvDownload.isEnabled = true
                updateButtons(false)
            }

            DialStatus.DOWNLOADING -> {
                // Progress fills the format string and also drives the bar, so a progress of 40
                // shows the formatted text with 40 and puts the bar at 40.
                viewBinding.tvDownload.text = String.format(getString(R.string.downloading_format), state.progress)
                viewBinding.barProgress.progress = state.progress
                viewBinding.tvDownload.isEnabled = false
                updateButtons(false)
            }

            DialStatus.DOWNLOADED -> {
                viewBinding.tvDownload.text = getString(R.string.download_completed)
                viewBinding.tvDownload.isEnabled = true
                updateButtons(true)
            }

            DialStatus.SYNC_READY -> {
                viewBinding.tvDownload.text = getString(R.string.download_completed)
                viewBinding.tvDownload.isEnabled = false
                updateButtons(false)
            }

            DialStatus.SYNCING -> {
                viewBinding.tvDownload.text = String.format(getString(R.string.syncing_format), state.progress)
                viewBinding.barProgress.progress = state.progress
                viewBinding.tvDownload.isEnabled = false
                updateButtons(false)
            }

            DialStatus.INSTALLING -> {
                viewBinding.tvDownload.text = getString(R.string.device_dial_installing)
                viewBinding.tvDownload.isEnabled = false
                updateButtons(false)
            }

            DialStatus.SYNC_COMPLETED -> {
                viewBinding.tvDownload.text = getString(R.string.download_completed)
                viewBinding.tvDownload.isEnabled = true
                updateButtons(true)
                showToast(R.string.device_dial_apply_success)
                // Success closes the screen right after the toast.
                finish()
            }

            DialStatus.DOWNLOAD_FAILED, DialStatus.SYNC_FAILED -> {
                viewBinding.tvDownload.text = getString(R.string.retry)
                viewBinding.tvDownload.isEnabled = true
                updateButtons(false)
            }

            DialStatus.INSTALLED -> {
                AppLog.debug("\u5df2\u5b89\u88c5")
            }

            else -> {}
        }
    }

    private fun updateButtons(show: Boolean) {
        // Passing true hides the download button and progress bar and shows the apply button, and
        // passing false does the opposite.
        viewBinding.tvDownload.visibility = if (show) View.GONE else View.VISIBLE
        viewBinding.barProgress.visibility = if (show) View.GONE else View.VISIBLE
        viewBinding.tvApply.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Update preview image
     */
    private fun updatePreviewImage() {
        val bean = viewModel.checkedItem
        if (bean != null) {
            // The untinted style image is loaded first so the tint starts from the resource. With
            // no checked item, whatever image is currently shown gets tinted.
            viewBinding.ivTime.setImageResource(bean.timeImageRes)
        }
        val color = viewModel.dialColor
        val drawable = viewBinding.ivTime.drawable
        // Only bitmap drawables are tinted, and the tinted result is also stored in
        // viewModel.bgBitmap; any other drawable leaves bgBitmap unchanged.
        if (drawable != null && drawable is BitmapDrawable) {
            val src = drawable.bitmap
            val tintedBitmap = BitmapTintHelper.tint(src, color)
            viewBinding.ivTime.setImageBitmap(tintedBitmap)
            viewModel.bgBitmap = tintedBitmap
        }
    }

    private fun startCrop(uri: Uri) {
        // The output file comes from the view model, so cropBitmap can later read the crop from
        // the same path.
        cropFile = viewModel.createBgFile()
        val options = UCrop.Options().apply {
            setToolbarTitle("")
            setFreeStyleCropEnabled(true)
            setToolbarColor(Color.BLACK)
            setStatusBarColor(Color.BLACK)
            setToolbarWidgetColor(Color.WHITE)
            // On round screens the frame and grid are hidden and a circular dim shows the visible
            // area.
            if (viewModel.isCircular) {
                setShowCropFrame(false) // Hide cropping border
                setShowCropGrid(false) // Hide grid lines
            }
            setCircleDimmedLayer(viewModel.isCircular) // Circular dimmed layer for round screens
        }

        // Cropping box size limitation.
        val maxW: Int = viewModel.screenWidth
        val maxH: Int = viewModel.screenHeight
        // The aspect ratio and the maximum size both come from the device screen. A 360×400 screen
        // locks the crop box to 360:400 and caps the output at 360×400 pixels.
        val cropIntent = UCrop.of(uri, Uri.fromFile(cropFile)).withOptions(options).withAspectRatio(maxW.toFloat(), maxH.toFloat())
            .withMaxResultSize(maxW, maxH) // Maximum size after cropping
            .getIntent(this)
        cropLauncher.launch(cropIntent)
    }

    private fun syncDial() {
        // Starts the sync only when checkEnerge reports true, and a false result does nothing
        // here.
        viewModel.checkEnerge { ready ->
            if (ready) {
                viewModel.syncDial()
            }
        }
    }

    private fun loadWallpaper(filePath: String) {
        val globalConfig = viewModel.globalConfig

        // Get screen dimensions
        val width = globalConfig?.deviceConfig?.screenWidth ?: 360
        val height = globalConfig?.deviceConfig?.screenHeight ?: 400

        // Rounded corner processing
        val radius = if (globalConfig?.isCircular() == true) {
            minOf(width, height) / 2
        } else {
            globalConfig?.deviceConfig?.corners ?: 50
        }
        // The target size and radius are set on the view before the load starts, and
        // loadImageWithOptions is given the same values.
        viewBinding.ivWallpaper.targetR = (radius).toFloat()
        viewBinding.ivWallpaper.targetW = width    // Explicitly set width
        viewBinding.ivWallpaper.targetH = height   // Explicitly set height

        viewBinding.ivWallpaper.loadImageWithOptions(filePath, width, height, radius, R.drawable.default_device_img)
    }

    override fun onBackPressed() {
        // Leaving is blocked during a sync, and the toolbar back action goes through this check as
        // well.
        if (viewModel.syncing) {
            showToast(R.string.device_dial_syncing)
        } else {
            super.onBackPressed()
        }
    }

    private fun setupTimeColorView() {
        viewBinding.rvDialColor.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        viewBinding.rvDialColor.adapter = colorAdapter
        // The first swatch gets a 25dp left inset, and every swatch gets 20dp on the right and on
        // top.
        val spanSpace = resources.getDimensionPixelOffset(R.dimen.dp_20)
        val spanSpaceSides = resources.getDimensionPixelOffset(R.dimen.dp_25)
        viewBinding.rvDialColor.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.left = spanSpaceSides
                }
                outRect.right = spanSpace
                outRect.top = spanSpace
            }
        })
        timeColorBinder = TGDialTextColorItemV2ViewBinder()
        timeColorBinder.onItemClickListener = (object : Callback<String> {
            override fun accept(color: String) {
                if (viewModel.syncing) {
                    this@TGDialCustomV2Activity.showToast(R.string.device_is_busy_toast)
                    return
                }
                // Binder click event callback
                val position = timeColorBinder.selectedPosition
                timeColorBinder.selectedPosition = colorList.indexOf(color)
                colorAdapter.notifyItemChanged(position)
                colorAdapter.notifyItemChanged(timeColorBinder.selectedPosition)
                viewModel.setColorHex(color)
            }
        })
        colorAdapter.register(String::class.java, timeColorBinder)
    }

}
