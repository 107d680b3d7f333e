/*
 * Holds a mutable integer offset and data value, both defaulting to zero.
 */
package com.valrevo.state.bean

class HeartRateDbItem(var offset:Int = 0, var data:Int = 0)
