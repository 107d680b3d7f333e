/*
 * Shows EditZenneTroBean cards in a list split into two sections by groupType, 0 first and then 1,
 * each preceded by an EditZenneTroGroupBean header. The view model's cards feed groupItems, which
 * builds the mixed list held by the shared MultiTypeAdapter. Tapping a card's delete control moves
 * it across the group-1 header. Dragging reorders cards in place, and ItemDragCallback then
 * assigns groupType by which side of that header the card lands on. On back, the cards are saved
 * in their displayed order before the screen closes.
 */
package com.valrevo.device.zennetro

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback2.Callback
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityZenneTroBinding
import com.valrevo.device.zennetro.bean.EditZenneTroBean
import com.valrevo.device.zennetro.bean.EditZenneTroGroupBean
import com.valrevo.device.zennetro.bean.EditZenneTroHintBean
import com.valrevo.device.zennetro.viewbinder.ItemEditZenneTroGroupViewBinder
import com.valrevo.device.zennetro.viewbinder.ItemEditZenneTroHintViewBinder
import com.valrevo.device.zennetro.viewbinder.ItemEditZenneTroViewBinder
import dagger.hilt.android.AndroidEntryPoint
import java.util.Collections

@Route(path = "/device_express_card/activity")
@AndroidEntryPoint
@SuppressLint("NotifyDataSetChanged")
class ZenneTroActivity : Hilt_ZenneTroActivity<ZenneTroViewModel, ActivityZenneTroBinding>() {

    /**
     * Shared with ItemDragCallback; its items list is swapped in place by both the delete handler
     * and drag moves, so the list order is the only record of card order.
     */
    val adapter = MultiTypeAdapter()

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initView() {
        viewBinding.toolbar.setBackAction { onBackClick(it) }
        val binder = ItemEditZenneTroViewBinder().apply {
            setOnItemDeleteListener(object : Callback<EditZenneTroBean> {
                override fun accept(model: EditZenneTroBean) {
                    // Both stay -1 if not found, and then nothing is moved.
                    var homeTagsPosition: Int = -1
                    var fileTagPosition: Int = -1
                    for (i in this@apply.adapter.items.indices) {
                        val item = this@apply.adapter.items[i]
                        if (item is EditZenneTroGroupBean && item.groupType == 1) {
                            // 标记新增 "文件标签" 的起始位置
                            fileTagPosition = i
                        }
                        // Equality check; if several items compare equal, the last match's index
                        // is kept.
                        if (model == item) {
                            // 删除项索引
                            homeTagsPosition = i
                        }
                    }
                    // 将删除项在 "首页展示" 与 "文件标签" 之间移动
                    if (homeTagsPosition != -1 && fileTagPosition != -1) {
                        // The card sits above the group-1 header and is bubbled down to the
                        // header's old index, which pushes the header up by one. For example, [H0,
                        // A, B, H1, C] with A deleted at 1 and the header at 3 becomes [H0, B, H1,
                        // A, C], so A is first in group 1.
                        if (homeTagsPosition < fileTagPosition) {
                            model.groupType = 1
                            for (i in homeTagsPosition+1..fileTagPosition) {
                                Collections.swap(this@apply.adapter.items, i-1, i)
                            }
                        } else {
                            // The card sits below the header and is bubbled up to the header's
                            // index, which pushes the header down. For example, [H0, A, H1, B]
                            // with B at 3 becomes [H0, A, B, H1], so B is last in group 0.
                            model.groupType = 0
                            for (i in homeTagsPosition downTo fileTagPosition+1) {
                                Collections.swap(this@apply.adapter.items, i, i-1)
                            }
                        }
                        // In both branches the card ends at fileTagPosition, so that index is the
                        // move target and is then rebound to show the new groupType.
                        this@apply.adapter.notifyItemMoved(homeTagsPosition, fileTagPosition)
                        this@apply.adapter.notifyItemChanged(fileTagPosition)
                    }
                }
            })
        }
        // Binders are keyed by item class, so each bean type in the mixed list picks its own row
        // layout.
        adapter.register(EditZenneTroBean::class.java, binder)
        adapter.register(
            EditZenneTroGroupBean::class.java, ItemEditZenneTroGroupViewBinder()
        )
        adapter.register(
            EditZenneTroHintBean::class.java, ItemEditZenneTroHintViewBinder()
        )
        viewBinding.rvCards.layoutManager = LinearLayoutManager(this)
        viewBinding.rvCards.adapter = adapter

        // Uses the same adapter instance, so drag moves and the delete handler edit one shared
        // list.
        val callback: ItemTouchHelper.Callback = ItemDragCallback(adapter)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(viewBinding.rvCards)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Each emission rebuilds the whole list, replacing any unsaved reordering.
        viewModel.cards.observe(this) { items ->
            updateItems(items)
        }
    }

