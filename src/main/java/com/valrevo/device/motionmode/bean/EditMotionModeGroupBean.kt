/*
 * Maps a group type to a header title; only SHOW_CARD gets the show-card string, all else the
 * hide-card one.
 */
package com.valrevo.device.motionmode.bean

import com.skg.watchV9.R

class EditMotionModeGroupBean(
    val groupType: Int
){
    val groupNameResId: Int
        get() = if (groupType == MotionModeBean.GroupType.SHOW_CARD) {
            R.string.show_card
        } else {
            R.string.hide_card
        }
}
