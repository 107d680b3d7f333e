/*
 * Gives a group header its title: show-card for SHOW_CARD, hide-card for any other value.
 */
package com.valrevo.state.editcard.bean

import com.skg.watchV9.R

class EditCardGroupBean(val groupType: Int) {

    val groupNameResId: Int
        get() = if (groupType == EditCardBean.GroupType.SHOW_CARD) {
            R.string.show_card
        } else {
            R.string.hide_card
        }
}
