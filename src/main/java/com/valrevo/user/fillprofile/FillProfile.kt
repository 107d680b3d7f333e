/*
 * Mutable form state for the profile; every field starts null except unit, which starts at 1.
 */
package com.valrevo.user.fillprofile

import com.valrevo.mvvm.base.bean.BaseBean

class FillProfile : BaseBean {
    var nickname: String? = null
    var birthday: String? = null
    var height: String? = null
    var weight: String? = null
    var gender: Int? = null
    var unit:Int=1 //返回单位制 0公制 1英制
}
