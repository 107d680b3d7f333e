/*
 * Shows a four-tab step history screen, with day, week, month and year pages in a pager tied to a
 * tab strip that uses custom tab views. The toolbar's right action opens a calendar screen through
 * the launcher set up in registerLauncher. A date picked there goes to the day page, but only
 * while the day tab is selected. selectedTab, written by the tab listener, links tab changes to
 * calendar results. The fragments list holds the same instances the pager shows, so the activity
 * can call into them directly.
 */
package com.valrevo.step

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
import com.valrevo.databinding.ActivityStepDetailsBinding
import com.valrevo.step.fragment.StepsDayFragment
import com.valrevo.step.fragment.StepsMonthFragment
import com.valrevo.step.fragment.StepsWeekFragment
import com.valrevo.step.fragment.StepsYearFragment
import com.valrevo.widget.MyTabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import app.ext.setVisible
import java.util.Date

@AndroidEntryPoint
@Route(path = "/step/activity")
class StepDetailsActivity : BaseVMActivity<ActivityStepDetailsBinding, StepDetailsViewModel>() {

    /**
     * Assigned in registerLauncher rather than at click time, since the Activity Result API
     * expects registration before the activity is started.
     */
    private var calendarLauncher: ActivityResultLauncher<Intent>? = null

    private val tabTitles: Array<String> by lazy {
        arrayOf(
            getString(R.string.tab_day),
            getString(R.string.tab_week),
            getString(R.string.tab_month),
            getString(R.string.tab_year)
        )
    }

    /**
     * Index order matches tabTitles and the tag suffixes below: 0 day, 1 week, 2 month, 3 year.
     */
    private val fragments = mutableListOf<Fragment>()

    /**
     * Starts at 0, matching the day tab selected at launch, and onCalendarResult reads it.
     */
    private var selectedTab = 0

    override fun isToolbarVisible(): Boolean {
        return true
    }

    override fun registerLauncher(savedInstanceState: Bundle?) {
        calendarLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onCalendarResult(result)
        }
    }

    override fun createBinding(): ActivityStepDetailsBinding {
        return ActivityStepDetailsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.toolbar.setToolbarIcon(R.mipmap.ic_back)
        viewBinding.toolbar.setTitleColor(Color.WHITE)
        viewBinding.toolbar.setBackAction { onBackClicked(it) }
        viewBinding.toolbar.setRigthAction { openCalendar(it) }

        // On recreation the pager restores its own pages under the tags "f0".."f3"; they are taken
        // back here, so the list holds the pages on screen.
        fragments.add(supportFragmentManager.findFragmentByTag("f0") ?: StepsDayFragment())
        fragments.add(supportFragmentManager.findFragmentByTag("f1") ?: StepsWeekFragment())
        fragments.add(supportFragmentManager.findFragmentByTag("f2") ?: StepsMonthFragment())
        fragments.add(supportFragmentManager.findFragmentByTag("f3") ?: StepsYearFragment())

        viewBinding.viewPage.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size
            // Returns the listed instance instead of building a new one, so the activity and the
            // pager refer to the same page objects.
            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        // A limit equal to the page count (4) keeps every page alive beside the current one.
        viewBinding.viewPage.offscreenPageLimit = fragments.size

        MyTabLayoutMediator(
            viewBinding.tableLayout,
            viewBinding.viewPage,
            true,
            false
        ) { tab, position ->
            tab.customView = getTabView(position)
            // getTabView paints every title in the normal colour, so the first tab, which starts
            // selected, gets the selected colour here.
            if (position == 0) tab.customView?.findViewById<TextView>(R.id.titleTxt)
                ?.setTextColor(getColor(R.color.tab_txt_selected_color))
        }.attach()

        viewBinding.tableLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Recorded so onCalendarResult can tell whether the day tab is showing.
                selectedTab = tab.position
                // The calendar picker only applies to the day tab
                viewBinding.toolbar.tvToolbarRight?.setVisible(tab.position == 0)
                tab.customView?.findViewById<TextView>(R.id.titleTxt)
                    ?.setTextColor(getColor(R.color.tab_txt_selected_color))
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.titleTxt)
                    ?.setTextColor(getColor(R.color.tab_txt_normal_color))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun getTabView(position: Int): View {
        val view = layoutInflater.inflate(
            R.layout.view_tab_step_item,
            viewBinding.tableLayout,
            false
        )
        view.findViewById<TextView>(R.id.titleTxt).text = tabTitles[position]
        view.findViewById<TextView>(R.id.titleTxt).setTextColor(getColor(R.color.tab_txt_normal_color))
        return view
    }

    private fun openCalendar(view: View) {
        val postcard = ARouter.getInstance().build("/calendar/activity")
        // Resolves the route path to its destination class, which the intent below needs.
        LogisticsCenter.completion(postcard)
        // Builds an explicit intent from the resolved class and the route's extras and launches it
        // through calendarLauncher, so the result comes back to onCalendarResult.
        val intent = Intent(this, postcard.destination)
        intent.putExtras(postcard.extras)
        calendarLauncher?.launch(intent)
    }

    private fun onCalendarResult(result: ActivityResult) {
        // Result code 2 carries the date picked in the calendar
        if (result.resultCode == 2) {
            val date = result.data?.getSerializableExtra("select_date") as Date
            // Only the day tab takes a picked date; index 0 of the list is the day page, and the
            // type check guards the call.
            if (selectedTab == 0) {
                val fragment = fragments[selectedTab]
                if (fragment is StepsDayFragment) {
                    fragment.selectDate(date)
                }
            }
        }
    }
}
