/*
 * Shows an editor for motion-mode cards split into group 0 and group 1, flattened into one adapter
 * list of group headers, cards and hint rows (a hint row stands in for a group with no cards). The
 * view model's list is turned into that flat list by buildItems. The add and remove buttons move a
 * card between groups through moveToGroup, while drags are handled by ItemDragCallback, whose
 * updateHints reassigns the dropped card's groupType and adds or removes hint rows. Group 0 is
 * capped at 16 cards, and cards of type 48 or 49 cannot be dragged down past the group 1 header.
 * On back, the cards are saved in their on-screen order before the screen finishes.
 */
package com.valrevo.device.motionmode

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ext.showToast
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityMotionModeBinding
import com.valrevo.device.motionmode.bean.EditMotionModeGroupBean
import com.valrevo.device.motionmode.bean.EditMotionModeHintBean
import com.valrevo.device.motionmode.bean.MotionModeBean
import com.valrevo.device.motionmode.viewbinder.ItemEditMotionModeGroupViewBinder
import com.valrevo.device.motionmode.viewbinder.ItemEditMotionModeHintViewBinder
import com.valrevo.device.motionmode.viewbinder.ItemEditMotionModeViewBinder
import dagger.hilt.android.AndroidEntryPoint
import java.util.Collections

@AndroidEntryPoint
@Route(path = "/device_motion_mode/activity")
class MotionModeActivity : Hilt_MotionModeActivity<MotionModeViewModel, ActivityMotionModeBinding>() {

    /**
     * Last list received from the view model; it is only assigned and read in submitModes.
     */
    private lateinit var datas: MutableList<MotionModeBean>
    /**
     * The adapter's items list is the shared state: moveToGroup, the drag callback and
     * onBackPressed all read or rewrite it, and their index math depends on header, card and hint
     * order.
     */
    private val adapter = MultiTypeAdapter()

    override fun initView() {
        viewBinding.toolbar.setBackAction {
            onBackPressed()
        }
        // 注册图文卡片渲染器
        adapter.register(MotionModeBean::class.java, ItemEditMotionModeViewBinder(object :
            ItemEditMotionModeViewBinder.EditListener {

            override fun onRemove(model: MotionModeBean) {
                // Sending a card to group 1 has no size check.
                moveToGroup(model, 1)
            }

            override fun onAdd(model: MotionModeBean) {
                // 分组 0 最多 16 个
                var totalCurrentlyUsedCount = 0
                // Counts group 0 cards in the whole adapter list; with 16 already there the toast
                // is shown and the card stays in group 1.
                adapter.items.toMutableList().forEachIndexed { _, item ->
                    // 从 MultiTypeAdapter 获取数据
                    if (item is MotionModeBean && item.groupType == 0) {
                        totalCurrentlyUsedCount++
                    }
                }
                if (totalCurrentlyUsedCount < 16) {
                    moveToGroup(model, 0)
                } else {
                    showToast(R.string.motionmode_error_tip)
                }
            }
        }))
        adapter.register(EditMotionModeGroupBean::class.java, ItemEditMotionModeGroupViewBinder())

        adapter.register(
            EditMotionModeHintBean::class.java,
            ItemEditMotionModeHintViewBinder()
        )
        // 设置布局管理器
        viewBinding.rvCards.layoutManager = LinearLayoutManager(this)
        viewBinding.rvCards.adapter = adapter
        // The activity is passed as context so the callback can show toasts.
        val callback = ItemDragCallback(adapter, this)
        val touchHelper = androidx.recyclerview.widget.ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(viewBinding.rvCards)
    }

    override fun initData(bundle: Bundle?) {
        // Registered before viewModel.initData so the first emitted list gets rendered.
        viewModel.list.observe(this@MotionModeActivity) { list ->
            submitModes(list as MutableList<MotionModeBean>)
        }
        viewModel.initData()
    }

    /**
     * Replaces the whole adapter list and redraws everything, discarding any unsaved drag order.
     */
    private fun submitModes(list: MutableList<MotionModeBean>) {
        this.datas = list
        val newItems = buildItems(datas)
        adapter.items = newItems
        adapter.notifyDataSetChanged()
    }

