/*
 * Hosts one WebView page whose address, title and feedback flag arrive as intent extras, and links
 * that page to native features. initData reads the extras and registers the permission launcher;
 * initView then builds the WebView, wires the toolbar, error overlay and feedback link, and loads
 * the page. A page file input goes through onShowFileChooser. It either opens a camera-or-gallery
 * chooser at once or first asks for permissions. Meanwhile the pending WebView callback waits in
 * filePathCallback until the permission result or onActivityResult answers it. Page script also
 * calls JavaScriptObj to show toasts, open settings screens or close the activity.
 */
package com.valrevo.web

import com.alibaba.android.arouter.launcher.ARouter
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.date.LanguageManager
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import app.ext.showToast
import app.gps.PermissionSettingsHelper
import app.log.AppLog
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityWebviewBinding
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.lang.ref.WeakReference

/**
 * Reached through the router path below. The WebView is created in code rather than in the layout,
 * so onDestroy has to tear it down and detach it itself.
 */
@Route(path = "/web/activity")
@AndroidEntryPoint
open class WebActivity : Hilt_WebActivity<WebViewModel, ActivityWebviewBinding>() {

    private lateinit var webView: WebView
    /**
     * Filled from the "web_url" and "web_title" extras in initData; either may be null.
     */
    var webUrl: String? = null
    var webTitle: String? = null
    private var showFeedback: Boolean = false

    /**
     * The page's pending file-input answer. A chooser that ends answers it once and then clears
     * this field, so a later file input starts fresh.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Target the camera app writes its photo to. onActivityResult reads it when the result intent
     * carries no data, which is what a capture to EXTRA_OUTPUT usually returns.
     */
    private var cameraImageUri: Uri? = null

