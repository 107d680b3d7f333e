/*
 * Tags a banner card as either a firmware-update tip or a notification-enable tip.
 */
package com.valrevo.state.bean

class BannerItemCard(val type: Type) {
    enum class Type {
        FirmwareUpdateTip,
        NotificationEnableTip
    }
}
