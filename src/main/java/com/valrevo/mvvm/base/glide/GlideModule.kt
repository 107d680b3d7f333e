/*
 * App-wide Glide module that sets the bitmap decode format used by default for image requests.
 */
package com.valrevo.mvvm.base.glide

import com.bumptech.glide.load.DecodeFormat

import com.bumptech.glide.module.AppGlideModule

import com.bumptech.glide.request.RequestOptions

import android.content.Context

import com.bumptech.glide.GlideBuilder

/**
 *
 * @description app全局使用GlideModule配置
 */
class GlideModule : AppGlideModule() {

    /**
     * 重新设置glide的一些参数
     * bitmap颜色深度
     * @param context Context
     * @param builder GlideBuilder
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        // It is a default request option, so a request that sets its own format overrides it.
        builder.setDefaultRequestOptions(RequestOptions.formatOf(DecodeFormat.DEFAULT))
    }
}
