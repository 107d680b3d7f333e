/*
 * Sets one compound drawable on a TextView at position index and clears the other three. Index 0
 * is left, 1 is top, 2 is right and 3 is bottom, the argument order of setCompoundDrawables. The
 * three overloads differ only in the bounds they give the drawable: its minimum width and height,
 * a square of size, or an explicit width and height. A resId of -1 clears all four positions.
 */
package com.valrevo.mvvm.base.widget.toolbar

import android.graphics.drawable.Drawable
import android.widget.TextView

object ViewUtil {

    fun setDrawablePadding(tv: TextView, resId: Int, index: Int) {
        // Any index outside 0..3 throws IllegalArgumentException before the view is touched.
        require(!(index < 0 || index > 3)) { "wow ,not so good" }
        val dpd = arrayOfNulls<Drawable?>(4)
        dpd[0] = null
        dpd[1] = null
        dpd[2] = null
        dpd[3] = null
        dpd[index] = when (resId) {
            -1 -> {
                null
            }
            else -> {
                // Any id other than -1 is loaded; an id with no resource makes getDrawable throw
                // Resources.NotFoundException.
                tv.context.resources.getDrawable(resId)
            }
        }
        // setCompoundDrawables draws each drawable at its current bounds, so bounds are set first.
        // For example, a drawable with a 24 by 24 minimum size gets bounds (0, 0, 24, 24).
        if (dpd[index] != null) {
            dpd[index]!!.setBounds(
                0,
                0,
                dpd[index]!!.minimumWidth,
                dpd[index]!!.minimumHeight
            )
        }
        tv.setCompoundDrawables(dpd[0], dpd[1], dpd[2], dpd[3])
    }

    fun setDrawablePadding(tv: TextView, resId: Int, index: Int, size: Int) {
        require(!(index < 0 || index > 3)) { "wow ,not so good" }
        val dpd = arrayOfNulls<Drawable?>(4)
        dpd[0] = null
        dpd[1] = null
        dpd[2] = null
        dpd[3] = null
        dpd[index] = when (resId) {
            -1 -> {
                null
            }
            else -> {
                tv.context.resources.getDrawable(resId)
            }
        }
        if (dpd[index] != null) {
            // Square bounds; a size of 48 gives (0, 0, 48, 48) whatever the drawable's own size.
            dpd[index]!!.setBounds(0, 0, size, size)
        }
        tv.setCompoundDrawables(dpd[0], dpd[1], dpd[2], dpd[3])
    }

    fun setDrawablePadding(tv: TextView, resId: Int, index: Int, width: Int, height: Int) {
        require(!(index < 0 || index > 3)) { "wow ,not so good" }
        val dpd = arrayOfNulls<Drawable?>(4)
        dpd[0] = null
        dpd[1] = null
        dpd[2] = null
        dpd[3] = null
        dpd[index] = when (resId) {
            -1 -> {
                null
            }
            else -> {
                tv.context.resources.getDrawable(resId)
            }
        }
        if (dpd[index] != null) {
            dpd[index]!!.setBounds(0, 0, width, height)
        }
        tv.setCompoundDrawables(dpd[0], dpd[1], dpd[2], dpd[3])
    }

}
