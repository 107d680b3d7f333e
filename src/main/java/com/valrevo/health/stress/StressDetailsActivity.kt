/*
 * Shows stress data in four pages (day, week, month, year) inside a ViewPager2 tied to a
 * TabLayout, and opens a calendar screen whose picked date is passed to the day page. initView
 * builds the tab titles and pages and wires the toolbar and tab listeners. initData registers the
 * result launcher that the toolbar's right action uses. selectedTab is set by the tab listener and
 * decides whether a returned date is forwarded, while each tab's label selection is toggled by
 * hand on its custom view.
 */
package com.valrevo.health.stress

import com.alibaba.android.arouter.launcher.ARouter
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.BaseViewModel
import com.alibaba.android.arouter.core.LogisticsCenter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ext.setVisible
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityStressDetailsBinding
import com.valrevo.health.stress.fragment.StressFragment
import com.google.android.material.tabs.TabLayoutMediator
import java.util.Date

@Route(path = "/stress/activity")
class StressDetailsActivity : Hilt_StressDetailsActivity<BaseViewModel<BaseModel>, ActivityStressDetailsBinding>()  {

    /**
     * Must be filled before the mediator attaches, since createTabView reads tabs[position] for
     * each of the four positions.
     */
    private lateinit var tabs: Array<String> // 标题集合
    private var fragments: MutableList<Fragment> = mutableListOf() // viewpager数据
    private var selectedTab: Int = 0
    /**
     * Null until initData registers it; while null, onRightActionClick builds the intent but
     * launches nothing.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    override fun getBinding(): ActivityStressDetailsBinding {
        return ActivityStressDetailsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        tabs = arrayOf(getString(R.string.tab_day), getString(R.string.tab_week), getString(R.string.tab_month), getString(R.string.tab_year))
        viewBinding.toolbar.setBackAction { onBackClick(it) }
        viewBinding.toolbar.setToolbarRightTitle(R.string.health_calendar)
        viewBinding.toolbar.setRigthAction { onRightActionClick(it) }
        // On recreation the pager restores its own pages under the tags "f0".."f3"; they are taken
        // back here, so the list holds the pages on screen.
        fragments.add(supportFragmentManager.findFragmentByTag("f0") ?: StressFragment.newInstance("day"))
        fragments.add(supportFragmentManager.findFragmentByTag("f1") ?: StressFragment.newInstance("week"))
        fragments.add(supportFragmentManager.findFragmentByTag("f2") ?: StressFragment.newInstance("month"))
        fragments.add(supportFragmentManager.findFragmentByTag("f3") ?: StressFragment.newInstance("year"))

        // 设置ViewPager2适配器
        viewBinding.viewPage.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size
            // Hands back the held instance instead of a new one, so the cast in onCalendarResult
            // reaches the same fragment the pager shows.
            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        // With a limit of 4, every page is created and kept alive, so fragments[0] is still
        // attached when a calendar date comes back.
        viewBinding.viewPage.offscreenPageLimit = fragments.size
        // 将TabLayout与ViewPager2关联
        TabLayoutMediator(viewBinding.tableLayout, viewBinding.viewPage, true, false, object : TabLayoutMediator.TabConfigurationStrategy {

            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                tab.customView = createTabView(position) // 自定义布局容器
                // The listener below is added only after attach, so no select event reaches it for
                // the starting tab; its label is marked here instead.
                if (position == 0) {
                    tab.customView?.findViewById<TextView>(R.id.titleTxt)?.isSelected = true
                }
            }

        }).attach()

        // 添加TabLayout标签切换监听
        viewBinding.tableLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectedTab = tab.position
                // The calendar action is shown only on the day tab, matching onCalendarResult,
                // which forwards dates only when tab 0 is selected.
                viewBinding.toolbar.tvToolbarRight?.setVisible(tab.position == 0)
                tab.customView?.findViewById<TextView>(R.id.titleTxt)?.isSelected = true
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.titleTxt)?.isSelected = false
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

    }

    private fun createTabView(position: Int): View {
        // Passing the tab layout gives the view its layout params, and attachToRoot false leaves
        // adding it to TabLayout.
        val customView = this.layoutInflater.inflate(R.layout.view_tab_stress_item, viewBinding.tableLayout, false)
        customView.findViewById<TextView>(R.id.titleTxt).text = tabs[position]
        customView.findViewById<TextView>(R.id.titleTxt).isSelected = false
        return customView
    }

    override fun initData(savedInstanceState: Bundle?) {
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onCalendarResult(result)
        }
    }

    override fun isImmersive(): Boolean {
        return true
    }

    override fun isStatusBarDarkFont(): Boolean {
        // Read from a resource, so the value can differ per resource configuration.
        return resources.getBoolean(R.bool.state_detail_status_bar_dark)
    }

    //<editor-fold desc="click">
    private fun onRightActionClick(view: View?) {
        // completion resolves the route into its destination class and extras, so a plain Intent
        // can be started through resultLauncher and return a result.
        val postcard: Postcard = ARouter.getInstance().build("/calendar/activity")
        LogisticsCenter.completion(postcard)
        val intent = Intent(this@StressDetailsActivity, postcard.destination)
        intent.putExtras(postcard.extras)
        resultLauncher?.launch(intent)
    }

    /*** 日历页面返回 ***/
    private fun onCalendarResult(result: ActivityResult) {
        // Only result code 2 carries a date; for example, a cancelled calendar (code 0) is
        // ignored.
        if (result.resultCode == 2) {
            val data = result.data?.getSerializableExtra("select_date") as Date
            // With the month tab selected (selectedTab 2), the returned date is dropped.
            if (selectedTab == 0) {
                (fragments[selectedTab] as? StressFragment)?.onDateSelected(data)
            }
        }
    }

    private fun onBackClick(view: View?) {
        finish()
    }

//</editor-fold>


}
