package com.valrevo.device.quickreply.bean

/** The row that shows how many quick replies the list holds. */
data class QuickReplyCount(val count: Int)
