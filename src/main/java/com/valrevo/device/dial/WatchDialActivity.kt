/*
 * Hosts two watch-face pages in a ViewPager2 linked to a TabLayout, with the dial catalogue at
 * position 0 and the user's own faces at position 1. The order of the fragments list fixes those
 * positions, and getTabTitles must keep its labels in the same order. The toolbar's right text
 * toggles edit and save for page 1: it switches that fragment's drag mode and saves its selection
 * through the view model. updateToolbar shows that toggle only where it applies.
 */
package com.valrevo.device.dial

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ext.setTextColorResource
import app.ext.setVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityDeviceWatchDialBinding
import com.valrevo.device.dial.classification.DialClassificationFragment
import com.valrevo.device.dial.local.VelriRenFragment
import com.valrevo.frame.dialog.HintDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/device/watch/dial/activity")
class WatchDialActivity : Hilt_WatchDialActivity<WatchDialViewModel, ActivityDeviceWatchDialBinding>() {
    /**
     * Filled in initView before the adapter reads it; the right action relies on index 1 holding
     * the second page.
     */
    private lateinit var fragments: ArrayList<Fragment>

    companion object {
        fun getTabTitles(mmContext: Context): Array<String> = arrayOf(
            mmContext.getString(R.string.dial_the_market),
            mmContext.getString(R.string.my_watch_face)
        )
    }

    /**
     * Measures each string's tight bounds at textSize and keeps the widest, in pixels; an empty
     * array gives 0.
     */
    private fun measureMaxTextWidth(array: Array<String>, textSize: Float): Int {
        val paint = Paint().apply {
            this.textSize = textSize
        }
        val bounds = Rect()
        var maxTextWidth = 0
        for (string in array) {
            paint.getTextBounds(string, 0, string.length, bounds)
            maxTextWidth = Math.max(maxTextWidth, bounds.width())
        }
        return maxTextWidth
    }

    override fun getBinding(): ActivityDeviceWatchDialBinding =
        ActivityDeviceWatchDialBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.toolbar.setBackAction { finish() }

        viewBinding.toolbar.setRigthAction {
            // Index 1 is the VelriRenFragment because of the list order set below. The right
            // action only ever acts on that page.
            val currentFragment = fragments[1]
            if (currentFragment is VelriRenFragment) {
                // In drag mode a tap means save. The page leaves drag mode and the label returns
                // to edit only inside the saveItems callback, not when the dialog closes.
                if (currentFragment.isDragEnabled) {
                    // 完成编辑
                    var hintStr: String = getString(R.string.dial_edit_my_dial_hint)
                    HintDialog.newInstance().setDialogMessage(hintStr).setDoneCallback {
                        viewModel.saveItems(currentFragment.selectedItems) {
                            currentFragment.isDragEnabled = false
                            viewBinding.toolbar.setToolbarRightTitle(R.string.device_alarm_list_edit)
                        }
                    }.setCancelCallback {

                    }.show(supportFragmentManager)
                } else {
                    // 编辑
                    currentFragment.isDragEnabled = true
                    // Entering drag mode changes no data; the new save label means the next tap
                    // takes the confirm path above.
                    viewBinding.toolbar.setToolbarRightTitle(R.string.save)
                }
            }

        }
        viewBinding.toolbar.setToolbarRightTitle(R.string.device_alarm_list_edit)
        viewBinding.toolbar.getTvToolbarRight()?.setTextColorResource(R.color.dominant_color)
        // FragmentStateAdapter tags its fragments "f" plus the item id, which by default equals
        // the position. After the activity is recreated, the restored instances are therefore
        // reused instead of new ones being built.
        fragments = arrayListOf(
            supportFragmentManager.findFragmentByTag("f0") ?: DialClassificationFragment(),
            supportFragmentManager.findFragmentByTag("f1") ?: VelriRenFragment()
        )

        val adapter = object : FragmentStateAdapter(this) {

            override fun getItemCount(): Int = fragments.size

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        viewBinding.viewPager.adapter = adapter
        // With only two pages, a limit of 1 also keeps the page that is not shown alive, so its
        // state survives tab switches.
        viewBinding.viewPager.offscreenPageLimit = 1

        updateTabMode(getTabTitles(this))
        // 将TabLayout与ViewPage绑定
        TabLayoutMediator(
            viewBinding.tabLayout,
            viewBinding.viewPager,
            true
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text = getTabTitles(this)[position] // 标题的名字

        }.attach()
        // Added after attach, so it misses the first selection; the updateToolbar(0) call below
        // covers that.
        viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateToolbar(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        updateToolbar(0)
    }

    override fun initData(bundle: Bundle?) {
        // do nothing
    }

    /**
     * Example: on a 1080 px screen two tabs get 540 px each. A widest title of 300 px plus padding
     * resolving to 100 px gives 400, so the tabs stay fixed; a title wider than 440 px switches
     * them to scrollable.
     */
    private fun updateTabMode(tabTitles: Array<String>) {
        val labelTextSize = resources.getDimension(R.dimen.dp_16)
        val labelPaddingHorizontal = resources.getDimension(R.dimen.dp_34)
        val textWidth = measureMaxTextWidth(tabTitles, labelTextSize) + labelPaddingHorizontal

        val screenWidth = ScreenUtils.getAppScreenWidth()
        val tabCount = tabTitles.size
        // screenWidth / tabCount is integer division, so each tab's share is rounded down before
        // it is compared with the float width.
        if (textWidth > screenWidth / tabCount) {
            viewBinding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE)
        } else {
            viewBinding.tabLayout.setTabMode(TabLayout.MODE_FIXED)
        }
    }

    /**
     * Runs on each tab selection and once at startup; the title is the same for both tabs.
     */
    private fun updateToolbar(tabPosition: Int) {
        with(viewBinding) {
            toolbar.setToolbarTitle(R.string.more_watch_dial)
            // The edit action is shown only on the "my watch face" tab, and only when
            // replaceDial is true. Otherwise it is always hidden.
            if (viewModel.replaceDial) {
                toolbar.getTvToolbarRight()?.setVisible(tabPosition == 1)
            } else {
                toolbar.getTvToolbarRight()?.setVisible(false)
            }
        }
    }


}
