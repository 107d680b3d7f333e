/*
 * Describes one card in the card editor. Its numeric type selects a title, an icon and a data
 * class from three lookup maps. groupType marks whether the card is in the shown or the hidden
 * group. Equality uses only type, so changing groupType to move a card still matches the same list
 * or set entry. The companion also picks the fixed card types and the ordered full list once, by
 * matching the build's platform code against code arrays.
 */
package com.valrevo.state.editcard.bean

import com.skg.watchV9.R
import com.valrevo.database.entities.DBHeartBean
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.database.entities.DBSpoBean
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.database.entities.DBStressBean
import com.valrevo.state.bean.CalorieBean
import com.valrevo.state.bean.SportRecordItem
import com.valrevo.state.bean.WomenHealthState

/**
 * type is read-only, which keeps hashCode stable. groupType can change and defaults to the shown
 * group.
 */
class EditCardBean(val type: Int, var groupType: Int = GroupType.SHOW_CARD) {

    /**
     * A type missing from nameResIds falls back to the app name string, and icoResId falls back to
     * the launcher icon in the same way, so neither getter yields null.
     */
    val nameResId: Int
        get() = nameResIds[type] ?: R.string.app_name
    val icoResId: Int
        get() = icoResIds[type] ?: R.mipmap.ic_launcher
    /**
     * Unlike the two getters above, this has no fallback and gives null for an unknown type.
     */
    val itemClass: Class<*>? get() = cardClass[type]

    object Type {
        const val STEPS = 1
        const val SPORT_RECORD = 2
        const val SLEEP = 3
        const val HEART_RATE = 4
        const val SPO = 5
        const val CALORIE = 6
        const val STRESS = 7
        const val WOMEN_HEALTH = 8
    }

    object GroupType {
        const val SHOW_CARD = 0
        const val HIDE_CARD = 1
    }

    /**
     * Only type is compared and groupType is ignored. A type-3 card in the hidden group equals a
     * type-3 card in the shown group.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as EditCardBean

        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        return type
    }

    companion object {

        /**
         * These maps are built on first access and are keyed by the Type constants. Each map
         * covers all eight types.
         */
        val nameResIds by lazy {
            mapOf(
                Type.STEPS to R.string.state_steps_title,
                Type.SPORT_RECORD to R.string.state_sport_record_title,
                Type.SLEEP to R.string.state_sleep_title,
                Type.HEART_RATE to R.string.state_heart_rate,
                Type.SPO to R.string.state_spo_title,
                Type.CALORIE to R.string.state_calorie_title,
                Type.STRESS to R.string.state_stress_title,
                Type.WOMEN_HEALTH to R.string.woman_health
            )
        }

        val icoResIds by lazy {
            mapOf(
                Type.STEPS to R.drawable.state_step_icon,
                Type.SPORT_RECORD to R.drawable.state_sportrecode_icon,
                Type.SLEEP to R.drawable.state_sleep_icon,
                Type.HEART_RATE to R.drawable.state_heartrate_icon,
                Type.SPO to R.drawable.state_spo_icon,
                Type.CALORIE to R.drawable.state_calorie_icon,
                Type.STRESS to R.drawable.state_stress_icon,
                Type.WOMEN_HEALTH to R.drawable.state_woman_health_ico
            )
        }

        val cardClass by lazy {
            mapOf(
                Type.STEPS to DBStepsBean::class.java,
                Type.SPORT_RECORD to SportRecordItem::class.java,
                Type.SLEEP to DBSleepBean::class.java,
                Type.HEART_RATE to DBHeartBean::class.java,
                Type.SPO to DBSpoBean::class.java,
                Type.CALORIE to CalorieBean::class.java,
                Type.STRESS to DBStressBean::class.java,
                Type.WOMEN_HEALTH to WomenHealthState::class.java
            )
        }

        // 11000 is the platform code this build targets; the card lists depend on it.
        val fixedTypes: ArrayList<Int> = run {
            val list = ArrayList<Int>()
            list.add(Type.STEPS)
            list.add(Type.SPORT_RECORD)
            // 11000 is in neither array, so no branch adds anything and the list stays STEPS,
            // SPORT_RECORD.
            when {
                11000 in arrayOf(10003) -> {
                    list.add(Type.HEART_RATE)
                    list.add(Type.CALORIE)
                }
                11000 in arrayOf(10000, 10002, 10001) -> {
                    list.add(Type.SLEEP)
                }
                else -> {}
            }
            list
        }

        /**
         * Both lists are built when the companion initialises, not lazily. Each is one shared
         * ArrayList, so a change made by one caller is seen by every reader.
         */
        val allTypes: ArrayList<Int> = run {
            val list = ArrayList<Int>()
            // 11000 is in the first array, so this branch gives all eight types in the order
            // steps, sport record, sleep, heart rate, SpO, calorie, stress, women's health. The
            // other branches differ only in order.
            when {
                11000 in arrayOf(10004, 11000) -> {
                    list.add(Type.STEPS)
                    list.add(Type.SPORT_RECORD)
                    list.add(Type.SLEEP)
                    list.add(Type.HEART_RATE)
                    list.add(Type.SPO)
                    list.add(Type.CALORIE)
                    list.add(Type.STRESS)
                    list.add(Type.WOMEN_HEALTH)
                }
                11000 in arrayOf(10003) -> {
                    list.add(Type.STEPS)
                    list.add(Type.SPORT_RECORD)
                    list.add(Type.HEART_RATE)
                    list.add(Type.SPO)
                    list.add(Type.SLEEP)
                    list.add(Type.CALORIE)
                    list.add(Type.STRESS)
                    list.add(Type.WOMEN_HEALTH)
                }
                else -> {
                    list.add(Type.STEPS)
                    list.add(Type.SPORT_RECORD)
                    list.add(Type.SLEEP)
                    list.add(Type.HEART_RATE)
                    list.add(Type.SPO)
                    list.add(Type.CALORIE)
                    list.add(Type.STRESS)
                    list.add(Type.WOMEN_HEALTH)
                }
            }
            list
        }
    }

}
