/*
 * Shows a bottom dialog that lists MonthItem values in a four-column grid, with a full-width
 * YearGroup row heading each year. Callers set items and onSelected through the chained
 * with-methods before showing it. convertView then builds the adapter list. The span lookup, the
 * item decoration and the click callback all read adapter.items by position. A tap flips the
 * month's selection, clears the others, redraws the grid and reports the month.
 */
package com.valrevo.health.womanhealth

import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.YearGroup
import app.callback2.Callback
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder
import com.valrevo.widget.MaxHeightRecyclerView

class WomanHealthMonthDialog : BaseDialog() {


    companion object {
        fun newInstance() = WomanHealthMonthDialog()
    }

    /**
     * Shared by the span lookup, the decoration and the click callback, which all index
     * adapter.items by position.
     */
    val adapter = MultiTypeAdapter()
    val spanCount = 4
    var items: List<MonthItem>? = null
    var onSelected: ((DialogFragment, MonthItem) -> Unit)? = null

    fun withItems(items: List<MonthItem>?) = apply {
        this.items = items
    }

    fun withOnSelected(onSelected: ((DialogFragment, MonthItem) -> Unit)?) = apply {
        this.onSelected = onSelected
    }

    override fun setUpLayoutId(): Int = R.layout.dialog_woman_health_month
    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        val recyclerView: MaxHeightRecyclerView = holder.getView(R.id.recyclerView)
        // This is 70% of the screen height left after the status bar, the nav bar and 10dp; for
        // example, 2000 − 80 − 120 − 30 = 1770 px gives 1239 px.
        val maxHeight =
            (0.7 * (ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight() - BarUtils.getNavBarHeight() - SizeUtils.dp2px(
                10f
            ))).toInt()
        recyclerView.maxHeight = maxHeight
        val gridLayoutManager = GridLayoutManager(requireContext(), spanCount)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Year headers fill all 4 columns, and each month takes one.
                return if (adapter.items[position] is YearGroup) spanCount else 1
            }
        }
        recyclerView.layoutManager = gridLayoutManager
        val leading = resources.getDimensionPixelOffset(R.dimen.dp_14)
        val left = resources.getDimensionPixelOffset(R.dimen.dp_27)
        val right = resources.getDimensionPixelOffset(R.dimen.dp_34)

        val itemDecoration = object : RecyclerView.ItemDecoration() {
            // Counts the YearGroup rows passed so far, so month positions can be shifted to their
            // column. It is reset when position 0 is measured, which relies on offsets being
            // requested in order.
            private var headerCount: Int = 0
            override fun getItemOffsets(
                outRect: Rect,
                childView: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val itemPosition = parent.getChildLayoutPosition(childView)
                val lastPosition = (parent.adapter?.itemCount ?: 0)
                if (itemPosition == 0) {
                    headerCount = 0
                }
                if (adapter.items[itemPosition] is MonthItem) {
                    // With one header at 0 and months at 1..12, headerCount is 1. Positions 1, 5
                    // and 9 take this first-column branch, and 4, 8 and 12 take the mirrored
                    // last-column padding.
                    if ((itemPosition - headerCount) % spanCount == 0) { // 第一列
                        outRect.left = left
                        outRect.right = right
                    } else if (itemPosition % spanCount == 0) { // 最后一列
                        outRect.left = right
                        outRect.right = left
                    } else {
                        outRect.left = right
                        outRect.right = right
                    }
                    outRect.top = leading
                    outRect.bottom = leading
                    // Cells from the last multiple of 4 below itemCount onward get the larger
                    // bottom gap; with 13 items, only position 12 does.
                    if (itemPosition >= lastPosition - (lastPosition % spanCount)) {
                        outRect.bottom = right
                    }
                } else if (adapter.items[itemPosition] is YearGroup) {
                    // Counted before its months are measured, so they are offset past this header.
                    headerCount += 1
                    outRect.left = left
                    outRect.top = right
                    outRect.bottom = leading
                }
            }
        }
        recyclerView.addItemDecoration(itemDecoration)

        val binder = MonthItemBinder()
        binder.onItemClickListener = object : Callback<MonthItem> {
            override fun accept(data: MonthItem) {
                // Tapping a selected month deselects it; otherwise the month becomes selected.
                // Either way, every other MonthItem not equal to it is cleared.
                data.isSelected = !data.isSelected
                adapter.items.forEach {
                    if (it is MonthItem && it != data) {
                        it.isSelected = false
                    }
                }
                // Several cells can change at once, so the whole list is rebound.
                adapter.notifyDataSetChanged()
                onSelected?.invoke(dialog, data)
            }

        }
        adapter.register(MonthItem::class.java, binder)
        val yearGroupBinder = YearGroupBinder()
        adapter.register(YearGroup::class.java, yearGroupBinder)
        // groupBy keeps years in order of first appearance and months in input order, for example
        // [YearGroup(2023), its months, YearGroup(2024), ...]. Null or empty items leave the
        // adapter empty.
        if (!items.isNullOrEmpty()) {
            val adapterItems = ArrayList<Any>()

            items?.groupBy { it.yearMonth.year }?.forEach { entry ->
                adapterItems.add(YearGroup(entry.key))
                adapterItems.addAll(entry.value)
            }
            adapter.items = adapterItems
        }
        recyclerView.adapter = adapter
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setBottomMargin(0).setShowBottom(true)
        return super.onCreateDialog(savedInstanceState)
    }

}
