/*
 * Runs the wrapped no-argument callback on every invoke, ignoring the Boolean value.
 */
package com.valrevo.health.womanhealth

class LastDateUpdateListener(private val callback: () -> Unit) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        callback()
    }
}
