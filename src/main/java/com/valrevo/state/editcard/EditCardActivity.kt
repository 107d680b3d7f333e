/*
 * Lets the user reorder and regroup cards in a RecyclerView, then saves the result when leaving.
 * EditCardViewModel supplies the saved cards, and buildDisplayList flattens them into group
 * headers, cards and hint rows. ItemDragCallback edits the adapter's list directly while the user
 * drags, updates the moved card's groupType and adds or removes hint rows. onBackPressed reads the
 * card rows back out of the adapter in their on-screen order, so that order is what gets saved.
 */
package com.valrevo.state.editcard

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityEditCardBinding
import com.valrevo.state.editcard.bean.EditCardBean
import com.valrevo.state.editcard.bean.EditCardGroupBean
import com.valrevo.state.editcard.bean.EditCardHintBean
import com.valrevo.state.editcard.viewdelegate.ItemEditCardGroupViewBinder
import com.valrevo.state.editcard.viewdelegate.ItemEditCardHintViewBinder
import com.valrevo.state.editcard.viewdelegate.ItemEditCardViewBinder
import java.util.Collections

@Route(path = "/editcard/activity")
class EditCardActivity : Hilt_EditCardActivity<EditCardViewModel, ActivityEditCardBinding>() {
    /**
     * The adapter is built on this list, and the cards observer refills it in place.
     */
    private val items = mutableListOf<Any>()
    private val adapter = MultiTypeAdapter(items)
    override fun initView() {
        viewBinding.toolbar.setBackAction { onBackPressed() }
        adapter.register(EditCardBean::class.java, ItemEditCardViewBinder())
        adapter.register(EditCardGroupBean::class.java, ItemEditCardGroupViewBinder())
        adapter.register(EditCardHintBean::class.java, ItemEditCardHintViewBinder())
        viewBinding.rvCards.layoutManager = LinearLayoutManager(this)
        viewBinding.rvCards.adapter = adapter

        // Drag moves adapter.items in place, so the adapter's own list always holds the current
        // order and grouping.
        val dragCallback = ItemDragCallback(adapter)
        val itemTouchHelper = ItemTouchHelper(dragCallback)
        itemTouchHelper.attachToRecyclerView(viewBinding.rvCards)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData(bundle: Bundle?) {
        // Each emission rebuilds every row from scratch, which is why a full notifyDataSetChanged
        // is used instead of per-item updates.
        viewModel.cards.observe(this) { list ->
            items.clear()
            items.addAll(buildDisplayList(list))
            adapter.notifyDataSetChanged()
        }
    }

    override fun getBinding(): ActivityEditCardBinding {
        return ActivityEditCardBinding.inflate(layoutInflater)
    }

    /**
     * Sorts groups by key and puts a header before each group's cards. For example, cards only in
     * group 1 give [Group0, Hint0, Group1, cardA, cardB]. A missing group 0 puts its header and
     * hint at the top, and a missing group 1 puts them at the end.
     */
    private fun buildDisplayList(list: List<EditCardBean>): List<Any> {
        val displayList = mutableListOf<Any>()
        val groupedList = list.groupBy { it.groupType }
        groupedList.entries.sortedBy { it.key }.forEach { (type, items) ->
            displayList.add(EditCardGroupBean(type))
            displayList.addAll(items)
        }
        // 分组 0 或 1 没有卡片时，补上分组标题和提示
        if (!groupedList.containsKey(0)) {
            displayList.add(0, EditCardGroupBean(0))
            displayList.add(1, EditCardHintBean(0))
        }
        if (!groupedList.containsKey(1)) {
            displayList.add(EditCardGroupBean(1))
            displayList.add(EditCardHintBean(1))
        }

        return displayList
    }

    override fun onBackPressed() {
        //保存卡片数据
        val data = adapter.items.filterIsInstance<EditCardBean>().toMutableList()
        viewModel.saveCards(data)
        // Saving happens before finish, so the stored JSON is up to date before the caller gets
        // the result code.
        setResult(1)
        finish()
    }

    class ItemDragCallback(private val adapter: MultiTypeAdapter) :
        ItemTouchHelper.Callback() {

        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            // Only card rows return drag flags. Headers and hints return 0, so they can't be
            // picked up, and swipe is always disabled.
            val position = viewHolder.layoutPosition
            return if (adapter.items[position] is EditCardBean) {
                makeMovementFlags(
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                    0
                )
            } else {
                0
            }
        }

        override fun isLongPressDragEnabled(): Boolean {
            return super.isLongPressDragEnabled()
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val fromPosition = viewHolder.adapterPosition
            val toPosition = target.adapterPosition
            // A header can't be the source, and nothing can drop at index 0, so the first group
            // header stays on top.
            if (isGroupItem(fromPosition, toPosition) || toPosition == 0) {
                return false
            }

            // Adjacent swaps shift the rows in between by one. Moving 2 to 5 swaps (2,3), (3,4)
            // and (4,5), so the card lands at 5 and rows 3 to 5 move up.
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    Collections.swap(adapter.items, i, i + 1)
                }
            } else if (toPosition + 1 <= fromPosition) {
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(adapter.items, i, i - 1)
                }
            }

            adapter.notifyItemMoved(fromPosition, toPosition)
            // Runs after every accepted step, so the card's group and the hints change while the
            // drag is still going.
            refreshHints(toPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            //nothing
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            if (viewHolder is ItemEditCardViewBinder.ViewHolder) {
                // Undoes the lift that onSelectedChanged adds when the drag ends.
                viewHolder.binding.cardView.cardElevation = 0f
            }
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            // The card is raised only while it is dragged, not when the state goes back to idle.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                if (viewHolder is ItemEditCardViewBinder.ViewHolder) {
                    viewHolder.binding.cardView.cardElevation =
                        viewHolder.itemView.context.resources.getDimension(R.dimen.dp_7)
                }
            }
            super.onSelectedChanged(viewHolder, actionState)
        }

        private fun isGroupItem(
            fromPosition: Int,
            toPosition: Int
        ): Boolean {
            // 分组标题不可拖动
            return adapter.items[fromPosition] is EditCardGroupBean
        }

        /**
         * 更新提示文本
         */
        private fun refreshHints(toPosition: Int) {
            // Works on a copy, which replaces adapter.items only when a hint row is added or
            // removed.
            val originList = adapter.items.toMutableList()
            var hideHintPosition = -1
            // Rows after the last header whose groupType is HIDE_CARD belong to the hidden group.
            val boundaryPosition = originList.indexOfLast {
                it is EditCardGroupBean && it.groupType == EditCardBean.GroupType.HIDE_CARD
            }
            // The card is the same object as in the copy, so the counts below already see its new
            // groupType.
            val item = adapter.items[toPosition]
            if (item is EditCardBean) {
                if (toPosition > boundaryPosition) {//移动到未展示组
                    item.groupType = EditCardBean.GroupType.HIDE_CARD
                } else {
                    item.groupType = EditCardBean.GroupType.SHOW_CARD
                }
            }
            var normalSize = 0
            var selectedSize = 0
            var hintShowPosition = -1
            // Counts cards on each side and finds where each hint row is. -1 means that hint is
            // not present.
            originList.forEachIndexed { index, any ->
                if (any is EditCardGroupBean) {
                    when (any.groupType) {
                        0 -> {
                        }

                        1 -> {
                        }
                    }
                }
                if (any is EditCardBean) {
                    if (any.groupType == EditCardBean.GroupType.SHOW_CARD) {
                        normalSize++
                    } else {
                        selectedSize++
                    }
                }

                if (any is EditCardHintBean) {
                    if (any.groupType == EditCardBean.GroupType.SHOW_CARD) {
                        hintShowPosition = index
                    } else {
                        hideHintPosition = index
                    }
                }
            }

            // A group with cards has its hint removed, and an empty group gets a hint. Each change
            // sends one notify so RecyclerView animates it.
            if (normalSize > 0) {//有已展示卡片，隐藏提示文本
                if (hintShowPosition > -1) {
                    originList.removeAt(hintShowPosition)
                    adapter.items = originList
                    adapter.notifyItemRemoved(hintShowPosition)
                }
            } else {//没有已展示卡片，展示提示文本
                if (hintShowPosition < 0) {
                    // Index 1 is just under the first header, which the check in onMove keeps at
                    // position 0.
                    originList.add(1, EditCardHintBean(0))
                    adapter.items = originList
                    adapter.notifyItemInserted(1)
                    // 插入提示后，其后的位置都后移一位
                    if (hideHintPosition >= 1) {
                        // The insert pushed the later rows down by one. A hide hint at 6 is now at
                        // 7.
                        hideHintPosition++
                    }
                }
            }
            if (selectedSize > 0) {//有已取消卡片，隐藏提示文本
                if (hideHintPosition > -1) {
                    originList.removeAt(hideHintPosition)
                    adapter.items = originList
                    adapter.notifyItemRemoved(hideHintPosition)
                }
            } else {//没有已取消卡片，展示提示文本
                if (hideHintPosition < 0) {
                    // The hidden group's hint goes at the end of the list, after its header and
                    // any cards.
                    originList.add(EditCardHintBean(1))
                    adapter.items = originList
                    adapter.notifyItemInserted(originList.lastIndex)
                }
            }
        }
    }
}
