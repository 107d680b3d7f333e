/*
 * Describes a third-party sign-in option as a display name paired with a drawable resource id, and
 * supplies ready-made lists of them. Each getter builds a fresh ArrayList on every read, so a
 * caller can change its copy without affecting later reads. allList holds the three defaultList
 * entries followed by the two list4CN entries.
 */
package com.valrevo.loginregist.bean

import androidx.annotation.DrawableRes
import com.skg.watchV9.R
import com.valrevo.mvvm.base.bean.BaseBean

class ThirdPartyItem(val name: String, @DrawableRes val ico: Int) : BaseBean {

    companion object {
        val allList: List<ThirdPartyItem>
            get() {
                val lst = ArrayList<ThirdPartyItem>()
                lst.addAll(defaultList)
                lst.addAll(list4CN)
                return lst
            }
        val defaultList: List<ThirdPartyItem>
            get() {
                val lst = ArrayList<ThirdPartyItem>()
                lst.add(ThirdPartyItem("Facebook", R.mipmap.login_regist_facebook))
                lst.add(ThirdPartyItem("google", R.mipmap.login_regist_google))
                lst.add(ThirdPartyItem("LINE", R.mipmap.login_regist_line))
                return lst
            }
        /**
         * WeChat then QQ; allList appends these after Facebook, google and LINE.
         */
        val list4CN: List<ThirdPartyItem>
            get() {
                val lst = ArrayList<ThirdPartyItem>()
                lst.add(ThirdPartyItem("WeChat", R.mipmap.login_regist_wechat))
                lst.add(ThirdPartyItem("QQ", R.mipmap.login_regist_qq))
                return lst
            }
    }
}
