/*
 * Shows a four-page tabbed screen of day, week, month and year pages in a ViewPager2 linked to a
 * TabLayout whose tabs use custom title views, plus a toolbar action that opens a calendar screen
 * for a result. initView wires the toolbar, pager and tabs, while initData registers the result
 * launcher. The right action reaches that launcher through a safe call, so a tap before initData
 * has run launches nothing. The tab listener and the result callback share selectPosition, so a
 * returned date is passed on only while the day tab is selected.
 */
package com.valrevo.health.spo

import android.content.Intent
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.BaseViewModel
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
import com.valrevo.databinding.ActivitySpoDetailsBinding
import com.valrevo.health.spo.fragment.SpoDayFragment
import com.valrevo.health.spo.fragment.SpoMonthFragment
import com.valrevo.health.spo.fragment.SpoWeekFragment
import com.valrevo.health.spo.fragment.SpoYearFragment
import com.google.android.material.tabs.TabLayoutMediator
import app.ext.setVisible
import java.util.Date

@Route(path = "/spo/activity")
class SpoDetailsActivity : Hilt_SpoDetailsActivity<BaseViewModel<BaseModel>, ActivitySpoDetailsBinding>() {
    /**
     * Order must match tabs: index 0 is the day page, which alone receives calendar dates.
     */
    // On recreation the pager restores its own pages under the tags "f0".."f3"; they are taken
    // back here, so the list holds the pages on screen.
    private val fragments by lazy {
        arrayListOf<Fragment>(
            supportFragmentManager.findFragmentByTag("f0") ?: SpoDayFragment(),
            supportFragmentManager.findFragmentByTag("f1") ?: SpoWeekFragment(),
            supportFragmentManager.findFragmentByTag("f2") ?: SpoMonthFragment(),
            supportFragmentManager.findFragmentByTag("f3") ?: SpoYearFragment()
        )
    }
    /**
     * Titles are indexed by tab position, so their order must match the fragments list.
     */
    private val tabs by lazy {
        arrayOf(
            getString(R.string.tab_day),
            getString(R.string.tab_week),
            getString(R.string.tab_month),
            getString(R.string.tab_year)
        )
    }
    /**
     * Stays null until initData registers the launcher.
     */
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    override fun initView() {
        viewBinding.toolbar.setBackAction {
            finish()
        }
        viewBinding.toolbar.setToolbarRightTitle(R.string.health_calendar)
        viewBinding.toolbar.setRigthAction {
            // Resolve the calendar route manually so it can be launched for a result
            val postcard = ARouter.getInstance().build("/calendar/activity")
            // completion fills in the postcard's destination class and extras from the route
            // table, and the Intent built below needs both.
            LogisticsCenter.completion(postcard)
            val intent = Intent(this, postcard.destination)
            intent.putExtras(postcard.extras)
            activityResultLauncher?.launch(intent)
        }
        viewBinding.viewPage.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size

            // This hands back the list's own instances instead of new ones, so the page on screen
            // is the same object the result callback updates.
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        // Keeping all four pages alive lets the day page receive a date while another tab is
        // shown.
        viewBinding.viewPage.offscreenPageLimit = fragments.size
        TabLayoutMediator(
            viewBinding.tableLayout, viewBinding.viewPage, true, false,
            object : TabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                    tab.setCustomView(createTabView(position))
                    // The first tab starts out selected, so its title is marked selected here,
                    // because createTabView leaves every title unselected.
                    if (position == 0) {
                        tab.customView?.findViewById<TextView>(R.id.titleTxt)?.isSelected = true
                    }
                }
            }).attach()
        viewBinding.tableLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The right toolbar text is shown only on the day tab, because only the day page
                // can take a calendar date.
                selectPosition = tab.position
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

    /**
     * Starts at 0 to match the day tab, which the pager shows first.
     */
    private var selectPosition = 0
    override fun initData(savedInstanceState: Bundle?) {
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only result code 2 is handled. Any other code, such as a cancel, leaves the pages
            // unchanged.
            if (it.resultCode == 2) {
                val selectDate =
                    it.data?.getSerializableExtra("select_date") as Date
                // The date is dropped unless the day tab is current, and the type check makes sure
                // the page at index 0 can take it.
                if (selectPosition == 0) {
                    val fragment = fragments[selectPosition]
                    if (fragment is SpoDayFragment) {
                        fragment.updateDate(selectDate)
                    }
                }
            }
        }
    }

    override fun isStatusBarDarkFont(): Boolean {
        // The status bar font follows a boolean resource, so it can differ by resource qualifier.
        return resources.getBoolean(R.bool.state_detail_status_bar_dark)
    }

    /**
     * The view is inflated against the tab layout for its layout params but not attached; the
     * mediator sets it as the tab's custom view.
     */
    private fun createTabView(pos: Int): View {
        return layoutInflater
            .inflate(R.layout.view_tab_spo_item, viewBinding.tableLayout, false).apply {
                this.findViewById<TextView>(R.id.titleTxt).text = tabs[pos]
                this.findViewById<TextView>(R.id.titleTxt).isSelected = false
            }
    }

    override fun getBinding(): ActivitySpoDetailsBinding {
        return ActivitySpoDetailsBinding.inflate(layoutInflater)
    }

    override fun isImmersive(): Boolean {
        return true
    }

}
