package com.valrevo.mvvm.base.glide

import Oooo0OO.Oooo000_2

import OoooOOo.o0OOO0o_2

import OoooOoO.o00000OO_2

import android.content.Context

import com.bumptech.glide.GlideBuilder

/**
 *
 * @description app全局使用GlideModule配置
 */
class GlideModule : o0OOO0o_2() {

    /**
     * 重新设置glide的一些参数
     * bitmap颜色深度
     * @param context Context
     * @param builder GlideBuilder
     */
    override fun OooO00o(context: Context, builder: GlideBuilder) {
        // The parent configuration runs first, so the builder setting below is the last one
        // written.
        super.OooO00o(context, builder)
        builder.OooO0O0(o00000OO_2.Oooooo(Oooo000_2.OooO0OO))
    }
}
