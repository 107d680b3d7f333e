/*
 * Sends a call reminder to the bracelet, then resets the timeout.
 */
package com.valrevo.wear.vendors.zh

internal class RemindCallAction(
    private val name: String?,
    private val number: String,
    private val manager: ZHDeviceManager,
) : () -> Unit {

    override fun invoke() {
        // "Home" with "555" gives "Home:555", and a null name sends only the number.
        val info = if (name == null) number else "$name:$number"
        manager.braceletService?.setRemind(info, 1)
        manager.resetTimeout()
    }

}
