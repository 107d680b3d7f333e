/*
 * Shows a list of product series to bind and lets the user pick one. The view model's series
 * LiveData feeds updateList, which refills the shared items list behind the MultiTypeAdapter, and
 * SeriesViewDelegate draws each Series row. initData wires the reload button and the status
 * listener, observes the data and asks for the first load. initView sets up the toolbar and the
 * list.
 */
package com.valrevo.bind.selectproduct

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityBindSeriesBinding
import com.valrevo.mvvm.base.BaseActivity
import com.valrevo.mvvm.base.livedata.StatusEvent
import dagger.hilt.android.AndroidEntryPoint
import ui.bindHelper
import app.ext.setVisible

@AndroidEntryPoint
@Route(path = "/bind/series/activity")
class SeriesActivity : BaseActivity<SeriesViewModel, ActivityBindSeriesBinding>() {

    /**
     * This list is the adapter's backing list. It is changed only in place, so the adapter keeps
     * seeing the same list object.
     */
    private val items: ArrayList<Any> by lazy { ArrayList<Any>() }

    private val adapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter(items)
    }

    /**
     * Replaces the whole content and redraws every row. An empty result shows the no-data layout
     * in place of the list.
     */
    private fun updateList(series: ArrayList<Series>) {
        items.clear()
        items.addAll(series)
        adapter.notifyDataSetChanged()
        binding.noDataLayout.root.setVisible(items.isEmpty())
    }

    private fun onBackClick(v:View) {
        finish()
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.reloadLayout.btnReload.bindHelper {
            viewModel?.requestData()
        }
        // Status 1 hides the reload panel. Any other status shows it, so the user can retry
        // through the reload button.
        addStatusListener(object : StatusEvent.Listener {
            override fun onStatusChanged(status: Int) {
                if (1 == status) {
                    binding.reloadLayout.root.setVisible(false)
                } else {
                    binding.reloadLayout.root.setVisible(true)
                }
            }
        })

        viewModel?.seriesData()?.observe(this@SeriesActivity) { series ->
            updateList(series)
        }
        viewModel?.requestData()
    }

    override fun createViewBinding(): ActivityBindSeriesBinding =
        ActivityBindSeriesBinding.inflate(layoutInflater)

    override fun initView() {
        binding.toolbar.setBackAction {
            onBackClick(it)
        }
        binding.toolbar.setToolbarTitle(R.string.bind_select_product)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Only Series items have a delegate here, so every object put into items must be a Series.
        adapter.register(Series::class.java, SeriesViewDelegate())

    }

}
