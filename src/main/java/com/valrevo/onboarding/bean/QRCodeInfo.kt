/*
 * Holds a scanned device's mac and type, plus an optional name.
 */
package com.valrevo.onboarding.bean

class QRCodeInfo(
    val mac: String,
    val type: String
) {
    var name: String? = null
}
