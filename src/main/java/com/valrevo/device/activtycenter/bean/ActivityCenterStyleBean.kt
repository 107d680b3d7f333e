/*
 * Wraps an activity center style number, resolving its preview drawable and name string through
 * two shared, lazily built maps and carrying a mutable selected flag that the style list item
 * reads when bound.
 */
package com.valrevo.device.activtycenter.bean

import com.skg.watchV9.R

class ActivityCenterStyleBean(val type: Int) {
    object Type {
        const val STYLE1 = 1
        const val STYLE2 = 2
        const val STYLE3 = 3
        const val STYLE4 = 4
        const val STYLE5 = 5
        private val gridStyle = arrayOf(STYLE1, STYLE2, STYLE3)
        /**
         * True only for 1, 2 and 3; a null or any other number, such as 4, gives false.
         */
        fun isGridStyle(style: Int?): Boolean {
            //网格样式
            return gridStyle.contains(style)
        }
    }

    var selected: Boolean = false

    /**
     * Types without an entry, such as 0 or 6, fall back to the launcher icon and the app name.
     */
    fun getIcoResId() = icoResIds[type] ?: R.mipmap.ic_launcher
    fun getNameResId() = nameResIds[type] ?: R.string.app_name

    companion object {
        val icoResIds by lazy {
            mapOf(
                Pair(Type.STYLE1, R.drawable.activity_center_style1),
                Pair(Type.STYLE2, R.drawable.activity_center_style2),
                Pair(Type.STYLE3, R.drawable.activity_center_style3),
                Pair(Type.STYLE4, R.drawable.activity_center_style4),
                Pair(Type.STYLE5, R.drawable.activity_center_style5),
            )
        }
        val nameResIds by lazy {
            mapOf(
                Pair(Type.STYLE1, R.string.activity_center_style1),
                Pair(Type.STYLE2, R.string.activity_center_style2),
                Pair(Type.STYLE3, R.string.activity_center_style3),
                Pair(Type.STYLE4, R.string.activity_center_style4),
                Pair(Type.STYLE5, R.string.activity_center_style5),
            )
        }
    }
}
