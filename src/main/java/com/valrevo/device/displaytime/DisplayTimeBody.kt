/*
 * Holds the user and device ids plus an optional interval that Gson writes under the bright_time
 * key.
 */
package com.valrevo.device.displaytime

import com.google.gson.annotations.SerializedName
import com.valrevo.mvvm.base.bean.BaseBean

class DisplayTimeBody(val userId: Long, val deviceId: Long) : BaseBean {

    /**
     * 亮屏时间
     * */
    @SerializedName("bright_time")
    var interval: Int? = null

}
