/*
 * Describes one sport type with a show or hide group that can change, and resolves its name and
 * icon through SportTypeMapper. When the mapper has no entry, it falls back to the app name and
 * the launcher icon. Equality and hash use only the type, so a bean that moves between groups
 * still equals its old self.
 */
package com.valrevo.device.motionmode.bean

import com.skg.watchV9.R
import sporttype.mapping.SportTypeMapper

class MotionModeBean(
    val type: Int,
    var groupType: Int = GroupType.SHOW_CARD,
) {

    object GroupType {
        const val SHOW_CARD = 0
        const val HIDE_CARD = 1
    }

    companion object {
        /**
         * Built once on first access as a mutable list in the listed order. 54 and 55 are removed
         * by value right after, so the shared list starts 49, 53, 50 and never holds them.
         */
        val totalTypes by lazy {
            mutableListOf(
                49, 53, 50, 10, 8, 56, 18, 4, 57, 58, 75, 21, 6, 7, 9,
                11, 12, 13, 14, 15, 16, 17, 19, 20,
                22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35,
                36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48,
                51, 52, 54, 55,
                59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74,
                76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90,
                91, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101, 102, 103, 104,
                105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118,
            ).apply {
                //移除 54、55
                remove(54)
                remove(55)
            }
        }
    }

    /**
     * Compares type only and ignores groupType, matching hashCode, which returns type directly.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MotionModeBean

        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        return type
    }

    val totalNameResId: Int
        get() {
            // An unmapped type shows the app name, so a missing mapping shows up as a wrong label
            // rather than a crash.
            return SportTypeMapper.findStringId(type) ?:R.string.app_name
        }

    val totalResId: Int
        get() {
            return SportTypeMapper.findDrawableId(type) ?:R.mipmap.ic_launcher
        }
}
