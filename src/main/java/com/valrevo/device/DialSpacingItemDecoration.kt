/*
 * Adds horizontal spacing between RecyclerView items as a left inset.
 */
package com.valrevo.device

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DialSpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildLayoutPosition(view)
        // The item at layout position 0 gets no inset, so spacing appears only between items.
        if (position != 0) {
            outRect.left = spacing
        }
    }
}
