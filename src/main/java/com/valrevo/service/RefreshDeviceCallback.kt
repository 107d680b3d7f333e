/*
 * Boolean callback that ignores its argument and asks the given DeviceService to refresh its
 * device.
 */
package com.valrevo.service

    class RefreshDeviceCallback(private val service: DeviceService) : (Boolean) -> Unit {

        override fun invoke(p1: Boolean) {
            service.refreshDevice()
        }
    }
