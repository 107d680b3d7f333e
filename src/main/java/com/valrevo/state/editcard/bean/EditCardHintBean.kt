/*
 * A data class, so instances with equal groupType are equal.
 */
package com.valrevo.state.editcard.bean

data class EditCardHintBean(val groupType: Int)
