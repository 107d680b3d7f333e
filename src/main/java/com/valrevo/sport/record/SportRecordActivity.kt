/*
 * Shows one sport record as tabbed pages. ARouter fills sportType and sportRecord from the route
 * extras in injectComponent, and initView then builds the pages, toolbar title and start time. A
 * data page is always present, and a route page is put first only for certain record types. The
 * ViewPager2 adapter and TabLayoutMediator both index the fragments and titles lists by position,
 * so the two lists must stay in the same order.
 */
package com.valrevo.sport.record

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayoutMediator
import com.skg.watchV9.R
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.databinding.ActivitySportRecordBinding
import date.DateUtils
import com.alibaba.android.arouter.launcher.ARouter
import sport.SportTypeHelper
import ui.DefaultTextUtils
import app.ext.ViewUtils
import java.util.Date

@Route(path = "/sportrecord/activity")
class SportRecordActivity : Hilt_SportRecordActivity<ActivitySportRecordBinding>() {

    /**
     * Filled by ARouter from the "sport_type" extra and used only to choose the toolbar title.
     */
    @JvmField
    @Autowired(name = "sport_type")
    var sportType: Int = 0

    @JvmField
    @Autowired(name = "sport_record")
    var sportRecord: DBSportRecordBean? = null

    /**
     * Runs parallel to the fragments list in initView, so index i labels page i.
     */
    private val titles: ArrayList<String> = arrayListOf()

    override fun injectComponent(bundle: Bundle?) {
        // Must run before initView, since the autowired fields are read there.
        ARouter.getInstance().inject(this)
    }

    override fun createViewBinding(): ActivitySportRecordBinding {
        return ActivitySportRecordBinding.inflate(layoutInflater)
    }

    override fun initView() {

        titles.add(getString(R.string.sport_data))
        val fragments = arrayListOf<Fragment>()
        fragments.add(SportDataFragment.newInstance(sportRecord))
        // For these type codes the path page is inserted at index 0 in both lists, which makes it
        // the first tab.
        if (sportRecord?.type == 4 || sportRecord?.type == 48 || sportRecord?.type == 50 || sportRecord?.type == 52||sportRecord?.type == 1004||sportRecord?.type == 1006||sportRecord?.type == 1001||sportRecord?.type == 1002) {
            titles.add(0, getString(R.string.sport_locus))
            fragments.add(0, SportPathFragment.newInstance(sportRecord))
        }
        //标题
        mBinding.sportRecordToolbar.setToolbarTitle(SportTypeHelper.getSportTypeName(this, sportType))
        mBinding.sportRecordToolbar.setBackAction {
            finish()
        }
        //运动时间
        if (!TextUtils.isEmpty(sportRecord?.dateTime)) {
            // The stored "yyyy-MM-dd HH:mm:ss" text is shown dotted and without seconds; if
            // parsing yields null, the current time is shown instead.
            val date: Date = DateUtils.parseDate(sportRecord!!.dateTime!!, "yyyy-MM-dd HH:mm:ss") ?: Date()
            mBinding.sportRecordTime.setText(DateUtils.formatDate(date, "yyyy.MM.dd HH:mm"))
        } else {
            mBinding.sportRecordTime.text = sportRecord?.formatTime() ?: DefaultTextUtils.getDefaultText(this)
        }

        mBinding.sportRecordViewpager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size

            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        // Keeps pages within two of the current one alive, so with at most two pages neither
        // fragment is recreated while swiping.
        mBinding.sportRecordViewpager.offscreenPageLimit = 2
        TabLayoutMediator(mBinding.sportRecordTablayout, mBinding.sportRecordViewpager, true) { tab, position ->
            tab.text = titles[position]

        }.attach()


        sportRecord?.let {
            // The detail query runs only when the record asks for it, and the nullable cast lets a
            // null viewModel skip it.
            if (it.isQueryDetail) {
                val viewModel = viewModel as SportRecordViewModel?
                viewModel?.querySportDetail(it.id)
            }
        }
        // The tab strip is hidden when only the data page exists.
        ViewUtils.setVisible(mBinding.sportRecordTablayout, titles.size > 1)

    }

}
