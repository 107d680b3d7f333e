/*
 * Request body that carries a device type and a user id.
 */
package com.valrevo.device.dial.custom.my.bean

data class GetLctDialWallpaperBody(
    var deviceType: String, var userId: Long
)
