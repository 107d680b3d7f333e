/*
 * Pairs a marker kind with a Long time; the nested enum lists the kinds of cycle dates an entry
 * can mark.
 */
package com.valrevo.health.womanhealth

class DateType(val type: Type, val time: Long) {
    enum class Type {
        PREDICT_PERIOD,
        /** 排卵日*/
        OVULATION_DAY,
        /**
         * 经期开始
         */
        MENSTRUAL_PERIOD_START,
        /** 经期 */
        MENSTRUAL_PERIOD,
        /** 经期结束 */
        MENSTRUAL_PERIOD_END,
        /** 易孕期 */
        FERTILE_PERIOD
    }
}
