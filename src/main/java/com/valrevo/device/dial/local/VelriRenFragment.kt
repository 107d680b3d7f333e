/*
 * Shows the view model's dials list in a three-column grid where DBDialBean and DisplayState
 * entries each get their own binder, and opens the dial detail screen through ARouter when an
 * entry is tapped. initView must run before isDragEnabled is read or set, because it creates the
 * adapter, binder and drag callback that the property uses. Each dials emission replaces the whole
 * items list. Deletes and drags then edit that same list in place, and selectedItems reads it
 * back. Refresh, load-more and reload call the view model, and its status events close the refresh
 * layout's spinners.
 */
package com.valrevo.device.dial.local

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.drakeet.multitype.MultiTypeAdapter
import com.valrevo.database.entities.DBDialBean
import com.valrevo.databinding.FragmentDeviceAlsaNexBinding
import com.valrevo.device.dial.bean.Dial
import com.valrevo.device.dial.device.DeviceDialItemViewBinder
import dagger.hilt.android.AndroidEntryPoint
import app.callback2.Callback
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import belvalia.injection.DisplayState
import com.alibaba.android.arouter.launcher.ARouter

@AndroidEntryPoint
class VelriRenFragment : Hilt_VelriRenFragment<VelriRenViewModel, FragmentDeviceAlsaNexBinding>() {
    /**
     * Handed to the adapter in initView. The delete listener and the dials observer edit this list
     * and then notify the adapter.
     */
    private val items = arrayListOf<Any>()
    private lateinit var adapter: MultiTypeAdapter
    private lateinit var itemDragCallback: ItemDragCallback
    private lateinit var binder: DeviceDialItemViewBinder

    /**
     * Switches drag mode and the binder's delete mode together, then rebinds every row so each one
     * sees the new isDeleteMode.
     */
    var isDragEnabled: Boolean
        get() = itemDragCallback.dragEnabled
        set(value) {
            itemDragCallback.dragEnabled = value
            binder.isDeleteMode = value
            adapter.notifyDataSetChanged()
        }

    override fun inflateBinding(): FragmentDeviceAlsaNexBinding {
        return FragmentDeviceAlsaNexBinding.inflate(layoutInflater)
    }

    override fun initView() {
        adapter = MultiTypeAdapter(items)
        viewBinding.alsaNex.layoutManager = GridLayoutManager(requireContext(), 3)
        viewBinding.alsaNex.adapter = adapter
        // A tap on a DBDialBean copies its fields into a Dial, with dialId narrowed by toInt(),
        // and opens the detail screen with source -2.
        adapter.register(DBDialBean::class.java, VelriRenItemViewBinder(object : Callback<DBDialBean> { override fun accept(model: DBDialBean) {
            val dial = Dial(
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
            ARouter.getInstance()
                .build("/device/watch/dial/detail/activity")
                .withInt("source", -2)
                .withParcelable("dial", dial)
                .navigation(requireContext())
        }}))
        binder = DeviceDialItemViewBinder()
        binder.onItemClickListener = object : Callback<DisplayState> { override fun accept(model: DisplayState) {
            if (isDragEnabled) return
            // Only a few DisplayState fields carry over. The other Dial arguments are the fixed
            // values 0, empty strings and 1, and this path sends source -4 instead of -2.
            val dial = Dial(model.width, model.title, model.subtitle, 0, model.summary, "", 0, "", "", 0, 1)
            ARouter.getInstance()
                .build("/device/watch/dial/detail/activity")
                .withInt("source", -4)
                .withParcelable("dial", dial)
                .navigation(requireContext())
        }}
        binder.setOnItemDeleteListener(object : Callback<DisplayState> { override fun accept(model: DisplayState) {
            // The index is read before the remove, because notifyItemRemoved needs the position
            // the item had.
            val index = items.indexOf(model)
            items.remove(model)
            adapter.notifyItemRemoved(index)
            // When a single entry is left, its isEnabled is cleared and its row is redrawn. For
            // example, deleting one of two entries leaves the other at index 0, disabled.
            if (items.size == 1) {
                (items[0] as DisplayState).isEnabled = false
                adapter.notifyItemChanged(0)
            }
        }})
        adapter.register(DisplayState::class.java, binder)
        // Attached after both binders are registered, so drags go through getMovementFlags and
        // onMove on this callback.
        itemDragCallback = ItemDragCallback(adapter)
        ItemTouchHelper(itemDragCallback).attachToRecyclerView(viewBinding.alsaNex)
        // Pull-to-refresh, load-more and the reload button call refresh, loadNextPage and
        // loadCurrentPage. Their results arrive through observeViewModel.
        viewBinding.refreshLayout.setOnRefreshListener {
            viewModel?.refresh()
        }
        viewBinding.refreshLayout.setOnLoadMoreListener { viewModel?.loadNextPage() }
        viewBinding.reloadLayout.btnReload.setOnSingleClickListener {
            viewModel?.loadCurrentPage()
        }
    }

    override fun observeViewModel() {
        // Each emission replaces the list and redraws all rows, which drops any drag order or
        // deletes made locally. The empty view shows only when the emitted list is empty.
        viewModel?.dials?.observe(this) {
            items.clear()
            items.addAll(it)
            adapter.notifyDataSetChanged()
            viewBinding.noDataLayout.root.setVisible(it.isEmpty())
        }
        viewModel?.loading?.observe(this) {
            // Load-more stays enabled only while loading emits true.
            viewBinding.refreshLayout.setEnableLoadMore(it)
        }
        viewModel?.getStatusEvent()?.observe(this) {
            // Only statuses 1 and 2 close the spinners, passing true for 1 and false for 2. Any
            // other value leaves a running spinner going.
            if (it == 1 || it == 2) {
                if (viewBinding.refreshLayout.isRefreshing) {
                    viewBinding.refreshLayout.finishRefresh(it == 1)
                }
                if (viewBinding.refreshLayout.isLoading) {
                    viewBinding.refreshLayout.finishLoadMore(it == 1)
                }
            }
        }
    }

    /**
     * Returns every DisplayState currently in the adapter, in the order left by drags and deletes.
     * DBDialBean entries are skipped.
     */
    val selectedItems: List<DisplayState>
        get() = adapter.items.filterIsInstance<DisplayState>()

    override fun loadData() {
        // Refreshes once now and again on every userLiveData emission.
        viewModel?.refresh()
        viewModel?.userLiveData?.observe(this) {
            viewModel?.refresh()
        }
    }
}
