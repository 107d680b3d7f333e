/*
 * Shows heart-rate history in a pager with four pages (day, week, month and year), linked to a tab
 * strip, and adds a toolbar button that opens a calendar screen. The pages live in the fragments
 * list, and the pager adapter hands them out by position. tabPosition follows whichever tab is
 * selected. A date picked in the calendar comes back through resultLauncher and goes to the day
 * page, but only when that tab is current. resultLauncher is created in initData, and the toolbar
 * button built in initView reads it only at tap time.
 */
package com.valrevo.health.heartrate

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
import com.valrevo.databinding.ActivityHeartrateDetailsBinding
import com.valrevo.health.heartrate.fragment.HeartrateDayFragment
import com.valrevo.health.heartrate.fragment.HeartrateMonthFragment
import com.valrevo.health.heartrate.fragment.HeartrateWeekFragment
import com.valrevo.health.heartrate.fragment.HeartrateYearFragment
import com.google.android.material.tabs.TabLayoutMediator
import app.ext.setVisible
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date

@Route(path = "/heartrate/activity")
@AndroidEntryPoint
class HeartrateDetailsActivity : Hilt_HeartrateDetailsActivity<BaseViewModel<BaseModel>, ActivityHeartrateDetailsBinding>() {

    /**
     * Index of the selected tab, kept by the tab listener and read by the calendar result handler;
     * 0 matches the pager's first page.
     */
    private var tabPosition = 0

    override fun getBinding(): ActivityHeartrateDetailsBinding {
        return ActivityHeartrateDetailsBinding.inflate(layoutInflater)
    }

    private val fragments = mutableListOf<Fragment>()

    /**
     * Titles are in pager order, and tabs[position] must line up with fragments[position]. It is
     * lazy because getString needs the activity's resources, which are not ready while fields are
     * initialized.
     */
    private val tabs: Array<String> by lazy {
        arrayOf(
            getString(R.string.tab_day),
            getString(R.string.tab_week),
            getString(R.string.tab_month),
            getString(R.string.tab_year)
        )
    }

    /**
     * Read from a boolean resource so the status-bar icon shade can differ by resource qualifier.
     */
    override fun isStatusBarDarkFont(): Boolean {
        return resources.getBoolean(R.bool.state_detail_status_bar_dark)
    }

    override fun isImmersive(): Boolean = true

    /**
     * Null until initData registers it; the toolbar action calls it with ?., so a tap before then
     * does nothing.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    override fun initView() {
        viewBinding.toolbar.setBackAction {
            finish()
        }
        viewBinding.toolbar.setToolbarRightTitle(R.string.health_calendar)
        viewBinding.toolbar.setRigthAction {
            // LogisticsCenter.completion resolves the route's destination class and extras. A
            // plain Intent can then be started through resultLauncher, so the picked date comes
            // back to this activity instead of going through ARouter navigation.
            val postcard = ARouter.getInstance().build("/calendar/activity")
            LogisticsCenter.completion(postcard)
            val intent = Intent(this, postcard.destination)
            intent.putExtras(postcard.extras)
            resultLauncher?.launch(intent)
        }
        // On recreation the pager restores its own pages under the tags "f0".."f3"; they are taken
        // back here, so the list holds the pages on screen.
        fragments.add(supportFragmentManager.findFragmentByTag("f0") ?: HeartrateDayFragment())
        fragments.add(supportFragmentManager.findFragmentByTag("f1") ?: HeartrateWeekFragment())
        fragments.add(supportFragmentManager.findFragmentByTag("f2") ?: HeartrateMonthFragment())
        fragments.add(supportFragmentManager.findFragmentByTag("f3") ?: HeartrateYearFragment())
        // createFragment returns the kept instances rather than new ones, so the result handler
        // below talks to the same day page the pager shows.
        viewBinding.viewPage.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }
        // A limit of 4 keeps every page created, so no page is dropped while another tab is shown.
        viewBinding.viewPage.offscreenPageLimit = fragments.size
        // The two booleans are autoRefresh and smoothScroll. Tabs are rebuilt when the adapter's
        // data changes, and tapping a tab jumps to its page without a scroll animation.
        TabLayoutMediator(
            viewBinding.tableLayout,
            viewBinding.viewPage,
            true,
            false,
            object : TabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                    tab.customView = createTabView(position)
                    // createTabView leaves every title unselected, so the first one is marked here
                    // to match the pager's starting page.
                    if (position == 0) {
                        tab.customView?.findViewById<TextView>(R.id.titleTxt)?.isSelected = true
                    }
                }
            }).attach()
        viewBinding.tableLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tabPosition = tab.position
                // the calendar picker is only offered on the day tab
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

    override fun initData(savedInstanceState: Bundle?) {
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == 2) {
                    val selectedDate =
                        result.data?.getSerializableExtra("select_date") as Date
                    // Only the day page takes a date, so a result that arrives while another tab
                    // is current is dropped.
                    when (tabPosition) {
                        0 -> {
                            if (fragments[tabPosition] is HeartrateDayFragment) {
                                (fragments[tabPosition] as HeartrateDayFragment).setSelectedDate(
                                    selectedDate
                                )
                            }
                        }
                    }
                }
            }
    }

    private fun createTabView(position: Int): View {
        // Inflated against the tab layout to get its layout params, but not attached; the mediator
        // places it as the tab's custom view.
        val root = layoutInflater.inflate(
            R.layout.view_tab_heartrate_item,
            viewBinding.tableLayout,
            false
        )
        root.findViewById<TextView>(R.id.titleTxt).text = tabs[position]
        root.findViewById<TextView>(R.id.titleTxt).isSelected = false
        return root
    }
}