    /**
     * Groups cards by groupType and sorts the groups by key, emitting a header followed by that
     * group's cards. Each missing group gets a header plus a hint. An empty input gives [Header0,
     * Hint0, Header1, Hint1]. Cards all in group 1 give [Header0, Hint0, Header1, cards…].
     */
    private fun buildItems(modes: MutableList<MotionModeBean>): MutableList<Any> {
        val list = mutableListOf<Any>()
        val grouped = modes.groupBy { it.groupType }
        // 确保组标题被添加
        grouped.entries.sortedWith(GroupKeyComparator<Any?>()).forEach { (groupKey, items) ->
            // 添加分组标题
            list.add(
                EditMotionModeGroupBean(groupKey)
            )
            // 添加分组内容
            list.addAll(items)
        }
        // Header 0 and its hint must sit at positions 0 and 1, because updateHints later reinserts
        // the group 0 hint at index 1.
        if (!grouped.containsKey(0)) {
            list.add(
                0,
                EditMotionModeGroupBean(0)
            )
            list.add(1, EditMotionModeHintBean(0))
        }
        if (!grouped.containsKey(1)) {
            list.add(EditMotionModeGroupBean(1))
            list.add(EditMotionModeHintBean(1))
        }

        return list
    }

    override fun getBinding(): ActivityMotionModeBinding {
        return ActivityMotionModeBinding.inflate(layoutInflater)
    }

    /**
     * Sorts group entries by ascending key so group 0 is laid out before group 1; the type
     * parameter T is not used.
     */
    private class GroupKeyComparator<T> : Comparator<Map.Entry<Int, List<MotionModeBean>>> {
        override fun compare(
            o1: Map.Entry<Int, List<MotionModeBean>>,
            o2: Map.Entry<Int, List<MotionModeBean>>
        ): Int {
            return compareValues(o1.key, o2.key)
        }
    }

    /**
     * The scan leaves groupHeaderPosition at the last group 0 card, or at header 0 when group 0 is
     * empty. Example: for [H0, A, B, H1, C], adding C gives position 2. C is removed from index 4
     * and inserted at 3, giving [H0, A, B, C, H1].
     */
    private fun moveToGroup(model: MotionModeBean, group: Int) {
        val currentList = adapter.items.toMutableList()
        val oldPosition = adapter.items.indexOf(model)
        // 查找分组 0 中最后一张卡片的位置
        var groupHeaderPosition = -1
        currentList.forEachIndexed { index, any ->
            if (any is EditMotionModeGroupBean && any.groupType == 0) {
                groupHeaderPosition = index
            }
            if (any is MotionModeBean) {
                // 不是组头
                if (any.groupType == 0) {
                    groupHeaderPosition = index
                }
            }
        }
        // The index was computed before these removals. It stays valid because the moved card and
        // any group 0 hint both lie after it. Example: [H0, Hint0, H1, C] becomes [H0, C, H1].
        if (group == 0) {
            model.groupType = group
            currentList.removeAt(oldPosition)
            currentList.removeAll { it is EditMotionModeHintBean && it.groupType == 0 }
            adapter.items = currentList
            currentList.add(groupHeaderPosition + 1, model)
            adapter.items = currentList
        } else {
            // A removed card is appended to the end of the list; hint rows are not touched on this
            // path.
            model.groupType = group
            currentList.removeAt(oldPosition)
            adapter.items = currentList
            currentList.add(currentList.size, model)
            adapter.items = currentList
        }
        // Full redraw, since several items may have been removed and inserted.
        adapter.notifyDataSetChanged()
    }

    override fun onBackPressed() {
        // Only cards are saved, in their current display order with the groupType they now hold;
        // finish runs only from the saveData callback.
        val items = adapter.items.filterIsInstance<MotionModeBean>().toMutableList()
        viewModel.saveData(items) {
            finish()
        }
    }

