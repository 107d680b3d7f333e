/*
 * Lists dial categories and dials in a three-column grid fed by the view model, with
 * pull-to-refresh and load-more. observeViewModel ties the item list, the more-pages flag and a
 * status event to the adapter and the refresh layout. loadData starts the first category request
 * and reloads the whole list whenever the user data changes. Each item type has its own view
 * binder, and a click opens a route: categories open the category detail screen, dials open the
 * dial detail, and the three wallpaper types open their custom editors.
 */
package com.valrevo.device.dial.classification

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.callback2.Callback
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.MultiTypeAdapter
import com.valrevo.databinding.FragmentDeviceAlsaNexBinding
import com.valrevo.device.dial.bean.Dial
import com.valrevo.device.dial.custom.my.DialWallpaperItemViewBinder
import com.valrevo.device.dial.custom.my.bean.GetLctDialWallpaperData
import com.valrevo.device.dial.custom.tg.TGDialCustomItemViewBinder
import com.valrevo.device.dial.custom.tg.bean.GetTGDialWallpaperData
import com.valrevo.device.dial.custom.zh.DialCustomItemViewBinder
import com.valrevo.device.dial.custom.zh.bean.GetDialWallpaperData
import com.valrevo.device.dial.list.AlsaNexItemViewBinder
import dagger.hilt.android.AndroidEntryPoint
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 表盘分类Fragment
 */
@AndroidEntryPoint
class DialClassificationFragment : Hilt_DialClassificationFragment() {

    private lateinit var adapter: MultiTypeAdapter

    override fun inflateBinding(): FragmentDeviceAlsaNexBinding {
        return FragmentDeviceAlsaNexBinding.inflate(layoutInflater)
    }

    override fun initView() {
        adapter = MultiTypeAdapter()
        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Category rows take all three spans so each sits on its own full-width line, while
            // every other item takes one span; for example a category followed by four dials gives
            // one full row, then a row of three dials and a row of one.
            override fun getSpanSize(position: Int): Int = if (adapter.items[position] is DialClassification) 3 else 1
        }
        viewBinding.alsaNex.apply {
            layoutManager = gridLayoutManager
            adapter = this@DialClassificationFragment.adapter
        }
        // Each item class gets its own binder here, so an item of a class not registered below has
        // no binder to draw it.
        adapter.register(GetLctDialWallpaperData::class.java, DialWallpaperItemViewBinder(object : Callback<GetLctDialWallpaperData> {
            override fun accept(model: GetLctDialWallpaperData) {
                // 我的表盘壁纸
                ARouter.getInstance().build("/device/watch/dial/custom/my/activity")
                    .withParcelable("dial_custom", model)
                    .navigation(requireContext())
            }
        }))
        adapter.register(GetDialWallpaperData::class.java, DialCustomItemViewBinder(object : Callback<GetDialWallpaperData> {
            override fun accept(model: GetDialWallpaperData) {
                ARouter.getInstance().build("/device/watch/dial/custom/zh/activity")
                    .withParcelable("dial_custom", model)
                    .navigation(requireContext())
            }
        }))
        adapter.register(GetTGDialWallpaperData::class.java, TGDialCustomItemViewBinder(object : Callback<GetTGDialWallpaperData> {
            override fun accept(model: GetTGDialWallpaperData) {
                // Type 3 wallpapers always open the slide editor; any other type waits for the
                // view model's isTGV2 callback to choose between the oy50 and tg editors.
                if (model.type == 3) {
                    ARouter.getInstance().build("/device/watch/dial/custom/slide/activity")
                        .withParcelable("dial_custom", model)
                        .navigation(requireContext())
                } else {
                    viewModel?.isTGV2 { t: Boolean ->
                        if (t) {
                            ARouter.getInstance().build("/device/watch/dial/custom/oy50/activity")
                                .withParcelable("dial_custom", model)
                                .navigation(requireContext())
                        } else {
                            ARouter.getInstance().build("/device/watch/dial/custom/tg/activity")
                                .withParcelable("dial_custom", model)
                                .navigation(requireContext())
                        }
                    }
                }
            }
        }))
        // Sends the category id as a Long plus its name, which DialClassificationDetailActivity
        // reads through its @Autowired fields named "id" and "name".
        adapter.register(DialClassification::class.java, DialClassificationItemViewBinder(object : Callback<DialClassification> {
            override fun accept(model: DialClassification) {
                ARouter.getInstance().build("/device/watch/dial/classification/activity")
                    .withLong("id", model.id)
                    .withString("name", model.name)
                    .navigation(requireContext())
            }
        }))
        adapter.register(Dial::class.java, AlsaNexItemViewBinder(object : Callback<Dial> {
            override fun accept(model: Dial) {
                ARouter.getInstance().build("/device/watch/dial/detail/activity")
                    .withInt("source", 0)
                    .withParcelable("dial", model)
                    .navigation(requireContext())
            }
        }))
        // Pull-to-refresh restarts paging from the first page, load-more asks for the next page,
        // and the reload button repeats the first category request.
        viewBinding.refreshLayout.setOnRefreshListener { this.onRefresh(it) }
        viewBinding.refreshLayout.setOnLoadMoreListener { this.onLoadMore(it) }
        viewBinding.reloadLayout.btnReload.setOnSingleClickListener {
            viewModel?.getDialClassification()
        }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel?.resetAndLoad()
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel?.loadNextPage()
    }

    private fun onItemsLoaded(items: ArrayList<Any>) {
        // The adapter takes the whole list as given and redraws every row; an empty list shows the
        // no-data layout instead.
        adapter.items = items
        adapter.notifyDataSetChanged()
        viewBinding.noDataLayout.root.setVisible(items.isEmpty())
    }

    private fun onRefreshingChanged(refreshing: Boolean) {
        // This receives the hasMore flag, so load-more stays enabled only while further pages
        // remain.
        viewBinding.refreshLayout.setEnableLoadMore(refreshing)
    }

    private fun onStateChanged(state: Int?) {
        // Status 1 ends a running refresh or load-more as a success and 2 as a failure; any other
        // status, null included, leaves the indicators running.
        when (state) {
            1,
            2 -> {
                if (viewBinding.refreshLayout.isRefreshing) {
                    viewBinding.refreshLayout.finishRefresh(state == 1)
                }
                if (viewBinding.refreshLayout.isLoading) {
                    viewBinding.refreshLayout.finishLoadMore(state == 1)
                }
            }

            else -> {}
        }
    }

    private fun onDataChanged(data: Any?) {
        // The posted value is ignored; any change of user data restarts the list from its first
        // page.
        viewModel?.resetAndLoad()
    }

    override fun loadData() {
        // Starts the first category request; after that, each value posted to userLiveData
        // triggers resetAndLoad through onDataChanged.
        viewModel?.getDialClassification()
        viewModel?.userLiveData?.observe(this) { data: Any? -> this.onDataChanged(data) }
    }

    override fun observeViewModel() {
        // A null list is skipped, which leaves the previous items on screen.
        viewModel?.alsaNexLiveData?.observe(this) { dials: ArrayList<Any>? ->
            dials?.let { this.onItemsLoaded(it) }
        }
        viewModel?.hasMoreLiveData?.observe(this) { hasMore: Boolean ->
            this.onRefreshingChanged(hasMore)
        }
        viewModel?.getStatusEvent()?.observe(this) { state: Int? ->
            this.onStateChanged(state)
        }
    }
}
