/*
 * When invoked, opens the app settings screen through PermissionUtils for the fragment.
 */
package com.valrevo.device

import app.chart.PermissionUtils

class SmsPermissionSettingsAction(
    private val fragment: DeviceFragment
) : () -> Unit {
    override fun invoke() {
        PermissionUtils.openAppSettings(fragment)
    }
}
