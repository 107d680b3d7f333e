/*
 * Adapts SwitchCallback to a lambda: onValue integers are forwarded and onEnabled is ignored.
 */
package com.valrevo.wear.vendors.moyang

import callback.SwitchCallback

class StatusCallback(private val callback: (status: Int) -> Unit) : SwitchCallback {
    override fun onValue(value: Int) {
        callback(value)
    }

    override fun onEnabled(enabled: Boolean) {}
}