    // 在类顶部声明注册逻辑
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    // 定义必要的权限列表
    private val requestCode: Int = 10000
    // The manifest asks WRITE_EXTERNAL_STORAGE only up to P (maxSdkVersion 28); later releases never grant it
    private val permissions = if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.P) arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    ) else arrayOf(Manifest.permission.CAMERA)

    override fun onCreate(savedInstanceState: Bundle?) {
        LanguageManager.refreshLanguage()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Blanks the page and drops its history and cache before destroy(). After that the
        // container is emptied, since the view was added to it by hand.
        webView.let {
            it.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            it.clearHistory()
            it.clearCache(true)
            it.removeAllViews()
            it.destroy()
        }
        viewBinding.webViewContainer.removeAllViews()
        super.onDestroy()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The hardware back key walks back through page history first. It falls through to the
            // default close only when no history is left. The close button is revealed so the user
            // can still leave in one tap.
            if (webView.canGoBack()) {
                webView.goBack()
                viewBinding.toolbar.webCloseVisible(true)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onActivityResult(reqCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(reqCode, resultCode, data)
        if (reqCode == requestCode) {
            // Only the chooser's request code is handled here. A null callback means nothing is
            // waiting, for example because it was already answered.
            if (null == filePathCallback) return
            // When the result has no data URI, a new intent carrying cameraImageUri is used
            // instead. parseResult gives null unless resultCode is RESULT_OK, so a cancelled
            // chooser still answers the page with null.
            val intent = data?.takeIf { it.data != null } ?: Intent().also {
                it.data = cameraImageUri
            }
            filePathCallback?.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(
                    resultCode,
                    intent
                )
            )
            filePathCallback = null
        }
        // Every result, including the chooser's, is also passed on to PermissionSettingsHelper.
        PermissionSettingsHelper.onActivityResult(reqCode, resultCode, data)
    }


    /**
     * One launcher serves both the file chooser and the permission requests made from page script.
     * The branch below is chosen by whether CAMERA is among the result keys.
     */
    private fun registerPermissionLauncher(): ActivityResultLauncher<Array<String>> {
        return registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            val grantedPermissions: Map<String, Boolean> =
                permissions.filter { it.value }
            // All-or-nothing check. With {CAMERA=true, WRITE_EXTERNAL_STORAGE=false}, one of two
            // is granted, so finalGranted is false and the chooser is not opened.
            val finalGranted = grantedPermissions.keys.toList().size == permissions.size

            // 获取被拒绝的权限并区分是否勾选“不再询问”
            val deniedPermissions: Map<String, Boolean> = permissions.filter { !it.value }
            val permissionsList = deniedPermissions.map { it.key }
            val permanentlyDeniedPermissions: MutableList<String> = mutableListOf()
            // 遍历被拒绝的权限列表
            for (permission in permissionsList) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this@WebActivity, permission)) {
                    // 返回 true 表示用户拒绝但未勾选“不再询问”
                    permanentlyDeniedPermissions.add(permission)
                }
            }
            permissionsList.minus(permanentlyDeniedPermissions)

            // 处理权限授予结果
            if (permissions.keys.contains(Manifest.permission.CAMERA)) {
                // 如果是相机权限的回调
                if (finalGranted) {
                    // 权限已授予，启动文件选择器
                    startFileChooser(filePathCallback)
                } else {
                    // 权限被拒绝，显示提示
                    showToast(
                        this@WebActivity,
                        R.string.dialog_message_camera_permissions_rationale
                    )
                    // Answering null tells the page no file was chosen, and it lets a later file
                    // input reach onShowFileChooser again.
                    this.filePathCallback?.onReceiveValue(null)
                    this.filePathCallback = null
                }
            } else {
                // 处理权限被拒绝的情况
                PermissionSettingsHelper.requestPermissions(this, permissions)
            }
        }
    }

    private fun hasPermissions(): Boolean {
        // True only when every listed permission is granted. On P and below that means camera and
        // storage; on later releases, camera alone.
        return permissions.all {
            ContextCompat.checkSelfPermission(
                baseContext,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * 创建图片存储 URI
     */
    private fun createImageUri(): Uri {
        // Photos go to the public Pictures folder, under a subfolder named after the app, as
        // IMG_<current millis>.jpg. The file itself is left for the camera app to create.
        val folder = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            getString(R.string.app_name)
        )

        if (!folder.exists()) {
            folder.mkdirs()
        }

        val file = File(folder.absolutePath + File.separator + "IMG_" + System.currentTimeMillis() + ".jpg")

        // The authority must match a FileProvider declared in the manifest whose paths cover this
        // folder, or getUriForFile throws IllegalArgumentException.
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // Android 7.0+ 使用 FileProvider 获取 Uri
            FileProvider.getUriForFile(this, "com.skg.watchV9.fileProvider", file)
        } else {
            // 低版本直接使用 file uri
            Uri.fromFile(file)
        }
    }


    /**
     * 创建选择器，参考源码 FileChooserParams，可以一比一复刻过来
     */
    private fun createChooserIntent(): Intent {
        // The gallery pick is the chooser's main intent and the camera is added as an extra
        // initial choice, so both appear in one list.
        val chooser = Intent(Intent.ACTION_CHOOSER)
        // 创建图片存储 URI
        val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Each call makes a new target file and overwrites cameraImageUri, which onActivityResult
        // later reads.
        cameraImageUri = createImageUri()
        camera.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
        // Lets the camera app write the photo through the content URI.
        camera.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        chooser.putExtra(
            Intent.EXTRA_INITIAL_INTENTS,
            arrayOf(camera)
        )
        // 相册
        val content = Intent(Intent.ACTION_PICK, null)
        content.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        chooser.putExtra(Intent.EXTRA_INTENT, content)
        return chooser
    }


    override fun getBinding(): ActivityWebviewBinding =
        ActivityWebviewBinding.inflate(layoutInflater)

    override fun initView() {
        webView = WebView(applicationContext)
        viewBinding.webViewContainer.addView(webView)
        // Mirrors onKeyDown: go back in page history first, otherwise finish.
        viewBinding.toolbar.setBackAction {
            if (webView.canGoBack()) {
                webView.goBack()
                viewBinding.toolbar.webCloseVisible(true)
            } else {
                finish()
            }
        }
        viewBinding.toolbar.setWebCloseAction {
            finish()
        }
        initWebSettings()
        // Reload hides the error overlay and retries the original webUrl, not the last page
        // visited.
        viewBinding.loadingErrorBinding.btnReload.setOnSingleClickListener {
            viewBinding.loadingErrorBinding.root.visibility = View.GONE
            webUrl?.let {
                webView.loadUrl(it)
            }
        }
        // showFeedback is set in initData, so the link appears only if initData ran before this.
        if (showFeedback) {
            viewBinding.feedbackText.setOnSingleClickListener {
                ARouter.getInstance().build("/appset/feedbackActivity").navigation(this@WebActivity)
            }
            viewBinding.feedbackText.setVisible(true)
        }
        loadUrl()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Must be registered before the activity is started, as ActivityResult requires. It must
        // also come before initWebSettings, which hands its current value to the JavaScript
        // bridge.
        permissionLauncher = registerPermissionLauncher()
        webUrl = intent.getStringExtra("web_url")
        webTitle = intent.getStringExtra("web_title")
        showFeedback = intent.getBooleanExtra("show_feedback", false)
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebSettings() {
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.pluginState = WebSettings.PluginState.ON
        webSettings.loadWithOverviewMode = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.useWideViewPort = true
        webSettings.allowFileAccess = true
        webSettings.domStorageEnabled = true
        webSettings.setSupportZoom(true)
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        // Appends "; <app name>" to the default user agent, so every request shows the app name.
        webSettings.userAgentString = webSettings.userAgentString + "; " + getString(R.string.app_name)
        //添加js交互接口类，并起别名 androidForJs
        webView.addJavascriptInterface(JavaScriptObj(WeakReference(this), permissionLauncher), "androidForJs")
        webView.requestFocusFromTouch()
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                AppLog.info("WebViewClient->onReceivedError: ------->errorCode$errorCode:$description")
            }

            override fun shouldInterceptRequest(webView: WebView, webResourceRequest: WebResourceRequest): WebResourceResponse? = super.shouldInterceptRequest(webView, webResourceRequest)

            // 只允许在 WebView 内加载 http/https 地址
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Returning false lets WebView load http and https itself. Any other scheme, for
                // example "tel:123", returns true and is dropped: it is neither loaded nor passed
                // to another app.
                return if (url.startsWith("http://") || url.startsWith("https://")) {
                    false
                } else {
                    true
                }
            }

            // Defers to the platform default, which forwards to the string overload above, so the
            // scheme filter also applies on newer API levels.
            override fun shouldOverrideUrlLoading(webView: WebView, request: WebResourceRequest?): Boolean {
                return super.shouldOverrideUrlLoading(webView, request)
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                AppLog.info("WebViewClient->onReceivedError: ------->errorCode" + error.errorCode + ":" + error.description)
                // Only a main-frame failure shows the error overlay; failed images, scripts and
                // other subresources are just logged.
                if (request?.isForMainFrame == true) {
                    viewBinding.loadingErrorBinding.root.visibility = View.VISIBLE
                }
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // At 100 the bar hides; any lower value shows it at that value, so 40 shows 40.
                if (newProgress == 100) {
                    viewBinding.progressBar.visibility = View.GONE
                } else {
                    viewBinding.progressBar.visibility = View.VISIBLE
                    viewBinding.progressBar.progress = newProgress
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean {
                // 检查权限
                if (hasPermissions()) {
                    // Returning true tells WebView this activity owns the callback. Without
                    // permissions, the callback is parked in the field, and the launcher's result
                    // later either opens the chooser or answers null.
                    return startFileChooser(filePathCallback)
                } else {
                    this@WebActivity.filePathCallback = filePathCallback
                    permissionLauncher?.launch(permissions)
                }
                return true
            }
        }
        // Every download is handed to an outside browser instead of the WebView.
        webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            openInBrowser(url)
        }
    }

    private fun loadUrl() {
        // The title is set only when non-empty; otherwise the toolbar keeps its default. A null
        // webUrl loads nothing.
        if (!TextUtils.isEmpty(webTitle)) {
            viewBinding.toolbar.setToolbarTitle(webTitle)
        }
        AppLog.debug(webUrl)
        webUrl?.let {
            webView.loadUrl(it)
        }
    }


    /**
     * Page script reaches these methods through window.androidForJs, and WebView calls them on its
     * own background thread. The activity is held weakly, so once it is collected each method does
     * nothing. The launcher is the one present when the bridge was built.
     */
    class JavaScriptObj(actReference: WeakReference<Activity>, permissionLauncher: ActivityResultLauncher<Array<String>>?) {
        val actReference = actReference
        val permissionLauncher = permissionLauncher

        @JavascriptInterface
        fun toast(content: String?) {
            actReference.get()?.let {
                // A null content shows the text "null", because toString is applied to the
                // nullable string.
                showToast(it, content.toString())
            }
        }

        @JavascriptInterface
        fun requestIgnoreBatteryOptimizations() {
            actReference.get()?.let {
                PermissionSettingsHelper.requestIgnoreBatteryOptimization(it)
            }
        }

        @JavascriptInterface
        fun requestCallPermission() {
            actReference.get()?.let {
                PermissionSettingsHelper.requestBasicPermissions(it, permissionLauncher)
            }
        }

        @JavascriptInterface
        fun requestLocationPermission() {
            actReference.get()?.let {
                PermissionSettingsHelper.requestLocationPermissions(it, permissionLauncher)
            }
        }

        @JavascriptInterface
        fun gotoAutoStart() {
            actReference.get()?.let {
                PermissionSettingsHelper.openAutoStartSettings(it)
            }
        }

        @JavascriptInterface
        fun finish() {
            actReference.get()?.let {
                it.finish()
            }
        }
    }

    /**
     * 跳转系统默认浏览器下载
     *
     * @param url 路径
     */
    private fun openInBrowser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        // Restricts the match to apps that accept browsable links. If none matches, the failure is
        // only logged.
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.data = Uri.parse(url)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            AppLog.errorThrowable(e)
        }
    }

    private fun startFileChooser(filePathCallback: ValueCallback<Array<Uri>>?): Boolean {
        // make sure there is no existing message
        if (this.filePathCallback != null && this.filePathCallback !== filePathCallback) {
            try {
                this.filePathCallback?.onReceiveValue(null)
            } catch (e: Exception) {
                AppLog.errorThrowable(e)
            }
            this.filePathCallback = null
        }
        this.filePathCallback = filePathCallback
        // create intent
        val chooser = createChooserIntent()
        try {
            // True means the chooser opened and the answer will arrive in onActivityResult; false
            // means no activity could handle it.
            startActivityForResult(chooser, requestCode)
            return true
        } catch (e: ActivityNotFoundException) {
            AppLog.errorThrowable(e)
        }
        return false
    }

}
