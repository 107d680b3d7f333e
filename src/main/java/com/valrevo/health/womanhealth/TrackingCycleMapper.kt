/*
 * Extracts state.trackingCycle from input cast to DeviceSettings; the result cast to O is
 * unchecked.
 */
package com.valrevo.health.womanhealth

import androidx.arch.core.util.Function
import app.device.DeviceSettings

class TrackingCycleMapper<I, O> : Function<I, O> {
    override fun apply(input: I): O {
        return (input as DeviceSettings).state.trackingCycle as O
    }
}
