/*
 * Zero-argument function object whose invoke does nothing.
 */
package com.valrevo.device

object EmptyBtHintAction : () -> Unit {
    override fun invoke() = Unit
}
