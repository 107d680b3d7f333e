/*
 * Mutable settings for one 2.0 custom dial: selection flag, time color defaulting to white, time
 * image, background and time position.
 */
package com.valrevo.device.dial.custom.tg.bean

import android.graphics.Color

/**
 * Description 2.0 自定义表盘数据
 */
class TGDialCustomStyleV2Item(checked: Boolean) {
    var checked: Boolean = checked
    // 时间颜色
    var timeColor:Int = Color.WHITE
    // 表盘数据
    var timeImageRes: Int = 0
    var bgPath: String? = null
    var bgImageUrl: String? = null
    var timePosition: Int = 0
}
