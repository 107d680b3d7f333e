/*
 * Shows the bind index page, from which the user either starts a device search or goes to the main
 * screen. onCreate sets up the status bar with ImmersionBar, then inflates the layout, then binds
 * the clicks. The clicks must come after setContentView because findViewById needs the layout. The
 * bind button routes to the search page with type_id 0. The skip button and the title open
 * MainActivity in a new, cleared task, the title with a scene transition.
 */
package com.valrevo.bind

import ArouterHelper.RouteNavigator
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.skg.watchV9.R
import com.valrevo.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 *  描 述 :index
 */
@AndroidEntryPoint
@Route(path = "/bind/index/activity")
class IndexActivity : AppCompatActivity() {

    /**
     * Kept static and private, so each helper takes the activity as a parameter; the view argument
     * is not read.
     */
    companion object {
        /**
         * 主页
         * @param activity 当前页
         * @param view 视图
         */
        private fun navigateToMain(activity: IndexActivity, view: View) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }

        /**
         * 扫描连接页面
         * @param activity 当前页
         * @param view 视图
         */
        private fun navigateToSearchDevice(activity: IndexActivity, view: View) {
            RouteNavigator.getInstance()
                .build("/bind/searchDevice/activity")
                .withInt("type_id", 0)
                .navigation(activity)
        }

        /**
         * 主页-带动画
         * @param activity 当前页
         * @param view 视图
         */
        private fun navigateToMainWithTransition(activity: IndexActivity, view: View) {
            val intent = Intent(activity, MainActivity::class.java)
            // The options bundle carries the scene transition into startActivity.
            val optionsCompat = ActivityOptions.makeSceneTransitionAnimation(activity)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent, optionsCompat.toBundle())
        }
    }

    /**
     * 初始化界面
     * 绑定点击事件
     */
    fun initView() {
        val activity = this
        // 为TextView和其他按钮设置点击事件
        findViewById<TextView>(R.id.tv_bind).setOnClickListener { navigateToSearchDevice(activity, it) }
        findViewById<TextView>(R.id.tv_not_bind_now).setOnClickListener { navigateToMain(activity, it) }
        findViewById<TextView>(R.id.tv_title).setOnClickListener { navigateToMainWithTransition(activity, it) }
    }

    /**
     * Super is not called, so back never just closes this screen; it replaces the task with the
     * main screen, animated like the title click.
     */
    override fun onBackPressed() {
        val intent = Intent(this, MainActivity::class.java)
        val optionsCompat = ActivityOptions.makeSceneTransitionAnimation(this)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent, optionsCompat.toBundle())
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before setContentView so the status bar fits the system windows and uses dark icons
        // from the first frame.
        with(ImmersionBar.with(this)) {
            fitsSystemWindows(true)
            statusBarDarkFont(true)
            init()
        }
        setContentView(R.layout.activity_bind_index)
        initView()
    }
}
