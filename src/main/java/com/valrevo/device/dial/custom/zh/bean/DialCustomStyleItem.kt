/*
 * One style option: two bitmaps, a hex color and a mutable selection flag.
 */
package com.valrevo.device.dial.custom.zh.bean

import android.graphics.Bitmap

class DialCustomStyleItem(
        val customDialBg: Bitmap,
        val customDialTextBg: Bitmap,
        val hexColorString: String,
        var checked: Boolean
)
