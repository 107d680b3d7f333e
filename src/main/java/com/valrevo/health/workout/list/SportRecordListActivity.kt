/*
 * Shows a paged list of sport records mixed with string group headers, above a summary of count,
 * minutes and calories for a chosen period. The view model drives the screen. Pull-to-refresh,
 * load-more and the reload button call into it, and its records, noMoreDataEvent and summary
 * LiveData fill the adapter and the text views. The period picked in the popup is kept in
 * selectedPeriod, so the reload button asks for the same summary period. Tapping a record opens
 * the detail screen through the router.
 */
package com.valrevo.health.workout.list

import android.os.Bundle
import app.callback2.Callback
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.databinding.ActivitySportRecordListBinding
import com.valrevo.health.workout.list.viewbinder.SportRecordListGroupViewBinder
import com.valrevo.health.workout.list.viewbinder.SportRecordListViewBinder
import com.valrevo.mvvm.base.livedata.StatusEvent
import dagger.hilt.android.AndroidEntryPoint
import ui.popup.SportStatisticsPopup
import androidx.recyclerview.widget.LinearLayoutManager

@AndroidEntryPoint
@Route(path = "/sportrecord/list/activity")
class SportRecordListActivity: Hilt_SportRecordListActivity<SportRecordListViewModel, ActivitySportRecordListBinding>() {

    private val adapter = MultiTypeAdapter()
    /**
     * Changed only by the popup callback; the reload button turns it into the summary key, and any
     * value other than 1 or 2 becomes week.
     */
    private var selectedPeriod: Int = 0 // 默认选择本周 0-本周 1-本月 2-今年
    /**
     * Set only when the time selector is tapped, and a new popup is built on each tap.
     */
    private lateinit var statisticsPopWindow:SportStatisticsPopup
    override fun isImmersive(): Boolean = true
    override fun getBinding(): ActivitySportRecordListBinding =
        ActivitySportRecordListBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.backImg.setOnSingleClickListener {
            finish()
        }
        viewBinding.timeSelectTxt.setOnSingleClickListener {
            initStatisticsPopWindow()
            statisticsPopWindow.showBelow(viewBinding.timeSelectTxt)
        }

        // 适配器绑定
        val viewBinder = SportRecordListViewBinder().apply {
            // isQueryDetail is false only when the user model exists and canUploadExerciseData
            // returns false; a null view model or user model gives true. The detail screen gets a
            // new bean holding just id, type and isQueryDetail, not the list item itself.
            onItemClickListener = Callback { model ->
                model.isQueryDetail = viewModel?.userModel?.canUploadExerciseData() != false
                var recordBean =  DBSportRecordBean(model.id)
                recordBean.type = model.type
                recordBean.isQueryDetail = model.isQueryDetail

                ARouter.getInstance().build("/sport_record_detail/activity")
                    .withInt("sport_type", model.type)
                    .withParcelable("sport_record", recordBean)
                    .navigation(this@SportRecordListActivity)
            }
        }

        val groupBinder = SportRecordListGroupViewBinder()
        // The list holds DBSportRecordBean rows and String headers together; no other item type
        // has a binder registered.
        adapter.register(DBSportRecordBean::class.java, viewBinder)
        adapter.register(String::class.java, groupBinder)
        viewBinding.sportRecordList.layoutManager = LinearLayoutManager(this)
        viewBinding.sportRecordList.adapter = adapter

        // 设置下拉刷新监听器
        viewBinding.refreshLayout.setOnRefreshListener { refreshLayout ->
            // 处理下拉刷新逻辑
            viewModel?.refresh()
        }

        // 设置加载更多监听器
        viewBinding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            // 处理加载更多逻辑
            viewModel?.nextPage()
        }

        // Reload asks again for the records and for the summary of the currently selected period.
        viewBinding.reloadLayout.btnReload.setOnSingleClickListener {
            viewModel?.requestSportRecords()
            viewModel?.getSportSummary(when (selectedPeriod) { 1 -> "month"; 2 -> "year"; else -> "week" })
        }

        // State 1 hides the reload layout; every other state shows it.
        observeStatus(object : StatusEvent.StatusObserver {
            override fun onStatus(state: Int) {
                if (1 == state) {
                    viewBinding.reloadLayout.root.setVisible(false)
                } else {
                    viewBinding.reloadLayout.root.setVisible(true)
                }
            }
        })

        // Ends any running refresh or load-more animation first, then replaces all items and
        // rebinds the whole list. The empty-data layout is visible only when the list is empty.
        viewModel?.records?.observe(this) { dataList ->
            if (viewBinding.refreshLayout.isRefreshing)viewBinding.refreshLayout.finishRefresh()
            if (viewBinding.refreshLayout.isLoading)viewBinding.refreshLayout.finishLoadMore()
            viewBinding.noDataLayout.root.setVisible(dataList.isEmpty())
            adapter.items = dataList
            adapter.notifyDataSetChanged()
        }

        // Load-more stays disabled once the view model reports that there is no more data.
        viewModel?.noMoreDataEvent?.observe(this) { hasNoMoreData ->
            viewBinding.refreshLayout.setEnableLoadMore(!hasNoMoreData)
        }

        viewModel?.summary?.observe(this) { data ->
            viewBinding.totalNumberTxt.text = "${data.total}${getString(R.string.times)}"
            // If total_duration is an integer, this division drops the remainder, so 150 shows as
            // 2.
            viewBinding.totalTimeTxt.text = "${(data.total_duration / 60)}${getString(R.string.minute)}"
            viewBinding.totalCalorieTxt.text =
                "${data.total_calories}${getString(R.string.sport_calorie_unit)}"
        }

        // First load: records plus the week summary, which matches the default selectedPeriod of
        // 0.
        viewModel?.requestSportRecords()
        viewModel?.getSportSummary("week") //默认显示一周数据
    }

    private fun initStatisticsPopWindow() {
        // The popup opens with the current selection. Picking a period changes only the label and
        // the summary; the record list is not reloaded, and periods outside 0 to 2 are ignored.
        statisticsPopWindow = SportStatisticsPopup(this,selectedPeriod)
        statisticsPopWindow.setCallback(object : SportStatisticsPopup.Callback{
            override fun onPeriodSelected(period: Int) {
                when (period) {
                    0 -> {
                        selectedPeriod = 0
                        viewBinding.timeSelectTxt.text =
                            getString(R.string.sport_record_current_week)
                        viewModel?.getSportSummary("week")
                    }
                    1 ->{
                        selectedPeriod = 1
                        viewBinding.timeSelectTxt.text =
                            getString(R.string.sport_record_current_month)
                        viewModel?.getSportSummary("month")
                    }
                    2 ->{
                        selectedPeriod = 2
                        viewBinding.timeSelectTxt.text = getString(R.string.sport_record_current_year)
                        viewModel?.getSportSummary("year")
                    }
                }
            }

        })
    }

    /**
     * Left empty; all setup happens in initView.
     */
    override fun initData(savedInstanceState: Bundle?) {
    }

}