    /**
     * Drives drag-to-reorder on the card list, keeping the 16-card limit, the type 48/49 rule and
     * the hint rows in step while a card moves.
     */
    internal class ItemDragCallback(
        val adapter: MultiTypeAdapter,
        var context: Context
    ) :
        androidx.recyclerview.widget.ItemTouchHelper.Callback() {

        override fun getMovementFlags(
            recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder
        ): Int {
            // Headers and hints return 0 so they cannot be picked up; cards may move up or down
            // and cannot be swiped.
            val positional = viewHolder.layoutPosition
            if (adapter.items[positional] !is MotionModeBean) {
                return 0
            }
            val dragFlags =
                androidx.recyclerview.widget.ItemTouchHelper.UP or androidx.recyclerview.widget.ItemTouchHelper.DOWN
            return makeMovementFlags(dragFlags, 0)
        }

        override fun isLongPressDragEnabled(): Boolean {
            return super.isLongPressDragEnabled()
        }

        /**
         * Refuses any move whose starting row is a header, or whose target is position 0, where
         * header 0 sits. Before moving, it finds the group 1 header index and counts the group 0
         * cards.
         */
        override fun onMove(
            recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
        ): Boolean {
            val from = viewHolder.adapterPosition
            val to = target.adapterPosition

            // 🔴 起点是组头，或目标是第一项时不移动
            if (crossesGroup(from, to) || to == 0) {
                return false
            }
            val currentList = adapter.items.toMutableList()
            var currentGroupHeaderPosition = -1  // 记录分组 1 组头的 position
            var currentCardCount = 0  // 记录分组 0 的卡片数量
            currentList.forEachIndexed { index, any ->
                if (any is EditMotionModeGroupBean && any.groupType == 1) {  // 是组头
                    currentGroupHeaderPosition = index
                }
                if (any is MotionModeBean && any.groupType == 0) {
                    currentCardCount++
                }
            }
            // Downward drag moves the item one place per adjacent swap. Example: a type 48 card at
            // 3, dropped at 4 with the group 1 header at 5, is swapped; a drop at 5 only shows the
            // toast and leaves the list as it was.
            if (from < to) {
                for (i in from until to) {
                    // 🔴 类型 48、49 的卡片不能拖到分组 1
                    adapter.items[from].let { motion ->
                        if (motion is MotionModeBean && (48 == motion.type || 49 == motion.type)) {
                            if (to < currentGroupHeaderPosition) {
                                Collections.swap(
                                    adapter.items, i, i + 1
                                )
                                adapter.notifyItemMoved(from, to)
                                updateHints(to)
                            } else if (to >= currentGroupHeaderPosition) {
                                context.showToast(R.string.motionmode_error_move_tip)
                            }
                        } else {
                            Collections.swap(
                                adapter.items, i, i + 1
                            )
                            adapter.notifyItemMoved(from, to)
                            updateHints(to)
                        }
                    }
                }
            } else {
                //向上拖动，分组 0 最多 16 个
                if (currentCardCount >= 16) {
                    if (from > currentGroupHeaderPosition && to <= currentGroupHeaderPosition) {
                        context.showToast(R.string.motionmode_error_tip)
                    } else {
                        for (i in from downTo to + 1) {
                            Collections.swap(
                                adapter.items, i, i - 1
                            )
                        }
                        adapter.notifyItemMoved(from, to)
                        updateHints(to)
                    }
                } else {
                    for (i in from downTo to + 1) {
                        Collections.swap(
                            adapter.items, i, i - 1
                        )
                    }
                    adapter.notifyItemMoved(from, to)
                    updateHints(to)
                }
            }
            // Returns true on every path past the early rejection, including the ones that only
            // showed a toast.
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        /**
         * Runs when the drop ends; the full redraw rebinds every row so groupType changes and hint
         * rows made during the drag are shown.
         */
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            // 当手势释放/动画结束时，恢复阴影
            if (viewHolder is ItemEditMotionModeViewBinder.ViewHolder) {
                viewHolder.viewBinding.cardView.cardElevation = 0f
            }
            adapter.notifyDataSetChanged()
        }

        /**
         * Raises the picked-up card while any drag or swipe state is active; clearView lowers it
         * again.
         */
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            // 拖拽开始时，出现阴影效果
            if (actionState != androidx.recyclerview.widget.ItemTouchHelper.ACTION_STATE_IDLE && viewHolder is ItemEditMotionModeViewBinder.ViewHolder) {
                // 给卡片设置阴影
                viewHolder.viewBinding.cardView.cardElevation =
                    viewHolder.itemView.context.resources.getDimension(R.dimen.dp_7)
            }
            super.onSelectedChanged(viewHolder, actionState)
        }

