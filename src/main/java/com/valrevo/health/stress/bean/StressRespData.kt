/*
 * Stress graph response: summary Meta with average and per-level values, plus the list of records.
 */
package com.valrevo.health.stress.bean

import com.valrevo.mvvm.base.bean.BaseBean

data class StressRespData(var meta: Meta, var records: MutableList<StressRecord>) : BaseBean {
    data class Meta(var avg_value: Int, var medium: Int, var normal: Int, var relax: Int, var tooHigh: Int)
}
