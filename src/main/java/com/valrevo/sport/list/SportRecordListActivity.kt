/*
 * Shows a list of sport records mixed with group header strings, plus totals for count, duration
 * and calories over a chosen week, month or year. initView connects the adapter, the refresh and
 * load-more gestures, the reload button and the period popup to the view model. It then observes
 * the view model's list, loading, status and summary data to update the views. timeType holds the
 * selected period and is shared by the popup and the reload button, and the first load runs at the
 * end of initView.
 */
package com.valrevo.sport.list

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.databinding.ActivitySportRecordListBinding
import com.valrevo.mvvm.base.BaseActivity
import com.valrevo.mvvm.base.livedata.StatusEvent
import com.valrevo.sport.list.viewbinder.SportRecordListGroupViewBinder
import com.valrevo.sport.list.viewbinder.SportRecordListViewBinder
import dagger.hilt.android.AndroidEntryPoint
import listener.OnItemClickListener
import popup.StatisticsPopWindow
import app.ext.setOnSingleClickListener as onClick
import app.ext.setVisible

@AndroidEntryPoint
@Route(path = "/sportrecord/list/activity")
class SportRecordListActivity : BaseActivity<ActivitySportRecordListBinding, SportRecordListViewModel>() {
    /**
     * Selected period: 0 is week, 1 is month and 2 is year. The reload button reads it, and the
     * popup is built with it so it opens on the current choice.
     */
    private var timeType = 0
    /**
     * Only assigned in showStatisticsPopWindow, so any access must come after that call.
     */
    private lateinit var statisticsPopWindow: StatisticsPopWindow

    private val adapter = MultiTypeAdapter()
    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun createViewBinding() = ActivitySportRecordListBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.backImg.onClick {
            finish()
        }

        viewBinding.timeSelectTxt.onClick {
            // A new popup is built on every tap, and it must exist before show is called on the
            // next line, or the lateinit access throws.
            showStatisticsPopWindow()
            statisticsPopWindow.show(viewBinding.timeSelectTxt)
        }


        val sportRecordListViewBinder = SportRecordListViewBinder()
        sportRecordListViewBinder.setOnItemClickListener(object : OnItemClickListener<DBSportRecordBean> {
            override fun onItemClick(model: DBSportRecordBean) {
                // When there is no user model, the flag defaults to true. The flag is also written
                // onto the tapped list item itself.
                model.isQueryDetail = viewModel?.getUserModel()?.isSelf() ?: true
                //只传递详情页需要的字段
                val sportRecordBean = DBSportRecordBean(model.id)
                sportRecordBean.type = model.type
                sportRecordBean.isQueryDetail = model.isQueryDetail
                // The detail page gets the sport type twice: as an int extra and inside the
                // parcelable copy.
                ARouter.getInstance().build("/sport_record_detail/activity")
                        .withInt("sport_type", model.type)
                        .withParcelable("sport_record", sportRecordBean)
                        .navigation(this@SportRecordListActivity)
            }
        })
        val sportRecordListGroupViewBinder = SportRecordListGroupViewBinder()
        // Items are dispatched by class, so the list data mixes record beans, drawn as rows, with
        // plain strings, drawn as group headers.
        adapter.register(DBSportRecordBean::class.java, sportRecordListViewBinder)
        adapter.register(String::class.java, sportRecordListGroupViewBinder)


        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = adapter

        viewBinding.refreshLayout.setOnRefreshListener {
            viewModel?.refreshData()
        }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            viewModel?.loadMore()
        }

        viewBinding.reloadLayout.btnReload.onClick {
            viewModel?.resetData()
            // Maps timeType back to the query string the popup uses. Any value other than 1 or 2
            // falls back to week, and resetData runs before the query.
            viewModel?.loadByType(when (timeType) { 1 -> "month"; 2 -> "year"; else -> "week" })
        }

        //状态为1时隐藏重新加载布局，否则显示
        observeStatus(object : StatusEvent.OnStatusChangedListener {
            override fun onStatusChanged(status: Int) {
                if (1 == status) {
                    viewBinding.reloadLayout.root.setVisible(false)
                } else {
                    viewBinding.reloadLayout.root.setVisible(true)
                }
            }
        })
        viewModel?.listData()?.observe(this) {
            //下拉刷新成功停止刷新，加载更多成功停止加载更多
            if (viewBinding.refreshLayout.isRefreshing) viewBinding.refreshLayout.finishRefresh()
            if (viewBinding.refreshLayout.isLoading) viewBinding.refreshLayout.finishLoadMore()
            // An empty list shows the no-data layout but is still assigned, which clears the old
            // rows.
            viewBinding.noDataLayout.root.setVisible(it.isEmpty())
            adapter.items = it
            // The whole item list is replaced, so the full data set is redrawn.
            adapter.notifyDataSetChanged()
        }
        viewModel?.loadingState()?.observe(this) {
            viewBinding.refreshLayout.OooOooo(it!!)
        }

        viewModel?.summaryData()?.observe(this) {
            //统计数据
            viewBinding.totalTimesTxt.text = "${it.total}${getString(R.string.times)}"
            // total_duration is divided by 60 before the minute unit string is appended.
            viewBinding.totalDurationTxt.text = "${it.total_duration / 60}${getString(R.string.minute)}"
            viewBinding.totalCaloriesTxt.text = "${it.total_calories}${getString(R.string.sport_calorie_unit)}"
        }

        // Initial load uses the same order as reload: reset first, then query the week period.
        viewModel?.resetData()
        viewModel?.loadByType("week")
    }

    override fun isOptionEnabled(): Boolean {
        return true
    }

    /**
     * The listener updates timeType, the selector label and the query together, and type values
     * other than 0, 1 and 2 are ignored.
     */
    private fun showStatisticsPopWindow() {
        statisticsPopWindow = StatisticsPopWindow(this, timeType)
        statisticsPopWindow.setOnPeriodSelectListener(object : StatisticsPopWindow.OnPeriodSelectListener {
            override fun onPeriodSelected(type: Int) {
                when (type) {
                    0 -> {
                        timeType = 0
                        viewBinding.timeSelectTxt.text = getString(R.string.sport_record_current_week)
                        // Unlike the reload button, switching the period here does not call
                        // resetData before loading.
                        viewModel?.loadByType("week")
                    }
                    1 -> {
                        timeType = 1
                        viewBinding.timeSelectTxt.text = getString(R.string.sport_record_current_month)
                        viewModel?.loadByType("month")
                    }
                    2 -> {
                        timeType = 2
                        viewBinding.timeSelectTxt.text = getString(R.string.sport_record_current_year)
                        viewModel?.loadByType("year")
                    }
                }
            }
        })
    }
}
