/*
 * Shows calorie details in four tabs (day, week, month and year), each a fragment in a ViewPager2
 * linked to a TabLayout. initView builds the fragment list, the pager adapter and the custom tab
 * views, and initData registers the calendar result launcher. The toolbar's right action opens the
 * calendar screen. A returned date goes to the day fragment only while the day tab is selected.
 * selectedTabIndex, written by the tab listener, is the state shared by tab switching, the
 * calendar button's visibility and the result callback.
 */
package com.valrevo.health.calorie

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
import app.ext.setVisible
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityCalorieDetailsBinding
import com.valrevo.health.calorie.fragment.CalorieDayFragment
import com.valrevo.health.calorie.fragment.CalorieMonthFragment
import com.valrevo.health.calorie.fragment.CalorieWeekFragment
import com.valrevo.health.calorie.fragment.CalorieYearFragment
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date

@Route(path = "/calorie/activity")
@AndroidEntryPoint
class CalorieDetailsActivity : Hilt_CalorieDetailsActivity<BaseViewModel<BaseModel>, ActivityCalorieDetailsBinding>() {

    /**
     * Lazy because getString needs the activity's resources, which are not available while fields
     * are being initialized. createTabView indexes this array by pager position.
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
     * Starts at 0 to match the tab selected on first display; the result callback reads it to
     * decide whether a date is forwarded.
     */
    private var selectedTabIndex = 0

    private val fragments: MutableList<Fragment> = ArrayList()

    /**
     * Null until initData registers it, so onCalendarClicked does nothing before then.
     */
    private var calendarLauncher: ActivityResultLauncher<Intent>? = null

    override fun getBinding(): ActivityCalorieDetailsBinding =
        ActivityCalorieDetailsBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.toolbar.setBackAction {
            onBackClicked(it)
        }
        viewBinding.toolbar.setToolbarRightTitle(R.string.health_calendar)
        viewBinding.toolbar.setRigthAction {
            onCalendarClicked(it)
        }

        // Order must match tabs: day, week, month, year. Index 0 must be the day fragment that
        // receives calendar dates.
        // On recreation the pager restores its own pages under the tags "f0".."f3"; they are taken
        // back here, so the list holds the pages on screen.
        fragments.add(supportFragmentManager.findFragmentByTag("f0") ?: CalorieDayFragment())
        fragments.add(supportFragmentManager.findFragmentByTag("f1") ?: CalorieWeekFragment())
        fragments.add(supportFragmentManager.findFragmentByTag("f2") ?: CalorieMonthFragment())
        fragments.add(supportFragmentManager.findFragmentByTag("f3") ?: CalorieYearFragment())

        // createFragment hands back the prebuilt instances instead of new ones, so the entries in
        // fragments are the objects the pager shows and can be called directly.
        val adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }

        viewBinding.viewPage.adapter = adapter
        // With four pages, this keeps every page alive once created, so switching tabs does not
        // rebuild them.
        viewBinding.viewPage.offscreenPageLimit = fragments.size

        // The true argument makes the mediator rebuild tabs when the adapter's data changes, and
        // the false argument makes tab clicks jump between pages without a smooth scroll.
        TabLayoutMediator(
            viewBinding.tableLayout,
            viewBinding.viewPage, true, false
        ) { tab, position ->
            tab.customView = createTabView(position)
            // The listener below is added after attach, so it never sees the initial selection of
            // tab 0; that tab's title is highlighted here instead.
            if (position == 0) {
                val titleTxt = tab.customView?.findViewById<TextView>(R.id.titleTxt)
                titleTxt?.isSelected = true
            }
        }.attach()

        viewBinding.tableLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectedTabIndex = tab.position
                // The calendar action is shown only on the day tab, since only the day fragment
                // takes a chosen date.
                viewBinding.toolbar.tvToolbarRight?.setVisible(selectedTabIndex == 0)
                val titleTxt = tab.customView?.findViewById<TextView>(R.id.titleTxt)
                titleTxt?.isSelected = true
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val titleTxt = tab.customView?.findViewById<TextView>(R.id.titleTxt)
                titleTxt?.isSelected = false
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Result launchers must be registered before the activity reaches STARTED;
        // onCalendarClicked uses this one to launch the calendar screen.
        calendarLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            // 日历页以结果码 2 返回所选日期
            if (result.resultCode == 2) {
                val data = result.data
                val selectDate = data?.getSerializableExtra("select_date") as Date
                // A date that arrives while another tab is selected is dropped.
                if (selectedTabIndex == 0) {
                    val fragment = fragments[selectedTabIndex]
                    if (fragment is CalorieDayFragment) {
                        fragment.setSelectedDate(selectDate)
                    }
                }
            }
        }
    }

    private fun createTabView(position: Int): View {
        // The tab layout is passed as parent only for layout params; the view is not attached,
        // because the mediator sets it as the tab's custom view.
        val view = layoutInflater.inflate(R.layout.view_tab_calorie_item, viewBinding.tableLayout, false)
        view.findViewById<TextView>(R.id.titleTxt).text = tabs[position]
        view.findViewById<TextView>(R.id.titleTxt).isSelected = false
        return view
    }

    fun onBackClicked(view: View) {
        finish()
    }

    fun onCalendarClicked(view: View) {
        // LogisticsCenter.completion resolves the route's destination class and extras, so an
        // explicit Intent can be built and launched through the result launcher to receive the
        // chosen date.
        val calendarIntent = ARouter.getInstance().build("/calendar/activity")
        LogisticsCenter.completion(calendarIntent)
        val intent = Intent(this, calendarIntent.destination)
        intent.putExtras(calendarIntent.extras)
        calendarLauncher?.launch(intent)
    }

    override fun isStatusBarDarkFont(): Boolean {
        // Read from a boolean resource, so the status bar font colour can differ by resource
        // qualifier.
        return resources.getBoolean(R.bool.state_detail_status_bar_dark)
    }

    override fun isImmersive(): Boolean {
        return true
    }
}
