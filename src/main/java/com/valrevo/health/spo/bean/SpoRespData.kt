/*
 * Data class implementing BaseBean that pairs one Meta summary with a mutable list of SpoRecord
 * entries.
 */
package com.valrevo.health.spo.bean

import com.valrevo.mvvm.base.bean.BaseBean

data class SpoRespData(
    var meta: Meta,
    var records: MutableList<SpoRecord>
) : BaseBean {

    /**
     * Nested data class whose equals, hashCode and copy cover all seven fields.
     */
    data class Meta(
        var avg_value: Int,
        var count: Int,
        var is_after: Boolean,
        var is_before: Boolean,
        var max_value: Int,
        var min_value: Int,
        var abnormal_num: Int
    )
}
