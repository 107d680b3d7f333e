/*
 * Describes one card by its numeric type and by whether it sits in the shown or hidden group, and
 * maps each type to a name string and an icon resource. Types missing from the lookup tables fall
 * back to the app name and the launcher icon. defaultTypes lists every type that the tables cover.
 */
package com.valrevo.device.zennetro.bean

import com.skg.watchV9.R

/**
 * groupType is mutable so a card can move between groups; equality and copy use both type and
 * groupType.
 */
data class EditZenneTroBean(val type: Int, var groupType: Int = GroupType.SHOW_CARD) {
    object Type {
        const val TODAY_ACTIVITY = 1
        const val SLEEP = 2
        const val HEART_RATE = 3
        const val WEATHER = 4
        const val MUSIC = 5
        /**
         * Codes are not contiguous: 6 has no constant, so a bean of type 6 gets the fallback name
         * and icon.
         */
        const val STRESS = 7
        const val SPO2 = 8
    }

    object GroupType {
        // 显示卡片
        const val SHOW_CARD = 0

        // 隐藏卡片
        const val HIDE_CARD = 1
    }

    val icoResId: Int
        get() = icoResIds[type] ?: R.mipmap.ic_launcher

    val nameResId: Int
        get() = nameResIds[type] ?: R.string.app_name

    companion object {
        val defaultTypes by lazy {
            listOf(
                Type.TODAY_ACTIVITY,
                Type.SLEEP,
                Type.HEART_RATE,
                Type.WEATHER,
                Type.MUSIC,
                Type.STRESS,
                Type.SPO2
            )
        }

        val nameResIds by lazy {
            mapOf(
                Type.TODAY_ACTIVITY to R.string.express_card_today_activity,
                Type.SLEEP to R.string.express_card_sleep,
                Type.HEART_RATE to R.string.express_card_heartrate,
                Type.WEATHER to R.string.express_card_weather,
                Type.MUSIC to R.string.express_card_music,
                Type.STRESS to R.string.state_stress_title,
                Type.SPO2 to R.string.activity_center_spo2,
            )
        }

        val icoResIds by lazy {
            mapOf(
                Type.TODAY_ACTIVITY to R.drawable.express_card_today_activity_icon,
                Type.SLEEP to R.drawable.express_card_sleep_icon,
                Type.HEART_RATE to R.drawable.express_card_heartrate_icon,
                Type.WEATHER to R.drawable.express_card_weather_icon,
                Type.MUSIC to R.drawable.express_card_music_icon,
                Type.STRESS to R.drawable.activity_center_pressure_icon,
                Type.SPO2 to R.drawable.activity_center_spo2_icon
            )
        }
    }
}
