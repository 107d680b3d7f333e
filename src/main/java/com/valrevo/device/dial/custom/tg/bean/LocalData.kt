/*
 * Holds a time position, a time colour and optional image strings.
 */
package com.valrevo.device.dial.custom.tg.bean

import com.valrevo.mvvm.base.bean.BaseBean

data class LocalData(
    val timePosition: Int,
    val timeColor: String,
    var images: List<String>? = null
) : BaseBean
