package com.valrevo.onboarding.bean

import com.valrevo.mvvm.base.bean.BaseBean

/**
 * Answer of api/device/bindDevice: the server's id for the newly bound device.
 */
data class DeviceBind(val id: Long?) : BaseBean
