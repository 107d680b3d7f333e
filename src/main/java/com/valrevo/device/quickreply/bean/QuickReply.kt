package com.valrevo.device.quickreply.bean

/**
 * 快捷回复
 */
class QuickReply(var index: Int, var msgContent: String) {
}