        /**
         * 🔴 判断拖动起点是否为组标题
         */
        private fun crossesGroup(from: Int, to: Int): Boolean {
            // Only the starting row is checked; the target index is not used here.
            return adapter.items[from] is EditMotionModeGroupBean
        }

        /**
         * 根据拖动后的位置更新卡片所属分组，
         * 分组没有卡片时插入提示项，有卡片时移除提示项
         */
        private fun updateHints(targetPosition: Int) {
            // Works on a copy and writes it back into the adapter after each insert or remove, so
            // the adapter sees every change.
            val list = adapter.items.toMutableList()
            var historyHeaderPosition = -1
            list.forEachIndexed { index, any ->
                if (any is EditMotionModeGroupBean && any.groupType == 1) {
                    historyHeaderPosition = index
                }
            }
            adapter.items[targetPosition].let {
                if (it is MotionModeBean) {
                    // The dropped card joins group 1 when it lies after the group 1 header,
                    // otherwise group 0.
                    it.groupType = if (targetPosition > historyHeaderPosition) 1 else 0
                }
            }
            // 找到提示项的位置
            var currentHeaderPos = -1 // 分组 0 的提示项
            var historyHeaderPos = -1 // 分组 1 的提示项

            // 统计两个分组中卡片数量
            var currentCardCount = 0
            var historyCardCount = 0

            list.forEachIndexed { index, any ->
                if (any is EditMotionModeGroupBean) {
                    any.groupType
                }
                if (any is MotionModeBean) {
                    // 统计分组 0 的卡片数量，其余计入分组 1
                    if (any.groupType == 0) {
                        currentCardCount++
                    } else {
                        historyCardCount++
                    }
                }
                if (any is EditMotionModeHintBean) {
                    // 识别分组 0 提示项位置
                    if (any.groupType == 0) {
                        currentHeaderPos = index
                    } else {
                        // 识别分组 1 提示项位置
                        historyHeaderPos = index
                    }
                }
            }
            // 处理分组 0 的提示项
            if (currentCardCount > 0) {
                // 若卡片不为空，但提示项存在 → 删除
                if (currentHeaderPos > -1) {
                    // Example: dragging the only group 0 card A below H1 leaves [H0, H1, A,
                    // Hint1]. A becomes group 1. Hint0 is then inserted at 1, so the hint 1 index
                    // moves from 3 to 4. Hint1 is removed there, leaving [H0, Hint0, H1, A].
                    list.removeAt(currentHeaderPos)
                    adapter.items = list
                    adapter.notifyItemRemoved(currentHeaderPos)
                }
            } else {
                // 若卡片为空，但提示项不存在 → 插入到组头下方
                if (currentHeaderPos < 0) {
                    list.add(1, EditMotionModeHintBean(0)) // 组头（0）的下一个位置（1）
                    adapter.items = list
                    adapter.notifyItemInserted(1)
                    if (historyHeaderPos > -1) {
                        // Inserting the group 0 hint shifts every later row down by one, so the
                        // stored group 1 hint index is bumped before it is used below.
                        historyHeaderPos++
                    }
                }
            }
            // 处理分组 1 的提示项
            if (historyCardCount > 0) {
                // 若分组 1 卡片不为空，但提示项存在 → 删除
                if (historyHeaderPos > -1) {
                    list.removeAt(historyHeaderPos)
                    adapter.items = list
                    adapter.notifyItemRemoved(historyHeaderPos)
                }
            } else {
                // 若分组 1 卡片为空，但提示项不存在 → 追加到列表末尾
                if (historyHeaderPos < 0) {
                    // A group 1 hint always goes at the end, below the group 1 header and after
                    // any group 0 rows.
                    list.add(EditMotionModeHintBean(1))
                    adapter.items = list
                    adapter.notifyItemInserted(list.lastIndex)
                }
            }
        }
    }

}
