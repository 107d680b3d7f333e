/*
 * Reacts to each emitted sync interval: a positive value schedules a sync on the service, while
 * zero or less cancels notification 10000.
 */
package com.valrevo.service

import kotlinx.coroutines.flow.FlowCollector
import app.gps.NotificationHelper

internal class IntervalCollector(private val service: DeviceService) : FlowCollector<Long> {
    override suspend fun emit(value: Long) = emitSyncDelay(value)

    private fun emitSyncDelay(interval: Long) {
        if (interval > 0) {
            service.scheduleSync(interval)
        } else {
            NotificationHelper.instance.cancelNotification(service, 10000)
        }
    }
}
