/*
 * Shows one OutdoorSportFragment page per sport tab title in a ViewPager2 linked to a TabLayout
 * whose custom tab views are restyled on selection. Tab mode is scrollable or fixed depending on
 * whether the titles fit the screen width. When this fragment is hidden, every page's map view
 * model is paused and marked inactive. When it is shown again, only the last selected page is
 * restarted.
 */
package com.valrevo.sport

import android.os.Bundle
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.BaseViewModel
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ext.addStatusBarPadding
import app.ext.setOnSingleClickListener
import app.sport.ui.SportTabs
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentSportBinding
import com.valrevo.sport.outdoor.OutdoorSportFragment
import dagger.hilt.android.AndroidEntryPoint
import com.alibaba.android.arouter.launcher.ARouter

@AndroidEntryPoint
class SportFragment : Hilt_SportFragment<BaseViewModel<BaseModel>, FragmentSportBinding>() {

    /**
     * Last selected tab position; onHiddenChanged restarts only this page.
     */
    private var selectedTab = 0
    /**
     * Filled once in initView, with indices matching tab positions; the adapter hands out these
     * same instances.
     */
    private val fragments = mutableListOf<Fragment>()

    override fun inflateBinding(): FragmentSportBinding = FragmentSportBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {}

    override fun initView() {
        viewBinding.titleLayout.addStatusBarPadding()
        viewBinding.rightButton.setOnSingleClickListener {
            ARouter.getInstance().build("/user/activity").navigation(requireContext())
        }

        val titles = SportTabs.loadTitles(requireContext())
        // Indices 0, 1 and 2 each get their own sport type code; any further index reuses the code
        // of index 0.
        titles.indices.forEach { index ->
            val sportType = when (index) {
                0 -> 0x30
                1 -> 0x34
                2 -> 0x32
                else -> 0x30
            }
            fragments += OutdoorSportFragment.newInstance(sportType)
        }

        setupTabMode(titles)

        viewBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int) = fragments[position]
            override fun getItemCount() = fragments.size
        }
        // Keeps one page on each side of the current one alive.
        viewBinding.viewPager.offscreenPageLimit = 1

        // With autoRefresh true, the mediator rebuilds the tabs if the adapter's data changes.
        TabLayoutMediator(
            viewBinding.tabLayout,
            viewBinding.viewPager,
            true
        ) { tab, position ->
            tab.customView = SportTabs.createTabView(requireContext(), position)
            // Only the first tab starts styled as selected, matching the pager's first page.
            if (position == 0) {
                tab.select()
                updateTabView(tab, true)
            } else {
                updateTabView(tab, false)
            }
        }.attach()

        viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Restyles the tab and records its position for onHiddenChanged.
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabView(tab, tab.isSelected)
                selectedTab = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabView(tab, tab.isSelected)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Each title needs a dp_20 gap on both sides, so n titles give n+1 gaps; for example, 3 titles
     * give 4 gaps. If the measured title width plus those gaps is wider than the screen, tabs
     * scroll; otherwise they share the width.
     */
    private fun setupTabMode(titles: Array<String>) {
        val paddingPx = resources.getDimension(R.dimen.dp_16)
        val paddingTotal = resources.getDimension(R.dimen.dp_20)
        val totalPadding = paddingTotal * (titles.size + 1)
        val screenWidth = ScreenUtils.getAppScreenWidth()
        val totalWidth = SportTabs.measureTotalWidth(titles, paddingPx)
        if (totalWidth + totalPadding > screenWidth) {
            viewBinding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        } else {
            viewBinding.tabLayout.tabMode = TabLayout.MODE_FIXED
        }
    }

    /**
     * Selected tabs get the title color, dp_16 text and a visible indicator. Unselected tabs get
     * the label color, dp_13 text and an INVISIBLE indicator, which still takes its space so tab
     * widths stay steady.
     */
    private fun updateTabView(tab: TabLayout.Tab, isSelected: Boolean) {
        // 样式
        tab.customView?.findViewById<TextView>(R.id.tabview_title)?.setTextColor(
            resources.getColor(
                if (isSelected) R.color.main_tilte_color else R.color.text_label_color
            )
        )
        // getDimension already returns pixels, so the size is set with COMPLEX_UNIT_PX to avoid
        // scaling it twice.
        val textSize = if (isSelected) resources.getDimension(R.dimen.dp_16) else resources.getDimension(
            R.dimen.dp_13
        )
        tab.customView?.findViewById<TextView>(R.id.tabview_title)?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

        tab.customView?.findViewById<ImageView>(R.id.tabview_indicator)?.visibility =
            if (isSelected) View.VISIBLE else View.INVISIBLE
        tab.customView?.findViewById<ImageView>(R.id.tabview_indicator)?.setImageResource(R.drawable.shape_tab_indicator_dominant)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // onPause and onStop run while mapActive is still true, so their guards let the map views
        // pause. Setting mapActive false afterwards keeps host lifecycle calls from restarting
        // maps while this fragment is hidden.
        if (hidden) {
            fragments.forEach { fragment ->
                if (fragment is OutdoorSportFragment) {
                    // getViewModel is null until the view model exists, so such a page is
                    // skipped.
                    val vm = fragment.getViewModel()
                    vm?.onPause()
                    vm?.onStop()
                    vm?.stopMapLocation()
                    vm?.mapActive = false
                }
            }
        } else {
            // mapActive is set true first so onStart and onResume pass their guards; other pages
            // keep mapActive false.
            val fragment = fragments[selectedTab]
            if (fragment is OutdoorSportFragment) {
                val vm = fragment.getViewModel()
                vm?.mapActive = true
                vm?.onStart()
                vm?.onResume()
                vm?.startMapLocation()
            }
        }
    }
}
