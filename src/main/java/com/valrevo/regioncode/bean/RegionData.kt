/*
 * Pairs an optional area label with an optional list of region hosts.
 */
package com.valrevo.regioncode.bean

import com.valrevo.mvvm.base.bean.BaseBean
import com.valrevo.regioncode.v2.RegionHost

data class RegionData constructor(val area: String?,
                                  val records: List<RegionHost>?) : BaseBean
