/*
 * Drives a watch dial customization screen: it takes dial data from the launching intent,
 * downloads missing dial resources, lets the user pick and crop a wallpaper, rebuilds and uploads
 * the cover preview, and syncs the dial to the device. Download progress comes from
 * DownloadViewModel, sync progress from DialDetailViewModel, and this screen's view model holds
 * the dial data and bitmaps; all three report back through observers registered in initData. The
 * shared syncing flag blocks wallpaper changes and back navigation while a base dial download or a
 * sync is running. updateButtonState switches the bottom area between the download or retry button
 * and the apply button. init only runs after storage permissions are granted, and it then either
 * shows the effect or starts a download.
 */
package com.valrevo.device.dial.custom.tg

import android.app.Activity
import com.valrevo.mvvm.base.BaseActivity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.NetworkUtils
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityDeviceWatchDialCustomBinding
import com.valrevo.device.dial.custom.StoragePermissionsLauncher
import com.valrevo.device.dial.custom.tg.bean.GetTGDialWallpaperData
import com.valrevo.device.dial.detail.DialDetailViewModel
import com.valrevo.download.DownloadViewModel
import com.yalantis.ucrop.UCrop
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import app.ext.loadImage
import app.ext.setOnSingleClickListener as onClick
import app.ext.setVisible
import app.ext.showToast
import util.AndroidPathUtil

@AndroidEntryPoint
@Route(path = "/device/watch/dial/custom/tg/activity")
class TGDialCustomActivity: BaseActivity<TGDialCustomViewModel, ActivityDeviceWatchDialCustomBinding>(), StoragePermissionsLauncher {

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    companion object {
        private const val REQUEST_CODE_SELECT_IMAGE = 241
        private const val REQUEST_CODE_START_CROP = 242
        private const val REQUEST_CODE_SELECT_DIAL = 243
    }

    /**
     * Output file for the cropped wallpaper; startCrop sets it, handleCrop reads it and deletes it
     * after processing.
     */
    private var cropFile: File? = null

    /**
     * Set when a base dial download or a sync starts; the download and sync result observers clear
     * it whatever the outcome.
     */
    private var syncing = false

    private val permissionsLauncher = registerPermissionsLauncher(this)

    /**
     * Defers the resource check in init until storage permissions are granted, so files are read
     * or written only after that.
     */
    private val onPermissionsGranted: () -> Unit = { init() }

    override fun getPermissionsLauncher(): ActivityResultLauncher<Array<String>> =
        permissionsLauncher

    override fun getPermissionsGrantedCallback(): () -> Unit = onPermissionsGranted

    override fun initData(savedInstanceState: Bundle?) {
        // The !! means the screen fails at start if the intent has no "dial_custom" extra, so
        // every caller must supply one.
        mViewModel?.dialData = intent.getParcelableExtra<GetTGDialWallpaperData>("dial_custom")!!
        mViewModel?.fixFileNames()
        // The same progress value fills both the label's format string and the progress bar.
        getViewModel(DownloadViewModel::class.java).downloadProgress.observe(this) {
            viewBinding.tvDownload.text =
                String.format(getString(R.string.downloading_format), it)
            viewBinding.barProgress.progress = it
        }
        // On success the downloaded base dial becomes dial data and init checks readiness again;
        // on failure the download button turns into retry.
        getViewModel(DownloadViewModel::class.java).downloadResult.observe(this) { success ->
            if (success) {
                viewBinding.tvDownload.text = getString(R.string.download_completed)
                mViewModel?.generateDialData { init() }
            } else {
                updateButtonState(false, true)
            }
            syncing = false
        }
        // Shows the reload panel when the view model's resource download fails and hides it on
        // success; the download button is enabled again in both cases because downloadDialData
        // disabled it.
        mViewModel?.downloadResult?.observe(this) {
            setVisible(viewBinding.reloadLayout.root, !it)
            viewBinding.tvDownload.isEnabled = true
        }
        // Added as a lifecycle observer so the sync view model follows this activity's lifecycle.
        lifecycle.addObserver(getViewModel(DialDetailViewModel::class.java))
        getViewModel(DialDetailViewModel::class.java).syncProgress.observe(this) {
            showProgressViews()
            viewBinding.tvDownload.text = String.format(getString(R.string.syncing_format), it)
            viewBinding.barProgress.progress = it
        }
        // A successful sync closes the screen; a failed one keeps ready set but marks failure,
        // which shows the retry text and hides apply.
        getViewModel(DialDetailViewModel::class.java).syncFinished.observe(this) { success ->
            if (success) {
                updateButtonState(true)
                finish()
            } else {
                updateButtonState(true, true)
            }
            syncing = false
        }
    }

