/*
 * Describes one entry in an activity-center edit list as an integer type code plus a show or hide
 * group, and derives its icon and name resources from two shared maps keyed by that code. Every
 * code in Type can be used as a key, and a code missing from a map falls back to the launcher icon
 * or the app name. The type stays fixed, while groupType is mutable so an entry can move between
 * the shown and hidden groups. notHide is true only for the tools and settings codes.
 */
package com.valrevo.device.activtycenter.bean

import com.skg.watchV9.R

/**
 * Because this is a data class, equals and hashCode use both type and groupType. Two entries with
 * type 3 are equal only while their groupType also matches, so changing groupType on an entry
 * stored in a hash-based collection changes its hash.
 */
data class EditActivityCenterBean(val type: Int, var groupType: Int = GroupType.SHOW_CARD) {

    /**
     * The codes are not contiguous: 10, 11 and 15 are not assigned here. A code therefore cannot
     * serve as a list index and must be looked up through the maps below.
     */
    object Type {
        const val TODAY_ACTIVITY = 1
        const val CALL = 2
        const val SPORT = 3
        const val HEART_RATE = 4
        const val SPO2 = 5
        const val PRESSURE = 6
        const val SLEEP = 7
        const val MOTION_RECORDING = 8
        const val BREATHING_TRAINING = 9
        const val ALARM_CLOCK = 12
        const val WEATHER = 13
        const val EVENT_REMINDER = 14
        const val FEMALE_HEALTH = 16
        const val TOOLS = 17
        const val SETTINGS = 18
        const val CAMERA = 19
        const val FIND_PHONE = 20
        const val FLASH_LIGHT = 21
        const val MUSIC = 22
        const val VOICE_ASSISTANT = 23
        const val CONTACTS = 24
        const val CALL_RECORDS = 25
        const val CALL_DIAL = 26
        const val HEALTH = 27 // 健康
        const val CLOCK = 28
        const val GAME = 29
        const val DND = 30
        const val STOP_WATCH = 31
        const val TIMER = 32
        const val CALCULATOR = 33
        const val PUZZLE = 34
        const val COLOR_BLINDNESS = 35
        const val TICTACTOE = 36
        const val WORLD_CLOCK = 37
        const val STOCKS = 38
        const val WATCH_FACES = 39
        const val CALENDAR = 40
        const val MENU_VIEW = 41
    }

    /**
     * SHOW_CARD is the constructor default, so an entry built from a type code alone starts in the
     * shown group.
     */
    object GroupType {
        const val SHOW_CARD = 0 // 展示卡片
        const val HIDE_CARD = 1 // 隐藏卡片
    }

    /**
     * The lookup runs on every read rather than being cached. Codes GAME through MENU_VIEW (29 to
     * 41) have no icon entry, so for example type 29 resolves to R.mipmap.ic_launcher.
     */
    val icoResId: Int
        get() = icoResIds[type] ?: R.mipmap.ic_launcher

    /**
     * nameResIds has an entry for every code in Type, so this fallback is reached only for codes
     * outside it. For example, a type of 10 resolves to R.string.app_name.
     */
    val nameResId: Int
        get() = nameResIds[type] ?: R.string.app_name

    // 判断是否可隐藏
    val notHide: Boolean
        get() = arrayOf(Type.TOOLS, Type.SETTINGS).contains(type)

