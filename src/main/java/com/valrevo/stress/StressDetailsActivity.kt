/*
 * Shows stress data in four pages (day, week, month, year) in a ViewPager2 linked to a custom tab
 * strip, and lets the day page take a date picked on a calendar screen. initView fills the tab
 * titles, the page list and the adapter, then attaches the tab mediator and a listener that stores
 * the selected position in selectedTab and recolours the tab titles. The toolbar's right action
 * opens the calendar route through ARouter with the launcher created in registerLaunchers. Its
 * result is passed on only while the day tab is selected, and only to a StressFragment.
 */
package com.valrevo.stress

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
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityStressDetailsBinding
import com.valrevo.stress.fragment.StressFragment
import com.valrevo.widget.MyTabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import app.ext.setVisible
import java.util.Date

@Route(path = "/stress/activity")
@AndroidEntryPoint
class StressDetailsActivity : BaseVMActivity<ActivityStressDetailsBinding>(){

    private val fragments = mutableListOf<Fragment>() // 存储Fragment的列表

    /**
     * Tab titles in page order; createTabView reads them by position, so initView must fill them
     * before the mediator is attached.
     */
    private lateinit var tabs :Array<String>
    private var selectedTab = 0 // 用于记录当前选中的Tab

    private var calendarLauncher: ActivityResultLauncher<Intent>? = null

    override fun registerLaunchers(savedInstanceState: Bundle?) {
        // Activity Result launchers must be registered before the activity reaches STARTED, so
        // this only registers and openCalendar only launches.
        calendarLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onCalendarResult(it) }
    }

    // The calendar screen returns result code 2 together with the picked date
    private fun onCalendarResult(result: ActivityResult) {
        // Any other result code, including a cancelled return, is ignored.
        if(result.resultCode == 2){
            var selectDate = result.data?.getSerializableExtra("select_date") as Date
            // Only the day page at index 0 receives the date; any other selected tab drops the
            // result.
            if (selectedTab == 0) {
                val fragment = fragments[selectedTab]
                if(fragment is StressFragment){
                    fragment.setSelectedDate(selectDate)
                }
            }
        }
    }

    /**
     * Inflated against tableLayout for its layout params but not attached to it. Every tab starts
     * in the normal colour, and the selected colour is applied later by the mediator strategy or
     * the listener.
     */
    private fun createTabView(position: Int): View {
        return layoutInflater.inflate(
            R.layout.view_tab_stress_item,
            viewBinding.tableLayout,
            false
        ).apply {
            findViewById<TextView>(R.id.titleTxt).setText(tabs[position])
            findViewById<TextView>(R.id.titleTxt).setTextColor(getColor(R.color.tab_txt_normal_color))
        }
    }

    override fun createViewBinding(): ActivityStressDetailsBinding {
        return ActivityStressDetailsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.toolbar.setToolbarIcon(R.mipmap.ic_back)
        viewBinding.toolbar.setTitleColor(Color.WHITE)
        tabs = arrayOf(
            getString(R.string.tab_day),
            getString(R.string.tab_week),
            getString(R.string.tab_month),
            getString(R.string.tab_year)
        )
        viewBinding.toolbar.setBackAction (this::onBackClick)
        viewBinding.toolbar.setRigthAction (this::openCalendar)

        // On recreation the pager restores its own pages under the tags "f0".."f3"; they are taken
        // back here, so the list holds the pages on screen.
        fragments.add(supportFragmentManager.findFragmentByTag("f0") ?: StressFragment.newInstance("day"))
        fragments.add(supportFragmentManager.findFragmentByTag("f1") ?: StressFragment.newInstance("week"))
        fragments.add(supportFragmentManager.findFragmentByTag("f2") ?: StressFragment.newInstance("month"))
        fragments.add(supportFragmentManager.findFragmentByTag("f3") ?: StressFragment.newInstance("year"))
        // createFragment hands back the stored instance rather than a new one, so the pages shown
        // are the same objects that onCalendarResult finds in fragments.
        viewBinding.viewPage.adapter =   object : FragmentStateAdapter(this){
            override fun createFragment(position: Int): Fragment {
                 return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }

        }
        // A limit equal to the page count (4) keeps every page inside the offscreen window, so the
        // pages stay created while another is visible.
        viewBinding.viewPage.offscreenPageLimit = fragments.size

        MyTabLayoutMediator(viewBinding.tableLayout, viewBinding.viewPage, true,false,object : MyTabLayoutMediator.TabConfigurationStrategy{
            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                tab.customView = createTabView(position)
                // Tab 0 is coloured here because the selection listener is added only after
                // attach, so the starting selection never reaches onTabSelected.
                if (position == 0) {
                    tab.customView?.findViewById<TextView>(R.id.titleTxt)?.setTextColor(getColor(
                        R.color.tab_txt_selected_color))
                }
            }
        }).attach()
       viewBinding.tableLayout.addOnTabSelectedListener( object : TabLayout.OnTabSelectedListener{
           override fun onTabSelected(tab: TabLayout.Tab) {
               selectedTab = tab.position
               // Selecting the week tab (position 1) passes false to setVisible; returning to
               // position 0 passes true.
               viewBinding.toolbar.tvToolbarRight?.apply { setVisible(selectedTab==0) }
               tab.customView?.findViewById<TextView>(R.id.titleTxt)?.setTextColor(getColor(
                   R.color.tab_txt_selected_color))
           }

           override fun onTabUnselected(tab: TabLayout.Tab) {
               tab.customView?.findViewById<TextView>(R.id.titleTxt)?.setTextColor(getColor(
                   R.color.tab_txt_normal_color))
           }

           override fun onTabReselected(tab: TabLayout.Tab) {

           }

       } )
    }

    override fun isImmersive(): Boolean {
        return true
    }

    private fun openCalendar(view: View) {
        // ARouter's completion fills in the postcard's destination class and extras from its route
        // table. A plain Intent can then be built and started through calendarLauncher, so the
        // result returns to onCalendarResult.
        val postcard: Postcard = ARouter.getInstance().build("/calendar/activity")
        LogisticsCenter.completion(postcard)
        val intent = Intent(this, postcard.destination)
        intent.putExtras(postcard.extras)
        calendarLauncher?.launch(intent)
    }

    private fun onBackClick(view: View) {
      finish()
    }


}
