/*
 * Pairs an image file code with an optional path, returned as a list for device images.
 */
package com.valrevo.product

import com.valrevo.mvvm.base.bean.BaseBean

data class ImageBean(
    val fileCode: String,
    val filePath: String? = null
) : BaseBean
