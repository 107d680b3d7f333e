/*
 * An immutable data holder for one name, typed as a BaseBean.
 */
package com.valrevo.device.notification.app

import com.valrevo.mvvm.base.bean.BaseBean

data class ClassItem(val name: String) : BaseBean
