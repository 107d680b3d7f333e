/*
 * Carries a device record with an id, an optional name, a required mac and further metadata.
 * isConnected defaults to 0.
 */
package com.valrevo.device.bean

import com.valrevo.mvvm.base.bean.BaseBean

class DeviceInfo(
    val id: Long = 0,
    val name: String? = null,
    val mac: String
) : BaseBean {
    var type: String? = null
    var sn: String? = null
    var bind_at: String? = null
    var last_connect_at: String? = null
    var current_user_id: Long? = null
    var firmware_version: String? = null
    var mode: Any? = null
    var isConnected: Int = 0//连接状态
}
