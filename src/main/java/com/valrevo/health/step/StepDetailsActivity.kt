/*
 * Shows step details in four pages, day, week, month and year, held in a ViewPager2 whose tabs are
 * linked to it by a TabLayoutMediator. A tab listener records the selected index and shows the
 * toolbar's calendar action only on the day tab. That action opens the calendar screen through a
 * result launcher that initData registers. A returned date is passed to the day fragment only
 * while the day tab is selected. The fragments list is the adapter's only source of pages, so its
 * order must match the order of the tab titles.
 */
package com.valrevo.health.step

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
import com.valrevo.databinding.ActivityStepDetailsBinding
import com.valrevo.health.step.fragment.StepsDayFragment
import com.valrevo.health.step.fragment.StepsMonthFragment
import com.valrevo.health.step.fragment.StepsWeekFragment
import com.valrevo.health.step.fragment.StepsYearFragment
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import app.ext.setVisible
import java.util.Date

@Route(path = "/step/activity")
@AndroidEntryPoint
class StepDetailsActivity : Hilt_StepDetailsActivity<StepDetailsViewModel, ActivityStepDetailsBinding>() {
    /**
     * Changed only by the tab listener; the calendar result reads it to decide whether the day
     * page receives the date.
     */
    private var selectedTabIndex = 0 // 默认选中 Day
    /**
     * createTabView reads titles by position, so this order must match the order in which
     * fragments are added below.
     */
    private val tabs by lazy { arrayOf(getString(R.string.tab_day), getString(R.string.tab_week), getString(R.string.tab_month), getString(R.string.tab_year)) }
    private val fragments = mutableListOf<Fragment>()
    /**
     * Stays null until initData registers it; until then openCalendar launches nothing.
     */
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null
    override fun initView() {
        viewBinding.toolbar.setBackAction { onBackPressedClicked() }
        viewBinding.toolbar.setToolbarRightTitle(R.string.health_calendar)
        viewBinding.toolbar.setRigthAction { openCalendar() }

        // Add fragments
        // On recreation the pager restores its own pages under the tags "f0".."f3"; they are taken
        // back here, so the list holds the pages on screen.
        fragments.add(supportFragmentManager.findFragmentByTag("f0") ?: StepsDayFragment())
        fragments.add(supportFragmentManager.findFragmentByTag("f1") ?: StepsWeekFragment())
        fragments.add(supportFragmentManager.findFragmentByTag("f2") ?: StepsMonthFragment())
        fragments.add(supportFragmentManager.findFragmentByTag("f3") ?: StepsYearFragment())

        // 初始化 ViewPager2 的适配器
        viewBinding.viewPage.adapter = object : FragmentStateAdapter(this@StepDetailsActivity) {
            // Hands out the instances already in the list instead of new ones, so the day fragment
            // reached by the calendar result is the one on screen.
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }

        // With a limit equal to the page count, all four pages are created and kept alive, not
        // only the neighbours of the current page.
        viewBinding.viewPage.offscreenPageLimit = fragments.size


        viewBinding.tableLayout.let { tableLayout ->
            // 使用 TabLayoutMediator 将 TabLayout 和 ViewPager2 绑定
            TabLayoutMediator(tableLayout, viewBinding.viewPage, true, false) { tab, position ->
                // 设置自定义的 TabView
                tab.customView = createTabView(position)
                // The listener below is added after attach, so it never sees the starting
                // selection of tab 0; this marks that title selected by hand.
                if (position == 0) { // 确保选中第一个 tab 的颜色
                    tab.customView?.findViewById<TextView>(R.id.titleTxt)?.isSelected = true
                }
            }.attach()

            tableLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    setSelectedTabIndex(tab.position)
                    // The calendar result is applied only to the day page, so the calendar action
                    // is hidden on every other tab.
                    viewBinding.toolbar.tvToolbarRight?.setVisible(tab.position == 0)
                    tab.customView?.findViewById<TextView>(R.id.titleTxt)?.isSelected = true
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    tab.customView?.findViewById<TextView>(R.id.titleTxt)?.isSelected = false
                }

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }


    }

    override fun initData(bundle: Bundle?) {
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == 2) {
                // Only result code 2 reaches this point; any other result, including a cancel, is
                // ignored.
                val selectedDate = result.data?.getSerializableExtra("select_date") as Date
                if (selectedTabIndex == 0) {
                    val fragment = fragments[selectedTabIndex]
                    if (fragment is StepsDayFragment) {
                        fragment.setDate(selectedDate)
                    }
                }
            }
        }
    }

    override fun getBinding() = ActivityStepDetailsBinding.inflate(layoutInflater)

    override fun isImmersive() = true

    override fun isStatusBarDarkFont(): Boolean {
        return resources.getBoolean(R.bool.state_detail_status_bar_dark)
    }

    private fun setSelectedTabIndex(index: Int) {
        selectedTabIndex = index
    }


    private fun openCalendar() {
        // LogisticsCenter.completion fills in the postcard's destination class and extras from the
        // ARouter route table, so an explicit Intent can be built and started through the result
        // launcher instead of through ARouter navigation.
        val postcard = ARouter.getInstance().build("/calendar/activity")
        LogisticsCenter.completion(postcard)
        val intent = Intent(this, postcard.destination)
        intent.putExtras(postcard.extras)
        activityResultLauncher?.launch(intent)
    }

    private fun onBackPressedClicked() {
        finish()
    }


    private fun getTabTitles(): Array<String> {
        return tabs
    }

    // 创建自定义 TabView 的方法
    private fun createTabView(position: Int): View {
        // Inflated with the tab layout as parent to get layout params but not attached; the
        // mediator then sets it as the tab's custom view.
        val tabView = layoutInflater.inflate(R.layout.view_tab_step_item, viewBinding.tableLayout, false)
        val titleTextView = tabView.findViewById<TextView>(R.id.titleTxt)
        titleTextView.text = getTabTitles()[position]
        return tabView
    }

}
