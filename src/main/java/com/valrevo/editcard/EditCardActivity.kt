/*
 * Shows the stored cards as a reorderable list split into group 0 and group 1, then saves the new
 * order on back. buildItems flattens the view model's cards into header, card and hint rows for a
 * MultiTypeAdapter. ItemDragCallback lets only card rows be dragged up or down, shifts them inside
 * the adapter's list, sets each dragged card's groupType from where it lands, and adds or removes
 * hint rows as groups empty or fill. A message with what 25 rebuilds the rows from the view model,
 * and onBackPressed hands the cards back in their current row order.
 */
package com.valrevo.editcard

import android.os.Bundle
import android.os.Message
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityEditCardBinding
import com.valrevo.editcard.bean.EditCardBean
import com.valrevo.editcard.bean.EditCardGroupBean
import com.valrevo.editcard.bean.EditCardHintBean
import com.valrevo.editcard.viewdelegate.ItemEditCardGroupViewBinder
import com.valrevo.editcard.viewdelegate.ItemEditCardHintViewBinder
import com.valrevo.editcard.viewdelegate.ItemEditCardViewBinder
import dagger.hilt.android.AndroidEntryPoint
import java.util.Collections
import messagebus.MessageBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
@Route(path = "/editcard/activity")
class EditCardActivity : BaseActivity<EditCardViewModel, ActivityEditCardBinding>() {
    /**
     * Set in initData before initView reads it, and replaced whenever message 25 arrives.
     */
    private lateinit var datas: List<EditCardBean>
    /**
     * Shared with ItemDragCallback, whose swaps change adapter.items in place, so this list always
     * holds the order that onBackPressed saves.
     */
    private val adapter = MultiTypeAdapter()

    /**
     * 数据初始化，重写该方法初始化数据
     */
    override fun initData(savedInstanceState: Bundle?) {
        // If there is no view model the list is empty, and buildItems then yields header 0, hint
        // 0, header 1, hint 1.
        datas = viewModel?.getCards() ?: kotlin.collections.mutableListOf()
        // 注册事件总线
        MessageBus.getDefault().register(this)
    }

    /**
     * Builds one header per groupType, in ascending key order, followed by that group's cards; a
     * missing group 0 or 1 gets a header plus hint instead. Example: two cards both in group 1
     * give [Group(0), Hint(0), Group(1), card, card].
     */
    private fun buildItems(datas: List<EditCardBean>): List<Any> {
        val items = mutableListOf<Any>()
        // A linked map keeps cards in their incoming order within each group, and sortedBy then
        // orders the groups themselves.
        val groupMap =
            linkedMapOf<Int, ArrayList<Any>>()
        datas.forEach {
            var list = groupMap[it.groupType]
            if (list == null) {
                list = arrayListOf()
                groupMap[it.groupType] = list
            }
            list.add(it)
        }
        groupMap.entries.sortedBy { it.key }.forEach {
            items.add(EditCardGroupBean(it.key))
            items.addAll(it.value)
        }
        // Group 0 goes at the very front, so drag logic can rely on index 0 being its header.
        if (!groupMap.containsKey(0)) {
            items.add(0, EditCardGroupBean(0))
            items.add(1, EditCardHintBean(0))
        }

        // Group 1 is appended at the end, after all other groups.
        if (!groupMap.containsKey(1)) {
            items.add(EditCardGroupBean(1))
            items.add(EditCardHintBean(1))
        }
        return items
    }

    /**
     * 重写该方法返回ViewBinding
     */
    override fun inflateBinding(): ActivityEditCardBinding =
        ActivityEditCardBinding.inflate(layoutInflater)

    /**
     * 更新UI，重写该方法初始化View值
     */
    override fun initView() {
        val items = buildItems(datas)
        binding.titleBar.setBackAction {
            onBackPressed()
        }
        // Every row class that buildItems emits needs a binder here.
        adapter.register(EditCardBean::class.java, ItemEditCardViewBinder())
        adapter.register(EditCardGroupBean::class.java, ItemEditCardGroupViewBinder())
        adapter.register(EditCardHintBean::class.java, ItemEditCardHintViewBinder())
        adapter.items = items
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // The ItemTouchHelper drives drags, and the callback edits adapter.items directly.
        val callback = ItemDragCallback(adapter)
        val itemDecoration = ItemTouchHelper(callback)
        itemDecoration.attachToRecyclerView(binding.recyclerView)
    }

