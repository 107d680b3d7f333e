/*
 * A request body carrying user and device ids, where ids is serialized as appMessageId and
 * defaults to null.
 */
package com.valrevo.device.notification

import com.google.gson.annotations.SerializedName
import com.valrevo.mvvm.base.bean.BaseBean

class RemindMessageBody(
    val userId: Long,
    val deviceId: Long,
    @SerializedName("appMessageId")
    val ids: String? = null
) : BaseBean
