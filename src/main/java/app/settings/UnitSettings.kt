/*
 * Reads distance and temperature units from the login result, falling back to PermissionUtils
 * flags when missing.
 */
package app.settings

import app.chart.PermissionUtils
import app.user.session.UserSession

class UnitSettings {
    var unit: Int
    var tempUnit: Int

    init {
        unit = UserSession.getLoginResult()?.unit ?: PermissionUtils.getRegionFeatureFlag()
        tempUnit = UserSession.getLoginResult()?.tempUnit ?: PermissionUtils.getOverseasFeatureFlag()
    }
}
