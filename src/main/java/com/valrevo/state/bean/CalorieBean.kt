package com.valrevo.state.bean

import com.valrevo.database.entities.DBStepsBean

/**
 * 步数信息-减少
 *
 * @param userId logged in user id
 * @param device_id connected device id
 * @param year 2017 2018 ....
 * @param month 1 ...12
 * @param day 1 ....30|31
 * @param time statistical cycle，as：minute 、hour 、day
 * @param step Step count,
 * @param cal Calories：kcal
 * @param distance Distance：meters
 * @param duration Movements：minutes
 */
data class CalorieBean(
    val userId: Long = 0,
    val device_id: Long = 0,
    val year: Int = 0,
    val month: Int = 0,
    val day: Int = 0,
    var time: Int = 0,
    var step: Int = 0,
    var cal: Int = 0,
    var distance: Int = 0,
    var duration: Int = 0,
    var recordList: List<StepsRecord>? = null) {

    /**
     * Not the data-class copy(): CalorieBean.copy(dbBean) converts a DBStepsBean, while
     * instance.copy() clones a CalorieBean.
     */
    companion object {
        fun copy(bean: DBStepsBean):CalorieBean {
            // Arguments are positional, so reordering the constructor's Int fields would silently
            // swap values here.
            return CalorieBean(
                bean.userId,
                bean.device_id,
                bean.year,
                bean.month,
                bean.day,
                bean.time,
                bean.step,
                bean.cal,
                bean.distance,
                bean.duration,
                bean.recordList
            )
        }
    }
}
