package com.valrevo.device.zennetro.bean

/**
 * The hint row under a group header of the edit list (groupType 0: shown group, 1: hidden group).
 * As a data class, two hints with the same groupType are equal.
 */
data class EditZenneTroHintBean(val groupType: Int)
