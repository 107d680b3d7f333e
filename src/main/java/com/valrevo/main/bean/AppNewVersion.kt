/*
 * Carries the version text and download url for an app update; isForceUpdate reads the forceUpdate
 * code, and null counts as not forced.
 */
package com.valrevo.main.bean

import com.valrevo.mvvm.base.bean.BaseBean

data class AppNewVersion(
    val versionTxt: String?,
    val url: String?,
    var forceUpdate: Int? = 1   // 是否强制升级 0 - 强制，1 - 非强制
) : BaseBean {
    fun isForceUpdate(): Boolean {
        return forceUpdate == 0
    }
}
