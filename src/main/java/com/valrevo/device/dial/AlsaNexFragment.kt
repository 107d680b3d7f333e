/*
 * Shows one list of watch dials in a three-column grid, choosing which list to load from the
 * integer list type given to newInstance. The view model publishes the items, whether more pages
 * exist and a load state; the fragment observes these, swaps the adapter's items and passes the
 * flags on to the refresh layout. Pull-to-refresh, load-more and the reload button call back into
 * the view model, and tapping an item opens a route chosen by the item's class. updateList needs
 * the adapter that initView creates.
 */
package com.valrevo.device.dial

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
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
import com.valrevo.mvvm.base.IBaseVmBdFragment
import dagger.hilt.android.AndroidEntryPoint
import ext.setOnSingleClick
import ext.setVisibleIf
import listener.OnItemClickListener

/**
 *
 *  desc   : 表盘列表
 */
@AndroidEntryPoint
class AlsaNexFragment : IBaseVmBdFragment<AlsaNexViewModel, FragmentDeviceAlsaNexBinding>() {

    private lateinit var adapter: MultiTypeAdapter
    /**
     * Null only when the fragment has no arguments; newInstance always stores a value under
     * "watch_dial_list_type".
     */
    private var listType: Int? = null

    override fun readArguments() {
        listType = arguments?.getInt("watch_dial_list_type")
    }

    override fun observeData(savedInstanceState: Bundle?) {
        mViewModel?.dialsLiveData?.observe(this) { updateList(it) }
        mViewModel?.hasMoreLiveData?.observe(this) { updateRefreshing(it) }
        mViewModel?.loadStateLiveData?.observe(this) { updateLoadState(it) }
    }

    /**
     * Replaces the whole item list and redraws every cell; an empty list shows the no-data layout
     * instead of leaving a blank grid.
     */
    private fun updateList(list: ArrayList<Any>) {
        adapter.items = list
        adapter.notifyDataSetChanged()
        viewBinding.noDataLayout.root.setVisibleIf(list.isEmpty())
    }

    private fun updateRefreshing(hasMore: Boolean) {
        viewBinding.refreshLayout.OooOooO(hasMore)
    }

    private fun updateLoadState(state: Int?) {
        // Only states 1 and 2 are acted on, and both calls receive true for 1 and false for 2; any
        // other value, including null, changes nothing.
        if (state == 1 || state == 2) {
            if (viewBinding.refreshLayout.OooOoO()) {
                viewBinding.refreshLayout.OooOo00(state == 1)
            }
            if (viewBinding.refreshLayout.OooOoO0()) {
                viewBinding.refreshLayout.OooOOOO(state == 1)
            }
        }
    }


    override fun loadData() {
        // 0, -1, -2 and -3 pick a fixed list; any other value is treated as a classification id,
        // so for example 7 loads getDialClassificationDetail(7).
        when (listType) {
            0 -> {
                mViewModel?.loadMarketDials()
            }
            -1 -> {
                mViewModel?.getLocalDials()
                // Local and photo lists also reload whenever userLiveData emits; the other list
                // types do not observe it.
                mViewModel?.userLiveData?.observe(this, { onReloadEvent(it) })
            }
            -2 -> {
                mViewModel?.getPhotoDials()
                mViewModel?.userLiveData?.observe(this, { onRefreshEvent(it) })
            }
            -3 -> {
                mViewModel?.getMyDials()
            }
            else -> {
                mViewModel?.getDialClassificationDetail(listType!!)
            }
        }
    }

    /**
     * Both user handlers ignore the emitted value and only call reloadDials.
     */
    private fun onRefreshEvent(it: Any?) {
        mViewModel?.reloadDials()
    }

    private fun onReloadEvent(it: Any?) {
        mViewModel?.reloadDials()
    }

    override fun initView() {
        adapter = MultiTypeAdapter()
        // Three cells per row.
        viewBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        viewBinding.recyclerView.adapter = adapter
        // MultiTypeAdapter picks the binder by each item's class, so one list can mix wallpaper,
        // custom and normal dial items.
        adapter
            .register(GetLctDialWallpaperData::class.java, DialWallpaperItemViewBinder(object : OnItemClickListener<GetLctDialWallpaperData> {
                override fun onItemClick(model: GetLctDialWallpaperData) {
                    ARouter.getInstance().build("/device/watch/dial/custom/my/activity").withParcelable("dial_custom", model).navigation(requireContext())
                }
            }))
        adapter
            .register(GetDialWallpaperData::class.java, DialCustomItemViewBinder(object : OnItemClickListener<GetDialWallpaperData> {
                override fun onItemClick(model: GetDialWallpaperData) {
                    ARouter.getInstance().build("/device/watch/dial/custom/zh/activity").withParcelable("dial_custom", model).navigation(requireContext())
                }
            }))
        adapter
            .register(GetTGDialWallpaperData::class.java, TGDialCustomItemViewBinder(object : OnItemClickListener<GetTGDialWallpaperData> {
                override fun onItemClick(model: GetTGDialWallpaperData) {
                    // The same item type opens one of two routes depending on the view model's TG
                    // V2 setting.
                    if (mViewModel?.isCustomDialTgV2Enabled() == true) {
                        ARouter.getInstance().build("/device/watch/dial/custom/oy50/activity").withParcelable("dial_custom", model).navigation(requireContext())
                    } else {
                        ARouter.getInstance().build("/device/watch/dial/custom/tg/activity").withParcelable("dial_custom", model).navigation(requireContext())
                    }
                }
            }))
        adapter
            .register(Dial::class.java, DialItemViewBinder(object : OnItemClickListener<Dial> {
                override fun onItemClick(model: Dial) {
                    // The list type is passed on as "source", so the detail screen knows which
                    // list the dial came from.
                    ARouter.getInstance().build("/device/watch/dial/detail/activity").withInt("source", listType!!).withParcelable("dial", model).navigation(requireContext())
                }
            }))
        adapter
            .register(DBDialBean::class.java, VelriRenItemViewBinder(object : OnItemClickListener<DBDialBean> {
                override fun onItemClick(model: DBDialBean) {
                    // Database rows are turned into a Dial, with the id converted through toInt,
                    // so the detail screen receives the same parcelable type as for market dials.
                    val dial = Dial(model.dialId.toInt(), model.name, model.enName, model.type, model.coverUrl, model.downloadUrl, model.size, model.desc, model.enDesc, model.state)
                    ARouter.getInstance().build("/device/watch/dial/detail/activity").withInt("source", listType!!).withParcelable("dial", dial).navigation(requireContext())
                }
            }))
        // Pull-to-refresh restarts from the first page through reloadDials, while load-more asks
        // for the next page.
        viewBinding.refreshLayout.Oooo00O(this::onRefresh)
        viewBinding.refreshLayout.Oooo000(this::onLoadMore)
        // The reload button calls refreshDials, not the reloadDials used by pull-to-refresh.
        viewBinding.reloadLayout.btnReload.setOnSingleClick { mViewModel?.refreshDials() }
    }


    private fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel?.reloadDials()
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel?.loadNextPage()
    }

    override fun createBinding(): FragmentDeviceAlsaNexBinding = FragmentDeviceAlsaNexBinding.inflate(layoutInflater)

    companion object {
        // Create the fragment through this method so readArguments finds the list type.
        fun newInstance(listType: Int): AlsaNexFragment {
            val bundle = Bundle()
            bundle.putInt("watch_dial_list_type", listType)
            return AlsaNexFragment().also { it.arguments = bundle }
        }
    }

}
