/*
 * Base activity that gives its subclasses view binding, a ViewModel that observes the lifecycle, a
 * loading dialog and status-bar styling. onCreate runs in a fixed order: initPreLayout,
 * ImmersionBar setup driven by isImmersive and isStatusBarDarkFont, Firebase Analytics, getBinding
 * and setContentView, creation of the loading dialog, initViewModel, then initData and initView.
 * The ViewModel class is found by walking the subclass's generic superclasses with
 * findViewModelClass. The ViewModel's loadingState then drives showLoading and dismissLoading.
 * onDestroy removes the ViewModel as a lifecycle observer and hides any dialog that is still
 * showing.
 */
package com.valrevo.mvvm.base

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.LanguageUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.gyf.immersionbar.ImmersionBar
import com.valrevo.mvvm.base.livedata.StatusEvent
import com.valrevo.mvvm.base.widget.LoadingDialog
import java.lang.reflect.ParameterizedType
import app.log.AppLog
import app.crash.ActivityHelper
import app.crash.BindingView
import com.skg.watchV9.R

abstract class BaseActivity<VM : BaseViewModel<out BaseModel>, VB : ViewBinding> :
    AppCompatActivity(),
    BindingView<VM, VB>,
    ActivityHelper {

    /**
     * Assigned in onCreate; like the other lateinit fields, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics

    lateinit var viewBinding: VB

    lateinit var loadingDialog: LoadingDialog

    /**
     * Set by initViewModel; observeViewModel, observeStatus and onDestroy all need it to be
     * assigned first.
     */
    lateinit var viewModel: VM

    /**
     * Cache flags for isFullScreenRatio: the ratio is computed once per activity instance, and
     * immersiveResult is returned after that.
     */
    @Volatile
    private var immersiveChecked: Boolean = false

    @Volatile
    private var immersiveResult: Boolean = false

    // 获取 ViewModel 对应的 Class 对象
    fun getViewModelClass(): Class<VM> {
        // Walks this class and then each superclass, from the most derived upward, and takes the
        // first BaseViewModel type argument it finds. If none is found, it falls back to
        // BaseViewModel itself. The casts are unchecked, so a mismatch with VM only shows up when
        // the result is used.
        return generateSequence<Class<*>>(javaClass) { it.superclass }
            .mapNotNull { findViewModelClass(it) }
            .firstOrNull() as? Class<VM>
            ?: BaseViewModel::class.java as Class<VM>
    }

    //创建ViewModel
    open fun createViewModel(): VM = obtainViewModel(getViewModelClass())

    /**
     * 预加载布局，可进行沉浸式设置
     */
    open fun initPreLayout() {}

    /**
     * With the default false, onCreate fits system windows and applies the standard status bar
     * color; subclasses return true to draw under the status bar.
     */
    override fun isImmersive(): Boolean = false

    open fun isStatusBarDarkFont(): Boolean = false

    /**
     * 判断 decorView 中是否存在导航栏背景
     */
    fun hasNavigationBar(): Boolean {
        var hasNavigationBar = false
        val viewGroup = window.decorView as ViewGroup
        val childCount = viewGroup.childCount
        // Scans the direct children of decorView in order and stops at the first one whose id
        // resolves to the entry name navigationBarBackground; children with id -1 are skipped.
        if (childCount > 0) {
            var index = 0
            do {
                val pkgName: String = viewGroup.getChildAt(index).context.packageName
                if (viewGroup.getChildAt(index).id != -1 && "navigationBarBackground" == resources.getResourceEntryName(
                        viewGroup.getChildAt(index).id
                    )
                ) {
                    hasNavigationBar = true
                    break
                } else {
                    // Once index is positive the while condition always holds, so the loop only
                    // ends through one of the breaks, at the last child at the latest.
                    val j = index + 1
                    if (j >= childCount) {
                        break
                    }
                    index = j
                }
            } while (index > 0)
        }
        return hasNavigationBar
    }

    /**
     * 是否是全面屏 固定 1.97
     */
    fun isFullScreenRatio(context: Context): Boolean {
        // Returns the cached answer. Only the first call measures, using the context it is given;
        // later calls ignore their context.
        if (immersiveChecked) {
            return immersiveResult
        }
        immersiveChecked = true
        var resultFull = false
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val point = Point()
        display.getRealSize(point)
        var width = 0
        var height = 0
        // Makes width the longer side, so the check gives the same answer in portrait and
        // landscape.
        if (point.x < point.y) {
            width = point.y
            height = point.x
        } else {
            width = point.x
            height = point.y
        }
        // For example, 2340x1080 gives 2.1667, which passes, while 1920x1080 gives 1.7778, which
        // does not.
        if (width.toFloat() / height >= 1.97f) {
            resultFull = true
        }
        immersiveResult = resultFull
        return resultFull
    }

    fun observeViewModel() {
        // Each change of loadingState shows or hides the dialog through handleLoadingState;
        // observation is tied to this activity's lifecycle.
        viewModel.loadingState.observe(this) { isShow -> handleLoadingState(this, isShow) }
    }

    fun observeStatus(observer: StatusEvent.StatusObserver) {
        viewModel.getStatusEvent().observeStatus(this, observer)
    }

    // 处理Loading
    override fun showLoading(cancelable: Boolean) {
        // The guard keeps repeated show requests from stacking, and cancelable only takes effect
        // when the dialog is not already showing.
        if (!loadingDialog.isShowing) {
            loadingDialog.show(cancelable)
        }
    }

    // 处理Loading
    open fun dismissLoading() {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    fun initViewModel() {
        // The order matters: the ViewModel must exist before it is added as a lifecycle observer
        // and before loadingState is observed.
        viewModel = createViewModel()
        lifecycle.addObserver(viewModel)
        observeViewModel()
    }

    fun <T : ViewModel> obtainViewModel(modelClass: Class<T>): T {
        // A provider scoped to this activity returns the same instance per class, including across
        // configuration changes.
        return createViewModelProvider(this).get(modelClass)
    }

    fun createViewModelProvider(owner: ViewModelStoreOwner): ViewModelProvider =
        ViewModelProvider(owner)

    fun setStatusBarColor(@ColorRes colorResId: Int) {
        ImmersionBar.with(this)
            .statusBarColor(colorResId)
            .init()
    }

    val activityContext: Context
        get() = this

    /**
     * Wraps the base context with LanguageUtils, so resources use the app's chosen language before
     * any view is inflated.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageUtils.attachBaseContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.info("${activityContext.javaClass.simpleName} => onCreate")
        this.initPreLayout()
        val immersionBar = ImmersionBar.with(this)
        // Immersive activities draw under the status bar and only choose the font shade. Other
        // activities fit system windows and get status_bar_color with automatic dark-font
        // handling.
        immersionBar.fitsSystemWindows(!this.isImmersive())
        if (!this.isImmersive()) {
            this.setStatusBarColor(R.color.status_bar_color)
            immersionBar.autoStatusBarDarkModeEnable(true)
        } else {
            immersionBar.statusBarDarkFont(this.isStatusBarDarkFont())
        }
        immersionBar.init()
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // Binding and content view are set up before initViewModel, so initData and initView can
        // use both viewBinding and viewModel.
        viewBinding = getBinding()
        setContentView(viewBinding.root)
        loadingDialog = LoadingDialog(this)
        initViewModel()
        initData(savedInstanceState)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLog.info("${activityContext.javaClass.simpleName} => onDestroy")
        // Undoes the addObserver call from initViewModel and hides a dialog that is still showing,
        // so it does not outlive the window.
        lifecycle.removeObserver(viewModel)
        dismissLoading()
    }

    companion object {

        /**
         * Called by the loadingState observer; showLoading gets no argument, so the dialog uses
         * the default cancelable value of showLoading.
         */
        private fun handleLoadingState(activity: BaseActivity<*, *>, isShow: Boolean) {
            if (isShow) {
                activity.showLoading()
            } else {
                activity.dismissLoading()
            }
        }
    }
}

/** The first type argument of clazz's generic superclass that is a BaseViewModel, or null. */
fun findViewModelClass(clazz: Class<*>): Class<*>? {
    val genericSuperclass = clazz.genericSuperclass
    if (genericSuperclass is ParameterizedType) {
        val typeArguments = genericSuperclass.actualTypeArguments
        for (type in typeArguments) {
            when {
                // Plain class arguments are matched directly, while parameterized ones are matched
                // by their raw type; the first match in declaration order wins.
                type is Class<*> && BaseViewModel::class.java.isAssignableFrom(type) -> return type
                type is ParameterizedType && type.rawType is Class<*> && BaseViewModel::class.java.isAssignableFrom(
                    type.rawType as Class<*>
                ) -> return type.rawType as Class<*>
            }
        }
    }
    return null
}
