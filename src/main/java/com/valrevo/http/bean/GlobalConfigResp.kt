/*
 * Response holding one configuration payload as raw text.
 */
package com.valrevo.http.bean

import com.valrevo.mvvm.base.bean.BaseBean

data class GlobalConfigResp(
    val configTxt: String
) : BaseBean
