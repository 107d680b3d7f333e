/*
 * Request body for saving a customized dial: the dial id, the user, the base dial id, the
 * background and cover paths, and the text color.
 */
package com.valrevo.device.dial.custom.zh.bean

import com.valrevo.mvvm.base.bean.BaseBean

class SaveDialCustomBody(
        //表盘id
        val customWatchId: Int,
        //用户id
        val userId: Long,
        //表盘基础表盘id
        val basicWatchId: Int,
        //背景字体路径
        val backgroundPath: String,
        //表盘封面
        val coverPath: String,
        //表盘字体颜色
        val color: String
) : BaseBean
