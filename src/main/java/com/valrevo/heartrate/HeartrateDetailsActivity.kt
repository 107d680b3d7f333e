/*
 * Shows heart-rate history in four pages: day, week, month and year. A tab strip is bound to a
 * ViewPager2, and the page list and the tab titles share the same index order. The right toolbar
 * action opens a calendar activity for a result. A returned date is passed only to the day page,
 * and only while the day tab is selected. The selected tab index is tracked in a field so the
 * result handler knows which page is active.
 */
package com.valrevo.heartrate

import app.ext.setVisible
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
import com.valrevo.databinding.ActivityHeartrateDetailsBinding
import com.valrevo.heartrate.fragment.HeartrateDayFragment
import com.valrevo.heartrate.fragment.HeartrateMonthFragment
import com.valrevo.heartrate.fragment.HeartrateWeekFragment
import com.valrevo.heartrate.fragment.HeartrateYearFragment
import com.valrevo.mvvm.base.BaseActivity
import com.valrevo.widget.MyTabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import app.ext.visible

/**
 * des:    心率主页面
 */
@Route(path = "/heartrate/activity")
@AndroidEntryPoint
class HeartrateDetailsActivity : BaseActivity<ActivityHeartrateDetailsBinding>() {

    //标签标题数组
    private val tabTitles: Array<String> by lazy {
        // Indices 0–3 must line up with the fragment order added in initView, because
        // createTabView looks titles up by tab position.
        arrayOf(
            getString(R.string.tab_day),
            getString(R.string.tab_week),
            getString(R.string.tab_month),
            getString(R.string.tab_year)
        )
    }

    /**
     * Filled once in initView and then only read. The pager adapter serves these exact instances,
     * and onDateSelected casts entries from it.
     */
    private val fragments  = mutableListOf<Fragment>()
    override fun onSetup(savedInstanceState: Bundle?) {
        // The Activity Result API requires this registration before the activity is started, so it
        // is done during setup rather than on click.
        dateSelectLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onDateSelected(it)
        }
    }

    override fun inflateVb()  = ActivityHeartrateDetailsBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.toolbar.setToolbarIcon(R.mipmap.ic_back)
        viewBinding.toolbar.setTitleColor(Color.WHITE)
        viewBinding.toolbar.setBackAction {
            onBackClick(it)
        }
        viewBinding.toolbar.setRigthAction {
            onRightActionClick(it)
        }

        // On recreation the pager restores its own pages under the tags "f0".."f3"; they are taken
        // back here, so the list holds the pages on screen.
        fragments.add(supportFragmentManager.findFragmentByTag("f0") ?: HeartrateDayFragment())
        fragments.add(supportFragmentManager.findFragmentByTag("f1") ?: HeartrateWeekFragment())
        fragments.add(supportFragmentManager.findFragmentByTag("f2") ?: HeartrateMonthFragment())
        fragments.add(supportFragmentManager.findFragmentByTag("f3") ?: HeartrateYearFragment())

        // createFragment returns the stored instance instead of a new one, so the list and the
        // pager refer to the same objects.
        viewBinding.viewPage.adapter  = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        // A limit of 4 keeps all four pages created and attached, so none is destroyed when the
        // user swipes away.
        viewBinding.viewPage.offscreenPageLimit = fragments.size

        MyTabLayoutMediator(viewBinding.tableLayout, viewBinding.viewPage,
            true, false, object : MyTabLayoutMediator.TabConfigurationStrategy{
            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                tab.customView = createTabView(position)
                // The first tab starts selected, and onTabSelected may not fire for it. It is
                // therefore coloured here directly.
                if (position == 0) {
                    tab.customView?.findViewById<TextView>(R.id.titleTxt)?.setTextColor(getColor(R.color.tab_txt_selected_color))
                }
            }
        }).attach()


        viewBinding.tableLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Saved for onDateSelected, which picks the target page by this index.
                selectedTabPosition = tab.position
                // The calendar action is shown only on the day tab (position 0), since only the
                // day page takes a date.
                viewBinding.toolbar.getTvToolbarRight()?.setVisible(tab.position == 0)
                tab.customView?.findViewById<TextView>(R.id.titleTxt)?.setTextColor(getColor(R.color.tab_txt_selected_color))
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.titleTxt)?.setTextColor(getColor(R.color.tab_txt_normal_color))
            }
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }


    /**
     * Starts at 0 to match the first tab, which is selected when the screen opens.
     */
    private var selectedTabPosition = 0
    private var dateSelectLauncher: ActivityResultLauncher<Intent>? = null

    private fun onDateSelected(result: ActivityResult) {
        // A result code of 2 is the only one that carries a date. Cancelled or other results are
        // ignored.
        if (result.resultCode == 2) {
            val date = result.data?.getSerializableExtra("select_date") as Date
            // Only position 0 has a branch. Dates chosen while another tab is selected are
            // dropped.
            when (selectedTabPosition) {
                0 -> (fragments[selectedTabPosition] as? HeartrateDayFragment)?.setDate(date)
            }
        }
    }

    private fun onRightActionClick(view: View) {
        val postcard = ARouter.getInstance()
            .build("/calendar/activity")
        // completion resolves the route's target class into the postcard. This gives an explicit
        // Intent that the result launcher can start.
        LogisticsCenter.completion(postcard)
        val intent = Intent(this, postcard.destination)
        intent.putExtras(postcard.extras)
        dateSelectLauncher?.launch(intent)
    }

    private fun onBackClick(view: View) {
        finish()
    }


    /**
     * true, so the base activity shows the toolbar that initView configures.
     */
    override fun shouldShowToolbar(): Boolean {
        return true
    }

    //为每一个标签视图添加标题
    private fun  createTabView(position: Int): View {
        // attachToRoot is false: the tab layout only supplies layout params, and the mediator
        // places the view as the tab's customView.
        val view = layoutInflater.inflate(R.layout.view_tab_heartrate_item,viewBinding.tableLayout,false)
        view.findViewById<TextView>(R.id.titleTxt).text = tabTitles[position]
        view.findViewById<TextView>(R.id.titleTxt).setTextColor(getColor(R.color.tab_txt_normal_color))
        return view
    }
}
