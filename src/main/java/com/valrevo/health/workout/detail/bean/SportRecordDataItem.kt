/*
 * Holds one workout summary figure: a Type naming the metric, its numeric value, and an optional
 * sportType code.
 */
package com.valrevo.health.workout.detail.bean

class SportRecordDataItem(var type: Type, var value: Number, var sportType: Int = 0) {

    enum class Type {
        DURATION,
        CALORIES,
        AVG_PACE,
        AVG_SPEED,
        AVG_STEP_FREQ,
        AVG_STEP_LEN,
        TOTAL_STEPS,
        AVG_HEART_RATE,
        AVG_TRAIN_FREQ,
        AVG_TRAIN_COUNT,
    }
}
