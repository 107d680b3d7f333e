/*
 * Holds a device's feature flags as mutable properties extending BaseBean. Every Boolean defaults
 * to false, and the two counts default to 10 and 0.
 */
package com.valrevo.device.bean

import com.valrevo.mvvm.base.bean.BaseBean

/**
 * 设备能力参数
 */
class Capability : BaseBean {
    var appMenu: Boolean = false
    var bt: Boolean = false
    /**
     * Defaults to 10 rather than 0, so an instance built without setting this value still reports
     * ten contacts.
     */
    var contactCount: Int = 10 //紧急联系人设置数量
    var customDialTGV2: Boolean = false
    var dialCount: Int = 0
    var eventReminder: Boolean = false
    var findDevice: Boolean = false
    var quickCard: Boolean = false
    var quickReply: Boolean = false //消息回复/快捷回复
    var replaceDial: Boolean = false
    var sleepTimeExcludeAwake: Boolean = false
    var slideDial: Boolean = false
    var sos: Boolean = false
    var spo2Config: Boolean = false
    var sportHrAlert: Boolean = false
    var sportMode: Boolean = false
    var standCount: Boolean = false
    var stress: Boolean = false
    var stressConfig: Boolean = false
    var trackingCycle: Boolean = false
    var washAlert: Boolean = false
    var worldClock: Boolean = false
}
