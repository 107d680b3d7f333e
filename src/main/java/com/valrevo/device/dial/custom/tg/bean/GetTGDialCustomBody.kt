/*
 * Holds the device type and user id for a request body.
 */
package com.valrevo.device.dial.custom.tg.bean

import com.valrevo.mvvm.base.bean.BaseBean

data class GetTGDialCustomBody(
    var deviceType: String,
    var userId: Long
) : BaseBean
