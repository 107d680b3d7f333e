/*
 * Shows a bottom dialog that lists months in a four-column grid under full-width year headers.
 * Callers pass the month list and a selection callback through the chained setters before showing
 * it. convertView then caps the list height, sets span sizes and spacing, registers the two
 * binders, groups the months by year into one mixed item list and attaches the adapter. Tapping a
 * month toggles it, clears every other month's selection and reports the tapped item together with
 * the dialog.
 */
package com.valrevo.device.womanhealth.v2

import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.MultiTypeAdapter
import com.skg.watchV9.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder
import com.valrevo.widget.MaxHeightRecyclerView

import util.ScreenUtil
import listener.OnItemClickListener
import model.YearGroup

class WomanHealthMonthDialog : BaseDialog() {

    /**
     * Read only in convertView, so it must be set before the view is built; a null or empty list
     * leaves the grid without items.
     */
    private var monthItems: List<MonthItem>? = null

    /**
     * Receives the tapped month even when the tap has just deselected it, so callers should check
     * isSelected.
     */
    private var onMonthSelected: ((DialogFragment, MonthItem) -> Unit)? = null

    private val adapter = MultiTypeAdapter()

    private val spanCount = 4

    fun setMonthItems(list: List<MonthItem>?): WomanHealthMonthDialog {
        this.monthItems = list
        return this
    }

    fun setOnMonthSelected(onSelected: ((DialogFragment, MonthItem) -> Unit)?): WomanHealthMonthDialog {
        this.onMonthSelected = onSelected
        return this
    }

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_woman_health_month
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        val recyclerView = holder.getView<MaxHeightRecyclerView>(R.id.recyclerView)
        val screenHeight = ScreenUtil.getScreenHeight(requireContext())
        val statusBarHeight = ScreenUtil.getStatusBarHeight(requireContext())
        val navigationBarHeight = ScreenUtil.getNavigationBarHeight(requireContext())
        val venueHeight = screenHeight - statusBarHeight - navigationBarHeight
        // The usable height leaves out the status and navigation bars, then 10dp is taken off and
        // 70% kept. For example, 2000 - 80 - 120 = 1800 px, and with 10dp at 30 px that gives
        // (1800 - 30) * 0.7 = 1239 px.
        val dialogHeight = ((venueHeight - BaseDialog.dp2px(requireContext(), 10.0f)) * 0.7).toInt()
        recyclerView.maxHeight = dialogHeight
        val gridLayoutManager = GridLayoutManager(requireContext(), spanCount)
        // Year headers fill a whole row of four spans, and each month takes one cell.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val obj = adapter.items[position]
                return if (obj is YearGroup) {
                    spanCount
                } else {
                    1
                }
            }
        }
        recyclerView.layoutManager = gridLayoutManager
        val smallSpacing =
            resources.getDimensionPixelOffset(R.dimen.dp_14)
        val outsideGapSpacing =
            resources.getDimensionPixelOffset(R.dimen.dp_27)
        val normalSpacing =
            resources.getDimensionPixelOffset(R.dimen.dp_34)
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Number of year headers seen so far, used to find the first column of each month row
            private var groupCount = 0
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildLayoutPosition(view)
                val itemCount = parent.adapter?.itemCount ?: 0
                // The header count restarts only when position 0 is measured, so it holds the
                // headers measured since then.
                if (position == 0) {
                    groupCount = 0
                }
                val obj = adapter.items[position]
                if (obj is MonthItem) {
                    // Subtracting the headers seen gives the month's index among months. After one
                    // header, positions 1 and 5 give 0 and 4, so both take the wider outer gap on
                    // the left.
                    if ((position - groupCount) % spanCount == 0) {
                        outRect.left = outsideGapSpacing
                        outRect.right = normalSpacing
                    } else if (position % spanCount == 0) {
                        outRect.left = normalSpacing
                        outRect.right = outsideGapSpacing
                    } else {
                        outRect.left = normalSpacing
                        outRect.right = normalSpacing
                    }
                    outRect.bottom = smallSpacing
                    outRect.top = smallSpacing
                    // Items in the last, partly filled block of four get a larger bottom gap. With
                    // 14 items, 14 - 2 = 12, so positions 12 and 13 qualify; with 16 items no
                    // position does.
                    if (position >= itemCount - itemCount % spanCount) {
                        outRect.bottom = normalSpacing
                    }
                } else if (obj is YearGroup) {
                    groupCount++
                    outRect.left = outsideGapSpacing
                    outRect.top = normalSpacing
                    outRect.bottom = smallSpacing
                }
            }
        })
        val monthItemBinder = MonthItemBinder()
        monthItemBinder.setOnItemClickListener(object : OnItemClickListener<MonthItem> {
            override fun onItemClick(model: MonthItem) {
                // Toggling this month and then clearing all the others keeps at most one month
                // selected.
                model.isSelected = !model.isSelected
                adapter.items.forEach { obj ->
                    if (obj is MonthItem && obj != model) {
                        obj.isSelected = false
                    }
                }
                // A full refresh rebinds every cell, so the cleared indicators redraw as well.
                adapter.notifyDataSetChanged()
                onMonthSelected?.invoke(dialog, model)
            }
        })
        adapter.register(MonthItem::class.java, monthItemBinder)
        adapter.register(YearGroup::class.java, YearGroupBinder())
        monthItems?.takeIf { it.isNotEmpty() }?.also { items ->
            val newItems: MutableList<Any> = ArrayList()
            // groupBy keeps years in the order they first appear in the list and does not sort the
            // months, so the input order decides the display order.
            items.groupBy { it.date.year }.forEach {
                newItems.add(YearGroup(it.key))
                newItems.addAll(it.value)
            }
            adapter.items = newItems
        }
        recyclerView.adapter = adapter
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Bottom placement with no margin is set before the base class builds the dialog.
        setBottomMargin(0).setShowBottom(true)
        val dialog = super.onCreateDialog(savedInstanceState)
        return dialog
    }

    companion object {
        fun create(): WomanHealthMonthDialog {
            return WomanHealthMonthDialog()
        }
    }
}
