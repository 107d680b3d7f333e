/*
 * Holds one device row's display data; every field is mutable and starts unset.
 */
package com.valrevo.devicelist

import com.valrevo.mvvm.base.bean.BaseBean

/**
 * 设备信息条目
 */
class CurrentDevice : BaseBean {
    var name: String? = null
    var mac: String? = null
    var imgUrl: String? = null
    var showText: String? = null
    var connected: Boolean = false
}
