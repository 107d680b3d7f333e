/*
 * Shows a live CameraX preview and takes photos after a three-second on-screen countdown and
 * shutter sound, saving each JPEG to the shared gallery and showing it as a tappable thumbnail.
 * Once camera permission is granted, startCamera binds a preview and an ImageCapture use case for
 * the lens chosen by isFrontCamera, and takePhoto needs that use case to exist. The countdown is a
 * chain of delayed messages to handleMessage on a main-thread handler, all sharing
 * countdownSeconds. The on-screen button, both volume keys and an EventBus Message with what 8 all
 * start a photo through the same button click. EventBus events arrive only between onResume and
 * onPause.
 */
package com.valrevo.camerax

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaActionSound
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.MediaStore
import android.view.KeyEvent
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityCameraxBinding
import com.valrevo.wear.WearManager
import app.ext.gone
import app.ext.loadUriImage
import app.ext.setOnSingleClickListener
import app.ext.showToast
import app.ext.visible
import app.log.AppLog
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 相机
 */
@AndroidEntryPoint
@Route(path = "/camerax/activity")
class CameraXActivity : Hilt_CameraXActivity<CameraXViewModel, ActivityCameraxBinding>(),
    Handler.Callback {

    /**
     * Null until the listener in startCamera runs, and takePhoto quietly returns while it is null.
     * Each startCamera call replaces it with a fresh use case.
     */
    private var imageCapture: ImageCapture? = null
    /**
     * Created in initData and shut down in onDestroy.
     */
    private lateinit var cameraExecutor: ExecutorService
    /**
     * Holds the URI of the latest saved photo. It stays null until the first capture succeeds, so
     * tapping the thumbnail before then does nothing.
     */
    private var savedUri: Uri? = null // 拍摄照片uri

    private var shutterSound: MediaActionSound? = null // 快门音效
    /**
     * handleMessage shows this value and then decrements it, and resets it to 3 after the shot, so
     * every press shows 3, 2, 1.
     */
    private var countdownSeconds = 3 // 倒计时(3,2,1)
    /**
     * Marks countdown messages; the same value is used to remove pending ones.
     */
    private val countdownWhat = 0x1000
    /**
     * Bound to the main looper with this activity as its callback, so handleMessage runs on the UI
     * thread and may update views.
     */
    private val handler = Handler(Looper.getMainLooper(), this)
    private var isFrontCamera: Boolean = true // true:前置, false:后置

    override fun isImmersive(): Boolean = true // 是否沉浸式

    override fun initView() {
        viewBinding.run {
            takePhotoButton.setOnSingleClickListener {
                // Taking a photo always goes through the countdown; handleMessage shows 3, 2, 1
                // one second apart, then plays the shutter sound and captures (the screen's handler: in
                // this View-receiver lambda a bare 'handler' is the view's own).
                this@CameraXActivity.handler.sendEmptyMessage(countdownWhat) // 先倒计时，结束后播放快门音效并拍照
            }

            // 前后镜头切换
            switchCameraButton.setOnSingleClickListener {
                isFrontCamera = !isFrontCamera
                // startCamera unbinds every use case before binding the newly selected lens, so
                // the old lens is released.
                startCamera()
            }

            // 点击预览图，跳转到系统相册
            previewImageView.setOnSingleClickListener {
                savedUri?.let {
                    //查看图片
                    Intent(Intent.ACTION_VIEW).run {
                        // The read grant lets the viewer app open a content URI, such as the
                        // FileProvider URI that takePhoto creates on N and later.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            this.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }

                        this.setDataAndType(it, "image/*")
                        startActivity(this)
                    }
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

        // When permission is already granted, the camera starts here. Otherwise
        // onRequestPermissionsResult does the same after the user answers, or closes the screen.
        if (allPermissionsGranted()) {
            startCamera()
            WearManager.getInstance(this@CameraXActivity).stopSync()
        } else {
            ActivityCompat.requestPermissions(
                this, requiredPermissions, REQUEST_CODE_PERMISSIONS
            )
        }

        // Created in both branches, so onDestroy can always shut it down.
        cameraExecutor = Executors.newSingleThreadExecutor()

        // playShutterSound does nothing while this is still null.
        shutterSound = MediaActionSound()
    }

    override fun getBinding(): ActivityCameraxBinding {
        return ActivityCameraxBinding.inflate(layoutInflater)
    }

    /**
     * True only when every entry in requiredPermissions is granted; on P and earlier that list
     * includes write access to storage.
     */
    private fun allPermissionsGranted() = requiredPermissions.all {
        ContextCompat.checkSelfPermission(
            baseContext, it
        ) == PackageManager.PERMISSION_GRANTED
    }

    // 播放系统快门音效
    private fun playShutterSound() {
        shutterSound?.play(MediaActionSound.SHUTTER_CLICK)
    }

    /**
     * The file name is the current time down to milliseconds plus ".jpg", so two shots in the same
     * second still get different names.
     */
    private fun takePhoto() {
        // Get a stable reference of the modifiable image capture use case
        val imageCapture = imageCapture ?: return

        // Create time stamped name and MediaStore entry.
        val name =
            SimpleDateFormat(FILENAME_FORMAT, Locale.US).format(System.currentTimeMillis()) + ".jpg"

        // Set only below Q. onImageSaved uses it as a fallback when the capture result carries no
        // URI.
        var file: File? = null
        // Create an options object which contains file + metadata
        val brand = Build.BRAND.uppercase(Locale.ROOT)
        // The brand is upper-cased first, so "Meizu" and "oppo" also match. Those brands save
        // straight into DCIM/, and all others save into DCIM/Camera/.
        val photoPath = if (brand == "MEIZU" || brand == "OPPO") {
            "DCIM/"
        } else {
            "DCIM/Camera/"
        }
        // From Q on, the photo is inserted through MediaStore with RELATIVE_PATH. Earlier versions
        // write a plain file under the external storage root, which needs the write permission
        // requested on P and below.
        val outputOptions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.RELATIVE_PATH, photoPath) // 指定存储路径
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            }
            ImageCapture.OutputFileOptions.Builder(
                contentResolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues
            ).build()
        } else {
            // The path is the external storage root, then "/DCIM/Camera/" or "/DCIM/", then the
            // timestamped name. This code does not create the directory.
            file = File(Environment.getExternalStorageDirectory().absolutePath + "/" + photoPath, name)
            ImageCapture.OutputFileOptions.Builder(file).build()
        }

        // Set up image capture listener, which is triggered after photo has
        // been taken
        imageCapture.takePicture(outputOptions,
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                // Failures are only logged, and the thumbnail and savedUri keep their previous
                // values.
                override fun onError(exc: ImageCaptureException) {
                    AppLog.errorWithMessage(exc, "Photo capture failed: ${exc.message}")
                }

                // Runs on the main executor, so it can update the preview image directly.
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    val savedUri = output.savedUri
                    // A MediaStore save returns its URI directly. For a plain file save, the file
                    // built above is used instead.
                    if (savedUri != null) {
                        this@CameraXActivity.savedUri = savedUri
                    } else {
                        file?.let {
                            this@CameraXActivity.savedUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // 通过FileProvider访问
                                FileProvider.getUriForFile(this@CameraXActivity, "com.skg.watchV9.fileProvider", it)
                            } else {
                                // 绝对路径访问
                                Uri.fromFile(it)
                            }
                            //刷新
                            MediaScannerConnection.scanFile(this@CameraXActivity, arrayOf(it.absolutePath), arrayOf("image/jpeg")) { path: String?, uri: Uri? ->
                                onScanCompleted(path, uri)
                            }
                        }
                    }

                    AppLog.debug("Photo capture succeeded: ${this@CameraXActivity.savedUri?.path}")
                    this@CameraXActivity.savedUri?.let { savedUri->
                        viewBinding.previewImageView.loadUriImage(savedUri,
                            resources.getDimensionPixelSize(R.dimen.dp_3),
                            R.drawable.ic_default_photo)
                    }

                }
            })
    }

    // 扫描完成回调，不做处理
    private fun onScanCompleted(path: String?, uri: Uri?) {
    }

    /**
     * Tracing one press: the first message shows 3 and sets the count to 2. One second later it
     * shows 2 and sets 1, and after another second it shows 1 and sets 0. The fourth message hides
     * the text, resets the count to 3, plays the sound and captures, about three seconds after the
     * press.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == countdownWhat) {
            if (countdownSeconds > 0) {
                if (!viewBinding.countTimeText.isShown) {
                    viewBinding.countTimeText.visible()
                }
                viewBinding.countTimeText.text = "$countdownSeconds"
                countdownSeconds--
                handler.sendEmptyMessageDelayed(countdownWhat, 1000) // 1000毫秒（1秒）间隔发送延迟消息
            } else {
                if (viewBinding.countTimeText.isShown) {
                    viewBinding.countTimeText.gone()
                }
                // Drops any countdown message still queued, so nothing pending can start a second
                // shot.
                handler.removeMessages(countdownWhat)
                countdownSeconds = 3
                playShutterSound()
                takePhoto()
            }
        }
        return false
    }


    /**
     * Asynchronous: the provider future completes later, and its listener runs on the main thread,
     * which is when imageCapture is assigned.
     */
    fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        cameraProviderFuture.addListener({

            // Used to bind the lifecycle of cameras to the lifecycle owner
            val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()

            // Preview
            val preview = Preview.Builder().build().also {
                // Camera frames are drawn into the viewFinder view.
                it.setSurfaceProvider(viewBinding.viewFinder.surfaceProvider)
            }

            // ImageCapture
            imageCapture = ImageCapture.Builder().build()

            // 前后置摄像头控制
            val cameraSelector = if (isFrontCamera) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA

            // If binding throws, for example when the chosen lens is unavailable, the error is
            // only logged.
            try {
                // Unbind use cases before rebinding
                cameraProvider.unbindAll()

                // Bind use cases to camera
                cameraProvider.bindToLifecycle(
                    this, cameraSelector, preview, imageCapture
                )

            } catch (exc: Exception) {
                AppLog.errorWithMessage(exc, "Use case binding failed")
            }

        }, ContextCompat.getMainExecutor(this))
    }

    /**
     * Removing queued countdown messages keeps a pending countdown from capturing after the screen
     * is destroyed.
     */
    override fun onDestroy() {
        // 释放避免内存泄漏
        handler.removeMessages(countdownWhat)
        cameraExecutor.shutdown()
        // 退出时重置设备
        WearManager.getInstance(this@CameraXActivity).resetDevice()
        super.onDestroy()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // Both volume keys click the photo button, so they go through the same countdown.
            // Returning true consumes the key, so the volume does not change.
            KeyEvent.KEYCODE_VOLUME_UP,
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                viewBinding.takePhotoButton.performClick()
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     *  当手环拍照时，发送EventBus启动App拍照（这里方式是自定义拍照UI）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: Message) {
        // Only messages with what equal to 8 start a photo; all others are ignored.
        if (message.what == 8) {
            viewBinding.takePhotoButton.performClick()
        }
    }

    // EventBus使用
    override fun onPause() {
        // Paired with the registration in onResume, so events arrive only while this screen is in
        // the foreground.
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for any other request code are ignored here.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if (allPermissionsGranted()) {
                startCamera()
                WearManager.getInstance(this@CameraXActivity).stopSync()
            } else {
                // If any required permission is denied, a toast is shown and the screen closes
                // without starting the camera.
                showToast("Permissions not granted by the user.")
                finish()
            }
        }
    }

    // EventBus使用
    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    companion object {
        private const val FILENAME_FORMAT = "yyyy-MM-dd-HH-mm-ss-SSS"
        private const val REQUEST_CODE_PERMISSIONS = 10
        // The manifest asks WRITE_EXTERNAL_STORAGE only up to P (maxSdkVersion 28); later releases never grant it
        private val requiredPermissions = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE) else arrayOf(Manifest.permission.CAMERA)
    }
}
