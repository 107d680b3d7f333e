package com.valrevo.device.dial.custom.my.bean

import com.valrevo.mvvm.base.bean.BaseBean

/**
 * 自定义表盘保存接口请求体
 */
class SaveDialWallpaperBody(
    val userId: Long, // 用户ID
    val basicWatchId: Int, // 基础表盘id
    val deviceType: String, // 设备型号
    val backgroundPath: String, // 背景图
    val coverPath: String,  // 预览图路径
    val timePlace: Int,  // 时间位置
    val color: String,  // 时间字段颜色
    val bottomContent: Int?,  // 下方图标选中类型 （没有就传null）
    val bottomOn: Int?,  // 是否开启下方区域
    val topContent: Int?,  // 上方图标选中类型 （没有就传null）
    val topOn: Int?  // 是否开启上方区域
) : BaseBean
