/*
 * Wraps one image URL, and the shared ADD_ITEM marks the add-button entry.
 */
package com.valrevo.device.dial.custom.tg.bean

import com.valrevo.mvvm.base.bean.BaseBean

class DialImage(val url: String) : BaseBean {

    companion object {
        private const val ADD_URL = "add"
        val ADD_ITEM = DialImage(ADD_URL)
    }

    // 是否为添加按钮项
    fun isAddItem(): Boolean = ADD_URL == url
}
