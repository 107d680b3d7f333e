/*
 * Holds one row of the sleep quality list: a kind chosen from the Type constants, its display
 * text, and an integer tag.
 */
package com.valrevo.health.sleep.bean

class SleepQualityItem(val type: Int, val value: String, val tag: Int) {

    @Retention(AnnotationRetention.SOURCE)
    annotation class Type {
        /**
         * Plain Int constants, so callers pass them as ordinary ints.
         */
        companion object {
            const val SleepScore = 0          //睡眠评分
            const val SleepLatency = 1        //入睡时长
            const val SleepDuration = 2       //总睡眠时长
            const val DeepSleepRatio = 3      //深睡比例
            const val LightSleepRatio = 4     //浅睡比例
            const val EyeMoveRatio = 5        //眼动比例
        }
    }

}
