/*
 * Supplies the third-party sign-in channels shown as icons, each pairing a display name with a
 * drawable resource id. The companion builds a fresh list on every call: a default set of three, a
 * set of two for China, and getAllList, which joins both.
 */
package com.valrevo.login.bean

import androidx.annotation.DrawableRes
import com.skg.watchV9.R
import com.valrevo.mvvm.base.bean.BaseBean

/**
 * 第三方渠道
 */
class ThirdPartyItem(
        val name: String,
        @DrawableRes val ico: Int
) : BaseBean {

    companion object {

        /**
         * The three defaults come first and WeChat and QQ follow, so the result always has five
         * entries in that order.
         */
        fun getAllList(): List<ThirdPartyItem> {
            val list = ArrayList<ThirdPartyItem>()
            list.addAll(getDefaultList())
            list.addAll(getList4CN())
            return list
        }

        /**
         * 默认包含的第三方方式
         */
        fun getDefaultList(): List<ThirdPartyItem> {
            val list = ArrayList<ThirdPartyItem>()
            list.add(ThirdPartyItem("Facebook", R.drawable.login_regist_facebook))
            list.add(ThirdPartyItem("google", R.drawable.login_regist_google))
            list.add(ThirdPartyItem("LINE", R.drawable.login_regist_line))
            return list
        }

        /**
         * 中国地区的第三方登录方式
         */
        fun getList4CN(): List<ThirdPartyItem> {
            val list = ArrayList<ThirdPartyItem>()
            list.add(ThirdPartyItem("WeChat", R.drawable.login_regist_wechat))
            list.add(ThirdPartyItem("QQ", R.drawable.login_regist_qq))
            return list
        }

    }
}
