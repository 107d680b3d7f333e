/*
 * Hosts a pager of day, week, month and year fragments under a tab strip whose custom tab views
 * change text color as the selection moves. The tab listener stores the current index in
 * selectPosition. The toolbar's right action resolves the calendar route through ARouter and
 * starts it through a result launcher. A returned date goes to the day fragment only while the day
 * tab is selected. The launcher must be registered before the right action is tapped, or the tap
 * starts nothing.
 */
package com.valrevo.spo

import android.content.Intent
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
import com.valrevo.databinding.ActivitySpoDetailsBinding
import com.valrevo.spo.fragment.SpoDayFragment
import com.valrevo.spo.fragment.SpoMonthFragment
import com.valrevo.spo.fragment.SpoWeekFragment
import com.valrevo.spo.fragment.SpoYearFragment
import com.valrevo.widget.MyTabLayoutMediator
import app.ext.setVisible
import java.util.Date

@Route(path = "/spo/activity")
class SpoDetailsActivity : Hilt_SpoDetailsActivity() {

    /**
     * Stays null until registerLaunchers runs; onRightClick calls it with a safe call, so a tap
     * before registration does nothing.
     */
    private var launcher: ActivityResultLauncher<Intent>? = null
    override fun showsToolbar() = true
    override fun registerLaunchers(savedInstanceState: Bundle?) {
        // registerForActivityResult has to be called before the activity is started, which is why
        // registration sits in this hook rather than in the click handler.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onCalendarResult(it)
        }
    }
    override fun inflateBinding() = ActivitySpoDetailsBinding.inflate(layoutInflater)
    /**
     * Written by the tab listener and read by onCalendarResult to choose which page receives the
     * picked date.
     */
    private var selectPosition = 0
    private val tabs by lazy {
        arrayOf(
            getString(R.string.tab_day),
            getString(R.string.tab_week),
            getString(R.string.tab_month),
            getString(R.string.tab_year),
        )
    }
    /**
     * The adapter hands out these same instances, so the calendar result can reach the day page by
     * index. The order must match tabs.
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
    override fun initView() {
        viewBinding.toolbar.apply {
            setBackAction { onBackClick(it) }
            setRigthAction { onRightClick(it) }
        }
        viewBinding.viewPage.apply {
            adapter = object : FragmentStateAdapter(this@SpoDetailsActivity) {
                // Returns the held instance rather than a new one, so each position keeps a single
                // fragment for the activity's life.
                override fun createFragment(position: Int): Fragment = fragments[position]
                override fun getItemCount(): Int = fragments.size
            }
            // With four pages and a limit of four, every page stays created once built, so the day
            // fragment still exists when a calendar result comes back.
            offscreenPageLimit = fragments.size
        }
        MyTabLayoutMediator(
            viewBinding.tableLayout,
            viewBinding.viewPage,
            true,
            false,
            MyTabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
                tab.customView = inflateTabView(position)
                // The selection listener is added only after attach, so it misses the initial
                // selection of tab 0; the selected color for that tab is set here instead.
                if (position == 0) {
                    tab.customView?.let {
                        it.findViewById<TextView>(R.id.titleTxt)
                            ?.setTextColor(getColor(R.color.tab_txt_selected_color))
                    }
                }
            }).attach()
        viewBinding.tableLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectPosition = tab.position
                // The calendar action is only offered on the day tab
                viewBinding.toolbar.tvToolbarRight?.setVisible(tab.position == 0)
                tab.customView?.let {
                    it.findViewById<TextView>(R.id.titleTxt)
                        ?.setTextColor(getColor(R.color.tab_txt_selected_color))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.let {
                    it.findViewById<TextView>(R.id.titleTxt)
                        ?.setTextColor(getColor(R.color.tab_txt_normal_color))
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    /**
     * Inflated against the tab layout for its layout params but not attached, because the mediator
     * installs it as the tab's custom view; every tab starts in the normal color.
     */
    private fun inflateTabView(position: Int): View {
        return layoutInflater
            .inflate(R.layout.view_tab_spo_item, viewBinding.tableLayout, false).apply {
                findViewById<TextView>(R.id.titleTxt).text = tabs[position]
                findViewById<TextView>(R.id.titleTxt).setTextColor(
                    getColor(R.color.tab_txt_normal_color)
                )
            }
    }

    fun onBackClick(view: View) {
        finish()
    }

    private fun onCalendarResult(result: ActivityResult) {
        // The calendar screen returns the picked date with result code 2
        if (result.resultCode == 2) {
            val date = result.data?.getSerializableExtra("select_date") as Date
            // Only index 0 is handled, so a result that arrives while another tab is selected is
            // dropped.
            when (selectPosition) {
                0 -> {
                    (fragments[selectPosition] as? SpoDayFragment)?.setSelectedDate(date)
                }

            }
        }
    }

    fun onRightClick(view: View) {
        ARouter.getInstance().build("/calendar/activity").apply {
            // Fills in the postcard's destination class and extras from the route table. The plain
            // Intent built next needs them, because the screen is started through the result
            // launcher instead of ARouter's own navigation.
            LogisticsCenter.completion(this)
            val intent = Intent(this@SpoDetailsActivity, destination)
            intent.putExtras(extras)
            launcher?.launch(intent)
        }

    }
}
