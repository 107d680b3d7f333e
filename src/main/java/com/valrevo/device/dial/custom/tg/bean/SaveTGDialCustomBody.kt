/*
 * Holds ids, background and cover paths, colour and time placement. timePlace defaults to 0.
 */
package com.valrevo.device.dial.custom.tg.bean

import com.valrevo.mvvm.base.bean.BaseBean

class SaveTGDialCustomBody(
    val customWatchId: Int,
    val userId: Long,
    val basicWatchId: Int,
    val backgroundPath: String,
    val coverPath: String,
    val color: String,
    val timePlace: Int = 0
) : BaseBean
