/*
 * Zero-argument function object whose invoke does nothing.
 */
package com.valrevo.device

object EmptySmsPermissionAction : () -> Unit {
    override fun invoke() = Unit
}
