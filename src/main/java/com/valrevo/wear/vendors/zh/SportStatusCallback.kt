/*
 * Translates the bracelet's sport status into START or STOP for manager.sportStatusListener,
 * starting or stopping the manager's sport polling to match. The timeout is reset after each
 * answer.
 */
package com.valrevo.wear.vendors.zh

import app.bracelet.callback.StatusCallback
import com.valrevo.wear.core.SportStatus

internal class SportStatusCallback(private val manager: ZHDeviceManager) : StatusCallback {

    override fun onStart() {
        manager.sportStatusListener?.onStatusChanged(SportStatus.STOP)
        manager.resetTimeout()
        manager.stopSportPolling()
    }

    override fun onStatus(status: Int, pauseModel: Boolean) {
        // Only status 1 while not paused counts as running, and status 1 paused or any other value
        // is STOP.
        if (status == 1 && !pauseModel) {
            manager.sportStatusListener?.onStatusChanged(SportStatus.START)
            manager.startSportPolling()
        } else {
            manager.sportStatusListener?.onStatusChanged(SportStatus.STOP)
            manager.stopSportPolling()
        }
        manager.resetTimeout()
    }

}
