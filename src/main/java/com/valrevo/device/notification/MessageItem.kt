/*
 * Gson reads and writes the appPackage key as packageName; enable starts false and id starts 0.
 */
package com.valrevo.device.notification

import com.google.gson.annotations.SerializedName
import com.valrevo.mvvm.base.bean.BaseBean

data class MessageItem(@SerializedName("appPackage") val packageName: String, var enable: Boolean = false) : BaseBean {
    var id: Long = 0
}
