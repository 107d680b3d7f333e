/*
 * Shows calorie details in four tabs (day, week, month and year), held in a ViewPager2 that is
 * linked to a TabLayout. The fragments list is the pager's only source of pages, so calls made by
 * the activity reach the pages on screen. The toolbar's right action opens a calendar screen
 * through an activity-result launcher, and the picked date goes to the day fragment.
 * currentPosition, kept up to date by the tab listener, decides whether the date is applied. The
 * launcher is created in initData, and a calendar click does nothing while it is still null.
 */
package com.valrevo.calorie

import android.content.Intent
import android.graphics.Color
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
import com.google.android.material.tabs.TabLayout
import com.skg.watchV9.R
import com.valrevo.calorie.fragment.CalorieDayFragment
import com.valrevo.calorie.fragment.CalorieMonthFragment
import com.valrevo.calorie.fragment.CalorieWeekFragment
import com.valrevo.calorie.fragment.CalorieYearFragment
import com.valrevo.databinding.ActivityCalorieDetailsBinding
import com.valrevo.mvvm.base.BaseActivity
import com.valrevo.widget.MyTabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import app.ext.setVisible

@AndroidEntryPoint
@Route(path = "/calorie/activity")
class CalorieDetailsActivity : BaseActivity<CalorieDetailsModel, ActivityCalorieDetailsBinding>() {

    private val tabTitles: Array<String> by lazy {
        arrayOf(
            getString(R.string.tab_day),
            getString(R.string.tab_week),
            getString(R.string.tab_month),
            getString(R.string.tab_year),
        )
    }

    /**
     * Filled once in initView with four pages, in the same order as tabTitles.
     */
    private var fragments: MutableList<Fragment> = ArrayList()

    /**
     * Index of the selected tab, set in onTabSelected. It starts at 0, the day tab.
     */
    private var currentPosition = 0

    private var calendarLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Only result code 2 is handled. Any other code leaves every page unchanged.
     */
    private fun onCalendarResult(result: ActivityResult) {
        if (result.resultCode == 2) {
            val select_date = result.data?.getSerializableExtra("select_date") as Date
            // Only the day tab takes a date picked in the calendar.
            if (currentPosition == 0) {
                val fragment = fragments[currentPosition]
                if (fragment is CalorieDayFragment) {
                    fragment.selectDate(select_date)
                }
            }
        }
    }

    private fun onCalendarClick(view: View) {
        // completion fills in the route's destination class. This lets a plain explicit Intent,
        // with the postcard's extras, be started through calendarLauncher, so the result arrives
        // in onCalendarResult.
        val postcard = ARouter.getInstance().build("/calendar/activity")
        LogisticsCenter.completion(postcard)
        val intent = Intent(this, postcard.destination)
        intent.putExtras(postcard.extras)
        calendarLauncher?.launch(intent)
    }

    /**
     * Every tab starts in the normal colour. The selected colour is applied later by
     * onConfigureTab or by the tab listener.
     */
    private fun tabViewOf(position: Int): View {
        val view = layoutInflater.inflate(R.layout.view_tab_calorie_item, binding.tableLayout, false)
        view.findViewById<TextView>(R.id.titleTxt).text = tabTitles[position]
        view.findViewById<TextView>(R.id.titleTxt).setTextColor(getColor(R.color.tab_txt_normal_color))
        return view
    }

    private fun onBackClick(view:View){
        finish()
    }

    override fun initData(savedInstanceState: Bundle?) {
        calendarLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onCalendarResult(result)
            }
    }

    override fun createViewBinding(): ActivityCalorieDetailsBinding =
        ActivityCalorieDetailsBinding.inflate(layoutInflater)

    override fun isSwipeBackEnabled(): Boolean = true

    override fun initView() {
        binding.toolbar.setToolbarIcon(R.mipmap.ic_back)
        binding.toolbar.setTitleColor(Color.WHITE)
        binding.toolbar.setBackAction {
            onBackClick(it)
        }
        binding.toolbar.setRigthAction{
            onCalendarClick(it)
        }
        // On recreation the pager restores its own pages under the tags "f0".."f3"; they are taken
        // back here, so the list holds the pages on screen.
        fragments.add(supportFragmentManager.findFragmentByTag("f0") ?: CalorieDayFragment())
        fragments.add(supportFragmentManager.findFragmentByTag("f1") ?: CalorieWeekFragment())
        fragments.add(supportFragmentManager.findFragmentByTag("f2") ?: CalorieMonthFragment())
        fragments.add(supportFragmentManager.findFragmentByTag("f3") ?: CalorieYearFragment())

        binding.viewPage.adapter = object : FragmentStateAdapter(this) {

            override fun getItemCount(): Int = fragments.size

            // Returns the instances already held in the list rather than new ones, so fragments[0]
            // is the same day page the user sees.
            override fun createFragment(position: Int): Fragment = fragments[position]

        }
        // A limit equal to the page count (4) keeps every page alive. This means the day fragment
        // still exists when a calendar result comes back.
        binding.viewPage.offscreenPageLimit = fragments.size
        MyTabLayoutMediator(
            binding.tableLayout, binding.viewPage, true,
            false,
            object : MyTabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                    tab.customView = tabViewOf(position)
                    // Tab 0 is the page shown first, so its title starts in the selected colour.
                    if (position == 0) {
                        tab.customView
                            ?.findViewById<TextView>(R.id.titleTxt)
                            ?.setTextColor(getColor(R.color.tab_txt_selected_color))
                    }
                }

            }).attach()
        binding.tableLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {
                currentPosition = tab.position
                // The calendar action is shown only on the day tab, because that is the only tab
                // that takes a picked date.
                binding.toolbar.tvToolbarRight?.setVisible(tab.position == 0)

                tab.customView
                    ?.findViewById<TextView>(R.id.titleTxt)
                    ?.setTextColor(getColor(R.color.tab_txt_selected_color))
            }

            // Puts the normal colour back, so only the selected tab's title stays highlighted.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView
                    ?.findViewById<TextView>(R.id.titleTxt)
                    ?.setTextColor(getColor(R.color.tab_txt_normal_color))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}

        })
    }

}
