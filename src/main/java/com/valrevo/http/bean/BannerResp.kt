/*
 * Response item carrying a banner picture's name and path.
 */
package com.valrevo.http.bean

import com.valrevo.mvvm.base.bean.BaseBean

data class BannerResp(
    val pictureName: String,
    val picturePath: String
) : BaseBean
