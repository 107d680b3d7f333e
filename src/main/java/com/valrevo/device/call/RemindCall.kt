/*
 * Upload payload holding a user, a device and the incoming-call reminder flag (1 on, 0 off).
 */
package com.valrevo.device.call

import com.valrevo.mvvm.base.bean.BaseBean

data class RemindCall(
    var userId: Long,
    var deviceId: Long,
    var incoming_notify: Int,
) : BaseBean
