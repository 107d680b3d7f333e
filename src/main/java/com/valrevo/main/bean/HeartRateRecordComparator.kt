/*
 * Orders heart-rate records by ascending minute_offset, so sorting with it puts readings in offset
 * order.
 */
package com.valrevo.main.bean

class HeartRateRecordComparator : Comparator<HomeRespData.HeartRateMap.Rcord> {

    override fun compare(
        o1: HomeRespData.HeartRateMap.Rcord,
        o2: HomeRespData.HeartRateMap.Rcord
    ): Int {
        return compareValues(o1.minute_offset, o2.minute_offset)
    }
}
