package com.valrevo.wear.vendors.tg

/**
 * Runs the wrapped action on every invocation, ignoring the Boolean it receives.
 */
class ReplaceDialResultCallback(private val callback: () -> Unit) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = callback()
}