    /**
     * With resources ready, the effect is built and apply is shown, and when offline the cover
     * comes from the local cover file instead of the remote coverImg set in initView; otherwise
     * the download button is shown and the resource download starts.
     */
    private fun init() {
        if (mViewModel?.isResourceReady() == true) {
            mViewModel?.generateEffect()
            updateButtonState(true)
            if (!NetworkUtils.isConnected()) {
                viewBinding.ivCover.loadImage(mViewModel?.coverFile?.absolutePath ?: "",
                    defaultBgRes)
            }
        } else {
            updateButtonState(false)
            downloadDialData()
        }
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction { onBackPressed() }
        viewBinding.toolbar.setToolbarTitle(R.string.device_dial_manage)

        // The picker is refused while syncing; if the text image is missing, the resource download
        // starts and the busy toast is shown instead of opening the picker.
        viewBinding.tvChangeWallpaper.onClick { v ->
            if (syncing) {
                showToast(v.context, R.string.device_is_busy_toast)
                return@onClick
            }
            if (mViewModel?.hasTextImage() == false) {
                downloadDialData()
                showToast(v.context, R.string.device_is_busy_toast)
                return@onClick
            }
            startActivityForResult(Intent().apply {
                action = Intent.ACTION_PICK
                type = "image/*"
            }, REQUEST_CODE_SELECT_IMAGE)
        }
        viewBinding.ivCover.loadImage(mViewModel?.dialData?.coverImg ?: "",
            defaultBgRes)
        // Only the digits of the watch name are appended, so a name like "TG-2" adds "2" to the
        // label.
        viewBinding.tvDialAlbum.text =
            getString(R.string.device_dial_album_dial) + mViewModel?.dialData?.watchName?.filter { it.isDigit() }
        viewBinding.tvDownload.onClick {
            downloadResource()
        }
        viewBinding.tvApply.onClick {
            applyDial()
        }
        viewBinding.reloadLayout.btnReload.onClick {
            downloadDialData()
        }
        initStoragePermissions(this)
    }

    /**
     * The button stays disabled until the view model's downloadResult observer enables it again.
     */
    private fun downloadDialData() {
        viewBinding.tvDownload.isEnabled = false
        mViewModel?.downloadDialResource()
    }

    /**
     * Loads both cropped images as bitmaps, composes the effect, shows it as the cover, and only
     * then uploads it.
     */
    private fun generateDialData(bgPath: String, textPath: String) {
        mViewModel?.sourceBitmap = ImageUtils.getBitmap(bgPath)
        mViewModel?.textBitmap = ImageUtils.getBitmap(textPath)
        mViewModel?.generateEffect { coverBitmap ->
            viewBinding.ivCover.setImageBitmap(coverBitmap)
            mViewModel?.coverBitmap = coverBitmap
            uploadDialData()
        }
    }

    /**
     * A successful save refreshes the user info; the failure callback does nothing.
     */
    private fun uploadDialData() {
        mViewModel?.save({
            mViewModel?.userModel?.refreshUserInfo()
        }, {})
    }

    /**
     * Without the text image the resource download runs first; otherwise the base dial download
     * starts only when checkDialAccess reports true.
     */
    private fun downloadResource() {
        if (mViewModel?.hasTextImage() == false) {
            downloadDialData()
            showToast(this, R.string.device_is_busy_toast)
            return
        }
        getViewModel(DialDetailViewModel::class.java).checkDialAccess {
           if (it) downloadBaseDial()
        }
    }

    /**
     * Picks the placeholder drawable that matches a circular or non-circular screen.
     */
    private val defaultBgRes: Int
        get() = if (mViewModel?.isCircular() == true) R.drawable.default_dial_custom_bg_circle
        else R.drawable.default_dial_custom_bg

    /**
     * When ready and access is granted, the screen is marked as syncing and the source bitmap goes
     * to the view model, with results then coming through syncFinished; denied access restores the
     * apply button. When not ready, the download button is shown, and downloadResource runs only
     * if the background is already present.
     */
    private fun applyDial() {
        if (mViewModel?.isResourceReady() == true) {
            getViewModel(DialDetailViewModel::class.java).checkDialAccess {
                if (it) {
                    syncing = true
                    viewBinding.tvDownload.isEnabled = false
                    mViewModel?.withSourceBitmap { showProgressViews() }
                } else {
                    updateButtonState(true, false)
                }
            }
        } else {
            updateButtonState(false)
            if (mViewModel?.isBackgroundReady() == true) downloadResource()
        }
    }

