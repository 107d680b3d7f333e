/*
 * Bean holding an SOS contact's name and number, with data-class equality.
 */
package com.valrevo.wear.core

import com.valrevo.mvvm.base.bean.BaseBean

data class SosConfig(var name: String, var number: String) : BaseBean, IData
