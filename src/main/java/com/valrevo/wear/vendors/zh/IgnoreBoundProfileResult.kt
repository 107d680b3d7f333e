/*
 * Result handler that accepts a Boolean outcome and discards it unused.
 */
package com.valrevo.wear.vendors.zh

internal val ignoreBoundProfileResult: (Boolean) -> Unit = { }