    /**
     * The maps live in the companion, so one copy is shared by every instance. Each map is built
     * on its first access through the default synchronized lazy delegate.
     */
    companion object {

        // Holds icons only for the defined codes from TODAY_ACTIVITY up to CLOCK (1 to 28). Adding
        // a new Type code without an entry here leaves it showing the launcher icon.
        val icoResIds: Map<Int, Int> by lazy {
            mapOf(
                Type.TODAY_ACTIVITY to R.drawable.express_card_today_activity_icon,
                Type.CALL to R.drawable.activity_center_call_icon,
                Type.SPORT to R.drawable.activity_center_sport_icon,
                Type.HEART_RATE to R.drawable.express_card_heartrate_icon,
                Type.SPO2 to R.drawable.activity_center_spo2_icon,
                Type.PRESSURE to R.drawable.activity_center_pressure_icon,
                Type.SLEEP to R.drawable.activity_center_sleep_icon,
                Type.MOTION_RECORDING to R.drawable.activity_center_motion_training_icon,
                Type.BREATHING_TRAINING to R.drawable.activity_center_breathing_training_icon,
                Type.ALARM_CLOCK to R.drawable.activity_center_alarm_clock_icon,
                Type.WEATHER to R.drawable.express_card_weather_icon,
                Type.EVENT_REMINDER to R.drawable.activity_center_event_reminder_icon,
                Type.FEMALE_HEALTH to R.drawable.device_settings_woman_health_icon,
                Type.TOOLS to R.drawable.activity_center_tools_icon,
                Type.SETTINGS to R.drawable.activity_center_set_icon,
                Type.CAMERA to R.drawable.activity_center_camera_icon,
                Type.FIND_PHONE to R.drawable.activity_center_find_phone_icon,
                Type.FLASH_LIGHT to R.drawable.activity_center_flash_light_icon,
                Type.MUSIC to R.drawable.activity_center_music_icon,
                Type.VOICE_ASSISTANT to R.drawable.activity_center_voice_assistant_icon,
                Type.CONTACTS to R.drawable.activity_center_contacts_icon,
                Type.CALL_RECORDS to R.drawable.activity_center_call_records_icon,
                Type.CALL_DIAL to R.drawable.activity_center_call_dial_icon,
                Type.HEALTH to R.drawable.activity_center_health_icon,
                Type.CLOCK to R.drawable.activity_center_clock_icon
            )
        }

        // Holds a string resource for every Type code, including the ones that have no icon. The
        // entries for PRESSURE, MOTION_RECORDING, EVENT_REMINDER, FEMALE_HEALTH and CONTACTS reuse
        // strings whose names come from other screens.
        val nameResIds: Map<Int, Int> by lazy {
            mapOf(
                Type.TODAY_ACTIVITY to R.string.express_card_today_activity,
                Type.CALL to R.string.activity_center_call,
                Type.SPORT to R.string.activity_center_sport,
                Type.HEART_RATE to R.string.express_card_heartrate,
                Type.SPO2 to R.string.activity_center_spo2,
                Type.PRESSURE to R.string.state_stress_title,
                Type.SLEEP to R.string.express_card_sleep,
                Type.MOTION_RECORDING to R.string.state_sport_record_title,
                Type.BREATHING_TRAINING to R.string.activity_center_breathing_training,
                Type.ALARM_CLOCK to R.string.activity_center_alarm_clock,
                Type.WEATHER to R.string.express_card_weather,
                Type.EVENT_REMINDER to R.string.user_event_reminder,
                Type.FEMALE_HEALTH to R.string.woman_health,
                Type.TOOLS to R.string.activity_center_tools,
                Type.SETTINGS to R.string.activity_center_set,
                Type.CAMERA to R.string.activity_center_camera,
                Type.FIND_PHONE to R.string.activity_center_find_phone,
                Type.FLASH_LIGHT to R.string.activity_center_flash_light,
                Type.MUSIC to R.string.activity_center_music,
                Type.VOICE_ASSISTANT to R.string.activity_center_voice_assistant,
                Type.CONTACTS to R.string.user_top_contacts,
                Type.CALL_RECORDS to R.string.activity_center_call_records,
                Type.CALL_DIAL to R.string.activity_center_call_dial,
                Type.HEALTH to R.string.activity_center_health,
                Type.CLOCK to R.string.activity_center_clock,
                Type.GAME to R.string.activity_center_game,
                Type.DND to R.string.activity_center_dnd,
                Type.STOP_WATCH to R.string.activity_center_stop_watch,
                Type.TIMER to R.string.activity_center_timer,
                Type.CALCULATOR to R.string.activity_center_calculator,
                Type.PUZZLE to R.string.activity_center_puzzle,
                Type.COLOR_BLINDNESS to R.string.activity_center_color_blindness,
                Type.TICTACTOE to R.string.activity_center_tictactoe,
                Type.WORLD_CLOCK to R.string.activity_center_world_clock,
                Type.STOCKS to R.string.activity_center_stocks,
                Type.WATCH_FACES to R.string.activity_center_watch_faces,
                Type.CALENDAR to R.string.activity_center_calendar,
                Type.MENU_VIEW to R.string.activity_center_menu_view,
            )
        }

    }
}
