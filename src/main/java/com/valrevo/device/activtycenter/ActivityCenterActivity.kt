/*
 * Shows a grid of EditActivityCenterBean cards split into two sections by groupType, 0 and 1,
 * where each section starts with a header bean and may hold a hint bean, and saves the resulting
 * order when the user goes back. Data enters through the view model's items LiveData, which
 * updateItems turns into a flat list via buildGroupedItems. ItemDeleteListener (tapping a card's
 * delete control) and ItemDragCallback (long-press drag) then reorder adapter.items in place. Both
 * set each moved card's groupType from whether it sits before or after the groupType-1 header.
 * onBackPressed keeps only the cards, in their current order, and hands them to saveToJson before
 * finishing.
 */
package com.valrevo.device.activtycenter

import android.content.Context
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.callback2.Callback
import app.ext.showToast
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityActivityCenterBinding
import com.valrevo.device.activtycenter.bean.EditActivityCenterBean
import com.valrevo.device.activtycenter.bean.EditActivityCenterGroupBean
import com.valrevo.device.activtycenter.bean.EditActivityCenterHintBean
import com.valrevo.device.activtycenter.viewbinder.ItemEditActivityCenterGroupViewBinder
import com.valrevo.device.activtycenter.viewbinder.ItemEditActivityCenterHintViewBinder
import com.valrevo.device.activtycenter.viewbinder.ItemEditActivityCenterViewBinder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Collections
import kotlin.math.abs
import kotlin.math.min

