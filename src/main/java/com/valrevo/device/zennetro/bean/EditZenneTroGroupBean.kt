/*
 * Pairs a group code with its heading string: SHOW_CARD gives show_card, any other value gives
 * hide_card.
 */
package com.valrevo.device.zennetro.bean

import com.skg.watchV9.R
import com.valrevo.device.zennetro.bean.EditZenneTroBean.GroupType

class EditZenneTroGroupBean(val groupType: Int) {
    val groupNameResId: Int
        get() = if (groupType == GroupType.SHOW_CARD) R.string.show_card else R.string.hide_card
}
