/*
 * Shows product groups as a list. initView sets up the toolbar and the RecyclerView, and renders
 * each Series item through SeriesViewDelegate. initData connects the reload button and the status
 * observer, subscribes to productSeriesLiveData, and then asks the view model for the first load.
 * Every result replaces the adapter's items as a whole.
 */
package com.valrevo.product.series

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityBindSeriesBinding
import com.valrevo.mvvm.base.livedata.StatusEvent
import dagger.hilt.android.AndroidEntryPoint
import app.ext.setOnSingleClickListener
import app.ext.setVisible

@Route(path = "/bind/series/activity")
@AndroidEntryPoint
class SeriesActivity : Hilt_SeriesActivity<SeriesViewModel, ActivityBindSeriesBinding>() {

    /**
     * Backing list shared with the adapter. updateSeries changes it in place so the adapter sees
     * the new contents.
     */
    private val items by lazy { arrayListOf<Any>() }
    private val adapter by lazy { MultiTypeAdapter(items) }

    /**
     * Replaces every item and redraws the whole list. An empty result shows the no-data layout
     * instead of a blank screen.
     */
    private fun updateSeries(seriesList: ArrayList<Series>) {
        items.clear()
        items.addAll(seriesList)
        adapter.notifyDataSetChanged()
        viewBinding.noDataLayout.root.setVisible(seriesList.isEmpty())
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction(::onBackClicked)
        viewBinding.toolbar.setToolbarTitle(R.string.bind_select_product)
        viewBinding.rvList.layoutManager = LinearLayoutManager(this)
        viewBinding.rvList.adapter = adapter
        adapter.register(Series::class.java, SeriesViewDelegate())
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewBinding.reloadLayout.btnReload.setOnSingleClickListener {
            viewModel?.requestProductSeries()
        }
        observeStatus(object : StatusEvent.StatusObserver {
            override fun onStatus(status: Int) {
                // Only status 1 hides the reload layout. Any other status shows it so the user can
                // retry.
                if (1 == status) {
                    viewBinding.reloadLayout.root.setVisible(false)
                } else {
                    viewBinding.reloadLayout.root.setVisible(true)
                }
            }
        })
        viewModel?.productSeriesLiveData?.observe(this) { data ->
            updateSeries(data)
        }
        // Issued last, after the observers above are registered.
        viewModel?.requestProductSeries()
    }

    override fun getBinding(): ActivityBindSeriesBinding {
        return ActivityBindSeriesBinding.inflate(layoutInflater)
    }
}