    /**
     * The view model supplies the URL and target file; a download starts only for a non-null URL,
     * and its outcome comes back through the downloadResult observer.
     */
    private fun downloadBaseDial() {
        syncing = true
        viewBinding.tvDownload.isEnabled = false
        mViewModel?.clearSourceFile { url, file ->
            url?.let {
                getViewModel(DownloadViewModel::class.java).startDownload(url, file)
            }
        }
    }

    /**
     * cropBitmap returns background and text image paths, with the third value ignored; they feed
     * generateDialData before the crop file is deleted.
     */
    private fun handleCrop() {
        mViewModel?.cropBitmap(cropFile) { customBgPath, customTextPath, _ ->
            generateDialData(customBgPath, customTextPath)
            cropFile?.delete()
        }
    }

    private fun handleCropResult(data: Intent) {
        if (UCrop.OooO0O0(data) != null) {
            handleCrop()
        }
    }

    /**
     * failed shows retry, not ready shows download-and-apply, and only ready without failure hides
     * the label and bar and shows apply; for example updateButtonState(true, true) shows retry
     * with the bar and hides apply.
     */
    private fun updateButtonState(ready: Boolean, failed: Boolean = false) {
        if (failed) {
            viewBinding.tvDownload.text = getString(R.string.retry)
            viewBinding.tvDownload.isEnabled = true
        } else if (!ready) {
            viewBinding.tvDownload.text = getString(R.string.device_dial_download_apply)
            viewBinding.tvDownload.isEnabled = true
        }
        val showApply = ready && !failed
        viewBinding.tvDownload.visibility = if (showApply) View.GONE else View.VISIBLE
        viewBinding.barProgress.visibility = if (showApply) View.GONE else View.VISIBLE
        viewBinding.tvApply.visibility = if (showApply) View.VISIBLE else View.GONE
    }

    /**
     * Shows the label and bar and hides apply, setting visibility only when it actually differs.
     */
    private fun showProgressViews() {
        if (viewBinding.tvDownload.visibility != View.VISIBLE) viewBinding.tvDownload.visibility =
            View.VISIBLE
        if (viewBinding.barProgress.visibility != View.VISIBLE) viewBinding.barProgress.visibility =
            View.VISIBLE
        if (viewBinding.tvApply.visibility == View.VISIBLE) viewBinding.tvApply.visibility =
            View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are dropped for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_SELECT_IMAGE -> {
                val imageUri = data?.data ?: return
                var newUri = Uri.parse(AndroidPathUtil.getPath(this, imageUri))
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    newUri = mViewModel?.getFileUri(this, File(newUri.path))
                }
                startCrop(newUri)
            }

            REQUEST_CODE_START_CROP -> {
                handleCrop()
            }

            // A newly chosen dial replaces dialData; if the extra is missing, the method returns
            // without changing anything.
            REQUEST_CODE_SELECT_DIAL -> {
                mViewModel?.dialData =
                    data?.getParcelableExtra<GetTGDialWallpaperData>("dial_custom") ?: return
                mViewModel?.generateDialData {
                    mViewModel?.coverBitmap?.let {
                        viewBinding.ivCover.setImageBitmap(it)
                    }
                }
                mViewModel?.userModel?.refreshUserInfo()
            }

            // result of the crop screen
            69 -> data?.let {
                handleCropResult(it)
            }
        }
    }

    override fun getBinding() = ActivityDeviceWatchDialCustomBinding.inflate(layoutInflater)

    override fun onBackPressed() {
        if (syncing) showToast(this, R.string.device_dial_syncing) else super.onBackPressed()
    }

    private fun startCrop(uri: Uri) {
        // cropFile has to be set before the crop starts so that handleCrop can find the output.
        cropFile = mViewModel?.createCustomBgFile()
        val scaleWidth = mViewModel?.screenWidth
        val scaleHeight = mViewModel?.screenHeight
        val options = UCrop.Options().apply {
            setToolbarTitle("")
            OooO0O0(true)
            OooO0OO(0xff000000.toInt())
            OooO0Oo(0xff000000.toInt())
            OooO0o(-0x1)
        }
        // Aspect ratio and maximum size both come from the screen dimensions, so a 466 by 466
        // screen gives a square crop no larger than 466 pixels per side; the !! fails if either
        // dimension is null.
        UCrop.of(uri, Uri.fromFile(cropFile)).withOptions(options)
            .withAspectRatio(scaleWidth!!.toFloat(), scaleHeight!!.toFloat()).withMaxResultSize(scaleWidth, scaleHeight)
            .start(this)
    }
}
