/*
 * Builds one FitnessOptions value, on first read, that names eight Fit data types. Each type is
 * paired with write access. The lazy delegate returns the same instance on every later read.
 */
package com.valrevo.datasharing.googlefit

import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.HealthDataTypes

/**
 * Google Fit 选项常量
 * 
 * 配置 Google Fit API 的访问权限和数据类型。
 */
object GoogleFitOptions {
    
    /**
     * Google Fit 选项配置
     * 
     * 配置需要读取的数据类型和访问权限：
     * - 步数数据（读写权限）
     * - 卡路里数据（读写权限）
     * - 距离数据（读写权限）
     * - 活动段数据（读写权限）
     * - 位置数据（读写权限）
     * - 睡眠段数据（读写权限）
     * - 心率数据（读写权限）
     * - 血氧数据（读写权限）
     */
    val fitnessOptions by lazy {
        // Each call pairs one data type with FitnessOptions.ACCESS_WRITE. A type left out of this
        // chain is not part of the built options.
        FitnessOptions.builder()
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
            .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)
            .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_WRITE)
            .addDataType(DataType.TYPE_ACTIVITY_SEGMENT, FitnessOptions.ACCESS_WRITE)
            .addDataType(DataType.TYPE_LOCATION_SAMPLE, FitnessOptions.ACCESS_WRITE)
            .addDataType(DataType.TYPE_SLEEP_SEGMENT, FitnessOptions.ACCESS_WRITE)
            .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_WRITE)
            .addDataType(HealthDataTypes.TYPE_OXYGEN_SATURATION, FitnessOptions.ACCESS_WRITE)
            .build()
    }
}
