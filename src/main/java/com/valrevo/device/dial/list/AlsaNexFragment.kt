/*
 * Shows a three-column, pull-to-refresh grid of watch dials for one list type and opens the
 * matching screen when an item is tapped. The list type comes from the fragment arguments and
 * decides in loadData which view-model query runs. The view model answers through three LiveData
 * streams: one replaces the grid items, one toggles load-more, and one closes the refresh or
 * load-more spinner. Each item class registered on the adapter gets its own binder and route, so
 * the adapter picks the row layout by the runtime class of each list element.
 */
package com.valrevo.device.dial.list

import com.alibaba.android.arouter.launcher.ARouter
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.callback2.Callback
import com.drakeet.multitype.MultiTypeAdapter
import com.valrevo.database.entities.DBDialBean
import com.valrevo.databinding.FragmentDeviceAlsaNexBinding
import com.valrevo.device.dial.bean.Dial
import com.valrevo.device.dial.custom.my.DialWallpaperItemViewBinder
import com.valrevo.device.dial.custom.my.bean.GetLctDialWallpaperData
import com.valrevo.device.dial.custom.tg.TGDialCustomItemViewBinder
import com.valrevo.device.dial.custom.tg.bean.GetTGDialWallpaperData
import com.valrevo.device.dial.custom.zh.DialCustomItemViewBinder
import com.valrevo.device.dial.custom.zh.bean.GetDialWallpaperData
import com.valrevo.device.dial.local.VelriRenItemViewBinder
import dagger.hilt.android.AndroidEntryPoint
import app.ext.setOnSingleClickListener
import app.ext.setVisible

@AndroidEntryPoint
class AlsaNexFragment : Hilt_AlsaNexFragment<AlsaNexViewModel, FragmentDeviceAlsaNexBinding>() {

    private lateinit var adapter: MultiTypeAdapter

    /**
     * Null only when the fragment has no arguments; a missing key in a present bundle reads as 0,
     * the all-dials list. Item taps and loadData unwrap it with !!, so initArguments must have run
     * before them.
     */
    private var listType: Int? = null

    companion object {
        /**
         * For example, newInstance(-3) makes loadData fetch the photo dials, while newInstance(7)
         * fetches classification 7.
         */
        fun newInstance(position: Int): AlsaNexFragment {
            val args = Bundle()
            args.putInt("watch_dial_list_type", position)
            val fragment = AlsaNexFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        adapter = MultiTypeAdapter()
        viewBinding.alsaNex.layoutManager = GridLayoutManager(requireContext(), 3)
        viewBinding.alsaNex.adapter = adapter
        // Each register call maps one item class to a binder, so a list element of an unregistered
        // class has no binder to render it.
        adapter.register(GetLctDialWallpaperData::class.java, DialWallpaperItemViewBinder(object : Callback<GetLctDialWallpaperData> {
            override fun accept(model: GetLctDialWallpaperData) {
                ARouter.getInstance().build("/device/watch/dial/custom/my/activity").withParcelable("dial_custom", model).navigation(requireContext())
            }
        }))
        adapter.register(GetDialWallpaperData::class.java, DialCustomItemViewBinder(object : Callback<GetDialWallpaperData> {
            override fun accept(model: GetDialWallpaperData) {
                ARouter.getInstance().build("/device/watch/dial/custom/zh/activity").withParcelable("dial_custom", model).navigation(requireContext())
            }
        }))

        adapter.register(GetTGDialWallpaperData::class.java, TGDialCustomItemViewBinder(object : Callback<GetTGDialWallpaperData> {
            override fun accept(model: GetTGDialWallpaperData) {
                // The route is chosen only once isTGV2 answers through its callback, so navigation
                // happens inside that callback; nothing opens if viewModel is null.
                viewModel?.isTGV2 { oy50 ->
                    if (oy50) {
                        ARouter.getInstance().build("/device/watch/dial/custom/oy50/activity").withParcelable("dial_custom", model).navigation(requireContext())

                    } else {
                        ARouter.getInstance().build("/device/watch/dial/custom/tg/activity").withParcelable("dial_custom", model).navigation(requireContext())
                    }
                }
            }
        }))
        adapter.register(Dial::class.java, AlsaNexItemViewBinder(object : Callback<Dial> {
            override fun accept(model: Dial) {
                ARouter.getInstance().build("/device/watch/dial/detail/activity")
                    .withInt("source", listType!!)
                    .withParcelable("dial", model)
                    .navigation(requireContext())
            }
        }))
        // Locally stored dial records are copied field by field into a Dial, so the detail screen
        // receives the same parcelable type as market items.
        adapter.register(DBDialBean::class.java, VelriRenItemViewBinder(object : Callback<DBDialBean> {
            override fun accept(model: DBDialBean) {
                val data = Dial(
                    model.dialId.toInt(),
                    model.name,
                    model.enName,
                    model.type,
                    model.coverUrl,
                    model.downloadUrl,
                    model.size,
                    model.desc,
                    model.enDesc,
                    model.state,
                    model.model
                )
                ARouter.getInstance().build("/device/watch/dial/detail/activity")
                    .withInt("source", listType!!)
                    .withParcelable("dial", data)
                    .navigation(requireContext())
            }
        }))
        // Pull-to-refresh, load-more and the reload button each just forward to the view model;
        // results come back through the observers set in initData.
        viewBinding.refreshLayout.setOnRefreshListener {
            viewModel?.refresh()
        }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            viewModel?.loadNextPage()
        }
        viewBinding.reloadLayout.btnReload.setOnSingleClickListener {
            viewModel?.reload()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Reads listType first, because loadData and the item routes depend on it.
        initArguments()
        viewModel?.dialsLiveData?.observe(this) { list ->
            updateList(list)
        }
        viewModel?.loadStateLiveData?.observe(this) {
            updateRefreshing(it)
        }
        viewModel?.getStatusEvent()?.observe(this) {
            updateRefreshState(it)
        }
    }

    private fun initArguments() {
        listType = arguments?.getInt("watch_dial_list_type")
    }

    override fun loadData() {
        // 0 lists all dials, -3 lists the dials stored locally
        when (listType) {
            0 -> {
                viewModel?.getMarketDials()
            }
            -3 -> {
                viewModel?.getPhotoDials()
            }
            else -> {
                // Any other value, such as a positive classification id, is passed straight
                // through as the classification to load.
                viewModel?.getDialClassificationDetail(listType!!)
            }
        }
    }

    override fun inflateBinding(): FragmentDeviceAlsaNexBinding {
        return FragmentDeviceAlsaNexBinding.inflate(layoutInflater)
    }

    private fun updateList(list: ArrayList<Any>) {
        // The whole item list is swapped and the grid fully redrawn; an empty list also shows the
        // no-data layout.
        adapter.items = list
        adapter.notifyDataSetChanged()
        viewBinding.noDataLayout.root.setVisible(list.isEmpty())
    }

    private fun updateRefreshing(loading: Boolean) {
        // Load-more is allowed only while the view model reports true on loadStateLiveData.
        viewBinding.refreshLayout.setEnableLoadMore(loading)
    }

    private fun updateRefreshState(state: Int?) {
        // Only states 1 and 2 end a spinner: 1 finishes it as a success and 2 as a failure. Any
        // other value, or null, leaves the layout untouched. For example, state 2 during a
        // load-more calls finishLoadMore(false).
        if (state == 1 || state == 2) {
            viewBinding.refreshLayout.apply {
                if (isRefreshing) {
                    finishRefresh(state == 1)
                }
                if (isLoading) {
                    finishLoadMore(state == 1)
                }
            }
        }
    }
}
