package com.valrevo.state.bean

import com.valrevo.database.entities.DBHeartBean
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.database.entities.DBSpoBean
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.database.entities.DBStepsBean

/**
 * 数据更新
 *
 * @param stepsInfo                      ->手环步数数据信息
 * @param sportRecordInfo                ->运动记录数据信息
 * @param sleepInfo                      ->手环睡眠数据信息
 * @param heartrateInfo                  ->心率数据信息
 * @param spoInfo                        ->血氧数据信息
 */
data class StateUIBean(
    var stepsInfo: DBStepsBean,
    var sportRecordInfo: DBSportRecordBean,
    var sleepInfo: DBSleepBean,
    var heartrateInfo: DBHeartBean,
    var spoInfo: DBSpoBean

)