@Route(path = "/device_activity_center/activity")
class ActivityCenterActivity :
    Hilt_ActivityCenterActivity<ActivityCenterViewModel, ActivityActivityCenterBinding>() {

    /**
     * A single list backs the whole screen: the card binder, the delete listener and the drag
     * callback all mutate this adapter's items, and onBackPressed saves their order.
     */
    private var adapter:MultiTypeAdapter = MultiTypeAdapter()

    //应用列表 false应用中心 true  应用列表
    private var appListMode = false
    //配置的列表样式 一行展示几个
    private var styleType = 1

    override fun getBinding() = ActivityActivityCenterBinding.inflate(layoutInflater)

    /**
     * Both extras are read before initView runs, because initView uses them for the title and the
     * column count; missing extras fall back to false and 1.
     */
    override fun initPreLayout() {
        super.initPreLayout()
        appListMode = intent.getBooleanExtra("from_activity_center_style", false)
        styleType = intent.getIntExtra("style_type", 1)
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction { onBackClicked(it) }
        viewBinding.toolbar.setToolbarTitle(if (appListMode) R.string.device_application_list else R.string.device_application_center)
        // The listener gets the binder itself so it can reach the binder's adapter, which is this
        // same adapter once registered.
        adapter.register(
            EditActivityCenterBean::class.java,
            ItemEditActivityCenterViewBinder(styleType).apply {
                setOnItemDeleteListener(ItemDeleteListener(this))
            }
        )
        adapter.register(
            EditActivityCenterGroupBean::class.java,
            ItemEditActivityCenterGroupViewBinder()
        )
        adapter.register(
            EditActivityCenterHintBean::class.java,
            ItemEditActivityCenterHintViewBinder()
        )
        // 一行展示几列
        val gridLayoutManager = GridLayoutManager(this, styleType)
        // 分组标题和提示占满一整行
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Cards take one column and every other row type takes styleType columns, so headers
            // and hints fill a whole row; with styleType 4, a header spans 4 and each card spans
            // 1.
            override fun getSpanSize(position: Int): Int {
                return if (adapter.items[position] is EditActivityCenterBean) 1 else styleType
            }
        }

        viewBinding.rvCards.layoutManager = gridLayoutManager
        viewBinding.rvCards.adapter = adapter
        // Drag is started by the default long press; the callback edits the same adapter items the
        // grid shows.
        val callback = ItemDragCallback(adapter, this)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(viewBinding.rvCards)
    }
    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Each emission replaces the entire grid contents, which discards any unsaved reordering.
        viewModel?.items?.observe(this) {
            updateItems(it)
        }
        viewModel?.fetchItems()
    }

    /**
     * Moves the tapped card to the other side of the groupType-1 header and flips its groupType.
     * The scan keeps the last groupType-1 header and the last item equal to the model; if either
     * is missing, nothing changes. In both branches the card ends at the header's old index.
     * Example [H0, A, B, H1] tapping A: swaps 1↔2 and 2↔3 give [H0, B, H1, A] with groupType 1.
     * Tapping A again (indexTool 2): one swap gives [H0, B, A, H1] with groupType 0.
     */
    class ItemDeleteListener(private val binder: ItemEditActivityCenterViewBinder) :
        Callback<EditActivityCenterBean> {
        override fun accept(model: EditActivityCenterBean) {
            var indexTool = -1
            var indexModel = -1;
            for (i in binder.adapter.items.indices) {
                val data = binder.adapter.items[i]
                if (data is EditActivityCenterGroupBean && data.groupType == 1) {
                    indexTool = i
                }
                if (model == data) {
                    indexModel = i
                }
            }
            if (indexTool != -1 && indexModel != -1) {
                // 工具栏移到工具栏集合中
                if (indexModel < indexTool) {
                    //跟新一次数据
                    model.groupType = 1
                    // 应用项向下移到工具栏标记
                    if (indexModel < indexTool)
                        for (i in indexModel until indexTool) {
                            Collections.swap(binder.adapter.items, i, i + 1)
                        }
                } else {
                    model.groupType = 0
                    // 工具项向上移到应用标记
                    if (indexTool + 1 <= indexModel)
                        for (i in indexModel downTo indexTool + 1) {
                            Collections.swap(binder.adapter.items, i, i - 1)
                        }
                }
                // One move notification matches the bubble of swaps, and the change notification
                // rebinds the card at indexTool so it shows its new groupType.
                binder.adapter.notifyItemMoved(indexModel, indexTool)
                binder.adapter.notifyItemChanged(indexTool)
            }
        }
    }

    /**
     * Lets only cards be dragged, with swiping disabled. Each accepted move bubbles the card to
     * its target and then recomputes its groupType from its position relative to the groupType-1
     * header.
     */
    class ItemDragCallback(private val adapter: MultiTypeAdapter, var context: Context) : ItemTouchHelper.Callback() {
        /**
         * 更新列表中Item的groupType
         */
        private fun updateGroupType(toPos: Int) {
            // 拖动后更新数据
            val list = adapter.items.toMutableList()
            // The loop overwrites on every match, so this ends as the index of the last
            // groupType-1 header, or -1 if there is none.
            var toolIndex = -1
            for (i in list.indices) {
                val data = list[i]
                if (data is EditActivityCenterGroupBean) {
                    if (data.groupType == 1) {
                        toolIndex = i
                    }
                }
            }
            // A card after the header joins group 1, and a card at or before it joins group 0.
            // With no header, toolIndex is -1 and any card becomes group 1.
            val collection = adapter.items[toPos]
            if (collection is EditActivityCenterBean) {
                if (toPos > toolIndex) {
                    collection.groupType = 1
                } else {
                    collection.groupType = 0
                }
            }
            // The second pass counts cards per group and records the position of the last hint of
            // each type.
            var appSize = 0
            var toolSize = 0
            var appHintIndex = -1
            var toolHintIndex = -1
            for (i in list.indices) {
                val data = list[i]
                if (data is EditActivityCenterGroupBean) {
                    if (data.groupType == 0) {
                    }
                }
                if (data is EditActivityCenterBean) {
                    if (data.groupType == 0) {
                        appSize++
                    } else {
                        toolSize++
                    }
                }
                if (data is EditActivityCenterHintBean) {
                    if (data.groupType == 0) {
                        appHintIndex = i
                    } else {
                        toolHintIndex = i
                    }
                }
            }
            // Once a section holds at least one card, its hint is removed from the copy, and the
            // copy becomes the adapter's list so the grid and the data stay in step.
            if (appSize > 0 && appHintIndex > -1) {
                list.removeAt(appHintIndex)
                adapter.items = list
                adapter.notifyItemRemoved(appHintIndex)
            }
            if (toolSize > 0 && toolHintIndex > -1) {
                list.removeAt(toolHintIndex)
                adapter.items = list
                adapter.notifyItemRemoved(toolHintIndex)
            }
        }

        /**
         * Undoes the elevation raised in onSelectedChanged when the drag or settle ends.
         */
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            if (viewHolder is ItemEditActivityCenterViewBinder.ViewHolder) {
                viewHolder.viewBinding.cvCard.cardElevation = 0f
            }
        }

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Headers and hints get no drag flags, so ItemTouchHelper never picks them up.
            val dragFlags = if (adapter.items[viewHolder.layoutPosition] is EditActivityCenterBean) {
                ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT or ItemTouchHelper.UP or ItemTouchHelper.DOWN
            } else {
                0
            }
            val swipeFlags: Int = 0
            return makeMovementFlags(dragFlags, swipeFlags)
        }

        override fun isLongPressDragEnabled(): Boolean {
            return super.isLongPressDragEnabled()
        }

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // Dragging a header, or dropping onto position 0 (where buildGroupedItems puts the
            // first header), is refused.
            val fromPos = viewHolder.adapterPosition
            val toPos = target.adapterPosition
            // The dragged item is a group, or the target is the first position
            if (isGroupItem(fromPos, toPos) || toPos == 0) {
                // 不移动
                return false
            }
            // Determine limits for moving items
            if (adapter.items[fromPos] is EditActivityCenterBean) {
                // notHide cards may not be placed at or below the first groupType-1 header; the
                // loop breaks on the first match. If no such header exists, index stays -1, so
                // every move of a notHide card is refused with the toast.
                if ((adapter.items[fromPos] as EditActivityCenterBean).notHide) {
                    var index = -1
                    for (i in adapter.items.indices) {
                        val collection = adapter.items[i]
                        if (collection is EditActivityCenterGroupBean && collection.groupType == 1) {
                            index = i
                            break
                        }
                    }

                    if (toPos >= index) {
                        context.showToast(R.string.activity_center_error_tools_set)
                        return false
                    }
                }
            }
            // Adjacent swaps shift the cards in between by one slot, which is what notifyItemMoved
            // describes; moving 5 to 2 swaps 5↔4, 4↔3 and 3↔2.
            if (fromPos < toPos) {
                for (i in fromPos until toPos) {
                    Collections.swap(adapter.items, i, i + 1)
                }
            } else {
                for (i in fromPos downTo toPos + 1) {
                    Collections.swap(adapter.items, i, i - 1)
                }
            }
            adapter.notifyItemMoved(fromPos, toPos)
            // groupType is recomputed after the list has been rearranged, so toPos already holds
            // the dragged card.
            updateGroupType(toPos)
            return true
        }


        override fun onMoved(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder, fromPos: Int,
            target: RecyclerView.ViewHolder, toPos: Int, x: Int,
            y: Int
        ) {
            super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
            // Rebinds every row between the two positions inclusive, e.g. from 2 to 5 rebinds
            // start 2 with count 4, so the shifted cards redraw.
            adapter.notifyItemRangeChanged(min(fromPos, toPos), abs(fromPos - toPos) + 1)
        }

        override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
            // A card lifts to dp_7 elevation when it is selected for drag; clearView resets it to
            // 0.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && holder is ItemEditActivityCenterViewBinder.ViewHolder) {
                val viewHolder = holder as ItemEditActivityCenterViewBinder.ViewHolder
                viewHolder.viewBinding.cvCard.cardElevation =
                    viewHolder.itemView.context.resources.getDimension(
                        R.dimen.dp_7
                    )
            }
            super.onSelectedChanged(holder, actionState)
        }

        /**
         * Left empty because getMovementFlags returns no swipe flags.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {}

        /**
         * Determine if the dragged item is a group item
         *
         * @param fromPos 开始Pos
         * @param toPos   结束Pos
         * @return boolean
         */
        private fun isGroupItem(fromPos: Int, toPos: Int): Boolean {
            return adapter.items[fromPos] is EditActivityCenterGroupBean
        }

    }

    /**
     * 跟新界面数据
     *
     * @param list List<EditActivityCenterBean>
     */
    private fun updateItems(list: List<EditActivityCenterBean>) {
        // The full reset is needed because header rows are inserted around the cards.
        adapter.items = buildGroupedItems(list)
        adapter.notifyDataSetChanged()
    }

    /**
     * 根据EditActivityCenterBean的groupType将其分组，并添加分组信息
     *
     * @param items List<EditActivityCenterBean>
     * @return List<Any>
     */
    fun buildGroupedItems(items: List<EditActivityCenterBean>): List<Any> {
        // Cards are bucketed by groupType in first-seen order, then the buckets are emitted in
        // ascending key order, each preceded by its header. A missing group-0 header is inserted
        // at the front, and a missing group-1 header is appended at the end. Example groupTypes
        // [1, 0, 1] for a, b, c give [H0, b, H1, a, c]; an empty input gives [H0, H1].
        val groupedItems: MutableList<Any> = ArrayList()
        val groupedMap: MutableMap<Int, MutableList<Any>> = LinkedHashMap()

        // 根据groupType将其分组
        for (item in items) {
            val groupType = item.groupType
            val group = groupedMap.getOrPut(groupType) { ArrayList() }
            group.add(item)
        }

        // 添加分组信息
        for ((key, value) in groupedMap.entries.sortedWith(EntryKeyComparator<Any>())) {
            groupedItems.add(EditActivityCenterGroupBean(key))
            groupedItems.addAll(value)
        }

        // 补上缺少的分组
        if (!groupedMap.containsKey(0) ) {
            groupedItems.add(0, EditActivityCenterGroupBean(0))
        }
        if (!groupedMap.containsKey(1) ) {
            groupedItems.add(
                EditActivityCenterGroupBean(1)
            )
        }
        return groupedItems
    }

    class EntryKeyComparator<T> : Comparator<Map.Entry<Int, MutableList<Any>>> {
        /**
         * Compares its two arguments for order.  Returns a negative integer,
         * zero, or a positive integer as the first argument is less than, equal
         * to, or greater than the second.<p>
         *
         * The implementor must ensure that `sgn(compare(x, y)) ==
         * -sgn(compare(y, x))` for all `x` and `y`.  (This
         * implies that `compare(x, y)` must throw an exception if and only
         * if `compare(y, x)` throws an exception.)<p>
         *
         * The implementor must also ensure that the relation is transitive:
         * `((compare(x, y)&gt;0) && (compare(y, z)&gt;0))` implies
         * `compare(x, z)&gt;0`.<p>
         *
         * Finally, the implementor must ensure that `compare(x, y)==0`
         * implies that `sgn(compare(x, z))==sgn(compare(y, z))` for all
         * `z`.<p>
         *
         * It is generally the case, but *not* strictly required that
         * `(compare(x, y)==0) == (x.equals(y))`.  Generally speaking,
         * any comparator that violates this condition should clearly indicate
         * this fact.  The recommended language is "Note: this comparator
         * imposes orderings that are inconsistent with equals."
         *
         * @param o1 the first object to be compared.
         * @param o2 the second object to be compared.
         * @return a negative integer, zero, or a positive integer as the
         * first argument is less than, equal to, or greater than the
         * second.
         * @throws NullPointerException if an argument is null and this
         * comparator does not permit null arguments
         * @throws ClassCastException   if the arguments' types prevent them from
         * being compared by this comparator.
         */
        override fun compare(
            o1: Map.Entry<Int, MutableList<Any>>,
            o2: Map.Entry<Int, MutableList<Any>>
        ): Int {
            // Sorts entries by their integer groupType in ascending order.
            return compareValues(o1.key, o2.key)
        }
    }

    override fun onBackPressed() {
        // Headers and hints are dropped, so only the cards, in on-screen order, are saved; their
        // groupType fields carry the section.
        val list = arrayListOf<EditActivityCenterBean>()
        adapter.items.filterIsInstanceTo(list)
        val items: List<EditActivityCenterBean> = list.toMutableList()
        viewModel?.saveToJson(items) {
            // The screen closes only when the save callback runs, not as soon as back is pressed.
            finish() // 保存后关闭页面
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: Message) {
        // Only a message whose what is 34 is handled, by closing the screen; all others are
        // ignored.
        when (message.what) {
            34 -> {
                finish()
            }
        }

    }
    public override fun onPause() {
        EventBus.getDefault().register(this)
        super.onPause()
    }
    public override fun onResume() {
        super.onResume()
        // 注册eventbus
        EventBus.getDefault().unregister(this)
    }
    override fun onDestroy() {
        // The register state is checked first because onPause registers and onResume unregisters,
        // so the activity may or may not be registered when it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
