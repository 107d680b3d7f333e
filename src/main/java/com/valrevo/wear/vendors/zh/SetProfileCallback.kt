/*
 * Completion adapter where each invocation calls the given callback with true.
 */
package com.valrevo.wear.vendors.zh

internal class SetProfileCallback(private val callback: (Boolean) -> Unit) : () -> Unit {

    override fun invoke() = callback(true)

}