    @Override
    override fun onBackPressed() {
        // Only cards are kept, in on-screen order, with the groupType values that drags assigned;
        // headers and hints are dropped.
        val data =
            adapter.items.filterIsInstance<EditCardBean>()
        val viewModel = this.viewModel
        viewModel?.saveCards(data.toList())
        // Result code 1 is set and the screen finishes directly, without calling
        // super.onBackPressed.
        setResult(1)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the register call in initData, so the destroyed activity no longer receives
        // messages.
        MessageBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: Message) {
        when (message.what) {
            25 -> {
                // Reloads from the view model and swaps in the whole list, so a full refresh is
                // used instead of item notifications.
                datas = viewModel?.getCards() ?: kotlin.collections.mutableListOf()
                val items = buildItems(datas)
                adapter.items = items
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Handles drag rules and keeps group membership and hint rows consistent after every single
     * move.
     */
    class ItemDragCallback(private val adapter: MultiTypeAdapter) :
        ItemTouchHelper.Callback() {

        /**
         * True when the dragged row is a group header; dstPosition is not consulted.
         */
        private fun isGroupPosition(srcPosition: Int, dstPosition: Int): Boolean {
            return adapter.items[srcPosition] is EditCardGroupBean
        }

        /**
         * Reassigns the moved card's group, then removes a group's hint once it has cards or adds
         * it back once it has none.
         */
        private fun updateHintItems(dstPosition: Int) {
            // This is a new list holding the same row objects, so the groupType set below is seen
            // when the cards are counted.
            val items = adapter.items.toMutableList()
            var enableGroupIndex = -1
            // Ends with the index of the last group-1 header, or -1 if there is none.
            items.forEachIndexed { index, item ->
                if (item is EditCardGroupBean && item.groupType == 1) {
                    enableGroupIndex = index
                }
            }

            val dstItem = adapter.items[dstPosition]
            if (dstItem is EditCardBean) {
                // Example: in [G0, A, G1, B, H1], B at 3 lies past the header at 2 and becomes
                // group 1.
                if (dstPosition > enableGroupIndex) {
                    dstItem.groupType = 1
                } else {
                    dstItem.groupType = 0
                }
            }

            var dstEnableHintIndex = -1
            var dstDisableHintIndex = -1
            var enableCount = 0
            var disableCount = 0
            items.forEachIndexed { index, item ->
                if (item is EditCardGroupBean) {
                    if (item.groupType == 0) {

                    } else {

                    }
                }
                if (item is EditCardBean) {
                    if (item.groupType == 0) {
                        enableCount++
                    } else {
                        disableCount++
                    }
                }
                if (item is EditCardHintBean) {
                    if (item.groupType == 0) {
                        dstEnableHintIndex = index
                    } else {
                        dstDisableHintIndex = index
                    }
                }
            }

            // Continuing that example, group 1 now has a card, so H1 at index 4 is removed.
            if (enableCount > 0) {
                if (dstEnableHintIndex > -1) {
                    items.removeAt(dstEnableHintIndex)
                    adapter.items = items
                    adapter.notifyItemRemoved(dstEnableHintIndex)
                }
            } else {
                if (dstEnableHintIndex < 0) {
                    // Index 1 sits right after header 0, which pushes any group-1 hint one row
                    // down, hence the increment.
                    items.add(1, EditCardHintBean(0))
                    adapter.items = items
                    adapter.notifyItemInserted(1)
                    if (dstDisableHintIndex > -1) {
                        dstDisableHintIndex++
                    }
                }
            }
            if (disableCount > 0) {
                if (dstDisableHintIndex > -1) {
                    items.removeAt(dstDisableHintIndex)
                    adapter.items = items
                    adapter.notifyItemRemoved(dstDisableHintIndex)
                }
            } else {
                if (dstDisableHintIndex < 0) {
                    // A group-1 hint always goes at the end of the list.
                    items.add(EditCardHintBean(1))
                    adapter.items = items
                    adapter.notifyItemInserted(items.lastIndex)
                }
            }
        }

        override fun isLongPressDragEnabled(): Boolean =
            super.isLongPressDragEnabled()

        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            // Only card rows return nonzero flags, allowing vertical drag and no swipe.
            val position = viewHolder.layoutPosition
            val item = adapter.items[position]

            if (item !is EditCardBean) {
                return 0
            } else {
                return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
            }
        }

        override fun onMove(
            recyclerView: RecyclerView,
            src: RecyclerView.ViewHolder,
            dst: RecyclerView.ViewHolder
        ): Boolean {
            val srcPosition = src.adapterPosition
            val dstPosition = dst.adapterPosition
            if (isGroupPosition(srcPosition, dstPosition)) {
                return false
            }
            // Index 0 is header 0, so nothing may move above it.
            if (dstPosition == 0) {
                return false
            }
            // Adjacent swaps shift the row one step at a time. Example: src 4, dst 2 swaps (4,3)
            // then (3,2).
            if (srcPosition < dstPosition) {
                for (i in srcPosition until dstPosition) {
                    Collections.swap(adapter.items, i, i + 1)
                }
            } else {
                for (i in srcPosition downTo dstPosition + 1) {
                    Collections.swap(adapter.items, i, i - 1)
                }
            }
            adapter.notifyItemMoved(srcPosition, dstPosition)
            // Runs after each step, so crossing the group-1 header regroups the card at once.
            updateHintItems(dstPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            // Raises a card's elevation while it is being dragged; clearView returns it to 0 when
            // the drag ends.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder is ItemEditCardViewBinder.ViewHolder) {
                viewHolder.binding.cardView.cardElevation =
                    viewHolder.itemView.context.resources.getDimension(R.dimen.dp_7)
            }
            super.onSelectedChanged(viewHolder, actionState)
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            if (viewHolder is ItemEditCardViewBinder.ViewHolder) {
                viewHolder.binding.cardView.cardElevation = 0f
            }
        }
    }
}
