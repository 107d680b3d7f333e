package com.valrevo.wear.core

import com.valrevo.mvvm.base.bean.BaseBean

/**
 * Bean pairing a city name with an integer timezone value.
 */
data class WorldClock(var cityName: String, var timezone: Int) : BaseBean