    private fun updateItems(items: List<EditZenneTroBean>) {
        adapter.items = groupItems(items)
        adapter.notifyDataSetChanged()
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * groupBy keeps each card's original order within its group, and the entries are sorted by
     * ascending key, with a header placed before each group. A missing group-0 header is inserted
     * at the front and a missing group-1 header appended at the end. For example, cards [X(1),
     * Y(1)] give [H1, X, Y] and then [H0, H1, X, Y], so both headers always exist.
     */
    fun groupItems(items: List<EditZenneTroBean>): MutableList<Any> {
        val groupedItems = mutableListOf<Any>()

        val groupedData = items.groupBy { it.groupType }

        val sortedEntries = groupedData.entries.sortedWith { a, b -> compareValues(a.key, b.key) }

        for ((groupType, groupItems) in sortedEntries) {
            groupedItems.add(EditZenneTroGroupBean(groupType))
            groupedItems.addAll(groupItems)

        }
        if (!groupedData.containsKey(0)) {
            groupedItems.add(0, EditZenneTroGroupBean(0))
        }
        if (!groupedData.containsKey(1)) {
            groupedItems.add(EditZenneTroGroupBean(1))
        }
        return groupedItems
    }

    override fun getBinding() = ActivityZenneTroBinding.inflate(layoutInflater)

    override fun onBackPressed() {
        // Headers and hints are dropped, leaving the cards in their current on-screen order.
        val prevItems =
            adapter.items.filterIsInstance<EditZenneTroBean>().toMutableList() // 获取全部的 EditZenneTroBean
        // finish is passed as saveData's callback, so the screen closes only when that callback
        // runs.
        viewModel.saveData(prevItems) { finish() }
    }

    /**
     * Drags only cards, vertically, and keeps their groupType in step with their position.
     */
    class ItemDragCallback(val adapter: MultiTypeAdapter) : ItemTouchHelper.Callback() {

        /**
         * Works on a copy, sets the moved card's groupType, counts cards per group, and removes a
         * group's hint placeholder once that group holds at least one card.
         */
        fun updateGroupTypes(toPosition: Int) {
            val items = adapter.items.toMutableList()
            var fileTagsIndex = -1
            var homeTagsEndIndex = -1
            var fileTagsEndIndex = -1
            var homeTagCount = 0
            var fileTagCount = 0

            // 获取文件标签组的起始位置
            items.forEachIndexed { index, item ->
                when {
                    item is EditZenneTroGroupBean && item.groupType == 1 -> fileTagsIndex =
                        index
                }
            }
            val movedItem: Any? = adapter.items[toPosition]
            if (movedItem is EditZenneTroBean) {
                // With the group-1 header at 3, a drop at 4 gives groupType 1 and a drop at 2
                // gives 0. If no header is found, the index is -1 and every drop gives 1.
                if (toPosition > fileTagsIndex) {
                    movedItem.groupType = 1
                } else {
                    movedItem.groupType = 0
                }
            }
            // 遍历所有项，统计各组数量和定位占位符位置
            items.forEachIndexed { index, item ->
                when {
                    // The copy holds the same bean objects, so the groupType just assigned is
                    // counted.
                    item is EditZenneTroBean -> {
                        when (item.groupType) {
                            0 -> homeTagCount++
                            else -> fileTagCount++
                        }
                    }

                    item is EditZenneTroHintBean -> {
                        when (item.groupType) {
                            0 -> homeTagsEndIndex = index
                            else -> fileTagsEndIndex = index
                        }
                    }
                }
            }
            // A hint is removed only when its group is no longer empty.
            if (homeTagCount > 0 && homeTagsEndIndex > -1) {
                items.removeAt(homeTagsEndIndex)
                adapter.items = items
                adapter.notifyItemRemoved(homeTagsEndIndex)
            }

            if (fileTagCount > 0 && fileTagsEndIndex > -1) {
                items.removeAt(fileTagsEndIndex)
                adapter.items = items
                adapter.notifyItemRemoved(fileTagsEndIndex)
            }
        }

        /**
         * True when the dragged item is a group header.
         */
        fun isGroupPosition(fromPosition: Int, toPosition: Int): Boolean {
            return adapter.items[fromPosition] is EditZenneTroGroupBean
        }

        override fun getMovementFlags(
            recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder
        ): Int {
            val position = viewHolder.layoutPosition
            // Headers and hints return no flags, so they can never be picked up.
            if (adapter.items[position] !is EditZenneTroBean) {
                return 0
            }
            // Up and down only; swipe flags are 0, which leaves onSwiped unused.
            return makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0
            )
        }

        override fun isLongPressDragEnabled(): Boolean {
            return super.isLongPressDragEnabled()
        }

        override fun onMove(
            recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val fromPosition = viewHolder.adapterPosition
            val toPosition = target.adapterPosition
            // Index 0 holds the group-0 header after groupItems, so refusing it keeps every card
            // below that header.
            if (isGroupPosition(fromPosition, toPosition) || toPosition == 0) return false

            if (fromPosition < toPosition) {
                // Adjacent swaps shift each item in between by one. For example, a move from 2 to
                // 5 swaps (2,3), (3,4) and (4,5).
                for (i in fromPosition until toPosition) {
                    Collections.swap(adapter.items, i, i + 1)
                }
            } else {
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(adapter.items, i, i - 1)
                }
            }
            adapter.notifyItemMoved(fromPosition, toPosition)
            // Runs after the swap, so toPosition now points at the moved card.
            updateGroupTypes(toPosition = toPosition)
            return true
        }

        override fun onMoved(
            recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, fromPos: Int,
            target: RecyclerView.ViewHolder, toPos: Int, x: Int, y: Int
        ) {
            super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
            // Rebinds every row the drag crossed, inclusive of both ends, so each row shows its
            // new state.
            adapter.notifyItemRangeChanged(Math.min(fromPos, toPos), Math.abs(fromPos - toPos) + 1)
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        }

        @SuppressLint("UseCompatLoadingForDrawables")
        override fun onSelectedChanged(
            viewHolder: RecyclerView.ViewHolder?, actionState: Int
        ) {
            // Raises the card's elevation while it is being dragged; clearView sets it back to 0.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                if (viewHolder is ItemEditZenneTroViewBinder.ViewHolder) {
                    viewHolder.binding.cardView.cardElevation = viewHolder.itemView.context.resources.getDimension(R.dimen.dp_7)
                }
            }
            super.onSelectedChanged(viewHolder, actionState)
        }

        override fun clearView(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ) {

            if (viewHolder is ItemEditZenneTroViewBinder.ViewHolder) {
                viewHolder.binding.cardView.cardElevation = 0f
            }
        }
    }
}
