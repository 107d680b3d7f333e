/*
 * Settings screen whose rows each open another screen through ARouter, shows or hides rows by the
 * view model's guest-mode flag, and clears local caches. Logout goes from a confirmation dialog to
 * the view model and then to a fresh login task. The UI-mode label is looked up in a map that
 * initPreLayout fills and onResume reads.
 */
package com.valrevo.appset

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import androidx.appcompat.app.AppCompatDelegate
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityAppSetBinding
import com.valrevo.frame.dialog.HintDialog
import dagger.hilt.android.AndroidEntryPoint
import app.ext.setOnSingleClickListener
import app.ext.setVisible

@AndroidEntryPoint
@Route(path = "/appset/AppSetActivity")
class AppSetActivity : Hilt_AppSetActivity<AppSetViewModel, ActivityAppSetBinding>() {

    /**
     * Maps AppCompatDelegate night-mode constants to their display labels, so the stored mode can
     * be shown as text.
     */
    private val uiModeNames = mutableMapOf<Int, String>()

    override fun initView() {

        viewBinding.backAppSet.setBackAction {
            finish()
        }

        viewBinding.accountSetAppSet.setOnSingleClickListener {
            //注册登录界面
            if (viewModel.isGuestMode()) {
                // Guests go to the login and registration screen instead, though this row is also
                // hidden for guests at the end of initView.
                ARouter.getInstance().build("/login_regist/activity").navigation(this@AppSetActivity)
            } else {
                //账号设置界
              ARouter.getInstance().build("/appset/accountSetActivity").navigation(this@AppSetActivity)
            }
        }
        viewBinding.languageSetAppSet.setOnSingleClickListener {
            //语言设置界面
            ARouter.getInstance().build("/appset/LanguageSetActivity")
                .withString("type", "set_app").navigation(this@AppSetActivity)
        }
        viewBinding.unitSetAppSet.setOnSingleClickListener {
            //单位设置界面
            ARouter.getInstance().build("/appset/UnitSetActivity").navigation(this@AppSetActivity)
        }
        viewBinding.shareDataSetAppSet.setOnSingleClickListener {
            //数据共享
        }

        viewBinding.onlineCustomerService.setVisible(false)

        viewBinding.onlineCustomerService.setOnSingleClickListener {
            ARouter.getInstance().build("/web/activity")
                .withString(
                    "web_title", getString(R.string.online_customer_service)
                ).withString(
                    "web_url", "https://chat.example/mobile/chat?app=FitApp&os=Android"
                ).navigation(this@AppSetActivity)
        }

        viewBinding.cancelLoginActivityAppSet.setOnSingleClickListener {
            showLogoutDialog()
        }

        viewBinding.llUiMode.setOnSingleClickListener {
            ARouter.getInstance().build("/appset/uimode/activity")
                .navigation(this@AppSetActivity)
        }
        viewBinding.llUiMode.setVisible(arrayOf(10005).contains(11000)
        )

        viewBinding.cache.setOnSingleClickListener {
            // Internal cache is always cleared. The external cache and the two WebView databases
            // are cleared only when external storage is mounted.
            viewModel.deleteRecursively(cacheDir)
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                viewModel.deleteRecursively(externalCacheDir)
                deleteDatabase("webview.db")
                deleteDatabase("webviewCache.db")
            }
            // Recomputes the size after deleting so that the label shows what remains.
            viewBinding.cache.text = "" + viewModel.getCacheSize(this@AppSetActivity)
        }

        viewBinding.tvPrivacySetting.setOnSingleClickListener {
            ARouter.getInstance().build("/privacy_setting/activity").navigation(this@AppSetActivity)
        }
        // Account, logout and privacy rows are shown only when the user is not in guest mode.
        viewBinding.accountSetAppSet.setVisible(!viewModel.isGuestMode())
        viewBinding.cancelLoginActivityAppSet.setVisible(!viewModel.isGuestMode())
        viewBinding.tvPrivacySetting.setVisible(!viewModel.isGuestMode())
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Shows the current cache size as soon as the screen loads, before any clearing.
        viewBinding.cache.text = "" + viewModel.getCacheSize(this@AppSetActivity)
    }

    override fun initPreLayout() {
        super.initPreLayout()
        uiModeNames[AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM] =
            getString(R.string.ui_mode_auto)
        uiModeNames[AppCompatDelegate.MODE_NIGHT_NO] = getString(R.string.ui_mode_light)
        uiModeNames[AppCompatDelegate.MODE_NIGHT_YES] = getString(R.string.ui_mode_night)
    }


    /**
     * 显示注销的对话框
     */
    private fun showLogoutDialog() {
        // Confirming runs the logout, and cancelling does nothing.
        val dialog = HintDialog.newInstance().setDialogMessage(
            getString(R.string.account_set_logout_hint)
        ).setDoneCallback {
            performLogout()
        }.setCancelCallback {

        }
        dialog.show(supportFragmentManager)
    }

    /**
     * 执行退出登录的操作
     */
    private fun performLogout() {
        // The view model hands back the username, which pre-fills the login screen. NEW_TASK with
        // CLEAR_TASK drops the existing back stack, so Back cannot return to settings after
        // logout.
        viewModel.logout { username ->
            ARouter.getInstance().build("/login_regist/activity")
                .withString("username", username)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation()
        }
    }

    override fun getBinding(): ActivityAppSetBinding = ActivityAppSetBinding.inflate(layoutInflater)

    override fun onResume() {
        super.onResume()
        // Read on every resume so that a mode chosen on the UI-mode screen shows on return. The
        // default is follow-system, and a stored value missing from the map gives null, which
        // leaves the label empty.
        val mode = SPUtils.getInstance().getInt("ui_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        viewBinding.uiMode.text = uiModeNames[mode]
    }

}
