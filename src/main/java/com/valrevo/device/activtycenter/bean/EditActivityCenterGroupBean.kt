/*
 * Maps group type 0 to the show-card title and every other type to the hide-card title.
 */
package com.valrevo.device.activtycenter.bean

import com.skg.watchV9.R

/**
 * 编辑运动卡片组
 * com.valrevo.device.activtycenter.bean
 */
class EditActivityCenterGroupBean(val groupType: Int) {
    fun getGroupNameResId(): Int {
        return if (groupType == 0) R.string.show_card else R.string.hide_card
    }
}
