package com.valrevo.state.bean

/** The home banner row: the tip cards it pages through (notification access, firmware update). */
class BannerItem {
    var items: MutableList<BannerItemCard>? = null
}
