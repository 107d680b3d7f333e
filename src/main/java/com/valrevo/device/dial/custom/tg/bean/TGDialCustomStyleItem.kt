/*
 * One selectable custom dial style: two bitmaps, a hex color string and a mutable checked flag.
 */
package com.valrevo.device.dial.custom.tg.bean

import android.graphics.Bitmap

/**
 * Description 对应自定义表盘的样式
 */
class TGDialCustomStyleItem(val customDialBg: Bitmap, val customDialTextBg: Bitmap, val hexColorString:String, checked: Boolean) {
    var checked: Boolean = checked

}
