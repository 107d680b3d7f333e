/*
 * Hosts a four-page pager of sleep statistics for day, week, month and year, linked to a tab strip
 * whose custom tab views show the selected title in the selected color. The toolbar's right action
 * opens the calendar route for a result. When that returns result code 2, the picked date is
 * handed to the day page, but only while the day tab is selected. selectPosition ties these
 * together: the tab listener writes it and the result callback reads it, and the right action is
 * shown only on the day tab.
 */
package com.valrevo.sleep

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.skg.watchV9.R
import com.valrevo.databinding.ActivitySleepDetailsBinding
import com.valrevo.sleep.fragment.SleepDayFragment
import com.valrevo.sleep.fragment.SleepMonthFragment
import com.valrevo.sleep.fragment.SleepWeekFragment
import com.valrevo.sleep.fragment.SleepYearFragment
import com.valrevo.widget.MyTabLayoutMediator
import java.util.Date
import app.ext.setVisible

@Route(path = "/sleep/activity")
class SleepDetailsActivity : Hilt_SleepDetailsActivity() {
    // 在initData方法中注册
    private var detailLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * The launcher stored here is the one the toolbar's right action uses; while it is still null,
     * that action does nothing.
     */
    override fun initData(savedInstanceState: Bundle?) {
        // 注册日期选择结果回调
        this.detailLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                // 日期选择页返回的结果码
                if (result.resultCode == 2) {
                    // 获取选择的日期
                    val selectedDate =
                        result.data?.getSerializableExtra("select_date") as Date
                    // Only the day page takes a date, so results that arrive while another tab is
                    // selected are dropped.
                    when (selectPosition) {
                        0 -> {
                            (fragments[selectPosition] as? SleepDayFragment)?.updateDate(
                                selectedDate
                            )
                        }
                    }
                }
            }
    }

    /**
     * Tab的标题数组
     * 通过 android.content.res.Resources 获取对应的字符串资源
     */
    private val tabTitles: Array<String> by lazy {
        arrayOf(
            getString(R.string.tab_day),
            getString(R.string.tab_week),
            getString(R.string.tab_month),
            getString(R.string.tab_year),
        )
    }

    /**
     * Order must match tabTitles: index 0 is day, 1 is week, 2 is month and 3 is year. The adapter
     * hands out these same instances rather than creating new ones.
     */
    // On recreation the pager restores its own pages under the tags "f0".."f3"; they are taken
    // back here, so the list holds the pages on screen.
    private val fragments: ArrayList<Fragment> by lazy {
        arrayListOf(
            supportFragmentManager.findFragmentByTag("f0") ?: SleepDayFragment(),
            supportFragmentManager.findFragmentByTag("f1") ?: SleepWeekFragment(),
            supportFragmentManager.findFragmentByTag("f2") ?: SleepMonthFragment(),
            supportFragmentManager.findFragmentByTag("f3") ?: SleepYearFragment(),
        )
    }

    /**
     * Index of the selected tab, in the same order as tabTitles and fragments; it starts at 0 to
     * match the day tab that is highlighted by default.
     */
    private var selectPosition = 0;


    /**
     * Builds a tab title view in the unselected color. The tab strip is passed only for layout
     * params, with attachToRoot false, because the mediator installs the view as the tab's custom
     * view.
     */
    private fun inflateTabView(position: Int): View {
        val view = layoutInflater.inflate(
            R.layout.view_tab_sleep_item,
            viewBinding.tableLayout, false
        )
        view.findViewById<TextView>(R.id.titleTxt).text = (tabTitles[position])
        view.findViewById<TextView>(R.id.titleTxt)
            .setTextColor(getColor(R.color.tab_txt_normal_color))
        return view
    }

    override fun inflateBinding(): ActivitySleepDetailsBinding {
        return ActivitySleepDetailsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction {
            finish()
        }
        viewBinding.toolbar.setRigthAction {
            // 创建 ARouter 请求
            val postcard = ARouter.getInstance().build("/calendar/activity")
            // 补全路由信息
            LogisticsCenter.completion(postcard)
            //使用 startActivity 跳转
            val intent = Intent(this, postcard.destination) // 获取目标 Activity 类
            intent.putExtras(postcard.extras) // 传递参数
            // Launching through the registered launcher rather than plain startActivity is what
            // delivers the calendar's result code and selected date to the callback set up in
            // initData.
            detailLauncher?.launch(intent)
        }
        viewBinding.viewPage.adapter =
            object : FragmentStateAdapter(this@SleepDetailsActivity) {
                override fun getItemCount(): Int {
                    return fragments.size
                }

                override fun createFragment(position: Int): Fragment {
                    return fragments[position]
                }
            }
        // A limit equal to the page count keeps all four pages attached while switching tabs.
        viewBinding.viewPage.offscreenPageLimit = fragments.size
        MyTabLayoutMediator(
            viewBinding.tableLayout,
            viewBinding.viewPage,
            true,
            false
        ) { tab, position ->
            tab.customView = inflateTabView(position)
            // 默认选中第一个
            if (position == 0) {
                tab.customView?.findViewById<TextView>(R.id.titleTxt)?.setTextColor(
                    getColor(R.color.tab_txt_selected_color)
                )
            }
        }.attach()
        viewBinding.tableLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectPosition = tab.position
                // The right toolbar action opens the date picker, which only the day page uses, so
                // it is hidden on the other tabs.
                viewBinding.toolbar.tvToolbarRight?.setVisible(tab.position == 0)
                // 获取当前 Tab 的自定义视图
                val customView = tab.customView
                // 获取 TextView 并设置文字颜色
                val textView = customView?.findViewById<TextView>(R.id.titleTxt)
                textView?.setTextColor(
                    getColor(
                        R.color.tab_txt_selected_color
                    )
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // 获取之前选中 Tab 的自定义视图
                val customView = tab.customView
                // 获取 TextView 并恢复默认文字颜色
                val textView = customView?.findViewById<TextView>(R.id.titleTxt)
                textView?.setTextColor(
                    getColor(
                        R.color.tab_txt_normal_color
                    )
                )
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                //NOOP
            }
        })
    }

    override fun isBackEnabled(): Boolean {
        return true
    }
}
