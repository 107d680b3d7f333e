/*
 * Shows the bind entry screen: a list of product series from SeriesViewModel, a button that starts
 * device search and a button that skips to the main screen. initView attaches a MultiTypeAdapter
 * backed by items and registers the series row delegate. initData observes the series data and
 * swaps the whole list in, showing the empty layout when it is empty. Status events toggle a
 * reload layout whose button asks the view model to load again.
 */
package com.valrevo.bind

import android.content.Intent
import com.valrevo.mvvm.base.BaseActivity
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.valrevo.bind.selectproduct.Series
import com.valrevo.bind.selectproduct.SeriesViewModel
import com.valrevo.databinding.ActivityBindEntryBinding
import com.valrevo.main.MainActivity
import com.valrevo.mvvm.base.livedata.StatusEvent
import dagger.hilt.android.AndroidEntryPoint
import ArouterHelper.RouteNavigator
import app.ext.setOnSingleClickListener as onClick
import app.ext.setVisible

/**
 *  描 述 :绑定入口页面
 */
@AndroidEntryPoint
@Route(path = "/bind/entry/activity")
class BindEntryActivity :
    BaseActivity<SeriesViewModel, ActivityBindEntryBinding>() {

    /**
     * The adapter's backing list; it is refilled in place, so the adapter sees new rows once
     * notifyDataSetChanged runs.
     */
    private val items by lazy { arrayListOf<Any>() }
    private val adapter by lazy { MultiTypeAdapter(items) }

    override fun getBinding(): ActivityBindEntryBinding {
        return ActivityBindEntryBinding.inflate(layoutInflater)
    }

    override fun initView() {
        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(this@BindEntryActivity)
            recyclerView.adapter = adapter
            adapter.register(Series::class.java, BindEntrySeriesViewDelegate())
            with(tvBind) {
                onClick {
                    //跳转绑定
                    RouteNavigator.getInstance().build("/bind/searchDevice/activity")
                        .withInt("type_id", 0)
                        .navigation(this@BindEntryActivity)
                }
            }
            with(tvNotBindNow) {
                onClick {
                    //跳转主页
                    val intent = Intent(this@BindEntryActivity, MainActivity::class.java)
                    // Clearing the task removes this screen and all below it, so back from the
                    // main screen does not return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        with(binding) {
            reloadLayout.btnReload.onClick {
                viewModel?.loadSeries()
            }
        }
        addStatusListener(object : StatusEvent.StatusListener {
            override fun onStatusChanged(status: Int) {
                // Only status 1 hides the reload layout; any other value shows it.
                if (1 == status) {
                    binding.reloadLayout.root.setVisible(false)
                } else {
                    binding.reloadLayout.root.setVisible(true)
                }
            }
        })
        viewModel?.seriesLiveData()?.observe(this) {
            this.items.clear()
            this.items.addAll(it)
            adapter.notifyDataSetChanged()
            binding.noDataLayout.root.setVisible(it.isEmpty())
        }
        // Initial request; its result reaches the observer registered above.
        viewModel?.loadSeries()
    }
}
