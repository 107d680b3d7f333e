/*
 * Lets the user drag DisplayState entries of a MultiTypeAdapter around a grid while dragEnabled is
 * set, with swiping turned off. getMovementFlags decides whether a row can start a drag. onMove
 * then shifts the adapter's backing list and reports the move, so the list and the views stay in
 * step.
 */
package com.valrevo.device.dial.local

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import java.util.Collections
import belvalia.injection.DisplayState

class ItemDragCallback(
    private val adapter: MultiTypeAdapter
) : ItemTouchHelper.Callback() {
    /**
     * Written by the owning fragment's isDragEnabled setter and read each time a drag could start.
     */
    var dragEnabled = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val position = viewHolder.layoutPosition
        // Uses layoutPosition to index adapter.items. A row returns 0 and can't be picked up when
        // dragging is off or when its item is not a DisplayState.
        return if (dragEnabled && adapter.items[position] is DisplayState) {
            val dragFlags = ItemTouchHelper.UP or
                    ItemTouchHelper.DOWN or
                    ItemTouchHelper.LEFT or
                    ItemTouchHelper.RIGHT
            makeMovementFlags(dragFlags, 0)
        } else {
            0
        }
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        // 更新交换的列表
        if (from < to) {
            // Swapping neighbours one step at a time slides every item in between by one place,
            // instead of swapping only the two ends. For example, moving from 1 to 3 swaps (1,2)
            // and then (2,3), so the old items 2 and 3 end at 1 and 2 and the dragged item at 3.
            for (i in from until to) {
                Collections.swap(adapter.items, i, i + 1)
            }
        } else {
            for (i in from downTo to + 1) {
                Collections.swap(adapter.items, i, i - 1)
            }
        }
        // 更新交换的控件
        adapter.notifyItemMoved(from, to)
        // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking the
        // dragged view from its new position.
        return true
    }

    /**
     * Swipe flags are always 0 in getMovementFlags, so no swipe is reported here.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
