/*
 * Groups a device config and an app config, each holding Functions integer support flags, and
 * tests the device's shape.
 */
package com.valrevo.device.bean

import com.valrevo.mvvm.base.bean.BaseBean

class GlobalConfig(
    val deviceConfig: DeviceConfig,
    val appConfig: AppConfig
) :
    BaseBean {

    class AppConfig(
        val functions: Functions
    )

    /**
     * Within GlobalConfig, this nested class shadows the package's DeviceConfig bean.
     */
    class DeviceConfig constructor(
        //设备形状	circular-圆形
        val shape: String?,
        //圆角
        val corners: Int?,
        //屏幕宽
        val screenWidth: Int?,
        //屏幕高度
        val screenHeight: Int?,

        val functions: Functions
    )

    /**
     * 是否支持某功能
     */
    class Functions(
        val stress: Int, //压力监测
        val photoWatchFace: Int,//拍照表盘
        val physiologicalCycle: Int//生理周期
    )

    fun isCircular(): Boolean {
        /**
         * The comparison ignores case, so "Circular" matches too. A null shape compares unequal to
         * "circular" and gives false.
         */
        if (this.deviceConfig?.shape.equals("circular", true)) {
            return true
        }
        return false
    }

}
