/*
 * Shows sleep details as four pages (day, week, month and year) in a ViewPager2 whose tabs get
 * custom title views through TabLayoutMediator. A tab listener records the selected position,
 * shows the toolbar's right action only for the day tab and flips each title's selected state.
 * That action opens the calendar screen through an activity result launcher. A result with code 2
 * carries a "select_date" Date, which goes to the day page only while the day tab is current.
 */
package com.valrevo.health.sleep

import android.content.Intent
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.BaseViewModel
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.skg.watchV9.R
import com.valrevo.databinding.ActivitySleepDetailsBinding
import com.valrevo.health.sleep.fragment.SleepDayFragment
import com.valrevo.health.sleep.fragment.SleepMonthFragment
import com.valrevo.health.sleep.fragment.SleepWeekFragment
import com.valrevo.health.sleep.fragment.SleepYearFragment
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import app.ext.setVisible
import java.util.Date

@Route(path = "/sleep/activity")
@AndroidEntryPoint
class SleepDetailsActivity : Hilt_SleepDetailsActivity<BaseViewModel<BaseModel>, ActivitySleepDetailsBinding>() {

    override fun isImmersive(): Boolean = true
    override fun isStatusBarDarkFont(): Boolean =
        resources.getBoolean(R.bool.state_detail_status_bar_dark)

    /**
     * Written by the tab listener and read by the result callback; it starts at 0 to match the
     * first tab.
     */
    private var selectPosition = 0

    /**
     * Stays null until initData registers it, so openCalendar does nothing before then.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Index 0 (day) through 3 (year) must match the page order, since createTabView looks titles
     * up by position.
     */
    private val tabTitleArray by lazy {
        arrayOf(getString(R.string.tab_day), getString(R.string.tab_week), getString(R.string.tab_month), getString(R.string.tab_year))
    }

    /**
     * The same four instances are handed to the pager and used later for setSelectedDate, so their
     * order must match tabTitles.
     */
    // On recreation the pager restores its own pages under the tags "f0".."f3"; they are taken
    // back here, so the list holds the pages on screen.
    private val fragments by lazy {
        arrayListOf<Fragment>(
            supportFragmentManager.findFragmentByTag("f0") ?: SleepDayFragment(),
            supportFragmentManager.findFragmentByTag("f1") ?: SleepWeekFragment(),
            supportFragmentManager.findFragmentByTag("f2") ?: SleepMonthFragment(),
            supportFragmentManager.findFragmentByTag("f3") ?: SleepYearFragment()
        )
    }

    override fun initView() {

        viewBinding.toolbar.setBackAction { onBackClick(it) }
        viewBinding.toolbar.setToolbarRightTitle(R.string.health_calendar)
        viewBinding.toolbar.setRigthAction { openCalendar(it) }
        viewBinding.viewPage.adapter = object : FragmentStateAdapter(this) {

            override fun createFragment(position: Int): Fragment {
                // Returns the prebuilt instance, so a later setSelectedDate reaches the page the
                // pager shows.
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }
        // A limit equal to the page count keeps all four pages held by the pager once created.
        viewBinding.viewPage.offscreenPageLimit = fragments.size

        // The flags ask the mediator to rebuild tabs when the adapter changes and to switch pages
        // without smooth scrolling.
        TabLayoutMediator(viewBinding.tableLayout, viewBinding.viewPage, true, false, object : TabLayoutMediator.TabConfigurationStrategy {
            override fun onConfigureTab(tab: Tab, position: Int) {
                tab.customView = createTabView(position)
                // The selection listener is added after attach and gets no call for the tab
                // selected at start, so the first title is marked here.
                if (position == 0) {
                    tab.customView?.findViewById<TextView>(R.id.titleTxt)?.isSelected = true
                }
            }
        }).attach()

        viewBinding.tableLayout.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                selectPosition = tab.position
                // The calendar action is only offered on the day tab
                viewBinding.toolbar.tvToolbarRight?.setVisible(tab.position == 0)
                tab.customView?.findViewById<TextView>(R.id.titleTxt)?.isSelected = true
            }

            override fun onTabUnselected(tab: Tab) {
                tab.customView?.findViewById<TextView>(R.id.titleTxt)?.isSelected = false
            }

            override fun onTabReselected(tab: Tab) {

            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {

        // The Activity Result API requires registration before the activity is started, so it
        // happens during setup rather than on tap.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == 2) {
                val date = result.data?.getSerializableExtra("select_date") as Date
                // A date chosen while another tab is current is dropped.
                if (selectPosition == 0) fragments[selectPosition].let { if (it is SleepDayFragment) it.setSelectedDate(date) }
            }
        }
    }

    override fun getBinding(): ActivitySleepDetailsBinding = ActivitySleepDetailsBinding.inflate(layoutInflater)

    fun getTabTitles(): Array<String> = tabTitleArray

    fun createTabView(position: Int): View {
        // Passing the tab layout as parent with attachToRoot false gives the view its layout
        // params without adding it there.
        val view: View = layoutInflater.inflate(R.layout.view_tab_sleep_item, viewBinding.tableLayout, false)
        view.findViewById<TextView>(R.id.titleTxt).text = getTabTitles()[position]
        view.findViewById<TextView>(R.id.titleTxt).isSelected = false
        return view
    }

    private fun openCalendar(view: View) {
        val postcard = ARouter.getInstance().build("/calendar/activity")
        // completion fills the postcard's destination class and extras from the route table, so a
        // plain Intent can be launched for a result.
        LogisticsCenter.completion(postcard)
        val intent = Intent(this, postcard.destination)
        intent.putExtras(postcard.extras)
        resultLauncher?.launch(intent)
    }

    private fun onBackClick(view: View) {
        finish()
    }
}
